// Stand-in for the terminal vendor's SDK class com.pax.dal.IIcc (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


public interface IIcc {
    /** True while a card sits in the slot. */
    boolean detect(byte slot);
}
