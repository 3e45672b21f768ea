// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.PiccCardInfo (native on the device; no registry serves it).
// Compile and test aid only: a plain holder.
package com.pax.dal.entity;


public class PiccCardInfo {
    private byte[] serialInfo;

    public PiccCardInfo(byte[] serialInfo) {
        this.serialInfo = serialInfo;
    }
}
