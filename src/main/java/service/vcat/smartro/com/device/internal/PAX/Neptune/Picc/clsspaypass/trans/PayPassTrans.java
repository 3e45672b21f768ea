/*
 * Keeps one lazily created PayPass driver, hands the kernel the acquirer id and the application
 * version from the MC AID parameters, and forwards core init, TLV setting and transaction
 * processing to ClssPassApi.
 */
package service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clsspaypass.trans;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_MCAidParam;
import com.pax.jemv.paypass.api.ClssPassApi;

import entrypoint.ContactlessKernel;

/**
 * Drives the PayPass contactless kernel for one tap (the steps are ContactlessKernel's).
 */
public class PayPassTrans extends ContactlessKernel<Clss_MCAidParam> {
    private static PayPassTrans instance;

    private byte mode;

    /**
     * The class lock stops concurrent first calls from building two instances, so every later
     * caller shares one driver and its mode field.
     */
    public static synchronized PayPassTrans getInstance() {
        if (instance == null) {
            instance = new PayPassTrans();
        }
        return instance;
    }

    @Override
    protected void loadConfig(Clss_MCAidParam config, Clss_PreProcInfo preProcInfo) {
        put(0x9F01, config.acquierId);
        // EMV tag 9F09 carries the application version number from the same parameters.
        put(0x9F09, config.version);
    }

    /** 1: the kernel runs with the terminal's mode settings; kept for the next tap. */
    public void setMode(byte mode) {
        this.mode = mode;
    }

    @Override
    protected void coreInit() {
        ClssPassApi.Clss_CoreInit_MC();
    }

    @Override
    protected void setTlvData(short tag, byte[] value, int length) {
        ClssPassApi.Clss_SetTLVData_MC(tag, value, length);
    }

    @Override
    protected int procTrans(ByteArray outcome) {
        return ClssPassApi.Clss_Proctrans_MC(outcome);
    }
}
