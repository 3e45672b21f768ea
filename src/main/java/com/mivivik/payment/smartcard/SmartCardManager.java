/*
 * Forwards smart-card transaction calls from the caller to an ISmartCardManager service reached
 * over Binder. Nearly every method locks on the caller's token, checks that the service exists,
 * calls the service method of the same name, and turns a missing service or a RemoteException into
 * a failure value: -1 for int, null for arrays and objects, false for boolean. The one Binder made
 * in the constructor is passed to init, initContact and deInitContact, so those calls all carry
 * the same object. getDataObjects, registerBypassListener and setEvent take no token and so run
 * without a lock.
 */
package com.mivivik.payment.smartcard;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.mivivik.payment.IAuthToken;
import com.mivivik.payment.nfc.data.TLVList;
import com.mivivik.payment.smartcard.data.FloorLimit;

public class SmartCardManager {

    private final Context mContext;
    /**
     * May be null; every method checks it before use and then returns its failure value, so a
     * manager built without a service never throws for that reason.
     */
    private final ISmartCardManager mService;
    /**
     * A compile-time false constant, so each guarded Log.d is dead code that the compiler drops;
     * setting it true traces entry with '>' and exit with '<' plus the result.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "SmartCardManager";
    /**
     * Made once per manager and never reassigned in this class, so init, initialize and
     * deInitialize all hand the service the same Binder instance.
     */
    private IBinder mBinder;

    /**
     * Neither argument is checked; a null service gives a working object whose calls all return
     * their failure values.
     */
    public SmartCardManager(Context context, ISmartCardManager service) {
        mContext = context;
        mService = service;
        mBinder = new Binder();
    }

    /**
     * Has no return value, so a null service or a failed remote call reaches the caller only as an
     * error log line.
     */
    public void appDefaultProcessing(IAuthToken token, int amount) {
        // The token must be non-null, or synchronized throws NullPointerException before the
        // service check; calls that share a token run one at a time, while calls on different
        // tokens may overlap.
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">appDefaultProcessing" + token + " , amount = " + amount);
            if (mService == null) return;
            try {
                mService.appDefaultProcessing(token, amount);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling appDefaultProcessing");
                return;
            }
        }
        // Sits outside the lock and runs only after a successful call, because both failure paths
        // return first.
        if (DEBUG)
            Log.d(TAG, "<appDefaultProcessing");
    }

    /**
     * Returns the service's int unchanged; -1 also stands for a missing service or a remote
     * failure, so a caller cannot tell those apart from a service that itself returned -1.
     */
    @Deprecated
    public int appSel(IAuthToken token, int amount, int transType) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">appSel amount = " + amount + " , transorType = " + transType);
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.appSel(token, amount, transType);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling appSel");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<appSel = " + retval);
            return retval;
        }

    }

    /**
     * The int is passed through unchanged; failure is visible only in the log because nothing is
     * returned.
     */
    public void applicationActionAnalysis(IAuthToken token, int value) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">applicationActionAnalysis  = " + value);
            if (mService == null) return;
            try {
                mService.applicationActionAnalysis(token, value);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling applicationActionAnalysis");
                return;
            }
            if (DEBUG)
                Log.d(TAG, "<applicationActionAnalysis");
        }

    }

    /**
     * Returns the service's code, or -1 when the service is absent or the remote call throws.
     */
    public int attendantForcedAcceptance(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">attendantForcedAcceptance");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.attendantForcedAcceptance(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling attendantForcedAcceptance");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<attendantForcedAcceptance = " + retval);
            return retval;
        }
    }

    /**
     * Marked deprecated; it follows the same lock, null check and -1 fallback as the other int
     * calls.
     */
    @Deprecated
    public int cardAuth(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">cardAuth");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.cardAuth(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling cardAuth");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<cardAuth = " + retval);
            return retval;
        }
    }

    @Deprecated
    public int cardholderVerify(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">cardholderVerify");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.cardholderVerify(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling cardholderVerify");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<cardholderVerify = " + retval);
            return retval;
        }
    }

    /**
     * Yields -1 on failure, the same value used by every int method here.
     */
    public int clearContactTransaction(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">clearContactTransaction");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.clearContactTransaction(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling clearContactTransaction");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<clearContactTransaction = " + retval);
            return retval;
        }
    }

    /**
     * Void, so a failed remote call is dropped after the error log.
     */
    @Deprecated
    public void clearTransaction(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">clearTransaction");
            if (mService == null) return;
            try {
                mService.clearTransaction(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling clearTransaction");
                return;
            }
            if (DEBUG)
                Log.d(TAG, "<clearTransaction");
        }
    }

    /**
     * Sends the same mBinder that initialize gave to initContact, so the two calls pass one shared
     * Binder.
     */
    public int deInitialize(IAuthToken token)
    {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">deInitContact");
            if (mService == null) return -1;
            int i = -1;
            try {
                i = mService.deInitContact(token, mBinder);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling deInitialize");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<deInitContact = " + i);
            return i;
        }
    }

    /**
     * The tag number is forwarded as given; a null result means no service, a remote failure, or a
     * null from the service itself.
     */
    public byte[] getContactTag(IAuthToken token, int tag) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getContactTag  tag = " + tag);
            if (mService == null) return null;
            byte[] retval = null;
            try {
                retval = mService.getContactTag(token, tag);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getContactTag");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getContactTag");
            return retval;
        }
    }

    /**
     * Takes no token, so it runs without a lock and may overlap any other call.
     */
    public TLVList getDataObjects(int[] tags) {
        if (mService == null)
            return null;
        TLVList result = null;
        try {
            // Returns straight from the try, so the local result is only returned when the call
            // throws.
            return mService.getDataObjects(tags);
        } catch (RemoteException e) {
            // Unlike most methods here, this log includes the exception and its stack trace.
            Log.e(TAG, "Error!", e);
        }
        // Reached only after a RemoteException, and result is still null at this point.
        return result;
    }

    @Deprecated
    public int getErrorCode(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getErrorCode");
            if (mService == null) return -1;
            int i = -1;
            try {
                i = mService.getErrorCode(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getErrorCode");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<getErrorCode = " + i);
            return i;
        }
    }

    /**
     * Returns the service's bytes, or null when the service is absent or the call fails.
     */
    public byte[] getIssuerScriptResult(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getIssuerScriptResult");
            if (mService == null) return null;
            byte[] retval = null;
            try {
                retval = mService.getIssuerScriptResult(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getIssuerScriptResult");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getIssuerScriptResult");
            return retval;
        }

    }

    /**
     * The index is forwarded unchanged; a null result has the same three possible causes as
     * getContactTag.
     */
    public byte[] getSelectedAppConf(IAuthToken token, int index) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getSelectedAppConf index: " + index);
            if (mService == null) return null;
            byte[] retval = null;
            try {
                retval = mService.getSelectedAppConf(token, index);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getSelectedAppConf");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getSelectedAppConf");
            return retval;
        }

    }

    /**
     * Unlike most methods, this returns inside the try, so a successful call skips the exit trace.
     */
    public FloorLimit getSelectedAppFloorLimit(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getSelectedAppFloorLimit");
            if (mService == null) return null;
            FloorLimit retval = null;
            try {
                return mService.getSelectedAppFloorLimit(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getSelectedAppFloorLimit");
            }
            // Reached only after a RemoteException, when retval is still null.
            if (DEBUG)
                Log.d(TAG, "<getSelectedAppFloorLimit");
            return retval;
        }

    }

    /**
     * Returns the service's string array, or null on any failure.
     */
    public String[] getStdMsg(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getStdMsg");
            if (mService == null) return null;
            String[] retval = null;
            try {
                retval = mService.getStdMsg(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getStdMsg");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getStdMsg");
            return retval;
        }

    }

    @Deprecated
    public byte[] getTag(IAuthToken token, int tag) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getTag");
            if (mService == null) return null;
            byte[] retval = null;
            try {
                retval = mService.getTag(token, tag);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getTag");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getTag = " + retval);
            return retval;
        }
    }

    /**
     * Returns the service's string, or null on any failure.
     */
    public String getVersion(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">getVersion");
            if (mService == null) return null;
            String retval = null;
            try {
                retval = mService.getVersion(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling getVersion");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<getVersion = " + retval);
            return retval;
        }
    }

    /**
     * Sends the EMV callback listener together with mBinder; false covers both a missing service
     * and a failed call.
     */
    public boolean init(IAuthToken token, IBBEmvCallbacks paramListener) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">SmartCardManager init");
            if (mService == null) return false;
            boolean bool = false;
            try {
                bool = mService.init(token, paramListener, mBinder);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling init");
                return false;
            }
            if (DEBUG)
                Log.d(TAG, "<SmartCardManager init = " + bool);
            return bool;
        }

    }

    /**
     * The byte transaction type is forwarded unchanged; -1 marks failure.
     */
    @Deprecated
    public int initTransaction(IAuthToken token, byte transType) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">initTransaction transType = " + transType);
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.initTransaction(token, transType);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling initTransaction");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<initTransaction = " + retval);
            return retval;
        }
    }

    // The smart card callback is not forwarded to the service.
    public int initialize(IAuthToken token, IBBICCallbacks paramListener, ISmartCardCallBack smartCardCallBack)
    {
        // The lock covers the service check and the remote call together, matching the other token
        // methods.
        synchronized (token) {
            if (DEBUG) {
                Log.d(TAG, ">initContact iBbiccCallBack = " + paramListener + " , iSmartCardCallBack = " + smartCardCallBack + " , Binder = " + mBinder);
            }
            if (mService == null) return -1;
            int i = -1;
            try {
                // Sends the IC callback listener and mBinder to initContact; deInitialize later
                // passes the same mBinder to deInitContact.
                i = mService.initContact(token, paramListener, mBinder);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling initialize");
                return -1;
            }
            if (DEBUG) {
                Log.d(TAG, "<initContact = " + i);
            }
            return i;
        }

    }

    /**
     * The int transaction type is forwarded unchanged; -1 marks failure.
     */
    @Deprecated
    public int postProcess(IAuthToken token, int transType) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">postProcess transType = " + transType);
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.postProcess(token, transType);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling procTrans");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<postProcess = " + retval);
            return retval;
        }
    }

    /**
     * Returns the service's code, or -1 when the service is absent or the call throws.
     */
    @Deprecated
    public int procRestriction(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">procRestriction");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.procRestriction(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling procRestriction");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<procRestriction = " + retval);
            return retval;
        }
    }

    /**
     * Returns the service's code, or -1 on failure.
     */
    @Deprecated
    public int procTrans(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">procTrans");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.procTrans(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling procTrans");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<procTrans = " + retval);
            return retval;
        }
    }

    /**
     * Returns the service's code, or -1 on failure.
     */
    @Deprecated
    public int readAppData(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">readAppData");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.readAppData(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling readAppData");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<readAppData = " + retval);
            return retval;
        }
    }

    /**
     * Runs without a token lock; a remote failure is logged with its stack trace and then ignored,
     * so registration failure is silent to the caller.
     */
    public void registerBypassListener(IBypassListener listener) {
        if (mService == null)
            return;
        try {
            mService.registerBypassListener(listener);
        } catch (RemoteException e) {
            Log.e(TAG, "Error!", e);
        }
    }

    /**
     * Returns the service's bytes, or null on failure.
     */
    @Deprecated
    public byte[] selectedApp(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">selectedApp");
            if (mService == null) return null;
            byte[] retval = null;
            try {
                retval = mService.selectedApp(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling selectedApp");
                return null;
            }
            if (DEBUG)
                Log.d(TAG, "<selectedApp");
            return retval;
        }

    }

    /**
     * Runs without a lock and returns the service's value directly; if the service is unavailable,
     * setEvent(cb) logs "Error calling setEvent" and returns -1.
     */
    public int setEvent(ISmartCardCallBack cardCallBack) {
        if (mService == null) return -1;
        try {
            return mService.setEvent(cardCallBack);
        } catch (RemoteException e) {
            Log.e(TAG, "Error calling setEvent");
        }
        return -1;
    }

    /**
     * result starts false and stays false on a missing service or a remote failure, so false alone
     * does not show which happened.
     */
    public boolean setSelectedAppConf(IAuthToken token, int index, byte[] data) {
        boolean result = false;
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">setSelectedAppConf");
            if (mService == null)
                return result;
            try {
                result = mService.setSelectedAppConf(token, index, data);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling setSelectedAppConf");
                return result;
            }
        }
        // Runs outside the lock and only after a call that did not throw.
        if (DEBUG)
            Log.d(TAG, "<setSelectedAppConf");
        return result;
    }

    /**
     * The four ints are forwarded in order and unchanged; the outcome is the service's boolean, or
     * false on failure.
     */
    public boolean setSelectedAppFloorLimit(IAuthToken token, int value1, int value2, int value3, int value4) {
        boolean result = false;
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">setSelectedAppFloorLimit");
            if (mService == null)
                return result;
            try {
                result = mService.setSelectedAppFloorLimit(token, value1, value2, value3, value4);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling setSelectedAppFloorLimit");
                return result;
            }
        }
        if (DEBUG)
            Log.d(TAG, "<setSelectedAppFloorLimit");
        return result;
    }

    /**
     * The tag and its byte data are forwarded unchanged; -1 marks failure.
     */
    @Deprecated
    public int setTag(IAuthToken token, int tag, byte[] data) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">setTag tag = " + tag);
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.setTag(token, tag, data);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling setTag");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<setTag = " + retval);
            return retval;
        }
    }

    /**
     * If the service is unreachable, startTransaction(token, (byte) 0) logs "Error calling
     * startTransaction" and returns -1.
     */
    public int startTransaction(IAuthToken token, byte transType) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">startTransaction transType = " + transType);
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.startTransaction(token, transType);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling startTransaction");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<startTransaction = " + retval);
            return retval;
        }
    }

    /**
     * Same -1 failure value as the other int methods, though it reaches it a different way.
     */
    public int stopTransaction(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">stopTransaction");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.stopTransaction(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling stopTransaction");
            }
            // This catch does not return early, so after a RemoteException the code reaches this
            // trace with retval still -1, giving the same result as an early return.
            if (DEBUG)
                Log.d(TAG, "<stopTransaction = " + retval);
            return retval;
        }
    }

    /**
     * Returns the service's code, or -1 when the service is absent or the call throws.
     */
    @Deprecated
    public int termRiskManage(IAuthToken token) {
        synchronized (token) {
            if (DEBUG)
                Log.d(TAG, ">termRiskManage");
            if (mService == null) return -1;
            int retval = -1;
            try {
                retval = mService.termRiskManage(token);
            } catch (RemoteException e) {
                Log.e(TAG, "Error calling termRiskManage");
                return -1;
            }
            if (DEBUG)
                Log.d(TAG, "<termRiskManage = " + retval);
            return retval;
        }
    }

}
