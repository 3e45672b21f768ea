/*
 * Pairs an int result with a response byte array and sends both through a Parcel, int first then
 * array; the Parcel constructor reads them in the same order.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataObject implements Parcelable {

    public static final Creator<DataObject> CREATOR = new Creator<DataObject>() {
        @Override
        public DataObject createFromParcel(Parcel in) {
            return new DataObject(in);
        }

        @Override
        public DataObject[] newArray(int size) {
            return new DataObject[size];
        }
    };

    public DataObject(int result, byte[] response) {
        this.result = result;
        this.response = response;
    }

    /**
     * A null response, written as length -1, is read back as null, so null survives the round
     * trip.
     */
    public DataObject(Parcel in) {
        this.result = in.readInt();
        this.response = in.createByteArray();
    }

    public int result;
    /**
     * Stored by reference in the constructor and setter, so the caller and this object share the
     * array.
     */
    public byte[] response;

    public byte[] getResponse() {
        return response;
    }

    public int getResult() {
        return result;
    }

    public void setResponse(byte[] response) {
        this.response = response;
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
        dest.writeByteArray(response);
    }
}
