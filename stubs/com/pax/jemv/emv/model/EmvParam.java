// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.model.EmvParam (native kernel on the device; no registry serves it).
// Public-field struct of the terminal parameters of the contact kernel.
package com.pax.jemv.emv.model;


public class EmvParam {
    public byte[] merchCateCode = new byte[2];
    public byte[] merchId = new byte[15];
    public byte[] termId = new byte[8];
    public byte terminalType;
    public byte[] capability = new byte[3];
    public byte[] exCapability = new byte[5];
    public byte transCurrExp;
    public byte referCurrExp;
    public byte[] referCurrCode = new byte[2];
    public byte[] countryCode = new byte[2];
    public byte[] transCurrCode = new byte[2];
    public int referCurrCon;
    public byte transType;
    public byte forceOnline;
    public byte getDataPIN;
    public byte surportPSESel;
}
