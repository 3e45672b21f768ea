// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.Clss_VisaAidParam (native kernel on the device; no registry serves it).
// Public-field struct of the payWave kernel AID parameters.
package com.pax.jemv.clcommon;


public class Clss_VisaAidParam {
    public long ulTermFLmt;
    public byte ucDomesticOnly;
    public byte ucCvmReqNum;
    public byte[] aucCvmReq = new byte[5];
    public byte ucEnDDAVerNo;
}
