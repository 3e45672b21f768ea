/*
 * Holds one public-key entry plus an int result and moves it across a Parcel. The entry is made of
 * RID, key index, modulus, exponent, expiry date and checksum. An entry can be built from the six
 * key parts with result 0, from a result and three key parts, or empty. writeToParcel and the
 * Parcel constructor share one fixed field order. Fields are public, and the getters and setters
 * hand out the stored arrays themselves, so callers share them.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CAPK implements Parcelable {

    public static final Creator<CAPK> CREATOR = new Creator<CAPK>() {
        @Override
        public CAPK createFromParcel(Parcel in) {
            return new CAPK(in);
        }

        @Override
        public CAPK[] newArray(int size) {
            return new CAPK[size];
        }
    };

    /**
     * Leaves every array null, index 0 and result 0. writeByteArray on null writes a length of -1
     * and createByteArray then returns null, so an empty entry still round-trips.
     */
    public CAPK() {};

    /**
     * Only modulus, exponent and expDate are set here; RID and checksum stay null and index stays
     * 0.
     */
    public CAPK(int result, byte[] modulus, byte[] exponent, byte[] expDate) {
        this.result = result;
        this.modulus = modulus;
        this.exponent = exponent;
        this.expDate = expDate;
    }

    /**
     * Reads an int, an array, a single byte, then four arrays, which is exactly the order
     * writeToParcel writes them.
     */
    public CAPK(Parcel in) {
        result = in.readInt();
        RID = in.createByteArray();
        index = in.readByte();
        modulus = in.createByteArray();
        exponent = in.createByteArray();
        expDate = in.createByteArray();
        checksum = in.createByteArray();
    }

    /**
     * Result is fixed at 0 for entries built from key material; setResult is the only way to
     * change it later.
     */
    public CAPK(byte[] RID, byte index, byte[] modulus, byte[] exponent, byte[] expDate, byte[] checksum) {
        this.result = 0;
        this.RID = RID;
        this.index = index;
        this.modulus = modulus;
        this.exponent = exponent;
        this.expDate = expDate;
        this.checksum = checksum;
    }

    int result;
    public byte[] RID;
    public byte index;
    public byte[] modulus;
    public byte[] exponent;
    public byte[] expDate;
    public byte[] checksum;

    public byte[] getChecksum() {
        return checksum;
    }

    public byte[] getExpDate() {
        return expDate;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public byte getIndex() {
        return index;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getRID() {
        return RID;
    }

    public int getResult() {
        return result;
    }

    public void setChecksum(byte[] checksum) {
        this.checksum = checksum;
    }

    public void setExpDate(byte[] expDate) {
        this.expDate = expDate;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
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
        dest.writeByte(index);
        dest.writeByteArray(modulus);
        dest.writeByteArray(exponent);
        dest.writeByteArray(expDate);
        dest.writeByteArray(checksum);
    }
}
