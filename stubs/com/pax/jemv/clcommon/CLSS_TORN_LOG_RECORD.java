// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.CLSS_TORN_LOG_RECORD (native kernel on the device; no registry serves it).
// Public-field struct: one torn-transaction log record.
package com.pax.jemv.clcommon;


public class CLSS_TORN_LOG_RECORD {
    public byte[] aucPAN = new byte[10];
    public byte ucPANLen;
    public byte[] aucTornData = new byte[1024];
    public int unTornDataLen;
}
