// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.PiccCardInfo (native on the device; no registry serves it).
// Compile and test aid only: the card found in the field; the app only tests whether there is one.
package com.pax.dal.entity;


public class PiccCardInfo {
}
