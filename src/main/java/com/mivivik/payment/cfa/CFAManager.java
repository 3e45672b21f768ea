/*
 * Client-side wrapper that forwards each card, key and integrity request to the ICFAManager object
 * given at construction, and defines the integer codes those calls take and return. Each public
 * method calls the matching service method with its arguments unchanged. The two overloads that
 * add a byte array go to the WithData service methods. When a call throws RemoteException, the
 * stack trace is printed and a local error is returned instead: ERR_REMOTE for int methods, or a
 * ResultData holding ERR_REMOTE with null data and KSN. The wrapper keeps no state beyond the
 * service reference and checks no call order itself.
 */
package com.mivivik.payment.cfa;

import android.os.RemoteException;

public class CFAManager {
    /**
     * Status codes in the CFA_ family: zero is success, small positive values name a transaction
     * interface, -1 to -15 are card-level failures and -101 to -108 are device, file and kernel
     * failures.
     */
    public static final int CFA_SUCCESS = 0;                    /**< Integer macro to indicate CFA success($00) */
    public static final int CFA_ICC_TRANSACTION = 0x01;         /**< Integer macro to indicate ICC transaction($01) */
    public static final int CFA_MSR_TRANSACTION = 0x02;         /**< Integer macro to indicate MSR transaction($02) */
    public static final int CFA_NFC_TRANSACTION = 0x04;         /**< Integer macro to indicate NFC transaction($04) */
    /**
     * Equals CFA_ICC_TRANSACTION | CFA_MSR_TRANSACTION (0x01 | 0x02 = 0x03), so it carries both of
     * those bits.
     */
    public static final int CFA_USE_ICC_FIRST = 0x03;           /**< Integer macro to specify ICC transaction first($03) */
    public static final int CFA_ERR_ICC_INIT_FAIL = -1;         /**< Integer macro to indicate ICC initialization failure($-01) */
    public static final int CFA_ERR_ICC_SELECTION_FAIL = -2;    /**< Integer macro to indicate ICC selection failure($-02) */
    public static final int CFA_ERR_ICC_READ_FAIL = -3;         /**< Integer macro to indicate ICC read failure($-03) */
    public static final int CFA_ERR_ICC_MISSING_MANDATORY = -4; /**< Integer macro to indicate missing mandatory ICC data($-04) */
    public static final int CFA_ERR_ICC_CVM_FAIL = -5;          /**< Integer macro to indicate failure in CVM($-05) */
    public static final int CFA_ERR_ICC_EMVCMD_FAIL = -6;       /**< Integer macro to indicate failure of an EMV command($-06) */
    public static final int CFA_ERR_ICC_TERMINAL_FAIL = -7;     /**< Integer macro to indicate terminal failure($-07) */
    public static final int CFA_ERR_ICC_NOT_DETECTED = -10;     /**< Integer macro to indicate ICC card not detected($-10) */
    public static final int CFA_ERR_ICC_NO_MATCHING_CAPK = -11; /**< Integer macro to indicate no matching CAPK($-11) */
    public static final int CFA_ERR_ICC_APP_BLOCK = -12;        /**< Integer macro to indicate the ICC application is blocked($-12) */
    public static final int CFA_ERR_ICC_CARD_BLOCK = -13;       /**< Integer macro to indicate the ICC card is blocked($-13) */
    public static final int CFA_ERR_ICC_RSA_DATA = -14;         /**< Integer macro to indicate RSAData is invalid ($-14) */
    public static final int CFA_ERR_ICC_CERT_EXPIRED = -15;     /**< Integer macro to indicate the certificate is expired ($-15) */
    public static final int CFA_ERR_DEVICE_OPEN_FAIL = -101;    /**< Integer macro to indicate failure in opening the device ($-101) */
    public static final int CFA_ERR_FILE_NOT_FOUND = -102;      /**< Integer macro to indicate a file was not found($-102) */
    public static final int CFA_ERR_INVALID_FORMAT = -103;      /**< Integer macro to indicate invalid format($-103) */
    public static final int CFA_ERR_RESOURCE_FAIL = -104;       /**< Integer macro to indicate resource failure($-104) */
    public static final int CFA_ERR_KERNEL_FAIL = -105;         /**< Integer macro to indicate kernel failure($-105) */
    public static final int CFA_ERR_UNSUPPORTED = -106;         /**< Integer macro to indicate unsupported request($-106) */
    public static final int CFA_ERR_TAG_UNAVAILABLE = -107;     /**< Integer macro to indicate the requested tag is unavailable($-107) */
    public static final int CFA_ERR_TX_NOT_READY = -108;        /**< Integer macro to indicate the transaction is not ready($-108) */

    /**
     * Outcome values in their own 0 to 2 range; they overlap CFA_SUCCESS and the positive CFA_
     * codes, so what a 0 means depends on which result is being read.
     */
    public static final int BBEMV_CT_APPROVED = 0;
    public static final int BBEMV_CT_DECLINED = 1;
    public static final int BBEMV_CT_TERMINATED = 2;

    /**
     * Each device type is a separate bit, so values can be combined with | and tested with &, e.g.
     * DEVICE_TYPE_ICC | DEVICE_TYPE_NFC = 0x0005.
     */
    public static final int DEVICE_TYPE_ICC = 0x0001;
    public static final int DEVICE_TYPE_MSR = 0x0002;
    public static final int DEVICE_TYPE_NFC = 0x0004;
    public static final int DEVICE_TYPE_FALLBACK = 0x0008;

    /**
     * Wrapper-level errors sit at -200 and below, outside every CFA_ code, so ERR_REMOTE from a
     * failed remote call cannot be confused with a failure the service reported.
     */
    public static final int ERR_NOT_INIT = -200;
    public static final int ERR_REMOTE = -201;
    public static final int ERR_INPUT_FAIL = -202;

    public static final int KID_MANUAL = 0x01;
    public static final int KID_MANUAL_DD = 0x02;

    /**
     * Set once by the constructor and never reassigned; every method dereferences it without a
     * null check, so the constructor must be given a non-null service.
     */
    private ICFAManager mService;

    public CFAManager(ICFAManager service) {
        mService = service;
    }

    /**
     * res is preset to ERR_REMOTE so the catch path needs no assignment: the method returns either
     * the service's status or ERR_REMOTE.
     */
    public int checkIntegrity(int device_type, int tasim) {
        int res = ERR_REMOTE;
        try {
            res = mService.checkIntegrity(device_type, tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Overload that adds an ICC challenge and routes to checkIntegrityWithData, returning a
     * ResultData instead of a bare int; on RemoteException outData and KSN are null, so callers
     * must check getResult before reading the arrays.
     */
    public ResultData checkIntegrity(int device_type, int tasim, byte[] icc_challenge) {
        try {
            return mService.checkIntegrityWithData(device_type, tasim, icc_challenge);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * issuer_data is passed through unchanged; the fallback path builds a new ResultData rather
     * than returning null, so the caller always gets an object from the wrapper's own code.
     */
    public ResultData completeTransaction(int device_type, int tasim, byte[] issuer_data) {
        try {
            return mService.completeTransaction(device_type, tasim, issuer_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Takes no device type or tasim; the int comes straight from the service, or is ERR_REMOTE
     * when the remote call throws.
     */
    public int deInit() {
        int res = ERR_REMOTE;
        try {
            res = mService.deInit();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The three downloadIPEKTasim calls each forward a single byte array with no device type; the
     * wrapper does not enforce any order among Prepare, Apply and Auth.
     */
    public ResultData downloadIPEKTasimApply(byte[] tasim_apply) {
        try {
            return mService.downloadIPEKTasimApply(tasim_apply);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData downloadIPEKTasimAuth(byte[] tasim_auth) {
        try {
            return mService.downloadIPEKTasimAuth(tasim_auth);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Same single-array pattern as Apply and Auth, with the same ERR_REMOTE fallback.
     */
    public ResultData downloadIPEKTasimPrepare(byte[] isk_tasim_info) {
        try {
            return mService.downloadIPEKTasimPrepare(isk_tasim_info);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Same int pattern as deInit: the service's code, or ERR_REMOTE on a failed remote call.
     */
    public int finalizeTasim() {
        int res = ERR_REMOTE;
        try {
            res = mService.finalizeTasim();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * input_data is forwarded as given, with no length or null check in this wrapper.
     */
    public ResultData getCardData(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.getCardData(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData getEncryptedData(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.getEncryptedData(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Needs only the device type, unlike most ResultData methods here, which also take tasim.
     */
    public ResultData getIssuerScriptResult(int device_type) {
        try {
            return mService.getIssuerScriptResult(device_type);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Goes to getKeyInformation; the three-argument overload below goes to
     * getKeyInformationWithData instead.
     */
    public ResultData getKeyInformation(int device_type, int tasim) {
        try {
            return mService.getKeyInformation(device_type, tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData getKeyInformation(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.getKeyInformationWithData(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData getModelName(int device_type, int tasim) {
        try {
            return mService.getModelName(device_type, tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData getTaSimID() {
        try {
            return mService.getTaSimID();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * tag_id is passed as a plain int, and the returned status and arrays are those produced by
     * the service.
     */
    public ResultData getTag(int device_type, int tag_id) {
        try {
            return mService.getTag(device_type, tag_id);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * The wrapper keeps no initialised flag, so calling other methods before init is not blocked
     * here.
     */
    public int init(int device_type, int tasim) {
        int res = ERR_REMOTE;
        try {
            res = mService.init(device_type, tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns only a status int, so this call brings back no output data or KSN.
     */
    public int injectPublicKey(int device_type, int tasim, byte[] ipk_tasim) {
        int res = ERR_REMOTE;
        try {
            res = mService.injectPublicKey(device_type, tasim, ipk_tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Forwards tasim_apply to the service's iskTasimInfo and returns its ResultData, or the
     * ERR_REMOTE fallback.
     */
    public ResultData iskTasimInfo(byte[] tasim_apply) {
        try {
            return mService.iskTasimInfo(tasim_apply);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * keyRequest and keyDownload share the same signature and fallback; each is a separate remote
     * call, and nothing here links one to the other.
     */
    public ResultData keyDownload(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.keyDownload(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData keyRequest(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.keyRequest(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Manual entry data is forwarded untouched, and no local copy of it is kept.
     */
    public ResultData manualKeyEntry(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.manualKeyEntry(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData setKeyInformation(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.setKeyInformation(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Returns a ResultData, while stopTransaction below returns only an int status.
     */
    public ResultData startTransaction(int device_type, int tasim, byte[] input_data) {
        try {
            return mService.startTransaction(device_type, tasim, input_data);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Takes no device type, unlike startTransaction; the status comes from the service, or is
     * ERR_REMOTE.
     */
    public int stopTransaction() {
        int res = ERR_REMOTE;
        try {
            res = mService.stopTransaction();
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The three updateIPKTasim calls each forward one byte array without a device type, and the
     * wrapper does not order them.
     */
    public ResultData updateIPKTasimApply(byte[] ipk_tasim_apply) {
        try {
            return mService.updateIPKTasimApply(ipk_tasim_apply);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData updateIPKTasimPrepare(byte[] tasim_apply) {
        try {
            return mService.updateIPKTasimPrepare(tasim_apply);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    public ResultData updateIPKTasimVerify(byte[] ipk_tasim_verify) {
        try {
            return mService.updateIPKTasimVerify(ipk_tasim_verify);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return new ResultData(ERR_REMOTE,null,null);
    }

    /**
     * Same int pattern as checkIntegrity's first overload, with the same ERR_REMOTE fallback.
     */
    public int updateIntegrity(int device_type, int tasim) {
        int res = ERR_REMOTE;
        try {
            res = mService.updateIntegrity(device_type, tasim);
        } catch(RemoteException e) {
            e.printStackTrace();
        }
        return res;
    }
}
