/*
 * Reloads the settings after DeviceSelectionListener sends a device that needs no extra options.
 * Its arguments are not read.
 */
package service.vcat.smartro.com.vcat.ui;

class RefreshOnSubmitCallback implements ItemListFragment.VarargsAction {
    final DeviceSelectionListener selectionListener;

    RefreshOnSubmitCallback(DeviceSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onResult(Object... args) {
        selectionListener.deviceList.fragment.loadSettings(true);
    }
}
