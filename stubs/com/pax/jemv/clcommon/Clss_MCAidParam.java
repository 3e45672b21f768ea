// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.Clss_MCAidParam (native kernel on the device; no registry serves it).
// Public-field struct of the PayPass kernel AID parameters; arrays allocated up front.
package com.pax.jemv.clcommon;


public class Clss_MCAidParam {
    public long floorLimit;
    public long threshold;
    public short usUDOLLen;
    public byte[] uDOL = new byte[256];
    public byte targetPer;
    public byte maxTargetPer;
    public byte floorLimitCheck;
    public byte randTransSel;
    public byte velocityCheck;
    public byte[] tacDenial = new byte[5];
    public byte[] tacOnline = new byte[5];
    public byte[] tacDefault = new byte[5];
    public byte[] acquierId = new byte[6];
    public byte[] dDOL = new byte[256];
    public byte[] tDOL = new byte[256];
    public byte[] version = new byte[3];
    public byte forceOnline;
    public byte[] magAvn = new byte[3];
    public byte ucMagSupportFlg;
}
