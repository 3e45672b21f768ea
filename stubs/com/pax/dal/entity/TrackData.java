// Stand-in for the terminal vendor's SDK class com.pax.dal.entity.TrackData (native on the device; no registry serves it).
// Compile and test aid only: a plain holder; a test fills it.
package com.pax.dal.entity;


public class TrackData {
    private int resultCode;
    private String track2;

    public TrackData(int resultCode, String track2) {
        this.resultCode = resultCode;
        this.track2 = track2;
    }

    /** Bit 0x02 set: track 2 was read. */
    public int getResultCode() {
        return resultCode;
    }

    public String getTrack2() {
        return track2;
    }
}
