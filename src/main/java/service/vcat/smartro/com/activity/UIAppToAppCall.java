package service.vcat.smartro.com.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;

public class UIAppToAppCall extends AppCompatActivity {
    static final String TAG = "UIAppToAppCall";

    /**
     * Built by setupNfcDispatch and used by enableNfcForeground; stays null when the device lacks
     * the NFC feature.
     */
    PendingIntent pendingIntent;
    IntentFilter[] intentFilters;
    String[][] techLists;
    /**
     * Stays null unless setupNfcDispatch ran on a device with NFC, which turns both
     * enableNfcForeground and disableNfcForeground into no-ops.
     */
    NfcAdapter nfcAdapter = null;
    /**
     * Tracks whether foreground dispatch is on, so a repeated onResume or onPause never enables or
     * disables it twice.
     */
    boolean foregroundEnabled = false;

    /**
     * Converts the reader app's error code into the ordinal of a local ResultCode, returned as a
     * decimal string for the result map. Codes starting with "ME" form their own group, whose
     * unlisted members fall to RESULT_SERVER_REJECT_IN_PAYON, while any other unlisted code
     * becomes RESULT_ERROR. For example "ME51" yields RESULT_READ_FAIL_PAYON_CARD, "0999" yields
     * RESULT_ERROR, and null keeps RESULT_DISCONNECTED_BY_DEVICE. Because an ordinal is sent,
     * reordering the ResultCode constants changes every number callers see.
     */
    private String mapResultCode(String errCode, String errDesc) {
        CommunicationController.ResultCode localCode = CommunicationController.ResultCode.RESULT_DISCONNECTED_BY_DEVICE;
        if (errCode == null) {
            LogHelper.logger.error("formAppResultToLocalError - errorCode is null");
        } else {
            LogHelper.logger.error("formAppResultToLocalError - error : " + errCode + "," + errDesc);
            if (errCode.startsWith("ME")) {
                if ("ME01".equals(errCode)) {
                    localCode = CommunicationController.ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION;
                } else if ("ME50".equals(errCode) || "ME51".equals(errCode)) {
                    localCode = CommunicationController.ResultCode.RESULT_READ_FAIL_PAYON_CARD;
                } else if ("ME10".equals(errCode)) {
                    localCode = CommunicationController.ResultCode.RESULT_SERVER_FAIL_CONN_PAYON_SVR;
                } else {
                    localCode = CommunicationController.ResultCode.RESULT_SERVER_REJECT_IN_PAYON;
                }

            } else if ("0000".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_GOOD;
            } else if ("0001".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_INVALID_SENT_MESSAGE;
            } else if ("0010".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_NEED_TO_GRANT_PERMISSION;
            } else if ("0011".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
            } else if ("0012".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_THE_PORT_IS_NOT_ABLE_TO_USE;
            } else if ("0013".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_ERROR_INTEGRITY;
            } else if ("0014".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
            } else if ("0015".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
            } else if ("0016".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
            } else if ("0100".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_SERVICE_CANCELLED;
            } else if ("0101".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_TIMEOUT;
            } else if ("0102".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION;
            } else if ("0103".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_SERVER_REJECT_IN_PAYON;
            } else if ("0104".equals(errCode)) {
                localCode = CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT;
            } else {
                localCode = CommunicationController.ResultCode.RESULT_ERROR;
            }
        }
        return String.valueOf(localCode.ordinal());
    }

    /**
     * Prepares the pieces foreground dispatch needs, and only when the platform reports the NFC
     * feature.
     */
    private void setupNfcDispatch() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
            // The pending intent targets this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a
            // discovered tag reaches the running instance instead of stacking a new one.
            Intent intent = new Intent(this, getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            boolean isMimeTypeValid = false;
            IntentFilter ndefIntentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            try {
                ndefIntentFilter.addDataType("*/*"); /* Handles all MIME based dispatches. */
                isMimeTypeValid = true;
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            if (isMimeTypeValid) {
                // FLAG_MUTABLE lets the NFC system fill the tag extras into the intent when it
                // fires; FLAG_UPDATE_CURRENT refreshes an existing pending intent with request
                // code 0 for this activity.
                int Flag = PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

                pendingIntent = PendingIntent.getActivity(this, 0, intent, Flag);
                intentFilters = new IntentFilter[]{ndefIntentFilter};
                techLists = new String[][]{
                        new String[]{IsoDep.class.getName()},
                        new String[]{Ndef.class.getName()},
                        new String[]{MifareUltralight.class.getName()},
                        new String[]{NdefFormatable.class.getName()},
                        new String[]{NfcA.class.getName()},
                        new String[]{NfcB.class.getName()},
                        new String[]{NfcF.class.getName()},
                        new String[]{NfcV.class.getName()},
                        new String[]{MifareClassic.class.getName()}};

                // Assigned last, so a non-null adapter means pendingIntent is already set.
                nfcAdapter = NfcAdapter.getDefaultAdapter(this);

            }
        }
    }

    /**
     * Callback of the launcher registered in onCreate; it unwraps the ActivityResult for
     * deliverResult.
     */
    private void onActivityResultReceived(ActivityResult result) {
        deliverResult(result.getResultCode(), result.getData());
    }

    private void enableNfcForeground() {
        if (nfcAdapter != null && !foregroundEnabled) {
            // Null filters and null tech lists act as a wildcard, so every tag discovered while
            // this activity is in the foreground is sent to it.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
            foregroundEnabled = true;
        }
    }

    private void disableNfcForeground() {
        if (nfcAdapter != null && foregroundEnabled) {
            // Foreground dispatch has to be switched off before onPause completes, which is why
            // onPause calls this ahead of super.onPause.
            nfcAdapter.disableForegroundDispatch(this);
            foregroundEnabled = false;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This blank full-screen view is all the activity shows while the reader app runs on top
        // of it.
        View view = new View(this);
        view.setBackgroundColor(0xECF1F9);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        setupNfcDispatch();

        // Registration has to happen here in onCreate, because AndroidX rejects registering once
        // the activity is started. A recreated activity registers again, so the called app's
        // answer still reaches it.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onActivityResultReceived);

        // Only the first creation launches the reader app; a recreated instance has a saved state
        // and just waits for the answer through the launcher registered above.
        if (savedInstanceState == null) {
            Bundle data = getIntent().getExtras();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            // Build the request URI from the command and the remaining extras.
            StringBuffer uri = new StringBuffer("examplecardreader://");
            uri.append(data.getString("command"));
            uri.append("?");
            Set<String> keyset = data.keySet();
            for (String key : keyset) {
                if (!key.equals("command")) {
                    uri.append(key);
                    uri.append("=");
                    // Bundle.getString returns null for a value that is not a String, and
                    // StringBuffer appends that as the text "null".
                    uri.append(data.getString(key));
                    uri.append("&");
                }
            }

            LogHelper.logger.info("UIAPPToAppCall [REQ] : " + uri);
            intent.setData(Uri.parse(uri.toString()));
            // The reply comes back through onActivityResultReceived into deliverResult.
            launcher.launch(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Complete a still pending request with an empty result, unless the activity is only being
        // recreated and the new instance takes the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isChangingConfigurations()) {
            // Guarded by API level N because CompletableFuture exists only from there. When
            // deliverResult has already run, the future is done and nothing changes; otherwise the
            // waiter gets an empty map instead of blocking.
            CompletableFuture<Map<String, String>> futureResult = SessionManager.getResultFuture();

            if (futureResult != null && !futureResult.isDone()) {
                futureResult.complete(new HashMap<>());
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        disableNfcForeground();
        super.onPause();
    }

    @Override
    public void onResume() {
        enableNfcForeground();
        super.onResume();
    }

    /*
       Collects the result of the called app and completes the pending result future.
       On RESULT_OK every string extra is copied, and "error-code" / "error-description"
       are mapped to the local result code.
    */
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void deliverResult(int resultCode, @Nullable Intent data) {
        // Every path below puts a "RESULT" entry, so once this method runs the map is never empty.
        Map<String, String> result = new HashMap<>();

        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                for (String key : data.getExtras().keySet()) {
                    // getStringExtra returns null for extras that are not strings, so such keys
                    // appear in the map with null values.
                    result.put(key, data.getStringExtra(key));
                }
            }

            String errCode = data != null ? data.getStringExtra("error-code") : null;
            String errDesc = data != null ? data.getStringExtra("error-description") : null;
            // Put after the copy loop, so it replaces any "RESULT" extra the reader app sent; the
            // "v-reader-result" and "v-reader-desc" entries below likewise replace same-named
            // extras and keep the raw code and text beside the mapped value.
            result.put("RESULT", mapResultCode(errCode, errDesc));

            if (errCode != null) {
                result.put("v-reader-result", errCode);
            }

            if (errDesc != null) {
                result.put("v-reader-desc", errDesc);
            }

        } else {
            LogHelper.logger.error("responseActivityResult is not RESULT_OK");

            // Any other result code, a cancelled reader app included, is reported as
            // RESULT_DISCONNECTED_BY_DEVICE without reading the returned data.
            result.put("RESULT",
                    String.valueOf(CommunicationController.ResultCode.RESULT_DISCONNECTED_BY_DEVICE.ordinal()));
        }

        LogHelper.logger.info("responseActivityResult Data  : " + result);
        // Completing the future before finishing makes onDestroy see it as done and skip its empty
        // fallback.
        SessionManager.getResultFuture().complete(result);
        // finishAndRemoveTask also drops this task from the recents list.
        finishAndRemoveTask();
    }
}
