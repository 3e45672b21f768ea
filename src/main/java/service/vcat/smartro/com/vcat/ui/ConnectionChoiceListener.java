/*
 * Routes a device's connection-type choice to the next dialog. The choice is looked up in the
 * fragment's commTypeMap, lowercased and appended to connectionTypes. "eth" opens the IP input
 * dialog that ends in RefreshCallback, and "bt" shows a Bluetooth notice handled by
 * BluetoothConfirmListener. Every other type goes straight to the available-bond list.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class ConnectionChoiceListener implements BaseDialog.EventListener {
    final CommSettingFragment fragment;
    final JSONArray connectionTypes;
    final String deviceId;
    final JSONObject settings;
    final String settingKey;

    ConnectionChoiceListener(CommSettingFragment fragment, JSONArray connectionTypes, String deviceId,
                             JSONObject settings, String settingKey) {
        this.fragment = fragment;
        this.connectionTypes = connectionTypes;
        this.deviceId = deviceId;
        this.settings = settings;
        this.settingKey = settingKey;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        if (type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED || object == null) {
            return;
        }

        try {
            // The selected dialog object is the key into commTypeMap. A key missing from the map
            // makes get return null, and the exception this causes is logged below.
            String choice = fragment.commTypeMap.get(object).toLowerCase();
            connectionTypes.put(choice);

            if (choice.toLowerCase().equals("eth")) {
                fragment.showIpInputDialog(fragment.getString(ResourceIds.StringIds.communicationSetting),
                        deviceId, settings, connectionTypes, new RefreshCallback(this));
            } else if (choice.toLowerCase().equals("bt")) {
                fragment.showPersistentMessageDialog(fragment.getString(ResourceIds.StringIds.bluetoothNotice),
                        new BluetoothConfirmListener(this, choice));
            } else {
                fragment.showAvailableBond(settingKey, choice, deviceId);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
