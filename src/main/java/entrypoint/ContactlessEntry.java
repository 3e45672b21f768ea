/*
 * Holds one shared entry point whose steps must run in order. init resets the vendor entry core
 * and clears every table, and setConfigParam stores the AID and pre-processing tables.
 * preEntryProcess keeps the transaction and marks which pre-processing entries its amount allows.
 * entryProcess has the vendor API select the card's application and looks up its kernel type. A
 * step called before the one it depends on returns ERR_NOT_CONFIGURED, and the kernels later read
 * the kept transaction through getTransParam.
 */
package entrypoint;

import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.ClssTmAidList;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import com.pax.jemv.entrypoint.api.ClssEntryApi;

/**
 * Contactless entry point: keeps the AID and pre-processing tables, checks the amount against the
 * reader limits, selects the card's application and tells which kernel takes it
 * (1 JCB, 2 MC, 3 VISA, 4 PBOC, 5 AE).
 */
public class ContactlessEntry {
    /** No AID of the table may take this amount. */
    public static final int ERR_AMOUNT_OVER_LIMIT = -20;
    /** The card's application matches no AID of the table. */
    public static final int ERR_NO_MATCHING_AID = -21;
    /** A step was called before its tables were set. */
    public static final int ERR_NOT_CONFIGURED = -22;

    public static class KernelInfo {
        /**
         * Stays -1 until entryProcess finds a match; entryProcess starts a fresh KernelInfo each
         * time, so a failed selection leaves -1.
         */
        public int kernelType = -1;
    }

    private static ContactlessEntry instance;

    private boolean checkLimits;
    private ClssTmAidList[] aidList;
    private Clss_PreProcInfo[] preProcInfos;
    /**
     * Parallel to preProcInfos by index; null until preEntryProcess runs.
     */
    private boolean[] allowed;
    private Clss_TransParam transParam;
    private KernelInfo kernelInfo = new KernelInfo();

    public static synchronized ContactlessEntry getInstance() {
        if (instance == null) {
            instance = new ContactlessEntry();
        }
        return instance;
    }

    public void init() {
        ClssEntryApi.Clss_CoreInit_Entry();
        aidList = null;
        preProcInfos = null;
        allowed = null;
        transParam = null;
        kernelInfo = new KernelInfo();
    }

    public int setConfigParam(byte options, boolean checkLimits, ClssTmAidList[] aidList, Clss_PreProcInfo[] preProcInfos) {
        // Both tables must be given; on failure the earlier tables and limit setting stay as they
        // were.
        if (aidList == null || preProcInfos == null) {
            return ERR_NOT_CONFIGURED;
        }
        this.checkLimits = checkLimits;
        this.aidList = aidList;
        this.preProcInfos = preProcInfos;
        return 0;
    }

    /** Pre-processing: an AID whose reader contactless limit the amount reaches is left out. */
    public int preEntryProcess(Clss_TransParam transParam) {
        if (preProcInfos == null) {
            return ERR_NOT_CONFIGURED;
        }
        this.transParam = transParam;
        // Each new transaction rebuilds the flags, so the previous amount's decisions never carry
        // over.
        allowed = new boolean[preProcInfos.length];
        boolean any = false;
        for (int i = 0; i < preProcInfos.length; i++) {
            Clss_PreProcInfo info = preProcInfos[i];
            // Example: with checkLimits on, flag 1 and a limit of 5000, amount 5000 is refused and
            // 4999 kept; with checkLimits off every entry stays allowed.
            allowed[i] = !(checkLimits && info.ucRdClssTxnLmtFlg == 1 && transParam.ulAmntAuth >= info.ulRdClssTxnLmt);
            any |= allowed[i];
        }
        return any ? 0 : ERR_AMOUNT_OVER_LIMIT;
    }

    /** Selects the card's application and finds the kernel of the matching AID. */
    public int entryProcess() {
        if (aidList == null || allowed == null) {
            return ERR_NOT_CONFIGURED;
        }
        // The card's application is selected again on every call; a nonzero vendor result is
        // returned as is, with kernelType left at -1.
        kernelInfo = new KernelInfo();
        ByteArray selectedAid = new ByteArray();
        int ret = ClssEntryApi.Clss_AppSlt_Entry(selectedAid);
        if (ret != 0) {
            return ret;
        }
        for (ClssTmAidList aid : aidList) {
            if (!matches(aid, selectedAid)) {
                continue;
            }
            for (int i = 0; i < preProcInfos.length; i++) {
                // The AID's kernel type must also belong to a pre-processing entry that its amount
                // allowed; the first such AID in table order wins.
                if (preProcInfos[i].ucKernType == aid.ucKernType && allowed[i]) {
                    kernelInfo.kernelType = aid.ucKernType;
                    return 0;
                }
            }
        }
        return ERR_NO_MATCHING_AID;
    }

    /** selFlag 0: the card AID may be longer than the table AID (partial match); else exact. */
    private static boolean matches(ClssTmAidList aid, ByteArray selectedAid) {
        int length = aid.ucAidLen;
        // Example: a 7-byte table AID matches a 9-byte card AID with the same first 7 bytes only
        // when ucSelFlg is 0.
        if (selectedAid.length < length || (aid.ucSelFlg != 0 && selectedAid.length != length)) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (aid.aucAID[i] != selectedAid.data[i]) {
                return false;
            }
        }
        return true;
    }

    public KernelInfo getKernelInfo() {
        return kernelInfo;
    }

    /** The transaction of the current pre-processing, for the kernels; null before it. */
    public Clss_TransParam getTransParam() {
        return transParam;
    }
}
