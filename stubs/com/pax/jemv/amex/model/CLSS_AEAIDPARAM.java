// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.amex.model.CLSS_AEAIDPARAM (native kernel on the device; no registry serves it).
// Public-field struct of the ExpressPay kernel AID parameters; arrays allocated up front.
package com.pax.jemv.amex.model;


public class CLSS_AEAIDPARAM {
    public long FloorLimit;
    public byte FloorLimitCheck;
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
    public byte[] TACDefault = new byte[5];
    public byte[] AcquierId = new byte[6];
    public byte[] dDOL = new byte[256];
    public byte[] tDOL = new byte[256];
    public byte[] Version = new byte[3];
    public byte ucAETermCap;
}
