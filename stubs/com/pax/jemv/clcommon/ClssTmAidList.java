// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.ClssTmAidList (native kernel on the device; no registry serves it).
// Public-field struct: one AID of the entry point list.
package com.pax.jemv.clcommon;


public class ClssTmAidList {
    public byte ucAidLen;
    public byte[] aucAID;
    public byte ucSelFlg;
    public byte ucKernType;

    public ClssTmAidList(byte ucAidLen, byte[] aucAID, byte ucSelFlg, byte ucKernType) {
        this.ucAidLen = ucAidLen;
        this.aucAID = aucAID;
        this.ucSelFlg = ucSelFlg;
        this.ucKernType = ucKernType;
    }
}
