// Stand-in for the terminal vendor's SDK class com.pax.dal.IPicc (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.PiccCardInfo;

public interface IPicc {
    void open();

    void close();

    /** The card in the field, or null. */
    PiccCardInfo detect(EDetectMode mode);
}
