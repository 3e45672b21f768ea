// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.ByteArray (native kernel on the device; no registry serves it).
// A plain buffer struct; data is allocated up front as the callers copy into it.
package com.pax.jemv.clcommon;


public class ByteArray {
    public byte[] data;
    public int length;

    public ByteArray() {
        data = new byte[1024];
        length = 0;
    }
}
