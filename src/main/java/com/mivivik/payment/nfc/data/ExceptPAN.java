/*
 * Carries a pan byte array and a one-byte panSeq value with an int result across a Parcel, written
 * as result, pan, panSeq and read back in the same order.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ExceptPAN implements Parcelable {

    public static final Creator<ExceptPAN> CREATOR = new Creator<ExceptPAN>() {
        @Override
        public ExceptPAN createFromParcel(Parcel in) {
            return new ExceptPAN(in);
        }

        @Override
        public ExceptPAN[] newArray(int size) {
            return new ExceptPAN[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Reads in the order writeToParcel writes; a null pan comes back as null.
     */
    public ExceptPAN(Parcel in) {
        result = in.readInt();
        pan = in.createByteArray();
        panSeq = in.readByte();
    }

    /**
     * Result always starts at 0 here; only setResult changes it afterwards.
     */
    public ExceptPAN(byte[] pan, byte panSeq) {
        this.result = 0;
        this.pan = pan;
        this.panSeq = panSeq;
    }

    public int result;
    /**
     * Stored by reference, so the caller's array and this field are the same object.
     */
    public byte[] pan;
    public byte panSeq;

    public byte[] getPan() {
        return pan;
    }

    public byte getPanSeq() {
        return panSeq;
    }

    public void setPan(byte[] pan) {
        this.pan = pan;
    }

    public void setPanSeq(byte panSeq) {
        this.panSeq = panSeq;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeByteArray(pan);
        dest.writeByte(panSeq);
    }
}
