/*
 * Holds the atqa and uid byte arrays and a sak byte of an ISO 14443-3 type A card and moves them
 * through a Parcel. ActivateResult embeds it by calling writeToParcel and CREATOR directly.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ISO14443_3A implements Parcelable {

    public static final Creator<ISO14443_3A> CREATOR = new Creator<ISO14443_3A>() {
        @Override
        public ISO14443_3A createFromParcel(Parcel in) {
            return new ISO14443_3A(in);
        }

        @Override
        public ISO14443_3A[] newArray(int size) {
            return new ISO14443_3A[size];
        }
    };

    public ISO14443_3A(byte[] atqa, byte[] uid, byte sak) {
        this.atqa = atqa;
        this.uid = uid;
        this.sak = sak;
    }

    /**
     * Reads atqa, then uid, then sak, in writeToParcel's order. ActivateResult relies on this
     * layout because it places these fields inline in its own parcel.
     */
    public ISO14443_3A(Parcel in) {
        this.atqa = in.createByteArray();
        this.uid = in.createByteArray();
        this.sak = in.readByte();
    }

    /**
     * Package-private fields; code outside the package reaches them only through the getters and
     * setters.
     */
    byte[] atqa;
    byte[] uid;
    byte sak;

    public byte[] getAtqa() {
        return atqa;
    }

    public byte getSak() {
        return sak;
    }

    public byte[] getUid() {
        return uid;
    }

    public void setAtqa(byte[] atqa) {
        this.atqa = atqa;
    }

    public void setSak(byte sak) {
        this.sak = sak;
    }

    public void setUid(byte[] uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(atqa);
        dest.writeByteArray(uid);
        dest.writeByte(sak);
    }
}
