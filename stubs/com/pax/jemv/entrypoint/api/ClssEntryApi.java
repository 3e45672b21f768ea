// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.entrypoint.api.ClssEntryApi (native kernel on the device; no registry serves it).
// The contactless entry point: the selected application comes from KERNEL (tag 4F of the card), which a test fills.
package com.pax.jemv.entrypoint.api;


import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.StandInKernel;

public class ClssEntryApi {
    /** The card and outcomes a test hands to this stand-in. */
    public static final StandInKernel KERNEL = new StandInKernel();

    public static int Clss_CoreInit_Entry() {
        return KERNEL.clear();
    }

    /** Selects the card's application; selectedAid gets its AID (tag 4F). */
    public static int Clss_AppSlt_Entry(ByteArray selectedAid) {
        int ret = KERNEL.step();
        if (ret != 0) {
            return ret;
        }
        return KERNEL.get(0x4F, selectedAid);
    }
}
