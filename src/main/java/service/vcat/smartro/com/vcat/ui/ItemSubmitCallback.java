/*
 * Reloads the settings once the port id entered for a device has been sent. The result arguments
 * are not read.
 */
package service.vcat.smartro.com.vcat.ui;

class ItemSubmitCallback implements ItemListFragment.VarargsAction {
    final ItemInputCallback inputCallback;

    ItemSubmitCallback(ItemInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }

    @Override
    public void onResult(Object... args) {
        inputCallback.selectionListener.deviceList.fragment.loadSettings(true);
    }
}
