/*
 * Holds an int result and a one-byte sak value and sends both through a Parcel as two ints.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ISO14443Select implements Parcelable {

    public static final Creator<ISO14443Select> CREATOR = new Creator<ISO14443Select>() {
        @Override
        public ISO14443Select createFromParcel(Parcel in) {
            return new ISO14443Select(in);
        }

        @Override
        public ISO14443Select[] newArray(int size) {
            return new ISO14443Select[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public byte getSak() {
        return sak;
    }

    public void setSak(byte sak) {
        this.sak = sak;
    }

    public ISO14443Select(int result, byte sak) {
        this.result = result;
        this.sak = sak;
    }

    public int result;
    public byte sak;


    /**
     * sak travels as a full int. writeInt sign-extends it, so byte 0x88 is written as -120
     * (0xFFFFFF88). The mask with 0xFF and the byte cast then restore 0x88.
     */
    public ISO14443Select(Parcel in) {
        result = in.readInt();
        sak = (byte)(in.readInt() & 0x00ff);
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing sak with writeInt is what the readInt in the Parcel constructor expects;
        // changing one side alone would misalign the parcel.
        dest.writeInt(result);
        dest.writeInt(sak);
    }
}
