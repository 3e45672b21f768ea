// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.amex.api.ClssAmexApi (native kernel on the device; no registry serves it).
// The ExpressPay contactless kernel: a tap reads the card presented to StandInKernel; the TLVs the app sets are kept.
package com.pax.jemv.amex.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssAmexApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_AE() {
        return KERNEL.clear();
    }

    public static int Clss_SetTLVData_AE(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static int Clss_Proctrans_AE(ByteArray outcome) {
        return KERNEL.process(outcome);
    }

    public static int Clss_GetTLVData_AE(short tag, ByteArray out) {
        return KERNEL.get(tag, out);
    }

    /** Track data mapped from the card records; track 2 is tag 57. */
    public static int Clss_nGetTrackMapData_AE(byte track, ByteArray out) {
        return KERNEL.get(track == 2 ? 0x57 : 0x56, out);
    }
}
