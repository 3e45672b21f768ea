/*
 * Handles the first keypad of the Ethernet entry chain. On enter it appends the typed value to the
 * shared connection-type array. It then opens a second numeric keypad, titled with the device id,
 * whose result EthernetInputCallback appends and sends.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;

class EthernetInputListener implements BaseDialog.EventListener {
    final CommSettingFragment fragment;
    final JSONArray connectionTypes;
    final String deviceId;
    final JSONObject settings;
    final String settingKey;
    final ItemListFragment.VarargsAction callback;

    EthernetInputListener(CommSettingFragment fragment, JSONArray connectionTypes,
                          String deviceId, JSONObject settings, String settingKey,
                          ItemListFragment.VarargsAction callback) {
        this.fragment = fragment;
        this.connectionTypes = connectionTypes;
        this.deviceId = deviceId;
        this.settings = settings;
        this.settingKey = settingKey;
        this.callback = callback;
    }


    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        // Other event types, such as closing, leave the array unchanged and open no further
        // keypad.
        if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
            return;
        }

        String mac = (String) object;
        // Appending here fixes the array order: the entered value first, the port second.
        connectionTypes.put(mac);

        fragment.showKeypadDialog(String.format("%s (%s)", deviceId,
                fragment.getString(ResourceIds.StringIds.port)),
                null, BaseDialog.InputMode.INPUTTING_NUMBER, 5,
                new EthernetInputCallback(this));
    }
}
