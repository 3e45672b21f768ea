// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.device.IDevice (native kernel on the device; no registry serves it).
// The bridge the kernels use to reach the terminal (random, clock, serial).
package com.pax.jemv.device;


public interface IDevice {
    void getRand(byte[] buffer, int length);

    /** 7 bytes: [0] century, [1..3] YYMMDD, [4..6] hhmmss, BCD. */
    void getTime(byte[] buffer);

    void readSN(byte[] buffer);
}
