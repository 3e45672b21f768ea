/*
 * Receives the device list the service returns for one device type and lets the user pick a
 * device. On success it builds a fresh connection-type array starting with the device type, an
 * empty settings object and an upper-cased list of names. It passes these, with the optional MAC
 * list, to DeviceSelectionListener, which continues the chain. On failure it shows the service
 * description, or a generic request-failed message when there is none.
 */
package service.vcat.smartro.com.vcat.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class DeviceListCallback implements ItemListFragment.VarargsAction {
    final CommSettingFragment fragment;
    final String deviceType;
    final String settingKey;
    final String title;

    DeviceListCallback(CommSettingFragment fragment, String deviceType,
                       String settingKey, String title) {
        this.fragment = fragment;
        this.deviceType = deviceType;
        this.settingKey = settingKey;
        this.title = title;
    }

    @Override
    public void onResult(Object... args) {
        if (args == null) {
            return;
        }

        JSONObject jobj = (JSONObject) (args[0]);
        JSONArray deviceNames;
        JSONArray macList = null;
        JSONArray connectionTypes;
        ArrayList<String> options;
        JSONObject settings;
        int result = -1;

        // The confirm dialog is dismissed before parsing, so it closes even when the response
        // reports a failure.
        fragment.dismissConfirmDialog();

        try {
            // "service-result" holds an integer as a string, and 0 means success. A non-numeric
            // value throws and is logged.
            result = Integer.parseInt(jobj.getString("service-result"));

            if (result == 0 && jobj.has(deviceType)) {
                deviceNames = jobj.getJSONArray(deviceType);
                connectionTypes = new JSONArray();
                options = new ArrayList<String>();
                settings = new JSONObject();

                // The MAC array is optional. DeviceSelectionListener reads it by the index of the
                // selected name.
                if (jobj.has("MAC")) {
                    macList = jobj.getJSONArray("MAC");
                }

                for (int pos = 0; pos < deviceNames.length(); pos++) {
                    options.add(deviceNames.getString(pos).toUpperCase());
                }

                connectionTypes.put(deviceType);

                // let the user pick one of the found devices
                fragment.showIndexedItemSelectorDialog(String.format("%s (%s)",
                        fragment.getString(ResourceIds.StringIds.communicationSetting),
                        fragment.getString(ResourceIds.StringIds.deviceSelection)), options,
                        new DeviceSelectionListener(this, macList, connectionTypes, settings));
            } else if (jobj.has("service-description")) {
                fragment.showMessage(jobj.getString("service-description"));
            } else {
                fragment.showMessage(fragment.getString(ResourceIds.StringIds.requestFailed));
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
