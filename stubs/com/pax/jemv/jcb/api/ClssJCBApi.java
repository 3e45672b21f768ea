// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.jcb.api.ClssJCBApi (native kernel on the device; no registry serves it).
// The J/Speedy contactless kernel: a tap reads the card presented to StandInKernel; the TLVs the app sets are kept.
package com.pax.jemv.jcb.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssJCBApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_JCB() {
        return KERNEL.clear();
    }

    public static int Clss_SetTLVData_JCB(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static int Clss_Proctrans_JCB(ByteArray outcome) {
        return KERNEL.process(outcome);
    }

    public static int Clss_GetTLVDataList_JCB(byte[] tags, byte tagLen, int expectLen, ByteArray out) {
        return KERNEL.getList(tags, tagLen, expectLen, out);
    }
}
