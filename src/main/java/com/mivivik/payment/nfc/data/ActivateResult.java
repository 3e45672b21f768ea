/*
 * Carries the outcome of a card activation across a Parcel: an int result code, an int
 * activated-type value, and one nested ISO14443_3A record and one nested ISO14443_3B record.
 * writeToParcel writes the two ints, then has each nested record write its own fields in place.
 * The Parcel constructor reads them back in the same order through the nested CREATORs. The nested
 * parts therefore carry no type header or null marker, and the two sides must stay in step.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivateResult implements Parcelable {

    public static final Creator<ActivateResult> CREATOR = new Creator<ActivateResult>() {
        @Override
        public ActivateResult createFromParcel(Parcel in) {
            return new ActivateResult(in);
        }

        @Override
        public ActivateResult[] newArray(int size) {
            return new ActivateResult[size];
        }
    };

    int result;
    int dwActivatedType;
    ISO14443_3A iso14443_3a;
    ISO14443_3B iso14443_3b;

    public ActivateResult(int result, int dwActivatedType, ISO14443_3A iso14443_3a, ISO14443_3B iso14443_3b) {
        this.result = result;
        this.dwActivatedType = dwActivatedType;
        this.iso14443_3a = iso14443_3a;
        this.iso14443_3b = iso14443_3b;
    }

    /**
     * Reads two ints, then the type A fields, then the type B fields; any change of order shifts
     * every later read.
     */
    public ActivateResult (Parcel in) {
        result = in.readInt();
        dwActivatedType = in.readInt();
        iso14443_3a = ISO14443_3A.CREATOR.createFromParcel(in);
        iso14443_3b = ISO14443_3B.CREATOR.createFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDwActivatedType() {
        return dwActivatedType;
    }

    public ISO14443_3A getIso14443_3a() {
        return iso14443_3a;
    }

    public ISO14443_3B getIso14443_3b() {
        return iso14443_3b;
    }

    public int getResult() {
        return result;
    }

    public void setDwActivatedType(int dwActivatedType) {
        this.dwActivatedType = dwActivatedType;
    }

    public void setIso14443_3a(ISO14443_3A iso14443_3a) {
        this.iso14443_3a = iso14443_3a;
    }

    public void setIso14443_3b(ISO14443_3B iso14443_3b) {
        this.iso14443_3b = iso14443_3b;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Both nested records must be set before writing, since each is called directly to write
     * itself.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeInt(dwActivatedType);
        iso14443_3a.writeToParcel(dest, flags);
        iso14443_3b.writeToParcel(dest, flags);
    }
}
