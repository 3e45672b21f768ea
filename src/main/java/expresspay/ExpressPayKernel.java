/*
 * Singleton ExpressPay kernel that plugs the AE API calls into ContactlessKernel's hooks. When
 * parameters load, it sets the acquirer id, version and terminal-capability tags from its AID
 * parameters. expressProcess is passProcess under another name.
 */
package expresspay;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.amex.model.CLSS_AEAIDPARAM;
import com.pax.jemv.amex.api.ClssAmexApi;

import cipher.EntryResult;
import entrypoint.ContactlessKernel;

/**
 * Drives the ExpressPay contactless kernel for one tap (the steps are ContactlessKernel's).
 */
public class ExpressPayKernel extends ContactlessKernel<CLSS_AEAIDPARAM> {
    private static ExpressPayKernel instance;

    public static synchronized ExpressPayKernel getInstance() {
        if (instance == null) {
            instance = new ExpressPayKernel();
        }
        return instance;
    }

    @Override
    protected void loadConfig(CLSS_AEAIDPARAM config, Clss_PreProcInfo preProcInfo) {
        put(0x9F01, config.AcquierId);
        put(0x9F09, config.Version);
        put(0x9F6D, new byte[] { config.ucAETermCap });
    }

    public int expressProcess(EntryResult result) {
        return passProcess(result);
    }

    /** Ends the tap and forgets its outcome. */
    public void close() {
        // Clears only config and preProcInfo, so a later expressProcess returns ERR_PARAM until
        // setConfigParam runs again; the last tap's path, card type and track stay readable until
        // init.
        config = null;
        preProcInfo = null;
    }

    @Override
    protected void coreInit() {
        ClssAmexApi.Clss_CoreInit_AE();
    }

    @Override
    protected void setTlvData(short tag, byte[] value, int length) {
        ClssAmexApi.Clss_SetTLVData_AE(tag, value, length);
    }

    @Override
    protected int procTrans(ByteArray outcome) {
        return ClssAmexApi.Clss_Proctrans_AE(outcome);
    }
}
