/*
 * Holds one tag and value pair, a long tag plus its raw bytes, and passes it between processes as
 * a Parcelable. The Parcel constructor reads fields in the order writeToParcel writes them: the
 * tag as a long, then the value as a byte array.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TLVData implements Parcelable {

    public long tag;
    public byte[] value;

    public TLVData(long tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them. Swapping the order would
     * misread the bytes.
     */
    public TLVData(Parcel in) {
        tag = in.readLong();
        value = in.createByteArray();
    }

    /**
     * Android looks up this field to rebuild parcelled instances. It delegates to the Parcel
     * constructor above.
     */
    public static final Creator<TLVData> CREATOR = new Creator<TLVData>() {
        @Override
        public TLVData createFromParcel(Parcel in) {
            return new TLVData(in);
        }

        @Override
        public TLVData[] newArray(int size) {
            return new TLVData[size];
        }
    };

    public long gettag() {
        return tag;
    }

    public void settag(long tag) {
        this.tag = tag;
    }

    public byte[] getvalue() { return value; }

    public void setvalue(byte[] value) { this.value = value; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(tag);
        // A null value is written as length -1, and createByteArray turns it back into null.
        dest.writeByteArray(value);
    }

}
