/*
 * Receives each result of the fragment's check-all sequence. It stores the caption for that check
 * type in the fragment's shared itemCaptions map. It then posts a runnable to the UI thread, which
 * calls onItemAction with the same position and action index to start the next check and rebuilds
 * the list.
 */
package service.vcat.smartro.com.vcat.ui;

import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.SelfCheckTask.CheckType;
import service.vcat.smartro.com.vcat.ui.SelfCheckTask.ResultCallback;

class CheckResultCallback implements ResultCallback {
	final  DiagnosticCheckFragment fragment;
	final  int                position;
	final  int					actionIndex;

	CheckResultCallback(DiagnosticCheckFragment fragmentRef, int posFromList, int data) {
		fragment = fragmentRef;
		position = posFromList;
		actionIndex	= data;
	}

	@Override
	public void onSuccess(CheckType type, String message) {
		fragment.itemCaptions.put(type, message);
		// When getActivity() returns null nothing is posted, so the sequence stops here. checkIndex stays
		// advanced until onResume resets it.
		if(fragment.getActivity() != null)
			fragment.getActivity().runOnUiThread(new CheckUpdateRunnable(this));
	}

	@Override
	public void onFailure(CheckType type, int intMsg, String strMsg) {
		// A null strMsg falls back to the generic check-failed text; intMsg is ignored.
		fragment.itemCaptions.put(type, (strMsg == null) ? fragment.getString(StringIds.check_failed)
				: strMsg);
		if(fragment.getActivity() != null)
			fragment.getActivity().runOnUiThread(new CheckFailRunnable(this));
	}
}
