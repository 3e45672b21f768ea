/*
 * Carries a numeric result and a kcv byte array across Parcel boundaries, created from explicit
 * values, from a Parcel, or from a raw response whose first byte is the result and whose kcv
 * follows a length byte.
 */
package com.mivivik.payment.secure.data.kcv;

import android.os.Parcel;
import android.os.Parcelable;

public class KcvData implements Parcelable {
    public int result;
    public byte[] kcv;

    public KcvData(int result, byte[] kcv) {
        this.result = result;
        this.kcv = kcv;
    }

    public KcvData(Parcel in) {
        result = in.readInt();
        kcv = in.createByteArray();
    }

    public KcvData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            result = source[0] & 0xFF;
            // Only a zero result with at least a second byte yields a kcv; a nonzero result, or a
            // one-byte response, leaves kcv null.
            if (len > 1 && result == 0) {
                // Layout: result byte, length byte, then the payload
                int kcvLen = source[1] & 0xFF;
                kcv = new byte[kcvLen];
                System.arraycopy(source, 2, kcv, 0, kcvLen);
            }
        }
    }

    public static final Creator<KcvData> CREATOR = new Creator<KcvData>() {
        @Override
        public KcvData createFromParcel(Parcel in) {
            return new KcvData(in);
        }

        @Override
        public KcvData[] newArray(int size) {
            return new KcvData[size];
        }
    };

    public byte[] getKcv() {
        return kcv;
    }

    public int getResult(){
        return result;
    }

    public void setKcv(byte[] kcv) {
        this.kcv = kcv;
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
        // Write order, int then array, must match the Parcel constructor's read order or the
        // fields come back shifted.
        dest.writeInt(this.result);
        dest.writeByteArray(this.kcv);
    }
}
