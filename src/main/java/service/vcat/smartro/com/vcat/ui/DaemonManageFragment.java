/*
 * Shows a list page with the device's local IPv4 addresses and the backend daemons it recognises,
 * and lets the user run or stop each daemon. onCreateView builds the label maps and the per-row
 * lookup maps. onStart and onResume send a "get-info" request, and showDaemonInfo turns the reply
 * into a summary row plus one row per recognised daemon. Tapping a daemon's status entry opens a
 * confirm dialog; confirming sends "set-info" with "run" or "stop", and a zero service-result
 * reloads the page. rowNames and rowStatuses link a row's content id to its daemon name and shown
 * status, so onItemAction can act on it.
 */
package service.vcat.smartro.com.vcat.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import service.vcat.smartro.com.vcat.ui.ResourceIds.DrawableRes;
import service.vcat.smartro.com.vcat.ui.ResourceIds.StringIds;
import service.vcat.smartro.com.vcat.ui.UICore.JsonCallback;
import service.vcat.smartro.com.vcat.ui.data.ItemListBuilder;
import service.vcat.smartro.com.vcat.ui.dialog.BaseDialog;
import service.vcat.smartro.com.vcat.ui.util.LogUtil;

@SuppressLint("DefaultLocale")
public class DaemonManageFragment extends ItemListFragment implements ItemListBuilder.ItemListener {
	/**
	 * Ordinals are passed as the data value of each caption/value entry; onItemAction reacts only
	 * to ID_SET_DAEMON_STATUS.
	 */
	private enum DaemonEventId {
		ID_NOTHING_EVENT,
		ID_SET_DAEMON_STATUS,
		ID_SET_DAEMON_PORT,
	}

	/**
	 * Ordinals become row content ids. A daemon row uses ID_SET_DAEMON's ordinal plus reply index
	 * plus one, so the summary row is 0 and the first daemon in the reply gets 2.
	 */
	private enum DaemonRowId {
		ID_DAEMON_SUMMARY,
		ID_SET_DAEMON,
	}

	/**
	 * Maps daemon names as reported by the backend to display titles; only names found here get a
	 * row.
	 */
	private HashMap<String, String>  serviceLabels;
	/**
	 * Maps backend status strings to display text; any other status string maps to null.
	 */
	private HashMap<String, String>  statusLabels;
	/**
	 * Both maps are keyed by daemon row content id and filled in showDaemonInfo.
	 */
	private HashMap<Integer, String> rowNames, rowStatuses;

	/**
	 * initial is passed through to showDaemonInfo, which clears existing rows only when it is
	 * true; errors while building or sending the request are only logged.
	 */
	private void requestDaemonInfo(final boolean initial) {
		try {
			JSONObject json = new JSONObject();
			json.put("service", "function");
			json.put("daemon-manage", "get-info");

			getUiCore().requestWithCallback(json, new JsonCallback() {
				@Override
				public void onResponse(JSONObject json) throws Exception {
					showDaemonInfo(json, initial);
				}
			});
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	private void showDaemonInfo(JSONObject json, boolean initial) {
		try {
			ItemListBuilder b, daemonBuilder;
			int             k, runningDaemons = 0;
			JSONObject      daemonItem;
			JSONArray       daemonList;
			ArrayList<String> regDaemons;
			HashMap<String, String> ipAddrMap;

			regDaemons = new ArrayList<String>();
			// Without clearing, the new summary and daemon rows are appended after any rows
			// already present.
			if(initial)
				clearItems();

			b = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
			b.setTitle(getString(StringIds.daemon_summary_title));
			b.setContentResId(DaemonRowId.ID_DAEMON_SUMMARY.ordinal());

			ipAddrMap = getLocalIpAddresses();
			// With one interface the caption is the generic IP label; with several, each entry is
			// labelled with its interface display name in upper case.
			if(ipAddrMap.size() > 0) {
				for(String ifaceName: ipAddrMap.keySet())
					b.addLogoCaptionValue(DrawableRes.ic_network,
							(ipAddrMap.size() == 1) ? getString(StringIds.ip_address)
									: ifaceName.toUpperCase(),
							ipAddrMap.get(ifaceName),
							DaemonEventId.ID_NOTHING_EVENT.ordinal());
			}

			// The "get-info" value is a string holding a JSON array whose elements are themselves
			// JSON object strings.
			daemonList = new JSONArray(json.getString("get-info"));
			for(k = 0; k < daemonList.length(); ++k) {
				daemonItem = new JSONObject(daemonList.getString(k));

				// Every known name is compared with the entry's name, and since map keys are
				// unique an entry adds at most one row. An unknown entry still uses up its index
				// k, so a reply of device-comm, other, external-comm gives content ids 2 and 4.
				for(String daemonInfoKey: serviceLabels.keySet())
					if(daemonItem.getString("name").equals(daemonInfoKey)) {
						regDaemons.add(daemonInfoKey);
						// Counts matched daemons whatever their status; the total goes into the
						// summary row.
						++runningDaemons;

						rowNames.put(DaemonRowId.ID_SET_DAEMON.ordinal() + k + 1, daemonInfoKey);
						rowStatuses.put(DaemonRowId.ID_SET_DAEMON.ordinal() + k + 1,
								statusLabels.get(daemonItem.getString("status")));

						daemonBuilder = addItem(ItemListBuilder.ItemLayout.ITEM_CAPTION_AND_DETAIL);
						daemonBuilder.setTitle(serviceLabels.get(daemonInfoKey));
						daemonBuilder.setContentResId(DaemonRowId.ID_SET_DAEMON.ordinal() + k + 1);
						daemonBuilder.setListener(this);

						daemonBuilder.addLogoCaptionValue(
								DrawableRes.ic_daemon_status,
								getString(StringIds.daemon_status), statusLabels.get(daemonItem.getString("status")),
								DaemonEventId.ID_SET_DAEMON_STATUS.ordinal());
						daemonBuilder.addLogoCaptionValue(
								DrawableRes.ic_port,
								getString(StringIds.listening_port), daemonItem.getString("listening-port"),
								DaemonEventId.ID_SET_DAEMON_PORT.ordinal());
					}
			}
			// Added after the loop because the count is known only then, so it appears below the
			// IP entries.
			b.addLogoCaptionValue(
					DrawableRes.ic_daemon_count,
					getString(StringIds.registered_daemons), String.format("%d %s", runningDaemons, getString(StringIds.daemon_count_unit)),
					DaemonEventId.ID_NOTHING_EVENT.ordinal());

			bindAdapter();
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
	}

	/**
	 * Collects non-loopback IPv4 addresses keyed by interface display name; a later address on the
	 * same interface replaces an earlier one. On an exception, whatever was gathered so far is
	 * returned.
	 */
	public HashMap<String, String> getLocalIpAddresses() {
		HashMap<String, String> addresses = new HashMap<String, String>();
		try {
			Enumeration<NetworkInterface> nwInterfaces = NetworkInterface.getNetworkInterfaces();

			while(nwInterfaces.hasMoreElements()) {
				NetworkInterface nwInterface = nwInterfaces.nextElement();
				Enumeration<InetAddress> iaddresses = nwInterface.getInetAddresses();

				while(iaddresses.hasMoreElements()) {
					InetAddress inetAddress = iaddresses.nextElement();
					if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
						addresses.put(nwInterface.getDisplayName(), inetAddress.getHostAddress());
					}
				}
			}
		}
		catch(Exception e) {
			LogUtil.logException(e);
		}
		return addresses;
	}

	/* fragment base-class overrides */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		super.showListPage(getString(StringIds.daemon_manage_title), false);

		// Maps must exist before onStart or onResume trigger showDaemonInfo, which reads them.
		serviceLabels = new HashMap<String, String>();
		serviceLabels.put("device-comm",   getString(StringIds.device_comm_daemon));
		serviceLabels.put("external-comm", getString(StringIds.external_comm_daemon));
		// Registers printer-comm1 through printer-comm16; for example, i = 0 gives key
		// printer-comm1 with title "[1] …".
		for(int i = 0; i < 16; ++i)
			serviceLabels.put(String.format("printer-comm%d", i + 1), String.format("[%d] %s", i + 1, getString(StringIds.printer_comm_daemon_indexed)));
		serviceLabels.put("printer-comm",  getString(StringIds.printer_comm_daemon));

		statusLabels = new HashMap<String, String>();
		statusLabels.put("running", getString(StringIds.status_running));
		statusLabels.put("stopped", getString(StringIds.status_stopped));

		rowNames      = new HashMap<Integer, String>();
		rowStatuses   = new HashMap<Integer, String>();

		return getRootLayout();
	}

	@Override
	public void onStart() {
		// Non-initial load: rows are appended without clearing.
		requestDaemonInfo(false);
		super.onStart();
	}

	@Override
	public void onItemAction(int position, final int data) {
		// position is looked up in rowNames, whose keys are the content ids set in showDaemonInfo;
		// positions not found there are ignored.
		if(data == DaemonEventId.ID_SET_DAEMON_STATUS.ordinal()) {
			if(rowNames.containsKey(position)) {
				final String daemonName = rowNames.get(position);
				final String daemonStatus = rowStatuses.get(position);
				// Element 0 is the prompt and element 1 the command; the choice compares the shown
				// status text with the running label, so a stopped or unknown status offers "run".
				final String[] daemonAction = new String[] {
						getString(StringIds.status_running).equals(daemonStatus) ? getString(StringIds.confirm_stop_daemon) : getString(StringIds.confirm_run_daemon),
						getString(StringIds.status_running).equals(daemonStatus) ? "stop" : "run"
				};

				showConfirmDialog(daemonAction[0], new BaseDialog.EventListener() {
					@Override
					public void onEvent(BaseDialog.EventType event, Object eventArg) {
						if(event == BaseDialog.EventType.TYPE_MESSAGE_CONFIRM_CLICKED) {
							try {
								JSONObject json = new JSONObject();

								json.put("service", "function");
								json.put("daemon-manage", "set-info");
								json.put(daemonName, daemonAction[1]);

								// The first callback shows the description of each "status" event
								// in the confirm dialog; the second dismisses the dialog and
								// handles the service-result.
								getUiCore().sendRequest(json, new JsonCallback() {
									@Override
									public void onResponse(JSONObject json) throws Exception {
										if(json.getString("event").equals("status"))
											showConfirmDialog(json.getString("description"));
									}
								}, new JsonCallback() {
									@Override
									public void onResponse(JSONObject json) throws Exception {
										dismissConfirmDialog();
										if(json.has("service-result")) {
											// Zero reloads the page with clearing; nonzero shows
											// the backend's description or a generic failure; with
											// no service-result the dialog simply closes.
											if(Integer.parseInt(json.getString("service-result")) == 0)
												requestDaemonInfo(true);
											else if(json.has("service-description"))
												showMessage(json.getString("service-description"));
											else
												showMessage(getString(StringIds.request_failed));
										}
									}
								});
							}
							catch(Exception e) {
								LogUtil.logException(e);
							}
						}
					}
				});
			}
		}
	}

	@Override
	public void onResume() {
		// Clears and rebuilds the list every time the fragment resumes.
		requestDaemonInfo(true);
		super.onResume();
	}
}
