// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.Clss_TransParam (native kernel on the device; no registry serves it).
// Public-field struct: amount, number, type, date and time of one transaction.
package com.pax.jemv.clcommon;


public class Clss_TransParam {
    public long ulAmntAuth;
    public long ulAmntOther;
    public long ulTransNo;
    public byte ucTransType;
    public byte[] aucTransDate = new byte[3];
    public byte[] aucTransTime = new byte[3];
}
