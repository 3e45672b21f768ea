/*
 * Resolves a CommChannel to a BluetoothDevice through the default adapter. Both public lookups go
 * through getAdapter, which gives null for any route other than Bluetooth. findBonded then matches
 * the normalized MAC, or the comport prefix as a device name when no MAC is set. findDevice
 * differs only in that a valid MAC skips the bonded list and goes straight to getRemoteDevice.
 */
package service.vcat.smartro.com.utility;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

import service.vcat.smartro.com.data.CommChannel;

/**
 * Looks up the Bluetooth device a channel names. Callers check the Bluetooth permissions
 * (PermissionChecker) first.
 */
@SuppressLint("MissingPermission")
public final class BleUtil {

	private BleUtil() {
	}

	/**
	 * The device at the channel's MAC address when one is set and valid, bonded or not; otherwise
	 * the bonded device whose name equals the channel's prefix, ignoring case; otherwise null.
	 * Null also when the channel is not a Bluetooth route or there is no adapter.
	 */
	public static BluetoothDevice findDevice(CommChannel channel) {
		BluetoothAdapter adapter = getAdapter(channel);
		if (adapter == null) {
			return null;
		}
		String mac = normalizeMac(channel.getMacAddress());
		if (mac != null) {
			// getRemoteDevice accepts only the upper-case colon form, which normalizeMac
			// guarantees here.
			return adapter.getRemoteDevice(mac);
		}
		return findBonded(adapter, channel);
	}

	/**
	 * The bonded device matching the channel's MAC address, or else its name; null when none is
	 * bonded, which means the device still has to be paired.
	 */
	public static BluetoothDevice findBondedDevice(CommChannel channel) {
		BluetoothAdapter adapter = getAdapter(channel);
		if (adapter == null) {
			return null;
		}
		return findBonded(adapter, channel);
	}

	private static BluetoothAdapter getAdapter(CommChannel channel) {
		if (channel == null || channel.getRouteType() != CommChannel.RouteType.COMM_BLUETOOTH) {
			return null;
		}
		return BluetoothAdapter.getDefaultAdapter();
	}

	private static BluetoothDevice findBonded(BluetoothAdapter adapter, CommChannel channel) {
		Set<BluetoothDevice> bonded = adapter.getBondedDevices();
		if (bonded == null) {
			return null;
		}
		String mac = normalizeMac(channel.getMacAddress());
		String name = channel.getComportPrefix();
		for (BluetoothDevice device : bonded) {
			// With a valid MAC the name is never compared, so a renamed bonded device is still
			// found by address, while a MAC that matches nothing returns null even if the name
			// fits.
			if (mac != null) {
				if (mac.equalsIgnoreCase(device.getAddress())) {
					return device;
				}
			} else if (name != null && device.getName() != null
					&& name.trim().equalsIgnoreCase(device.getName().trim())) {
				return device;
			}
		}
		return null;
	}

	/**
	 * "AA:BB:CC:DD:EE:FF" from a MAC given with or without ':' or '-' separators, or null when
	 * the text is not a MAC address.
	 */
	private static String normalizeMac(String mac) {
		if (mac == null) {
			return null;
		}
		// Both separators are dropped wherever they stand, so mixed or misplaced ones still pass
		// as long as twelve hex digits remain.
		String digits = mac.trim().replace(":", "").replace("-", "").toUpperCase();
		if (!digits.matches("[0-9A-F]{12}")) {
			return null;
		}
		StringBuilder sb = new StringBuilder(17);
		for (int i = 0; i < 12; i += 2) {
			if (i > 0) {
				sb.append(':');
			}
			sb.append(digits, i, i + 2);
		}
		return sb.toString();
	}
}
