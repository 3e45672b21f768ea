/*
 * Holds the parameters for a PIN entry request (title, length limits, card and key settings,
 * byte-array values, mode and timeout) and moves them between processes as a Parcelable.
 * writeToParcel emits an isChild marker before the fields. CREATOR reads that marker to decide
 * whether to rebuild a plain InputPinBlockData or a ManualPinData, which appends its own fields
 * after these. The field order in writeToParcel and readFromParcel must stay identical, because
 * Parcel values carry no names.
 */
package com.mivivik.inputmethod;

import android.os.Parcel;
import android.os.Parcelable;

public class InputPinBlockData implements Parcelable {
    private String mTitle;
    private int mPinMinLength;
    private int mPinMaxLength;
    private int mTypeofUse;
    private int mCardInterfaceOption;
    private int mCardDataType;
    private byte mAlog;
    private byte mUsage;
    private int mKeySlot;
    private byte[] mPan;
    private byte[] mMod;
    private byte[] mExp;
    private byte[] mRand;
    private int mMode;
    private int mTimeout;
    /**
     * Type marker written first by writeToParcel: 1 for this class, or 0 once setIsChild(true) has
     * run, which ManualPinData does in both its constructors.
     */
    private int isChild = 1;
    public static final Creator<InputPinBlockData> CREATOR = new Creator<InputPinBlockData>() {
        public InputPinBlockData createFromParcel(Parcel in) {
            // Consumes the marker before constructing, so the constructors start reading at the
            // title; 0 selects ManualPinData and any other value selects this class.
            return in.readInt() == 0 ? new ManualPinData(in) : new InputPinBlockData(in);
        }
        public InputPinBlockData[] newArray(int size) {
            return new InputPinBlockData[size];
        }
    };

    /**
     * Leaves every field at its default and isChild at 1, with values expected through the
     * setters.
     */
    public InputPinBlockData () {

    }
    public InputPinBlockData (Parcel in) {
        // Expects the parcel positioned just after the isChild marker, as CREATOR leaves it; the
        // marker is not stored, so isChild keeps its initial 1.
        readFromParcel(in);
    }
    /**
     * The arrays are stored by reference, so later changes by the caller show through the getters
     * and in writeToParcel.
     */
    public InputPinBlockData(String title, int minlength, int maxlength, int typeofuse, int interfaceoption, int carddatatype, byte alog, byte usage, int keyslot, byte[] pan, byte[] mod, byte[] exp, byte[] rand, int mode, int timeout) {
        this.mTitle = title;
        this.mPinMinLength = minlength;
        this.mPinMaxLength = maxlength;
        this.mTypeofUse = typeofuse;
        this.mCardInterfaceOption = interfaceoption;
        this.mCardDataType = carddatatype;
        this.mAlog = alog;
        this.mUsage = usage;
        this.mKeySlot = keyslot;
        this.mPan = pan;
        this.mMod = mod;
        this.mExp = exp;
        this.mRand = rand;
        this.mMode = mode;
        this.mTimeout = timeout;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getCardDataType() {
        return this.mCardDataType;
    }

    public int getCardInterfaceOption() {
        return this.mCardInterfaceOption;
    }

    public byte[] getExponentValue() {
        return this.mExp;
    }

    public int getIsChild() {
        return isChild;
    }

    public byte[] getModulsValue() {
        return this.mMod;
    }

    public byte getPinAlog() {
        return this.mAlog;
    }

    public int getPinKeySlot() {
        return this.mKeySlot;
    }

    public int getPinMaxLength() {
        return this.mPinMaxLength;
    }

    public int getPinMinLength() {
        return this.mPinMinLength;
    }

    public int getPinMode() {
        return this.mMode;
    }

    public String getPinPadTitle() {
        return this.mTitle;
    }

    public byte getPinUsage() {
        return this.mUsage;
    }

    public byte[] getPrimaryAccountNumber() {
        return this.mPan;
    }

    public byte[] getRandomNumberValue() {
        return this.mRand;
    }

    public int getTimeout() {
        return this.mTimeout;
    }

    public int getTypeofUse() {
        return this.mTypeofUse;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them after the marker. It is
     * protected so ManualPinData can read these first and then its own fields.
     */
    protected void readFromParcel(Parcel in) {
        this.mTitle = in.readString();
        this.mPinMinLength = in.readInt();
        this.mPinMaxLength = in.readInt();
        this.mTypeofUse = in.readInt();
        this.mCardInterfaceOption = in.readInt();
        this.mCardDataType = in.readInt();
        this.mAlog = in.readByte();
        this.mUsage = in.readByte();
        this.mKeySlot = in.readInt();
        this.mPan = in.createByteArray();
        this.mMod = in.createByteArray();
        this.mExp = in.createByteArray();
        this.mRand = in.createByteArray();
        this.mMode = in.readInt();
        this.mTimeout = in.readInt();
    }

    public void setCardDataType(int mCardDataType) {
        this.mCardDataType = mCardDataType;
    }

    public void setCardInterfaceOption(int mCardInterfaceOption) {
        this.mCardInterfaceOption = mCardInterfaceOption;
    }

    public void setExponentValue(byte[] mExp) {
        this.mExp = mExp;
    }

    /**
     * The encoding is inverted: true stores 0 and false stores 1, which is the value CREATOR
     * tests.
     */
    public void setIsChild(boolean child) {
        if (child)
            isChild = 0;
        else
            isChild = 1;
    }

    public void setModulsValue(byte[] mMod) {
        this.mMod = mMod;
    }

    public void setPinAlog(byte mAlog) {
        this.mAlog = mAlog;
    }

    public void setPinKeySlot(int mKeySlot) {
        this.mKeySlot = mKeySlot;
    }

    public void setPinMaxLength(int mPinMaxLength) {
        this.mPinMaxLength = mPinMaxLength;
    }

    public void setPinMinLength(int mPinMinLength) {
        this.mPinMinLength = mPinMinLength;
    }

    public void setPinMode(int mMode) {
        this.mMode = mMode;
    }

    public void setPinPadTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setPinUsage(byte mUsage) {
        this.mUsage = mUsage;
    }

    public void setPrimaryAccountNumber(byte[] mPan) {
        this.mPan = mPan;
    }

    public void setRandomNumberValue(byte[] mRand) {
        this.mRand = mRand;
    }

    public void setTimeout(int mTimeout) {
        this.mTimeout = mTimeout;
    }

    public void setTypeofUse(int mTypeofUse) {
        this.mTypeofUse = mTypeofUse;
    }

    public String toString() {
        return "InputPinBlockData { title=" + this.mTitle + ", PinMinLength=" + this.mPinMinLength + ", PinMaxLength=" + this.mPinMaxLength + ", TypeofUse=" + this.mTypeofUse + ", CardInterfaceOption=" + this.mCardInterfaceOption + ", CardDataType=" + this.mCardDataType + ", alog=" + this.mAlog + ", usage=" + this.mUsage + ", usage=" + this.mUsage + ", keySlot=" + this.mKeySlot + ", " + "pan=" + this.mPan + ", " + "mod=" + this.mMod + ", " + "exp=" + this.mExp + ", " + "rand=" + this.mRand + ", " + "mode=" + this.mMode + ", " + "timeout=" + this.mTimeout + " } ";
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Must come first because CREATOR reads it before choosing the class; a subclass writes
        // its extra fields after the last write here.
        dest.writeInt(this.isChild);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mPinMinLength);
        dest.writeInt(this.mPinMaxLength);
        dest.writeInt(this.mTypeofUse);
        dest.writeInt(this.mCardInterfaceOption);
        dest.writeInt(this.mCardDataType);
        dest.writeByte(this.mAlog);
        dest.writeByte(this.mUsage);
        dest.writeInt(this.mKeySlot);
        // writeByteArray accepts a null array and createByteArray gives null back for it, so unset
        // arrays survive the round trip as null.
        dest.writeByteArray(this.mPan);
        dest.writeByteArray(this.mMod);
        dest.writeByteArray(this.mExp);
        dest.writeByteArray(this.mRand);
        dest.writeInt(this.mMode);
        dest.writeInt(this.mTimeout);
    }
}
