/*
 * Carries the outcome of a PIN entry between processes as a Parcelable: a one-byte result, an
 * output length and an output byte array. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order (byte, int, array), because the parcel stores no field names.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PinEntryResult implements Parcelable {
    /**
     * Named result values. No code here compares result against them or limits result to these
     * three.
     */
    public static final byte RESULT_CODE_SUCCESS = 0x00;
    public static final byte RESULT_CODE_BYPASS = 0x0E;
    public static final byte RESULT_CODE_CANCEL = 0x0F;

    private byte    result;
    /**
     * Kept apart from output and never checked against output.length, so the two may disagree.
     */
    private int     outputLen;
    private byte[]  output;

    public static final Parcelable.Creator<PinEntryResult> CREATOR = new Parcelable.Creator<PinEntryResult>() {
        public PinEntryResult createFromParcel(Parcel parcel) {
            return new PinEntryResult(parcel);
        }
        public PinEntryResult[] newArray(int size) {
            return new PinEntryResult[size];
        }
    };

    public PinEntryResult(byte result, int outputLen, byte[] output) {
        this.result = result;
        this.outputLen = outputLen;
        this.output = output;
    }

    public PinEntryResult(Parcel parcel) {
        this.result = parcel.readByte();
        this.outputLen = parcel.readInt();
        this.output = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getOutput() {
        return output;
    }
    public int getOutputLen() {
        return outputLen;
    }
    public byte getResult() {
        return result;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }
    public void setOutputLen(int outputLen) {
        this.outputLen = outputLen;
    }
    public void setResult(byte result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(result);
        parcel.writeInt(outputLen);
        // writeByteArray also records the array length, which lets createByteArray rebuild the
        // array; a null output comes back as null.
        parcel.writeByteArray(output);
    }
}
