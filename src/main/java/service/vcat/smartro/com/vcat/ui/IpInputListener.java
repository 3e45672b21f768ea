/*
 * Takes the IP typed for a custom server and appends it to TypeSelectionListener's connection-type
 * array. It then opens a port keypad, titled after the listener's title and handled by
 * IpInputCallback, so the array ends with the IP and then the port.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;

class IpInputListener implements BaseDialog.EventListener {
    final TypeSelectionListener typeListener;

    IpInputListener(TypeSelectionListener typeListener) {
        this.typeListener = typeListener;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        if (type != BaseDialog.EventType.TYPE_KEYPAD_ENTER_CLICKED) {
            return;
        }

        String ip = (String) object;
        typeListener.connectionTypes.put(ip);
        typeListener.fragment.showKeypadDialog(String.format("%s (%s)", typeListener.title,
                typeListener.fragment.getString(ResourceIds.StringIds.port)), null,
                BaseDialog.InputMode.INPUTTING_NUMBER, 5, new IpInputCallback(this));
    }
}
