/*
 * Bundles six single-byte fields (errorL1, errorL2, errorL3, sw1, sw2 and msgError) and moves them
 * through a Parcel as six bytes in that order. There is no result code and no empty constructor,
 * so an object is built either from all six values at once or from a Parcel. Getters return the
 * raw signed bytes.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorIndication implements Parcelable {

    public static final Creator<ErrorIndication> CREATOR = new Creator<ErrorIndication>() {
        @Override
        public ErrorIndication createFromParcel(Parcel in) {
            return new ErrorIndication(in);
        }

        @Override
        public ErrorIndication[] newArray(int size) {
            return new ErrorIndication[size];
        }
    };

    public ErrorIndication(byte errorL1, byte errorL2, byte errorL3, byte sw1, byte sw2, byte msgError) {
        this.errorL1 = errorL1;
        this.errorL2 = errorL2;
        this.errorL3 = errorL3;
        this.sw1 = sw1;
        this.sw2 = sw2;
        this.msgError = msgError;
    }

    /**
     * Six readByte calls in the order writeToParcel writes them. All fields share one type, so
     * swapping two lines would silently swap two values instead of failing.
     */
    public ErrorIndication(Parcel in) {
        this.errorL1 = in.readByte();
        this.errorL2 = in.readByte();
        this.errorL3 = in.readByte();
        this.sw1 = in.readByte();
        this.sw2 = in.readByte();
        this.msgError = in.readByte();
    }

    public byte errorL1;
    public byte errorL2;
    public byte errorL3;
    public byte sw1;
    public byte sw2;
    public byte msgError;

    /**
     * Values above 0x7F come back negative, e.g. 0x90 as -112; callers comparing against hex
     * constants need to mask with 0xFF.
     */
    public byte getErrorL1() {
        return errorL1;
    }

    public byte getErrorL2() {
        return errorL2;
    }

    public byte getErrorL3() {
        return errorL3;
    }

    public byte getMsgError() {
        return msgError;
    }

    public byte getSw1() {
        return sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    public void setErrorL1(byte errorL1) {
        this.errorL1 = errorL1;
    }

    public void setErrorL2(byte errorL2) {
        this.errorL2 = errorL2;
    }

    public void setErrorL3(byte errorL3) {
        this.errorL3 = errorL3;
    }

    public void setMsgError(byte msgError) {
        this.msgError = msgError;
    }

    public void setSw1(byte sw1) {
        this.sw1 = sw1;
    }

    public void setSw2(byte sw2) {
        this.sw2 = sw2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeByte here must pair with a readByte at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(errorL1);
        dest.writeByte(errorL2);
        dest.writeByte(errorL3);
        dest.writeByte(sw1);
        dest.writeByte(sw2);
        dest.writeByte(msgError);
    }
}
