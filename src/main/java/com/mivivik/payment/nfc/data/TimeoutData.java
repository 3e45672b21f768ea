/*
 * Carries two ints, a result and a timeout, between processes as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same order, result first and then timeout. Because both
 * fields are ints, swapping the order on one side would silently exchange the values instead of
 * failing.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeoutData implements Parcelable {

    public int result;
    public int timeout;

    public TimeoutData(int result, int timeout) {
        this.result = result;
        this.timeout = timeout;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: for example, a parcel written from
     * (0, 30) reads back as result 0 and timeout 30.
     */
    public TimeoutData(Parcel in) {
        result = in.readInt();
        timeout = in.readInt();
    }

    /**
     * Android looks up this field to rebuild parcelled instances. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<TimeoutData> CREATOR = new Creator<TimeoutData>() {
        @Override
        public TimeoutData createFromParcel(Parcel in) {
            return new TimeoutData(in);
        }

        @Override
        public TimeoutData[] newArray(int size) {
            return new TimeoutData[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getTimeout() { return timeout; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(timeout);
    }

}
