/*
 * Abstract base for command controllers that find, open, reuse and close a driver for a
 * communication channel, and that pass suspension on to helpers. connect resolves a CommChannel
 * from the session manager and follows a reserved-word redirect once; it then either auto-detects
 * through DeviceManager or calls openDriver. openDriver first tries takeStoredChannel, which
 * reclaims a driver parked by keepChannelInstance, and otherwise calls createDriver, which probes
 * driverRegistry in order. Parked drivers sit in the static channelInstances list, guarded by the
 * CommunicationController.class lock, and a ChannelInstanceSynchronizer thread closes each one
 * after 30 s or on a driver error. Most methods read getSessionManager(), so a session manager
 * must be set first; subclasses supply executeCommand2.
 */
package service.vcat.smartro.com;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Queue;
import java.util.Set;

import org.json.JSONObject;

import printer.B410Driver;
import btdevice.BtDeviceDriver;
import btterminal.BtTerminalDriver;
import app.payment.PaymentDriver;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.device.SignPadController;
import service.vcat.smartro.com.device.SignPadDevice;
import service.vcat.smartro.com.device.VirtualPadController;
import service.vcat.smartro.com.driver.BluetoothDriver;
import service.vcat.smartro.com.driver.AoaSerialDriver;
import service.vcat.smartro.com.driver.BulkUsbPrintingDriver;
import service.vcat.smartro.com.driver.CompositeUsbSerialDriver;
import service.vcat.smartro.com.driver.EthernetDriver;
import service.vcat.smartro.com.driver.InternalSerialDriver;
import service.vcat.smartro.com.driver.UsbBulkPrintingDriver;
import service.vcat.smartro.com.driver.model.SMT_B200.SmtB200Driver;
import service.vcat.smartro.com.driver.model.SMT_B200.SmtB200NDriver;
import service.vcat.smartro.com.driver.model.SMT_B200.SmtB201Driver;
import service.vcat.smartro.com.driver.model.SMT_B200.SmtB201NDriver;
import service.vcat.smartro.com.driver.model.SMT_M220B.SmtM220Driver;
import service.vcat.smartro.com.utility.Deadline;

//Command Controller Super Class
public abstract class CommunicationController {
    /**
     * Pairs a driver class with the route type it serves. createDriver and getAvailableDrivers
     * skip entries whose commType differs from the request, and they build driverClass through its
     * no-argument constructor.
     */
    private static class DriverRegistration {
        final Class<? extends Driver> driverClass;
        final CommChannel.RouteType commType;

        DriverRegistration(Class<? extends Driver> driverClass, CommChannel.RouteType commType) {
            this.driverClass = driverClass;
            this.commType = commType;
        }
    }

    /**
     * The list order is the probe order. createDriver returns the first driver that accepts the
     * channel, so for COMM_BLUETOOTH the model-specific drivers are tried before BluetoothDriver.
     * COMM_HID has only UsbBulkPrintingDriver and COMM_ETHERNET only EthernetDriver. No entry is
     * COMM_LINK, which getAvailableDrivers handles without the registry.
     */
    private static List<DriverRegistration> driverRegistry = Arrays.asList(
            new DriverRegistration(InternalSerialDriver.class, CommChannel.RouteType.COMM_COMPORT),
            new DriverRegistration(CompositeUsbSerialDriver.class,CommChannel.RouteType.COMM_COMPORT),
            new DriverRegistration(AoaSerialDriver.class, CommChannel.RouteType.COMM_COMPORT),
            new DriverRegistration(EthernetDriver.class, CommChannel.RouteType.COMM_ETHERNET),
            new DriverRegistration(SmtM220Driver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(PaymentDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(SmtB200Driver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(SmtB200NDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(BtDeviceDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(SmtB201Driver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(SmtB201NDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(B410Driver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(BtTerminalDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(BluetoothDriver.class, CommChannel.RouteType.COMM_BLUETOOTH),
            new DriverRegistration(BulkUsbPrintingDriver.class, CommChannel.RouteType.COMM_COMPORT),
            new DriverRegistration(UsbBulkPrintingDriver.class, CommChannel.RouteType.COMM_HID)
            );

    // Keeps an opened driver for reuse until the timeout expires or the driver reports an error.
    public static class ChannelInstanceSynchronizer extends Thread {
        /**
         * The keep-alive window for a parked driver: 30000 ms, that is 30 s, measured from the
         * moment the synchronizer starts.
         */
        private static final int TIMEOUT_MS = 30000;
        /**
         * The thread starts inside the constructor, after driver is assigned, so run always sees
         * the driver. Creating the object begins the 30 s countdown.
         */
        public ChannelInstanceSynchronizer(Driver object) {
            driver = object;
            super.start();
        }
        private final Driver driver;
        /**
         * onTimeout and finished are read and written only under this object's monitor. That lets
         * setOnTimeout and run agree on who invokes the callback.
         */
        private Runnable onTimeout = null;
        private boolean finished = false;

        public Driver getDriver() {
            return driver;
        }
        /**
         * If the thread has already closed the driver, the callback runs at once on the caller's
         * thread. Otherwise it is stored for run to invoke after close2. Either way, one call to
         * this method yields one run of the callback, unless the thread was interrupted, in which
         * case it never runs.
         */
        public void setOnTimeout(Runnable r) {
            synchronized (this) {
                if (!finished) {
                    onTimeout = r;
                    return;
                }
            }
            if (r != null)
                r.run();
        }

        @Override
        public void run() {
            // This Thread was built without a Runnable target, so super.run() does nothing.
            super.run();

            if (driver == null)
                return;

            try {
                final Deadline deadline = new Deadline(TIMEOUT_MS);

                // Polls getEvent on each pass until the deadline expires or the driver reports
                // EVT_OCCURRING_ERROR. Both exits lead to the same close-and-notify path.
                while (!deadline.isExpired())
                {
                    // An interrupt, sent by takeStoredChannel, returns without closing the driver
                    // or setting finished. The open driver is handed to the caller and the removal
                    // callback is skipped, because the caller removes the entry itself.
                    if (super.isInterrupted()) {
                        LogHelper.logger.debug("ChannelInstanceSynchronize.Thread run()->Got interrupt!!");
                        return;
                    }

                    if (driver.getEvent() == Driver.ChannelEvent.EVT_OCCURRING_ERROR)
                        break;
                }

                // Reached on both timeout and driver error, so this log line says "Timeout" in
                // either case.
                LogHelper.logger.debug("Timeout! This session is going to be removed. " + driver.getChannelInfo().getChannelInfo());
                // The driver is closed before the callback removes the entry from
                // channelInstances.
                driver.close2();
                Runnable r;
                // The callback is captured under this monitor but run outside it. The callback
                // takes the CommunicationController.class lock, so this thread never holds both
                // monitors at once.
                synchronized (this) {
                    finished = true;
                    r = onTimeout;
                }
                if (r != null)
                    r.run();
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }
        }
    }

    /**
     * Hooks that receive the command type and the printer command buffer. onStart and onProgress
     * answer with a ResultCode, and onCheck with a boolean.
     */
    public interface ResultCallback {
        ResultCode onStart(CommandType cmdType, boolean b, PrinterCommandBuffer buffer);
        ResultCode onProgress(CommandType cmdType, boolean b, PrinterCommandBuffer buffer);
        boolean onCheck(CommandType cmdType, PrinterCommandBuffer buffer);
    }

    //Command Type
    public enum CommandType {
        COMMAND_MAIN_PROCESSING,
        COMMAND_POST_PROCESSING,
        COMMAND_DELIVER_2ND_GEN_AC,
        COMMAND_CHECKING_INTEGRITY,
        COMMAND_GETTING_DEVICE_INFO,
        COMMAND_CHECKING_KEY,
        COMMAND_KEY_EXCHANGE,
        COMMAND_VERIFYING_KEY,
        COMMAND_KEY_CONFIRMATION,
        COMMAND_EXCHANGING_KEY,
        COMMAND_GETTING_SIGN,
        COMMAND_GETTING_PIN,
        COMMAND_GETTING_MERCHANT_INFO,
        COMMAND_GETTING_MERCHANT_DOWNLOAD,
        COMMAND_GETTING_SESSION_KEY_INFO,
        COMMAND_GETTING_NUMBER,
        COMMAND_GETTING_QR_SCANNING,
        COMMAND_ANALYZING_CODE,
        COMMAND_PARSING_CODE,
        COMMAND_GETTING_PIN_WITH_ENC,
        COMMAND_GETTING_SIGNPAD_INFO,
        COMMAND_CONNECTION_TEST,
        COMMAND_FIRST_KEY_INJECT,
        COMMAND_FIRST_SN_INJECT,
        COMMAND_CARD_DETECTION,
        COMMAND_BARCODE_PAY_PROCESSING,
        COMMAND_OPEN_UP_CASH_DRAWER,
        COMMAND_DENSITY,
        COMMAND_GET_LISTS_OF_ABLE_TO_PAIR,
        COMMAND_READING_CARD_INFORMATION,
        COMMAND_REQUESTING_ID_PREVENTING_FRAUD_CANCELLATION,
        COMMAND_PAY_TYPE_CONFIRM_UI,
        COMMAND_CHECK_CARD_INSERTED,
        COMMAND_CHANGE_POWER_SAVE_MODE
    }

    //Result Code
    public enum ResultCode {
        /**
         * Codes built with the no-argument constructor get resource id 0, so getMessage returns
         * null for them. These are RESULT_GOOD, both factitious-interrupt codes,
         * RESULT_TRY_TO_SECOND_TRANSACTION and RESULT_SWITCH_TRANSACTION_TO_SMARTPHONE_PAY.
         */
        RESULT_GOOD,
        RESULT_ERROR (ResourceIds.StringIds.z3),
        RESULT_FAILED_TO_CONNECT (ResourceIds.StringIds.C3),
        RESULT_TIMEOUT (ResourceIds.StringIds.I4),
        RESULT_INVALID_SENT_MESSAGE (ResourceIds.StringIds.X3),
        RESULT_INVALID_RECEIVED_MESSAGE (ResourceIds.StringIds.W3),
        RESULT_CONNECTION_HAS_BEEN_SUSPENDED (ResourceIds.StringIds.p3),
        RESULT_FAILED_TO_ANALYZING_MESSAGE (ResourceIds.StringIds.A3),
        RESULT_SERVICE_CANCELLED (ResourceIds.StringIds.y4),
        RESULT_NEED_TO_INPUT_ONLINE_PIN (ResourceIds.StringIds.h4),
        RESULT_NEED_TO_INPUT_OFFLINE_PIN (ResourceIds.StringIds.g4),
        RESULT_NEED_TO_EXCHANGE_KEY (ResourceIds.StringIds.c4),
        RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION (ResourceIds.StringIds.O3),
        RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE (ResourceIds.StringIds.M3),
        RESULT_FAILED_TO_CONNECT_ABOUT_CANCELLATION_OF_ONLINE (ResourceIds.StringIds.D3),
        RESULT_NEED_TO_FALLBACK (ResourceIds.StringIds.d4),
        RESULT_FAILED_TO_STORE_THE_INFORMATION_OF_MERCHANT (ResourceIds.StringIds.K3),
        RESULT_DOES_NOT_MATCH_BOTH_CATID_AND_BUSINESS_WITH_CAT (ResourceIds.StringIds.w3),
        RESULT_INVALID_EITHER_CATID_OR_BUSINESS_NO (ResourceIds.StringIds.T3),
        RESULT_INVALID_INTEGRITY_OF_DONGLE (ResourceIds.StringIds.U3),
        RESULT_DEVICE_NOT_FOUND (ResourceIds.StringIds.s3),
        RESULT_INITIAL_KEY_WAS_NOT_INJECTED (ResourceIds.StringIds.R3),
        RESULT_THE_PORT_IS_NOT_ABLE_TO_USE (ResourceIds.StringIds.A4),
        RESULT_FAILED_TO_CHECK_KEY (ResourceIds.StringIds.B3),
        RESULT_NEED_TO_GRANT_UI_PERMISSION (ResourceIds.StringIds.f4),
        RESULT_FAILED_TO_CONNECT_TO_DEVICE (ResourceIds.StringIds.E3),
        RESULT_FAILED_TO_DOWNLOAD_A_SESSION_INFORMATION (ResourceIds.StringIds.G3),
        RESULT_IS_NOT_ABLE_TO_RUN_FUNCTION (ResourceIds.StringIds.Y3),
        RESULT_NEED_TO_REVERSAL_TRANSACTION_DUE_TO_WRONG_MESSAGE (ResourceIds.StringIds.j4),
        RESULT_IMAGE_FILE_IS_WRONG (ResourceIds.StringIds.Q3),
        RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND,
        RESULT_OCCUR_FACTITIOUS_INTERRUPT,
        RESULT_PIN_REGENERATING_ERROR (ResourceIds.StringIds.n4),
        RESULT_NEED_TO_PAIR_DEVICE (ResourceIds.StringIds.i4),
        RESULT_PRINTER_PLATEN_IS_OPENED (ResourceIds.StringIds.s4),
        RESULT_DETECTOR_HAS_NOT_FOUND_ONE_MORE_DEVICE (ResourceIds.StringIds.C2),
        RESULT_THIS_COMM_TYPE_DOES_NOT_SUPPORT (ResourceIds.StringIds.E2),
        RESULT_THIS_COMM_TYPE_OF_DEVICE_DOES_NOT_SUPPORT (ResourceIds.StringIds.D2),
        RESULT_FAILED_TO_READ_CARD_INFORMATION (ResourceIds.StringIds.H3),
        RESULT_ERROR_INTEGRITY (ResourceIds.StringIds.L4),
        RESULT_PRINTER_PAPER_JAM (ResourceIds.StringIds.B4),
        RESULT_THIS_CARD_IS_NOT_ABLE_TO_USE (ResourceIds.StringIds.C4),
        RESULT_PSS_CMD_FAIL (ResourceIds.StringIds.t4),
        RESULT_THIS_COMMAND_DOES_NOT_SUPPORT (ResourceIds.StringIds.E4),
        RESULT_PRINTER_IS_BUSY (ResourceIds.StringIds.r4),
        RESULT_PRINTER_OUT_OF_PAPER (ResourceIds.StringIds.p4),
        RESULT_PRINTER_MALFUNCTION (ResourceIds.StringIds.o4),
        RESULT_PRINTER_OVER_HEATS (ResourceIds.StringIds.q4),
        RESULT_PRINTER_PRINTER_VOLTAGE_IS_LOW(ResourceIds.StringIds.k3),
        RESULT_NOT_COMPATIBLE_WITH_THIS_DEVICE(ResourceIds.StringIds.H4),
        RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE(ResourceIds.StringIds.G4),
        RESULT_THIS_PAY_TYPE_IS_NOT_SUPPORTED(ResourceIds.StringIds.F4),
        RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER(ResourceIds.StringIds.k4),
        RESULT_PSS_DOES_NOT_EXIST(ResourceIds.StringIds.v4),
        RESULT_FAILED_TO_SEND_DATA_TO_DEVICE(ResourceIds.StringIds.I3),
        RESULT_BLUETOOTH_DISABLED(ResourceIds.StringIds.m3),
        RESULT_BLE_NOT_SUPPORT(ResourceIds.StringIds.l3),
        RESULT_NEED_TO_GRANT_PERMISSION(ResourceIds.StringIds.e4),
        RESULT_INVALID_COMM_TYPE(ResourceIds.StringIds.S3),
        RESULT_DEVICE_WENT_OUT_OF_RANGE(ResourceIds.StringIds.u3),
        RESULT_DISCONNECTED_BY_DEVICE(ResourceIds.StringIds.v3),
        RESULT_FAILED_TO_CONNECT_WITH_DAEMON(ResourceIds.StringIds.F3),
        RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON(ResourceIds.StringIds.q3),
        RESULT_THIS_TOKEN_IS_INVALID(ResourceIds.StringIds.J4),
        RESULT_TRY_TO_SECOND_TRANSACTION,
        RESULT_SWITCH_TRANSACTION_TO_SMARTPHONE_PAY,
        RESULT_CANNOT_PAY_BY_THIS_CARD(ResourceIds.StringIds.n3),
        RESULT_FAILED_TO_START_DISCOVERY(ResourceIds.StringIds.J3),
        RESULT_BATTERY_LEVEL_TOO_LOW(ResourceIds.StringIds.j3),
        RESULT_ENCRYPT_TRACK_DATA_IS_NOTHING(ResourceIds.StringIds.y3),
        RESULT_CHANNEL_IS_ALREADY_IN_USE(ResourceIds.StringIds.D4),
        RESULT_ALREADY_UPLOADED_BEFORE_15MIN(ResourceIds.StringIds.h3),
        RESULT_MANUAL_CHECK_NEED(ResourceIds.StringIds.Z3),
        RESULT_DEVICE_API_VERSION_LOW(ResourceIds.StringIds.r3),
        RESULT_SERVER_REJECT_IN_PAYON(ResourceIds.StringIds.m4),
        RESULT_NEED_EXT_APP(ResourceIds.StringIds.Q1),
        RESULT_READ_FAIL_PAYON_CARD(ResourceIds.StringIds.x4),
        RESULT_PLEASE_USE_OTHER_CARD(ResourceIds.StringIds.M4),
        RESULT_SERVER_FAIL_CONN_PAYON_SVR(ResourceIds.StringIds.l4),
        RESULT_ERROR_FROM_KEYEXCHANGE_SVR(ResourceIds.StringIds.H2),
        RESULT_ERROR_FROM_DEVICE(ResourceIds.StringIds.G2);

        private ResultCode() {
            // Zero marks "no message text" for getMessage.
            this.m_iResourceID = 0;
        }

        private ResultCode(int iResourceID) {
            this.m_iResourceID = iResourceID;
        }

        private final int m_iResourceID;
        /**
         * Looks up the Android string resource through the given Context. Returns null when the
         * code has no resource id; otherwise the context must be non-null.
         */
        public String getMessage(Context context) {
            if (m_iResourceID != 0)
                return context.getString(m_iResourceID);
            return null;
        }
        public int getResourceId() {
            return m_iResourceID;
        }
    }

    /**
     * A one-shot hand-off between threads: one thread calls setValue and another blocks in await
     * or waitFor until it arrives or the timeout passes. Reading a delivered value clears the
     * signal, so the next wait blocks again.
     */
    public static class ValueWaiter<ValueSubject> {
        /**
         * A one-element array serves both as the monitor for wait and notify and as holder of the
         * "value arrived" flag.
         */
        private final Boolean[] flag = new Boolean[1];
        private Object tag;
        private ValueSubject value;
        private ValueSubject fallbackValue;
        /**
         * 0 means wait with no time limit. awaitWithTimeout stores its argument here, so later
         * plain await calls reuse that limit.
         */
        private long timeout = 0L;

        public ValueWaiter(ValueSubject defaultValue, ValueSubject fallback) {
            flag[0] = false;
            value = defaultValue;
            fallbackValue = fallback;
        }

        /**
         * Re-arms the waiter: clears any pending signal and installs a new current value and
         * fallback.
         */
        public synchronized void reset(ValueSubject defaultValue, ValueSubject fallback) {
            synchronized (flag) {
                flag[0] = false;
                value = defaultValue;
                fallbackValue = fallback;
            }
        }

        public Object getTag() {
            return tag;
        }

        public ValueSubject getValue() {
            return value;
        }

        /**
         * Waits with the stored fallback and the last timeout given to awaitWithTimeout, or with
         * no limit if none was given.
         */
        public ValueSubject await() throws Exception {
            return waitFor(fallbackValue, timeout);
        }

        public ValueSubject awaitWithTimeout(final long timeoutMillis) throws Exception {
            timeout = timeoutMillis;
            return waitFor(fallbackValue, timeoutMillis);
        }

        /**
         * The given default replaces the stored fallback and is kept for later awaits. If a value
         * was already delivered, this returns at once without waiting. Example: after setValue(5),
         * waitFor(-1, 3000) returns 5 immediately. With nothing delivered, it returns -1 after
         * about 3 s.
         */
        public ValueSubject waitFor(ValueSubject defaultValue, final long timeoutMills) throws Exception {
            fallbackValue = defaultValue;

            synchronized (flag) {
                if (!flag[0]) {
                    if (timeoutMills == 0L)
                        flag.wait();
                    else
                        flag.wait(timeoutMills);
                }
            }

            // A set flag means setValue ran. Clearing it consumes that delivery. With no delivery,
            // which covers a timeout or a wakeup without a value, the fallback is returned.
            if (flag[0]) {
                flag[0] = false;
                return value;
            }
            else
                return fallbackValue;
        }

        /**
         * Thread.sleep clears the thread's interrupt status when it throws InterruptedException.
         * Here that exception is only logged, so the interrupt is lost to the caller.
         */
        public void sleep(final long millis) {
            try {
                Thread.sleep(millis);
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
            }
        }

        public synchronized void setTag(Object value) {
            tag = value;
        }

        /**
         * The log line calls newValue.toString(), so a null value throws NullPointerException
         * before anything is stored or signalled. setValueWithTag has no such call.
         */
        public synchronized void setValue(ValueSubject newValue) {
            synchronized (flag) {
                LogHelper.logger.debug("#### setValue : " + newValue.toString());
                value = newValue;
                flag[0] = true;
                flag.notifyAll();
            }
        }

        /**
         * The tag is set under this object's monitor, before the value is published and the
         * waiters are woken.
         */
        public synchronized void setValueWithTag(ValueSubject newValue, Object tag) {
            this.tag = tag;
            synchronized (flag) {
                value = newValue;
                flag[0] = true;
                flag.notifyAll();
            }
        }
    }

    /**
     * The hook that suspendController invokes while a controller is being suspended.
     */
    public interface SuspendingInterface {
        void suspend();
    }

    /**
     * The contract each registered driver implements. createDriver calls initialize and then
     * isUsable. The channel is opened with openChannel2, used through write2 and readBuffer, and
     * ended with close2. ChannelInstanceSynchronizer polls getEvent, and controllers send
     * DriverCommand values through executeCommand.
     */
    public interface Driver {
        /**
         * A minimum-priority worker thread with a FIFO packet queue. The start methods block until
         * run has begun. process is empty here, so a subclass supplies the work.
         */
        class DriverThread extends Thread {
            /**
             * running[0] and started are set under the running monitor. started lets
             * waitUntilRunning skip waiting when run signalled before the caller reached wait, so
             * that early notify is not lost.
             */
            private final boolean[] running = new boolean[1];
            private boolean started = false;
            private final Queue<byte[]> packetQueue = new LinkedList<>();
            private Object payload;

            /**
             * Blocks the starting thread until run sets started, or returns at once if it is
             * already set. An exception here is only logged.
             */
            private synchronized void waitUntilRunning() {
                try {
                    synchronized (running) {
                        if (!started)
                            running.wait();
                        else
                            LogHelper.logger.debug("++++ waitUntilRunning running is true ++++");
                    }
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }

            /**
             * Returns the oldest queued packet. An empty queue gives null rather than an
             * exception.
             */
            public synchronized byte[] readPacket() {
                byte[] result = null;

                try {
                    result = packetQueue.remove();
                } catch (NoSuchElementException ex) {
                    // an empty queue yields null
                }
                return result;
            }

            public synchronized boolean hasPacket() {
                return packetQueue.size() > 0;
            }

            public boolean isRunning() {
                return running[0];
            }

            /**
             * Copies the bytes from offset up to offset+length into a new array, so the caller may
             * reuse its buffer. For example, offset 2 and length 3 store bytes 2, 3 and 4. A null
             * buffer or a length of 0 or less adds nothing, and a range past the buffer's end is
             * padded with zeros by Arrays.copyOfRange.
             */
            public synchronized void enqueue(byte[] readBuffer, final int offset, final int length) {
                if (readBuffer == null || length <= 0)
                    return;

                packetQueue.add(Arrays.copyOfRange(readBuffer, offset, length + offset));
            }

            public void process(Object payload) {
            }

            /**
             * Like startWith, but process receives null. A Thread can be started only once, so a
             * second call throws IllegalThreadStateException.
             */
            public void startWithoutPayload() {
                payload = null;
                setPriority(MIN_PRIORITY);
                start();
                waitUntilRunning();
            }

            /**
             * Stores the payload for process, starts the thread and returns only after run has
             * begun.
             */
            public void startWith(Object obj) {
                payload = obj;
                setPriority(MIN_PRIORITY);
                start();
                waitUntilRunning();
            }

            /**
             * Interrupts the thread, then joins it. This blocks until process returns, so a
             * process that never checks for interrupts keeps the caller waiting.
             */
            public void stopThread() {
                try {
                    super.interrupt();
                    super.join();
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }

            @Override
            public void run() {
                super.run();

                // Marks the thread running and wakes the thread blocked in waitUntilRunning.
                synchronized (running) {
                    running[0] = true;
                    started = true;
                    running.notify();
                }

                process(payload);

                // Cleared only when process returns normally. An exception thrown out of process
                // leaves isRunning reporting true.
                running[0] = false;
            }
        }
        /**
         * EVT_OCCURRING_ERROR is the event that ends a parked driver's keep-alive early.
         */
        enum ChannelEvent {
            EVT_NONE,
            EVT_AVAILABLE_QUEUE,
            EVT_OCCURRING_ERROR
        }
        /**
         * CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE is sent with the session manager whenever a
         * parked driver is reused. CTRL_FORCE_CLOSE is sent by suspendController.
         */
        enum DriverCommand {
            CTRL_ADJUSTING_DENSITY,
            CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE,
            CTRL_SWITCHING_PAYMENT_MODE,
            CTRL_SWITCHING_PRINTER_MODE,
            CTRL_FORCE_CLOSE
        }
        enum  DriverDeviceEvent {
            DEV_PRINTER_PIXEL_DENSITY,
            DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION
        }

        byte[] readBuffer();
        ResultCode write2(byte[] data, final int offset, final int length);
        /**
         * openDriver treats any result other than RESULT_GOOD as a failed connection.
         */
        ResultCode openChannel2(final CommChannel commChInfo);
        void close2();

        /**
         * Polled by ChannelInstanceSynchronizer on every pass of its loop.
         */
        ChannelEvent getEvent();
        CommChannel getChannelInfo();
        SessionManager getSessionManager();
        ResultCode executeCommand(DriverCommand command, Object... params);
        boolean isEventSupported(DriverDeviceEvent event);
        /**
         * createDriver ignores this result, while getAvailableDrivers skips any driver that does
         * not return RESULT_GOOD.
         */
        ResultCode initialize(SessionManager sessionManager);
        /**
         * Appends entries to the caller's lists; getAvailableDrivers gives every matching driver
         * the same two lists.
         */
        void fillDriverInfo(List<String> titleList, List<String> addrList);
        /**
         * The acceptance test createDriver uses to pick the first driver that can handle the
         * channel.
         */
        boolean isUsable(final CommChannel commChInfo);
    }

    //Field
    public static final int MAX_BUFFER_SIZE = 1024 * 6;
    /**
     * The driver this controller currently uses. It is set by openDriver, by auto-detection in
     * connect, or by setDriver, and closeDriver does not reset it.
     */
    private Driver            driver;
    /**
     * Stays null after the no-argument constructor until setSessionManager is called. Most methods
     * dereference it.
     */
    private SessionManager    sessionManager	= null;
    private ProtocolManager  listener			= null;
    /**
     * Set by suspendController; nothing in this class clears it.
     */
    private boolean				suspended		= false;
    /**
     * Volatile so that readers in getConfigString see the latest parsed object set by setConfig or
     * clearConfig.
     */
    private volatile JSONObject	config			= null;
    /**
     * Non-null only while getUserPin is running, so suspendController and setConfig can reach the
     * sub controller during PIN entry.
     */
    private CommunicationController subController = null;
    /**
     * The pool of parked drivers, shared by all controllers and created lazily by
     * keepChannelInstance. Every change to it is made under the CommunicationController.class
     * lock.
     */
    private static ArrayList<ChannelInstanceSynchronizer> channelInstances = null;
    private static Set<CommChannel> commInfoCache = null;
    /**
     * Invoked by suspendController when set.
     */
    private SuspendingInterface suspendingInterface = null;

    /**
     * Leaves the session manager null, so setSessionManager must be called before connect,
     * openDriver or createDriver.
     */
    public CommunicationController() {
        LogHelper.logger.debug("[" + this.getClass().getName() + " extends CommunicationController] Class has been allocated");
    }

    public CommunicationController(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void clearSuspendingInterface() {
        LogHelper.logger.debug("CommunicationController->disableSuspendingInterface() Called!");
        suspendingInterface = null;
    }

    public void setSuspendingInterface(SuspendingInterface intf) {
        LogHelper.logger.debug("CommunicationController->enableSuspendingInterface(%s) Called!" + (intf == null ? "NULL" : intf.toString()));
        suspendingInterface = intf;
    }

    /**
     * Finds a parked driver whose channel matches, ignoring the COM-port prefix, and hands it
     * back. Iteration runs over a copy taken under the class lock, so other threads can change the
     * pool meanwhile. Returns null when the pool has never been created or nothing matches.
     */
    private Driver takeStoredChannel(final CommChannel commInfo) {
        CommChannel.ChannelAttribute[] omitElements = { CommChannel.ChannelAttribute.ATTR_COMPORT_PREFIX };

        if (channelInstances != null) {
            Iterator<ChannelInstanceSynchronizer> iter;
            synchronized (CommunicationController.class) {
                iter = new ArrayList<>(channelInstances).iterator();
            }

            while(iter.hasNext()) {
                ChannelInstanceSynchronizer cosInst = iter.next();
                Driver drvInst = cosInst.getDriver();

                if (drvInst.getChannelInfo().isMatchingWith(commInfo, omitElements)) {
                    try {
                        // The interrupt makes the synchronizer return without closing the driver.
                        // Joining ensures its thread has ended before the driver is handed out.
                        cosInst.interrupt();
                        cosInst.join();
                    } catch (Exception ex) {
                        LogHelper.logger.error(ex);
                    }

                    LogHelper.logger.debug("* takeChannelInstance : take item");
                    synchronized (CommunicationController.class) {
                        channelInstances.remove(cosInst);
                    }
                    LogHelper.logger.debug("* Taking Channel Instance. getDriverChannelInfo()->" + drvInst.getChannelInfo().getChannelInfo());
                    // Points the reused driver at this controller's session manager, which may
                    // differ from the one in use when it was parked.
                    drvInst.executeCommand(Driver.DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE, getSessionManager());
                    return drvInst;
                }
            }
        }
        return null;
    }

    // Returns the first registered driver of the channel's route type that accepts the channel.
    public Driver createDriver(final CommChannel ci) {
        Driver chnDriver = null;

        Iterator<DriverRegistration> iter = driverRegistry.iterator();
        while(iter.hasNext()) {
            DriverRegistration registration = iter.next();
            try {
                // A null channel throws here on every entry. Each exception is logged and the
                // method returns null.
                if (registration.commType != ci.getRouteType())
                    continue;

                chnDriver = registration.driverClass.newInstance();
                chnDriver.initialize(getSessionManager());
                LogHelper.logger.debug("is able to use? " + chnDriver.getClass().getName() + ", " + chnDriver.isUsable(ci));
                if (chnDriver.isUsable(ci))
                    break;
                chnDriver = null;
            } catch (Exception ex) {
                LogHelper.logger.error(ex);
                // An exception from construction, initialize or isUsable drops only this entry,
                // and the scan moves on to the next one.
                chnDriver = null;
            }
        }
        return chnDriver;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver chInst) {
        driver = chInst;
    }

    public void setListener(ProtocolManager listener) {
        this.listener = listener;
    }

    public void setConfig(String jsonStr) {
        try {
            // Unparsable JSON is logged and leaves the previous config in place. The string is
            // still forwarded to the sub controller.
            config = new JSONObject(jsonStr);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        // During PIN entry the answer is for the sub controller, as suspension is.
        CommunicationController commController = subController;
        // subController is read once into a local, so a concurrent clear in getUserPin cannot null
        // it between the check and the call.
        if (commController != null)
            commController.setConfig(jsonStr);
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void finalize() {
        // Only logs that garbage collection reached this instance. It releases nothing.
        LogHelper.logger.debug("[" + this.getClass().getName() + " extends CommunicationController] Class has been finalized by GC");
    }

    public boolean hasConfig() {
        return config != null;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public ProtocolManager getListener() {
        return listener;
    }

    protected boolean restoreStoredInfo() {
        // The preference key is the business number concatenated with the CAT id. For example,
        // "123" and "45" give "12345".
        final String keyString = getSessionManager().getData(SessionManager.DataKey.KEY_BIZ_NO) + getSessionManager().getData(SessionManager.DataKey.KEY_CAT_ID);
        final HashMap<String, String> storedItems = PreferencesHelper.getMap(getSessionManager().getContext(), PreferencesHelper.PreferenceFile.FILE_STORE_INFO, keyString);

        // Every stored pair is copied into the session manager. The result is true only when at
        // least one pair was found.
        if (!storedItems.isEmpty()) {
            for (final String key : storedItems.keySet())
                getSessionManager().putValue(key, storedItems.get(key));
            return true;
        }
        return false;
    }

    //Protected Method
    protected String getConfigString(final String key) {
        try {
            if (config != null)
                if (config.has(key))
                    return config.getString(key);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        return null;
    }

    /**
     * The sub controller is chosen by additional device type. Any other type leaves it null and
     * returns RESULT_ERROR. It is kept in a field so suspendController can reach it during PIN
     * entry, and it is cleared afterwards.
     */
    protected ResultCode getUserPin() {
        // Stays RESULT_ERROR when the additional device type matches no case, or when the switch
        // value is null and throws.
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            switch (getSessionManager().getAdditionalDeviceType()) {
                case SERVICE_ADD_DEV_PINPAD:
                case SERVICE_ADD_DEV_SIGNPAD:
                    subController = new SignPadDevice();
                    break;
                case SERVICE_ADD_DEV_CUSTOMUI:
                    subController = new SignPadController();
                    break;
                case SERVICE_ADD_DEV_VIRTUALPAD:
                    subController = new VirtualPadController();
                    break;
            }

            if (subController == null)
                ;
            else {
                subController.setSessionManager(getSessionManager());

                // The sub controller runs its own PIN command against the session manager shared
                // with this controller.
                result = subController.executeCommand2(CommandType.COMMAND_GETTING_PIN);

                if (result != ResultCode.RESULT_GOOD) {
                    // A connection failure is reported as the more specific
                    // RESULT_FAILED_TO_CONNECT_TO_DEVICE. Any other failing code is returned
                    // unchanged. The throw only routes to the log.
                    if (result == ResultCode.RESULT_FAILED_TO_CONNECT) {
                        result = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                        throw new Exception("Failed to connect to external device.");
                    } else
                        throw new Exception("Failed to get a user's PIN.");
                }
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        // Cleared on every path, including after an exception, so later suspend or setConfig calls
        // no longer reach the finished sub controller.
        subController = null;
        return result;
    }

    protected boolean isSuspended() {
        return suspended;
    }

    //public method
    public abstract ResultCode executeCommand2(final CommandType commandType);

    /**
     * Sets the flag, then suspends the sub controller, then calls the suspending interface, and
     * finally sends CTRL_FORCE_CLOSE to the current driver. Each field is read once into a local,
     * so a concurrent clear cannot cause a null dereference between the check and the call.
     */
    public void suspendController() {
        suspended = true;

        CommunicationController commController = subController;
        if (commController != null) {
            commController.suspendController();
        } else
            LogHelper.logger.debug("CommunicationController->suspendController() : m_ccSubCtrl == NULL!, " + hashCode());

        SuspendingInterface suspInterface = suspendingInterface;
        if (suspInterface != null)
            suspInterface.suspend();
        else
            LogHelper.logger.debug("CommunicationController->suspendController() : m_oscInstance == NULL!, " + hashCode());

        Driver dvInstance = driver;
        if (dvInstance != null)
            dvInstance.executeCommand(Driver.DriverCommand.CTRL_FORCE_CLOSE);
        else
            LogHelper.logger.debug("CommunicationController->suspendController() : m_dhInstance == NULL!, " + hashCode());
    }

    /**
     * The reserved words WORD_TO_DEVICE and WORD_TO_ADDITIONAL_DEVICE redirect once to another
     * config key; the redirect is not repeated. Auto-detection opens through DeviceManager. Every
     * other channel goes through openDriver. Any failure returns RESULT_FAILED_TO_CONNECT unless
     * auto-detection supplies its own result.
     */
    public ResultCode connect(SessionManager.ConfigKey key) {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;

        try {
            // A null key, or a key with no channel configured, ends with RESULT_FAILED_TO_CONNECT.
            if (key == null)
                throw new Exception("Connection failed! Communicating Direction is NULL!");

            CommChannel commInfo = getSessionManager().getCommChannel(key);
            if (commInfo == null)
                throw new Exception("Connection failed! Communicating Information instance is NULL!");

            //get the virtual device communicating information to connect with.
            if (commInfo.isReservedWord(CommChannel.RouteWord.WORD_TO_DEVICE)) {
                key = SessionManager.ConfigKey.KEY_DEVICE_COMM;
                commInfo = getSessionManager().getCommChannel(key);
            } else if (commInfo.isReservedWord(CommChannel.RouteWord.WORD_TO_ADDITIONAL_DEVICE)) {
                key = SessionManager.ConfigKey.KEY_ADDITIONAL_DEVICE_COMM;
                commInfo = getSessionManager().getCommChannel(key);
            }

            // If the redirect target has no channel configured, commInfo is null here. The
            // resulting exception is caught and RESULT_FAILED_TO_CONNECT is returned.
            LogHelper.logger.debug("Current CommunicatorChannelInfo() { ItemInfo : " + key + " cciInst :" + commInfo.getChannelInfo());

            if (commInfo.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION)) {
                // DeviceManager receives this controller. The driver it detects becomes this
                // controller's driver, and on failure its own result code is returned instead of
                // the default.
                DeviceManager detectorChnInst = new DeviceManager(getSessionManager(), this);

                LogHelper.logger.debug("Current CommunicatorChannelInfo() has an AUTO-DETECTION option.");

                setDriver(detectorChnInst.detect(key));
                if (getDriver() == null) {
                    result = detectorChnInst.getResult();
                    throw new Exception(String.format("Connection failed! AUTO-DETECTION was failed. [%s]", result.toString()));
                }

                LogHelper.logger.debug("openChannel() [BY AUTO-DETECTION]");
                driver.getChannelInfo().logChannelInfo();
                result = ResultCode.RESULT_GOOD;
            } else
                result = openDriver(commInfo);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * A parked driver for the channel is reused as it is, already open. Otherwise a new driver is
     * created and opened. If no registered driver accepts the channel, the driver field becomes
     * null and RESULT_FAILED_TO_CONNECT is returned.
     */
    public ResultCode openDriver(final CommChannel commInfo) {
        ResultCode result = ResultCode.RESULT_FAILED_TO_CONNECT;

        try {
            if (commInfo == null)
                throw new Exception("Connection failed! CommunicatorChannelInfo instance is NULL!");

            driver = takeStoredChannel(commInfo);
            if (driver == null) {
                driver = createDriver(commInfo);
                if (driver != null) {
                    LogHelper.logger.debug("* Opening this Driver =>" + commInfo.getChannelInfo().toString());
                    result = driver.openChannel2(commInfo);
                    // The failure message includes the code's ordinal and text. The text is "null"
                    // for codes without a resource id.
                    if (result != ResultCode.RESULT_GOOD)
                        throw new Exception(String.format("[%s] Connection failed! openDriver() Result = [%d:%s]",
                                commInfo.getComportPrefix(), result.ordinal(), result.getMessage(getSessionManager().getContext())));
                    LogHelper.logger.debug("* Connection has been succeeded.");
                }
            } else {
                LogHelper.logger.debug(" Getting Instance From Stored instance. => " + driver.getChannelInfo().getChannelInfo());
                // The stored driver is already open, so success is reported without calling
                // openChannel2.
                driver.executeCommand(Driver.DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE, getSessionManager());
                result = ResultCode.RESULT_GOOD;
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Closes the current driver, then in the finally block removes any parked entry for the same
     * channel. That entry's synchronizer is interrupted and the entry is dropped, so the pool
     * keeps nothing for a channel just closed. The driver field itself is not reset.
     */
    public void closeDriver() {
        try {
            if (driver != null) {
                if (driver.getChannelInfo() != null)
                    LogHelper.logger.debug("* Closed this Driver => " + driver.getChannelInfo().getChannelInfo().toString());

                driver.close2();
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        } finally {
            if (driver != null && driver.getChannelInfo() != null) {
                try {
                    takeStoredChannel(driver.getChannelInfo());
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        }
    }

    /**
     * This keeps an open driver so a later openDriver on a matching channel reuses it without
     * reopening. The entry lasts until the 30 s timeout or a driver error. Only one entry per
     * channel is stored, ignoring the COM-port prefix.
     */
    public void keepChannelInstance(Driver dInst) {
        CommChannel.ChannelAttribute[] omitElements = { CommChannel.ChannelAttribute.ATTR_COMPORT_PREFIX };
        boolean exists = false;
        if (dInst != null) {
            synchronized (CommunicationController.class) {
                // The pool is created on first use, under the same lock that guards every change
                // to it.
                if (channelInstances == null)
                    channelInstances = new ArrayList<>();

                LogHelper.logger.debug("* Keeping Channel Instance. getDriverChannelInfo()-> " + dInst.getChannelInfo().getChannelInfo() + ", ListSize = " + channelInstances.size());
                final ChannelInstanceSynchronizer chnInst = new ChannelInstanceSynchronizer(dInst);

                Iterator<ChannelInstanceSynchronizer> iter = channelInstances.iterator();

                while(iter.hasNext()) {
                    ChannelInstanceSynchronizer installedItem = iter.next();
                    if (installedItem.getDriver().getChannelInfo().isMatchingWith(dInst.getChannelInfo(), omitElements)) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    channelInstances.add(chnInst);
                    // The callback removes this entry once its synchronizer has closed the driver.
                    // If the synchronizer has already finished, setOnTimeout runs the callback
                    // immediately.
                    chnInst.setOnTimeout(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (CommunicationController.class) {
                                channelInstances.remove(chnInst);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * For COMM_LINK, reserved route words are added to titleList according to service
     * availability, device type and run mode, and addrList is left unchanged. For example, with
     * the internal printer available, a non-virtual pad and a general-payment run mode, three
     * words are added and the result is RESULT_GOOD. For other route types, each matching
     * registered driver fills both lists.
     */
    public ResultCode getAvailableDrivers(final CommChannel.RouteType commType, List<String> titleList, List<String> addrList) {
        ResultCode retVal = ResultCode.RESULT_ERROR;
        int oldCount = titleList.size();

        if (commType == CommChannel.RouteType.COMM_LINK) {
            if (ServiceSupport.isPrinterServiceAvailable(SessionManager.ServiceInstance.SERVICE_PRINTER_INTERNAL))
                titleList.add(CommChannel.RouteWord.WORD_INTERNAL_PRINTER.toString());

            if (ServiceSupport.isDeviceServiceAvailable(SessionManager.DeviceServiceType.SERVICE_DEVICE_INTERNAL))
                titleList.add(CommChannel.RouteWord.WORD_INTERNAL_DEVICE.toString());

            if (getSessionManager().getAdditionalDeviceType() != SessionManager.AdditionalDeviceType.SERVICE_ADD_DEV_VIRTUALPAD)
                titleList.add(CommChannel.RouteWord.WORD_TO_ADDITIONAL_DEVICE.toString());

            if (getSessionManager().getRunInfo().getRunMode() == SessionManager.RunMode.RUN_GENERAL_PAYMENT_DEVICE) {
                titleList.add(CommChannel.RouteWord.WORD_TO_DEVICE.toString());
            }

            // Success here means at least one word was added during this call.
            if (oldCount != titleList.size())
                retVal = ResultCode.RESULT_GOOD;
        }
        else {
            Driver driver = null;
            Iterator<DriverRegistration> iter = driverRegistry.iterator();
            while(iter.hasNext()) {
                try {
                    DriverRegistration registration = iter.next();


                    // Registered drivers of other route types are skipped. If none match, retVal
                    // stays RESULT_ERROR.
                    if (registration.commType != commType)
                        continue;

                    try {
                        driver = registration.driverClass.newInstance();
                    } catch(Exception ex) {
                        LogHelper.logger.error(ex);
                    }
                    if (driver == null)
                        continue;

                    // retVal ends as the initialize result of the last driver reached, so a
                    // failure of that driver makes the whole call report failure even when earlier
                    // drivers filled the lists.
                    retVal = driver.initialize(getSessionManager());

                    if (retVal != ResultCode.RESULT_GOOD)
                        continue;
                    LogHelper.logger.debug(" [*] Driver : " + driver.getClass().getSimpleName());
                    driver.fillDriverInfo(titleList, addrList);
                } catch (Exception ex) {
                    LogHelper.logger.error(ex);
                }
            }
        }

        return retVal;
    }

    /**
     * Afterwards hasConfig reports false and getConfigString returns null for every key.
     */
    public void clearConfig() {
        try {
            config = null;
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }
}
