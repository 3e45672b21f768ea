/*
 * Parcelable holder for a result code plus single-byte mode and ksn values. It is marshalled as
 * the int result, then mode, then ksn, and the Parcel constructor reads them back in that order.
 */
package com.mivivik.payment.magneticstripereader.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * 	Mode and KSN
 */

public class MagneticStripeReaderInformation implements Parcelable {


    byte mode;
    byte ksn;
    int result; // result value

    public MagneticStripeReaderInformation () {
        Log.d("MagneticStripeReaderInformation", "Init");
    }

    protected MagneticStripeReaderInformation(Parcel in) {
        // Chains to the no-argument constructor so that the init log line is written for
        // unparcelled copies too.
        this();
        result = in.readInt();
        mode = in.readByte();
        ksn = in.readByte();
    }

    public static final Creator<MagneticStripeReaderInformation> CREATOR = new Creator<MagneticStripeReaderInformation>() {
        @Override
        public MagneticStripeReaderInformation createFromParcel(Parcel in) {
            return new MagneticStripeReaderInformation(in);
        }

        @Override
        public MagneticStripeReaderInformation[] newArray(int size) {
            return new MagneticStripeReaderInformation[size];
        }
    };

    public int getResult() {
        return result;
    }

    public byte getMode() {
        return mode;
    }

    public byte getKsn() {
        return ksn;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setKsn(byte ksn) {
        this.ksn = ksn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: int first, then the two single bytes.
        dest.writeInt(result);
        dest.writeByte(mode);
        dest.writeByte(ksn);
    }
}
