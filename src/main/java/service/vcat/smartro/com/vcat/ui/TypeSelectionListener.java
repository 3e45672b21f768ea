/*
 * Handles the server choice for a setting. The test and real server entries append "test" or
 * "real" to the connection-type array, store it under the setting key and send it at once with the
 * given callback. Any other entry starts the IP keypad chain through IpInputListener and
 * IpInputCallback. That chain appends the IP and port and sends later with the same callback.
 */
package service.vcat.smartro.com.vcat.ui;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class TypeSelectionListener implements BaseDialog.EventListener {
    final CommSettingFragment fragment;
    final JSONArray connectionTypes;
    final JSONObject settings;
    final String settingKey;
    final ItemListFragment.VarargsAction callback;
    final String title;

    TypeSelectionListener(CommSettingFragment fragment, JSONArray connectionTypes, JSONObject settings,
                          String settingKey, ItemListFragment.VarargsAction callback, String title) {
        this.fragment = fragment;
        this.connectionTypes = connectionTypes;
        this.settings = settings;
        this.settingKey = settingKey;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        if (type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED) {
            return;
        }

        // The choice is compared with localized strings from the fragment, so it must be the exact
        // text shown in the selector. A null choice throws inside the try and is logged.
        String choice = (String) object;
        StringBuilder baudRateString = new StringBuilder();

        try {
            if (choice.equals(fragment.getString(ResourceIds.StringIds.testServer)))    // test server
            {
                baudRateString.append("test");
                connectionTypes.put(baudRateString.toString().toLowerCase());
                settings.put(settingKey, connectionTypes);
                fragment.sendSetting(settings, callback);
            } else if (choice.equals(fragment.getString(ResourceIds.StringIds.realServer))) //live server
            {
                baudRateString.append("real");
                connectionTypes.put(baudRateString.toString().toLowerCase());
                settings.put(settingKey, connectionTypes);
                fragment.sendSetting(settings, callback);
            } else {
                // The IP keypad starts empty and uses the IP input mode. Nothing is appended until
                // enter is clicked.
                fragment.showKeypadDialog(String.format("%s (%s)", title,
                        fragment.getString(ResourceIds.StringIds.ipAddress)), null,
                        BaseDialog.InputMode.INPUTTING_IP, new IpInputListener(this));
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
