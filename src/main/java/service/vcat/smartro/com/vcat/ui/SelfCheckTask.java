/*
 * Runs self-diagnostic checks and reports each outcome to a caller-supplied callback. The checks
 * cover device info, external device info, three connection tests, and test prints on sixteen
 * numbered printer ports. runCheck turns a CheckType into a JSON request and passes it to the UI
 * core's sendRequest with two response handlers. The first handler shows a confirm dialog for
 * "status" events, and that dialog's close button shuts down the remote service. The second
 * handler dismisses the dialog, reads "service-result", and calls onSuccess with a per-check
 * message when the result is zero, or onFailure otherwise.
 */
package service.vcat.smartro.com.vcat.ui;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

/**
 * Fragment from the item list UI that adds the self-check request and response handling on top of
 * its base dialogs and UI core.
 */
public class SelfCheckTask extends ItemListFragment {
    /**
     * The sixteen printer constants must stay contiguous and in order, because the printer port
     * number is derived from ordinal differences. ID_DO_CHECK_ALL has no request mapping in
     * runCheck.
     */
    protected enum CheckType {
        ID_DO_CHECK_ALL,
        ID_DEVICE_CHECK,
        ID_EXTERNAL_CHECK,
        ID_VAN_COMM_CHECK,
        ID_PG_COMM_CHECK,
        ID_SECURE_COMM_CHECK,
        ID_PRINTER_CHECK1,
        ID_PRINTER_CHECK2,
        ID_PRINTER_CHECK3,
        ID_PRINTER_CHECK4,
        ID_PRINTER_CHECK5,
        ID_PRINTER_CHECK6,
        ID_PRINTER_CHECK7,
        ID_PRINTER_CHECK8,
        ID_PRINTER_CHECK9,
        ID_PRINTER_CHECK10,
        ID_PRINTER_CHECK11,
        ID_PRINTER_CHECK12,
        ID_PRINTER_CHECK13,
        ID_PRINTER_CHECK14,
        ID_PRINTER_CHECK15,
        ID_PRINTER_CHECK16
    }

    /**
     * Receives exactly one outcome per sent request, unless the response handler throws first.
     */
    protected interface ResultCallback {
        void onSuccess(CheckType checkType, String message);
        void onFailure(CheckType checkType, int resultCode, String message);
    }

    /**
     * Builds the request for checkType, sends it, and reports the outcome asynchronously through
     * callback rather than by return value.
     */
    protected void runCheck(@NonNull final CheckType checkType, final ResultCallback callback) {
        final JSONObject req = new JSONObject();

        // A null callback returns before anything is built or sent.
        if (callback == null) {
            return;
        }

        // Exceptions from put or getBytes are only logged, not rethrown, so control still reaches
        // sendRequest with whatever fields were already set.
        try {
            switch (checkType) {
                case ID_DEVICE_CHECK:
                    req.put("service", "function");
                    req.put("device-manage", "get-info");
                    break;
                case ID_EXTERNAL_CHECK:
                    req.put("service", "function");
                    req.put("external-manage", "get-info");
                    break;
                case ID_VAN_COMM_CHECK: {
                    req.put("service", "function");
                    req.put("comm-manage", "van-conn-test");
                    break;
                }
                case ID_PG_COMM_CHECK: {
                    req.put("service", "function");
                    req.put("comm-manage", "pg-conn-test");
                    break;
                }
                case ID_SECURE_COMM_CHECK: {
                    req.put("service", "function");
                    req.put("comm-manage", "security-conn-test");
                    break;
                }
                case ID_PRINTER_CHECK1:
                case ID_PRINTER_CHECK2:
                case ID_PRINTER_CHECK3:
                case ID_PRINTER_CHECK4:
                case ID_PRINTER_CHECK5:
                case ID_PRINTER_CHECK6:
                case ID_PRINTER_CHECK7:
                case ID_PRINTER_CHECK8:
                case ID_PRINTER_CHECK9:
                case ID_PRINTER_CHECK10:
                case ID_PRINTER_CHECK11:
                case ID_PRINTER_CHECK12:
                case ID_PRINTER_CHECK13:
                case ID_PRINTER_CHECK14:
                case ID_PRINTER_CHECK15:
                case ID_PRINTER_CHECK16: {
                    // The printer payload is one JSON array of byte values: the initialize
                    // command, then the encoded text, then the cut command.
                    StringBuilder sb = new StringBuilder();
                    // ESC @ : printer initialize
                    byte[] makeStorke = new byte[]{0x1B, 0x40};
                    JSONArray jsonArray = new JSONArray();

                    // Java bytes are signed; these two values are below 0x80, so they go in as the
                    // positive ints 27 and 64.
                    for (int i = 0; i < makeStorke.length; i++) {
                        jsonArray.put(makeStorke[i]);
                    }

                    sb.append("                ** 프린터 테스트 **               \n");
                    sb.append("                ** Printer Text **                \n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("이 문구가 보이시면, 프린터 통신 설정이 정상입니다.");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("If you see this text, the printer communication settings are normal.");
                    sb.append("\n");
                    sb.append("\n");
                    // This run of ten newlines adds blank lines after the message, before the cut
                    // command.
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");
                    sb.append("\n");

                    // KSC5601 encodes each Korean character as two bytes of 0x80 or more. Those
                    // bytes are negative as Java bytes, so they appear as negative ints in the
                    // array, while ASCII characters stay single positive bytes.
                    byte[] ont = sb.toString().getBytes("KSC5601");
                    for (byte b : ont) jsonArray.put(b);

                    // ESC m : paper cut
                    byte[] makeEnstorke = new byte[]{0x1B, 0x6D};
                    for (int i = 0; i < makeEnstorke.length; i++) {
                        jsonArray.put(makeEnstorke[i]);
                    }

                    req.put("service", "printing");
                    // Maps the constant to a 1-based port. ID_PRINTER_CHECK1 gives 1 - 1 + 1...
                    // more precisely, its offset from itself is 0, so it yields "printer-comm1",
                    // and ID_PRINTER_CHECK16 yields "printer-comm16".
                    req.put("printer", String.format("printer-comm%d", checkType.ordinal() - CheckType.ID_PRINTER_CHECK1.ordinal() + 1));
                    req.put("contents", jsonArray);
                    break;
                }
                // Reached only by ID_DO_CHECK_ALL. It returns without sending, so the callback is
                // never called for it.
                default:
                    return;
            }

        } catch (Exception e) {
            LogUtil.logException(e);
        }

        // The first handler reacts to events while the request is handled; the second reads the
        // service result and drives the callback.
        getUiCore().sendRequest(req, new UICore.JsonCallback() {
            @Override
            public void onResponse(final JSONObject resJson) throws Exception {
                // Responses without an "event" key, or with any event other than "status", are
                // ignored here.
                if (resJson.has("event") && resJson.getString("event").equals("status")) {
                    showConfirmDialogOptions(resJson.getString("description"), new BaseDialog.EventListener() {
                        @Override
                        public void onEvent(BaseDialog.EventType eventType, Object value) {
                            // Null event types and every event other than the close click are
                            // ignored.
                            if (eventType != null) {
                                if (eventType == BaseDialog.EventType.TYPE_PROGRESS_CLOSE_CLICK) {
                                    getUiCore().shutdownRemoteService();
                                }
                            }
                        }
                    }, true);
                }
            }
        }, new UICore.JsonCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) throws Exception {
                // The dialog is dismissed before the result is examined, so it closes on both
                // success and failure.
                dismissConfirmDialog();

                // "service-result" arrives as a string. If it is missing, org.json throws, and a
                // non-numeric value makes parseInt throw; either exception escapes onResponse
                // before the callback runs.
                int resultCode = Integer.parseInt(jsonObject.getString("service-result"));

                if (resultCode == 0) {
                    switch (checkType) {
                        case ID_DEVICE_CHECK: {
                            // LinkedHashMap keeps insertion order, so lines appear in this order
                            // whatever order the response's keys have. Example: device-name "A1"
                            // with an empty device-serial yields "\n디바이스명 : A1".
                            final Map<String, String> DEVICE_CHECK_ITEMS = new LinkedHashMap<String, String>() {{
                                put("device-name", "디바이스명");
                                put("device-serial", "일련번호");
                                put("device-auth-info", "인증정보");
                                put("device-auth-ver", "인증버전");
                                put("device-sw-version", "프로그램 버전");
                            }};

                            StringBuffer strBuf = new StringBuffer();

                            for (String key : DEVICE_CHECK_ITEMS.keySet()) {
                                if (jsonObject.has(key)) {
                                    String value = jsonObject.getString(key);

                                    // Missing or empty values are skipped. Each kept entry starts
                                    // with a newline, so the message begins with one, and it is an
                                    // empty string when nothing matches.
                                    if (value != null && !value.isEmpty()) {
                                        strBuf.append("\n");
                                        strBuf.append(DEVICE_CHECK_ITEMS.get(key));
                                        strBuf.append(" : ");
                                        strBuf.append(value);
                                    }
                                }
                            }

                            callback.onSuccess(checkType, strBuf.toString());
                            break;
                        }
                        case ID_EXTERNAL_CHECK: {
                            // Same label-and-value formatting as the device check, limited to the
                            // external device's type and serial.
                            final Map<String, String> EXTERNAL_CHECK_ITEMS = new LinkedHashMap<String, String>() {{
                                put("additional-device-name", "장비타입");
                                put("additional-device-serial", "일련번호");
                            }};

                            StringBuffer strBuf = new StringBuffer();

                            for (String key : EXTERNAL_CHECK_ITEMS.keySet()) {
                                if (jsonObject.has(key)) {
                                    String value = jsonObject.getString(key);

                                    if (value != null && !value.isEmpty()) {
                                        strBuf.append("\n");
                                        strBuf.append(EXTERNAL_CHECK_ITEMS.get(key));
                                        strBuf.append(" : ");
                                        strBuf.append(value);
                                    }
                                }
                            }

                            callback.onSuccess(checkType, strBuf.toString());
                            break;
                        }
                        // Connection and printer checks carry no detail on success, only the fixed
                        // check_ok string resource.
                        case ID_VAN_COMM_CHECK:
                        case ID_PG_COMM_CHECK:
                        case ID_SECURE_COMM_CHECK:
                        case ID_PRINTER_CHECK1:
                        case ID_PRINTER_CHECK2:
                        case ID_PRINTER_CHECK3:
                        case ID_PRINTER_CHECK4:
                        case ID_PRINTER_CHECK5:
                        case ID_PRINTER_CHECK6:
                        case ID_PRINTER_CHECK7:
                        case ID_PRINTER_CHECK8:
                        case ID_PRINTER_CHECK9:
                        case ID_PRINTER_CHECK10:
                        case ID_PRINTER_CHECK11:
                        case ID_PRINTER_CHECK12:
                        case ID_PRINTER_CHECK13:
                        case ID_PRINTER_CHECK14:
                        case ID_PRINTER_CHECK15:
                        case ID_PRINTER_CHECK16:
                            callback.onSuccess(checkType, getString(ResourceIds.StringIds.check_ok));
                            break;
                    }
                } else {
                    // On a nonzero result the description is optional, and onFailure receives null
                    // for the message when the key is absent.
                    if (jsonObject.has("service-description")) {
                        callback.onFailure(checkType, resultCode, jsonObject.getString("service-description"));
                    } else {
                        callback.onFailure(checkType, resultCode, null);
                    }
                }
            }
        });
    }
}
