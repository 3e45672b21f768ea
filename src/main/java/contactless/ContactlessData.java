/*
 * Plain holder of amount, transaction type, flags and fixed-size byte fields whose arrays are
 * never null unless reassigned.
 */
package contactless;

/**
 * Terminal configuration handed to the J/Speedy kernel. The arrays are allocated up front because
 * callers copy into them.
 */
public class ContactlessData {
    public long amount;
    public byte transType;
    public byte flags;
    /**
     * Lengths are fixed at 6 bytes here and for acquirerId and 5 for each TAC, so copying a longer
     * source throws.
     */
    public byte[] amountOther = new byte[6];
    public byte[] tacDenial = new byte[5];
    public byte[] tacOnline = new byte[5];
    public byte[] tacDefault = new byte[5];
    public byte[] acquirerId = new byte[6];
}
