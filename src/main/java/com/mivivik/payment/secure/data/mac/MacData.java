/*
 * Wraps a numeric result and a mac byte array so they can cross a Parcel, with a constructor that
 * parses a raw response of result byte, length byte and mac bytes.
 */
package com.mivivik.payment.secure.data.mac;

import android.os.Parcel;
import android.os.Parcelable;

public class MacData implements Parcelable {
    public int result;
    public byte[] mac;

    public MacData(int result, byte[] mac) {
        this.result = result;
        this.mac = mac;
    }

    public MacData(Parcel in) {
        this.result = in.readInt();
        this.mac = in.createByteArray();
    }

    public MacData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            result = source[0] & 0xFF;
            if (len > 1 && result == 0) {
                // Layout: result byte, length byte, then the payload
                int dataLen = source[1] & 0xFF;
                mac = new byte[dataLen];
                System.arraycopy(source, 2, mac, 0, dataLen);
            }
        }
    }

    /**
     * The Parcelable framework finds this field by the name CREATOR and calls the Parcel
     * constructor to rebuild a MacData; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<MacData> CREATOR = new Parcelable.Creator<MacData>() {
        @Override
        public MacData createFromParcel(Parcel in) {
            return new MacData(in);
        }

        @Override
        public MacData[] newArray(int size) {
            return new MacData[size];
        }
    };

    public byte[] getMac() {
        return mac;
    }

    public int getResult() {
        return result;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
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
        dest.writeByteArray(this.mac);
    }
}
