// Stand-in for kr.re.nsr.crypto.b_2 (minified MAC base class of a hash/MAC library that no registry serves).
// Only the members app.crypto.HmacDigest overrides or calls.
package kr.re.nsr.crypto;

public abstract class b_2 {

    /** Finishes the MAC. */
    public abstract byte[] a();

    /** Sets the key. */
    public abstract void d(byte[] key);

    /** Reset. */
    public abstract void e();

    /** Update. */
    public abstract void f(byte[] message);

    /** Updates with the message, then finishes the MAC. */
    public byte[] b(byte[] message) {
        f(message);
        return a();
    }
}
