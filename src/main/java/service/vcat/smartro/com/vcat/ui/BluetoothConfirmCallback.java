/*
 * Receives the result of a Bluetooth bond-list request made from the Bluetooth notice dialog. It
 * closes the confirm dialog, then shows the bondable devices for the chosen connection type.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.util.LogUtil;

class BluetoothConfirmCallback implements ItemListFragment.VarargsAction {
    final BluetoothConfirmListener listener;

    BluetoothConfirmCallback(BluetoothConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object... args) {
        // A null argument array means there is no result, so nothing is dismissed or shown.
        if (args == null) {
            return;
        }

        try {
            listener.connectionListener.fragment.dismissConfirmDialog();
            listener.connectionListener.fragment.showAvailableBond(listener.connectionListener.settingKey,
                    listener.choice, listener.connectionListener.deviceId);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
