/*
 * Client facade for an NFC service that is looked up by name through ServiceManager, and for its
 * stored-value card commands. Each public method forwards its arguments unchanged to the matching
 * INfcService call and returns the service's ReaderCmdResult. On RemoteException it logs and
 * returns null, or simply returns for EBCardFinalize. The nested classes only hold int constants:
 * result and status-word codes, function selectors and record selectors.
 */
package com.mivivik.payment.nfc;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.mivivik.payment.nfc.data.ReaderCmdResult;


public class EBCard {
    private final Context context;
    private final INfcService mBinder;
    private IBinder mContextBinder;
    private final Object mLock;
    private static final String TAG = "EBCard";
    private static final boolean DEBUG = false;

    private static final int TECH_ISO14443_A = 0x01;
    private static final int TECH_ISO14443_B = 0x02;

    public EBCard(Context context) {
        mLock = new Object();
        Log.w(TAG, "NfcManager Create");
        this.context = context;

        // The service binder is resolved once here and reused by every later call; the Binder
        // created next is kept in a field.
        mBinder = INfcService.Stub.asInterface(ServiceManager.getService("com.mivivik.payment.nfc.NfcService"));
        mContextBinder = new Binder();
    }

    public class ErrorCode {
        /**
         * Two code families: small reader codes 0x00 to 0x0A, and two-byte card status words such
         * as 0x9000 for success.
         */
        public static final int SUCCESS_EBCARD = 0x00;
        public static final int SUCCESS_SW = 0x9000;

        public static final int ERR_EBCARD_TIMEOUT = 0x01;
        public static final int ERR_EBCARD_TRANSMISSION = 0x02;
        public static final int ERR_EBCARD_PROTOCOL = 0x03;
        public static final int ERR_EBCARD_NO_CARD = 0x04;
        public static final int ERR_EBCARD_COLLISION = 0x05;
        public static final int ERR_EBCARD_INVALID_PARAMETER = 0x06;
        public static final int ERR_EBCARD_ALREADY_OPEN = 0x07;
        public static final int ERR_EBCARD_UNKNOWN = 0x08;
        public static final int ERR_EBCARD_INTERNAL = 0x09;
        public static final int ERR_EBCARD_CONNECTION = 0x0A;

        public static final int ERR_SW_AMOUNT = 0x9101;
        public static final int ERR_SW_MEMORY = 0x6581;
        public static final int ERR_SW_SIGN = 0x910F;
        public static final int ERR_SW_MIS_TRT = 0x9120;
        public static final int ERR_SW_MIS_IDSAM = 0x9122;
        public static final int ERR_SW_MIS_MPDA = 0x9124;
        /**
         * ERR_SW_INITIALIZE and ERR_SW_INS_ORDER both equal 0x9103, so a received 0x9103 matches
         * either name and they cannot be separate case labels in one switch.
         */
        public static final int ERR_SW_INITIALIZE = 0x9103;
        public static final int ERR_SW_INSTRUCTION = 0x6D00;
        public static final int ERR_SW_CLASS = 0x6E00;
        public static final int ERR_SW_LC_LENGTH = 0x6700;
        public static final int ERR_SW_DATA_LENGTH = 0x61FF;
        public static final int ERR_SW_LE_LENGTH = 0x6CFF;
        public static final int ERR_SW_PARAMETER = 0x6A86;
        public static final int ERR_SW_CONDITION = 0x6985;
        public static final int ERR_SW_INS_ORDER = 0x9103;
    }

    public class EBCARD_CASHBEE_FUNCTION{
        /**
         * Function selectors run from 0x00 to 0x05.
         */
        public static final int CASHBEE_FUNC_LOAD = 0x00;
        public static final int CASHBEE_FUNC_UNLOAD = 0x01;
        public static final int CASHBEE_FUNC_CANCEL_LOAD  = 0x02;
        public static final int CASHBEE_FUNC_PURCHASE = 0x03;
        public static final int CASHBEE_FUNC_CANCEL  = 0x04;
        public static final int CASHBEE_FUNC_REPURCHASE = 0x05;
    }

    public class EBCARD_CASHBEE_RECORD{
        /**
         * Record selectors start at 0x01 rather than 0x00 and run to 0x05.
         */
        public static final int CASHBEE_READ_BALANCE = 0x01;
        public static final int CASHBEE_READ_RECORD = 0x02;
        public static final int CASHBEE_READ_BINARY = 0x03;
        public static final int CASHBEE_GET_DATA_ID_EP = 0x04;
        public static final int CASHBEE_GET_DATA_ID_CENTER = 0x05;
    }

    /**
     * Passes the raw command bytes to the service as they are, with no framing or checks here.
     */
    public ReaderCmdResult extraCommand(byte []cCommandData)
    {
        // Each wrapper turns a RemoteException into a log line and a null result, so callers must
        // check for null before reading a ReaderCmdResult.
        try {
            return mBinder.EBCardCommand(cCommandData);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }
    public ReaderCmdResult EBCardInitialize(int version, int iCnt)
    {
        try {
            return mBinder.EBCardInitialize(version, iCnt);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }

    /**
     * Nothing is returned, so a failed call is visible only in the log.
     */
    public void EBCardFinalize()
    {
        try {
            mBinder.EBCardFinalize();
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
        }
    }

    /**
     * Amount and time bytes are passed through unvalidated; any range or format checks happen in
     * the service.
     */
    public ReaderCmdResult load(int iLoadAmount, byte []TRTime)
    {
        try {
            return mBinder.EBCardLoad(iLoadAmount, TRTime);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }
    public ReaderCmdResult purchase(int iPaymentAmount, byte []TRTime)
    {
        try {
            return mBinder.EBCardPurchase(iPaymentAmount, TRTime);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }
    /**
     * iMode is forwarded unchanged as the read selector.
     */
    public ReaderCmdResult read(int iMode)
    {
        try {
            return mBinder.EBCardRead(iMode);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }
    /**
     * Group and index are forwarded unchanged.
     */
    public ReaderCmdResult systemInformation(int iGroup, int iIndex)
    {
        try {
            return mBinder.EBCardSystemInformation(iGroup, iIndex);
        } catch (RemoteException e) {
            Log.w(TAG, "Cannot connect to NfcService", e);
            return null;
        }
    }
}
