/*
 * Carries a result code and the raw bytes of three card tracks across a Binder boundary as a
 * Parcelable. writeToParcel and the Parcel constructor must use the same field order: result, then
 * track 1, 2 and 3. The String getters pass each stored array through getByteString, which drops
 * every negative byte, so those views can be shorter than the raw arrays.
 */
package com.mivivik.payment.magneticstripereader.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class MagneticStripeReaderData implements Parcelable {

    byte track1Data[]; // Track1 Data
    byte track2Data[]; // Track2 Data
    byte track3Data[]; // Track3 Data

    int result; // result value

    public MagneticStripeReaderData () {
        Log.d("MagneticStripeReaderData", "Init");
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping any two lines on either
     * side would put bytes into the wrong field. A track written as null comes back as null from
     * createByteArray.
     */
    protected MagneticStripeReaderData(Parcel in) {
        result = in.readInt();
        track1Data = in.createByteArray();
        track2Data = in.createByteArray();
        track3Data = in.createByteArray();
    }

    /**
     * Parcelable requires this static CREATOR so that Parcel.readParcelable and typed Binder stubs
     * can rebuild instances through the Parcel constructor.
     */
    public static final Creator<MagneticStripeReaderData> CREATOR = new Creator<MagneticStripeReaderData>() {
        @Override
        public MagneticStripeReaderData createFromParcel(Parcel in) {
            return new MagneticStripeReaderData(in);
        }

        @Override
        public MagneticStripeReaderData[] newArray(int size) {
            return new MagneticStripeReaderData[size];
        }
    };

    // Keeps only non-negative bytes, each as one character
    public String getByteString (byte byteData[]) {
        // A null byteData gives null. The length is only an upper bound on capacity: {0x41,
        // (byte)0xC1, 0x42} gives "AB", length 2.
        if (byteData == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(byteData.length);
        for (int i=0; i<byteData.length; i++) {
            if (byteData[i] >= 0) {
                stringBuilder.append((char)byteData[i]);
            }
        }
        return stringBuilder.toString();
    }

    public int getResult() {
        return result;
    }

    /**
     * Returns the stored array itself, and the setters keep the caller's array the same way, so
     * writes into it by either side show up in this object.
     */
    public byte[] getTrack1Data() {
        return track1Data;
    }

    public String getTrack1DataString() {
        return getByteString(track1Data);
    }

    public byte[] getTrack2Data() {
        return track2Data;
    }

    public String getTrack2DataString() {
        return getByteString(track2Data);
    }

    public byte[] getTrack3Data() {
        return track3Data;
    }

    public String getTrack3DataString() {
        return getByteString(track3Data);
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTrack1Data(byte[] track1Data) {
        this.track1Data = track1Data;
    }

    public void setTrack2Data(byte[] track2Data) {
        this.track2Data = track2Data;
    }

    public void setTrack3Data(byte[] track3Data) {
        this.track3Data = track3Data;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format that the Parcel constructor reads back; a null track is
        // written as a null array.
        dest.writeInt(result);
        dest.writeByteArray(track1Data);
        dest.writeByteArray(track2Data);
        dest.writeByteArray(track3Data);
    }
}
