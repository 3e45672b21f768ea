/*
 * Wraps a smart card reply as an int result and a byte array. It can be built from explicit
 * values, from a Parcel, or by parsing a raw reply buffer. It is sent between processes as a
 * Parcelable, with result read and written before data.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartCardData implements Parcelable {
    public byte[]    data;
    public int              result;

    public static final Parcelable.Creator<SmartCardData> CREATOR = new Parcelable.Creator<SmartCardData>() {
        public SmartCardData createFromParcel(Parcel parcel) {
            return new SmartCardData(parcel);
        }
        public SmartCardData[] newArray(int size) {
            return new SmartCardData[size];
        }
    };

    public SmartCardData(int result, byte[] data) {
        this.result = result;
        this.data = data;
    }

    public SmartCardData(Parcel parcel) {
        this.result = parcel.readInt();
        this.data = parcel.createByteArray();
    }

    // Raw layout: [result][data length][data...]
    public SmartCardData(byte[] rv) {
        // A null or empty buffer leaves result 0 and data null. Data is parsed only when the first
        // byte is 0 and a second byte exists, so a nonzero result keeps data null.
        if (rv != null) {
            int len = rv.length;
            if (len > 0) {
                int ret;
                this.result = (ret = rv[0] & 0xFF);
                if (len > 1 && ret == 0)
                {
                    // The length byte is masked to 0..255; for example {0x00, 0x03, a, b, c} gives
                    // result 0 and data {a, b, c}. A buffer shorter than 2 + length makes
                    // arraycopy throw IndexOutOfBoundsException.
                    int datalen = rv[1] & 0xFF;
                    this.data = new byte[datalen];
                    System.arraycopy(rv, 2, this.data, 0, datalen);
                }
            }
        }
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
