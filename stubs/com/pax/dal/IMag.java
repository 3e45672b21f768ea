// Stand-in for the terminal vendor's SDK class com.pax.dal.IMag (native on the device; no registry serves it).
// Compile and test aid only: an interface; a test implements it.
package com.pax.dal;


import com.pax.dal.entity.TrackData;

public interface IMag {
    void open();

    void close();

    boolean isSwiped();

    TrackData read();
}
