// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.amex.api.ClssAmexApi (native kernel on the device; no registry serves it).
// The ExpressPay contactless kernel: card TLVs and step outcomes come from KERNEL, which a test fills.
package com.pax.jemv.amex.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssAmexApi {
    /** The card and outcomes a test hands to this kernel stand-in. */
    public static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_AE() {
        KERNEL.clear();
        return 0;
    }

    public static int Clss_SetTLVData_AE(short tag, byte[] data, int dataLen) {
        KERNEL.put(tag, data, dataLen);
        return 0;
    }

    /** Runs the card interaction; outcome gets {transPath, cardType, trackNum}. */
    public static int Clss_Proctrans_AE(ByteArray outcome) {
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

    public static int Clss_GetTLVData_AE(short tag, ByteArray out) {
        return KERNEL.get(tag, out);
    }

    /** Track data mapped from the card records; track 2 is tag 57. */
    public static int Clss_nGetTrackMapData_AE(byte track, ByteArray out) {
        return KERNEL.get(track == 2 ? 0x57 : 0x56, out);
    }
}
