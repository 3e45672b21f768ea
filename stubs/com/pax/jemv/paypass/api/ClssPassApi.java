// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.paypass.api.ClssPassApi (native kernel on the device; no registry serves it).
// The PayPass contactless kernel: a tap reads the card presented to StandInKernel; the TLVs the app sets are kept.
package com.pax.jemv.paypass.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssPassApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_MC() {
        return KERNEL.clear();
    }

    public static int Clss_SetTLVData_MC(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static int Clss_Proctrans_MC(ByteArray outcome) {
        return KERNEL.process(outcome);
    }

    public static int Clss_GetTLVDataList_MC(byte[] tags, byte tagLen, int expectLen, ByteArray out) {
        return KERNEL.getList(tags, tagLen, expectLen, out);
    }
}
