// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.EReaderType (native on the device; no registry serves it).
// Compile and test aid only: the constant the code names.
package com.pax.dal.entity;


public enum EReaderType {
    DEFAULT((byte) 0);

    private final byte readerType;

    EReaderType(byte readerType) {
        this.readerType = readerType;
    }

    public byte getEReaderType() {
        return readerType;
    }
}
