// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.qpboc.api.ClssPbocApi (native kernel on the device; no registry serves it).
// The qPBOC contactless kernel: a tap reads the card presented to StandInKernel; the TLVs the app sets are kept.
package com.pax.jemv.qpboc.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssPbocApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_Pboc() {
        return KERNEL.clear();
    }

    public static int Clss_SetTLVData_Pboc(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static int Clss_Proctrans_Pboc(ByteArray outcome) {
        return KERNEL.process(outcome);
    }

    public static int Clss_GetTLVData_Pboc(short tag, ByteArray out) {
        return KERNEL.get(tag, out);
    }
}
