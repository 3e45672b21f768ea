/*
 * Client-side wrapper over an IInputMethodManager binder service for a PIN-pad soft keyboard:
 * show, hide, PIN-block result and finish calls are forwarded to the service, each doing nothing
 * when the service is null and logging a warning when a RemoteException is caught. Before a show
 * request for PIN entry in any mode but mode 2, it asks the secure manager whether the calling
 * package owns the requested key slot. Result listeners are wrapped in ListenerTransport objects
 * kept in mListeners, so registerListener and unregisterListener hand the service the same
 * transport for a given listener. Hidden InputMethodManager methods are reached by reflection to
 * fetch the client and to raise the keyboard.
 */
package com.mivivik.inputmethod;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemProperties;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.android.internal.inputmethod.IInputMethodClient;
import com.mivivik.payment.secure.SecureManager;

import java.lang.reflect.Method;
import java.util.HashMap;

public class SecureInputMethodManager {
    private static final String TAG = "SecureInputMethod";
    /**
     * Debug logging is on only when ro.debuggable reads 1; any other value, or an absent property
     * read as the default 0, keeps every DEBUG-guarded log off.
     */
    private static final boolean DEBUG = (SystemProperties.getInt("ro.debuggable", 0) == 1);

    public static final int TYPE_OF_PIN = 0;
    public static final int TYPE_OF_PASSWORD = 1;
    public static final int TYPE_OF_CARDNUM = 2;

    public static final int CARD_DATA_TYPE_TRACK1 = 0;
    public static final int CARD_DATA_TYPE_CARDHOLDER_NAME = 1;
    public static final int CARD_DATA_TYPE_TRACK2 = 10;
    public static final int CARD_DATA_TYPE_PAN = 12;
    public static final int CARD_DATA_TYPE_EXPIRATION_DATE = 13;
    public static final int CARD_DATA_TYPE_DISCRETIONARY_DATA = 14;

    public static final int CARD_INTERFACE_OPTION_CT = 0;
    public static final int CARD_INTERFACE_OPTION_CL = 1;
    public static final int CARD_INTERFACE_OPTION_MSR = 2;
    public static final int CARD_INTERFACE_OPTION_ME = 3;

    public static final int PIN_MODE_TYPE_ONLINE_0 = 0;
    public static final int PIN_MODE_TYPE_ONLINE_1 = 1;
    public static final int PIN_MODE_TYPE_OFFLINE_2 = 2;
    public static final int PIN_MODE_TYPE_ONLINE_3 = 3;

    public static final int RESULT_OFFLINEPIN_NOT_PERMISSION = 90;

    public static final String SECURE_INPUT_METHOD_SERVICE = "secure_input_method";

    private final Context mContext;
    /**
     * Maps each registered listener to its transport; put and remove happen only inside blocks
     * synchronized on this map.
     */
    private HashMap<PinPadPinBlockResultListener, ListenerTransport> mListeners = new HashMap<>();
    private IInputMethodManager mService;

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_GENERAL_ERROR = 1;
    public static final int RESULT_INVALID_PARAMETER = 2;
    public static final int RESULT_PERMISSION_ERROR = 3;
    public static final int RESULT_USER_CANCEL = 4;
    public static final int RESULT_KEY_ALREADY_EXIST = 5;
    public static final int RESULT_NO_SUCH_KEY = 6;
    public static final int RESULT_TIMEOUT = 7;
    public static final int RESULT_INVAILD_PASSWORD = 8;
    public static final int RESULT_RETRY_FAILURE = 9;
    public static final int RESULT_FAILED_TO_SAVE_KEY = 10;
    public static final int RESULT_FAILED_TO_GET_SESSION_KEY = 11;
    public static final int RESULT_INVAILD_PAYLOAD = 12;
    public static final int RESULT_PAN_NOT_FOUND = 13;
    public static final int RESULT_KEY_ACCESS_FAILURE = 14;
    public static final int RESULT_INVALID_KEY_DATA = 15;
    public static final int RESULT_INVALID_INTERNAL_ERROR = 16;
    public static final int RESULT_PINBYPASS = 18;

    public SecureInputMethodManager(Context context, IInputMethodManager service) {
        mService = service;
        mContext = context;
    }

    /**
     * Any RemoteException is logged and dropped, so the caller gets no sign that the unregister
     * did not reach the service.
     */
    private void unregisterListenerWrap(String packageName, ListenerTransport transport) {
        if (DEBUG)
            Log.d(TAG, "unregisterListenerWrap");

        if (mService != null) {
            try {
                mService.unregisterListener(packageName, transport);
            } catch (RemoteException e) {
                Log.w(TAG, "unregisterListener exception");
            }
        }
    }

    private void registerListenerWrap(String packageName, ListenerTransport transport) {
        if (DEBUG) {
            Log.d(TAG, "registerListenerWrap");
        }

        if (mService != null) {
            try {
                mService.registerListener(packageName, transport);
            } catch (RemoteException e) {
                Log.w(TAG, "registerListener exception");
            }
        }
    }

    /**
     * Reuses the stored transport for a listener or builds a new one, so wrapping the same
     * listener twice yields the same binder object; a null listener gives null. The put runs even
     * for an existing entry, which leaves the map unchanged in effect.
     */
    private ListenerTransport wrapListener(PinPadPinBlockResultListener listener) {
        if (DEBUG)
            Log.d(TAG, "wrapListener");
        if (listener == null) {
            return null;
        }

        synchronized (mListeners) {
            ListenerTransport transport = mListeners.get(listener);
            if (transport == null) {
                transport = new ListenerTransport(listener);
            }
            if (DEBUG) {
                Log.d(TAG, "wrapListener, mListeners.put");
            }
            mListeners.put(listener, transport);

            return transport;
        }
    }

    /**
     * Scans the declared methods of InputMethodManager for one named getClient, ignoring case, and
     * invokes it with no arguments; any exception is printed and ends the scan, keeping whatever
     * value was already obtained, which may be null.
     */
    private IInputMethodClient getClient() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        IInputMethodClient client = null;

        try {
            Method[] methods = InputMethodManager.class.getDeclaredMethods();

            for (Method m : methods) {
                if (m.getName().equalsIgnoreCase("getClient")) {
                    Log.d(TAG, "getClient is found");
                    client = (IInputMethodClient) m.invoke(imm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return client;
    }

    private boolean isValidPackageSlot(String packageName, int slotNo) {
        // Looks up the secure manager by service name; any exception, a null manager included,
        // leaves the result false, so the slot counts as not owned.
        SecureManager sm = (SecureManager) mContext.getSystemService("bluebird_secure");
        boolean result = false;
        try {
            result = sm.isValidPackageSlot(packageName, slotNo);

            if (DEBUG)
                Log.d(TAG, "isValidPackageSlot result : " + result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Invokes the hidden showSoftInputUnchecked by name with the given flags and receiver; a
     * same-named method with a different parameter list throws, and the exception is printed and
     * ends the loop.
     */
    private void showSoftInputUnchecked(int flags, ResultReceiver resultReceiver) {
        InputMethodManager inputmanager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        try {
            Method[] methods = InputMethodManager.class.getDeclaredMethods();

            for (Method m : methods) {
                if (m.getName().equalsIgnoreCase("showSoftInputUnchecked")) {
                    Log.d(TAG, "showSoftInputUnchecked is found");
                    m.invoke(inputmanager, flags, resultReceiver);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only for null input or a failed slot check; it returns true even when the
     * service is null or the remote call throws.
     */
    public boolean showSecurePinPadSoftInput(InputPinBlockData inputData) {
        if (DEBUG) {
            Log.d(TAG, "showSecurePinPadSoftInput data : " + inputData);
        }

        PackageManager pm = mContext.getPackageManager();
        // The package name comes from the binder calling UID, not from inputData, so the slot
        // check applies to the actual caller.
        String packageName = pm.getNameForUid(Binder.getCallingUid());

        if (DEBUG) {
            Log.d(TAG, "showSecurePinPadSoftInput packageName : " + packageName);
        }

        if (inputData == null) {
            if (DEBUG) {
                Log.d(TAG, "showSecurePinPadSoftInput input data  is null");
            }
            return false;
        }

        // Slot ownership is checked only for PIN entry outside PIN_MODE_TYPE_OFFLINE_2. For
        // example, a PIN in mode 0, 1 or 3 is checked, while a password, a card number, or a PIN
        // in mode 2 skips the check.
        if (inputData.getTypeofUse() == TYPE_OF_PIN
                && (inputData.getPinMode() != PIN_MODE_TYPE_OFFLINE_2)) {
            boolean hasKeySlot = isValidPackageSlot(packageName, inputData.getPinKeySlot());
            if (!hasKeySlot) {
                if (DEBUG) {
                    Log.d(TAG, "showSecurePinPadSoftInput isValidPackageSlot is false");
                }
                return false;
            }
        }

        if (mService != null) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "showSecurePinPadSoftInput mService is not null");
                }
                // Asks the service to switch to the fixed pin-pad keyboard component, passing 1
                // and the request data on unchanged.
                mService.onShowPinPadsetInputMethodLocked("com.mivivik.customkeyboard/.PinpadSoftKeyboard",
                        1,
                        inputData);

                // The keyboard is raised locally only for the contact interface (option 0); the
                // other interface options skip this step.
                if (inputData.getCardInterfaceOption() == CARD_INTERFACE_OPTION_CT) {
                    showSoftInputUnchecked(0, null);
                }
            } catch (RemoteException e) {
                Log.w(TAG, "showSecurePinPadSoftInput exception");
            }
        }

        return true;
    }

    public void hideSecurePinPadSoftInput() {
        if (DEBUG) {
            Log.d(TAG, "hideSecurePinPadSoftInput");
        }

        if (mService != null) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "hideSecurePinPadSoftInput mService is not null");
                }
                mService.onHidePinPadsetInputMethod();
            } catch (RemoteException e) {
                Log.w(TAG, "hideSecurePinPadSoftInput exception");
            }
        }
    }

    /**
     * Passes packageName and userId straight to the service's locked hide call, for a specific
     * package and user rather than the no-argument hide above.
     */
    public void hideSecurePinPadSoftInput(String packageName, int userId) {
        if (DEBUG) {
            Log.d(TAG, "hideSecurePinPadSoftInput, id : " + packageName + ", subtypeId : " + userId);
        }

        if (mService != null) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "hideSecurePinPadSoftInput mService is not null");
                }
                mService.onHidePinPadsetInputMethodLocked(packageName, userId);
            } catch (RemoteException e) {
                Log.w(TAG, "hideSecurePinPadSoftInput exception");
            }
        }
    }

    /**
     * Forwards the PIN-block output to the service as is; no check on the data or the caller is
     * made here.
     */
    public void onPinPadBlockResult(OutputPinBlockData data) {
        if (DEBUG) {
            Log.d(TAG, "onPinPadBlockResult");
        }

        if (mService != null) {
            try {
                mService.onPinPadBlockResult(data);
            } catch (RemoteException e) {
                Log.w(TAG, "onPinPadBlockResult exception");
            }
        }
    }

    /**
     * Same forwarding pattern as onPinPadBlockResult, but through the service's finish call.
     */
    public void onFinishPinpadInputMethod(OutputPinBlockData data) {
        if (DEBUG) {
            Log.d(TAG, "onFinishPinpadInputMethod");
        }

        if (mService != null) {
            try {
                mService.onFinishPinpadInputMethod(data);
            } catch (RemoteException e) {
                Log.w(TAG, "onFinishPinpadInputMethod exception");
            }
        }
    }

    /**
     * Checks run in order: a null listener, a null package or an already-registered listener
     * returns silently. Next, callers other than UID 0 and 1000 must name their own package. Only
     * then is the listener wrapped and sent to the service.
     */
    public void registerListener(String packageName, PinPadPinBlockResultListener listener) {
        int pid = Binder.getCallingPid();
        int uid = Binder.getCallingUid();

        PackageManager pm = mContext.getPackageManager();
        String callingPackageName = pm.getNameForUid(uid);
        if (DEBUG) {
            Log.d(TAG, "registerListener" + ", PID : " + pid + " , UID : " + uid + ", callingPackageName : "
                    + callingPackageName + ", packagename : " + packageName);
        }

        if (listener == null) {
            if (DEBUG) {
                Log.d(TAG, "registerListener, listener is null, return");
            }
            return;
        }

        if (packageName == null) {
            if (DEBUG) {
                Log.d(TAG, "registerListener, packagename is null, return");
            }
            return;
        }

        if (DEBUG) {
            Log.d(TAG, "registerListener, mListeners.size() - " + mListeners.size());
        }

        // A listener already in the map is not registered again, so a second call with the same
        // listener does nothing.
        if (mListeners.containsKey(listener)) {
            if (DEBUG) {
                Log.d(TAG, "registerListener, mListeners.containsKey is return");
            }
            return;
        }

        // Example: an app with UID 10123 that passes another app's package name is turned away,
        // while a caller with UID 1000 may register for any package.
        if ((uid != 0x0) && (uid != 0x03E8)) { // 0x0 -> ROOT 0x03E8 -> SYSTEM
            if (!packageName.equals(callingPackageName)) {
                if (DEBUG) {
                    Log.d(TAG, "registerListener callingPackageName is not correct, can not register listener");
                }
                return;
            } else {
                if (DEBUG) {
                    Log.d(TAG, "registerListener callingPackageName is correct");
                }
            }
        } else {
            if (DEBUG) {
                Log.d(TAG, "registerListener Calling UID - System or Root");
            }
        }
        // wrapListener stores the transport before the remote call, so the map entry stays even
        // when the service is null or the call throws.
        registerListenerWrap(packageName, wrapListener(listener));
    }

    /**
     * Unlike registerListener, no caller identity check is made; the given packageName goes to the
     * service as is.
     */
    public void unregisterListener(String packageName, PinPadPinBlockResultListener listener) {
        if (DEBUG) {
            Log.d(TAG, "unregisterListener, mListeners.size() - " + mListeners.size());
        }

        if (listener == null) {
            return;
        }

        if (!mListeners.containsKey(listener)) {
            if (DEBUG) {
                Log.d(TAG, "unregisterListener, !mListeners.containsKey is return");
            }
            return;
        }

        ListenerTransport transport;
        synchronized (mListeners) {
            // Because removal happens under the lock, only one of two racing unregister calls
            // receives the transport; the other gets null and returns.
            transport = mListeners.remove(listener);
        }

        if (transport == null) {
            return;
        }

        unregisterListenerWrap(packageName, transport);
    }
}
