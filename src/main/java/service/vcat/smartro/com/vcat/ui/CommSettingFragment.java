/*
 * Shows the terminal's connection settings as a list of cards for the main device, additional
 * device, printer, server links and logging, and lets the user change, remove or test each one.
 * loadSettings sends a "getting" request, rebuilds the lookup tables from string resources, and
 * populateItems turns the returned JSON into cards in a fixed order. Every row reports taps to
 * onItemAction with its card's SettingAction ordinal and its own MenuItemId ordinal. Changes go
 * out through sendSetting as "setting" requests, and the edit paths shown here call
 * loadSettings(true) afterwards to redraw from fresh data. A lock toggle in the header, held in
 * toggleOn, blocks every action except the tests until it is opened. Picking an on-screen pad
 * without overlay permission first opens the system settings screen; the pick is kept in
 * pendingOverlayDevice and handleOverlayResult finishes it.
 */
package service.vcat.smartro.com.vcat.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

/**
 * Extends SelfCheckTask so the test rows can call runCheck, and implements ItemListener so every
 * card built here reports its taps back through onItemAction.
 */
public class CommSettingFragment extends SelfCheckTask implements ItemListBuilder.ItemListener{
    /**
     * Registered in onCreate and launched only by requestOverlayPermission; its result is routed
     * to onOverlayPermissionResult.
     */
    ActivityResultLauncher<Intent> activityLauncher;

    private final static int TIMEOUT_SECONDS = 30;
    /**
     * Each card stores one of these ordinals as its content id; onItemAction only compares it
     * against ID_SET_ENVIRONMENT, which closes the hosting activity.
     */
    private enum SettingAction {
        ID_SET_ENVIRONMENT,
        ID_SET_DEVICE,
        ID_SET_ADDITIONAL_DEVICE,
        ID_SET_COMMUNICATION,
        ID_SET_PRINTER,
        ID_SET_LOG_SETTING
    }

    /**
     * Row ids passed to ItemListBuilder as ordinals and turned back into constants with
     * values()[ordinal] in onItemAction. Rows that only show data use ID_NOTHING_EVENT, which
     * reaches the default branches.
     */
    enum MenuItemId {
        ID_NOTHING_EVENT,
        ID_DEVICE_TYPE,
        ID_DEVICE_COMM,
        ID_DEVICE_COMM_REMOVE,
        ID_DEVICE_COMM_TEST,

        ID_ADDITIONAL_DEVICE_TYPE,
        ID_ADDITIONAL_DEVICE_COMM,
        ID_ADDITIONAL_DEVICE_REMOVE,
        ID_ADDITIONAL_DEVICE_TEST,

        ID_PRINTER_NO,
        ID_PRINTER_COMM,
        ID_PRINTER_COMM_REMOVE,
        ID_PRINTER_COMM_TEST,
        ID_PRINTER_COMM_LISTEN,

        ID_VAN_COMM,
        ID_PG_COMM,
        ID_SECURE_COMM,
        ID_COMM_REMOVE,
        ID_COMM_TEST,

        ID_CLEAR_ALL,
        ID_SETTING_LOG,
    }

    /**
     * Null until the first "getting" response arrives, then refilled on every reload by
     * loadSettings.
     */
    ArrayList<String> baudRateList = null;
    /**
     * Display labels for test, real and custom mode in that order; showModeSelector offers exactly
     * this list.
     */
    private ArrayList<String> modeItems = null;
    // 17 marks the "no printer" choice of the printer selector
    private int printerNo = 1;
    /**
     * True means locked: onItemAction then rejects every row except the four test actions.
     */
    private boolean toggleOn = true;
    /**
     * Maps a localized label to the code stored under "device". It is keyed by display text, so a
     * dialog's selected string can be looked up directly.
     */
    private HashMap<String, String> deviceTypeMap = null;
    /**
     * Label-to-code table for "additional-device". The virtual pad entry also supplies the
     * fallback code in handleOverlayResult.
     */
    private HashMap<String, String> additionalDeviceMap = null;
    /**
     * Label-to-protocol table ("com", "eth", "bt", "lnk", "hid"); showCommPicker works on a clone,
     * so entries removed for one picker never vanish from this shared map.
     */
    HashMap<String, String> commTypeMap = null;
    /**
     * Sixteen labels of the form "[n] <printer label>"; the ID_PRINTER_NO handler reads the number
     * back out of this exact format.
     */
    private ArrayList<String> printerNoList = null;
    // additional device chosen while the overlay permission was being requested
    private String pendingOverlayDevice = null;

    /**
     * Flips the edit lock on each header tap, and the toast and icon always show the state just
     * entered. onCreateView resets it to locked whenever the view is rebuilt.
     */
    private final View.OnClickListener toggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(toggleOn){
                showToast(getString(R.string.edit_unlocked_message));
                setIconResource(R.drawable.ic_unlocked);
                toggleOn = false;
            } else {
                showToast(getString(R.string.edit_locked_message));
                setIconResource(R.drawable.ic_locked);
                toggleOn = true;
            }
        }
    };

    /**
     * Shows "Y" only when "log-use" exists and equals "Y" exactly; "y", any other value, a missing
     * key, or a getString failure that leaves value null all show "N".
     */
    private void addLogSetting(JSONObject jsonObject) {
        String logUse = "Y";
        if (jsonObject.has("log-use")) {
            String value = null;
            try {
                value = jsonObject.getString("log-use");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!"Y".equals(value)) {
                logUse = "N";
            }
        } else {
            logUse = "N";
        }
        // The card carries ID_SET_LOG_SETTING, and its single row taps through to ID_SETTING_LOG,
        // which opens showLogSettingDialog.
        ItemListBuilder item = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        item.setTitle(getString(R.string.log_setting_title));
        item.setContentResId(SettingAction.ID_SET_LOG_SETTING.ordinal());
        item.addLogoCaptionValue(R.drawable.ic_log, getString(R.string.log_use_caption), logUse, MenuItemId.ID_SETTING_LOG.ordinal());
        item.setListener(this);
    }

    /**
     * Builds the additional-device card. The stored type is lowercased before matching, so
     * "SignPad" counts as signpad, and an unknown type is displayed as a virtual pad. Only signpad
     * and pinpad carry a connection array and get remove and test buttons; the other pads show
     * just their type row.
     */
    private void addAdditionalDevice(JSONObject jsonObject) {
        int iconId;
        String type, category, content;
        int ordinal;
        ItemListBuilder item = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        item.setTitle(getString(R.string.additional_device_title));
        try {
            if (jsonObject.has("additional-device")) {
                type = jsonObject.getString("additional-device").toLowerCase();
                if (type.equals("signpad")) {
                    iconId = R.drawable.ic_signpad;
                    category = getString(R.string.type_caption);
                    content = getString(R.string.device_signpad);
                    ordinal = MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal();
                } else if (type.equals("pinpad")) {
                    iconId = R.drawable.ic_terminal;
                    category = getString(R.string.type_caption);
                    content = getString(R.string.device_pinpad);
                    ordinal = MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal();
                } else if (type.equals("virtualpad")) {
                    iconId = R.drawable.ic_virtualpad;
                    category = getString(R.string.type_caption);
                    content = getString(R.string.device_virtualpad);
                    ordinal = MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal();
                } else if (type.equals("customui")) {
                    iconId = R.drawable.ic_customui;
                    category = getString(R.string.type_caption);
                    content = getString(R.string.device_customui);
                    ordinal = MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal();
                } else {
                    iconId = R.drawable.ic_virtualpad;
                    category = getString(R.string.type_caption);
                    content = getString(R.string.device_virtualpad);
                    ordinal = MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal();
                }
                // The type row is added before any connection parsing, so it stays visible even
                // when the connection entries fail.
                item.addLogoCaptionValue(iconId, category, content, ordinal);
                // When addCommEntries throws, the remove and test buttons are skipped because
                // their call follows it in the same try.
                if (type.equals("signpad") || type.equals("pinpad")) {
                    try {
                        addCommEntries(item, new JSONArray(jsonObject.getString("additional-device-comm")), MenuItemId.ID_ADDITIONAL_DEVICE_COMM);
                        item.addConfirmAndCancelButton(getString(R.string.remove), MenuItemId.ID_ADDITIONAL_DEVICE_REMOVE.ordinal(),
                                getString(R.string.test), MenuItemId.ID_ADDITIONAL_DEVICE_TEST.ordinal());
                    } catch (Exception e) {
                        // This fallback row uses ID_ADDITIONAL_DEVICE_COMM, so tapping "nothing
                        // set" opens the connection picker for this device.
                        item.addLogoCaptionValue(R.drawable.ic_none, getString(R.string.type_caption), getString(R.string.nothing_set), MenuItemId.ID_ADDITIONAL_DEVICE_COMM.ordinal());
                        LogUtil.logException(e);
                    }
                }

            } else {
                // With no "additional-device" key the only row is the type row, and tapping it
                // opens the type selector.
                item.addLogoCaptionValue(R.drawable.ic_none, getString(R.string.type_caption), getString(R.string.nothing_set), MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal());
            }
        } catch (Exception e) {
            // Reached only if reading "additional-device" itself fails; the card then shows the
            // virtual pad label, matching the unknown-type branch.
            item.addLogoCaptionValue(R.drawable.ic_virtualpad, getString(R.string.type_caption), getString(R.string.device_virtualpad), MenuItemId.ID_ADDITIONAL_DEVICE_TYPE.ordinal());
        }

        item.setContentResId(SettingAction.ID_SET_ADDITIONAL_DEVICE.ordinal());
        item.setListener(this);

    }

    /**
     * Builds one card with three server rows from "van-comm", "pg-comm" and "security-comm". Each
     * value is a JSON array string whose first element must contain "eth". For example
     * ["eth","test"] shows the test label, ["eth","real"] the real label, and ["eth","h","p"]
     * shows "h:p". Each block has its own try, so one bad entry shows "not configured" for that
     * row alone.
     */
    private void addCommunication(JSONObject jsonObject) {
        String connectInfo;
        int ordinal;

        ItemListBuilder itemListBuilderFirst = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        itemListBuilderFirst.setTitle(getString(R.string.communication_title));
        boolean existence = true;
        try {
            if (jsonObject.has("van-comm")) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("van-comm"));
                int length = jsonArray.length();
                // jsonArray.getString(0) throws on an empty array, which lands in the catch and
                // shows the row as not configured.
                if (jsonArray.getString(0).contains("eth")) {
                    // A second element is required for every eth entry, and a third only when the
                    // second is neither "test" nor "real".
                    if (1 >= length) throw new Exception("The set array length is wrong.");
                    String mode = jsonArray.getString(1);
                    if (mode.equals("test")) {
                        connectInfo = getString(R.string.mode_test);
                        ordinal = MenuItemId.ID_VAN_COMM.ordinal();
                    } else if (mode.equals("real")) {
                        connectInfo = getString(R.string.mode_real);
                        ordinal = MenuItemId.ID_VAN_COMM.ordinal();
                    } else {
                        if (2 >= length) throw new Exception("The set array length is wrong.");
                        connectInfo = mode + ":" + jsonArray.getString(2);
                        ordinal = MenuItemId.ID_VAN_COMM.ordinal();
                    }
                    itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "VAN", connectInfo, ordinal);

                } else existence = false;
            } else existence = false;
            // Routes a missing key and a non-eth protocol through the same catch, so the fallback
            // row is added in one place.
            if (!existence) throw new Exception("The set value is wrong.");
        } catch (Exception e) {
            // The fallback row keeps ID_VAN_COMM, so an unconfigured link can still be tapped to
            // set it up.
            itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "VAN", getString(R.string.not_configured), MenuItemId.ID_VAN_COMM.ordinal());
            LogUtil.logException(e);

        }

        // The flag is reset before each block; otherwise a failure in the VAN block would force
        // the PG row into the fallback too.
        existence = true;
        try {
            if (jsonObject.has("pg-comm")) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("pg-comm"));
                int length = jsonArray.length();
                if (jsonArray.getString(0).contains("eth")) {
                    if (1 >= length) throw new Exception("The set array length is wrong.");
                    String mode = jsonArray.getString(1);
                    if (mode.equals("test")) {
                        connectInfo = getString(R.string.mode_test);
                        ordinal = MenuItemId.ID_PG_COMM.ordinal();
                    } else if (mode.equals("real")) {
                        connectInfo = getString(R.string.mode_real);
                        ordinal = MenuItemId.ID_PG_COMM.ordinal();
                    } else {
                        if (2 >= length) throw new Exception("The set array length is wrong.");
                        connectInfo = mode + ":" + jsonArray.getString(2);
                        ordinal = MenuItemId.ID_PG_COMM.ordinal();
                    }
                    itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "PG", connectInfo, ordinal);

                } else existence = false;
            } else existence = false;
            if (!existence) throw new Exception("The set value is wrong.");
        } catch (Exception e) {
            itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "PG", getString(R.string.not_configured), MenuItemId.ID_PG_COMM.ordinal());
            LogUtil.logException(e);
        }

        // The security block follows the same rules as the two blocks above, with its own key and
        // row id.
        existence = true;
        try {
            if (jsonObject.has("security-comm")) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("security-comm"));
                int length = jsonArray.length();
                if (jsonArray.getString(0).contains("eth")) {
                    if (1 >= length) throw new Exception("The set array length is wrong.");
                    String mode = jsonArray.getString(1);
                    if (mode.equals("test")) {
                        connectInfo = getString(R.string.mode_test);
                        ordinal = MenuItemId.ID_SECURE_COMM.ordinal();
                    } else if (mode.equals("real")) {
                        connectInfo = getString(R.string.mode_real);
                        ordinal = MenuItemId.ID_SECURE_COMM.ordinal();
                    } else {
                        if (2 >= length) throw new Exception("The set array length is wrong.");
                        connectInfo = mode + ":" + jsonArray.getString(2);
                        ordinal = MenuItemId.ID_SECURE_COMM.ordinal();
                    }
                    itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "SECURITY", connectInfo, ordinal);

                } else existence = false;
            } else existence = false;
            if (!existence) throw new Exception("The set value is wrong.");
        } catch (Exception e) {
            itemListBuilderFirst.addLogoCaptionValue(R.drawable.ic_network, "SECURITY", getString(R.string.not_configured), MenuItemId.ID_SECURE_COMM.ordinal());
            LogUtil.logException(e);
        }

        // A single remove button covers all three links; ID_COMM_REMOVE clears them together.
        itemListBuilderFirst.addConfirmAndCancelButton(getString(R.string.remove), MenuItemId.ID_COMM_REMOVE.ordinal(),
                getString(R.string.test), MenuItemId.ID_COMM_TEST.ordinal());
        itemListBuilderFirst.setContentResId(SettingAction.ID_SET_COMMUNICATION.ordinal());
        itemListBuilderFirst.setListener(this);
    }

    /**
     * Builds the main device card. Dongle and cat read "device-comm" and list its connection rows.
     * app_to_app and internal show only the type row. Any other value shows "nothing set" with no
     * buttons. The type is lowercased before matching.
     */
    private void addDevice(JSONObject jsonObject) {
        String connectionCategory, connectInfo;
        int iconId;
        int ordinal;

        ItemListBuilder item = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        item.setTitle(getString(R.string.device_title));
        try {
            if (jsonObject.has("device")) {
                String type = jsonObject.getString("device").toLowerCase();
                if (type.equals("dongle")) {
                    iconId = R.drawable.ic_dongle;
                    connectionCategory = getString(R.string.type_caption);
                    connectInfo = getString(R.string.device_dongle);
                    ordinal = MenuItemId.ID_DEVICE_TYPE.ordinal();
                    item.addLogoCaptionValue(iconId, connectionCategory, connectInfo, ordinal);

                    // A missing "device-comm" throws here; the type row is already in place and
                    // the catch below appends a "nothing set" connection row, while the buttons
                    // are skipped.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("device-comm"));
                    addCommEntries(item, jsonArray, MenuItemId.ID_DEVICE_COMM);

                } else if (type.equals("cat")) {
                    iconId = R.drawable.ic_terminal;
                    connectionCategory = getString(R.string.type_caption);
                    connectInfo = getString(R.string.device_cat);
                    ordinal = MenuItemId.ID_DEVICE_TYPE.ordinal();
                    item.addLogoCaptionValue(iconId, connectionCategory, connectInfo, ordinal);

                    JSONArray jsonArray = new JSONArray(jsonObject.getString("device-comm"));
                    addCommEntries(item, jsonArray, MenuItemId.ID_DEVICE_COMM);

                } else if (type.equals("app_to_app")) {
                    iconId = R.drawable.ic_dongle;
                    connectionCategory = getString(R.string.type_caption);
                    connectInfo = getString(R.string.device_app_to_app);
                    ordinal = MenuItemId.ID_DEVICE_TYPE.ordinal();
                    item.addLogoCaptionValue(iconId, connectionCategory, connectInfo, ordinal);
                } else if (type.equals("internal")) {
                    iconId = R.drawable.ic_terminal;
                    connectionCategory = getString(R.string.type_caption);
                    connectInfo = getString(R.string.device_internal);
                    ordinal = MenuItemId.ID_DEVICE_TYPE.ordinal();
                    item.addLogoCaptionValue(iconId, connectionCategory, connectInfo, ordinal);
                } else {
                    iconId = R.drawable.ic_none;
                    connectionCategory = getString(R.string.type_caption);
                    connectInfo = getString(R.string.nothing_set);
                    ordinal = MenuItemId.ID_DEVICE_TYPE.ordinal();
                    item.addLogoCaptionValue(iconId, connectionCategory, connectInfo, ordinal);
                }

                // Internal gets remove and test buttons even though it has no connection rows,
                // while app_to_app gets none.
                if (type.equals("dongle") || type.equals("cat") || type.equals("internal")) {
                    item.addConfirmAndCancelButton(getString(R.string.remove), MenuItemId.ID_DEVICE_COMM_REMOVE.ordinal(),
                            getString(R.string.test), MenuItemId.ID_DEVICE_COMM_TEST.ordinal());
                }

            } else {
                item.addLogoCaptionValue(R.drawable.ic_none, getString(R.string.type_caption), getString(R.string.nothing_set), MenuItemId.ID_DEVICE_TYPE.ordinal());
            }
        } catch (Exception e) {
            // This fallback row carries ID_DEVICE_COMM, so a tap opens the connection picker.
            item.addLogoCaptionValue(R.drawable.ic_none, getString(R.string.connection_caption), getString(R.string.nothing_set), MenuItemId.ID_DEVICE_COMM.ordinal());
            LogUtil.logException(e);
        }

        item.setContentResId(SettingAction.ID_SET_DEVICE.ordinal());
        item.setListener(this);
    }

    /**
     * Shows the printer chosen by printerNo. With printerNo 3 it reads key "printer-comm3" and
     * labels the row "[3] <printer label>". A missing or empty key makes the JSONArray constructor
     * throw, so only the "nothing set" connection row is added and no buttons.
     */
    private void addPrinter(JSONObject jsonObject) {
        String printerString = getString(R.string.printer_title);
        String printerInfo;
        int iconId = R.drawable.ic_printer;

        ItemListBuilder item = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
        item.setTitle(printerString);
        try {
            // The number-17 branch skips the connection lookup entirely, so the remove and test
            // buttons below are still added for it.
            if (printerNo == 17) {
                item.addLogoCaptionValue(iconId, getString(R.string.type_caption), getString(R.string.printer_unused), MenuItemId.ID_PRINTER_NO.ordinal());
            } else {
                item.addLogoCaptionValue(iconId, getString(R.string.printer_number), String.format("[%d] %s", printerNo, getString(R.string.printer_label)), MenuItemId.ID_PRINTER_NO.ordinal());

                printerInfo = String.format("printer-comm%d", printerNo);
                JSONArray jsonArray = new JSONArray(jsonObject.getString(printerInfo));
                addCommEntries(item, jsonArray, MenuItemId.ID_PRINTER_COMM);
            }
            item.addConfirmAndCancelButton(getString(R.string.remove), MenuItemId.ID_PRINTER_COMM_REMOVE.ordinal(),
                    getString(R.string.print_test), MenuItemId.ID_PRINTER_COMM_TEST.ordinal());
        } catch (Exception e) {
            item.addLogoCaptionValue(R.drawable.ic_none, getString(R.string.connection_caption), getString(R.string.nothing_set), MenuItemId.ID_PRINTER_COMM.ordinal());
            LogUtil.logException(e);
        }

        item.setContentResId(SettingAction.ID_SET_PRINTER.ordinal());
        item.setListener(this);
    }

    /**
     * Only the confirm event opens the system overlay screen for this package; every other event
     * leaves the setting unchanged and nothing is sent.
     */
    private void requestOverlayPermission() {
        showPersistentMessageDialog(getString(R.string.overlay_permission_request), new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType type, Object object) {
                switch (type) {
                    case TYPE_MESSAGE_CONFIRM_CLICKED:
                        // The "package" scheme URI makes the settings screen open directly on this
                        // app's own overlay entry instead of the full app list.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
                        activityLauncher.launch(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends an "indicate" request carrying "available-bond", then reacts to status events. Events
     * with ordinal 34 that include "able-to-bond" add one candidate and reopen the selector with
     * every candidate collected so far; other status events show their description in the confirm
     * dialog. buffer and bondObjectHashMap belong to this one call and are shared by the nested
     * listeners.
     */
    final void requestBondList(String availableBond, final ItemListFragment.VarargsAction callback){
        try {
            JSONObject jsonObject = new JSONObject();
            final ArrayList<String> buffer = new ArrayList<>();
            final HashMap<String, JSONArray> bondObjectHashMap = new HashMap<>();
            jsonObject.put("service", "indicate");
            jsonObject.put("available-bond", availableBond);

            getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject jsonObject) throws Exception {
                    if(jsonObject.has("event") && jsonObject.getString("event").equals("status")){
                        String available = jsonObject.getString("description");
                        int ordinal = jsonObject.getInt("ordinal");

                        if(ordinal == 34) {
                            if(jsonObject.has("able-to-bond")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("able-to-bond");
                                // The label is built from elements 0 and 1, both uppercased; for
                                // example ["x","y"] becomes "X[Y]". That label is also the map key
                                // used to recover the raw array.
                                String bondedList = jsonArray.getString(0).toUpperCase() + "["
                                        + jsonArray.getString(1).toUpperCase() + "]";

                                buffer.add(bondedList);
                                // A repeated label overwrites the stored array, so a later
                                // candidate with the same label wins when it is picked.
                                bondObjectHashMap.put(bondedList, jsonArray);

                                dismissConfirmDialog();
                                showItemSelectorDialog(getString(R.string.select_bond_device), buffer, new BaseDialog.EventListener() {
                                    @Override
                                    public void onEvent(BaseDialog.EventType eventType, Object object) {
                                        // A null pick returns early, before dismissConfirmDialog,
                                        // so the dialog state is left as it was.
                                        if (object == null) return;
                                        String value = (String) object;
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            // The service receives the original array as "bond",
                                            // not the uppercased label shown to the user.
                                            jsonObject.put("bond", bondObjectHashMap.get(value));
                                            getUiCore().sendToService(jsonObject);
                                        } catch (Exception e){
                                            LogUtil.logException(e);
                                        }
                                        dismissConfirmDialog();
                                    }
                                });
                            }
                        } else {
                            showConfirmDialog(available);
                        }
                    }

                }
            }, new UICore.JsonCallback() {
                // Handles the request's other response by closing the progress dialog before
                // handing the JSON to the caller's callback.
                @Override
                public void onResponse(JSONObject jsonObject) {
                    dismissConfirmDialog();
                    callback.onResult(jsonObject);
                }
            });
        } catch (Exception e){
            LogUtil.logException(e);
        }
    }

    /**
     * Sends "indicate" with the given mode under "available", shows each status description in the
     * confirm dialog, and forwards the other response to callback unchanged.
     */
    private void requestAvailableDevices(String mode, final ItemListFragment.VarargsAction callback){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("service", "indicate");
            jsonObject.put("available", mode);

            getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) throws Exception {
                            if(jsonObject.has("event") && jsonObject.getString("event").equals("status")){
                                String available = jsonObject.getString("description");
                                showConfirmDialog(available);
                            }

                        }
                    }, new UICore.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) throws Exception {
                            callback.onResult(jsonObject);
                        }
                    });
        } catch (Exception e){
            LogUtil.logException(e);
        }
    }

    /**
     * The title reads "<action> (<ip label>)". The keypad runs in IP mode, and
     * EthernetInputListener gets the partly built array, the target key, the request object and
     * the caller's callback.
     */
    final void showIpInputDialog(String eventAction, final String jsonKey, final JSONObject jsonObject, final JSONArray jsonArray, final ItemListFragment.VarargsAction callback) {
        String title = String.format("%s (%s)", eventAction, getString(R.string.ip_input));
        showKeypadDialog(title, null, BaseDialog.InputMode.INPUTTING_IP, new EthernetInputListener(this, jsonArray, eventAction, jsonObject, jsonKey, callback));
    }

    /**
     * Unwraps the activity result so handleOverlayResult can also be called with a plain code and
     * intent.
     */
    private void onOverlayPermissionResult(ActivityResult result) {
        handleOverlayResult(result.getResultCode(), result.getData());
    }

    /**
     * The lookup tables are rebuilt inside the response, so they use the current locale's labels.
     * They stay null until the first response, but cards exist only after populateItems runs here,
     * so taps always find them. Pass clear as true to drop the old cards before the new ones are
     * added.
     */
    final void loadSettings(final boolean clear){
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("service", "getting");
            getUiCore().requestWithCallback(jsonObject, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    deviceTypeMap = new HashMap<>();
                    deviceTypeMap.put(getString(R.string.device_cat), "cat");
                    deviceTypeMap.put(getString(R.string.device_dongle), "dongle");
                    deviceTypeMap.put(getString(R.string.device_app_to_app), "app_to_app");


                    printerNoList = new ArrayList<>();
                    // Builds labels "[1] …" through "[16] …", and ID_PRINTER_NO parses the number
                    // back out of the brackets.
                    for (int i = 0; i < 16; i++) {
                        printerNoList.add(String.format("[%d] %s", i + 1, getString(R.string.printer_label)));
                    }

                    // Baud rates are kept as strings because they feed a text selector.
                    baudRateList = new ArrayList<>();
                    baudRateList.add("9600");
                    baudRateList.add(("38400"));
                    baudRateList.add("57600");
                    baudRateList.add("115200");


                    // The order is test, real, custom, so the selector lists them the same way.
                    modeItems = new ArrayList<>();
                    modeItems.add(getString(R.string.mode_test));
                    modeItems.add(getString(R.string.mode_real));
                    modeItems.add(getString(R.string.mode_custom));

                    commTypeMap = new HashMap<>();
                    commTypeMap.put(getString(R.string.comm_serial), "com");
                    commTypeMap.put(getString(R.string.comm_ethernet), "eth");
                    commTypeMap.put(getString(R.string.comm_bluetooth), "bt");
                    commTypeMap.put(getString(R.string.comm_link), "lnk");
                    commTypeMap.put(getString(R.string.comm_hid), "hid");

                    additionalDeviceMap = new HashMap<>();
                    additionalDeviceMap.put(getString(R.string.device_signpad), "signpad");
                    additionalDeviceMap.put(getString(R.string.device_pinpad), "pinpad");
                    additionalDeviceMap.put(getString(R.string.device_virtualpad), "virtualpad");
                    additionalDeviceMap.put(getString(R.string.device_customui), "customui");

                    // Runs after every table is filled, so the cards it creates can open dialogs
                    // that depend on them.
                    populateItems(clear, jsonObject);
                }
            });
        } catch (Exception e) {
            LogUtil.logException(e);
        }

    }

    /**
     * Each picker gets its own empty request object and array; ConnectionChoiceListener receives
     * them with the target key and title. For keys containing "additional-device-comm" only
     * serial, link and HID remain.
     */
    private void showCommPicker(String title, final String payloadKey){
        final JSONObject jsonObject = new JSONObject();
        // HashMap.clone is shallow, but keys and values are immutable strings, so removing entries
        // from the copy leaves commTypeMap intact.
        HashMap<String, String> commMap = (HashMap<String, String>)commTypeMap.clone();
        final JSONArray array = new JSONArray();

        // additional devices cannot use bluetooth or ethernet
        if(payloadKey.toLowerCase().contains("additional-device-comm")){
            commMap.remove(getString(R.string.comm_bluetooth));
            commMap.remove(getString(R.string.comm_ethernet));
        }
        ArrayList<String> buffer = keysToList(commMap);

        showItemSelectorDialog(title, buffer, new ConnectionChoiceListener(this, array, payloadKey, jsonObject, title));
    }

    /**
     * HashMap does not keep insertion order, so the dialog may list options in a different order
     * from the one they were added in.
     */
    private ArrayList<String> keysToList(HashMap<String, String> map){
        return new ArrayList<>(map.keySet());
    }

    /**
     * Adds the connection entries described by jsonArray to item.
     */
    private void addCommEntries(ItemListBuilder item, JSONArray jsonArray, MenuItemId resId) throws Exception {
        // Element 0 is the protocol, matched with contains in the order lnk, eth, com or bt, then
        // hid. The first row carries resId so tapping it reopens the picker, and the detail rows
        // use ID_NOTHING_EVENT. An array whose first element matches none of these throws, and the
        // caller then shows its fallback row.
        String commData;
        int infoLength = jsonArray.length();

        commData = jsonArray.getString(0);
        // A link entry must have an address at index 1, which is shown uppercased.
        if (commData.contains("lnk")) {
            StringBuilder stringBuilder = new StringBuilder();

            if (1 >= infoLength) throw new Exception("The set array length is wrong.");
            stringBuilder.append(jsonArray.getString(1));

            item.addLogoCaptionValue(R.drawable.ic_link, getString(R.string.connection_caption), getString(R.string.comm_link), resId.ordinal());
            item.addLogoCaptionValue(R.drawable.ic_address, getString(R.string.network_address_caption), stringBuilder.toString().toUpperCase(), MenuItemId.ID_NOTHING_EVENT.ordinal());
        }
        else if (commData.contains("eth")) {
            StringBuilder stringBuilder = new StringBuilder();

            // For example ["eth","h"] shows "h", and ["eth","h","p"] shows "h:p"; a missing host
            // throws before any row is added.
            if (1 >= infoLength) {
                throw new Exception("The set array length is wrong.");
            } else {
                stringBuilder.append(jsonArray.getString(1));
            }
            if (2 >= infoLength) {
            } else {
                stringBuilder.append(":");
                stringBuilder.append(jsonArray.getString(2));
            }

            item.addLogoCaptionValue(R.drawable.ic_ethernet, getString(R.string.connection_caption), getString(R.string.comm_ethernet), resId.ordinal());
            item.addLogoCaptionValue(R.drawable.ic_network, getString(R.string.network_address_caption), stringBuilder.toString(), MenuItemId.ID_NOTHING_EVENT.ordinal());

        }
        else if (commData.contains("com") || commData.contains("bt")) {
            // Serial arrays are [code, address, baud, extra], and Bluetooth arrays are [code,
            // address, extra]; index starts at 2 and moves to 3 only after a serial baud is found.
            // The connection row shows the code itself uppercased, such as "COM".
            StringBuilder stringBuilder = new StringBuilder();
            int index = 2;

            item.addLogoCaptionValue(R.drawable.ic_serial, getString(R.string.connection_caption), commData.toUpperCase(),
                    resId.ordinal());

            // When only the code is present, the address is shown as auto-detection and nothing
            // else is read.
            if (1 >= infoLength) {
                item.addLogoCaptionValue(R.drawable.ic_address, getString(R.string.address_caption), getString(R.string.auto_detection), MenuItemId.ID_NOTHING_EVENT.ordinal());
                return;
            }

            String addr = jsonArray.getString(1);
            // The check ignores case, so any spelling of "auto-detection" is replaced by the
            // localized label.
            if(addr.toLowerCase().contains("auto-detection")){
                stringBuilder.append(getString(R.string.auto_detection));
            } else {
                stringBuilder.append(addr);
            }

            item.addLogoCaptionValue(R.drawable.ic_address, getString(R.string.address_caption), stringBuilder.toString().toUpperCase(), MenuItemId.ID_NOTHING_EVENT.ordinal());


            // serial settings carry the baud rate at index 2
            if (commData.contains("com")) {
                if (2 >= infoLength) {
                    stringBuilder.append(getString(R.string.not_configured));
                } else {
                    // A baud of "0" hides the baud row but still moves index past it. A
                    // non-numeric baud throws out of this method, because this parse has no local
                    // catch.
                    if (Integer.parseInt(jsonArray.getString(2)) == 0) {
                    } else {
                        item.addLogoCaptionValue(R.drawable.ic_baud_rate, getString(R.string.baud_rate_caption), jsonArray.getString(2).toUpperCase(), MenuItemId.ID_NOTHING_EVENT.ordinal());
                    }
                    // For example ["com","x","115200","5"] shows address "X", baud "115200" and
                    // extra "5"; ["bt","x","5"] reads the extra from index 2.
                    index = 3;
                }
            }

            if (index >= infoLength) {
            } else {
                // An empty or zero extra value is hidden. A non-numeric one is only logged, unlike
                // the baud, so the rows already added remain.
                if (0 >= jsonArray.getString(index).length()) {
                } else {
                    try {
                        if (Integer.parseInt(jsonArray.getString(index)) == 0) {
                        } else {
                            item.addLogoCaptionValue(R.drawable.ic_extra_value, getString(R.string.extra_value_caption), jsonArray.getString(index).toUpperCase(), MenuItemId.ID_NOTHING_EVENT.ordinal());
                        }
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }
                }
            }
        }
        else if (commData.contains("hid")) {
            // HID follows the same address rule as serial but has no baud or extra fields.
            item.addLogoCaptionValue(R.drawable.ic_serial, getString(R.string.connection_caption), commData.toUpperCase(), resId.ordinal());

            StringBuilder stringBuilder = new StringBuilder();

            if (1 >= infoLength) {
                item.addLogoCaptionValue(R.drawable.ic_address, getString(R.string.address_caption), getString(R.string.auto_detection), MenuItemId.ID_NOTHING_EVENT.ordinal());
            } else {
                String addr = jsonArray.getString(1);
                if(addr.toLowerCase().contains("auto-detection")){
                    stringBuilder.append(getString(R.string.auto_detection));
                } else {
                    stringBuilder.append(addr);
                }
                item.addLogoCaptionValue(R.drawable.ic_address, getString(R.string.address_caption), stringBuilder.toString().toUpperCase(), MenuItemId.ID_NOTHING_EVENT.ordinal());
            }
        } else {
            // Reaching this branch makes every caller show its "nothing set" fallback.
            throw new Exception("There's nothing!");
        }
    }

    /**
     * Sends the given values as a "setting" request and passes the response to callback.
     */
    final void sendSetting(JSONObject jsonObject, final ItemListFragment.VarargsAction callback) {
        try {
            // Writes "service" into the caller's object, so the same object carries both the
            // changed keys and the request type.
            jsonObject.put("service", "setting");
            getUiCore().requestWithCallback(jsonObject, new UICore.JsonCallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    callback.onResult(jsonObject);
                }

            });
        } catch (Exception e) {
            // If building or sending the request throws, callback is never invoked, so the list is
            // not reloaded.
            LogUtil.logException(e);
        }
    }

    private void showModeSelector(String eventAction, final String jsonKey, final JSONObject jsonObject, final JSONArray jsonArray, final ItemListFragment.VarargsAction callback) {
        // The array passed in already holds "eth" from onItemAction; TypeSelectionListener
        // continues from the chosen mode.
        showItemSelectorDialog(String.format("%s (%s)", eventAction, getString(R.string.mode_caption)), modeItems, new TypeSelectionListener(this, jsonArray, jsonObject, jsonKey, callback, eventAction));
    }

    /**
     * Cards are added in a fixed order: device, additional device, printer, communication, log.
     * bindAdapter runs once after all of them so the list appears complete. Most parse errors are
     * caught inside each add method, so one bad key does not stop the cards that follow.
     */
    private void populateItems(boolean clear, JSONObject jsonObject) {
        try {
            if (clear) clearItems();

            addDevice(jsonObject);
            addAdditionalDevice(jsonObject);
            addPrinter(jsonObject);
            addCommunication(jsonObject);
            addLogSetting(jsonObject);
            bindAdapter();
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

    /**
     * Offers use and not use; only a real selection with a non-null value sends anything. "Y" is
     * sent only when the pick equals the use label.
     */
    private void showLogSettingDialog() {

        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.option_use));
        items.add(getString(R.string.option_not_use));

        showItemSelectorDialog(getString(R.string.log_setting_dialog_title), items, new BaseDialog.EventListener() {
            @Override
            public void onEvent(BaseDialog.EventType type, Object object) {
                String buffer = (String)object;

                if(type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED || buffer == null){
                    return;
                }

                // Anything other than the use label, including the not-use label, maps to "N".
                String LogUse = getString(R.string.option_use).equals(buffer) ? "Y" : "N";

                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("service", "function");
                    jsonObject.put("service-manage", "setting-log");
                    jsonObject.put("log-use", LogUse);

                    getUiCore().sendRequest(jsonObject, new UICore.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) throws Exception {
                            if(jsonObject.has("event") && jsonObject.getString("event").equals("status")){
                                String available = jsonObject.getString("description");
                                showConfirmDialog(available);
                            }
                        }
                    }, new UICore.JsonCallback() {
                        @Override
                        public void onResponse(JSONObject jsonObject) throws Exception {
                            dismissConfirmDialog();
                            // service-result 0 means success; any other value is shown next to the
                            // failure label. The list reloads in both cases.
                            if(Integer.parseInt(jsonObject.getString("service-result")) == 0){
                                showMessage(getString(R.string.setting_success));
                            } else {
                                showMessage(String.format("%s (%s)", getString(R.string.request_failed), jsonObject.get("service-result")));
                            }
                            loadSettings(true);
                        }
                    });
                }  catch (Exception e){
                    LogUtil.logException(e);
                }
            }
        });
    }

    /**
     * The key is sent as the "available" mode, and DeviceListCallback receives the key, the
     * optional key and the action title to handle the answer.
     */
    final void showAvailableBond(String eventAction, String jsonKey, String optionalKey)
    {
        requestAvailableDevices(jsonKey, new DeviceListCallback(this, jsonKey, optionalKey, eventAction));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // registerForActivityResult must be called before the fragment starts, so the launcher is
        // created here and not when the permission is needed.
        super.onCreate(savedInstanceState);

        CommSettingFragment commSettingFragment = this;
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> commSettingFragment.onOverlayPermissionResult(result));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The header starts with the locked icon, which matches toggleOn being reset to true on
        // the next line.
        buildListLayout(getString(R.string.comm_setting_title), false, R.drawable.ic_locked, toggleClickListener);
        toggleOn = true;
        // clear is false because the freshly built layout has no cards yet.
        loadSettings(false);
        return getRootLayout();
    }

    @Override
    public void onItemAction(int resId, int ordinal) {
        String buffer;
        // A new request object and array are made for each tap and captured by the dialog
        // listeners below, so concurrent dialogs never share state.
        final JSONObject jsonObject = new JSONObject();
        final JSONArray jsonArray = new JSONArray();
        // Returns when the fragment is detached, because most branches need the activity for
        // strings, dialogs or finish().
        if(getActivity() == null) return;

        if(SettingAction.ID_SET_ENVIRONMENT.ordinal() == resId){
            getActivity().finish();
            return;
        }

        // while locked only the test actions are allowed
        switch (MenuItemId.values()[ordinal]){
            case ID_COMM_TEST:
            case ID_DEVICE_COMM_TEST:
            case ID_PRINTER_COMM_TEST:
            case ID_ADDITIONAL_DEVICE_TEST:
                break;
            // When locked, every other row, including data-only ID_NOTHING_EVENT rows, shows the
            // unlock message. When unlocked, those rows fall through to the second switch's
            // default and do nothing.
            default:
                if(toggleOn){
                    showMessage(getString(R.string.unlock_required_message));
                    return;
                }
        }
        // Only the four test cases assign these, and each hands them to runCheck straight away.
        SelfCheckTask.CheckType testMode = null;
        SelfCheckTask.ResultCallback callback = null;
        switch (MenuItemId.values()[ordinal]){
            case ID_VAN_COMM:
                // Server links are always stored as eth arrays, and addCommunication only displays
                // entries whose first element contains "eth".
                jsonArray.put("eth");
                showModeSelector(String.format("%s", getString(R.string.server_comm_title)), "van-comm", jsonObject, jsonArray, new ItemListFragment.VarargsAction() {
                    @Override
                    public void onResult(Object... args) {
                        loadSettings(true);
                    }
                });
                break;
            case ID_PG_COMM:
                jsonArray.put("eth");
                showModeSelector(String.format("%s", getString(R.string.pg_comm_title)), "pg-comm", jsonObject, jsonArray, new ItemListFragment.VarargsAction() {
                    @Override
                    public void onResult(Object... args) {
                        loadSettings(true);
                    }
                });
                break;
            case ID_SECURE_COMM:
                jsonArray.put("eth");
                // The security link shares the server link title; only the "security-comm" key
                // sets it apart.
                showModeSelector(String.format("%s", getString(R.string.server_comm_title)), "security-comm", jsonObject, jsonArray, new ItemListFragment.VarargsAction() {
                    @Override
                    public void onResult(Object... args) {
                        loadSettings(true);
                    }
                });
                break;
            case ID_CLEAR_ALL:
                // Only a toast is shown; no request is sent.
                showToast(getString(R.string.clear_all_message));
                break;
            case ID_DEVICE_COMM:
                showCommPicker(String.format("%s (%s)", getString(R.string.device_title), getString(R.string.connection_type)), "device-comm");
                break;
            case ID_ADDITIONAL_DEVICE_COMM:
                buffer = String.format("%s (%s)", getString(R.string.additional_device_title), getString(R.string.connection_type));
                showCommPicker(buffer, "additional-device-comm");
                break;
            case ID_PRINTER_COMM:
                // With printerNo 3 the title starts with "3" and the picker writes
                // "printer-comm3".
                buffer = String.format("%d%s (%s)", printerNo, getString(R.string.printer_title), getString(R.string.connection_type));
                showCommPicker(buffer, String.format("printer-comm%d", printerNo));
                break;
            case ID_PRINTER_COMM_REMOVE:
                try {
                    // An empty string replaces the array, so addPrinter's parse then fails and
                    // shows "nothing set" with no buttons.
                    jsonObject.put(String.format("printer-comm%d", printerNo), "");
                    sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                        @Override
                        public void onResult(Object... args) {
                            loadSettings(true);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                break;
            case ID_COMM_REMOVE:
                try {
                    // Clears the three server links together, matching the single remove button on
                    // the communication card.
                    jsonObject.put("pg-comm", "");
                    jsonObject.put("van-comm", "");
                    jsonObject.put("security-comm", "");
                    sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                        @Override
                        public void onResult(Object... args) {
                            loadSettings(true);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                break;
            case ID_DEVICE_COMM_REMOVE:
                try {
                    // Clears the type and the connection together, so the device card falls back
                    // to "nothing set".
                    jsonObject.put("device", "");
                    jsonObject.put("device-comm", "");
                    sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                        @Override
                        public void onResult(Object... args) {
                            loadSettings(true);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                break;
            case ID_ADDITIONAL_DEVICE_REMOVE:
                try {
                    jsonObject.put("additional-device", "");
                    jsonObject.put("additional-device-comm", "");
                    sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                        @Override
                        public void onResult(Object... args) {
                            loadSettings(true);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                break;

            case ID_PRINTER_NO:
                buffer = getString(R.string.printer_number);
                showItemSelectorDialog(buffer, printerNoList, new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object obj) {
                        if (eventType != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) return;
                        String selected = (String) obj;
                        // Selecting the unused label sets 17, which makes addPrinter show the
                        // unused row without reading any key.
                        if (selected.equals(getString(R.string.printer_unused))) {
                            printerNo = 17;
                        } else {
                            // entries look like "[n] ...", so take the number between the brackets
                            selected = selected.substring(1, 3).replaceAll("]", "");
                            // For example "[3] …" gives substring "3]", reduced to "3"; "[12] …"
                            // gives "12". The choice only changes local state, so nothing is sent,
                            // and the reload redraws the card for the new number.
                            printerNo = Integer.parseInt(selected);
                        }
                        loadSettings(true);
                    }
                });
                break;

            case ID_DEVICE_TYPE:
                buffer = getString(R.string.connection_type);
                showItemSelectorDialog(buffer, keysToList(deviceTypeMap), new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object obj) {
                        if (eventType != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) return;
                        try {
                            String selected = (String) obj;
                            // Only "device" is sent; any stored "device-comm" is left as it was.
                            jsonObject.put("device", deviceTypeMap.get(selected));
                            sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                                @Override
                                public void onResult(Object... args) {
                                    loadSettings(true);
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    }
                });
                break;

            case ID_ADDITIONAL_DEVICE_TYPE:
                buffer = getString(R.string.connection_type);
                showItemSelectorDialog(buffer, keysToList(additionalDeviceMap), new BaseDialog.EventListener() {
                    @Override
                    public void onEvent(BaseDialog.EventType eventType, Object obj) {
                        if (eventType != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) return;
                        try {
                            String selected = (String) obj;
                            // A null pick is ignored before it reaches any map lookup.
                            if (selected == null) return;
                            // on-screen pads need the overlay permission first
                            if (selected.equals(getString(R.string.device_virtualpad)) || selected.equals(getString(R.string.device_customui))) {
                                // Below API 23 overlay permission is granted at install time, so
                                // the check applies only from Marshmallow on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (!Settings.canDrawOverlays(getContext())) {
                                        // The code is kept and the method returns without sending;
                                        // handleOverlayResult sends it once permission has been
                                        // granted.
                                        pendingOverlayDevice = additionalDeviceMap.get(selected);
                                        requestOverlayPermission();
                                        return;
                                    }
                                }
                                jsonObject.put("additional-device", additionalDeviceMap.get(selected));
                            } else {
                                // Signpad and pinpad need no overlay, so their code is sent
                                // directly.
                                jsonObject.put("additional-device", additionalDeviceMap.get(selected));
                            }

                            sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                                @Override
                                public void onResult(Object... args) {
                                    loadSettings(true);
                                }
                            });
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    }
                });
                break;

            case ID_SETTING_LOG:
                showLogSettingDialog();
                break;

            case ID_COMM_TEST:
                // Runs the VAN connection check; success shows the message in parentheses after
                // the success label.
                testMode = SelfCheckTask.CheckType.ID_VAN_COMM_CHECK;
                callback = new SelfCheckTask.ResultCallback() {
                    @Override
                    public void onSuccess(CheckType checkType, String message) {
                        showMessage(getString(R.string.test_success) + " (" + message + ")");
                    }

                    @Override
                    public void onFailure(CheckType checkType, int code, String message) {
                        String info;
                        // Failures show "message (code)"; with no message, the generic failure
                        // label takes its place.
                        if (message != null) info = String.format("%s (%d)", message, code);
                        else info = String.format("%s (%d)", getString(R.string.request_failed), code);
                        showMessage(info);
                    }
                };
                super.runCheck(testMode, callback);
                break;

            case ID_DEVICE_COMM_TEST:
                // Runs the device check; success shows the service's message on a new line.
                testMode = SelfCheckTask.CheckType.ID_DEVICE_CHECK;
                callback = new SelfCheckTask.ResultCallback() {
                    @Override
                    public void onSuccess(CheckType checkType, String message) {
                        showMessage(getString(R.string.test_success) + "\n" + message);
                    }

                    @Override
                    public void onFailure(CheckType checkType, int code, String message) {
                        String info;
                        if(message != null) info = String.format("%s (%d)", message, code);
                        else info = String.format("%s (%d)", getString(R.string.request_failed), code);
                        showMessage(info);
                    }
                };
                super.runCheck(testMode, callback);
                break;

            case ID_ADDITIONAL_DEVICE_TEST:
                // Runs the check for the external, or additional, device with the same success and
                // failure display as the device test.
                testMode = SelfCheckTask.CheckType.ID_EXTERNAL_CHECK;
                callback = new SelfCheckTask.ResultCallback() {
                    @Override
                    public void onSuccess(CheckType checkType, String message) {
                        showMessage(getString(R.string.test_success) + "\n" + message);
                    }

                    @Override
                    public void onFailure(CheckType checkType, int code, String message) {
                        String info;
                        if(message != null) info = String.format("%s (%d)", message, code);
                        else info = String.format("%s (%d)", getString(R.string.request_failed), code);
                        showMessage(info);
                    }
                };
                super.runCheck(testMode, callback);
                break;

            case ID_PRINTER_COMM_TEST:
                // printer checks are consecutive, starting with the first printer
                testMode = SelfCheckTask.CheckType.values()[SelfCheckTask.CheckType.ID_PRINTER_CHECK1.ordinal() + printerNo - 1];
                callback = new SelfCheckTask.ResultCallback() {
                    @Override
                    public void onSuccess(CheckType checkType, String message) {
                        // The printer test shows a fixed success text and ignores the returned
                        // message.
                        showMessage(getString(R.string.print_test_success));
                    }

                    @Override
                    public void onFailure(CheckType checkType, int code, String message) {
                        String info;
                        if(message != null) info = String.format("%s (%d)", message, code);
                        else info = String.format("%s (%d)", getString(R.string.request_failed), code);
                        showMessage(info);
                    }
                };
                super.runCheck(testMode, callback);
                break;

            default:
                break;
        }

    }

    /**
     * Ignores the result code and intent and asks canDrawOverlays directly. If nothing is pending
     * it sends the virtual pad code. If permission is still denied, nothing is sent and the list
     * stays as it was.
     */
    protected void handleOverlayResult(int code, Intent data) {
        final JSONObject jsonObject = new JSONObject();
        // Before API 23 there is no overlay permission screen to return from, so nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (Settings.canDrawOverlays(getContext())) {
            try {
                jsonObject.put("additional-device", pendingOverlayDevice != null ? pendingOverlayDevice : additionalDeviceMap.get(getString(R.string.device_virtualpad)));
                sendSetting(jsonObject, new ItemListFragment.VarargsAction() {
                    @Override
                    public void onResult(Object... args) {
                        loadSettings(true);
                    }
                });

            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }

}
