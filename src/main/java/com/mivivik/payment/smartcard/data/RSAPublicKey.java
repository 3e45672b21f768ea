/*
 * Holds an RSA public key, meaning a modulus and an exponent as raw byte arrays plus a size, and
 * moves it between processes as a Parcelable. The array constructor checks lengths and scales the
 * size. The Parcel constructor and writeToParcel pass int, modulus and exponent in the same order
 * and keep the stored size as it is.
 */
package com.mivivik.payment.smartcard.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.security.InvalidParameterException;

public class RSAPublicKey implements Parcelable {
    public static final int MAX_RSA_MODULUS_LEN = 256;

    private int   bits;
    private byte[]  modulus;
    private byte[]  exponent;

    public static final Parcelable.Creator<RSAPublicKey> CREATOR = new Parcelable.Creator<RSAPublicKey>() {
        public RSAPublicKey createFromParcel(Parcel parcel) {
            return new RSAPublicKey(parcel);
        }
        public RSAPublicKey[] newArray(int size) {
            return new RSAPublicKey[size];
        }
    };

    public RSAPublicKey(int bits, byte[] modulus, byte[] exponent) {
        // Both arrays must be non-null, since their length is read, and at most 256 bytes each; a
        // 257-byte modulus throws InvalidParameterException. setModulus and setExponent skip this
        // check.
        if (modulus.length > MAX_RSA_MODULUS_LEN || exponent.length > MAX_RSA_MODULUS_LEN) {
            throw new InvalidParameterException("Length of modulus and exponent can not be exceeded MAX_RSA_MODULUS_LEN(256)");
        }
        // The argument is taken as a byte count and stored times eight, so 256 becomes 2048.
        // setBits and the Parcel constructor store their value as given.
        this.bits = bits * 8;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public RSAPublicKey(Parcel parcel) {
        this.bits = parcel.readInt();
        this.modulus = parcel.createByteArray();
        this.exponent = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBits() {
        return bits;
    }

    public byte[] getExponent() {
        return exponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public void setBits(int bits) {
        this.bits = bits;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(bits);
        parcel.writeByteArray(modulus);
        parcel.writeByteArray(exponent);
    }
}
