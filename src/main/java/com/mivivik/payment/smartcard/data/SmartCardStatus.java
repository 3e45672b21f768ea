/*
 * Holds a smart card status as a result code and a status value. It can be built from explicit
 * ints, from a Parcel, or by parsing a two-byte raw reply. It is sent between processes as a
 * Parcelable, with result written and read first.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartCardStatus implements Parcelable {
    public int  result;
    public int  status;

    public static final Parcelable.Creator<SmartCardStatus> CREATOR = new Parcelable.Creator<SmartCardStatus>() {
        public SmartCardStatus createFromParcel(Parcel parcel) {
            return new SmartCardStatus(parcel);
        }
        public SmartCardStatus[] newArray(int size) {
            return new SmartCardStatus[size];
        }
    };

    public SmartCardStatus(int result, int status) {
        this.result = result;
        this.status = status;
    }

    public SmartCardStatus(Parcel parcel) {
        this.result = parcel.readInt();
        this.status = parcel.readInt();
    }

    // Raw layout: [result][status]
    public SmartCardStatus(byte[] rv) {
        // A null or empty buffer leaves both fields 0. Status is read only when result is 0, so
        // {0x00, 0x05} gives result 0 and status 5, while {0x02, 0x05} gives result 2 and status
        // 0.
        if (rv != null) {
            int len = rv.length;
            if (len > 0) {
                int ret;
                this.result = (ret = rv[0] & 0xFF);
                if (len > 1 && ret == 0) {
                    this.status = rv[1] & 0xFF;
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * The byte argument widens with sign extension, so (byte) 0xF0 stores -16, while the
     * raw-buffer constructor masks the same byte to 240.
     */
    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(result);
        parcel.writeInt(status);
    }
}
