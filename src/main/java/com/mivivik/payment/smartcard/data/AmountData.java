/*
 * Carries an int result together with two amount byte arrays, amt_bcd and cashbackAmt_bcd, so they
 * can cross an Android Parcel. writeToParcel and the Parcel constructor use the same order (the
 * int first, then the two arrays), and CREATOR connects them when the framework unmarshals.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class contains Amount
 */
public class AmountData implements Parcelable {
    private int result;
    private byte amt_bcd[];
    private byte cashbackAmt_bcd[];

    public AmountData(int result, byte amt_bcd[], byte cashbackAmt_bcd[]) {
        this.result = result;
        this.amt_bcd = amt_bcd;
        this.cashbackAmt_bcd = cashbackAmt_bcd;
    }

    /**
     * Must read in exactly the order writeToParcel writes. A null array written on the other side
     * comes back as null.
     */
    public AmountData(Parcel in) {
        result = in.readInt();
        amt_bcd = in.createByteArray();
        cashbackAmt_bcd = in.createByteArray();
    }

    public static final Creator<AmountData> CREATOR = new Creator<AmountData>() {
        @Override
        public AmountData createFromParcel(Parcel in) {
            return new AmountData(in);
        }

        @Override
        public AmountData[] newArray(int size) {
            return new AmountData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller writing into it changes this
     * object.
     */
    public byte[] getAmt_bcd() {
        return amt_bcd;
    }

    public byte[] getCashbackAmt_bcd() {
        return cashbackAmt_bcd;
    }

    public int getResult() {
        return result;
    }

    public void setAmt_bcd(byte[] amt_bcd) {
        this.amt_bcd = amt_bcd;
    }

    public void setCashbackAmt_bcd(byte[] cashbackAmt_bcd) {
        this.cashbackAmt_bcd = cashbackAmt_bcd;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeByteArray(amt_bcd);
        dest.writeByteArray(cashbackAmt_bcd);
    }
}
