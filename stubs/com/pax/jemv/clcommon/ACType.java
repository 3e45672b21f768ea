// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.ACType (native kernel on the device; no registry serves it).
// Public-field struct: the cryptogram type the kernel asked for.
package com.pax.jemv.clcommon;


public class ACType {
    public int type;
}
