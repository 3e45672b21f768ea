/*
 * Carries the outcome of a PIN entry back to the caller as a Parcelable passed through
 * IPinPadPinBlockResultListener. The outcome holds a result code, use type, mode, pin block bytes,
 * length, a retry count, card data type and a save result. Unlike InputPinBlockData, it writes no
 * type marker, so CREATOR always builds this class. readFromParcel must mirror writeToParcel field
 * for field.
 */
package com.mivivik.inputmethod;

import android.os.Parcel;
import android.os.Parcelable;

public class OutputPinBlockData implements Parcelable {
    private int nResult;
    private int mTypeofUse;
    private int mMode;
    private byte[] mPinblock;
    private int mPinlength;
    private int mAdminPWRetyCnt;
    private int mCardDataType;
    private int mManualSaveResult;

    /**
     * IPinPadPinBlockResultListener.Stub calls this after reading its presence flag, so the parcel
     * starts at nResult.
     */
    public static final Creator<OutputPinBlockData> CREATOR = new Creator<OutputPinBlockData>() {
        public OutputPinBlockData createFromParcel(Parcel in) {
            return new OutputPinBlockData(in);
        }
        public OutputPinBlockData[] newArray(int size) {
            return new OutputPinBlockData[size];
        }
    };

    /**
     * There is no no-argument constructor, so instances come either from a parcel through CREATOR
     * or from the full constructor.
     */
    public OutputPinBlockData(Parcel in) {
        readFromParcel(in);
    }

    /**
     * pinblock is kept by reference, so later edits by the caller show in this object and in what
     * it writes.
     */
    public OutputPinBlockData(int pinresult, int typeofuse, int mode, byte[] pinblock, int length, int AdminRetryCnt, int cardDataType, int manualSaveResult) {
        this.nResult = pinresult;
        this.mTypeofUse = typeofuse;
        this.mMode = mode;
        this.mPinblock = pinblock;
        this.mPinlength = length;
        this.mAdminPWRetyCnt = AdminRetryCnt;
        this.mCardDataType = cardDataType;
        this.mManualSaveResult = manualSaveResult;
    }

    /**
     * Being private, this cannot be extended by a subclass; adding a field means adding it here
     * and in writeToParcel at the same position.
     */
    private void readFromParcel(Parcel in) {
        this.nResult = in.readInt();
        this.mTypeofUse = in.readInt();
        this.mMode = in.readInt();
        this.mPinblock = in.createByteArray();
        this.mPinlength = in.readInt();
        this.mAdminPWRetyCnt = in.readInt();
        this.mCardDataType = in.readInt();
        this.mManualSaveResult = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public int getAdminPasswordRetryCnt() {
        return this.mAdminPWRetyCnt;
    }

    public int getCardDataType() {
        return this.mCardDataType;
    }

    public int getManualSaveResult() {
        return this.mManualSaveResult;
    }

    public byte[] getPinBlock() {
        return this.mPinblock;
    }

    public int getPinLength() {
        return this.mPinlength;
    }

    public int getPinMode() {
        return this.mMode;
    }

    public int getPinResult() {
        return this.nResult;
    }

    public int getTypeofUse() {
        return this.mTypeofUse;
    }

    public void setAdminPasswordRetryCnt(int mAdminPWRetyCnt) {
        this.mAdminPWRetyCnt = mAdminPWRetyCnt;
    }

    public void setCardDataType(int mCardDataType) {
        this.mCardDataType = mCardDataType;
    }

    public void setManualSaveResult(int mManualSaveResult) {
        this.mManualSaveResult = mManualSaveResult;
    }

    public void setPinBlock(byte[] mPinblock) {
        this.mPinblock = mPinblock;
    }

    public void setPinLength(int mPinlength) {
        this.mPinlength = mPinlength;
    }

    public void setPinMode(int mMode) {
        this.mMode = mMode;
    }

    public void setPinResult(int nResult) {
        this.nResult = nResult;
    }

    public void setTypeofUse(int mTypeofUse) {
        this.mTypeofUse = mTypeofUse;
    }

    public String toString() {
        return "OutputPinBlockData { nResult=" + this.nResult + ", mTypeofUse=" + this.mTypeofUse + ", mode=" + this.mMode + ", pinblock=" + this.mPinblock + ", length=" + this.mPinlength + ", AdminReTryCnt=" + this.mAdminPWRetyCnt + ", cardDataType=" + this.mCardDataType + ", manualSaveResult=" + this.mManualSaveResult + " } ";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nResult);
        dest.writeInt(this.mTypeofUse);
        dest.writeInt(this.mMode);
        // A null pin block is written as null and createByteArray returns null for it on the
        // reading side.
        dest.writeByteArray(this.mPinblock);
        dest.writeInt(this.mPinlength);
        dest.writeInt(this.mAdminPWRetyCnt);
        dest.writeInt(this.mCardDataType);
        dest.writeInt(this.mManualSaveResult);
    }
}
