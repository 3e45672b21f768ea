/*
 * Reloads the settings once a non-printer serial device's baud rate has been sent, ignoring any
 * result arguments.
 */
package service.vcat.smartro.com.vcat.ui;

class ComPortDoneCallback implements ItemListFragment.VarargsAction {
    final ComPortChoiceListener choiceListener;

    ComPortDoneCallback(ComPortChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public void onResult(Object... arg) {
        choiceListener.selectionListener.deviceList.fragment.loadSettings(true);
    }
}
