// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.paypass.api.ClssPassApi (native kernel on the device; no registry serves it).
// The PayPass contactless kernel: card TLVs and step outcomes come from KERNEL, which a test fills.
package com.pax.jemv.paypass.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssPassApi {
    /** The card and outcomes a test hands to this kernel stand-in. */
    public static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_MC() {
        KERNEL.clear();
        return 0;
    }

    public static int Clss_SetTLVData_MC(short tag, byte[] data, int dataLen) {
        KERNEL.put(tag, data, dataLen);
        return 0;
    }

    /** Runs the card interaction; outcome gets {transPath, cardType, trackNum}. */
    public static int Clss_Proctrans_MC(ByteArray outcome) {
        int ret = KERNEL.step();
        StandInKernel.Outcome last = KERNEL.last();
        if (last != null) {
            outcome.data[0] = (byte) last.transPath;
            outcome.data[1] = (byte) last.cardType;
            outcome.data[2] = (byte) last.trackNum;
            outcome.length = 3;
        }
        return ret;
    }

    public static int Clss_GetTLVDataList_MC(byte[] tags, byte tagLen, int expectLen, ByteArray out) {
        return KERNEL.getList(tags, tagLen, expectLen, out);
    }
}
