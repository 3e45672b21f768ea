// Stand-in for the terminal vendor's SDK class com.pax.neptunelite.api.NeptuneLiteUser (native on the device; no registry serves it).
// Compile and test aid only: the DAL a test hands to setDal() is what getDal() returns.
package com.pax.neptunelite.api;


import android.content.Context;

import com.pax.dal.IDAL;

public class NeptuneLiteUser {
    private static final NeptuneLiteUser INSTANCE = new NeptuneLiteUser();
    private static volatile IDAL dal;

    public static NeptuneLiteUser getInstance() {
        return INSTANCE;
    }

    /** Test hook: the device abstraction the stand-in hands out. */
    public static void setDal(IDAL value) {
        dal = value;
    }

    public IDAL getDal(Context context) throws Exception {
        if (dal == null) {
            throw new Exception("no terminal DAL on this device");
        }
        return dal;
    }
}
