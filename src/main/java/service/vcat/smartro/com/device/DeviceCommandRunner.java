/*
 * Runs reader commands by handing each one to an external app and waiting for its answer. Each
 * runner builds an Intent for UIAppToAppCall, creates a result future through the SessionManager,
 * starts the activity, and then blocks until that future delivers a map of string answers. The
 * map's RESULT entry becomes a ResultCode. On success, selected answers are copied into
 * SessionManager data and function-result slots for later steps. executeCommand2 is the entry
 * point: it checks the Android level and whether the external package is installed, sets the
 * session status, and then dispatches to one of the four runners.
 */
package service.vcat.smartro.com.device;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import service.vcat.smartro.com.activity.UIAppToAppCall;
import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.utility.HexUtil;

public class DeviceCommandRunner extends CommunicationController {
    /**
     * isCellfieInstalled looks up this package. When it is absent, the four commands that need it
     * end in RESULT_NEED_EXT_APP and nothing is launched.
     */
    static final String CELLFIE_PACKAGE_NAME = "com.anbkorea.cellfie.smartro";
    // The reader's serial number: a fixed value, not read from the app's answers.
    static final String SERIAL_NO = "RD00000000";
    // Response fields of the external app mapped to DataKey2 ordinals
    static final Map<String, Integer> FIELD_KEY_MAP = new HashMap<String, Integer>() {{
        // The values are stored as ordinals, not as enum constants. processPayment turns them back
        // into keys with DataKey2.values()[ordinal]. Because ordinal() is evaluated when the class
        // loads, the map stays consistent with the current DataKey2 order.
        put("masked-pan", SessionManager.DataKey2.KEY_CARD_NO.ordinal());
        put("D2", SessionManager.DataKey2.KEY_TRACK2DATA.ordinal());
        put("5F34", SessionManager.DataKey2.KEY_EMV_PSN.ordinal());
        put("9F26", SessionManager.DataKey2.KEY_EMV_ARQC.ordinal());
        put("9F27", SessionManager.DataKey2.KEY_EMV_CID.ordinal());
        put("9F10", SessionManager.DataKey2.KEY_EMV_IAD.ordinal());
        put("9F37", SessionManager.DataKey2.KEY_EMV_UTN.ordinal());
        put("9F36", SessionManager.DataKey2.KEY_EMV_ATC.ordinal());
        put("95", SessionManager.DataKey2.KEY_EMV_TVR.ordinal());
        put("9A", SessionManager.DataKey2.KEY_EMV_TSD.ordinal());
        put("9C", SessionManager.DataKey2.KEY_EMV_TST.ordinal());
        put("82", SessionManager.DataKey2.KEY_EMV_AIP.ordinal());
        put("9F34", SessionManager.DataKey2.KEY_EMV_CVMR.ordinal());
        put("9F33", SessionManager.DataKey2.KEY_EMV_TC.ordinal());
        put("9F35", SessionManager.DataKey2.KEY_EMV_TT.ordinal());
        put("9F53", SessionManager.DataKey2.KEY_EMV_TSCC.ordinal());
        put("84", SessionManager.DataKey2.KEY_EMV_DF.ordinal());
        put("9F09", SessionManager.DataKey2.KEY_EMV_AVN.ordinal());
        put("9F41", SessionManager.DataKey2.KEY_EMV_TSC.ordinal());
        put("9F1E", SessionManager.DataKey2.KEY_EMV_IFDSN.ordinal());
    }};
    /**
     * These are the accepted values for the entry-mode extra of a payment request. processPayment
     * sends "all" when no mode is stored and rejects any other string.
     */
    static final List<String> ENTRY_MODES = new ArrayList<String>() {{
        add("ocr");
        add("nfc");
        add("key-in");
        add("all");
    }};

    /**
     * getPackageInfo throws NameNotFoundException for a package it does not know. That exception
     * is logged and turned into false; otherwise the version name and code are logged and the
     * method returns true.
     */
    private boolean isCellfieInstalled() {
        Context context = getSessionManager().getContext();

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(CELLFIE_PACKAGE_NAME, 0);
            LogHelper.logger.info(String.format("Cellfie App Info : %s(%d)", pInfo.versionName, pInfo.versionCode));
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.logger.error(e);
            return false;
        }
    }

    /**
     * CompletableFuture needs API level 24, which is why the annotation is here. executeCommand2
     * only calls this after requiring level 26 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private ResultCode checkIntegrity() {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;
        // The future is created before the activity starts, so the answer has a place to land. It
        // is shared through SessionManager rather than passed in the Intent.
        CompletableFuture<Map<String, String>> future = getSessionManager().createResultFuture();
        Context context = getSessionManager().getContext();
        Intent launchIntent = new Intent(context, UIAppToAppCall.class);
        // Starting an activity from a non-activity Context requires FLAG_ACTIVITY_NEW_TASK.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("client-name", "SMT V-CAT");
        launchIntent.putExtra("client-version",
                getSessionManager().getDataValue(SessionManager.DataKey2.KEY_APP_VERSION));
        // Cat id and business number identify the terminal. The integrity check, key exchange and
        // payment send them, but the device-info request does not.
        launchIntent.putExtra("cat-id", getSessionManager().getDataValueFlagged(SessionManager.DataKey.KEY_CAT_ID, false));
        launchIntent.putExtra("business-no", getSessionManager().getDataValue(SessionManager.DataKey.KEY_BIZ_NO));
        launchIntent.putExtra("command", "check-integrity");

        try {
            context.getApplicationContext().startActivity(launchIntent);
            // get() blocks the calling thread with no timeout until the session future completes.
            // RESULT holds a decimal ordinal of ResultCode, so "0" maps to ResultCode.values()[0].
            // For the same reason, the enum order must match what the answering side sends.
            int ordinal = Integer.parseInt(future.get().get("RESULT"));
            // When the launch fails, or the wait is interrupted or fails, result stays
            // RESULT_FAILED_TO_CONNECT.
            result = ResultCode.values()[ordinal];
        } catch (ExecutionException | InterruptedException
                | ActivityNotFoundException e) {
            LogHelper.logger.error(e);
        } finally {
            // This runs whichever way the wait ended, so the future is released after both success
            // and failure.
            SessionManager.clearResultFuture();
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ResultCode queryDeviceInfo() {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;
        CompletableFuture<Map<String, String>> future = getSessionManager().createResultFuture();
        Context context = getSessionManager().getContext();
        Intent launchIntent = new Intent(context, UIAppToAppCall.class);
        Map<String, String> resultMap = null;
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("client-name", "SMT V-CAT");
        launchIntent.putExtra("client-version",
                getSessionManager().getDataValue(SessionManager.DataKey2.KEY_APP_VERSION));
        launchIntent.putExtra("command", "device-info");
        try {
            context.getApplicationContext().startActivity(launchIntent);
            resultMap = future.get();
            int ordinal = Integer.parseInt(resultMap.get("RESULT"));
            result = ResultCode.values()[ordinal];
        } catch (ExecutionException | InterruptedException
                | ActivityNotFoundException e) {
            LogHelper.logger.error(e);
        } finally {
            SessionManager.clearResultFuture();
        }

        // resultMap is null only when the launch or the wait failed, and in that case result is
        // already not GOOD.
        if (result == ResultCode.RESULT_GOOD && resultMap != null) {
            if (!resultMap.containsKey("cert-no")) {
                return ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
            }
            String certNo = resultMap.get("cert-no");
            // A cert-no such as "AB12########0101" passes this check and splits into
            // "AB12########" and "0101". Any other length, including an empty string, gives
            // RESULT_INVALID_RECEIVED_MESSAGE.
            if (certNo.length() != 16) {
                return ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
            }

            // First 12 characters hold the model name, the rest the version
            String model = certNo.substring(0, 12);
            String version = certNo.substring(12);

            // The name slots get the model with every '#' removed and the result trimmed, so the
            // example gives "AB12". The auth-info slot below keeps all 12 raw characters, padding
            // included.
            getSessionManager().setDataValue(SessionManager.DataKey2.KEY_DONGLE_MODEL_NAME,
                    model.replace("#", "").trim());
            getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_NAME,
                    model.replace("#", "").trim());
            getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_INFO, model);
            getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_VER, version.trim());
            // Both serial-number slots get the fixed SERIAL_NO, not anything taken from the
            // answer.
            getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO, SERIAL_NO);
            getSessionManager().setFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DONGLE_SERIAL_NO, SERIAL_NO);
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ResultCode exchangeKey() {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;
        CompletableFuture<Map<String, String>> future = getSessionManager().createResultFuture();
        Context context = getSessionManager().getContext();
        Intent launchIntent = new Intent(context, UIAppToAppCall.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("client-name", "SMT V-CAT");
        launchIntent.putExtra("client-version",
                getSessionManager().getDataValue(SessionManager.DataKey2.KEY_APP_VERSION));
        launchIntent.putExtra("cat-id", getSessionManager().getDataValueFlagged(SessionManager.DataKey.KEY_CAT_ID, false));
        launchIntent.putExtra("business-no", getSessionManager().getDataValue(SessionManager.DataKey.KEY_BIZ_NO));
        launchIntent.putExtra("command", "exchange-key");

        try {
            context.getApplicationContext().startActivity(launchIntent);
            int ordinal = Integer.parseInt(future.get().get("RESULT"));
            result = ResultCode.values()[ordinal];
        } catch (ExecutionException | InterruptedException | ActivityNotFoundException e) {
            LogHelper.logger.error(e);
        } finally {
            SessionManager.clearResultFuture();
        }

        return result;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private ResultCode processPayment() {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;
        CompletableFuture<Map<String, String>> future = getSessionManager().createResultFuture();
        Context context = getSessionManager().getContext();
        Intent launchIntent = new Intent(context, UIAppToAppCall.class);
        Map<String, String> resultMap = null;
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra("client-name", "SMT V-CAT");
        launchIntent.putExtra("client-version",
                getSessionManager().getDataValue(SessionManager.DataKey2.KEY_APP_VERSION));
        launchIntent.putExtra("cat-id", getSessionManager().getDataValueFlagged(SessionManager.DataKey.KEY_CAT_ID, false));
        launchIntent.putExtra("business-no", getSessionManager().getDataValue(SessionManager.DataKey.KEY_BIZ_NO));
        launchIntent.putExtra("command", "payment");
        // The amount goes under EMV tag 9F02 as the string stored in KEY_TOTAL_AMOUNT. The three
        // tag extras that follow are fixed strings.
        launchIntent.putExtra("9F02",
                getSessionManager().getDataValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT));
        launchIntent.putExtra("9F1A", "0410");
        launchIntent.putExtra("5F2A", "0410");
        launchIntent.putExtra("9F36", "00");

        String entryMode = getSessionManager().getDataValue(SessionManager.DataKey.KEY_APP_TO_APP_ENTRY_MODE);
        // This check runs before startActivity, so an unknown mode returns without launching
        // anything.
        if (entryMode == null) {
            entryMode = "all";
        } else if (!ENTRY_MODES.contains(entryMode)) {
            return ResultCode.RESULT_INVALID_SENT_MESSAGE;
        }
        launchIntent.putExtra("entry-mode", entryMode);

        try {
            context.getApplicationContext().startActivity(launchIntent);
            resultMap = future.get();
            int ordinal = Integer.parseInt(resultMap.get("RESULT"));
            result = ResultCode.values()[ordinal];
        } catch (ExecutionException | InterruptedException | ActivityNotFoundException e) {
            LogHelper.logger.error(e);
        } finally {
            SessionManager.clearResultFuture();
        }

        // resultMap is non-null here, because RESULT was read from it to reach GOOD.
        if (result == ResultCode.RESULT_GOOD) {
            String readEntryMode = resultMap.get("read-entry-mode");
            String cardBrand = resultMap.get("card-brand");
            // This sets the POS entry prefix and, for contactless reads, the card type. A missing
            // or unknown read-entry-mode leaves both keys untouched.
            applyEntryMode(readEntryMode, cardBrand);
            // Only non-empty answers are written, so a tag the app omits keeps whatever value the
            // session already held. Iteration order does not matter, because each entry writes its
            // own slot.
            for (Map.Entry<String, Integer> e : FIELD_KEY_MAP.entrySet()) {
                String value = resultMap.get(e.getKey());
                if (value != null && !value.isEmpty()) {
                    getSessionManager().setDataValue(SessionManager.DataKey2.values()[e.getValue()], value);
                }
            }
            String certNo = resultMap.get("cert-no");
            // cert-no is stored as received, without the empty check applied to the fields around
            // it.
            getSessionManager().setDataValue(SessionManager.DataKey2.KEY_CERT_ID_FIRST, certNo);
            // The host request carries the reader's 10-byte serial after its track data.
            getSessionManager().setDataValue(SessionManager.DataKey2.KEY_DEVICE_SERIAL_HEX, HexUtil.toHexString(SERIAL_NO.getBytes()));
            // The three optional extras below each overwrite their slot only when the app returned
            // a non-empty value.
            String tranCategoryCode = resultMap.get("tran-category-code");
            if (tranCategoryCode != null && !tranCategoryCode.isEmpty()) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_TRAN_CATEGORY_CODE, tranCategoryCode);
            }

            String addPosInfo = resultMap.get("add-pos-info");
            if (addPosInfo != null && !addPosInfo.isEmpty()) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_ADDITIONAL_POS_INFO, addPosInfo);
            }

            String pem = resultMap.get("pem");
            if (pem != null && !pem.isEmpty()) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_POS_ENTRY_MODE_FROM_DONGLE, pem);
            }

            // Fall back to the business number when no IFD serial number was returned
            String ifdsn = resultMap.get("9F1E");
            // This runs after the map loop, so a non-empty 9F1E supplied by the app is kept and
            // only a missing one is replaced.
            if (ifdsn==null || ifdsn.isEmpty()) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_EMV_IFDSN,
                        getSessionManager().getDataValueFlagged(SessionManager.DataKey.KEY_BIZ_NO, false));
            }
        } else if (resultMap != null) {
            // On failure the reader's own result and description are saved for the caller. This
            // happens only when the wait succeeded and produced a map.
            String readerResult = resultMap.get("v-reader-result");
            if (readerResult != null) {
                getSessionManager().setDataValue(SessionManager.DataKey.KEY_V_READER_RESULT, readerResult);
            }
            String readerDesc = resultMap.get("v-reader-desc");
            if (readerDesc != null) {
                getSessionManager().setDataValue(SessionManager.DataKey.KEY_V_READER_DESC, readerDesc);
            }
        }

        return result;
    }

    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        if (Build.VERSION.SDK_INT < 26) {
            LogHelper.logger.error("App Version is Low : " + Build.VERSION.SDK_INT);
            return ResultCode.RESULT_DEVICE_API_VERSION_LOW;
        }
        switch (commandType) {
            case COMMAND_MAIN_PROCESSING:
                if (isCellfieInstalled()) {
                    // Payment uses a status variant without cancel, set before the blocking wait
                    // starts. Device info sets no status at all.
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE_NO_CANCEL);
                    return processPayment();
                }
                break;
            case COMMAND_KEY_EXCHANGE:
                if (isCellfieInstalled()) {
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                    return exchangeKey();
                }
                break;
            case COMMAND_GETTING_DEVICE_INFO:
                if (isCellfieInstalled()) {
                    return queryDeviceInfo();
                }
                break;
            case COMMAND_CHECKING_INTEGRITY:
                if (isCellfieInstalled()) {
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                    return checkIntegrity();
                }
                break;
            case COMMAND_POST_PROCESSING:
            // These three commands need no round trip with the app. They report RESULT_GOOD
            // without touching the session.
            case COMMAND_DELIVER_2ND_GEN_AC:
            case COMMAND_CHECKING_KEY:
                return ResultCode.RESULT_GOOD;
            default:
                return ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
        }
        // This is reached only through the breaks above, which means a command needed the app and
        // the package was not installed.
        return ResultCode.RESULT_NEED_EXT_APP;
    }

    // Stores the POS entry mode prefix and card type derived from how the card was read
    boolean applyEntryMode(String readEntryMode, String cardBrand) {
        if ("ocr".equals(readEntryMode)) {
            getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                    SessionManager.PemType.PEM_MS_OCR.getCode());
        } else if ("nfc".equals(readEntryMode)) {
            if ("paywave".equals(cardBrand)) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                        SessionManager.PemType.PEM_IC.getCode());
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_CARD_TYPE, "17");
            } else if ("paypass".equals(cardBrand)) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                        SessionManager.PemType.PEM_IC.getCode());
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_CARD_TYPE, "21");
            } else if ("payon".equals(cardBrand)) {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                        SessionManager.PemType.PEM_MS.getCode());
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_CARD_TYPE, "40");
            } else {
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                        SessionManager.PemType.PEM_MS.getCode());
                getSessionManager().setDataValue(SessionManager.DataKey2.KEY_CARD_TYPE, "D5");
            }
        } else if ("key-in".equals(readEntryMode)) {
            getSessionManager().setDataValue(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX,
                    SessionManager.PemType.PEM_MS_KEY_IN.getCode());
        } else {
            // For a null or unrecognised mode, this returns false without writing anything.
            return false;
        }
        return true;
    }
}
