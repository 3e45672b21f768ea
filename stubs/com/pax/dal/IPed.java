// Stand-in for the terminal vendor's SDK class com.pax.dal.IPed (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.exceptions.PedDevException;

public interface IPed {
    String getVersion() throws PedDevException;

    DUKPTResult calcDUKPTData(byte groupIndex, byte keyIndex, byte[] iv, byte[] data, byte mode) throws PedDevException;

    DUKPTResult getDUKPTMac(byte groupIndex, byte[] data, byte mode) throws PedDevException;

    void incDUKPTKsn(byte groupIndex) throws PedDevException;

    byte[] getDUKPTKsn(byte groupIndex) throws PedDevException;

    void writeTIK(byte groupIndex, byte srcKeyIndex, byte[] key, byte[] ksn, ECheckMode checkMode, byte[] checkBuf) throws PedDevException;
}
