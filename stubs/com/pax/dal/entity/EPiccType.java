// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.EPiccType (native on the device; no registry serves it).
// Compile and test aid only: the constants the code names.
package com.pax.dal.entity;


public enum EPiccType {
    INTERNAL
}
