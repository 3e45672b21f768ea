/*
 * Shared USB plumbing for the drivers: it reaches the system UsbManager through the session
 * manager's context and enumerates devices. It also builds sortable device keys and device-list
 * digests, requests permission and blocks until the answer arrives, and watches for detach
 * broadcasts. Detach receivers live in a static table keyed by device and shared by every helper
 * instance, so one driver can see that another already holds a device. setSessionManager must be
 * called before any method that needs a context.
 */
package service.vcat.smartro.com.driver;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Hashtable;

import service.vcat.smartro.com.CommunicationController.ValueWaiter;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.utility.HexUtil;

public class UsbDeviceHelper {
    public static final String ACTION_USB_PERMISSION = "service.vcat.smartro.com.driver.USB_PERMISSION";
    /**
     * This table is shared by all helper instances; isRegistered, registerDetachListener and
     * unregisterDetachListener all key on the device object.
     */
    private static final Hashtable<Parcelable, BroadcastReceiver> detachReceivers = new Hashtable<>();

    public interface DetachListener {
        void onDetached();
    }

    /**
     * One receiver is registered per device and sees every detach broadcast. It calls the listener
     * only when the detached device is its own: the same device id for a UsbDevice, or the same
     * non-null serial, ignoring case, for a UsbAccessory.
     */
    private static class DetachReceiver extends BroadcastReceiver {
        private final Parcelable device;
        private final DetachListener listener;

        public DetachReceiver(Parcelable device, DetachListener listener) {
            this.device = device;
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Device broadcasts carry EXTRA_DEVICE and accessory broadcasts carry EXTRA_ACCESSORY,
            // so the second is tried when the first is absent.
            Parcelable usb = (Parcelable) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (null == usb) {
                usb = (Parcelable) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
            }

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)
                    || UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
                if (usb instanceof UsbDevice) {
                    // this.device must be the same kind as the broadcast extra; otherwise it is
                    // not this receiver's device.
                    if (!(this.device instanceof UsbDevice)
                            || ((UsbDevice) this.device).getDeviceId() != ((UsbDevice) usb).getDeviceId()) {
                        return;
                    }
                } else if (usb instanceof UsbAccessory) {
                    if (!(this.device instanceof UsbAccessory)
                            || ((UsbAccessory) this.device).getSerial() == null
                            || ((UsbAccessory) usb).getSerial() == null
                            || !((UsbAccessory) this.device).getSerial().equalsIgnoreCase(((UsbAccessory) usb).getSerial())) {
                        return;
                    }
                } else {
                    return;
                }
                this.listener.onDetached();
            }
        }
    }

    private SessionManager sessionManager = null;
    /**
     * Filled in by permissionReceiver when the system answers, and read by awaitPermission.
     */
    private final ValueWaiter<Boolean> permissionResult = new ValueWaiter<Boolean>(false, false);
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the granted extra counts as a denial.
            if (UsbDeviceHelper.ACTION_USB_PERMISSION.equals(intent.getAction())) {
                permissionResult.setValue(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
            }
        }
    };

    /**
     * Blocks until the permission answer is set; an exception while waiting is logged and reported
     * as a denial.
     */
    public boolean awaitPermission() {
        try {
            return this.permissionResult.await().booleanValue();
        } catch (Exception e) {
            LogHelper.logger.error(e);
            return false;
        }
    }

    @SuppressLint("DefaultLocale")
    public String getDeviceKey(UsbDevice device) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%016X", device.getVendorId()));
        sb.append(String.format("%016X", device.getProductId()));

        if (null != device.getManufacturerName()) {
            sb.append(device.getManufacturerName().trim());
        }

        if (null != device.getProductName()) {
            sb.append(device.getProductName().trim());
        }

        if (null != device.getSerialNumber()) {
            sb.append(device.getSerialNumber().trim());
        }

        sb.append(String.format("%010d", device.getDeviceId()));

        return sb.toString();
    }

    public SessionManager getSessionManager() {
        return this.sessionManager;
    }

    protected String getAccessoryHash() {
        // Feeds the hashCode of each attached accessory into a d2.a_2 instance and returns its e()
        // result as hex; callers compare this string to notice changes in the accessory set.
        d2.a_2 digester = new d2.a_2();

        UsbAccessory[] list = this.getUsbManager().getAccessoryList();
        if (null != list) {
            for (UsbAccessory singleAccessory : list) {
                digester.m(HexUtil.intToBytes(singleAccessory.hashCode()));
            }
        }

        return HexUtil.toHexString(digester.e());
    }

    protected HashMap<String, UsbDevice> getUsbDeviceList() {
        return this.getUsbManager().getDeviceList();
    }

    protected String getUsbDeviceHash() {
        // Does the same for attached devices in the HashMap's iteration order; findHidDevices
        // compares the result with its cached copy to decide whether to rescan.
        d2.a_2 digester = new d2.a_2();

        HashMap<String, UsbDevice> list = this.getUsbDeviceList();
        for (UsbDevice singleDevice : list.values()) {
            digester.m(HexUtil.intToBytes(singleDevice.hashCode()));
        }

        return HexUtil.toHexString(digester.e());
    }


    protected UsbManager getUsbManager() {
        // Resolved from the current session manager's context on every call, so it follows a
        // replaced session manager.
        return (UsbManager) this.getSessionManager().getContext().getSystemService(Context.USB_SERVICE);
    }

    public boolean isRegistered(Parcelable device) {
        return UsbDeviceHelper.detachReceivers.containsKey(device);
    }

    /**
     * A null device or listener registers nothing. The receiver listens for both the device and
     * the accessory detach actions, and it is stored under the device so that
     * unregisterDetachListener can find it.
     */
    public void registerDetachListener(Parcelable device, DetachListener listener) {
        if (null == device
                || null == listener) {
            return;
        }

        DetachReceiver receiver = new DetachReceiver(device, listener);
        IntentFilter detachFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        detachFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        this.sessionManager.getContext().registerReceiver(receiver, detachFilter);
        UsbDeviceHelper.detachReceivers.put(device, receiver);
    }

    public void requestPermission(Parcelable device) {
        if (null == sessionManager) {
            LogHelper.logger.error("ERROR! UsbDeviceHelper has not the SessionManager instance.");
            return;
        }

        // FLAG_MUTABLE lets the system add the granted extra to the broadcast. The receiver is
        // registered before the request so the answer cannot be missed, and the caller must call
        // unregisterPermissionReceiver afterwards.
        PendingIntent permissionIntent = PendingIntent.getBroadcast(sessionManager.getContext(), 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        UsbManager usbManager = this.getUsbManager();

        this.sessionManager.getContext().registerReceiver(permissionReceiver, filter);

        // Only UsbDevice and UsbAccessory are requested; any other type sends nothing.
        if (device instanceof UsbDevice) {
            usbManager.requestPermission((UsbDevice) device, permissionIntent);
        } else if (device instanceof UsbAccessory) {
            usbManager.requestPermission((UsbAccessory) device, permissionIntent);
        }
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void unregisterDetachListener(Parcelable device) {
        // Does nothing for a device that was never registered or was already removed, so close2
        // and the detach listener can both call it.
        if (UsbDeviceHelper.detachReceivers.containsKey(device)) {
            BroadcastReceiver receiver = UsbDeviceHelper.detachReceivers.get(device);
            this.sessionManager.getContext().unregisterReceiver(receiver);
            UsbDeviceHelper.detachReceivers.remove(device);
        }
    }

    /**
     * Pairs with requestPermission, which registers this same receiver on each call.
     */
    public void unregisterPermissionReceiver() {
        this.sessionManager.getContext().unregisterReceiver(this.permissionReceiver);
    }
}
