/*
 * Pairs an int result with a response byte array and moves them through a Parcel, the int first
 * and then the array; the Parcel constructor reads them back in that order.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseData implements Parcelable {

    public static final Creator<ResponseData> CREATOR = new Creator<ResponseData>() {
        @Override
        public ResponseData createFromParcel(Parcel in) {
            return new ResponseData(in);
        }

        @Override
        public ResponseData[] newArray(int size) {
            return new ResponseData[size];
        }
    };

    public ResponseData(int result, byte[] response) {
        this.result = result;
        this.response = response;
    }

    /**
     * Reads result, then response; a response written as null comes back as null because
     * writeByteArray marks it with length -1.
     */
    public ResponseData(Parcel in) {
        this.result = in.readInt();
        this.response = in.createByteArray();
    }

    public int result;
    /**
     * Held by reference, so the getter hands out the same array the constructor or setter
     * received.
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
