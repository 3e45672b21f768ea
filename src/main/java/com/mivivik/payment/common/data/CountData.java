/*
 * Parcelable pair of a status code and a count, written and read in the order result then count.
 * Changing that order on one side only would swap the two values after transfer.
 */
package com.mivivik.payment.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CountData implements Parcelable {
    /**
     * The fields are public as well as having getters and setters, so they can change without
     * going through the accessors.
     */
    public int result;
    public int count;

    /**
     * Both fields default to -1 rather than 0, so an object never filled in differs from a zero
     * count.
     */
    public CountData() {
        result = -1;
        count = -1;
    }

    public CountData( int result, int count ) {
        this.result = result;
        this.count = count;
    }

    public CountData(Parcel in) {
        result = in.readInt();
        count = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public int getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(count);
    }

    public static final Creator<CountData> CREATOR = new Creator<CountData>() {
        @Override
        public CountData createFromParcel(Parcel in) {
            return new CountData(in);
        }

        @Override
        public CountData[] newArray(int size) {
            return new CountData[size];
        }
    };
}
