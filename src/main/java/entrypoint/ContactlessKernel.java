/*
 * Base class that orders the vendor calls a subclass supplies. init resets the kernel core and the
 * stored outcome, and setConfigParam keeps the AID and pre-processing data and loads the kernel's
 * own tags. passProcess loads the transaction tags from ContactlessEntry's current transaction and
 * then runs the card interaction, so it needs both a successful setConfigParam and a prior
 * ContactlessEntry.preEntryProcess. The outcome getters report the last tap that returned at least
 * three outcome bytes.
 */
package entrypoint;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;

import cipher.EntryResult;
import listener.EmvCallbackHandler;

/**
 * What the contactless kernels share for one tap: loads the AID and transaction data, runs the
 * card interaction and keeps its outcome. Each kernel names the vendor API calls it makes; the
 * card's TLVs stay readable through that API.
 *
 * @param <C> the kernel's AID parameters
 */
public abstract class ContactlessKernel<C> {
    /** setConfigParam was given no parameters. */
    public static final int ERR_PARAM = -1;

    protected C config;
    /**
     * Subclasses read both in loadConfig; setConfigParam sets them together and init clears them.
     */
    protected Clss_PreProcInfo preProcInfo;
    private EmvCallbackHandler listener;
    private int transPath;
    private int cardType;
    private int trackNum;

    /** The kernel's CoreInit call. */
    protected abstract void coreInit();

    /** The kernel's SetTLVData call. */
    protected abstract void setTlvData(short tag, byte[] value, int length);

    /** The kernel's Proctrans call: runs the card interaction, outcome gets {transPath, cardType, trackNum}. */
    protected abstract int procTrans(ByteArray outcome);

    /** Loads the tags the kernel takes from its AID parameters; the kernel that takes none keeps this. */
    protected void loadConfig(C config, Clss_PreProcInfo preProcInfo) {
    }

    public void init() {
        coreInit();
        config = null;
        preProcInfo = null;
        transPath = 0;
        cardType = 0;
        trackNum = 0;
    }

    public int setConfigParam(C config, Clss_PreProcInfo preProcInfo) {
        if (config == null || preProcInfo == null) {
            return ERR_PARAM;
        }
        this.config = config;
        this.preProcInfo = preProcInfo;
        loadConfig(config, preProcInfo);
        return 0;
    }

    public void setListener(EmvCallbackHandler listener) {
        this.listener = listener;
    }

    /**
     * Returns the kernel's result and writes the same value, or ERR_PARAM, into result.value;
     * onRemoveCard is called only after a zero result and only when a listener is set.
     */
    public int passProcess(EntryResult result) {
        Clss_TransParam transParam = ContactlessEntry.getInstance().getTransParam();
        if (config == null || transParam == null) {
            result.value = ERR_PARAM;
            return ERR_PARAM;
        }
        put(0x9F02, amount(transParam.ulAmntAuth));
        put(0x9F03, amount(transParam.ulAmntOther));
        put(0x9C, new byte[] { transParam.ucTransType });
        put(0x9A, transParam.aucTransDate);
        put(0x9F21, transParam.aucTransTime);
        // The limit goes as four big-endian bytes: 10000 (0x2710) becomes 00 00 27 10.
        put(0x9F1B, new byte[] { (byte) (preProcInfo.ulTermFLmt >>> 24), (byte) (preProcInfo.ulTermFLmt >>> 16),
                (byte) (preProcInfo.ulTermFLmt >>> 8), (byte) preProcInfo.ulTermFLmt });

        ByteArray outcome = new ByteArray();
        int ret = procTrans(outcome);
        result.value = ret;
        // A shorter outcome leaves the previous tap's values, or the zeros from init.
        if (outcome.length >= 3) {
            transPath = outcome.data[0] & 0xFF;
            cardType = outcome.data[1] & 0xFF;
            trackNum = outcome.data[2] & 0xFF;
        }
        if (listener != null && ret == 0) {
            listener.onRemoveCard();
        }
        return ret;
    }

    /** The card type the kernel reported for the last tap. */
    public int getCardType() {
        return cardType;
    }

    /** The path of the last tap; PayPass: 0x05 mag-stripe path (track data in 9F6B), 0x06 EMV path (tag 57). */
    public int getTransPath() {
        return transPath;
    }

    /** The track the card gave on the last tap; ExpressPay: 2 means track 2 mapped from the records. */
    public int getTrackNum() {
        return trackNum;
    }

    protected void put(int tag, byte[] value) {
        // A null value is skipped, so an unset field never reaches the kernel.
        if (value != null) {
            setTlvData((short) tag, value, value.length);
        }
    }

    /** An amount as the 6-byte BCD value of EMV tags 9F02/9F03. */
    private static byte[] amount(long value) {
        // Fills from the last byte, two decimal digits per byte: 12345 becomes 00 00 00 01 23 45,
        // and digits above the twelfth are dropped.
        byte[] bcd = new byte[6];
        for (int i = 5; i >= 0; i--) {
            long twoDigits = value % 100;
            bcd[i] = (byte) (((twoDigits / 10) << 4) | (twoDigits % 10));
            value /= 100;
        }
        return bcd;
    }
}
