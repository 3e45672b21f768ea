/*
 * Runs on the UI thread after a successful check: asks the fragment for the next check, then
 * reloads the list.
 */
package service.vcat.smartro.com.vcat.ui;

class CheckUpdateRunnable implements Runnable {
	final  CheckResultCallback callback;

	CheckUpdateRunnable(CheckResultCallback cbRef) {
		callback = cbRef;
	}

	@Override
	public void run() {
		callback.fragment.onItemAction(callback.position, callback.actionIndex);
		callback.fragment.refreshStatus(true);
	}
}
