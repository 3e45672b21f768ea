/*
 * Keeps one lazily created qPBOC driver; reset reruns the base init, and the three hooks forward
 * straight to ClssPbocApi.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssquickpass.trans;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.qpboc.model.Clss_PbocAidParam;
import com.pax.jemv.qpboc.api.ClssPbocApi;

import entrypoint.ContactlessKernel;

/**
 * Drives the qPBOC contactless kernel for one tap (the steps are ContactlessKernel's); it takes no
 * tags from its AID parameters.
 */
public class QuickPassTrans extends ContactlessKernel<Clss_PbocAidParam> {
    private static QuickPassTrans instance;

    /**
     * Synchronized lazy creation, so all callers share one driver and whatever kernel state it
     * holds.
     */
    public static synchronized QuickPassTrans getInstance() {
        if (instance == null) {
            instance = new QuickPassTrans();
        }
        return instance;
    }

    public void reset() {
        init();
    }

    @Override
    protected void coreInit() {
        ClssPbocApi.Clss_CoreInit_Pboc();
    }

    @Override
    protected void setTlvData(short tag, byte[] value, int length) {
        ClssPbocApi.Clss_SetTLVData_Pboc(tag, value, length);
    }

    @Override
    protected int procTrans(ByteArray outcome) {
        // Returns the kernel's status code as is; the kernel itself fills the outcome array.
        return ClssPbocApi.Clss_Proctrans_Pboc(outcome);
    }
}
