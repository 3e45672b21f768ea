/*
 * Carries a numeric result and a byte payload across Parcel boundaries, built from explicit
 * values, from a Parcel written by writeToParcel, or from a raw response array whose first byte is
 * the result.
 */
package com.mivivik.payment.secure.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SecureData implements Parcelable {
    public int result;
    public byte[] data;

    public SecureData(int result, byte[] data) {
        this.result = result;
        this.data = data;
    }

    public SecureData(Parcel in) {
        this.result = in.readInt();
        this.data = in.createByteArray();
    }

    public SecureData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            // Masking makes the result unsigned, so 0xFF gives 255, not -1; a null or empty source
            // leaves result 0 and data null.
            result = source[0] & 0xFF;
            if (len > 1 && result == 0) {
                // Layout: result byte, length byte, then the payload
                int dataLen = source[1] & 0xFF;
                data = new byte[dataLen];
                // For {0x00, 0x03, 0xAA, 0xBB, 0xCC} this copies the three bytes after the length
                // byte; a source shorter than 2 + length makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(source, 2, data, 0, dataLen);
            }
        }
    }

    public static final Creator<SecureData> CREATOR = new Creator<SecureData>() {
        @Override
        public SecureData createFromParcel(Parcel in) {
            return new SecureData(in);
        }

        @Override
        public SecureData[] newArray(int size) {
            return new SecureData[size];
        }
    };

    public byte[] getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeByteArray(this.data);
    }
}
