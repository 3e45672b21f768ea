/*
 * Describes one revocation entry and carries it over a Parcel. The entry is an RID array, a
 * one-byte keyID and a certSN array, plus an int result. Fields are written as result, RID, keyID,
 * certSN and read back in that order. Entries built from their parts always start with result 0.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Revocation implements Parcelable {

    public static final Creator<Revocation> CREATOR = new Creator<Revocation>() {
        @Override
        public Revocation createFromParcel(Parcel in) {
            return new Revocation(in);
        }

        @Override
        public Revocation[] newArray(int size) {
            return new Revocation[size];
        }
    };

    /**
     * Reads an int, an array, a byte, then an array, matching writeToParcel. Null arrays written
     * as length -1 return as null.
     */
    public Revocation(Parcel in) {
        result = in.readInt();
        RID = in.createByteArray();
        keyID = in.readByte();
        certSN = in.createByteArray();
    }

    /**
     * Result is fixed at 0 here; setResult is the only way to change it.
     */
    public Revocation(byte[] RID, byte keyID, byte[] certSN) {
        this.result = 0;
        this.RID = RID;
        this.keyID = keyID;
        this.certSN = certSN;
    }

    /**
     * Unlike the other fields, result is package-private, so outside the package it is reached
     * only through getResult and setResult.
     */
    int result;
    public byte[] RID;
    public byte keyID;
    public byte[] certSN;

    public byte[] getCertSN() {
        return certSN;
    }

    public byte getKeyID() {
        return keyID;
    }

    public byte[] getRID() {
        return RID;
    }

    public int getResult() {
        return result;
    }

    public void setCertSN(byte[] certSN) {
        this.certSN = certSN;
    }

    public void setKeyID(byte keyID) {
        this.keyID = keyID;
    }

    public void setRID(byte[] RID) {
        this.RID = RID;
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
        dest.writeInt(result);
        dest.writeByteArray(RID);
        dest.writeByte(keyID);
        dest.writeByteArray(certSN);
    }
}
