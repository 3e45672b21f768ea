/*
 * Holds the fields of an ISO 14443-3 type B card (atqbLength, pupi, applicationData,
 * isExtendedAtqb and protocolInfo) and moves them through a Parcel. ActivateResult writes these
 * fields inline after the type A record and reads them back through CREATOR. Whatever this class
 * writes and reads is therefore part of ActivateResult's parcel layout.
 */
package com.mivivik.payment.nfc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ISO14443_3B implements Parcelable {

    public static final Creator<ISO14443_3B> CREATOR = new Creator<ISO14443_3B>() {
        @Override
        public ISO14443_3B createFromParcel(Parcel in) {
            return new ISO14443_3B(in);
        }

        @Override
        public ISO14443_3B[] newArray(int size) {
            return new ISO14443_3B[size];
        }
    };

    /**
     * The three arrays are stored by reference, not copied; atqbLength and isExtendedAtqb are kept
     * as ints.
     */
    public ISO14443_3B(int atqbLength, byte[] pupi, byte[] applicationData, int isExtendedAtqb, byte[] protocolInfo) {
        this.atqbLength = atqbLength;
        this.pupi = pupi;
        this.applicationData = applicationData;
        this.isExtendedAtqb = isExtendedAtqb;
        this.protocolInfo = protocolInfo;
    }

    /**
     * pupi, applicationData and protocolInfo are read as length-prefixed arrays, and a written
     * null comes back as null.
     */
    public ISO14443_3B(Parcel in) {
        this.atqbLength = in.readByte();
        this.pupi = in.createByteArray();
        this.applicationData = in.createByteArray();
        this.isExtendedAtqb = in.readByte();
        this.protocolInfo = in.createByteArray();
    }

    /**
     * Package-private fields; outside the package they are reached only through the accessors
     * below.
     */
    int atqbLength;
    byte[] pupi;
    byte[] applicationData;
    int isExtendedAtqb;
    byte[] protocolInfo;

    public byte[] getApplicationData() {
        return applicationData;
    }

    public int getAtqbLength() {
        return atqbLength;
    }

    public int getIsExtendedAtqb() {
        return isExtendedAtqb;
    }

    public byte[] getProtocolInfo() {
        return protocolInfo;
    }

    public byte[] getPupi() {
        return pupi;
    }

    public void setApplicationData(byte[] applicationData) {
        this.applicationData = applicationData;
    }

    public void setAtqbLength(int atqbLength) {
        this.atqbLength = atqbLength;
    }

    public void setIsExtendedAtqb(int isExtendedAtqb) {
        this.isExtendedAtqb = isExtendedAtqb;
    }

    public void setProtocolInfo(byte[] protocolInfo) {
        this.protocolInfo = protocolInfo;
    }

    public void setPupi(byte[] pupi) {
        this.pupi = pupi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order atqbLength, pupi, applicationData, isExtendedAtqb, protocolInfo, the
     * same sequence the Parcel constructor walks.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(atqbLength);
        dest.writeByteArray(pupi);
        dest.writeByteArray(applicationData);
        dest.writeInt(isExtendedAtqb);
        dest.writeByteArray(protocolInfo);
    }
}
