/*
 * Presents USB printer-class devices as numbered ports ("USB-PRT1", "USB-PRT2", …) and drives one
 * of them over its bulk endpoints. findPrinterPorts builds the port table and caches it against a
 * hash of the attached device list; fillDriverInfo, isUsable and openChannel2 all look port names
 * up through it. openChannel2 claims the printer interface, checks that the printer answers a
 * real-time status request, then starts a receiver thread and registers a detach listener. write2
 * and the receiver thread share the readLock and writeLock flags so that bulk reads and writes on
 * the one connection take turns. close2 and the detach listener both tear the connection down;
 * initialize supplies the SessionManager that permission prompts and detach notices report
 * through.
 */
package service.vcat.smartro.com.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.UsbTableCache;
import service.vcat.smartro.com.activity.UINotification;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;

/**
 * <H1>BulkUsbPrintingDriver(Class for USB-Printer)</H1>
 * <p>USB-Printer를 지원하는 드라이버 기본 구조입니다.</p>
 */
public class BulkUsbPrintingDriver extends UsbDeviceHelper implements CommunicationController.Driver
{
    /**
     * Port names are this prefix plus a 1-based index in sorted device-key order, e.g. "USB-PRT1".
     */
    private static final String PORT_PREFIX = "USB-PRT";

    /**
     * A new receiver is created on each successful open; getEvent and readBuffer use it directly,
     * so they need a prior successful openChannel2.
     */
    private UsbBulkDataReceiver receiver = null;

    private UsbDeviceConnection connection = null;
    private UsbDevice device = null;
    private UsbInterface usbInterface = null;
    private UsbEndpoint inEndpoint = null;
    private UsbEndpoint outEndpoint = null;
    /**
     * Set true only after the status probe succeeds; cleared by close2 and by the detach listener.
     */
    private boolean connected = false;

    private CommChannel channelInfo = null;

    /**
     * Each one-element array is both a monitor and a flag: readLock[0] is true while the receiver
     * is inside a bulk read, and writeLock[0] is true while write2 is sending.
     */
    private final boolean[] readLock = new boolean[] { false }, writeLock = new boolean[] { false };

    /**
     * Returns null when no USB devices are attached, otherwise a name-to-device map. The rescan
     * runs only when the current device-list hash differs from the cached one.
     */
    private TreeMap<String, UsbDevice> findPrinterPorts() {
        if(super.getUsbDeviceList() == null)
            return null;

        if(super.getUsbDeviceList().size() == 0)
            return null;

        String hash = super.getUsbDeviceHash();
        TreeMap<String, UsbDevice> ports;

        // A changed hash means devices were attached or removed since the last table was cached,
        // so every interface is scanned again.
        if(!hash.equals(UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE_HASH))) {
            TreeMap<String, UsbDevice> map = new TreeMap<String, UsbDevice>();
            ports = new TreeMap<String, UsbDevice>();

            for(UsbDevice d : super.getUsbDeviceList().values()) {
                for(int i=0; i < d.getInterfaceCount(); i++) {
                    for(int j=0; j < d.getInterface(i).getEndpointCount(); j++) {
                    }

                    if(d.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                        // Without permission the user is asked. If awaitPermission returns false,
                        // continue moves to the next interface once finally has unregistered the
                        // permission receiver, so that device is left out of the map.
                        if(!super.getUsbManager().hasPermission(d)) {
                            super.requestPermission(d);

                            try {
                                getSessionManager().notifyStatus(SessionManager.StatusCode.STATUS_PERMISSION_IS_REQUIRED);

                                if(!super.awaitPermission())
                                    continue;
                            }
                            catch(Exception e) {
                                LogHelper.logger.error(e);
                            }
                            finally {
                                super.unregisterPermissionReceiver();
                            }
                        }

                        // A device with several printer-class interfaces yields the same key each
                        // time, so map.put keeps one entry per device.
                        String key = super.getDeviceKey(d);

                        map.put(key, d);
                    }
                }
            }

            // Devices are renumbered in the TreeMap's key order. Sorted keys "a" and "b" become
            // USB-PRT1 and USB-PRT2, so a port's number can shift when another printer is plugged
            // in ahead of it.
            if(map.size() > 0) {
                int index = 1;

                for(String k : map.keySet()) {
                    UsbDevice dev = map.get(k);

                    if(dev != null)
                        ports.put(BulkUsbPrintingDriver.PORT_PREFIX + index++, dev);
                }

                LogHelper.logger.debug("----------------------------------------- ** TREE MAP LIST START(PRT) ** -----------------------------------------");
                for(String e : ports.keySet()) {
                    UsbDevice d = ports.get(e);

                    if(d != null)
                        LogHelper.logger.debug(String.format("   [+] %s (%s, %s)", e, d.getManufacturerName(), d.getProductName()));
                }
                LogHelper.logger.debug("----------------------------------------- ** TREE MAP LIST ENDED(PRT) ** ------------------------------------------");

                // The hash is cached only when at least one printer was found. An empty scan
                // returns an empty map and leaves the old hash in place, so the next call scans
                // again.
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE_HASH, hash);
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE, ports);
            }
        }
        else
            ports = (TreeMap<String, UsbDevice>)UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICE_PER_PRINTING_PORT_TABLE);

        return ports;
    }

    public BulkUsbPrintingDriver() {
        super();
    }

    @Override
    public ResultCode initialize(SessionManager mgr) {
        // Stores the manager that later permission status and detach notifications use; no device
        // is touched here.
        super.setSessionManager(mgr);

        return ResultCode.RESULT_GOOD;
    }

    @Override
    public void fillDriverInfo(List<String> ports, List<String> driverIds) {
        TreeMap<String, UsbDevice> map = findPrinterPorts();

        if(map == null || map.size() == 0)
            return;

        for(String k : map.keySet())
            ports.add(k);
    }

    @Override
    public boolean isUsable(CommChannel info) {
        if(info == null) return false;

        String prefId = info.getComportPrefix();
        if(prefId == null) return false;

        String id = null;

        TreeMap<String, UsbDevice> map = findPrinterPorts();

        if(map != null) {
            for(String key : map.keySet()) {
                if(key.toLowerCase().equals(prefId.toLowerCase())) {
                    id = key;
                    break;
                }
            }
        }

        return !(id == null);
    }

    @Override
    public ResultCode openChannel2(CommChannel info) {
        // Stays a connection failure unless every step succeeds. Every exception is caught and
        // logged below, so the caller sees only this code.
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;

        try {
            if(info == null)
                throw new Exception("CommunicatorChannelInfo() is NULL!");

            // Cleared first so that endpoints or a connection from an earlier open cannot satisfy
            // the null checks for this device.
            connection = null;
            device = null;
            usbInterface = null;
            outEndpoint = null;
            inEndpoint = null;

            if(info.getRouteType() == CommChannel.RouteType.COMM_COMPORT) {
                TreeMap<String, UsbDevice> map = findPrinterPorts();

                if(map == null)
                    throw new Exception("There's no available port! [PRT]");

                for(String key : map.keySet()) {
                    if(key.equalsIgnoreCase(info.getComportPrefix())) {
                        device = map.get(key);

                        if(device != null) {
                            // Only the first printer-class interface is used; if it has several
                            // bulk endpoints in one direction, the last one listed wins.
                            for(int i=0; i < device.getInterfaceCount(); i++) {
                                if(device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                                    for(int j=0; j < device.getInterface(i).getEndpointCount(); j++) {
                                        if(device.getInterface(i).getEndpoint(j).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                                            if(device.getInterface(i).getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN)
                                                inEndpoint = device.getInterface(i).getEndpoint(j);
                                            else if(device.getInterface(i).getEndpoint(j).getDirection() == UsbConstants.USB_DIR_OUT)
                                                outEndpoint = device.getInterface(i).getEndpoint(j);
                                        }
                                    }

                                    usbInterface = device.getInterface(i);
                                    break;
                                }
                            }

                            if(usbInterface == null)
                                throw new Exception("USB-Class doesn't found in Driver-List.");

                            if(inEndpoint == null || outEndpoint == null)
                                throw new Exception("Read or Write Endpoint doesn't found in the Interface.");

                            // A device already registered with the helper gives
                            // RESULT_CHANNEL_IS_ALREADY_IN_USE instead of the generic connection
                            // failure.
                            if(super.isRegistered(device)) {
                                result = ResultCode.RESULT_CHANNEL_IS_ALREADY_IN_USE;
                                throw new Exception("This device [" + device.getDeviceId() + "] is already registered.");
                            }
                            else {
                                connection = super.getUsbManager().openDevice(device);

                                if(connection != null) {
                                    // The true argument forces the claim and detaches any kernel
                                    // driver bound to the interface.
                                    boolean claimed = connection.claimInterface(usbInterface, true);
                                    if(!claimed) {
                                        connection.close();
                                        throw new Exception("Failed to claim the Printer-Interface.");
                                    }
                                    else {
                                        // 실시간 상태 요청(DLE EOT 2)에 대한 응답 여부로 프린터가 응답하는지 확인합니다. (최대 3회)
                                        boolean ge = false;

                                        for(int i=0; i < 3; i++) {
                                            byte[] msg = new byte[] { 0x10, 0x04, 0x02 };
                                            // A zero timeout makes the write block until it
                                            // completes. A short write releases and closes the
                                            // connection right away.
                                            int r = connection.bulkTransfer(outEndpoint, msg, 0, msg.length, 0x00000000);

                                            if(r != msg.length) {
                                                connection.releaseInterface(usbInterface);
                                                connection.close();
                                                throw new Exception("Failed to write on Printer for getting data of the Real-time status.");
                                            }

                                            msg = new byte[1];
                                            // Waits up to 1500 ms for one status byte. Any
                                            // non-negative result counts as an answer, so three
                                            // silent tries take about 4.5 seconds before giving
                                            // up.
                                            r = connection.bulkTransfer(inEndpoint, msg, 0, msg.length, 1500);

                                            LogHelper.logger.debug(String.format("* Result of TRANSMIT_REALTIME_STATUS = %d, [0x%02X]", r, msg[0]));
                                            if(r >= 0) {
                                                ge = true;
                                                break;
                                            }
                                        }

                                        // With no answer the connection is closed and the result
                                        // stays a connection failure.
                                        if(!ge)
                                            connection.close();
                                        else {
                                            (receiver = new UsbBulkDataReceiver()).startWithoutPayload();

                                            // 즉석에서 Detach 이벤트를 등록합니다.
                                            super.registerDetachListener(device, new DetachListener() {
                                                @Override
                                                public void onDetached() {
                                                    // Runs when the device is unplugged: it posts a
                                                    // notice, then releases and closes the connection
                                                    // and stops the receiver only if still connected.
                                                    // Clearing the flag and the listener keeps a later
                                                    // close2 from repeating the teardown.
                                                    UINotification.start(getSessionManager().getContext(), getSessionManager().getContext().getString(ResourceIds.StringIds.usb_device_detached));

                                                    if(connected) {
                                                        if(connection != null) {
                                                            if(usbInterface != null)
                                                                connection.releaseInterface(usbInterface);

                                                            connection.close();

                                                            receiver.stopThread();
                                                        }
                                                    }

                                                    connected = false;

                                                    if(device != null)
                                                        unregisterDetachListener(device);

                                                    LogHelper.logger.debug("BulkUsbPrintingDriver.class detected a detaching driver.");
                                                }
                                            });

                                            // The channel is stored only on success, so
                                            // getChannelInfo keeps returning the previous value
                                            // after a failed open.
                                            channelInfo = info;
                                            connected = true;
                                            result = ResultCode.RESULT_GOOD;

                                            // Leaves the port-name loop, since the matching port
                                            // has been handled.
                                            break;
                                        }
                                    }
                                }
                            }

                            // Reached after handling the matching key on any path, so only one
                            // port is ever tried.
                            break;
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            LogHelper.logger.error(e);
        }

        return result;
    }

    @Override
    public void close2() {
        // Closes the connection and stops the receiver. The interface release happens in the
        // receiver's exit path, and the detach listener is removed even when the driver was not
        // connected.
        try {
            if(connected) {
                if(connection != null) {
                    connection.close();
                    receiver.stopThread();
                }
            }

            connected = false;

            if(device != null)
                unregisterDetachListener(device);
        }
        catch(Exception e) {
            LogHelper.logger.error(e);
        }
    }

    @Override
    public ResultCode write2(byte[] data, int offset, int length) {
        ByteStore bs = new ByteStore();
        ResultCode result = ResultCode.RESULT_GOOD;
        int offs = 0, len = outEndpoint.getMaxPacketSize();

        if(len <= 0)
            len = 1024;

        try {
            synchronized (readLock) {
                if(readLock[0])
                    readLock.wait();
            }

            // With this flag set the receiver blocks at the start of its next pass, not in the
            // middle of a read.
            synchronized (writeLock) { writeLock[0] = true; }

            while(offs < length) {
                bs.clear();

                if((offs + len) < length)
                    bs.appendRange(data, offset + offs, len);
                else
                    bs.appendRange(data, offset + offs, length - offs);

                byte[] buf = bs.toByteArray();

                LogHelper.debugDump("* BULK-TRANSFER *", buf);

                int ret = connection.bulkTransfer(outEndpoint, buf, 0, buf.length, 0x00000000);
                // A negative result marks the send failed and ends the loop through the catch; the
                // error is logged and returned, not thrown.
                if (ret < 0) {
                    result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                    throw new Exception(String.format("bulkTransfer(Write) has been failed. (Result:%d)", ret));
                }

                // Advancing by a full packet even after a shorter last piece still moves offs past
                // length and ends the loop.
                offs += len;
            }
        }
        catch(Exception e) {
            LogHelper.logger.error(e);
        }
        finally {
            // Runs on success and on failure, so the receiver is never left waiting on writeLock.
            synchronized (writeLock) {
                writeLock[0] = false;
                writeLock.notify();
            }
        }

        return result;
    }

    @Override
    public boolean isEventSupported(DriverDeviceEvent evt) { return false; }

    @Override
    public ChannelEvent getEvent() {
        ChannelEvent evt = ChannelEvent.EVT_NONE;

        if(connected && receiver.isRunning()) {
            if(receiver.hasPacket())
                evt = ChannelEvent.EVT_AVAILABLE_QUEUE;
        }
        else
            evt = ChannelEvent.EVT_OCCURRING_ERROR;

        return evt;
    }

    @Override
    public ResultCode executeCommand(DriverCommand cmd, Object... params) {
        if(cmd == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
            if(params[0] instanceof SessionManager)
                super.setSessionManager((SessionManager)params[0]);
        }

        return ResultCode.RESULT_GOOD;
    }

    @Override
    public CommChannel getChannelInfo() { return channelInfo; }

    /**
     * Hands back the next packet from the receiver's queue.
     */
    @Override
    public byte[] readBuffer() { return receiver.readPacket(); }

    @Override
    public SessionManager getSessionManager() { return super.getSessionManager(); }

    /** Private Section for RECEIVE THREAD of USB-DATA. **/
    private class UsbBulkDataReceiver extends DriverThread {
        @Override
        public void process(Object payload) {
            if(connection != null) {
                if(inEndpoint != null) {
                    int bufSize = inEndpoint.getMaxPacketSize();
                    byte[] buf = new byte[bufSize];

                    try {
                        while(true) {
                            if(isInterrupted())
                                break;

                            synchronized (writeLock) {
                                while(writeLock[0])
                                    writeLock.wait();
                            }

                            synchronized (readLock) {
                                readLock[0] = true;
                            }

                            // A timeout or failure returns a negative count and queues nothing;
                            // otherwise only the first ret bytes are queued.
                            Arrays.fill(buf, (byte)0);

                            // The short timeout limits how long a writer waits on readLock and
                            // lets the interrupt check run about every 300 ms when the line is
                            // quiet.
                            int ret = connection.bulkTransfer(inEndpoint, buf, bufSize, 300);

                            if(ret > 0) {
                                LogHelper.debugDump("* bulkTransfer(READ) *", buf, 0, ret);
                                super.enqueue(buf, 0, ret);
                            }

                            synchronized (readLock) {
                                readLock[0] = false;
                                readLock.notify();
                            }
                        }
                    }
                    catch(Exception e) {
                        LogHelper.logger.error(e);
                    }

                    LogHelper.logger.debug("--------- UsbBulkDataReceiver Thread has been terminated. ---------");

                    // Clears the flag after the loop ends, even after an exception in mid-read, so
                    // write2 cannot stay blocked on readLock.
                    synchronized (readLock) {
                        readLock[0] = false;
                        readLock.notify();
                    }

                    // Any failure to release the interface, e.g. on a connection already closed by
                    // close2, is only logged.
                    try {
                        if(usbInterface != null)
                            connection.releaseInterface(usbInterface);
                    }
                    catch(Exception e) {
                        LogHelper.logger.error(e);
                    }

                    super.process(payload);
                }
            }
        }
    }
    /** End of Private Section for RECEIVE THREAD of USB-DATA. **/
}
