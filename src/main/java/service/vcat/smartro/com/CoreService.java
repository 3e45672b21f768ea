/*
 * Runs as a bound Android service that takes one JSON request string per executeService call from
 * a bound client. Each call builds a new SessionManager, checks for root packages and a signature
 * mismatch, then hands the session to serveSession. serveSession answers manage functions itself,
 * checks permissions, and starts a controller from ControllerManager. The latest session is kept
 * in a static field that other classes read through getCurrentSession. The logger and a
 * date-change receiver are set up in onCreate and released in onDestroy.
 */
package service.vcat.smartro.com;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.HashMap;

import service.vcat.smartro.com.PreferencesHelper.PreferenceFile;
import service.vcat.smartro.com.SessionManager.ErrorCode;
import service.vcat.smartro.com.SessionManager.FunctionCategory;
import service.vcat.smartro.com.SessionManager.ServiceType;
import service.vcat.smartro.com.activity.UIGrantPermission;
import service.vcat.smartro.com.vcat.RemoteCallback;
import service.vcat.smartro.com.vcat.RemoteService;

public abstract class CoreService extends Service {
    /**************************************************************************
        [ E N U M ] 
     **************************************************************************/
    public static enum ExtraKey {
        KEY_PUBLIC_KEY("public-key"),
        KEY_TOKEN("token"),
        KEY_HASH("hash"),
        KEY_SCHEME("scheme");

        private final String m_strPrefix;
        private ExtraKey(String strPrefix) {
            this.m_strPrefix = strPrefix;
        }
        
        @Override
        public String toString() {
            return this.m_strPrefix;
        }
    }
    
    
    /**************************************************************************
        [ M E M B E R S ] 
     **************************************************************************/
    /// Core Service 버전
    protected static String coreVersion;
    
    /// Certificate ID
    protected static String certId = "SMT-VCAT-GP-1403";
    
    /// 현재 세션
    protected static SessionManager currentSession;
    
    /**
     * On each ACTION_DATE_CHANGED broadcast, deletes log files past the retention window; it is
     * registered in onCreate and must be unregistered in onDestroy.
     */
    BroadcastReceiver dateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogHelper.logger.debug("REMOVE LOG FILE!");
            LogHelper.deleteOldLogs(CoreService.this);
        }
    };
    
    /**************************************************************************
        [ G E T T E R - S E T T E R ] 
     **************************************************************************/
    public static SessionManager getCurrentSession() {
        // Holds whichever session the most recent executeService call created, even if that
        // request later failed to parse; it is null before the first call.
        return currentSession;
    }
    
    /**
     * Binder handed to each client in onBind; it carries the extras that were read from that
     * client's bind Intent.
     */
    private class CoreServiceCallback extends RemoteService.Stub {
        /**
         * Filled once in onBind and passed into every session this binder creates, so all requests
         * on one binding share the same extras.
         */
        private final HashMap<String, String> extraData;
        
        CoreServiceCallback(HashMap<String, String> extraData) {
            this.extraData = extraData;
        }
        
        @Override
        public void postExtraData(String extra) {
            LogHelper.logger.info("CoreService.postExtraData : " + extra);
            // Forwards the string to every active controller in order; an exception from any
            // driver ends the loop and is only logged.
            try {
                if (!ControllerManager.getControllers().isEmpty()) {
                    for (BaseDriver driver : ControllerManager.getControllers()) {
                        LogHelper.logger.debug("SmartroVCatCallback.postExtraData : " + extra + "," + driver.toString());
                        driver.postExtraData(extra);
                    }
                }
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }
        }

        @Override
        public void cancelService2() {
            LogHelper.logger.info("cancelService is requested !!");
            // Asks every active controller to cancel; as in postExtraData, the first exception
            // stops the remaining drivers from being reached.
            try {
                if (!ControllerManager.getControllers().isEmpty()) {
                    for (BaseDriver driver : ControllerManager.getControllers()) {
                        LogHelper.logger.debug("cancelService() " + driver.toString());
                        driver.cancelService();
                    }
                }
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }
        }
        
        @SuppressLint("MissingPermission")
        @Override
        public void executeService(String serviceString, RemoteCallback callback) {
            // With a null request or a null callback there is no way to report back, so the call
            // returns after logging and the client receives no result.
            if (serviceString == null) {
                LogHelper.logger.error("ERROR! the JSON string is NULL!");
                return;
            }
            
            if (callback == null) {
                LogHelper.logger.error("ERROR! the SmartroVCATCallback is NULL!");
                return;
            }
            
            LogHelper.logger.info("executeService : " + serviceString);
            try {
                SessionManager session = new SessionManager(CoreService.this);
                // The static session is replaced before parsing, so getCurrentSession reflects
                // this request even if parsing or the later checks fail.
                CoreService.currentSession = session;
                session.putData(SessionManager.DataKey2.KEY_APP_VERSION, coreVersion);
                session.putData(SessionManager.DataKey2.KEY_CERT_ID_SECOND, certId);
                session.setExtraData(extraData);
                // The callback is set before any sendResult call below, since every error and
                // success path reports through it.
                session.setCallback(callback);
                // The root check runs before the signature check, and each one ends the request
                // with its own error code. Only a request that parses and passes both checks
                // reaches serveSession.
                if (session.parseServiceString(serviceString)) {
                    // -- JUST is this app rooted?
                    if (RootDetector.isRootPackageInstalled(CoreService.this)) { 
                        session.sendResult(session.makeErrorResult(ErrorCode.SERVICE_DOES_NOT_OPERATE_ON_ROOTING_DEVICE));
                        return;
                    }
                    
                    // -- IS THE APP FALSIFIED? //
                    if (RootDetector.isSignatureMismatch(CoreService.this)) { 
                        session.sendResult(session.makeErrorResult(ErrorCode.SERVICE_HAS_BEEN_FALSIFIED));
                        return;
                    }

                    CoreService.this.serveSession(session);
                    
                } else {
                    LogHelper.logger.error("ERROR! the JSON string is wrong. : " + serviceString);
                    session.sendResult(session.makeErrorResult(ErrorCode.SERVICE_WRONG_JSON_STRING));
                }
            } catch (Exception e) {
                // Any exception from session setup, the checks or serveSession is logged and
                // swallowed, so the client may get no result.
                LogHelper.logger.error(e);
            }
        }
    } // private class CoreServiceCallback extends RemoteService.Stub {
    
    /**
     * What executeService does with a parsed request once the root and signature checks have
     * passed: the manage functions, the permission gate and the controller launch.
     */
    void serveSession(SessionManager session) {
        // The subclass hook runs first for every request, including manage functions that return
        // early below.
        CoreService.this.processSession(session);
        
        // Stays true unless the request is a manage function. When it is false, the permission
        // check below is skipped.
        boolean isMaynot = true;
        // -- IS THERE MANAGE FUNCTION? //
        if (session.getServiceType() == ServiceType.SERVICE_FUNCTION 
                && session.getFunctionGroup() == FunctionCategory.FUNCTION_SERVICE_MANAGE) {
            isMaynot = false;
            
            // Four functions are answered here with an immediate result and a return. The two log
            // functions break out to launch a controller, and any other function gets a wrong-key
            // error.
            switch (session.getFunction()) { 
                case FUNCTION_GETTING_CORE_VERSION: // -- GET VERSION
                    session.putResult(SessionManager.FunctionKey.FUNCTION_RESULT_VERSION.toString(), coreVersion);
                    session.sendResult(session.makeResult(0));
                    return;
                
                case FUNCTION_CLEAR_ALL_DATA: // -- CLEAR ALL THE DATA
                    session.clearTransaction();
                    PreferencesHelper.clearAll(CoreService.this);
                    session.sendResult(session.makeResult(0));
                    return;
                    
                case FUNCTION_CLEAR_LAST_PAYMENT: // -- CLEAR LAST PAYMENT TRANSACTION
                    session.clearTransaction();
                    PreferencesHelper.clear(CoreService.this, PreferenceFile.FILE_LAST_TRANSACTION_DATA);
                    session.sendResult(session.makeResult(0));
                    return;
                    
                case FUNCTION_GRANT_PERMISSION: // -- GRANT PERMISSION
                    // Permission is needed if any required permission is missing or if
                    // needsPermissionGrant, which a subclass can override, reports true.
                    boolean needsGrantPermission = 
                            PermissionChecker.hasMissingPermissions(CoreService.this)
                            || needsPermissionGrant()
                            ;
                    if (needsGrantPermission) {
                        Intent grantIntent = new Intent(CoreService.this, UIGrantPermission.class);
                        // NEW_TASK is needed because the activity is started from a Service
                        // context, not an Activity. No result is sent on this branch.
                        grantIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CoreService.this.startActivity(grantIntent);
                    } else {
                        session.sendResult(session.makeResult(0));
                    }
                    return;

                case FUNCTION_UPLOAD_LOG: // -- UPLOAD LOG FILE
                case FUNCTION_SETTING_LOG: // -- SETTING LOG USE
                    break;
                
                default:
                    session.sendResult(session.makeErrorResult(ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE));
                    return;
            } // switch (session.getFunction()) {
        }

        String result = null;
        // Example: a payment request with a permission missing gives isMaynot true and this flag
        // true, so it falls to the else branch and gets the grant-permission error. A log-setting
        // manage request passes despite missing permissions.
        boolean needsNotifyGrant = PermissionChecker.hasMissingPermissions(CoreService.this);
        if (!isMaynot || !needsNotifyGrant) {
            switch (session.getServiceType()) {
                case SERVICE_INDICATE:
                case SERVICE_FUNCTION:
                case SERVICE_PAYMENT:
                    // 결제 서비스가 이미 동작중이면 중복 요청을 거절
                    if (ControllerManager.countByMode(ServiceType.SERVICE_PAYMENT) < 1) {
                        BaseDriver controller = ControllerManager.allocateController(session);
                        controller.launch();
                        return;
                    } else {
                        result = session.makeErrorResult(ErrorCode.SERVICE_ANOTHER_SERVICE_OF_INSTANCE_STILL_WORKING);
                    }
                    
                    break;
                    
                case SERVICE_GETTING:
                case SERVICE_SETTING:
                case SERVICE_PRINTING:
                {
                    // These types start a controller without checking for a running payment.
                    BaseDriver controller = ControllerManager.allocateController(session);
                    controller.launch();
                    return;
                }
                
                default:
                    result = session.makeErrorResult(ErrorCode.SERVICE_WRONG_JSON_STRING);
                    break;
                    
            } // switch (session.getServiceType()) {
            
        } else {
            result = session.makeErrorResult(ErrorCode.SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION);
        }
        
        // Reached only on error paths; every successful launch or direct reply above has already
        // returned.
        session.sendResult(result);
    }
    
    /**
     * processSession is called at the start of serveSession; initDaemons is called at the end of
     * onCreate, after logging and the receiver are set up.
     */
    public abstract void processSession(SessionManager session);
    public abstract void initDaemons();
    
    /**
     * Default check used only by the grant-permission function; subclasses may override it to add
     * more conditions.
     */
    public boolean needsPermissionGrant() {
        return PermissionChecker.isOverlayPermissionDenied(CoreService.this);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // A fresh map is built for each bind. With a null Intent, the binder is still returned
        // with an empty map.
        HashMap<String, String> extraData = new HashMap<>();
        LogHelper.logger.info("onBind : " + intent);
        
        if (intent != null) {
            // Only extras whose value is non-null are copied, so the map never holds null values.
            for (ExtraKey key : ExtraKey.values()) {
                String extra = intent.getStringExtra(key.toString());
                if (extra != null) {
                    extraData.put(key.toString(), extra);
                }
            }
        }
        
        return new CoreServiceCallback(extraData);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        String version = "VC230130";
        // If the package lookup fails, the hard-coded version string is kept and reported as the
        // core version.
        try { version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName; } catch (PackageManager.NameNotFoundException unuseds) {}
        CoreService.coreVersion = version;
        
        // Old logs are pruned before initLogger attaches the daily file appender, so the messages
        // below go to the current log.
        LogHelper.deleteOldLogs(CoreService.this);
        LogHelper.initLogger(CoreService.this);
        LogHelper.logger.info("V-CAT Service : onCreate()");
        LogHelper.logger.info("V-CAT Core Version : " + coreVersion);
                    
        LogHelper.logger.info(String.format("* Type [%s]", android.os.Build.TYPE));
        LogHelper.logger.info(String.format("* Board [%s]", android.os.Build.BOARD));
        LogHelper.logger.info(String.format("* Brand [%s]", android.os.Build.BRAND));
        LogHelper.logger.info(String.format("* Display [%s]", android.os.Build.DISPLAY));
        LogHelper.logger.info(String.format("* Manufacturer [%s]", android.os.Build.MANUFACTURER));
        LogHelper.logger.info(String.format("* Model [%s]", android.os.Build.MODEL));
        LogHelper.logger.info(String.format("* Code-Name [%s]", android.os.Build.VERSION.CODENAME));
        LogHelper.logger.info(String.format("* SDK Integrity [%d]", android.os.Build.VERSION.SDK_INT));
        LogHelper.logger.info(String.format("* Board [%s]", android.os.Build.BOARD));

        // Pairs with the unregisterReceiver call in onDestroy; the receiver prunes logs when the
        // date changes while the service is alive.
        registerReceiver(dateChangedReceiver, new IntentFilter(Intent.ACTION_DATE_CHANGED));
        // Called last, so daemon startup can already use the logger and the core version.
        initDaemons();
    }

    @Override
    public void onDestroy() {
        LogHelper.logger.info("V-CAT Service : onDestroy()");
        // Clears the shared USB cache and removes the receiver before the framework teardown in
        // super.onDestroy.
        UsbTableCache.getInstance().clearCache();
        unregisterReceiver(dateChangedReceiver);
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        LogHelper.logger.info("onRebind : " + intent);
        super.onRebind(intent);        
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        LogHelper.logger.debug("V-CAT Service : onTaskRemoved()");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.logger.info("onUnbind : " + intent);
        return super.onUnbind(intent);
    }
}
