package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssjspeedy;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import contactless.ContactlessData;
import com.pax.jemv.jcb.api.ClssJCBApi;

import cipher.EntryResult;
import entrypoint.ContactlessEntry;
import listener.EmvCallbackHandler;

/**
 * Drives the J/Speedy contactless kernel for one tap: loads the AID and transaction data, runs the
 * card interaction and keeps its outcome. The card's TLVs stay readable through the kernel API.
 */
public class JcbSpeedyTrans {
    /** setConfigParam was given no parameters. */
    public static final int ERR_PARAM = -1;

    private static JcbSpeedyTrans instance;

    private ContactlessData config;
    private Clss_PreProcInfo preProcInfo;
    private EmvCallbackHandler listener;
    private int transPath;
    private int cardType;
    private int trackNum;

    public static synchronized JcbSpeedyTrans getInstance() {
        if (instance == null) {
            instance = new JcbSpeedyTrans();
        }
        return instance;
    }

    public void reset() {
        ClssJCBApi.Clss_CoreInit_JCB();
        config = null;
        preProcInfo = null;
        transPath = 0;
        cardType = 0;
        trackNum = 0;
    }

    public int setConfigParam(ContactlessData config, Clss_PreProcInfo preProcInfo) {
        if (config == null || preProcInfo == null) {
            return ERR_PARAM;
        }
        this.config = config;
        this.preProcInfo = preProcInfo;
        put(0x9F01, config.acquirerId);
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
        int ret = ClssJCBApi.Clss_Proctrans_JCB(outcome);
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

    /** The card type the kernel reported for the last tap. */
    public int getCardType() {
        return cardType;
    }

    private static void put(int tag, byte[] value) {
        if (value != null) {
            ClssJCBApi.Clss_SetTLVData_JCB((short) tag, value, value.length);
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
