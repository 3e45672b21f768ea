// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.EBeepMode (native on the device; no registry serves it).
// Compile and test aid only: the constants the code names.
package com.pax.dal.entity;


public enum EBeepMode {
    FREQUENCE_LEVEL_3, FREQUENCE_LEVEL_4, FREQUENCE_LEVEL_5, FREQUENCE_LEVEL_6
}
