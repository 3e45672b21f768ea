/*
 * Handles the pick of one device from the list built by DeviceListCallback and finishes its
 * connection setting. The chosen model is appended to the shared connection-type array, and the
 * device type and setting key then decide the path. Serial ("com") devices get port "0" for "usb-"
 * models, or a baud-rate choice through ComPortChoiceListener. "lnk", "eth" and non-printer keys
 * are sent at once, and the rest ask for a port id. Each path that sends reloads the settings
 * through a callback afterwards.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class DeviceSelectionListener implements BaseDialog.IndexedEventListener {
    final DeviceListCallback deviceList;
    final JSONArray macList;
    final JSONArray connectionTypes;
    final JSONObject settings;

    DeviceSelectionListener(DeviceListCallback deviceList, JSONArray macList,
                            JSONArray connectionTypes, JSONObject settings) {
        this.deviceList = deviceList;
        this.macList = macList;
        this.connectionTypes = connectionTypes;
        this.settings = settings;
    }

    @Override
    public void onIndexedEvent(BaseDialog.EventType type, Object object, int index) {
        try {
            String deviceModel = (String) object;
            // The MAC stays empty unless a MAC list came back and the index is not negative. For
            // example, index 2 picks the third MAC.
            String mac = "";

            if (macList != null && index > -1) {
                mac = macList.getString(index);
            }

            if (type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED || deviceModel == null) {
                return;
            }

            connectionTypes.put(deviceModel.toLowerCase());

            ItemInputCallback inputCallback = new ItemInputCallback(this, mac);

            // Serial types take this path unless the model is the auto-detection entry, which
            // falls through to the branches below.
            if (deviceList.deviceType.toLowerCase().contains("com") &&
                    !deviceModel.toLowerCase().contains("auto-detection")) {
                // USB devices have no baud rate, port id is always 0
                if (deviceModel.toLowerCase().startsWith("usb-")) {
                    connectionTypes.put("0");
                    settings.put(deviceList.settingKey, connectionTypes);

                    // For a "usb-" model with a printer key, "0" is already appended. The keypad
                    // then adds a port id through ItemInputCallback before sending.
                    if (deviceList.settingKey.contains("printer-comm") ||
                            deviceList.settingKey.contains("printer-internal")) {
                        // printer port id can have values 0 ~ 65535
                        deviceList.fragment.showKeypadDialog(String.format("%s (%s)",
                                deviceList.title, deviceList.fragment.getString(ResourceIds.StringIds.portId)),
                                "0", BaseDialog.InputMode.INPUTTING_NUMBER_FROM_ZERO, inputCallback, 0xffffL);
                    } else {
                        try {
                            settings.put(deviceList.settingKey, connectionTypes);
                            deviceList.fragment.sendSetting(settings, new ModelSubmitCallback(this));
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }
                    }
                } else {
                    // choose a baud rate
                    deviceList.fragment.showItemSelectorDialog(String.format("%s (%s)", deviceList.title,
                            deviceList.fragment.getString(ResourceIds.StringIds.baudRate)),
                            deviceList.fragment.baudRateList, new ComPortChoiceListener(this, inputCallback));
                }
            } else if (deviceList.deviceType.toLowerCase().contains("lnk") ||
                    deviceList.deviceType.toLowerCase().contains("eth") ||
                    !deviceList.settingKey.contains("printer-comm")) {
                // For Bluetooth types the chosen device's MAC follows the model, so the array
                // reads device type, lowercased model, MAC.
                if ((deviceList.deviceType.toLowerCase().contains("bt")) &&
                        (mac != null && !mac.isEmpty())) {
                    connectionTypes.put(mac);
                }

                // these connection types don't have options to set, send directly
                settings.put(deviceList.settingKey, connectionTypes);
                deviceList.fragment.sendSetting(settings, new RefreshOnSubmitCallback(this));
            } else {
                // Reached only when the key contains "printer-comm", the type contains neither
                // "lnk" nor "eth", and the serial branch was skipped (no "com" in the type, or an
                // auto-detection model). The port id keypad allows 0 to 65535.
                deviceList.fragment.showKeypadDialog(String.format("%s (%s)", deviceList.title,
                        deviceList.fragment.getString(ResourceIds.StringIds.portId)), "0",
                        BaseDialog.InputMode.INPUTTING_NUMBER_FROM_ZERO, inputCallback, 0xffffL);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
