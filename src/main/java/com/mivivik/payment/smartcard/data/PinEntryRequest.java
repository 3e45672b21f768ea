/*
 * Describes a PIN entry request (a retry count, a request type byte, an ICC random value, and a
 * public key modulus and exponent) and carries it across an Android Parcel. Values are stored as
 * given with no checks. The Parcel constructor, reached through CREATOR, rebuilds them in
 * writeToParcel's order.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * PIN offline/online request data class.
 */
public class PinEntryRequest implements Parcelable {

    private int pinCount;
    /**
     * reqType is a single byte, and this class defines no constants for its values, so both sides
     * of the Parcel must agree on them.
     */
    private byte reqType;
    private byte[] iccRandom;
    /**
     * pkMod is written before pkExp. Swapping the two on one side would exchange the key parts
     * without any error.
     */
    private byte[] pkMod;
    private byte[] pkExp;

    /**
     * Constructor
     *
     * @param pinCount total number of pin retry.
     * @param reqType  PIN type required, be it Online PIN or Offline PIN
     * @param iccRandom ICC random
     * @param pkMod ICC public key modulus
     * @param pkExp ICC public key exponent
     */
    public PinEntryRequest(int pinCount, byte reqType, byte[] iccRandom, byte[] pkMod, byte[] pkExp) {
        this.pinCount = pinCount;
        this.reqType = reqType;
        this.iccRandom = iccRandom;
        this.pkMod = pkMod;
        this.pkExp = pkExp;
    }

    /**
     * Reads pinCount as an int and reqType as a byte, then the three arrays in writeToParcel's
     * order. Any array that was null when written comes back as null.
     */
    public PinEntryRequest(Parcel in) {
        pinCount = in.readInt();
        reqType = in.readByte();
        iccRandom = in.createByteArray();
        pkMod = in.createByteArray();
        pkExp = in.createByteArray();
    }

    public static final Creator<PinEntryRequest> CREATOR = new Creator<PinEntryRequest>() {
        @Override
        public PinEntryRequest createFromParcel(Parcel in) {
            return new PinEntryRequest(in);
        }

        @Override
        public PinEntryRequest[] newArray(int size) {
            return new PinEntryRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getIccRandom() {
        return iccRandom;
    }

    public int getPinCount() {
        return pinCount;
    }

    public byte[] getPkExp() {
        return pkExp;
    }

    public byte[] getPkMod() {
        return pkMod;
    }

    public byte getReqType() {
        return reqType;
    }

    public void setIccRandom(byte[] iccRandom) {
        this.iccRandom = iccRandom;
    }

    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
    }

    public void setPkExp(byte[] pkExp) {
        this.pkExp = pkExp;
    }

    public void setPkMod(byte[] pkMod) {
        this.pkMod = pkMod;
    }

    public void setReqType(byte reqType) {
        this.reqType = reqType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pinCount);
        dest.writeByte(reqType);
        dest.writeByteArray(iccRandom);
        dest.writeByteArray(pkMod);
        dest.writeByteArray(pkExp);
    }
}
