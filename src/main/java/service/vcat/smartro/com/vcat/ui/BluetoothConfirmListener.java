/*
 * Handles the Bluetooth notice dialog for a chosen connection type. Confirming requests the bond
 * list first and resumes in BluetoothConfirmCallback. Closing skips that request and goes straight
 * to the available-bond list with the same setting key, choice and device id.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;

class BluetoothConfirmListener implements BaseDialog.EventListener {
    final ConnectionChoiceListener connectionListener;
    final String choice;

    BluetoothConfirmListener(ConnectionChoiceListener listener, String choice) {
        connectionListener = listener;
        this.choice = choice;
    }

    @Override
    public void onEvent(BaseDialog.EventType type, Object object) {
        // Any other event type matches neither case and is ignored.
        switch (type) {
            case TYPE_MESSAGE_CONFIRM_CLICKED:
                connectionListener.fragment.requestBondList(choice, new BluetoothConfirmCallback(this));
                break;
            case TYPE_MESSAGE_CLOSE_CLICKED:
                connectionListener.fragment.showAvailableBond(connectionListener.settingKey,
                        choice, connectionListener.deviceId);
                break;
        }
    }
}
