/*
 * Checks computeHmac with the SHA256 choice against known HMAC outputs: one with a short key and
 * one with a key longer than the hash block. Both results are compared as lowercase hex.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import kr.re.nsr.crypto.a_2;
import org.junit.Test;

public class HmacDigestTest {
    /**
     * %02x on a Byte prints negative values as their unsigned byte, so 0xaa prints as "aa" rather
     * than a sign-extended value.
     */
    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** RFC 4231, test case 2 (HMAC-SHA-256, key "Jefe"). */
    @Test
    public void matchesThePublishedVector() {
        byte[] mac = HmacDigest.computeHmac(a_2.b_2.SHA256, "Jefe".getBytes(StandardCharsets.US_ASCII),
                "what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843", hex(mac));
    }

    /** RFC 4231, test case 6: a key longer than the block is hashed first. */
    @Test
    public void hashesAKeyLongerThanTheBlock() {
        // 131 bytes is longer than SHA-256's 64-byte block, so this covers the path where the key
        // is hashed before use.
        byte[] key = new byte[131];
        java.util.Arrays.fill(key, (byte) 0xaa);
        byte[] mac = HmacDigest.computeHmac(a_2.b_2.SHA256, key,
                "Test Using Larger Than Block-Size Key - Hash Key First".getBytes(StandardCharsets.US_ASCII));
        assertEquals("60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54", hex(mac));
    }
}
