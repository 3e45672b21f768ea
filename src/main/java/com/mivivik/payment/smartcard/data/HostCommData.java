/*
 * Bundles an int result with three byte arrays (arc, iad and is) and moves them across an Android
 * Parcel. Both writeToParcel and the Parcel constructor use the order result, arc, iad, is, and
 * CREATOR passes incoming Parcels to that constructor.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class has Host communication data, including: Authorization Response Code,
 * IAD and Issuer scripts
 */
public class HostCommData implements Parcelable {
    private int result;
    private byte arc[];
    private byte iad[];
    /**
     * Any of the three arrays may be null. A null array is written as a marker, and
     * createByteArray returns null for it, so the following fields stay aligned.
     */
    private byte[] is;

    public HostCommData(int result, byte[] arc, byte[] iad, byte[] is) {
        this.result = result;
        this.arc = arc;
        this.iad = iad;
        this.is = is;
    }

    /**
     * Reads the four fields in writeToParcel's order, with the last array read after iad. A new
     * field must be inserted at the same place on both sides.
     */
    public HostCommData(Parcel in) {
        result = in.readInt();
        arc = in.createByteArray();
        iad = in.createByteArray();
        is = in.createByteArray();
    }

    public static final Creator<HostCommData> CREATOR = new Creator<HostCommData>() {
        @Override
        public HostCommData createFromParcel(Parcel in) {
            return new HostCommData(in);
        }

        @Override
        public HostCommData[] newArray(int size) {
            return new HostCommData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getArc() {
        return arc;
    }

    public byte[] getIad() {
        return iad;
    }

    public byte[] getIs() {
        return is;
    }

    public int getResult() {
        return result;
    }

    public void setArc(byte[] arc) {
        this.arc = arc;
    }

    public void setIad(byte[] iad) {
        this.iad = iad;
    }

    public void setIs(byte[] is) {
        this.is = is;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeByteArray(arc);
        dest.writeByteArray(iad);
        dest.writeByteArray(is);
    }
}
