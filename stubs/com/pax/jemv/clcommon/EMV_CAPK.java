// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.EMV_CAPK (native kernel on the device; no registry serves it).
// Public-field struct of a CA public key; arrays allocated up front.
package com.pax.jemv.clcommon;


public class EMV_CAPK {
    public byte[] rID = new byte[5];
    public byte keyID;
    public byte hashInd;
    public byte arithInd;
    public byte[] modul = new byte[248];
    public short modulLen;
    public byte[] exponent = new byte[3];
    public byte exponentLen;
    public byte[] expDate = new byte[3];
    public byte[] checkSum = new byte[20];
}
