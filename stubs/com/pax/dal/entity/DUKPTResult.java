// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.DUKPTResult (native on the device; no registry serves it).
// Compile and test aid only: a plain holder.
package com.pax.dal.entity;


public class DUKPTResult {
    private byte[] result;
    private byte[] ksn;

    public byte[] getResult() {
        return result;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }

    public byte[] getKsn() {
        return ksn;
    }

    public void setKsn(byte[] ksn) {
        this.ksn = ksn;
    }
}
