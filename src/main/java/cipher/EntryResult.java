/*
 * A mutable int holder a kernel run writes into; it starts at 0.
 */
package cipher;

/**
 * Out-parameter of a kernel run: the kernel's own result code.
 */
public class EntryResult {
    public int value;

    public EntryResult() {
    }
}
