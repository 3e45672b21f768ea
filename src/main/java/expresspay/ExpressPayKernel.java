package expresspay;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import com.pax.jemv.amex.model.CLSS_AEAIDPARAM;
import com.pax.jemv.amex.api.ClssAmexApi;

import cipher.EntryResult;
import entrypoint.ContactlessEntry;

/**
 * Drives the ExpressPay contactless kernel for one tap: loads the AID and transaction data, runs the
 * card interaction and keeps its outcome. The card's TLVs stay readable through the kernel API.
 */
public class ExpressPayKernel {
    /** setConfigParam was given no parameters. */
    public static final int ERR_PARAM = -1;

    private static ExpressPayKernel instance;

    private CLSS_AEAIDPARAM config;
    private Clss_PreProcInfo preProcInfo;
    private int transPath;
    private int cardType;
    private int trackNum;

    public static synchronized ExpressPayKernel getInstance() {
        if (instance == null) {
            instance = new ExpressPayKernel();
        }
        return instance;
    }

    public void init() {
        ClssAmexApi.Clss_CoreInit_AE();
        config = null;
        preProcInfo = null;
        transPath = 0;
        cardType = 0;
        trackNum = 0;
    }

    public int setConfigParam(CLSS_AEAIDPARAM config, Clss_PreProcInfo preProcInfo) {
        if (config == null || preProcInfo == null) {
            return ERR_PARAM;
        }
        this.config = config;
        this.preProcInfo = preProcInfo;
        put(0x9F01, config.AcquierId);
        put(0x9F09, config.Version);
        put(0x9F6D, new byte[] { config.ucAETermCap });
        return 0;
    }

    public int expressProcess(EntryResult result) {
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
        put(0x9F1B, amount(preProcInfo.ulTermFLmt));

        ByteArray outcome = new ByteArray();
        int ret = ClssAmexApi.Clss_Proctrans_AE(outcome);
        result.value = ret;
        if (outcome.length >= 3) {
            transPath = outcome.data[0] & 0xFF;
            cardType = outcome.data[1] & 0xFF;
            trackNum = outcome.data[2] & 0xFF;
        }
        return ret;
    }

    /** Ends the tap and forgets its outcome. */
    public void close() {
        config = null;
        preProcInfo = null;
    }

    /** The track the card gave: 2 means track 2 mapped from the records. */
    public int getTrackNum() {
        return trackNum;
    }

    private static void put(int tag, byte[] value) {
        if (value != null) {
            ClssAmexApi.Clss_SetTLVData_AE((short) tag, value, value.length);
        }
    }

    /** An amount as the 6-byte BCD value of EMV tags 9F02/9F03. */
    private static byte[] amount(long value) {
        byte[] bcd = new byte[6];
        for (int i = 5; i >= 0; i--) {
            long twoDigits = value % 100;
            bcd[i] = (byte) (((twoDigits / 10) << 4) | (twoDigits % 10));
            value /= 100;
        }
        return bcd;
    }
}
