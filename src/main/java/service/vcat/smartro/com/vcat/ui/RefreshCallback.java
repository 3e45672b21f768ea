/*
 * ConnectionChoiceListener passes this to the IP input dialog. When called, it reloads the
 * settings and ignores its arguments.
 */
package service.vcat.smartro.com.vcat.ui;

class RefreshCallback implements ItemListFragment.VarargsAction {
    final ConnectionChoiceListener connectionListener;

    RefreshCallback(ConnectionChoiceListener listener) {
        connectionListener = listener;
    }

    @Override
    public void onResult(Object... args) {
        connectionListener.fragment.loadSettings(true);
    }
}
