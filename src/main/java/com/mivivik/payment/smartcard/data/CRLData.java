/*
 * Holds one revocation entry (an RID byte array, a pkIndex byte and a certSN byte array) and
 * carries it across an Android Parcel. writeToParcel and the Parcel constructor both use the order
 * RID, pkIndex, certSN, and CREATOR calls that constructor during unmarshalling.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Revocation list item
 */
public class CRLData implements Parcelable {
    private byte[] RID;
    private byte pkIndex;
    private byte[] certSN;

    /**
     * Must read in exactly the order writeToParcel writes. Swapping the two arrays on one side
     * would put the serial number into RID without any error.
     */
    public CRLData(Parcel in) {
        RID = in.createByteArray();
        pkIndex = in.readByte();
        certSN = in.createByteArray();
    }

    /**
     * CRL data constructor
     *
     * @param RID registered application provider ID
     * @param pkIndex Certification Authority Public Key Index
     * @param certSN certificate serial number
     */
    public CRLData(byte[] RID, byte pkIndex, byte[] certSN) {
        // Keeps the caller's arrays by reference, with no length check.
        this.RID = RID;
        this.pkIndex = pkIndex;
        this.certSN = certSN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte[] getCertSN() {
        return certSN;
    }

    public byte getPkIndex() {
        return pkIndex;
    }

    public byte[] getRID() {
        return RID;
    }

    public void setCertSN(byte[] certSN) {
        this.certSN = certSN;
    }

    public void setPkIndex(byte pkIndex) {
        this.pkIndex = pkIndex;
    }

    public void setRID(byte[] RID) {
        this.RID = RID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(RID);
        dest.writeByte(pkIndex);
        dest.writeByteArray(certSN);
    }

    public static final Creator<CRLData> CREATOR = new Creator<CRLData>() {
        @Override
        public CRLData createFromParcel(Parcel in) {
            return new CRLData(in);
        }

        @Override
        public CRLData[] newArray(int size) {
            return new CRLData[size];
        }
    };
}
