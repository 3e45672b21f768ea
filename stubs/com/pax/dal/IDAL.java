// Stand-in for the terminal vendor's SDK class com.pax.dal.IDAL (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;

public interface IDAL {
    IPrinter getPrinter();

    IMag getMag();

    IPicc getPicc(EPiccType type);

    IIcc getIcc();

    ISys getSys();

    IPed getPed(EPedType type);
}
