// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.Clss_PreProcInfo (native kernel on the device; no registry serves it).
// Public-field struct: the pre-processing limits of one AID; the constructor keeps the fields the app reads.
package com.pax.jemv.clcommon;


public class Clss_PreProcInfo {
    public long ulTermFLmt;
    public long ulRdClssTxnLmt;
    public long ulRdClssFLmt;
    public byte ucKernType;
    public byte[] aucReaderTTQ;
    public byte ucRdClssTxnLmtFlg;
    public byte ucRdClssFLmtFlg;

    public Clss_PreProcInfo(long ulTermFLmt, long ulRdClssTxnLmt, long ulRdCVMLmt, long ulRdClssFLmt,
            byte[] aucAID, byte ucAidLen, byte ucKernType, byte ucCrypto17Flg, byte ucZeroAmtNoAllowed,
            byte ucStatusCheckFlg, byte[] aucReaderTTQ, byte ucTermFLmtFlg, byte ucRdClssTxnLmtFlg,
            byte ucRdCVMLmtFlg, byte ucRdClssFLmtFlg, byte[] aucRFU) {
        this.ulTermFLmt = ulTermFLmt;
        this.ulRdClssTxnLmt = ulRdClssTxnLmt;
        this.ulRdClssFLmt = ulRdClssFLmt;
        this.ucKernType = ucKernType;
        this.aucReaderTTQ = aucReaderTTQ;
        this.ucRdClssTxnLmtFlg = ucRdClssTxnLmtFlg;
        this.ucRdClssFLmtFlg = ucRdClssFLmtFlg;
    }
}
