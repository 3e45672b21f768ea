/*
 * Keeps one lazily created J/Speedy driver and fills in the base kernel's hooks by forwarding core
 * init, TLV setting and transaction processing to ClssJCBApi.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssjspeedy;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import contactless.ContactlessData;
import com.pax.jemv.jcb.api.ClssJCBApi;

import entrypoint.ContactlessKernel;

/**
 * Drives the J/Speedy contactless kernel for one tap (the steps are ContactlessKernel's).
 */
public class JcbSpeedyTrans extends ContactlessKernel<ContactlessData> {
    private static JcbSpeedyTrans instance;

    /**
     * Synchronized on the class, so concurrent first calls cannot build two instances; every
     * caller shares the one driver.
     */
    public static synchronized JcbSpeedyTrans getInstance() {
        if (instance == null) {
            instance = new JcbSpeedyTrans();
        }
        return instance;
    }

    public void reset() {
        init();
    }

    @Override
    protected void loadConfig(ContactlessData config, Clss_PreProcInfo preProcInfo) {
        // The acquirer identifier from the configuration goes under EMV tag 9F01 before the tap is
        // processed.
        put(0x9F01, config.acquirerId);
    }

    @Override
    protected void coreInit() {
        ClssJCBApi.Clss_CoreInit_JCB();
    }

    @Override
    protected void setTlvData(short tag, byte[] value, int length) {
        ClssJCBApi.Clss_SetTLVData_JCB(tag, value, length);
    }

    @Override
    protected int procTrans(ByteArray outcome) {
        return ClssJCBApi.Clss_Proctrans_JCB(outcome);
    }
}
