/*
 * Completes the server IP entry started by TypeSelectionListener. On enter in the port keypad it
 * appends the port after the IP and stores the array under the setting key. It then sends the
 * settings with the type listener's callback.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class IpInputCallback implements BaseDialog.EventListener {
    final IpInputListener ipListener;

    IpInputCallback(IpInputListener ipListener) {
        this.ipListener = ipListener;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object o1) {
        String port = (String) o1;

        // Only enter commits, so a closed keypad leaves the IP already appended in the array and
        // sends nothing.
        if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
            return;
        }

        try {
            ipListener.typeListener.connectionTypes.put(port);
            ipListener.typeListener.settings.put(ipListener.typeListener.settingKey,
                    ipListener.typeListener.connectionTypes);
            ipListener.typeListener.fragment.sendSetting(ipListener.typeListener.settings,
                    ipListener.typeListener.callback);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
