// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.paywave.api.ClssWaveApi (native kernel on the device; no registry serves it).
// The payWave contactless kernel: a tap reads the card presented to StandInKernel; the TLVs the app sets are kept.
package com.pax.jemv.paywave.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssWaveApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_Wave() {
        return KERNEL.clear();
    }

    public static int Clss_SetTLVData_Wave(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static int Clss_Proctrans_Wave(ByteArray outcome) {
        return KERNEL.process(outcome);
    }

    public static int Clss_GetTLVData_Wave(short tag, ByteArray out) {
        return KERNEL.get(tag, out);
    }
}
