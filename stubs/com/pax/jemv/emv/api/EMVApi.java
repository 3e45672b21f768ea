// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.emv.api.EMVApi (native kernel on the device; no registry serves it).
// The contact EMV kernel: TLVs, CAPKs and apps are kept as given; the card steps (select, read, authenticate,
// start) read the card presented to StandInKernel, and the terminal's tags come from the parameters the app sets.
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
    /** Result of the selection when no app added matches the card's application. */
    private static final int NO_APP = -3;

    private static final StandInKernel KERNEL = new StandInKernel();

    private static final List<EMV_CAPK> capks = new ArrayList<>();
    private static final List<EMV_APPLIST> apps = new ArrayList<>();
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

    /** Selects the card's application (4F) among the apps added, for transaction transNo (9F41). */
    public static synchronized int EMVAppSelect(int slot, long transNo) {
        ByteArray aid = new ByteArray();
        int ret = KERNEL.read();
        if (ret != 0 || KERNEL.get(0x4F, aid) != 0) {
            return ret != 0 ? ret : NO_APP;
        }
        KERNEL.set(0x9F41, StandInKernel.bcd(transNo, 2), 2);
        for (EMV_APPLIST app : apps) {
            if (app.aidLen <= aid.length && Arrays.equals(Arrays.copyOf(app.aid, app.aidLen), Arrays.copyOf(aid.data, app.aidLen))) {
                return 0;
            }
        }
        return NO_APP;
    }

    /** The card's records: read again from the card, which must still be there. */
    public static int EMVReadAppData() {
        return KERNEL.read();
    }

    public static int EMVCardAuth() {
        return KERNEL.read();
    }

    /** The stand-in keeps no debug trace. */
    public static int EMVGetDebugInfo(int context, byte[] info) {
        return 0;
    }

    /** Runs the transaction for the amount (9F02); acType gets the cryptogram type the card's 9F27 names (0 AAC, 1 TC, 2 ARQC). */
    public static int EMVStartTrans(long authAmt, long cashBackAmt, ACType acType) {
        KERNEL.set(0x9F02, StandInKernel.bcd(authAmt, 6), 6);
        ByteArray cid = new ByteArray();
        int ret = KERNEL.read();
        if (ret == 0 && KERNEL.get(0x9F27, cid) == 0) {
            acType.type = (cid.data[0] & 0xC0) >> 6;
        }
        return ret;
    }

    public static int EMVClearTransLog() {
        return 0;
    }

    /** The terminal's capabilities (9F33), type (9F35) and transaction type (9C). */
    public static int EMVSetParameter(EmvParam value) {
        KERNEL.set(0x9F33, value.capability, 3);
        KERNEL.set(0x9F35, new byte[] {value.terminalType}, 1);
        return KERNEL.set(0x9C, new byte[] {value.transType}, 1);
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
