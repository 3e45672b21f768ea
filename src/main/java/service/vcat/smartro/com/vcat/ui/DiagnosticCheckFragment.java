/*
 * Builds a self-check page from the backend's "getting" reply and runs diagnostic checks through
 * the inherited runCheck. buildCheckItems puts every check into one list row and records in
 * checkItems the order the check-all button follows: device, external, configured printers, then
 * the three communication checks. Tapping one entry runs that check and reloads the list. The
 * check-all button runs checkItems one at a time; each result returns through CheckResultCallback
 * and a UI-thread runnable that calls onItemAction again. itemCaptions holds the latest result
 * text per check and is read back each time the list is rebuilt.
 */
package service.vcat.smartro.com.vcat.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.ResourceIds.DrawableRes;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.UICore.JsonCallback;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

public class DiagnosticCheckFragment extends SelfCheckTask implements ItemListBuilder.ItemListener {
	/**
	 * Its ordinal is the content id of the single row holding all checks.
	 */
	private enum CheckItemId {
		ID_CHECK_ALL,
	}

	/**
	 * Checks for check-all, in run order; cleared only when buildCheckItems runs with initial
	 * true.
	 */
	private ArrayList<CheckType> checkItems;
	/**
	 * Index of the next entry in checkItems to run. It goes back to 0 when the sequence finishes
	 * or when onResume runs.
	 */
	private int          checkIndex = 0;
	/**
	 * Package-private so CheckResultCallback can write results; a check with no entry shows a null
	 * caption.
	 */
	HashMap<CheckType, String> itemCaptions;

	/* fragment-private methods */
	private boolean addExternalItem(JSONObject json, ItemListBuilder b) {
		boolean cond = false;
		try {
			String externalType = null;

			// If both keys are present, "external" wins because it is read second; values other
			// than signpad or pinpad add nothing and return false.
			if(json.has("additional-device"))
				externalType = json.getString("additional-device").toLowerCase();
			if(json.has("external"))
				externalType = json.getString("external").toLowerCase();

			int ro_id, position;
			String subject, state;
			if(externalType == null)
				return false;

			if(externalType.equals("signpad")) {
				ro_id    = DrawableRes.ic_signpad;
				subject  = getString(StringIds.signpad) + " " + getString(StringIds.check_label);
				state    = itemCaptions.get(CheckType.ID_EXTERNAL_CHECK);
				position = CheckType.ID_EXTERNAL_CHECK.ordinal();
			}
			else if(externalType.equals("pinpad")) {
				ro_id    = DrawableRes.ic_terminal;
				subject  = getString(StringIds.pinpad) + " " + getString(StringIds.check_label);
				state    = itemCaptions.get(CheckType.ID_EXTERNAL_CHECK);
				position = CheckType.ID_EXTERNAL_CHECK.ordinal();
			}
			else
				return cond;

			b.addLogoCaptionValue(
					ro_id,
					subject, state,
					position);
			cond = true;
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
		return cond;
	}

	/**
	 * Adds a dongle or cat entry from "device", matched case-insensitively; returns true only if
	 * an entry was added.
	 */
	private boolean addDeviceItem(JSONObject json, ItemListBuilder b) {
		boolean cond = false;
		try {
			if(json.has("device")) {
				String deviceType = json.getString("device").toLowerCase();
				int ro_id, position;
				String subject, state;

				if(deviceType.equals("dongle")) {
					ro_id    = DrawableRes.ic_dongle;
					subject  = getString(StringIds.dongle) + " " + getString(StringIds.check_label);
					state    = itemCaptions.get(CheckType.ID_DEVICE_CHECK);
					position = CheckType.ID_DEVICE_CHECK.ordinal();
				}
				else if(deviceType.equals("cat")) {
					ro_id    = DrawableRes.ic_terminal;
					subject  = getString(StringIds.cat_device) + " " + getString(StringIds.check_label);
					state    = itemCaptions.get(CheckType.ID_DEVICE_CHECK);
					position = CheckType.ID_DEVICE_CHECK.ordinal();
				}
				else
					return cond;

				b.addLogoCaptionValue(
						ro_id,
						subject, state,
						position);
				cond = true;
			}
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
		return cond;
	}

	/**
	 * An entry is added only when printer-commN holds a JSON array string whose first element is
	 * non-empty. For example, printer-comm3 = ["COM3"] gives i = 2, type ID_PRINTER_CHECK1 ordinal
	 * + 2 and caption "[3] …". This relies on the sixteen printer check types directly following
	 * ID_PRINTER_CHECK1 in CheckType.
	 */
	private void addPrinterItems(JSONObject json, ItemListBuilder b) {
		int i = 0;
		try {
			for(i = 0; i < 16; ++i) {
				if(json.has(String.format("printer-comm%d", i + 1))) {
					try {
						JSONArray port_arr = new JSONArray(json.getString(String.format("printer-comm%d", i + 1)));
						if(port_arr.length() > 0 && port_arr.getString(0).length() > 0) {
							checkItems.add(CheckType.values()[CheckType.ID_PRINTER_CHECK1.ordinal() + i]);
							b.addLogoCaptionValue(
									DrawableRes.ic_printer,
									String.format("[%d] %s %s", i + 1, getString(StringIds.printer), getString(StringIds.check_label)),
									itemCaptions.get(CheckType.values()[CheckType.ID_PRINTER_CHECK1.ordinal() + i]),
									CheckType.ID_PRINTER_CHECK1.ordinal() + i);
						}
					}
					catch(Exception e) {
						// A malformed entry is logged and the remaining printers are still
						// checked.
						LogUtil.logException(e);
					}
				}
			}
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	/* fragment-shared methods */
	final void refreshStatus(final boolean initial) {
		// Fetches the current configuration and rebuilds the list; every check result calls this
		// with initial true.
		try {
			JSONObject json = new JSONObject();

			json.put("service", "getting");
			getUiCore().requestWithCallback(json, new JsonCallback() {
				@Override
				public void onResponse(JSONObject json) {
					buildCheckItems(json, initial);
				}
			});
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	private void buildCheckItems(JSONObject json, boolean initial) {
		try {
			ItemListBuilder b;

			if(initial) {
				clearItems();
				checkItems.clear();
			}

			b = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
			b.setTitle(getString(StringIds.check_all_title));
			b.setContentResId(CheckItemId.ID_CHECK_ALL.ordinal());

			// Device and external checks join the sequence only when their entry was actually
			// added.
			if(addDeviceItem(json, b))
				checkItems.add(CheckType.ID_DEVICE_CHECK);
			if(addExternalItem(json, b))
				checkItems.add(CheckType.ID_EXTERNAL_CHECK);
			addPrinterItems(json, b);

			b.addLogoCaptionValue(
					DrawableRes.ic_network,
					getString(StringIds.van_comm_check),
					itemCaptions.get(CheckType.ID_VAN_COMM_CHECK),
					CheckType.ID_VAN_COMM_CHECK.ordinal());
			b.addLogoCaptionValue(
					DrawableRes.ic_network,
					getString(StringIds.pg_comm_check),
					itemCaptions.get(CheckType.ID_PG_COMM_CHECK),
					CheckType.ID_PG_COMM_CHECK.ordinal());
			b.addLogoCaptionValue(
					DrawableRes.ic_network,
					getString(StringIds.secure_comm_check),
					itemCaptions.get(CheckType.ID_SECURE_COMM_CHECK),
					CheckType.ID_SECURE_COMM_CHECK.ordinal());

			// The communication checks are always added, after device, external and printers.
			checkItems.add(CheckType.ID_VAN_COMM_CHECK);
			checkItems.add(CheckType.ID_PG_COMM_CHECK);
			checkItems.add(CheckType.ID_SECURE_COMM_CHECK);

			b.addBar();
			// The button's data is ID_DO_CHECK_ALL, which onItemAction treats as "start or
			// continue the sequence".
			b.addButton(getString(StringIds.check_all_button), CheckType.ID_DO_CHECK_ALL.ordinal());
			b.setListener(this);
			bindAdapter();
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	/* fragment base-class overrides */
	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		super.showListPage(getString(StringIds.self_check_title), false);

		// Created here because refreshStatus from onStart and onResume reads both collections.
		checkItems  = new ArrayList<CheckType>();
		itemCaptions = new HashMap<CheckType, String>();

		return getRootLayout();
	}

	@Override
	public void onStart() {
		refreshStatus(false);
		super.onStart();
	}

	@Override public void onItemAction(int position, int data) {
		// Example with checkItems of device, VAN, PG and secure: the tap runs index 0, and each
		// result calls back here for indexes 1 to 3. The fifth call finds 4 equal to size, resets
		// to 0 and runs nothing.
		if(CheckType.values()[data] == CheckType.ID_DO_CHECK_ALL) {
			// runs the collected checks one at a time; each result re-enters here for the next one
			if(checkIndex < checkItems.size()) {
				runCheck(checkItems.get(checkIndex++), new CheckResultCallback(this, position, data));
			}
			else
				checkIndex = 0;
		}
		else {
			// A single check does not touch checkIndex; its result is shown after a full rebuild.
			runCheck(CheckType.values()[data], new ResultCallback() {
				@Override
				public void onSuccess(CheckType type, String message) {
					itemCaptions.put(type, message);
					refreshStatus(true);
				}

				@Override
				public void onFailure(CheckType type, int intMsg, String strMsg) {
					itemCaptions.put(type, (strMsg == null) ? getString(StringIds.check_failed)
							: strMsg);
					refreshStatus(true);
				}
			});
		}
	}

	@Override
	public void onResume() {
		refreshStatus(true);
		// Resetting here means an interrupted check-all starts again from the first check.
		checkIndex = 0;
		super.onResume();
	}
}
