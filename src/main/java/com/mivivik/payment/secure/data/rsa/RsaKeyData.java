/*
 * Holds a numeric result with an RSA modulus and exponent, moved through a Parcel or parsed from a
 * raw response that packs both as length-prefixed byte runs after a result byte. The Parcel
 * constructor reads modulus before exponent, matching writeToParcel.
 */
package com.mivivik.payment.secure.data.rsa;

import android.os.Parcel;
import android.os.Parcelable;

public class RsaKeyData implements Parcelable {
    public int result;
    public byte[] modulus;
    public byte[] exponent;

    public RsaKeyData(int result, byte[] modulus, byte[] exponent) {
        this.result = result;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public RsaKeyData(Parcel in) {
        this.result = in.readInt();
        this.modulus = in.createByteArray();
        this.exponent = in.createByteArray();
    }

    public RsaKeyData(byte[] source) {
        if (source != null && source.length > 0) {
            int len = source.length;
            result = source[0] & 0xFF;
            // A nonzero result, or a one-byte response, leaves both arrays null.
            if (len > 1 && result == 0) {
                // Layout: result byte, modulus length byte, modulus, exponent length byte, exponent
                int modulusLen = source[1] & 0xFF;
                modulus = new byte[modulusLen];
                System.arraycopy(source, 2, modulus, 0, modulusLen);

                // The exponent's length byte sits right after the modulus, at index 2 +
                // modulusLen, and its bytes start one past it; for {0x00, 0x02, m0, m1, 0x01, e0}
                // modulus is {m0, m1}, the length byte at index 4 is 1, and exponent is {e0} from
                // index 5.
                int exponentLen = source[2 + modulusLen];
                exponent = new byte[exponentLen];
                System.arraycopy(source, 3 + modulusLen, exponent, 0, exponentLen);
            }
        }
    }


    public static final Creator<RsaKeyData> CREATOR = new Creator<RsaKeyData>() {
        @Override
        public RsaKeyData createFromParcel(Parcel in) {
            return new RsaKeyData(in);
        }

        @Override
        public RsaKeyData[] newArray(int size) {
            return new RsaKeyData[size];
        }
    };

    public byte[] getExponent() {
        return exponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public int getResult() {
        return result;
    }

    public void setExponent(byte[] exponent) {
        this.exponent = exponent;
    }

    public void setModulus(byte[] modulus) {
        this.modulus = modulus;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeByteArray(this.modulus);
        // Exponent goes second; changing this order without changing the Parcel constructor would
        // swap the arrays on read.
        dest.writeByteArray(this.exponent);
    }
}
