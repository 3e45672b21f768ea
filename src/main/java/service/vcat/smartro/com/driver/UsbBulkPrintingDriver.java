/*
 * Drives a USB HID device whose qualifying interface has exactly two endpoints, and exchanges
 * length-prefixed packets over its interrupt endpoints. findHidDevices scans the attached devices,
 * asks for permission where needed, and names the matches USB-INT1, USB-INT2 and so on. It caches
 * that table against a digest of the device list, and openChannel2, isUsable and fillDriverInfo
 * all read this table. openChannel2 claims the interface, starts a ReadThread that queues incoming
 * payloads and registers a detach listener; write2, readBuffer and getEvent then use the open
 * connection until close2 or a detach. The writer and the reader take turns on the connection
 * through the readBusy and writeBusy monitors.
 */
package service.vcat.smartro.com.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.UsbTableCache;
import service.vcat.smartro.com.activity.UINotification;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;

public class UsbBulkPrintingDriver extends UsbDeviceHelper implements CommunicationController.Driver {
    public static final int VERSION_MAJOR = 1;
    public static final int MAX_RETRIES = 9;
    public static final int PID_HID_TYPE = 769;
    public static final int PID_HID_ALT = 770;
    private static final String DEVICE_KEY_PREFIX = "USB-INT";

    /**
     * These are cleared and then set by openChannel2 and read by write2, the detach listener and
     * ReadThread; write2 reads outEndpoint's packet size directly, so it needs a successful open
     * first.
     */
    private UsbDeviceConnection connection = null;
    private UsbDevice device = null;
    private UsbInterface usbInterface = null;
    private UsbEndpoint inEndpoint = null;
    private UsbEndpoint outEndpoint = null;
    private CommChannel channelInfo = null;

    private ReadThread readerThread = null;
    /**
     * True only between a successful openChannel2 and either close2 or a detach; getEvent and
     * close2 test it first, so they never touch readerThread, which is null until the first open.
     */
    private boolean connected = false;

    /**
     * One-element arrays serve as both flag and monitor: readBusy is true while ReadThread is
     * inside its inbound transfer and writeBusy is true while write2 is sending, so each side
     * waits on the same object whose flag it checks.
     */
    private final boolean[] readBusy = new boolean[]{false};
    private final boolean[] writeBusy = new boolean[]{false};

    /**
     * Returns the USB-INT table, or null when no USB device is attached at all. The table is
     * rebuilt only when the device-list digest differs from the one cached in UsbTableCache;
     * otherwise the cached map is returned as it is. A rebuild that finds no qualifying device
     * returns an empty map and leaves the cache untouched, so the next call scans again.
     */
    private TreeMap<String, UsbDevice> findHidDevices() {
        if (super.getUsbDeviceList() == null) {
            LogHelper.logger.debug("super.getUsbDeviceList() NULL!");
            return null;
        }

        if (super.getUsbDeviceList().size() == 0) {
            LogHelper.logger.debug("super.getUsbDeviceList().size() == 0!");
            return null;
        }

        String nonTemporedHash = super.getUsbDeviceHash();
        TreeMap<String, UsbDevice> map = null;

        if (!nonTemporedHash.equals(UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE_HASH))) {
            TreeMap<String, UsbDevice> usbList = new TreeMap<String, UsbDevice>();
            map = new TreeMap<String, UsbDevice>();

            // A device qualifies per interface: the interface must be HID-class with exactly two
            // endpoints. A device with two such interfaces is put twice under the same key, so it
            // still appears only once.
            for (UsbDevice singleDevice : super.getUsbDeviceList().values()) {
                for (int ii = 0; ii < singleDevice.getInterfaceCount(); ii += 1) {
                    for (int jj = 0; jj < singleDevice.getInterface(ii).getEndpointCount(); jj += 1) {
                    }

                    if (singleDevice.getInterface(ii).getInterfaceClass() != UsbConstants.USB_CLASS_HID) {
                        continue;
                    } else if (singleDevice.getInterface(ii).getEndpointCount() != 2) {
                        continue;
                    } else {
                        // Without permission the scan blocks here until the user answers the
                        // system dialog, and a denial skips the device. requestPermission
                        // registers the permission receiver, and the finally block removes it on
                        // every path, so each request starts with a fresh registration.
                        if (!super.getUsbManager().hasPermission(singleDevice)) {
                            super.requestPermission(singleDevice);

                            try {
                                this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PERMISSION_IS_REQUIRED);
                                if (!super.awaitPermission()) {
                                    continue;
                                }
                            } catch (Exception e) {
                                LogHelper.logger.error(e);
                            } finally {
                                super.unregisterPermissionReceiver();
                            }
                        }

                        // getDeviceKey orders devices by zero-padded vendor id, then product id,
                        // names, serial and device id, which fixes the order of the USB-INT
                        // numbers below.
                        usbList.put(super.getDeviceKey(singleDevice), singleDevice);
                    }
                }
            }

            if (usbList.size() > 0) {
                String key;
                int iterator = 1;

                // Renumbers the sorted devices from 1, so two qualifying devices become USB-INT1
                // and USB-INT2 in device-key order; callers pass these names as the comport
                // prefix.
                for (Iterator<String> iter = usbList.keySet().iterator(); iter.hasNext(); ) {
                    key = iter.next();
                    UsbDevice device = usbList.get(key);
                    if (null != device) {
                        map.put(DEVICE_KEY_PREFIX + iterator, device);
                        iterator++;
                    }
                }

                LogHelper.logger.info("----------------------------------------- ** TREE MAP LIST START(HID) ** -----------------------------------------");
                for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); ) {
                    key = iter.next();
                    UsbDevice device = map.get(key);
                    if (null != device) {
                        LogHelper.logger.info(String.format("   [+] %s (%s, %s)", key, device.getManufacturerName(), device.getProductName()));
                    }
                }
                LogHelper.logger.info("----------------------------------------- ** TREE MAP LIST ENDED(HID) ** ------------------------------------------");

                // The digest and the table are stored together, so the comparison above always
                // refers to the map it guards.
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE_HASH, nonTemporedHash);
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE, map);
            }
        } else {
            map = (TreeMap<String, UsbDevice>) UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_INTERRUPT_HID_TABLE);
        }

        return map;
    }

    @Override
    public CommunicationController.ResultCode openChannel2(CommChannel info) {
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
        int ii, jj, interfaceIndex, epCount;

        try {
            if (info == null) {
                throw new Exception("CommunicatorChannelInfo() is NULL!");
            }

            // These are cleared first so that a failed attempt never leaves endpoints from an
            // earlier channel for the checks below.
            this.connection = null;
            this.device = null;
            this.usbInterface = null;
            this.outEndpoint = null;
            this.inEndpoint = null;

            if (info.getRouteType() == CommChannel.RouteType.COMM_HID) {
                TreeMap<String, UsbDevice> map = this.findHidDevices();
                UsbDevice singleDevice = null;

                if (map == null) {
                    throw new Exception("There's no available port! [PRT]");
                }

                for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); ) {
                    String key = iter.next();

                    // The comport prefix is matched against the USB-INT names without regard to
                    // case, so usb-int2 selects the second device.
                    if ((!key.equalsIgnoreCase(info.getComportPrefix()))) {
                        continue;
                    }

                    singleDevice = map.get(key);

                    if (singleDevice != null) {
                        this.device = singleDevice;
                        interfaceIndex = -1;

                        // Only the first HID-class interface is used, and its interrupt endpoints
                        // are sorted by direction; bulkTransfer is later called on them. Because
                        // of the break after that interface, a device whose first HID interface
                        // lacks an in or out endpoint fails the endpoint check below.
                        for (ii = 0; ii < singleDevice.getInterfaceCount(); ii += 1) {
                            if (singleDevice.getInterface(ii).getInterfaceClass() != UsbConstants.USB_CLASS_HID) {
                                continue;
                            }

                            interfaceIndex = ii;
                            epCount = singleDevice.getInterface(ii).getEndpointCount();

                            for (jj = 0; jj < epCount; jj += 1) {
                                if (singleDevice.getInterface(ii).getEndpoint(jj).getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                                    if (singleDevice.getInterface(ii).getEndpoint(jj).getDirection() == UsbConstants.USB_DIR_IN) {
                                        this.inEndpoint = singleDevice.getInterface(ii).getEndpoint(jj);
                                    } else if (singleDevice.getInterface(ii).getEndpoint(jj).getDirection() == UsbConstants.USB_DIR_OUT) {
                                        this.outEndpoint = singleDevice.getInterface(ii).getEndpoint(jj);
                                    }
                                }
                            }

                            break;
                        }

                        if (interfaceIndex >= 0) {
                            this.usbInterface = singleDevice.getInterface(interfaceIndex);
                        }
                        break;
                    }
                }

                if (this.device != null) {
                    if (this.usbInterface == null) {
                        throw new Exception("USB-Class doesn't found in Driver-List.");
                    } else if (this.inEndpoint == null || this.outEndpoint == null) {
                        throw new Exception("Read or Write Endpoint doesn't found in the Interface.");
                    } else if (super.isRegistered(this.device)) {
                        result = CommunicationController.ResultCode.RESULT_CHANNEL_IS_ALREADY_IN_USE;
                        throw new Exception(String.format("This device [%d] is already registered.", this.device.getDeviceId()));
                    }

                    this.connection = super.getUsbManager().openDevice(this.device);
                    if (connection != null) {
                        // The claim is forced, which detaches any kernel driver bound to the
                        // interface. Each failure path undoes what was acquired so far before it
                        // throws.
                        if (!connection.claimInterface(this.usbInterface, true)) {
                            this.connection.close(); // close immediately
                            throw new Exception("Failed to claim the Printer-Interface.");
                        }

                        if (!connection.setInterface(this.usbInterface)) {
                            this.connection.releaseInterface(this.usbInterface);
                            this.connection.close();
                            throw new Exception("Failed to set up the Interface to UsbConnection-instance.");
                        }

                        // The reader starts only after the interface is claimed, because its
                        // process method returns at once while the connection is still null.
                        this.readerThread = this.new ReadThread();
                        this.readerThread.startWithoutPayload();

                        // On detach the listener notifies the user. If still connected, it
                        // releases and closes the connection and stops the reader. It then removes
                        // itself so that isRegistered no longer reports the device.
                        super.registerDetachListener(this.device, new UsbDeviceHelper.DetachListener() {
                            @Override
                            public void onDetached() {
                                UINotification.start(getSessionManager().getContext(), getSessionManager().getContext().getString(ResourceIds.StringIds.usb_device_detached));

                                if (connected && connection != null) {
                                    if (usbInterface != null) {
                                        connection.releaseInterface(usbInterface);
                                    }
                                    connection.close();
                                    readerThread.stopThread();
                                }

                                connected = false;

                                if (null != device) {
                                    unregisterDetachListener(device);
                                }

                                LogHelper.logger.info("BulkUsbPrintingDriver.class detected a detaching driver.");
                            }
                        });

                        this.channelInfo = info;
                        this.connected = true;

                        result = CommunicationController.ResultCode.RESULT_GOOD;
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return result;
    }

    @Override
    public CommunicationController.ResultCode executeCommand(DriverCommand cmd, Object... params) {
        if (cmd == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
            if (params[0] instanceof SessionManager) {
                super.setSessionManager((SessionManager) params[0]);
            }
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public void close2() {
        try {
            if (this.connected && this.connection != null) {
                this.connection.close();
                this.readerThread.stopThread();
            }

            this.connected = false;
            if (null != this.device) {
                super.unregisterDetachListener(this.device);
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    @Override
    public ChannelEvent getEvent() {
        if (this.connected && this.readerThread.isRunning()) {
            return this.readerThread.hasPacket() ? ChannelEvent.EVT_AVAILABLE_QUEUE : ChannelEvent.EVT_NONE;
        } else {
            return ChannelEvent.EVT_OCCURRING_ERROR;
        }
    }

    @Override
    public CommChannel getChannelInfo() {
        return this.channelInfo;
    }

    @Override
    public byte[] readBuffer() {
        return this.readerThread.readPacket();
    }

    @Override
    public boolean isEventSupported(DriverDeviceEvent deviceEvent) {
        return false;
    }

    @Override
    public SessionManager getSessionManager() {
        return super.getSessionManager();
    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager sessionManager) {
        super.setSessionManager(sessionManager);
        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public CommunicationController.ResultCode write2(byte[] bytes, int startIndex, int size) {
        ByteStore bufferOut = new ByteStore();
        byte[] writeBytes = null;
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_GOOD;

        int maxLength = this.outEndpoint.getMaxPacketSize();
        if (maxLength <= 0) {
            // Falls back to 1024 when the endpoint reports no positive size.
            maxLength = 1024;
        }
        // One byte of each packet is reserved for the length prefix.
        --maxLength;

        try {
            int totalSize, transferred, sent, chunkLength;
            totalSize = size;

            // Waits for a running inbound transfer to finish, which is bounded by the reader's 300
            // ms timeout, before marking the connection busy for writing.
            synchronized (this.readBusy) {
                if (this.readBusy[0]) {
                    this.readBusy.wait();
                }
            }

            synchronized (this.writeBusy) {
                this.writeBusy[0] = true;

                sent = 0;
            }

            while (sent < totalSize) {
                bufferOut.clear();

                chunkLength = (sent + maxLength < totalSize ? maxLength : totalSize - sent);
                // A single byte carries the chunk length; ReadThread reads the same prefix back as
                // unsigned with & 0xFF.
                bufferOut.addByte((byte) chunkLength); // we have to set the length of a segmented payload.
                bufferOut.appendRange(bytes, startIndex + sent, chunkLength);

                // Advancing by maxLength instead of chunkLength gives the same result, because
                // only the last chunk can be shorter and that chunk ends the loop.
                sent += maxLength;

                writeBytes = bufferOut.toByteArray();
                LogHelper.debugDump("* BULK-TRANSFER *", writeBytes);

                // A timeout of 0 waits without limit for the device to accept the packet.
                transferred = this.connection.bulkTransfer(this.outEndpoint, writeBytes, 0, writeBytes.length, 0);
                if (transferred < 0) {
                    result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                    throw new Exception(String.format("bulkTransfer(Write) has been failed. (Result:%d)", transferred));
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        synchronized (this.writeBusy) {
            this.writeBusy[0] = false;
            this.writeBusy.notify();
        }

        return result;
    }

    @Override
    public void fillDriverInfo(List<String> devicesFound, List<String> devicesBanned) {
        TreeMap<String, UsbDevice> map = this.findHidDevices();
        if (null != map) {
            devicesFound.addAll(map.keySet());
        }
    }

    @Override
    public boolean isUsable(CommChannel info) {
        if (info == null) {
            return false;
        } else if (info.getComportPrefix() == null) {
            return false;
        }

        String key;
        TreeMap<String, UsbDevice> map = this.findHidDevices();
        if (null != map) {
            for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext(); ) {
                key = iter.next();

                if (key.toLowerCase().equals(info.getComportPrefix().toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Polls the in endpoint in a loop until interrupted, yields to write2 between transfers, and
     * queues each non-empty payload for readBuffer and getEvent.
     */
    private class ReadThread extends CommunicationController.Driver.DriverThread {
        @Override
        public void process(Object payload) {
            // Returns without reading or releasing anything when no channel was opened.
            if (UsbBulkPrintingDriver.this.connection == null) {
                return;
            } else if (UsbBulkPrintingDriver.this.inEndpoint == null) {
                return;
            }

            int result;
            int payloadLength = 0;
            // The buffer holds one endpoint packet; it is zeroed before each transfer so that
            // bytes from a previous packet never look like data.
            byte[] buffer = new byte[UsbBulkPrintingDriver.this.inEndpoint.getMaxPacketSize()];

            try {
                while (!this.isInterrupted()) {
                    synchronized (UsbBulkPrintingDriver.this.writeBusy) {
                        // A loop rather than a single check, so the reader tests the flag again
                        // after any wake-up before starting its own transfer.
                        while (UsbBulkPrintingDriver.this.writeBusy[0]) {
                            UsbBulkPrintingDriver.this.writeBusy.wait();
                        }
                    }

                    synchronized (UsbBulkPrintingDriver.this.readBusy) {
                        UsbBulkPrintingDriver.this.readBusy[0] = true;
                    }

                    Arrays.fill(buffer, (byte) 0x00);

                    // The 300 ms timeout brings the loop back to the interrupt check and to
                    // writeBusy regularly, even when the device sends nothing.
                    result = UsbBulkPrintingDriver.this.connection.bulkTransfer(UsbBulkPrintingDriver.this.inEndpoint, buffer, buffer.length, 300);
                    if (result > 0) {
                        LogHelper.debugDump("* bulkTransfer(READ) *", buffer, 0, result);

                        // the first byte holds the payload length; only the payload is queued
                        payloadLength = Math.min(buffer[0] & 0xFF, result - 1);
                        // The length is clamped to the bytes actually received: a 64-byte read
                        // with prefix 10 queues bytes 1 to 10, while prefix 200 in a 64-byte read
                        // queues 63. A zero prefix queues nothing.
                        if (payloadLength > 0) {
                            super.enqueue(buffer, 1, payloadLength);
                        }
                    }

                    synchronized (UsbBulkPrintingDriver.this.readBusy) {
                        UsbBulkPrintingDriver.this.readBusy[0] = false;
                        UsbBulkPrintingDriver.this.readBusy.notify();
                    }
                }
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }

            LogHelper.logger.debug("--------- UsbBulkDataReceiver Thread has been terminated. ---------");

            // The flag is cleared again after the loop, so a writer waiting on readBusy is not
            // left blocked when an exception ended the loop during a transfer.
            synchronized (UsbBulkPrintingDriver.this.readBusy) {
                UsbBulkPrintingDriver.this.readBusy[0] = false;
                UsbBulkPrintingDriver.this.readBusy.notify();
            }

            try {
                // Releasing the interface claimed by openChannel2 is the reader's last step, and
                // close2 relies on stopping the reader for it.
                if (UsbBulkPrintingDriver.this.usbInterface != null) {
                    UsbBulkPrintingDriver.this.connection.releaseInterface(UsbBulkPrintingDriver.this.usbInterface);
                }
            } catch (Exception e) {
                LogHelper.logger.error(e);
            }

            super.process(payload);
        }
    }
}
