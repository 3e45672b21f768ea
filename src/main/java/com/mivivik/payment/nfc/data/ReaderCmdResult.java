/*
 * Pairs an int result with a data byte array and moves them through a Parcel, int first then
 * array, with the Parcel constructor reading in the same order.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReaderCmdResult implements Parcelable {

    public static final Creator<ReaderCmdResult> CREATOR = new Creator<ReaderCmdResult>() {
        @Override
        public ReaderCmdResult createFromParcel(Parcel in) {
            return new ReaderCmdResult(in);
        }

        @Override
        public ReaderCmdResult[] newArray(int size) {
            return new ReaderCmdResult[size];
        }
    };

    public ReaderCmdResult(int result, byte[] data) {
        this.result = result;
        this.data = data;
    }

    /**
     * Reads in writeToParcel's order; a null data array is written as length -1 and comes back as
     * null.
     */
    public ReaderCmdResult(Parcel in) {
        result = in.readInt();
        data = in.createByteArray();
    }

    /**
     * Fields are public as well as exposed by getters, and the array is shared with whoever passed
     * it in rather than copied.
     */
    public int result;
    public byte[] data;

    public byte[] getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setData(byte[] data) {
        this.data = data;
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
        dest.writeByteArray(data);
    }
}
