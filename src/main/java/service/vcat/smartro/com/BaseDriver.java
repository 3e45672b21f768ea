/*
 * Runs one client request on a worker thread and turns it into a result string. launch starts the
 * worker, which registers listening daemons and dispatches on the service type. For payments it
 * chains a card reader, an optional code analyzer and a host controller, each through run, so that
 * cancelService and postExtraData reach whichever controller is active. The static maps hold
 * driver classes registered at start-up, which newReader and newPrinter instantiate and activate.
 * On every outcome the worker leaves ControllerManager before sending the result, and a thrown
 * exception becomes RESULT_ERROR.
 */
package service.vcat.smartro.com;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager.AdditionalDeviceType;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.SessionManager.DeviceServiceType;
import service.vcat.smartro.com.SessionManager.FunctionType;
import service.vcat.smartro.com.SessionManager.MemberType;
import service.vcat.smartro.com.SessionManager.PaymentType;
import service.vcat.smartro.com.SessionManager.ServiceInstance;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.comm.KeyExchangeComm;
import service.vcat.smartro.com.comm.PaymentComm;
import service.vcat.smartro.com.comm.PaymentCommandHandler;
import service.vcat.smartro.com.comm.VanInitComm;
import service.vcat.smartro.com.device.BluetoothPairingDevice;
import service.vcat.smartro.com.device.CatController;
import service.vcat.smartro.com.device.DeviceCommandRunner;
import service.vcat.smartro.com.device.DongleController;
import service.vcat.smartro.com.device.PrinterController;
import service.vcat.smartro.com.device.QrCodeAnalyzer;
import service.vcat.smartro.com.device.SignPadController;
import service.vcat.smartro.com.device.SignPadDevice;
import service.vcat.smartro.com.device.VirtualPadController;
import service.vcat.smartro.com.device.external.BBPOS.BBPOSDeviceController;
import service.vcat.smartro.com.device.internal.DeviceDriver;

/**
 * Runs one session on its own thread: picks the controllers the request needs, runs their
 * commands in order, sends the result to the client and leaves ControllerManager.
 */
public class BaseDriver {
    /// Built-in devices and printers found at start-up, by device type / printer instance.
    private static final ConcurrentHashMap<DeviceServiceType, Class<? extends DeviceDriver>> devices = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<ServiceInstance, Class<? extends DeviceDriver>> printers = new ConcurrentHashMap<>();
    /// Id of the last successful payment in FILE_LAST_TRANSACTION_DATA.
    static final String LAST_PAYMENT_ID = "last-payment";

    private final SessionManager session;
    /**
     * Controllers inside run right now, locked on itself so that cancelService and postExtraData
     * on other threads reach only the active ones.
     */
    private final ArrayList<CommunicationController> running = new ArrayList<>();
    /**
     * Volatile because a client thread sets it while the worker reads it; once it is set, every
     * later run returns RESULT_SERVICE_CANCELLED without starting its controller.
     */
    private volatile boolean cancelled = false;
    /**
     * Set once under the instance lock, so a driver starts at most one worker thread.
     */
    private Thread worker = null;

    public BaseDriver(SessionManager session) {
        this.session = session;
    }

    public SessionManager getSession() {
        return session;
    }

    public static void registerDevice(DeviceServiceType type, Class<? extends DeviceDriver> clazz) {
        // A later registration for the same type replaces the earlier class.
        devices.put(type, clazz);
    }

    public static void registerPrinter(ServiceInstance instance, Class<? extends DeviceDriver> clazz) {
        printers.put(instance, clazz);
    }

    static Class<? extends DeviceDriver> getDevice(DeviceServiceType type) {
        // Null when nothing was registered: newReader then returns null, and newPrinter uses
        // PrinterController.
        return devices.get(type);
    }

    static Class<? extends DeviceDriver> getPrinter(ServiceInstance instance) {
        return printers.get(instance);
    }

    /// Starts the worker; the result goes to the client from there.
    public synchronized void launch() {
        // A second call does nothing, even after the first worker has finished.
        if (worker != null)
            return;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    result = process();
                } catch (Exception ex) {
                    // Any exception from process, such as a failing reflective newInstance, is
                    // logged and reported as RESULT_ERROR.
                    LogHelper.logger.error(ex);
                    result = makeResult(ResultCode.RESULT_ERROR);
                } finally {
                    // In finally, so the release happens on every outcome and before the result is
                    // sent.
                    ControllerManager.releaseController(BaseDriver.this);
                }
                // The result goes out after the release, on the worker thread.
                session.sendResult(result);
            }
        }, "BaseDriver-" + session.getServiceType());
        worker.start();
    }

    /// Client data for the running request (prompt answers, bond choice).
    public void postExtraData(String json) {
        // Goes to a copy of the running list; with nothing running, the data is dropped.
        for (CommunicationController controller : snapshot())
            controller.setConfig(json);
    }

    public void cancelService() {
        // The flag stops commands not yet started, the session is marked interrupted, and
        // suspendController reaches the commands already running.
        cancelled = true;
        session.setUserInterrupted(true);
        for (CommunicationController controller : snapshot())
            controller.suspendController();
    }

    private ArrayList<CommunicationController> snapshot() {
        // Copies under the lock so that callers iterate without holding it while controllers act.
        synchronized (running) {
            return new ArrayList<>(running);
        }
    }

    @Override
    public String toString() {
        return "BaseDriver[" + session.getServiceType() + "," + session.getFunction() + "]@" + hashCode();
    }

    /**************************************************************************
        [ R U N N I N G ]
     **************************************************************************/
    private String makeResult(ResultCode code) {
        // RESULT_GOOD becomes result code 0; any other code goes out as its ordinal with its
        // localized message, or with the constant's name when there is no context or no message.
        if (code == ResultCode.RESULT_GOOD)
            return session.makeResult(0);
        String message = session.getContext() == null ? null : code.getMessage(session.getContext());
        return session.makeResult(code.ordinal(), message == null ? code.toString() : message);
    }

    private ResultCode run(CommunicationController controller, CommandType command) {
        // Checked before each command, so a cancelled multi-step payment stops at its next step
        // and no later controller starts.
        if (cancelled)
            return ResultCode.RESULT_SERVICE_CANCELLED;
        // Every controller is tied to this session before it runs, including ones created fresh
        // for each step.
        controller.setSessionManager(session);
        synchronized (running) {
            running.add(controller);
        }
        try {
            LogHelper.logger.debug("BaseDriver.run " + controller.getClass().getSimpleName() + " " + command);
            ResultCode result = controller.executeCommand2(command);
            // A null from the controller counts as RESULT_ERROR, so callers never get null.
            return result == null ? ResultCode.RESULT_ERROR : result;
        } finally {
            synchronized (running) {
                // Removed in finally, so a command that throws leaves no controller behind for
                // cancel to reach.
                running.remove(controller);
            }
        }
    }

    /**
     * Daemons for the stored channels that carry a listening port: the CAT channel relays POS
     * clients, printer channels take print jobs. A registered daemon is kept (allocDaemon refuses
     * a second one under the same key) and only follows the newest session.
     */
    static void registerDaemons(SessionManager session) {
        // Only a CAT device channel carrying a listening port gets a daemon, under the device-comm
        // key.
        CommChannel device = session.getDeviceServiceType() == DeviceServiceType.SERVICE_DEVICE_CAT
                ? session.getCommChannel(ConfigKey.KEY_DEVICE_COMM) : null;
        if (device != null && device.hasAttribute(CommChannel.ChannelAttribute.ATTR_LISTENING_PORT_NO))
            DaemonController.allocDaemon(ConfigKey.KEY_DEVICE_COMM.toString(), CatController.SerialCommDaemon.class, session, device);
        // Walks the printer keys by ordinal, so it depends on KEY_PRINTER_COMM1 to
        // KEY_PRINTER_COMM16 being declared next to each other.
        for (int i = ConfigKey.KEY_PRINTER_COMM1.ordinal(); i <= ConfigKey.KEY_PRINTER_COMM16.ordinal(); i++) {
            ConfigKey key = ConfigKey.values()[i];
            CommChannel printer = session.getCommChannel(key);
            if (printer != null && printer.hasAttribute(CommChannel.ChannelAttribute.ATTR_LISTENING_PORT_NO))
                DaemonController.allocDaemon(key.toString(), PrinterController.PrinterDaemon.class, session, printer);
        }
        // Every registered daemon, including those made for earlier sessions, is pointed at this
        // session.
        DaemonController.Daemon[] daemons = DaemonController.getAllDaemons();
        if (daemons != null)
            for (DaemonController.Daemon daemon : daemons)
                DaemonController.syncSession(daemon.getName(), session);
    }

    private String process() throws Exception {
        // Runs for every service type, so the daemons follow the newest session even on a plain
        // settings query.
        registerDaemons(session);
        switch (session.getServiceType()) {
            case SERVICE_PAYMENT:
                // Payments and indications return a ResultCode that makeResult turns into the
                // reply; functions build their own reply.
                return makeResult(processPayment());
            case SERVICE_FUNCTION:
                return processFunction();
            case SERVICE_INDICATE:
                return makeResult(processIndicate());
            case SERVICE_GETTING: {
                JSONObject settings = session.getStoredSettings();
                // Copies every stored setting into the result under its own key.
                for (java.util.Iterator<String> it = settings.keys(); it.hasNext(); ) {
                    String key = it.next();
                    session.putResultObject(key, settings.get(key));
                }
                return makeResult(ResultCode.RESULT_GOOD);
            }
            case SERVICE_SETTING:
                // A changed channel gets a new daemon.
                for (ConfigKey key : ConfigKey.values())
                    if (session.getRequest().has(key.toString()) && DaemonController.isRegistered(key.toString()))
                        DaemonController.releaseDaemon(key.toString());
                // Stored after the changed keys' daemons are released and before registerDaemons,
                // so each new daemon is built from the stored channel; keys missing from the
                // request keep their daemon.
                session.storeSettings();
                registerDaemons(session);
                return makeResult(ResultCode.RESULT_GOOD);
            case SERVICE_PRINTING:
                // A print request runs once through COMMAND_MAIN_PROCESSING on the printer chosen
                // by newPrinter.
                return makeResult(run(newPrinter(), CommandType.COMMAND_MAIN_PROCESSING));
            default:
                // An unknown service type gets a JSON error result, not a ResultCode.
                return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_STRING);
        }
    }

    /// The payment device the request runs on (a request may ask for the app-to-app bridge).
    private DeviceServiceType deviceType() {
        return session.getDeviceServiceType();
    }

    private CommunicationController newReader() throws Exception {
        switch (deviceType()) {
            case SERVICE_DEVICE_CAT:
                return new CatController();
            case SERVICE_DEVICE_APP_TO_APP:
                return new DeviceCommandRunner();
            case SERVICE_DEVICE_INTERNAL: {
                // Returns null when no internal driver class was registered.
                Class<? extends DeviceDriver> clazz = getDevice(DeviceServiceType.SERVICE_DEVICE_INTERNAL);
                if (clazz == null)
                    return null;
                // newInstance needs a public no-argument constructor, and the driver is activated
                // with the context before it runs.
                DeviceDriver device = clazz.newInstance();
                device.activate(session.getContext());
                return device;
            }
            default: {
                // The SMT-M241 on Bluetooth has its own controller.
                CommChannel comm = session.getCommChannel(ConfigKey.KEY_DEVICE_COMM);
                if (comm != null && comm.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH && comm.getComportPrefix() != null
                        && comm.getComportPrefix().toUpperCase().startsWith(SessionManager.DongleModel.SMT_M241.getNamePattern()))
                    return new BBPOSDeviceController();
                // Any other device type, or a channel failing the check above, uses
                // DongleController.
                return new DongleController();
            }
        }
    }

    private CommunicationController newAdditional() {
        AdditionalDeviceType type = session.getAdditionalDeviceType();
        switch (type) {
            case SERVICE_ADD_DEV_VIRTUALPAD:
                return new VirtualPadController();
            case SERVICE_ADD_DEV_CUSTOMUI:
                return new SignPadController();
            default:
                // Any additional type other than the virtual pad and the custom UI falls back to
                // SignPadDevice.
                return new SignPadDevice();
        }
    }

    /// The host leg: the PG host for PG merchants, the VAN host otherwise. Each controller sets
    /// up its own message protocol.
    private CommunicationController newHost() {
        if (session.getMemberType() == MemberType.VALUE_MEMBER_PG)
            return new PaymentComm();
        return new PaymentCommandHandler();
    }

    private CommunicationController newPrinter() throws Exception {
        // The built-in printer is used when it is the chosen printer or when the function opens
        // the cash drawer, and only if its driver was registered; otherwise PrinterController
        // takes the job.
        Class<? extends DeviceDriver> clazz = session.getPrintingPrinter() == ServiceInstance.SERVICE_PRINTER_INTERNAL
                || session.getFunction() == FunctionType.FUNCTION_OPENING_UP_CASH_DRAWER ? getPrinter(ServiceInstance.SERVICE_PRINTER_INTERNAL) : null;
        if (clazz != null) {
            DeviceDriver printer = clazz.newInstance();
            printer.activate(session.getContext());
            return printer;
        }
        return new PrinterController();
    }

    /// Host transaction, run again once when the host asks for a second one (DCC choice).
    private ResultCode runHost(CommunicationController host) {
        ResultCode result = run(host, CommandType.COMMAND_MAIN_PROCESSING);
        // Retried once only: a second RESULT_TRY_TO_SECOND_TRANSACTION is returned as it is. The
        // session flag is set before the rerun.
        if (result == ResultCode.RESULT_TRY_TO_SECOND_TRANSACTION) {
            session.setData(SessionManager.DataKey2.KEY_2ND_PROCESSING_FLAG, "FLAG_ON");
            result = run(host, CommandType.COMMAND_MAIN_PROCESSING);
        }
        return result;
    }

    private ResultCode processPayment() throws Exception {
        ResultCode result = processPaymentLegs();
        // Saved only for a good result with response code 00; FUNCTION_GETTING_LAST_PAYMENT later
        // reads the same map back by LAST_PAYMENT_ID.
        if (result == ResultCode.RESULT_GOOD && "00".equals(session.getData(SessionManager.DataKey.KEY_RES_CODE)))
            PreferencesHelper.saveMap(session.getContext(), PreferencesHelper.PreferenceFile.FILE_LAST_TRANSACTION_DATA,
                    LAST_PAYMENT_ID, session.getResultFields());
        return result;
    }

    private ResultCode processPaymentLegs() throws Exception {
        CommunicationController reader = newReader();
        // No internal driver is registered, so nothing runs.
        if (reader == null)
            return ResultCode.RESULT_DEVICE_NOT_FOUND;

        // A terminal does the whole payment, host leg included.
        if (reader instanceof CatController)
            return run(reader, CommandType.COMMAND_MAIN_PROCESSING);

        ResultCode result;
        // Cash for a personal id and the bill-key deals by the key (the key stands for the card) need no card read;
        // the reader reads the customer's card for a cash receipt and for a bill key's registration.
        if ((session.getPaymentType() == PaymentType.PAYMENT_TYPE_CASH && !session.getData(SessionManager.DataKey.KEY_PERSON_ID).isEmpty())
                || (session.getPaymentType() == PaymentType.PAYMENT_TYPE_BILL_KEY && session.getDealType() != SessionManager.DealType.PAYMENT_DEAL_REGISTRATION
                && session.getDealType() != SessionManager.DealType.PAYMENT_DEAL_REG_AND_APPRO)) {
            // Only the host runs here, with runHost's single retry.
            return runHost(newHost());
        } else if (session.getPaymentType() == PaymentType.PAYMENT_TYPE_PAY) {
            // A pay code is analyzed, then parsed, then sent to the host; the first step that
            // fails gives the result.
            QrCodeAnalyzer analyzer = new QrCodeAnalyzer();
            result = run(analyzer, CommandType.COMMAND_ANALYZING_CODE);
            if (result == ResultCode.RESULT_GOOD)
                result = run(analyzer, CommandType.COMMAND_PARSING_CODE);
            if (result == ResultCode.RESULT_GOOD)
                result = runHost(newHost());
            return result;
        }

        // Created before the card read, but run only after the read succeeds.
        CommunicationController host = newHost();
        // A failed card read ends the payment before the host is contacted.
        result = run(reader, CommandType.COMMAND_MAIN_PROCESSING);
        if (result != ResultCode.RESULT_GOOD)
            return result;
        result = run(host, CommandType.COMMAND_MAIN_PROCESSING);
        // The host asks for a second transaction (the customer chose a currency): the card is
        // read again and sent again.
        if (result == ResultCode.RESULT_TRY_TO_SECOND_TRANSACTION) {
            session.setData(SessionManager.DataKey2.KEY_2ND_PROCESSING_FLAG, "FLAG_ON");
            // The card is read again only after the flag is set, and a failed second read ends the
            // payment with the reader's code.
            result = run(reader, CommandType.COMMAND_MAIN_PROCESSING);
            if (result != ResultCode.RESULT_GOOD)
                return result;
            result = run(host, CommandType.COMMAND_MAIN_PROCESSING);
        }
        // The reader finishes the card with the host's answer (second generate AC or unlock).
        ResultCode post = run(reader, CommandType.COMMAND_DELIVER_2ND_GEN_AC);
        // The post step runs whatever the host answered, and a host failure wins over it. Example:
        // host RESULT_ERROR with a good post step gives RESULT_ERROR; a good host with a failing
        // post step gives the post step's code.
        return result == ResultCode.RESULT_GOOD ? post : result;
    }

    private String processFunction() throws Exception {
        FunctionType function = session.getFunction();
        switch (session.getFunctionGroup()) {
            case FUNCTION_SERVICE_MANAGE:
                // "log-use" is stored; the logger reads it when the service starts.
                if (function == FunctionType.FUNCTION_SETTING_LOG) {
                    session.storeSettings();
                    return makeResult(ResultCode.RESULT_GOOD);
                }
                // No upload transport exists in this service.
                return makeResult(ResultCode.RESULT_IS_NOT_ABLE_TO_RUN_FUNCTION);

            case FUNCTION_DAEMON_MANAGE:
                return processDaemon(function);

            case FUNCTION_COMM_MANAGE:
                switch (function) {
                    case FUNCTION_VAN_CONNECTION_TEST:
                        // A terminal's own VAN line is tested when one is set.
                        if (session.getCommChannel(ConfigKey.KEY_VAN_CAT_COMM) != null)
                            return makeResult(run(new VanInitComm(), CommandType.COMMAND_CONNECTION_TEST));
                        // Otherwise the VAN host handler makes the test.
                        return makeResult(run(new PaymentCommandHandler(), CommandType.COMMAND_CONNECTION_TEST));
                    case FUNCTION_PG_CONNECTION_TEST:
                        return makeResult(run(new PaymentComm(), CommandType.COMMAND_CONNECTION_TEST));
                    case FUNCTION_SECURITY_CONNECTION_TEST:
                        return makeResult(run(new KeyExchangeComm(), CommandType.COMMAND_CONNECTION_TEST));
                    default:
                        return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
                }

            case FUNCTION_GETTING_DATA:
                switch (function) {
                    case FUNCTION_GETTING_LAST_PAYMENT: {
                        HashMap<String, String> last = PreferencesHelper.getMap(session.getContext(),
                                PreferencesHelper.PreferenceFile.FILE_LAST_TRANSACTION_DATA, LAST_PAYMENT_ID);
                        // An empty map means no payment was ever saved, and it is reported as
                        // RESULT_ERROR.
                        if (last.isEmpty())
                            return makeResult(ResultCode.RESULT_ERROR);
                        // Each saved field goes back into the result under its saved key.
                        for (String key : last.keySet())
                            session.putValue(key, last.get(key));
                        return makeResult(ResultCode.RESULT_GOOD);
                    }
                    case FUNCTION_GETTING_MERCHANT_INFO: {
                        // A terminal knows its merchant; with its own VAN line set the merchant
                        // is downloaded over it; otherwise the host is asked.
                        if (deviceType() == DeviceServiceType.SERVICE_DEVICE_CAT) {
                            if (session.getCommChannel(ConfigKey.KEY_VAN_CAT_COMM) != null)
                                return makeResult(run(new VanInitComm(), CommandType.COMMAND_GETTING_MERCHANT_DOWNLOAD));
                            // With no VAN line of its own, the CAT terminal itself is asked.
                            return makeResult(run(newReader(), CommandType.COMMAND_GETTING_MERCHANT_INFO));
                        }
                        return makeResult(run(newHost(), CommandType.COMMAND_GETTING_MERCHANT_INFO));
                    }
                    case FUNCTION_GETTING_QR_CODE_VIA_SCANNER:
                        return makeResult(run(new VirtualPadController(), CommandType.COMMAND_GETTING_QR_SCANNING));
                    case FUNCTION_GETTING_QR_CODE_VIA_DEVICE:
                        // Device QR and card-number reads go straight to the reader built by
                        // newReader.
                        return makeResult(run(newReader(), CommandType.COMMAND_GETTING_QR_SCANNING));
                    case FUNCTION_GETTING_QR_CODE_VIA_ADDITIONAL_DEVICE:
                        return makeResult(run(newAdditional(), CommandType.COMMAND_GETTING_QR_SCANNING));
                    case FUNCTION_GETTING_CARD_NO_VIA_DEVICE:
                        return makeResult(run(newReader(), CommandType.COMMAND_READING_CARD_INFORMATION));
                    // Pads read no card: the customer keys the card number in, as for get-numbers.
                    case FUNCTION_GETTING_CARD_NO_VIA_ADDITIONAL_DEVICE:
                        return makeResult(run(newAdditional(), CommandType.COMMAND_GETTING_NUMBER));
                    default:
                        return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
                }

            case FUNCTION_PRINTER_MANAGE:
                // Density always goes to the printer picked by newPrinter.
                if (function == FunctionType.FUNCTION_SET_UP_DENSITY)
                    return makeResult(run(newPrinter(), CommandType.COMMAND_DENSITY));
                // The drawer is opened by the CAT terminal on the CAT route, else by the built-in printer.
                if (function == FunctionType.FUNCTION_OPENING_UP_CASH_DRAWER)
                    return makeResult(run(deviceType() == DeviceServiceType.SERVICE_DEVICE_CAT ? newReader() : newPrinter(), CommandType.COMMAND_OPEN_UP_CASH_DRAWER));
                // Any other printer function is a JSON key error.
                return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);

            case FUNCTION_SIGNPAD_MANAGE:
            case FUNCTION_ADDITIONAL_DEVICE_MANAGE:
            case FUNCTION_EXTERNAL_MANAGE: {
                // The three groups share one command table; a function outside it is refused
                // before any device is created.
                CommandType command = additionalCommand(function);
                if (command == null)
                    return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
                return makeResult(run(newAdditional(), command));
            }

            case FUNCTION_DEVICE_MANAGE:
            case FUNCTION_DONGLE_MANAGE:
            case FUNCTION_ANDROID_DEVICE:
            default: {
                // Key injection is taken only from the service's own app, which sends the time
                // token with it.
                if ((function == FunctionType.FUNCTION_INJECTING_INITIAL_KEY || function == FunctionType.FUNCTION_INJECTING_SN_KEY)
                        && !TokenVerifier.verifyToken(session.getData(SessionManager.DataKey.KEY_TOKEN)))
                    return makeResult(ResultCode.RESULT_THIS_TOKEN_IS_INVALID);
                // Created only after the token check, so a refused injection never touches the
                // device.
                CommunicationController reader = newReader();
                if (reader == null)
                    return makeResult(ResultCode.RESULT_DEVICE_NOT_FOUND);
                // Non-bridge readers run the five-step exchange with the key server; the
                // app-to-app bridge gets the single COMMAND_KEY_EXCHANGE from readerCommand.
                if (function == FunctionType.FUNCTION_EXCHANGING_DEVICE_KEY && !(reader instanceof DeviceCommandRunner))
                    return makeResult(exchangeKey(reader));
                CommandType command = readerCommand(function);
                if (command == null)
                    return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
                return makeResult(run(reader, command));
            }
        }
    }

    /// Reader key exchange: each reader block goes to the key server and each answer back to the
    /// reader (check, exchange, verify, confirm, exchange).
    private ResultCode exchangeKey(CommunicationController reader) {
        CommunicationController host = new KeyExchangeComm();
        // Each step runs only after a good previous one, and the first failure's code is returned.
        // Example: a failed COMMAND_VERIFYING_KEY closes the host driver and skips the
        // confirmation and the final exchange.
        ResultCode result = run(reader, CommandType.COMMAND_CHECKING_KEY);
        if (result == ResultCode.RESULT_GOOD)
            result = run(host, CommandType.COMMAND_KEY_EXCHANGE);
        if (result == ResultCode.RESULT_GOOD) {
            result = run(reader, CommandType.COMMAND_VERIFYING_KEY);
            // No confirmation follows to close the host's channel.
            if (result != ResultCode.RESULT_GOOD)
                host.closeDriver();
        }
        if (result == ResultCode.RESULT_GOOD)
            result = run(host, CommandType.COMMAND_KEY_CONFIRMATION);
        if (result == ResultCode.RESULT_GOOD)
            result = run(reader, CommandType.COMMAND_EXCHANGING_KEY);
        return result;
    }

    private static CommandType readerCommand(FunctionType function) {
        // Null means the function has no reader command, and the caller answers with a JSON key
        // error.
        switch (function) {
            case FUNCTION_GETTING_INFO: return CommandType.COMMAND_GETTING_DEVICE_INFO;
            case FUNCTION_CARD_DETECTION: return CommandType.COMMAND_CARD_DETECTION;
            case FUNCTION_CHECK_CARD_INSERTED: return CommandType.COMMAND_CHECK_CARD_INSERTED;
            case FUNCTION_INJECTING_INITIAL_KEY: return CommandType.COMMAND_FIRST_KEY_INJECT;
            case FUNCTION_INJECTING_SN_KEY: return CommandType.COMMAND_FIRST_SN_INJECT;
            case FUNCTION_CHECKING_INTEGRITY: return CommandType.COMMAND_CHECKING_INTEGRITY;
            case FUNCTION_CHECKING_INJECTED_KEY: return CommandType.COMMAND_CHECKING_KEY;
            case FUNCTION_EXCHANGING_DEVICE_KEY: return CommandType.COMMAND_KEY_EXCHANGE;
            case FUNCTION_CHANGE_POWER_SAVE_MODE: return CommandType.COMMAND_CHANGE_POWER_SAVE_MODE;
            case FUNCTION_OPENING_UP_CASH_DRAWER: return CommandType.COMMAND_OPEN_UP_CASH_DRAWER;
            case FUNCTION_GETTING_CARD_NO_VIA_DEVICE: return CommandType.COMMAND_READING_CARD_INFORMATION;
            case FUNCTION_GETTING_QR_CODE_VIA_DEVICE: return CommandType.COMMAND_GETTING_QR_SCANNING;
            default: return null;
        }
    }

    private static CommandType additionalCommand(FunctionType function) {
        // FUNCTION_GETTING_INFO means pad information here, but device information in
        // readerCommand.
        switch (function) {
            case FUNCTION_GETTING_INFO: return CommandType.COMMAND_GETTING_SIGNPAD_INFO;
            case FUNCTION_GETTING_CUSTOMER_NUMBERS: return CommandType.COMMAND_GETTING_NUMBER;
            case FUNCTION_GETTING_CUSTOMER_PASSWORD: return CommandType.COMMAND_GETTING_PIN;
            case FUNCTION_GETTING_CUSTOMER_SIGNATURE: return CommandType.COMMAND_GETTING_SIGN;
            case FUNCTION_GETTING_QR_CODE_VIA_ADDITIONAL_DEVICE: return CommandType.COMMAND_GETTING_QR_SCANNING;
            default: return null;
        }
    }

    /// daemon-manage: get-info lists the daemons, set-info runs or stops the named ones; other fields of the request pass.
    private String processDaemon(FunctionType function) throws Exception {
        if (function == FunctionType.FUNCTION_GETTING_INFO) {
            JSONArray list = new JSONArray();
            DaemonController.Daemon[] daemons = DaemonController.getAllDaemons();
            // A null daemon list yields an empty array.
            for (DaemonController.Daemon daemon : daemons == null ? new DaemonController.Daemon[0] : daemons) {
                JSONObject item = new JSONObject();
                item.put("name", daemon.getName());
                item.put("status", daemon.isRunning() ? "running" : "stopped");
                // The port goes out as a string, like the status.
                item.put("listening-port", String.valueOf(daemon.getPort()));
                list.put(item.toString());
            }
            // The client reads the list in string form, one object string per daemon.
            session.putResultObject(FunctionType.FUNCTION_GETTING_INFO.toString(), list.toString());
            return makeResult(ResultCode.RESULT_GOOD);
        }
        if (function == FunctionType.FUNCTION_SETTING_INFO) {
            JSONObject request = session.getRequest();
            // Only the last run or stop result is returned, so an earlier failure is hidden by a
            // later success.
            ResultCode result = ResultCode.RESULT_GOOD;
            for (java.util.Iterator<String> it = request.keys(); it.hasNext(); ) {
                String name = it.next();
                // These two keys carry the request itself and name no daemon.
                if (name.equals("service") || name.equals(session.getFunctionGroup().toString()))
                    continue;
                // A registered daemon with an order other than run or stop aborts the request at
                // that key, after earlier keys have already acted; unknown keys of other kinds are
                // passed over.
                String order = request.optString(name);
                if ("run".equals(order)) {
                    // A CAT serial daemon gets a CatController to run with; any other name,
                    // registered or not, gets a PrinterController.
                    CommunicationController controller = DaemonController.getDaemon(name) instanceof CatController.SerialCommDaemon
                            ? new CatController() : new PrinterController();
                    controller.setSessionManager(session);
                    result = DaemonController.runDaemon(name, controller);
                }
                else if ("stop".equals(order))
                    result = DaemonController.stopDaemon(name);
                else if (DaemonController.getDaemon(name) != null)
                    return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
            }
            return makeResult(result);
        }
        // Any other daemon-manage function is a JSON key error.
        return session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE);
    }

    /// indicate: available lines of a route, bondable devices, compatible printers.
    private ResultCode processIndicate() throws Exception {
        // Only INDICATE_AVAILABLE uses this value, as the route name.
        String value = session.getFunctionValue(SessionManager.FunctionKey.FUNCTION_VALUE);
        switch (session.getIndicateType()) {
            case INDICATE_AVAILABLE_BOND:
                return run(new BluetoothPairingDevice(session), CommandType.COMMAND_GET_LISTS_OF_ABLE_TO_PAIR);
            case INDICATE_COMPATIBLE_INFORMATION: {
                ArrayList<String> list = new ArrayList<>();
                // The built-in printer comes first when its service is available, then each
                // configured printer channel by key name.
                if (ServiceSupport.isPrinterServiceAvailable(ServiceInstance.SERVICE_PRINTER_INTERNAL))
                    list.add(ServiceInstance.SERVICE_PRINTER_INTERNAL.toString());
                for (int i = ConfigKey.KEY_PRINTER_COMM1.ordinal(); i <= ConfigKey.KEY_PRINTER_COMM16.ordinal(); i++)
                    if (session.getCommChannel(ConfigKey.values()[i]) != null)
                        list.add(ConfigKey.values()[i].toString());
                // Always good: an empty list just means no printer is available.
                session.putResultObject("printer", new JSONArray(list));
                return ResultCode.RESULT_GOOD;
            }
            case INDICATE_AVAILABLE:
            default: {
                CommChannel.RouteType route = null;
                // Route names are compared with the value exactly; no match gives
                // RESULT_THIS_COMM_TYPE_DOES_NOT_SUPPORT.
                for (CommChannel.RouteType type : CommChannel.RouteType.values())
                    if (type.toString().equals(value))
                        route = type;
                if (route == null)
                    return ResultCode.RESULT_THIS_COMM_TYPE_DOES_NOT_SUPPORT;
                ArrayList<String> titles = new ArrayList<>();
                ArrayList<String> addresses = new ArrayList<>();
                // The names are put in the result even when getAvailableDrivers fails, and its
                // code is returned unchanged.
                ResultCode result = new BluetoothPairingDevice(session).getAvailableDrivers(route, titles, addresses);
                // The names under the route's own key, the addresses (Bluetooth) under "MAC".
                session.putResultObject(route.toString(), new JSONArray(titles));
                // MAC is added only when the lookup returned addresses.
                if (!addresses.isEmpty())
                    session.putResultObject("MAC", new JSONArray(addresses));
                return result;
            }
        }
    }
}
