/*
 * Carries a numeric result and an encryptionPinBlock byte array through a Parcel, and can parse
 * both from a raw response whose first byte is the result and whose second byte gives the block
 * length.
 */
package com.mivivik.payment.secure.data.pin;

import android.os.Parcel;
import android.os.Parcelable;

public class EncryptionPinBlockData implements Parcelable {
    public int result;
    public byte[] encryptionPinBlock;

    public EncryptionPinBlockData(int result, byte[] encryptionPinBlock) {
        this.result = result;
        this.encryptionPinBlock = encryptionPinBlock;
    }

    public EncryptionPinBlockData(Parcel in) {
        this.result = in.readInt();
        this.encryptionPinBlock = in.createByteArray();
    }

    public EncryptionPinBlockData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            result = source[0] & 0xFF;
            // A nonzero result is kept while encryptionPinBlock stays null, so the array is only
            // set when the result is 0.
            if (len > 1 && result == 0) {
                // Layout: result byte, length byte, then the payload
                int dataLen = source[1] & 0xFF;
                encryptionPinBlock = new byte[dataLen];
                // Example: {0x00, 0x08, b0..b7} gives an eight-byte block; a length byte of 0
                // gives an empty, non-null array.
                System.arraycopy(source, 2, encryptionPinBlock, 0, dataLen);
            }
        }
    }

    public static final Creator<EncryptionPinBlockData> CREATOR = new Creator<EncryptionPinBlockData>() {
        @Override
        public EncryptionPinBlockData createFromParcel(Parcel in) {
            return new EncryptionPinBlockData(in);
        }

        @Override
        public EncryptionPinBlockData[] newArray(int size) {
            return new EncryptionPinBlockData[size];
        }
    };

    public byte[] getEncryptionPinBlock() {
        return encryptionPinBlock;
    }

    public int getResult() {
        return result;
    }

    public void setEncryptionPinBlock(byte[] encryptionPinBlock) {
        // Stores the caller's array reference without copying it.
        this.encryptionPinBlock = encryptionPinBlock;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads: result, then the byte array.
        dest.writeInt(this.result);
        dest.writeByteArray(this.encryptionPinBlock);
    }
}
