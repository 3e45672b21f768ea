// Stand-in for the terminal vendor's SDK class com.pax.dal.ISys (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ETermInfoKey;

import java.util.Map;

public interface ISys {
    void writeCSN(String csn);

    Map<ETermInfoKey, String> getTermInfo();

    void beep(EBeepMode mode, int milliseconds);
}
