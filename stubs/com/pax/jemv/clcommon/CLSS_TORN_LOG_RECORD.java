// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.clcommon.CLSS_TORN_LOG_RECORD (native kernel on the device; no registry serves it).
// One torn-transaction log record; the app only passes the records on, so no field is kept.
package com.pax.jemv.clcommon;


public class CLSS_TORN_LOG_RECORD {
}
