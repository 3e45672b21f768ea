package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssquickpass.trans;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import com.pax.jemv.qpboc.model.Clss_PbocAidParam;
import com.pax.jemv.qpboc.api.ClssPbocApi;

import cipher.EntryResult;
import entrypoint.ContactlessEntry;
import listener.EmvCallbackHandler;

/**
 * Drives the qPBOC contactless kernel for one tap: loads the AID and transaction data, runs the
 * card interaction and keeps its outcome. The card's TLVs stay readable through the kernel API.
 */
public class QuickPassTrans {
    /** setConfigParam was given no parameters. */
    public static final int ERR_PARAM = -1;

    private static QuickPassTrans instance;

    private Clss_PbocAidParam config;
    private Clss_PreProcInfo preProcInfo;
    private EmvCallbackHandler listener;
    private int transPath;
    private int cardType;
    private int trackNum;

    public static synchronized QuickPassTrans getInstance() {
        if (instance == null) {
            instance = new QuickPassTrans();
        }
        return instance;
    }

    public void reset() {
        ClssPbocApi.Clss_CoreInit_Pboc();
        config = null;
        preProcInfo = null;
        transPath = 0;
        cardType = 0;
        trackNum = 0;
    }

    public int setConfigParam(Clss_PbocAidParam config, Clss_PreProcInfo preProcInfo) {
        if (config == null || preProcInfo == null) {
            return ERR_PARAM;
        }
        this.config = config;
        this.preProcInfo = preProcInfo;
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
        int ret = ClssPbocApi.Clss_Proctrans_Pboc(outcome);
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

    private static void put(int tag, byte[] value) {
        if (value != null) {
            ClssPbocApi.Clss_SetTLVData_Pboc((short) tag, value, value.length);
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
