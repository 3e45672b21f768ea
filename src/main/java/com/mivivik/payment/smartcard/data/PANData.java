/*
 * Holds a PAN byte array, its sequence number byte and a boolean result, and carries them across
 * an Android Parcel. The Parcel constructor reads in the order writeToParcel writes (pan, sequence
 * number, result), and CREATOR calls it on the receiving side.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class contains PAN and result value.
 */
public class PANData implements Parcelable {
    private byte[] pan;
    private byte panSequenceNumber;
    private boolean result;

    public PANData(Parcel in) {
        pan = in.createByteArray();
        panSequenceNumber = in.readByte();
        // Reads result as a byte and treats any nonzero value as true. This is a looser test than
        // FloorLimit's == 1 check on an int.
        result = in.readByte() != 0;
    }

    /**
     * PAN data constructor
     *
     * @param pan : Card holder PAN number
     * @param panSequenceNumber : Card holder PAN sequence number
     * @param result : operation result
     */
    public PANData(byte[] pan, byte panSequenceNumber, boolean result){
        // Stores the pan array by reference, with no length or digit check.
        this.pan = pan;
        this.panSequenceNumber = panSequenceNumber;
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getPan() {
        return pan;
    }

    public byte getPanSequenceNumber() {
        return panSequenceNumber;
    }

    public boolean getResult(){
        return result;
    }

    public void setPan(byte[] pan) {
        this.pan = pan;
    }

    public void setPanSequenceNumber(byte panSequenceNumber) {
        this.panSequenceNumber = panSequenceNumber;
    }

    public void setResult(boolean result){
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(pan);
        dest.writeByte(panSequenceNumber);
        // Writes result as one byte, 1 or 0, so the constructor's != 0 test recovers it unchanged.
        dest.writeByte((byte) (result ? 1 : 0));
    }

    public static final Creator<PANData> CREATOR = new Creator<PANData>() {
        @Override
        public PANData createFromParcel(Parcel in) {
            return new PANData(in);
        }

        @Override
        public PANData[] newArray(int size) {
            return new PANData[size];
        }
    };
}
