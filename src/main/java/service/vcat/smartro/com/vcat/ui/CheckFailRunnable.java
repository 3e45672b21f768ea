/*
 * Runs on the UI thread after a failed check: asks the fragment for the next check, then reloads
 * the list.
 */
package service.vcat.smartro.com.vcat.ui;

class CheckFailRunnable implements Runnable {
	final  CheckResultCallback callback;

	CheckFailRunnable(CheckResultCallback cbRef) {
		callback = cbRef;
	}

	@Override
	public void run() {
		callback.fragment.onItemAction(callback.position, callback.actionIndex);
		callback.fragment.refreshStatus(true);
	}
}
