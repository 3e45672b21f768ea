// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.entrypoint.api.ClssEntryApi (native kernel on the device; no registry serves it).
// The contactless entry point: selection reads the card presented to StandInKernel and gives its application (tag 4F).
package com.pax.jemv.entrypoint.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssEntryApi {
    private static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_Entry() {
        return KERNEL.clear();
    }

    /** Selects the card's application; selectedAid gets its AID (tag 4F). */
    public static int Clss_AppSlt_Entry(ByteArray selectedAid) {
        int ret = KERNEL.read();
        return ret != 0 ? ret : KERNEL.get(0x4F, selectedAid);
    }
}
