// Stand-in for kr.re.nsr.crypto.a_2 (minified hash base class of a hash/MAC library that no registry serves).
// Only the members app.crypto.HmacDigest and d2.a_2 call; the hashing itself is done by the JDK's MessageDigest.
package kr.re.nsr.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class a_2 {

    /**
     * Hash algorithms, each with the JDK name and the block length in bytes.
     */
    public enum b_2 {
        SHA256("SHA-256", 64);

        private final String jdkName;
        private final int blockLength;

        b_2(String jdkName, int blockLength) {
            this.jdkName = jdkName;
            this.blockLength = blockLength;
        }
    }

    private final b_2 algorithm;
    private final MessageDigest md;

    protected a_2(b_2 algorithm) {
        this.algorithm = algorithm;
        try {
            this.md = MessageDigest.getInstance(algorithm.jdkName);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns a new digest of the given algorithm. */
    public static a_2 i(b_2 algorithm) {
        return new a_2(algorithm);
    }

    /** Returns a new, reset digest of the same algorithm. */
    public a_2 k() {
        return new a_2(algorithm);
    }

    /** Block length in bytes. */
    public int h() {
        return algorithm.blockLength;
    }

    /** Reset. */
    public void l() {
        md.reset();
    }

    /** Update. */
    public void m(byte[] data) {
        md.update(data);
    }

    /** Finishes the hash and resets the digest. */
    public byte[] e() {
        return md.digest();
    }

    /** Updates with data, then finishes the hash. */
    public byte[] f(byte[] data) {
        m(data);
        return e();
    }
}
