/*
 * Final step of the Ethernet entry chain. When enter is clicked in the port keypad, the port is
 * appended after the value EthernetInputListener already added. The array is then stored under the
 * setting key and sent with the listener's callback.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class EthernetInputCallback implements BaseDialog.EventListener {
    final EthernetInputListener listener;

    EthernetInputCallback(EthernetInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        String port = (String) object;

        if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
            return;
        }

        try {
            listener.connectionTypes.put(port);
            listener.settings.put(listener.settingKey, listener.connectionTypes);
            listener.fragment.sendSetting(listener.settings, listener.callback);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
