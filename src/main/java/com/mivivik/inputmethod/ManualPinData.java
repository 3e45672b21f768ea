/*
 * Extends the PIN request with a PIN given as text. It keeps both the text and a zero-terminated
 * byte copy, and marks itself so that a received parcel is rebuilt as ManualPinData, with its
 * extra fields written after all base fields.
 */
package com.mivivik.inputmethod;

import android.os.Parcel;

import java.security.InvalidParameterException;

public class ManualPinData extends InputPinBlockData {
    private String inputPin;
    private byte[] pinInByte;

    public ManualPinData(int typeofuse, int interfaceoption, int carddatatype, byte alog, byte usage, int keyslot, int mode, String pin) {
        // Fixed defaults: an empty title, lengths 1 to 10, no arrays and a timeout of 0.
        super("", 1, 10, typeofuse, interfaceoption, carddatatype, alog, usage, keyslot, null, null, null, null, mode, 0);
        this.inputPin = pin;
        stringPinToByte();
        super.setIsChild(true);
    }

    public ManualPinData(Parcel in) {
        // The marker has already been consumed by CREATOR; the overridden readFromParcel reads the
        // base fields and then the PIN fields.
        readFromParcel(in);
        super.setIsChild(true);
    }
    private void stringPinToByte() {
        // Accepts only digits, including the empty string: "1234" gives five bytes, the four digit
        // bytes followed by 0. Other text throws InvalidParameterException, and a null pin throws
        // NullPointerException from matches.
        if (this.inputPin.matches("^[0-9]*$")) {
            byte[] bytePin = this.inputPin.getBytes();
            this.pinInByte = new byte[bytePin.length + 1];
            System.arraycopy(bytePin, 0, this.pinInByte, 0, bytePin.length);
            this.pinInByte[this.pinInByte.length - 1] = 0;
            return;
        }
        throw new InvalidParameterException();
    }

    public int describeContents() {
        return super.describeContents();
    }

    public String getInputPin() {
        return this.inputPin;
    }

    public byte[] getPinInByte() {
        return this.pinInByte;
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.inputPin = in.readString();
        this.pinInByte = in.createByteArray();
    }

    public void setInputPin(String pin) {
        this.inputPin = pin;
        stringPinToByte();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.inputPin);
        dest.writeByteArray(this.pinInByte);
    }
}
