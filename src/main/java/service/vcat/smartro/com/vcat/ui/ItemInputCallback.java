/*
 * Receives the port id typed for a selected device and appends it to the selection's
 * connection-type array. It stores that array in the settings and sends them, reloading afterwards
 * through ItemSubmitCallback.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class ItemInputCallback implements BaseDialog.EventListener {
    final DeviceSelectionListener selectionListener;
    /**
     * MAC of the chosen device, or empty when none was returned for it.
     */
    final String mac;

    ItemInputCallback(DeviceSelectionListener selectionListener, String mac) {
        this.selectionListener = selectionListener;
        this.mac = mac;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        String input = (String) object;

        if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
            return;
        }

        try {
            selectionListener.connectionTypes.put(input);
            selectionListener.settings.put(selectionListener.deviceList.settingKey,
                    selectionListener.connectionTypes);

            // For Bluetooth types with a known MAC, the MAC is appended after the port id, so it
            // is the last entry of the array.
            if (selectionListener.deviceList.deviceType.toLowerCase().contains("bt") &&
                    (mac != null && !mac.isEmpty())) {
                selectionListener.connectionTypes.put(mac);
            }

            selectionListener.deviceList.fragment.sendSetting(selectionListener.settings,
                    new ItemSubmitCallback(this));
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
