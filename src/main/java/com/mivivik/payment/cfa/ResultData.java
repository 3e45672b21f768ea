/*
 * Parcelable result holder returned by the CFA service calls: an int status plus up to four byte
 * arrays (output data, KSN, ver, index). writeToParcel and the Parcel constructor must handle the
 * fields in the same order: result, outData, ksn, ver, index. If the order differs, the receiving
 * side reads arrays into the wrong fields. Null arrays are allowed, because Parcel's
 * writeByteArray and createByteArray carry null through as null.
 */
package com.mivivik.payment.cfa;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultData implements Parcelable{
    private int result;
    private byte outData[];
    private byte ksn[];
    private byte ver[];
    private byte index[];

    public ResultData() {
    }

    /**
     * Leaves ver and index null; CFAManager's fallback uses this constructor with null data and
     * KSN.
     */
    public ResultData(int result, byte data[], byte ksn[]) {
        this.result = result;
        outData = data;
        this.ksn = ksn;
    }

    public ResultData(int result, byte data[], byte ksn[], byte ver[], byte index[]) {
        this.result = result;
        outData = data;
        this.ksn = ksn;
        this.ver = ver;
        this.index = index;
    }

    public ResultData(Parcel in) {
        result = in.readInt();
        outData = in.createByteArray();
        ksn = in.createByteArray();
        ver = in.createByteArray();
        index = in.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getKsn() {
        return ksn;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller are visible
     * through this object.
     */
    public byte[] getOutData() {
        return outData;
    }

    public int getResult() {
        return result;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
    }

    public void setOutData(byte[] outData) {
        this.outData = outData;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeByteArray(outData);
        dest.writeByteArray(ksn);
        dest.writeByteArray(ver);
        dest.writeByteArray(index);
    }

    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };
}
