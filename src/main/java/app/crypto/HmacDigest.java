/*
 * Keyed hash over a wrapped digest, built from an inner and an outer pad as long as the digest's
 * h() value: d(key) sets the pads, e() restarts the digest with the inner pad, f feeds message
 * bytes, and a() adds the outer pad and the earlier e() result, then restarts. computeHmac calls d
 * on a fresh instance before b, so a key is set before any message.
 */
package app.crypto;

import java.util.Arrays;

import kr.re.nsr.crypto.a_2;
import kr.re.nsr.crypto.b_2;

public class HmacDigest extends b_2 {
    private static final byte IPAD = 0x36;    // Inner pad
    private static final byte OPAD = (byte)0x5C;    // Outer pad

    private a_2 digest;
    private int blockLength;
    private byte[] innerPad;
    private byte[] outerPad;

    public HmacDigest(a_2 md) {
        if (md == null) throw new IllegalArgumentException("md should not be null");

        digest = md.k();
        blockLength = digest.h();
        innerPad = new byte[blockLength];
        outerPad = new byte[blockLength];
    }

    public static byte[] computeHmac(a_2.b_2 mdType, byte[] key, byte[] message) {
        a_2 md = a_2.i(mdType);
        HmacDigest hmac = new HmacDigest(md);
        hmac.d(key);
        return hmac.b(message);
    }

    @Override
    public byte[] a() {
        byte[] digestValue = digest.e();
        digest.l();

        digest.m(outerPad);
        digestValue = digest.f(digestValue);

        e();

        return digestValue;
    }

    @Override
    public void d(byte[] key) {
        if (key == null) throw new IllegalArgumentException("key should not be null");

        if (key.length > blockLength) {    // key is longer than pad -> first hash key
            digest.l();
            key = digest.f(key);
        }

        Arrays.fill(innerPad, IPAD);
        Arrays.fill(outerPad, OPAD);

        // Pad bytes past the key keep 0x36 or 0x5C; a 3-byte key changes only the first three
        // bytes of each pad.
        for(int i=0; i<key.length; i++) {
            innerPad[i] ^= key[i];
            outerPad[i] ^= key[i];
        }

        e();
    }

    // Restarts the digest with the inner pad
    @Override
    public void e() {
        digest.l();
        digest.m(innerPad);
    }

    @Override
    public void f(byte[] message) {
        if (message == null) return; // Update with 0 byte
        digest.m(message);
    }
}
