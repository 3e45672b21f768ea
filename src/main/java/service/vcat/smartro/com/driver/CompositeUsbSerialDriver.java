/*
 * Drives a USB serial device as a communication channel. probePorts lists the attached USB devices
 * and matches each one with the library's default prober or a custom prober, asking for permission
 * where needed. It names every port by driver family plus a running count, such as "Ftdi1", and
 * caches that table with the hash from getUsbDeviceHash until the hash changes. openChannel2 finds
 * the channel's comport prefix in the table, opens and configures that port, starts a receiver
 * that queues incoming bytes, and registers a detach listener. getEvent, readBuffer and write2
 * then use that port until close2 or a detach clears connected.
 */
package service.vcat.smartro.com.driver;

import android.annotation.SuppressLint;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import com.hoho.android.usbserial.driver.CdcAcmSerialDriver;
import com.hoho.android.usbserial.driver.Ch34xSerialDriver;
import com.hoho.android.usbserial.driver.Cp21xxSerialDriver;
import com.hoho.android.usbserial.driver.FtdiSerialDriver;
import com.hoho.android.usbserial.driver.ProbeTable;
import com.hoho.android.usbserial.driver.ProlificSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.hoho.android.usbserial.util.SerialInputOutputManager;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.UsbTableCache;
import service.vcat.smartro.com.activity.UINotification;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.utility.ByteArrayUtils;

@SuppressLint("DefaultLocale")
public class CompositeUsbSerialDriver extends UsbDeviceHelper implements CommunicationController.Driver {
    static final String LOG_TAG = "CompositeUsbSerialDriver";
    /**
     * Used as both the read and write buffer size of the receiver's SerialInputOutputManager.
     */
    static final int BUFFER_SIZE = 512;

    /**
     * Set true only after openChannel2 has configured the port and started the receiver. close2
     * and the detach listener clear it, and getEvent and write2 check it.
     */
    private boolean connected = false;
    /**
     * A new receiver is created on each successful open, so readBuffer only has meaning after
     * openChannel2 has returned RESULT_GOOD.
     */
    private CompositeUsbSerialReceiver receiver = null;
    /**
     * Assigned as soon as a table key matches, before the port is opened. close2, write2 and the
     * detach listener all act on it.
     */
    private DriverPortPair activePort = null;
    private CommChannel channelInfo = null;

    /**
     * 지원 드라이버 이름 리스트 ( 포트 이름 생성시 사용한다. )
     */
    private static final String[] DRIVER_NAMES = {
            CdcAcmSerialDriver.class.getSimpleName(),
            Ch34xSerialDriver.class.getSimpleName(),
            Cp21xxSerialDriver.class.getSimpleName(),
            FtdiSerialDriver.class.getSimpleName(),
            ProlificSerialDriver.class.getSimpleName()
    };

    /**
     * Prober 구성설정
     */
    private static UsbSerialProber createCustomProber() {
        // Registers one vendor/product ID pair so that this device is bound to CdcAcmSerialDriver.
        ProbeTable customTable = new ProbeTable();
        customTable.addProduct(0x0525, 0xA4A7, CdcAcmSerialDriver.class);
        return new UsbSerialProber(customTable);
    }

    /**
     * USB-Serial 포트 스캐닝 시작
     *
     * @throws Exception 포트 스캐닝 실패
     */
    private TreeMap<String, DriverPortPair> probePorts() throws Exception {
        // Order matters: the break after the first non-null driver means the custom prober is
        // tried only when the default prober returns null for that device.
        final UsbSerialProber[] probers = {
                UsbSerialProber.getDefaultProber(),
                createCustomProber()
        };

        // Counts ports per driver family so each family gets its own 1-based suffix in the final
        // names.
        HashMap<String, Integer> prev = new HashMap<>();
        TreeMap<String, DriverPortPair> resultTable = null;

        // A missing or empty device list returns null, which callers treat as "no ports".
        if (super.getUsbDeviceList() == null) {
            return null;
        }

        if (super.getUsbDeviceList().size() == 0) {
            return null;
        }

        String hash = super.getUsbDeviceHash();

        // When the hash equals the cached one, the cached table is reused and nothing is probed
        // again. A rebuild that finds no ports stores nothing, so the next call probes again.
        if (!hash.equals(UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICES_PER_PORT_TABLE_HASH))) {
            // 드라이버 검색테이블 업데이트
            TreeMap<String, DriverPortPair> userSpecTable = new TreeMap<>();
            resultTable = new TreeMap<>();

            // A counter that runs across all devices. It is zero-padded to four digits so each key
            // is unique and string order keeps discovery order, for example "0009" sorts before
            // "0010".
            int deviceGlobalPortNumber = 0;

            for (UsbDevice device : super.getUsbDeviceList().values()) {
                for (UsbSerialProber prober : probers) {
                    UsbSerialDriver driver = prober.probeDevice(device);

                    if (driver != null) {
                        for (int port = 0; port < driver.getPorts().size(); port++) {
                            // Permission is checked per port. If awaitPermission returns false,
                            // only this port is skipped, and the next port of the same device asks
                            // again. If it throws, the error is logged and the port is still
                            // added.
                            if (!super.getUsbManager().hasPermission(device)) {
                                // USB 포트 사용 권한 요청
                                super.requestPermission(device);

                                // The finally block unregisters the permission receiver on every
                                // path, including the continue.
                                try {
                                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PERMISSION_IS_REQUIRED);

                                    if (super.awaitPermission() == false) {
                                        continue;
                                    }
                                } catch (Exception e) {
                                    LogHelper.logger.error(e);
                                } finally {
                                    // 권한 요청을 종료한다.
                                    super.unregisterPermissionReceiver();
                                }
                            }

                            String portKeyName = super.getDeviceKey(device);

                            // The key is the device key followed by the padded counter, for
                            // example deviceKey + "0000" and then deviceKey + "0001" for a
                            // two-port device.
                            userSpecTable.put(portKeyName + String.format("%04d", deviceGlobalPortNumber++), new DriverPortPair(driver, driver.getPorts().get(port)));
                        }

                        // Stops at the first prober that recognised the device, so no device is
                        // listed twice.
                        break;
                    }
                }
            }

            if (userSpecTable.size() > 0) {
				/* Tree-Map
				 * 발견된 포트에 대한 리스트를 생성한다.
				 * */
                for (String key : userSpecTable.keySet()) {
                    // userSpecTable is walked in key order, so the numbering within each family
                    // follows device key and then discovery order.
                    DriverPortPair tp = userSpecTable.get(key);

                    if (tp != null) {
                        for (String drv : DRIVER_NAMES) {
                            // The driver's class name must appear inside one of DRIVER_NAMES. A
                            // driver from any other class gets no entry in resultTable.
                            if (drv.contains(tp.getDriver().getClass().getSimpleName())) {
                                prev.put(drv, prev.containsKey(drv) ? prev.get(drv) + 1 : 1);
                                // For example, two CDC-ACM ports and one FTDI port give "CdcAcm1",
                                // "CdcAcm2" and "Ftdi1". openChannel2 and isUsable match these
                                // names against the channel.
                                resultTable.put(drv.replace("SerialDriver", "") + prev.get(drv), tp);
                            }
                        }
                    }
                }

                LogHelper.logger.info("-----------------------------------------" + " ** TREE MAP LIST START(USB-SERIAL) ** " + "-----------------------------------------");

                {
                    // Tree-Map 리스트 출력
                    for (String key : resultTable.keySet()) {
                        DriverPortPair tp = resultTable.get(key);

                        if (tp != null) {
                            LogHelper.logger.info(String.format("   [+] %s (%s, %s)", key, tp.getDriver().getDevice().getManufacturerName(), tp.getDriver().getDevice().getProductName()));
                        }
                    }
                }

                LogHelper.logger.info("------------------------------------------" + " ** TREE MAP LIST ENDED(USB-SERIAL) ** " + "------------------------------------------");

                // The hash and table are stored together, and only when at least one port was
                // found.
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICES_PER_PORT_TABLE_HASH, hash);
                UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_DEVICES_PER_PORT_TABLE, resultTable);
            }
        } else {
            // 캐시된 테이블이 있으면 사용한다.
            // noinspection unchecked
            resultTable = (TreeMap<String, DriverPortPair>) UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_DEVICES_PER_PORT_TABLE);
        }

        // Returns null for a missing or empty device list, an empty map when a rebuild finds no
        // ports, and otherwise the named table.
        return resultTable;
    }

    /**
     * USB 채널을 연다.
     *
     * @return the code of result.
     */
    @Override
    public CommunicationController.ResultCode openChannel2(final CommChannel channel) {
        // Stays a failure unless the whole setup completes. Every exception is logged and
        // swallowed, so the caller sees only the result code.
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;

        LogHelper.logger.info(String.format("%s : openDriver", LOG_TAG));

        try {
            if (channel == null) {
                LogHelper.logger.info(String.format("%s : CommunicatorChannelInfo() is NULL!", LOG_TAG));
                throw new Exception("CommunicatorChannelInfo() is NULL!");
            }

            // Any route type other than COMM_COMPORT leaves the failure result.
            if (channel.getRouteType() == CommChannel.RouteType.COMM_COMPORT) {
                TreeMap<String, DriverPortPair> ports = probePorts();

                if (ports == null) {
                    LogHelper.logger.info(String.format("%s : There's no available port! [USB-SERIAL]", LOG_TAG));
                    throw new Exception("There's no available port! [USB-SERIAL]");
                }

                for (String key : ports.keySet()) {
                    // Matches the whole name without regard to case, so a prefix of "ftdi1"
                    // selects the "Ftdi1" port.
                    if (key.toLowerCase().equals(channel.getComportPrefix().toLowerCase())) {
                        activePort = ports.get(key);

                        if (activePort != null) {
                            LogHelper.logger.info(String.format("%s : Request usbDeviceConnection !", LOG_TAG));
                            UsbDeviceConnection usbConnection = super.getUsbManager().openDevice(activePort.getDriver().getDevice());

                            LogHelper.logger.info(String.format("%s : getUsbSerialPort !", LOG_TAG));

                            activePort.getPort().open(usbConnection);
                            // If configuration fails, the port is closed again and the exception
                            // is rethrown to the outer catch, which returns the failure result.
                            try {
                                // Sets 8 data bits, 1 stop bit and no parity at the channel's baud
                                // rate, with DTR and RTS held low.
                                activePort.getPort().setParameters(channel.getBaudRate(), UsbSerialPort.DATABITS_8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
                                activePort.getPort().setDTR(false);
                                activePort.getPort().setRTS(false);
                            } catch (Exception e) {
                                try {
                                    activePort.getPort().close();
                                } catch (Exception closeError) {
                                    LogHelper.logger.error(closeError);
                                }
                                throw e;
                            }

                            LogHelper.logger.info(String.format("%s : create USBSerialReceiver !", LOG_TAG));

                            // The receiver's process casts its payload to UsbSerialPort, so the
                            // opened port is what startWith must be given.
                            receiver = new CompositeUsbSerialReceiver();
                            receiver.startWith(activePort.getPort());

                            // connected and channelInfo are set only once the receiver is running.
                            connected = true;
                            channelInfo = channel;

                            // Performs the same teardown as close2 and also shows a notification.
                            // After a detach, getEvent reports an error and write2 reports a
                            // suspended connection.
                            super.registerDetachListener(activePort.getDriver().getDevice(), new DetachListener() {
                                @Override
                                public void onDetached() {
                                    UINotification.start(
                                            getSessionManager().getContext(), getSessionManager().getContext().getString(ResourceIds.StringIds.msg_usb_device_detached));

                                    receiver.stopThread();

                                    if (activePort != null) {
                                        try {
                                            activePort.getPort().close();
                                        } catch (Exception e) {
                                            LogHelper.logger.error(e);
                                        }

                                        unregisterDetachListener(activePort.getDriver().getDevice());
                                    }

                                    connected = false;

                                    LogHelper.logger.info("CompositeUsbSerialDriver.class detected a detaching driver.");
                                }
                            });

                            result = CommunicationController.ResultCode.RESULT_GOOD;
                            // Only the first matching key is opened.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return result;
    }

    @Override
    public CommunicationController.ResultCode executeCommand(CommunicationController.Driver.DriverCommand command, Object... argv) {
        // This is the only command acted on, and argv must have at least one element when it is
        // sent. Every other command is ignored but still returns RESULT_GOOD.
        if (command == CommunicationController.Driver.DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE && (argv[0] instanceof SessionManager)) {
            super.setSessionManager((SessionManager) argv[0]);
        }

        return CommunicationController.ResultCode.RESULT_GOOD;
    }

    @Override
    public void close2() {
        LogHelper.logger.info(String.format("%s : closeDriver", LOG_TAG));

        // Does nothing unless connected, so calling it again or after a detach has no effect.
        if (connected) {
            receiver.stopThread();

            if (activePort != null) {
                try {
                    if (activePort.getPort().isOpen()) {
                        activePort.getPort().close();
                    }
                } catch (Exception e) {
                    LogHelper.logger.error(e);
                }

                super.unregisterDetachListener(activePort.getDriver().getDevice());
            }

            connected = false;
        }
    }

    @Override
    public CommunicationController.Driver.ChannelEvent getEvent() {
        // Reports an error whenever the channel is not connected or the receiver has stopped.
        // Otherwise it reports whether a packet is queued.
        CommunicationController.Driver.ChannelEvent event = CommunicationController.Driver.ChannelEvent.EVT_OCCURRING_ERROR;

        if (connected && receiver.isRunning()) {
            if (receiver.hasPacket()) {
                event = CommunicationController.Driver.ChannelEvent.EVT_AVAILABLE_QUEUE;
            } else {
                event = CommunicationController.Driver.ChannelEvent.EVT_NONE;
            }
        }

        return event;
    }

    @Override
    public CommChannel getChannelInfo() {
        return channelInfo;
    }

    @Override
    public byte[] readBuffer() {
        // Returns the next packet that onNewData queued.
        return receiver.readPacket();
    }

    @Override
    public boolean isEventSupported(CommunicationController.Driver.DriverDeviceEvent event) {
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
    public CommunicationController.ResultCode write2(byte[] raw, int offset, int length) {
        // Stays a failure when no port was ever selected.
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

        try {
            if (activePort != null) {
                if (connected) {
                    // Copies length bytes starting at offset into a separate buffer. The port
                    // write has a 3000 ms timeout, and the copy is wiped after a successful write.
                    byte[] buffer = new byte[length];

                    ByteArrayUtils.copyBytes(buffer, 0, raw, offset, length);
                    activePort.getPort().write(buffer, 3000);
                    result = CommunicationController.ResultCode.RESULT_GOOD;

                    ByteArrayUtils.secureWipe(buffer);
                } else {
                    // The port is known but no longer connected, for example after close2 or a
                    // detach.
                    result = CommunicationController.ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return result;
    }

    @Override
    public void fillDriverInfo(List<String> list, List<String> dump) {
        try {
            // 연결되어 있는 포트에 대한 정보(COMx)을 Table로부터 읽어온다.
            TreeMap<String, DriverPortPair> results = probePorts();

            if (results != null) {
                if (results.size() > 0) {
                    for (String key : results.keySet()) {
                        list.add(key);
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    @Override
    public boolean isUsable(final CommChannel channel) {
        if (channel == null) return false;

        try {
            // Without a prefix there is nothing to match against the port names.
            if (channel.getComportPrefix() == null) {
                return false;
            }

            TreeMap<String, DriverPortPair> ports = probePorts();

            if (ports != null) {
                for (String key : ports.keySet()) {
                    // Uses the same name rule as openChannel2, so true means openChannel2 can find
                    // this port.
                    if (key.toLowerCase().equals(channel.getComportPrefix().toLowerCase())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return false;
    }

    /**
     * Pairs a driver with one of its ports. The driver supplies the UsbDevice used by openDevice
     * and the detach listener.
     */
    private static final class DriverPortPair {
        private final UsbSerialDriver driver;
        private final UsbSerialPort port;

        public DriverPortPair(UsbSerialDriver driver, UsbSerialPort port) {
            this.driver = driver;
            this.port = port;
        }

        public UsbSerialDriver getDriver() {
            return driver;
        }

        public UsbSerialPort getPort() {
            return port;
        }
    }

    /**
     * Bridges the library's callback reader to DriverThread's packet queue: onNewData enqueues
     * each chunk, and hasPacket and readPacket drain it.
     */
    private static class CompositeUsbSerialReceiver extends CommunicationController.Driver.DriverThread implements SerialInputOutputManager.Listener {
        Thread readerThread;
        SerialInputOutputManager ioManager = null;

        @Override
        public void process(Object payload) {
            LogHelper.logger.debug("CompositeUsbSerialReceiver : start - runReceiver");

            UsbSerialPort port = (UsbSerialPort) payload;

            // The reader runs on its own thread, and process blocks on join until that reader
            // ends. Only then does it hand over to DriverThread's process.
            ioManager = new SerialInputOutputManager(port, this);
            ioManager.setWriteBufferSize(BUFFER_SIZE);
            ioManager.setReadBufferSize(BUFFER_SIZE);

            readerThread = new Thread(ioManager);
            readerThread.start();

            try {
                readerThread.join();
            } catch (Exception ex) {
                LogHelper.logger.debug("runReceiver", ex);
            }

            LogHelper.logger.debug("CompositeUsbSerialReceiver : end - runReceiver");

            super.process(payload);
        }

        @Override
        public void stopThread() {
            LogHelper.logger.debug("CompositeUsbSerialReceiver : stopReceiver");

            if (ioManager != null) {
                // The listener is cleared before stop so that no more data is enqueued into a
                // receiver that is shutting down.
                ioManager.setListener(null);
                ioManager.stop();
                // Set to null so that a second stopThread skips this block.
                ioManager = null;
            }

            super.stopThread();
        }

        @Override
        public void onNewData(byte[] data) {
            super.enqueue(data, 0, data.length);
        }

        @Override
        public void onRunError(Exception e) {
            // Errors are only logged and nothing is queued. getEvent still relies on isRunning to
            // report the stopped state.
            LogHelper.logger.debug("onRunError : " + e.toString());
        }
    }
}
