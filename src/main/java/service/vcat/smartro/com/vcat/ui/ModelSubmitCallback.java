/*
 * Reloads the settings after a non-printer USB serial device has been sent without further input.
 * The result arguments are not read.
 */
package service.vcat.smartro.com.vcat.ui;

class ModelSubmitCallback implements ItemListFragment.VarargsAction {
    final DeviceSelectionListener selectionListener;

    ModelSubmitCallback(DeviceSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onResult(Object... args) {
        selectionListener.deviceList.fragment.loadSettings(true);
    }
}
