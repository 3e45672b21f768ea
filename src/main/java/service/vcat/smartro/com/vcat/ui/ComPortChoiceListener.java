/*
 * Handles the baud-rate choice for a serial device. The chosen value is appended to the
 * connection-type array built by DeviceSelectionListener. Printer keys then ask for a port id
 * through the shared ItemInputCallback. Other keys store the array in the settings, send them at
 * once and reload through ComPortDoneCallback.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class ComPortChoiceListener implements BaseDialog.EventListener {
    final DeviceSelectionListener selectionListener;
    final BaseDialog.EventListener inputCallback;

    ComPortChoiceListener(DeviceSelectionListener selectionListener,
                          BaseDialog.EventListener inputCallback) {
        this.selectionListener = selectionListener;
        this.inputCallback = inputCallback;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        // The cast runs before the type check, so the event object must be a String or null for
        // every event type.
        String port = (String) object;

        if (type != BaseDialog.EventType.TYPE_SELECTOR_CHOSEN_ITEM_CLICKED || port == null) {
            return;
        }

        selectionListener.connectionTypes.put(port.toLowerCase());

        // Keys containing "printer-comm" or "printer-internal" need a port id. The keypad starts
        // at "0" and caps input at 0xffff, which is 65535.
        if (selectionListener.deviceList.settingKey.contains("printer-comm") ||
                selectionListener.deviceList.settingKey.contains("printer-internal")) {
            selectionListener.deviceList.fragment.showKeypadDialog(String.format("%s (%s)",
                    selectionListener.deviceList.title,
                    selectionListener.deviceList.fragment.getString(ResourceIds.StringIds.portId)), "0",
                    BaseDialog.InputMode.INPUTTING_NUMBER_FROM_ZERO, inputCallback, 0xffffL);
        } else {
            try {
                selectionListener.settings.put(selectionListener.deviceList.settingKey,
                        selectionListener.connectionTypes);
                selectionListener.deviceList.fragment.sendSetting(selectionListener.settings,
                        new ComPortDoneCallback(this));
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }
}
