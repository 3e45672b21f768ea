/*
 * Packs an int result with modulus, exponent and expiry-date byte arrays into a Parcel and
 * rebuilds them on the other side. The constructor and setters store the caller's arrays by
 * reference, so later changes to those arrays show through. writeToParcel and the Parcel
 * constructor use the same order: the int first, then the three arrays.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CapData implements Parcelable {

    public static final Creator<CapData> CREATOR = new Creator<CapData>() {
        @Override
        public CapData createFromParcel(Parcel in) {
            return new CapData(in);
        }

        @Override
        public CapData[] newArray(int size) {
            return new CapData[size];
        }
    };

    public CapData(int result, byte[] modulus, byte[] exponent, byte[] expDate) {
        this.result = result;
        this.modulus = modulus;
        this.exponent = exponent;
        this.expDate = expDate;
    }

    /**
     * The order must match writeToParcel. A null array, written as length -1, comes back as null
     * here.
     */
    public CapData(Parcel in) {
        this.result = in.readInt();
        this.modulus = in.createByteArray();
        this.exponent = in.createByteArray();
        this.expDate = in.createByteArray();
    }

    /**
     * Fields are public as well as reachable through the getters, so both paths see the same
     * values.
     */
    public int result;
    public byte[] modulus;
    public byte[] exponent;
    public byte[] expDate;

    public byte[] getExpDate() {
        return expDate;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public int getResult() {
        return result;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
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
        dest.writeByteArray(modulus);
        dest.writeByteArray(exponent);
        dest.writeByteArray(expDate);
    }
}
