// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.EMV_APPLIST (native kernel on the device; no registry serves it).
// Public-field struct of one terminal application (AID) entry.
package com.pax.jemv.clcommon;


public class EMV_APPLIST {
    public byte[] appName = new byte[33];
    public byte[] aid = new byte[17];
    public byte aidLen;
    public byte selFlag;
    public byte priority;
    public long floorLimit;
    public byte floorLimitCheck;
    public long threshold;
    public byte targetPer;
    public byte maxTargetPer;
    public byte randTransSel;
    public byte velocityCheck;
    public byte[] tacDenial = new byte[5];
    public byte[] tacOnline = new byte[5];
    public byte[] tacDefault = new byte[5];
    public byte[] acquierId = new byte[6];
    public byte[] dDOL = new byte[256];
    public byte[] tDOL = new byte[256];
    public byte[] version = new byte[3];
    public byte[] riskManData = new byte[10];
}
