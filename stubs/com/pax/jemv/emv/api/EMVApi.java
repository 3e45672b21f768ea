// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.api.EMVApi (native kernel on the device; no registry serves it).
// The contact EMV kernel: TLVs, CAPKs and apps are kept as given; the card steps
// (select, read, authenticate, start) answer with the outcomes a test queues on KERNEL.
package com.pax.jemv.emv.api;


import com.pax.jemv.clcommon.ACType;
import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.EMV_APPLIST;
import com.pax.jemv.clcommon.EMV_CAPK;
import com.pax.jemv.clcommon.StandInKernel;
import com.pax.jemv.emv.model.EmvMCKParam;
import com.pax.jemv.emv.model.EmvParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EMVApi {
    /** The card data and step outcomes a test hands to this stand-in. */
    public static final StandInKernel KERNEL = new StandInKernel();

    private static final List<EMV_CAPK> capks = new ArrayList<>();
    private static final List<EMV_APPLIST> apps = new ArrayList<>();
    private static EmvParam param = new EmvParam();
    private static EmvMCKParam mckParam = new EmvMCKParam();

    public static synchronized int EMVCoreInit() {
        KERNEL.clear();
        capks.clear();
        apps.clear();
        return 0;
    }

    public static int EMVGetTLVData(short tag, ByteArray out) {
        return KERNEL.get(tag, out);
    }

    public static int EMVSetTLVData(short tag, byte[] data, int dataLen) {
        return KERNEL.set(tag, data, dataLen);
    }

    public static synchronized int EMVAddCAPK(EMV_CAPK capk) {
        EMVDelCAPK(capk.keyID, capk.rID);
        capks.add(capk);
        return 0;
    }

    public static synchronized int EMVDelCAPK(byte keyID, byte[] rid) {
        for (int i = 0; i < capks.size(); i++) {
            EMV_CAPK capk = capks.get(i);
            if (capk.keyID == keyID && Arrays.equals(Arrays.copyOf(capk.rID, 5), Arrays.copyOf(rid, 5))) {
                capks.remove(i);
                return 0;
            }
        }
        return StandInKernel.NO_DATA;
    }

    public static synchronized int EMVAddApp(EMV_APPLIST app) {
        apps.add(app);
        return 0;
    }

    public static synchronized int EMVGetApp(int index, EMV_APPLIST out) {
        if (index < 0 || index >= apps.size()) {
            return StandInKernel.NO_DATA;
        }
        EMV_APPLIST app = apps.get(index);
        out.appName = app.appName;
        out.aid = app.aid;
        out.aidLen = app.aidLen;
        out.selFlag = app.selFlag;
        out.priority = app.priority;
        out.floorLimit = app.floorLimit;
        out.floorLimitCheck = app.floorLimitCheck;
        out.threshold = app.threshold;
        out.targetPer = app.targetPer;
        out.maxTargetPer = app.maxTargetPer;
        out.randTransSel = app.randTransSel;
        out.velocityCheck = app.velocityCheck;
        out.tacDenial = app.tacDenial;
        out.tacOnline = app.tacOnline;
        out.tacDefault = app.tacDefault;
        out.acquierId = app.acquierId;
        out.dDOL = app.dDOL;
        out.tDOL = app.tDOL;
        out.version = app.version;
        out.riskManData = app.riskManData;
        return 0;
    }

    public static synchronized int EMVDelAllApp() {
        apps.clear();
        return 0;
    }

    public static int EMVAppSelect(int slot, long transNo) {
        return KERNEL.step();
    }

    public static int EMVReadAppData() {
        return KERNEL.step();
    }

    public static int EMVCardAuth() {
        return KERNEL.step();
    }

    /** The stand-in keeps no debug trace. */
    public static int EMVGetDebugInfo(int context, byte[] info) {
        return 0;
    }

    /** Runs the transaction; acType gets the cryptogram type of the queued outcome (its cardType). */
    public static int EMVStartTrans(long authAmt, long cashBackAmt, ACType acType) {
        int ret = KERNEL.step();
        StandInKernel.Outcome last = KERNEL.last();
        if (last != null) {
            acType.type = last.cardType;
        }
        return ret;
    }

    public static int EMVClearTransLog() {
        return 0;
    }

    public static synchronized int EMVSetParameter(EmvParam value) {
        param = value;
        return 0;
    }

    public static synchronized int EMVGetMCKParam(EmvMCKParam out) {
        out.ucBypassPin = mckParam.ucBypassPin;
        out.ucBatchCapture = mckParam.ucBatchCapture;
        if (mckParam.extmParam != null) {
            out.extmParam = mckParam.extmParam;
        }
        return 0;
    }

    public static synchronized int EMVSetMCKParam(EmvMCKParam value) {
        mckParam = value;
        return 0;
    }

    public static int EMVSetPCIModeParam(byte ucPciMode, byte[] pinLens, long timeoutMs) {
        return 0;
    }
}
