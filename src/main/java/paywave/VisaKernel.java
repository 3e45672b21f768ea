/*
 * Singleton payWave kernel that plugs the Wave API calls into ContactlessKernel's hooks. Its only
 * own tag is 9F66, which it takes from the pre-processing entry's reader TTQ rather than from the
 * AID parameters.
 */
package paywave;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_VisaAidParam;
import com.pax.jemv.paywave.api.ClssWaveApi;

import entrypoint.ContactlessKernel;

/**
 * Drives the payWave contactless kernel for one tap (the steps are ContactlessKernel's).
 */
public class VisaKernel extends ContactlessKernel<Clss_VisaAidParam> {
    private static VisaKernel instance;

    public static synchronized VisaKernel getInstance() {
        if (instance == null) {
            instance = new VisaKernel();
        }
        return instance;
    }

    @Override
    protected void loadConfig(Clss_VisaAidParam config, Clss_PreProcInfo preProcInfo) {
        // A null TTQ is skipped by put, and 9F66 is then not set.
        put(0x9F66, preProcInfo.aucReaderTTQ);
    }

    @Override
    protected void coreInit() {
        ClssWaveApi.Clss_CoreInit_Wave();
    }

    @Override
    protected void setTlvData(short tag, byte[] value, int length) {
        ClssWaveApi.Clss_SetTLVData_Wave(tag, value, length);
    }

    @Override
    protected int procTrans(ByteArray outcome) {
        return ClssWaveApi.Clss_Proctrans_Wave(outcome);
    }
}
