/*
 * Pairs an int result code with a byte array and sends them between processes as a Parcelable. The
 * Parcel constructor reads result and then data, the order writeToParcel writes them, and a null
 * array comes back as null.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceivedData implements Parcelable {
    private int     result;
    private byte[]  data;

    public static final Parcelable.Creator<ReceivedData> CREATOR = new Parcelable.Creator<ReceivedData>() {
        public ReceivedData createFromParcel(Parcel parcel) {
            return new ReceivedData(parcel);
        }
        public ReceivedData[] newArray(int size) {
            return new ReceivedData[size];
        }
    };

    public ReceivedData(int result, byte[] data) {
        this.result = result;
        // Stores the caller's array reference without copying it, so later changes to that array
        // show through getData.
        this.data = data;
    }

    public ReceivedData(Parcel parcel) {
        this.result = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(result);
        parcel.writeByteArray(data);
    }
}
