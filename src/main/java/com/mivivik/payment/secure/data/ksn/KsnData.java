/*
 * Holds a numeric result and a ksn byte array that can be passed through a Parcel or parsed from a
 * raw response array of result byte, length byte and payload.
 */
package com.mivivik.payment.secure.data.ksn;

import android.os.Parcel;
import android.os.Parcelable;

public class KsnData implements Parcelable {
    public int result;
    public byte[] ksn;

    public KsnData(int result, byte[] ksn) {
        this.result = result;
        this.ksn = ksn;
    }

    public KsnData(Parcel in) {
        this.result = in.readInt();
        this.ksn = in.createByteArray();
    }

    public KsnData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            // Read unsigned, so the result is in 0..255; if source is null or empty, result stays
            // at its default 0 while ksn stays null.
            result = source[0] & 0xFF;
            if (len > 1 && result == 0) {
                // Layout: result byte, length byte, then the payload
                int dataLen = source[1] & 0xFF;
                ksn = new byte[dataLen];
                // Example: {0x00, 0x02, 0x11, 0x22} gives ksn {0x11, 0x22}; bytes past the
                // declared length are ignored.
                System.arraycopy(source, 2, ksn, 0, dataLen);
            }
        }
    }

    public static final Creator<KsnData> CREATOR = new Creator<KsnData>() {
        @Override
        public KsnData createFromParcel(Parcel in) {
            return new KsnData(in);
        }

        @Override
        public KsnData[] newArray(int size) {
            return new KsnData[size];
        }
    };

    /**
     * Returns the stored array itself, so changes made by the caller show in this object.
     */
    public byte[] getKsn() {
        return ksn;
    }

    public int getResult() {
        return result;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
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
        dest.writeByteArray(this.ksn);
    }
}
