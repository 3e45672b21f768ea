/*
 * Keeps an ordered list of TLVData entries and parcels it as a typed list, so each entry is
 * written and rebuilt through TLVData's own writeToParcel and CREATOR. addTLVData appends entries
 * in call order, and the parcel round trip keeps that order.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TLVList implements Parcelable {

    private List<TLVData> list;

    public TLVList() {
        this.list = new ArrayList<>();
    }

    public TLVList(Parcel in) {
        // createTypedArrayList builds an ArrayList, as the no-argument constructor does, which
        // keeps the cast in getList valid.
        list = in.createTypedArrayList(TLVData.CREATOR);
    }

    public static final Creator<TLVList> CREATOR = new Creator<TLVList>() {
        @Override
        public TLVList createFromParcel(Parcel in) {
            return new TLVList(in);
        }

        @Override
        public TLVList[] newArray(int size) {
            return new TLVList[size];
        }
    };

    /**
     * Wraps the pair in a new TLVData and appends it. Duplicate tags are kept as separate entries.
     */
    public void addTLVData(long tag, byte[] value) {
        TLVData data = new TLVData(tag, value);
        list.add(data);
    }

    public ArrayList<TLVData> getList() {
        // Returns the live internal list, not a copy, so changes by the caller show up in this
        // object.
        return (ArrayList<TLVData>) list;
    }

    public void readFromParcel(Parcel dest) {
        // Fills the existing list from the parcel instead of assigning a new one.
        dest.readTypedList(list, TLVData.CREATOR);
    }

    public void clear() {
        list.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

}
