// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.Clss_PreProcInfo (native kernel on the device; no registry serves it).
// Public-field struct: the pre-processing limits of one AID.
package com.pax.jemv.clcommon;


public class Clss_PreProcInfo {
    public long ulTermFLmt;
    public long ulRdClssTxnLmt;
    public long ulRdCVMLmt;
    public long ulRdClssFLmt;
    public byte[] aucAID;
    public byte ucAidLen;
    public byte ucKernType;
    public byte ucCrypto17Flg;
    public byte ucZeroAmtNoAllowed;
    public byte ucStatusCheckFlg;
    public byte[] aucReaderTTQ;
    public byte ucTermFLmtFlg;
    public byte ucRdClssTxnLmtFlg;
    public byte ucRdCVMLmtFlg;
    public byte ucRdClssFLmtFlg;
    public byte[] aucRFU;

    public Clss_PreProcInfo(long ulTermFLmt, long ulRdClssTxnLmt, long ulRdCVMLmt, long ulRdClssFLmt,
            byte[] aucAID, byte ucAidLen, byte ucKernType, byte ucCrypto17Flg, byte ucZeroAmtNoAllowed,
            byte ucStatusCheckFlg, byte[] aucReaderTTQ, byte ucTermFLmtFlg, byte ucRdClssTxnLmtFlg,
            byte ucRdCVMLmtFlg, byte ucRdClssFLmtFlg, byte[] aucRFU) {
        this.ulTermFLmt = ulTermFLmt;
        this.ulRdClssTxnLmt = ulRdClssTxnLmt;
        this.ulRdCVMLmt = ulRdCVMLmt;
        this.ulRdClssFLmt = ulRdClssFLmt;
        this.aucAID = aucAID;
        this.ucAidLen = ucAidLen;
        this.ucKernType = ucKernType;
        this.ucCrypto17Flg = ucCrypto17Flg;
        this.ucZeroAmtNoAllowed = ucZeroAmtNoAllowed;
        this.ucStatusCheckFlg = ucStatusCheckFlg;
        this.aucReaderTTQ = aucReaderTTQ;
        this.ucTermFLmtFlg = ucTermFLmtFlg;
        this.ucRdClssTxnLmtFlg = ucRdClssTxnLmtFlg;
        this.ucRdCVMLmtFlg = ucRdCVMLmtFlg;
        this.ucRdClssFLmtFlg = ucRdClssFLmtFlg;
        this.aucRFU = aucRFU;
    }
}
