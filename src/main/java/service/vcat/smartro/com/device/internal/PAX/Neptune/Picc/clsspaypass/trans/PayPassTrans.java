package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clsspaypass.trans;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import com.pax.jemv.clcommon.Clss_MCAidParam;
import com.pax.jemv.paypass.api.ClssPassApi;

import cipher.EntryResult;
import entrypoint.ContactlessEntry;
import listener.EmvCallbackHandler;

/**
 * Drives the PayPass contactless kernel for one tap: loads the AID and transaction data, runs the
 * card interaction and keeps its outcome. The card's TLVs stay readable through the kernel API.
 */
public class PayPassTrans {
    /** setConfigParam was given no parameters. */
    public static final int ERR_PARAM = -1;

    private static PayPassTrans instance;

    private Clss_MCAidParam config;
    private Clss_PreProcInfo preProcInfo;
    private EmvCallbackHandler listener;
    private byte mode;
    private int transPath;
    private int cardType;
    private int trackNum;

    public static synchronized PayPassTrans getInstance() {
        if (instance == null) {
            instance = new PayPassTrans();
        }
        return instance;
    }

    public void init() {
        ClssPassApi.Clss_CoreInit_MC();
        config = null;
        preProcInfo = null;
        transPath = 0;
        cardType = 0;
        trackNum = 0;
    }

    public int setConfigParam(Clss_MCAidParam config, Clss_PreProcInfo preProcInfo) {
        if (config == null || preProcInfo == null) {
            return ERR_PARAM;
        }
        this.config = config;
        this.preProcInfo = preProcInfo;
        put(0x9F01, config.acquierId);
        put(0x9F09, config.version);
        return 0;
    }

    public void setListener(EmvCallbackHandler listener) {
        this.listener = listener;
    }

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
        put(0x9F1B, amount(preProcInfo.ulTermFLmt));

        ByteArray outcome = new ByteArray();
        int ret = ClssPassApi.Clss_Proctrans_MC(outcome);
        result.value = ret;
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

    /** 1: the kernel runs with the terminal's mode settings; kept for the next tap. */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    /** The card type the kernel reported for the last tap. */
    public int getCardType() {
        return cardType;
    }

    /** 0x05 mag-stripe path (track data in 9F6B), 0x06 EMV path (tag 57). */
    public int getTransPath() {
        return transPath;
    }

    private static void put(int tag, byte[] value) {
        if (value != null) {
            ClssPassApi.Clss_SetTLVData_MC((short) tag, value, value.length);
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
