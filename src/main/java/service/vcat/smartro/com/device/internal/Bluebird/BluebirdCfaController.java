/*
 * Drives an internal card-reading and key-management module through three managers fetched as
 * Android system services: a CFA manager, a smart-card manager and a magnetic-stripe manager. Each
 * CommandType passed to executeCommand2 becomes a series of manager calls plus session-state
 * updates. Key commands call the CFA key functions directly. Card detection, main processing and
 * the card-inserted check first register IC and MS callbacks through initCardManagers, then poll
 * the shared cardStatusQueue for event codes. Detection can leave a timer-registered token in the
 * session, which a later main-processing call reuses instead of waiting for the card again.
 * Managers, callbacks and the queue are all held in static fields, so every instance shares them
 * and activate must have run first.
 */
package service.vcat.smartro.com.device.internal.Bluebird;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mivivik.payment.AuthToken;
import com.mivivik.payment.cfa.CFAManager;
import com.mivivik.payment.cfa.ResultData;
import com.mivivik.payment.magneticstripereader.IMagneticStripeReaderCallback;
import com.mivivik.payment.magneticstripereader.MagneticStripeReaderManager;
import com.mivivik.payment.smartcard.ISmartCardCallBack;
import com.mivivik.payment.smartcard.SmartCardManager;

import java.util.HashMap;

import org.json.JSONArray;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CommunicationController.ValueWaiter;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.TimerRegistry;
import service.vcat.smartro.com.data.TlvContainer;
import service.vcat.smartro.com.device.internal.DeviceDriver;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * A printing session is handed to the superclass unchanged. Every other session runs the card and
 * key flows below against the statically held managers.
 */
public class BluebirdCfaController extends BluebirdDevice {

    /**
     * Raw status values that the smart-card callback receives (1 inserted, 0 removed) differ from
     * the event codes this class writes to cardStatusQueue: 1 IC inserted, 2 MS swiped, 3 IC
     * removed and 4 card already present when callbacks were registered. The command loops switch
     * on the queue codes, never on the raw statuses.
     */
    private static final int IC_EVENT_INSERTED = 1;
    private static final int MS_EVENT_SWIPED = 2;
    private static final int CARD_EVENT_IC_INSERTED = 1;
    private static final int EVENT_PENDING_CARD = 4;
    private static final int IC_EVENT_REMOVED = 0;
    private static final int CARD_EVENT_IC_REMOVED = 3;

    public BluebirdCfaController()  {
    }

    /**
     * Left empty. The managers are fetched in activate instead, so activate has to run before
     * executeCommand2 touches cfaManager.
     */
    @Override
    public void initialize(Context context) {

    }

    @Override
    public DeviceDriver.DeviceInfo getInfo() {
        // Returns the single static deviceInfo. executeCommand2 calls setModel on it, so a model
        // read from the device is seen by every instance.
        return deviceInfo;
    }

    /**
     * The three managers are fetched together, and only while cfaManager is still null. Once the
     * CFA manager is set, the smart-card and stripe managers are not fetched again even if they
     * came back null. Any exception is logged and swallowed, and the fields keep their earlier
     * values.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void activate(Context context) {
        try {
            if (cfaManager == null) {
                // The lint suppression is there because these service names are plain strings, not
                // Context constants. Each lookup is cast to the manager type the rest of the class
                // expects.
                cfaManager = (CFAManager) context.getSystemService("bluebird_cfa");
                m_scmManagerInstance = (SmartCardManager) context.getSystemService("bluebird_smartcard");
                m_msrManagerInstance = (MagneticStripeReaderManager) context.getSystemService("bluebird_magnetic_stripe_reader");
            }
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }
    }

    /**
     * These fields are static and set by activate, so all controller instances and all sessions
     * share one set of managers.
     */
    private static CFAManager cfaManager = null;
    private static SmartCardManager m_scmManagerInstance = null;
    private static MagneticStripeReaderManager m_msrManagerInstance = null;
    /**
     * A new token is created on each initCardManagers call. The same object is later passed back
     * to both deinitialize calls, so it must not be replaced between registration and release.
     */
    private static AuthToken m_authTokenInstance = null;
    /**
     * Records that an insertion, or a card present at registration, has been seen since the last
     * removal. The IC callback consults it before queuing CARD_EVENT_IC_REMOVED.
     */
    private static boolean icEventSeen = false;
    /**
     * Holds the most recent card event code. The callbacks write to it, the command loops read it
     * through awaitWithTimeout(1500L) or getValue, and the code writes 0 to clear it. A new event
     * overwrites an unread one instead of queuing behind it.
     */
    private static final ValueWaiter<Integer> cardStatusQueue = new ValueWaiter<>(0, 0);

    private static final int PROTOCOL_VERSION = 2;
    /**
     * Transaction type handed to startTransaction for a swipe that follows a fallback or falls
     * under cash or bonus payment. Types 1 and 2 are used for IC and plain MS. The same value
     * later selects the PEM prefix.
     */
    private static final int PAYMENT_TYPE_FALLBACK_FLAG = 0x08;
    /**
     * Not returned by the device in this code. Main processing assigns it to a fresh ResultData
     * when a buffered MS token exists, so the success branch uses the buffered encrypted data
     * instead of starting a new transaction.
     */
    private static final int RESULT_CODE_CVM_PASSED = 9000;

    /**
     * Main processing classifies startTransaction results by these codes. The range -1 to -7
     * counts as fallback, -12 to -13 as a blocked card, and -101, -102 and -106 map to their own
     * ResultCodes. Anything else not handled earlier becomes RESULT_ERROR.
     */
    private static final int RESULT_CODE_FAILED_UNKNOWN = -1;
    private static final int RESULT_CODE_FALLBACK_2 = -2;
    private static final int RESULT_CODE_FALLBACK_3 = -3;
    private static final int RESULT_CODE_FALLBACK_4 = -4;
    private static final int RESULT_CODE_FALLBACK_5 = -5;
    private static final int RESULT_CODE_FALLBACK_6 = -6;
    private static final int RESULT_CODE_FALLBACK_7 = -7;
    private static final int RESULT_CODE_TRANSACTION_10 = -10;
    private static final int RESULT_CODE_TRANSACTION_11 = -11;
    private static final int RESULT_CODE_BLOCKED_12 = -12;
    private static final int RESULT_CODE_BLOCKED_13 = -13;
    private static final int RESULT_CODE_TRANSACTION_14 = -14;
    private static final int RESULT_CODE_TRANSACTION_15 = -15;
    private static final int RESULT_CODE_CONNECT_FAILED = -101;
    private static final int RESULT_CODE_DEVICE_NOT_FOUND = -102;
    private static final int RESULT_CODE_INVALID_DATA = -103;
    private static final int RESULT_CODE_ERROR_104 = -104;
    private static final int RESULT_CODE_ERROR_105 = -105;
    private static final int RESULT_CODE_NOT_SUPPORTED = -106;
    private static final int RESULT_CODE_ERROR_107 = -107;
    private static final int RESULT_CODE_ERROR_108 = -108;

    /**
     * First byte of the 128-byte block written to key slot one after a successful key exchange.
     * initCardManagers refuses to start card reading unless that byte reads back as this value.
     */
    private static final byte DEFAULT_FLAG_ON = (byte) 0x01;
    private static final int STATE_IDLE = 0x00;
    private static final int STATE_WAITING = 0x01;
    private static final int STATE_DETECTED = 0x02;
    /**
     * COMMAND_FIRST_KEY_INJECT compares the session's key-switch value with "test" to choose key
     * slot zero; any other string selects slot one.
     */
    private static final String TEST_KEY_SWITCH_VALUE = "test";
    private static final int STATE_CARD_INSERTED = 0x03;
    private static final String REAL_KEY_SWITCH_VALUE = "real";
    private static final int STATE_FINISHED = 0x04;

    private static final int CARD_EVENT_MS_SWIPED = 0x02;

    /**
     * Passed as the first argument to every cfaManager call in this class.
     */
    public static final int CID_VALUE = 0x02;
    private static final int KID_DEFAULT = 0x00;
    private static final int KID_VALUE_ZERO = 0;
    private static final int KID_VALUE_THREE = 3;
    private static final int KEY_INDEX_ONE = 1;

    /**
     * Slot two is read in the command preamble as the product serial, which becomes the model.
     * Slot one holds the key-state block checked by initCardManagers.
     */
    private static final int KEY_SLOT_ZERO = 0;
    private static final int KEY_SLOT_ONE = 1;
    private static final int KEY_SLOT_TWO = 2;

    /**
     * These fixed bytes are passed unchanged as input data to getEncryptedData,
     * completeTransaction and injectPublicKey.
     */
    private static byte[] INDATA_TEMPLATE = new byte[] {0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x30};

    private static final int MAX_RETRY_COUNT = 10;

    /**
     * Runs one command and returns its ResultCode. Every exception thrown inside is caught at the
     * end and logged, so the result is whatever ret held when the throw happened. For example, a
     * device with no serial returns RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER, and a failed
     * initCardManagers returns that method's code. Detection, main processing and post-processing
     * are meant to run in that order within one payment.
     */
    @SuppressLint("WrongConstant")
    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        // Cases that break early without assigning ret, such as a nonzero keyRequest or
        // keyDownload result, report this generic error.
        ResultCode ret = ResultCode.RESULT_ERROR;

        // Collects the detection token: a PEM type string, followed for MS by the encrypted card
        // data. It is registered with TimerRegistry and read back by main processing.
        ByteStore btTranCode = new ByteStore();

        try {
            // In a printing session none of the card or key logic below runs.
            if (this.getSessionManager().getServiceType() == SessionManager.ServiceType.SERVICE_PRINTING) {
                return super.executeCommand2(commandType);
            }

            // Commands that continue an existing flow keep the current status. All others first
            // announce that communication with the reader is opening.
            switch (commandType) {
                case COMMAND_CARD_DETECTION:
                case COMMAND_VERIFYING_KEY:
                case COMMAND_EXCHANGING_KEY:
                case COMMAND_DELIVER_2ND_GEN_AC:
                case COMMAND_POST_PROCESSING:
                    break;

                default:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_DONGLE_COMM);
                    break;
            }

            // Commands that run inside an ongoing payment skip the CFA init and serial read. Main
            // processing still reinitialises through initCardManagers when it has no valid token.
            // Every other command initialises the CFA manager and reads the serial from key slot
            // two.
            switch (commandType) {
                case COMMAND_CARD_DETECTION:
                case COMMAND_VERIFYING_KEY:
                case COMMAND_EXCHANGING_KEY:
                case COMMAND_DELIVER_2ND_GEN_AC:
                case COMMAND_POST_PROCESSING:
                case COMMAND_MAIN_PROCESSING:
                    break;

                default: {
                    LogHelper.logger.debug("* m_cfaManager.init(CID_VALUE, KID_VALUE)");
                    cfaManager.init(CID_VALUE, KID_VALUE_ZERO);
                    ResultData serialNumberBytes = cfaManager.getKeyInformation(CID_VALUE, KEY_SLOT_TWO);
                    // Missing serial bytes are an error except for the two first-injection
                    // commands. For those, the inner break leaves the switch with the model unset,
                    // so injection can proceed on a device with no serial.
                    if (null == serialNumberBytes.getOutData()) {
                        if (commandType == CommandType.COMMAND_FIRST_SN_INJECT ||
                                commandType == CommandType.COMMAND_FIRST_KEY_INJECT) {
                            break;
                        }

                        ret = ResultCode.RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER;
                        throw new Exception("Failed to obtain the product serial number from internal device.");
                    }
                    LogHelper.debugDump("Product Number", serialNumberBytes.getOutData());
                    // The serial bytes become a String in the platform default charset and are
                    // stored in the shared deviceInfo. They are later reported as the device
                    // serial number and as the secure CAT id.
                    this.getInfo().setModel(new String(serialNumberBytes.getOutData()));
                    break;
                }
            }

            LogHelper.logger.debug(String.format("Command [%s]", commandType.toString()));

            // Key and info commands show a processing status. Card commands set their own statuses
            // further down.
            switch (commandType) {
                case COMMAND_VERIFYING_KEY:
                case COMMAND_EXCHANGING_KEY:
                case COMMAND_CHECKING_KEY:
                case COMMAND_GETTING_DEVICE_INFO:
                case COMMAND_FIRST_KEY_INJECT:
                case COMMAND_CHECKING_INTEGRITY:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                    break;

                default:
                    break;
            }

            // Publishes the fixed revision from deviceInfo as the CAT identification on every
            // non-printing command.
            getSessionManager().setData(SessionManager.DataKey2.KEY_CAT_IDENTIFICATION, this.getInfo().getRevision());

            // Tells the session that the internal device is in use, passing along the driver
            // attributes listed in deviceInfo.
            SessionManager.DongleModel2 dongleModel = SessionManager.DongleModel2.INIT_SMT_INTERNAL_DEVICE;
            dongleModel.setInitData(this.getInfo().getAttributes());
            this.getSessionManager().setDongleModel(dongleModel);

            switch(commandType) {
                // Waits for an IC insertion or MS swipe and leaves a token in KEY_TOKEN so main
                // processing can proceed without another wait. An IC token carries only the PEM
                // type. An MS token also carries the encrypted swipe data, because the swipe is
                // read here.
                case COMMAND_CARD_DETECTION: {
                    boolean enableIC, enableMS;
                    // The method parameter is a JSON array of strings. "ic" and "ms", in any case,
                    // enable their reader, and other entries are ignored. For example ["MS"]
                    // enables swipe only. An empty array or a missing parameter enables both. An
                    // array with no recognised entry disables both, so every event is discarded
                    // until suspension.
                    if (this.getSessionManager().hasFunctionParam(SessionManager.FunctionKey.FUNCTION_METHOD.toString())) {
                        JSONArray method = new JSONArray(this.getSessionManager().getFunctionParam(SessionManager.FunctionKey.FUNCTION_METHOD.toString()));
                        if (method.length() > 0) {
                          enableIC = false;
                          enableMS = false;
                          for (int i = 0; i < method.length(); i++) {
                              if (method.getString(i).equalsIgnoreCase("ic")) {
                                  enableIC = true;
                              }
                              if (method.getString(i).equalsIgnoreCase("ms")) {
                                  enableMS = true;
                              }
                          }
                        } else {
                            enableIC = true;
                            enableMS = true;
                        }
                    } else {
                        enableIC = true;
                        enableMS = true;
                    }
                    // A failed registration throws with ret still holding initCardManagers' code,
                    // such as RESULT_NEED_TO_EXCHANGE_KEY, so that code reaches the caller.
                    ret = initCardManagers();
                    if (ret != ResultCode.RESULT_GOOD) {
                        deinitCardManagers();
                        throw new Exception("Error! initICnMSRManager() function's result got an error.");
                    }

                    // A plain "break" restarts detection with cleared events; "continue" keeps them.
                    detectionLoop:
                    while (true) {
                        boolean icEvent = false;
                        boolean msEvent = false;

                        while (true) {
                            // Suspension stops any transaction and then reaches the labelled
                            // break, ending detection as cancelled.
                            if (super.isSuspended()) {
                                cfaManager.stopTransaction();
                                ret = ResultCode.RESULT_SERVICE_CANCELLED;
                            } else {
                                // Each wait lasts at most 1500 ms. Values other than the three
                                // event codes, including whatever a timed-out wait yields, fall to
                                // default, and the loop restarts with both flags cleared.
                                switch (cardStatusQueue.awaitWithTimeout(1500L)) {
                                    case CARD_EVENT_IC_INSERTED:
                                    case EVENT_PENDING_CARD:
                                        icEvent = true;
                                        break;

                                    case CARD_EVENT_MS_SWIPED:
                                        msEvent = true;
                                        break;

                                    default:
                                        break;
                                }

                                if (icEvent || msEvent) {
                                    LogHelper.logger.debug(String.format("* [DETECTION] ICEvent [%s], * [DETECTION] MSEvent [%s]", icEvent, msEvent));
                                }

                                if (icEvent) {
                                    if (!enableIC) {
                                        // Clearing the queue stops the same ignored event from
                                        // being read again on the next wait.
                                        cardStatusQueue.setValue(0);
                                        icEvent = false;
                                        continue;
                                    }
                                    // For IC the token holds only the PEM type, and the card is
                                    // read in main processing. The registry returns an int handle,
                                    // which is stored in decimal so main processing can parse it
                                    // and check that its timer is still running.
                                    btTranCode.appendString(SessionManager.PemType.PEM_IC.toString());
                                    int value = TimerRegistry.register(btTranCode);
                                    getSessionManager().putValue(SessionManager.DataKey.KEY_TOKEN.toString(), String.format("%d", value));
                                    LogHelper.logger.debug(String.format("TOKEN VALUE [IC:%d]", value));
                                    LogHelper.debugDump("TOKEN STREAM", btTranCode.toByteArray());
                                } else {
                                    if (!msEvent) {
                                        break;
                                    }
                                    if (!enableMS) {
                                        cardStatusQueue.setValue(0);
                                        msEvent = false;
                                        continue;
                                    }
                                    // An enabled swipe starts a type-2 transaction at once, with
                                    // tag DF55 set to 1 and the session total amount.
                                    TlvContainer indata = new TlvContainer();
                                    indata.addBytes(0xDF55, new byte[] {1});
                                    ResultData txHandle = cfaManager.startTransaction(
                                        2, getSessionManager().getInteger(SessionManager.DataKey.KEY_TOTAL_AMOUNT), indata.toBytes());
                                    // Result 3 prompts the user to dip the IC card, and any other
                                    // nonzero result prompts another swipe. Both break out of the
                                    // inner loop, which restarts detection with cleared flags.
                                    if (txHandle.getResult() != 0) {
                                        if (txHandle.getResult() == 3) {
                                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
                                        } else {
                                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_RETRY_TO_SWIPE_MS_CARD);
                                        }
                                        break;
                                    }

                                    // The swipe's encrypted data is fetched now and appended after
                                    // the PEM_MS string. Main processing later takes everything
                                    // after the first four bytes as its result, so the type string
                                    // is expected to fill exactly four bytes.
                                    ResultData encryptedEMV = cfaManager.getEncryptedData(CID_VALUE, KID_VALUE_ZERO, INDATA_TEMPLATE);
                                    if (encryptedEMV.getResult() != 0) {
                                        String resultMessage = String.format("getEncryptedData() Returned [%d]", encryptedEMV.getResult());
                                        LogHelper.logger.debug(resultMessage);
                                        ret = ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
                                        // This failure also restarts detection. ret stays
                                        // RESULT_INVALID_RECEIVED_MESSAGE only until a later event
                                        // succeeds or suspension overwrites it.
                                        break;
                                    }
                                    btTranCode.appendString(SessionManager.PemType.PEM_MS.toString());
                                    btTranCode.appendBytes(encryptedEMV.getOutData());
                                    int value = TimerRegistry.register(btTranCode);
                                    getSessionManager().putValue(SessionManager.DataKey.KEY_TOKEN.toString(), String.format("%d", value));
                                    LogHelper.logger.debug(String.format("TOKEN VALUE [MS:%d]", value));
                                    LogHelper.debugDump("TOKEN STREAM", btTranCode.toByteArray());
                                }
                                // Reached after a token is stored. The labelled break that follows
                                // ends detection with the managers still registered, so main
                                // processing with a valid token can skip initCardManagers.
                                ret = ResultCode.RESULT_GOOD;
                            }
                            break detectionLoop;
                        }
                    }

                    // Managers are released on cancellation and on any other failure. After
                    // success they stay registered for the next command.
                    if (ret != ResultCode.RESULT_GOOD) {
                        deinitCardManagers();
                    }
                    break;
                }

                // Sends the host's random data to keyRequest and stores the returned bytes as the
                // dongle's secure data for the host. A nonzero result leaves RESULT_ERROR.
                case COMMAND_VERIFYING_KEY: {
                    byte[] random = getSessionManager().getBinaryData(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_HOST);
                    ResultData resultValue = cfaManager.keyRequest(CID_VALUE, KID_VALUE_ZERO, random);
                    if (resultValue.getResult() != 0) {
                       LogHelper.logger.debug(String.format("getKeyInformation() Returned [%d] - [Unknown value]", resultValue.getResult()));
                        break;
                    }
                    byte[] encryptedPublicKey = resultValue.getOutData();
                    getSessionManager().setBinaryData(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_DONGLE, encryptedPublicKey);
                    ret = ResultCode.RESULT_GOOD;
                    break;
                }

                // Downloads the host's key image, then runs the integrity check. On success it
                // writes a 128-byte block whose first byte is DEFAULT_FLAG_ON into key slot one.
                // Until that write happens, initCardManagers returns RESULT_NEED_TO_EXCHANGE_KEY
                // and card commands cannot start.
                case COMMAND_EXCHANGING_KEY: {
                    byte[] publicKeyImageBytes = getSessionManager().getBinaryData(
                            SessionManager.DataKey2.KEY_SECURE_DATA_FROM_HOST);

                    ResultData resultValue =
                            cfaManager.keyDownload(CID_VALUE, KID_DEFAULT, publicKeyImageBytes);
                    if (resultValue.getResult() != 0) {
                        String resultMessage =
                                String.format("keyDownload() Returned [%d] - [Unknown value]",
                                        resultValue.getResult());
                        LogHelper.logger.debug(resultMessage);
                        break;
                    }

                    ret = verifyKeyIntegrity();
                    if (ret == ResultCode.RESULT_GOOD) {
                        byte[] keyStateBytes = new byte[128];
                        keyStateBytes[0] = DEFAULT_FLAG_ON;

                        cfaManager.setKeyInformation(CID_VALUE, KEY_SLOT_ONE, keyStateBytes);
                    }
                    break;
                }

                // Reads the card and fills the session with card number, EMV fields and encrypted
                // data. The loop retries on dip, swipe and fallback requests until success,
                // timeout, suspension or a terminal error. A token from detection replaces the
                // first wait for a card event.
                case COMMAND_MAIN_PROCESSING: {

                    boolean tokenValid = false;
                    int valueToken = 0;
                    // A token counts only while its registry timer is running, and it is removed
                    // from the session once accepted so it serves one attempt. A non-numeric token
                    // makes parseInt throw, which the outer catch turns into RESULT_ERROR.
                    if (getSessionManager().hasDataKey(SessionManager.DataKey.KEY_TOKEN)) {
                        valueToken = Integer.parseInt(getSessionManager().getDataString(SessionManager.DataKey.KEY_TOKEN));
                        tokenValid = TimerRegistry.isRunning(valueToken);
                        if (tokenValid) {
                            getSessionManager().removeData(SessionManager.DataKey.KEY_TOKEN);
                        }
                    }
                    // Without a usable token, the callbacks are registered afresh and the loop
                    // below waits for new card events.
                    if (!tokenValid) {
                        this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE);
                        ret = initCardManagers();
                        if (ret != ResultCode.RESULT_GOOD) {
                            deinitCardManagers();
                            throw new Exception("Error! initICnMSRManager() function's result got an error.");
                        }
                    }

                    LogHelper.logger.debug(String.format("* TokenValid? [%s]", tokenValid));

                    // The timeout comes from the KEY_DONGLE_TIMEOUT config value, or 50000 when
                    // that value is not numeric.
                    String numericValue = getSessionManager().getConfig(SessionManager.ConfigKey.KEY_DONGLE_TIMEOUT);
                    long valueLong = NumberUtil.isNumeric(numericValue) ? Long.parseLong(numericValue) : 50000;
                    Deadline deadline = new Deadline(valueLong);

                    boolean icEvent = false;
                    boolean msEvent = false;
                    boolean fallbackFlag = false;

                    ByteStore bufferedData = null;
                    ResultData txResult;
                    // Transaction type for startTransaction, which also picks the PEM prefix on
                    // success: 1 IC, 2 MS, 8 fallback or cash and bonus swipe.
                    int firstFuncResult = 1;

                    while (true) {
                        // Expiry is checked once per pass. A pass can still block inside the
                        // fallback removal wait, which does not check the deadline.
                        if (deadline.isExpired()) {
                            cfaManager.stopTransaction();
                            ret = ResultCode.RESULT_TIMEOUT;
                            break;
                        }
    
                        if (super.isSuspended()) {
                            cfaManager.stopTransaction();
                            ret = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }
    
                        // Without a token, each pass waits up to 1500 ms for the next event and
                        // sets the event flags from it.
                        if (!tokenValid) {
                            int innerCiCardStatus = 0;
                            LogHelper.logger.debug(String.format("--> [*] m_ciCardStatus.getValue() = %d", cardStatusQueue.getValue()));
                            innerCiCardStatus = cardStatusQueue.awaitWithTimeout(1500L);
                            LogHelper.logger.debug(String.format("--> [*] CardStatus = %d", innerCiCardStatus));
                            switch (innerCiCardStatus) {
                            case CARD_EVENT_IC_INSERTED:
                            case EVENT_PENDING_CARD:
                                firstFuncResult = 1;
                                icEvent = true;
                                break;
    
                            case CARD_EVENT_MS_SWIPED:
                                // After a fallback, a swipe uses type 8 instead of 2, so the
                                // success branch records the fallback prefix.
                                firstFuncResult = (fallbackFlag)
                                    ? PAYMENT_TYPE_FALLBACK_FLAG
                                    : 2;
                                msEvent = true;
                                break;

                            // A removal outside fallback asks the user to dip again. During
                            // fallback a removal is expected and needs no prompt.
                            case CARD_EVENT_IC_REMOVED:
                                if (!fallbackFlag)
                                {
                                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
                                }
                                break;

                            default:
                                break;
                            }
    
                            // Payment types other than credit discard IC insertions, so only a
                            // swipe moves such a payment forward.
                            if (getSessionManager().getPaymentType() != SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
                                if (icEvent) {
                                    icEvent = false;
                                    continue;
                                }
                            }
    
                            // With no event yet, the loop returns to the deadline and suspension
                            // checks.
                            if (!icEvent && !msEvent) {
                                continue;
                            }
    
                            // Once fallback is active, a reinserted IC card is ignored and a swipe
                            // is required.
                            if (icEvent) {
                                if (fallbackFlag) {
                                    icEvent = false;
                                    continue;
                                }
                            }
                        } else {
                            // With a token, its first four characters decide the path: PEM_IC
                            // marks an IC event with type 1, and anything else is treated as MS
                            // with type 2.
                            bufferedData = TimerRegistry.getData(valueToken);
                            LogHelper.debugDump("* TOKEN VALUE *", bufferedData.toByteArray());
                            if (bufferedData.subString(0, 4).equals(SessionManager.PemType.PEM_IC.toString())) {
                                icEvent = true;
                            } else {
                                msEvent = true;
                                firstFuncResult = 2;
                            }
                        }
    
                        // With Java precedence this reads as (MS event and cash) or bonus. For
                        // example, a swipe under cash, or any event under bonus, sets type 8.
                        if (msEvent && getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CASH
                                || getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_BONUS) {
                            firstFuncResult = PAYMENT_TYPE_FALLBACK_FLAG;
                        }
                        
                        if (icEvent) {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_CARD_INSERTED);
                        }
    
                        LogHelper.logger.debug(String.format("* ICEvent [%s], * MSEvent [%s]", icEvent, msEvent));
                        // A buffered MS token needs no new transaction. A result of 9000 is set on
                        // a fresh ResultData so the success branch below takes the buffered data.
                        if (msEvent && tokenValid) {
                            txResult = new ResultData();
                            txResult.setResult(RESULT_CODE_CVM_PASSED);
                        } else {
                            // Otherwise a transaction starts with the chosen type, the session
                            // total amount and tag DF55 set to 1.
                            TlvContainer indata = new TlvContainer();
                            indata.addBytes(0xDF55, new byte[] {1});
                            txResult = cfaManager.startTransaction(firstFuncResult, getSessionManager().getInteger(SessionManager.DataKey.KEY_TOTAL_AMOUNT), indata.toBytes());
                        }
                        LogHelper.logger.debug(String.format(
                                "m_ifManagerInstance.startTransaction().getResult() = %d",
                                txResult.getResult()));

                        // The buffered token is used up by this attempt.
                        tokenValid = false;

                        // Success means result 0, or 9000 with buffered data. An IC token lands
                        // here with result 0, then reads fresh encrypted data, because its result
                        // is not 9000.
                        if (txResult.getResult() == 0 || (txResult.getResult() == RESULT_CODE_CVM_PASSED && null != bufferedData)) {
                            // The PEM prefix records how the card was read. An IC read also sets
                            // card type "14".
                            switch (firstFuncResult) {
                            case 1:
                                getSessionManager().setData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_IC.getPrefix());
                                getSessionManager().setData(SessionManager.DataKey2.KEY_CARD_TYPE, "14");
                                break;

                            // Type 8 under cash or bonus is treated as a normal swipe. Under any
                            // other payment type it marks a fallback read.
                            case PAYMENT_TYPE_FALLBACK_FLAG:
                                if (getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CASH
                                        || getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_BONUS) {
                                    getSessionManager().setData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_MS.getPrefix());
                                    
                                } else {
                                    getSessionManager().setData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_FALLBACK.getPrefix());
                                }
                                break;

                            case 2:
                                getSessionManager().setData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_MS.getPrefix());
                                break;

                            default:
                                break;
                            }

                            // The buffered MS stream minus its four-byte type string becomes the
                            // result data, and the result is reset to 0 so the parsing below
                            // accepts it.
                            if (txResult.getResult() == RESULT_CODE_CVM_PASSED && null != bufferedData) {
                                txResult.setResult(0);
                                txResult.setOutData(bufferedData.tailBytes(4));
                            } else {
                                this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_ENCRYPTION);
                                // Without buffered data, the encrypted card data is read from the
                                // device after the transaction.
                                txResult = cfaManager.getEncryptedData(CID_VALUE, KID_VALUE_ZERO, INDATA_TEMPLATE);
                            }
                            if (txResult.getResult() == 0) {
                                // Maps inner TLV tags to session keys. Only mapped tags found
                                // inside a D3 or D4 container are stored, as hex strings. Other
                                // tags are only logged.
                                HashMap<Integer, SessionManager.DataKey2> encFieldMap = new HashMap<>();

                                LogHelper.debugDump("getEncryptedData() RESULT", txResult.getOutData());
                                // Parse the TLV of CAT and place the data appropriately.
                                TlvContainer encFullNode =
                                        new TlvContainer();
                                TlvContainer encNode =
                                        new TlvContainer();
                                // A result with no parsed fields skips the tag loop, but the PIN,
                                // certificate and card-number steps below still run against
                                // whatever the session already holds.
                                int encFullFieldCount = encFullNode.parse(txResult.getOutData());

                                if (encFullFieldCount > 0) {
                                    encFieldMap.put(0x5A, SessionManager.DataKey2.KEY_CARD_NO);
                                    encFieldMap.put(0x5F34, SessionManager.DataKey2.KEY_EMV_PSN);
                                    encFieldMap.put(0x9F26, SessionManager.DataKey2.KEY_EMV_ARQC);
                                    encFieldMap.put(0x9F27, SessionManager.DataKey2.KEY_EMV_CID);
                                    encFieldMap.put(0x9F10, SessionManager.DataKey2.KEY_EMV_IAD);
                                    encFieldMap.put(0x9F37, SessionManager.DataKey2.KEY_EMV_UTN);
                                    encFieldMap.put(0x9F36, SessionManager.DataKey2.KEY_EMV_ATC);
                                    encFieldMap.put(0x95, SessionManager.DataKey2.KEY_EMV_TVR);
                                    encFieldMap.put(0x9A, SessionManager.DataKey2.KEY_EMV_TSD);
                                    encFieldMap.put(0x9C, SessionManager.DataKey2.KEY_EMV_TST);
                                    encFieldMap.put(0x82, SessionManager.DataKey2.KEY_EMV_AIP);
                                    encFieldMap.put(0x9F34, SessionManager.DataKey2.KEY_EMV_CVMR);
                                    encFieldMap.put(0x9F33, SessionManager.DataKey2.KEY_EMV_TC);
                                    encFieldMap.put(0x9F35, SessionManager.DataKey2.KEY_EMV_TT);
                                    encFieldMap.put(0x9F1E, SessionManager.DataKey2.KEY_EMV_IFDSN);
                                    encFieldMap.put(0x9F53, SessionManager.DataKey2.KEY_EMV_TSCC);
                                    encFieldMap.put(0x84, SessionManager.DataKey2.KEY_EMV_DF);
                                    encFieldMap.put(0x9F09, SessionManager.DataKey2.KEY_EMV_AVN);
                                    encFieldMap.put(0x9F41, SessionManager.DataKey2.KEY_EMV_TSC);
                                    encFieldMap.put(0xDF50, SessionManager.DataKey2.KEY_CERT_INFO_DONGLE_HEX);
                                    encFieldMap.put(0xDF65, SessionManager.DataKey2.KEY_DEVICE_SERIAL_HEX);
                                    encFieldMap.put(0xA4, SessionManager.DataKey2.KEY_FALLBACK_TYPE );
                                    encFieldMap.put(0xDF60, SessionManager.DataKey2.KEY_RANDOM_CARD_NO);
                                    encFieldMap.put(0xDF61, SessionManager.DataKey2.KEY_CUP_VALID);
                                    encFieldMap.put(0xDF62, SessionManager.DataKey2.KEY_ENC_PIN_VALUE_FROM_DONGLE);

                                    for (TlvContainer.TlvEntry nextTlv : encFullNode.getEntries()) {
                                        if (null == nextTlv.value) {
                                            LogHelper.logger.debug(String.format("TAG [0x%X] Length [0]", nextTlv.tag));
                                        } else {
                                            LogHelper.logger.debug(String.format("TAG [0x%X] Length [%d]", nextTlv.tag, nextTlv.value.length));
                                        }

                                        // Top-level tag D2 holds track 2 data, stored as hex. Tags
                                        // D3 and D4 are containers whose inner TLVs are parsed and
                                        // mapped. Any other top-level tag is only logged.
                                        if (nextTlv.tag == 0xD2) {
                                            if (null != nextTlv.value) {
                                                getSessionManager().setData(SessionManager.DataKey2.KEY_TRACK2DATA, HexUtil.toHexString(nextTlv.value));
                                            }
                                        } else if (nextTlv.tag >= 0xD3 && nextTlv.tag <= 0xD4) {
                                            byte[] encEmvFieldContent = encFullNode.getValue(nextTlv.tag);
                                            if (null != encEmvFieldContent) {
                                                // encNode is reused for each container, so clearing
                                                // it stops the D3 fields from mixing with D4.
                                                encNode.clear();
                                                int encFieldCount = encNode.parse(encEmvFieldContent);
                                                if (encFieldCount > 0) {
                                                    for (TlvContainer.TlvEntry innerNextTlv : encNode.getEntries()) {
                                                        if (null == innerNextTlv.value) {
                                                            LogHelper.logger.debug(String.format("    + TAG [0x%X] Length [0]", innerNextTlv.tag));
                                                        } else {
                                                            LogHelper.logger.debug(String.format("    + TAG [0x%X] Length [%d]", innerNextTlv.tag, innerNextTlv.value.length));
                                                            if (encFieldMap.containsKey(innerNextTlv.tag)) {
                                                                getSessionManager().setData(encFieldMap.get(innerNextTlv.tag), HexUtil.toHexString(innerNextTlv.value));
                                                                LogHelper.logger.debug(String.format("        - [%X:%s]", innerNextTlv.tag, HexUtil.toHexString(innerNextTlv.value)));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // A non-empty random card number together with a non-empty
                                // CUP-valid value triggers the PIN path. The superclass collects
                                // the PIN, and any failure ends the loop with
                                // RESULT_INVALID_RECEIVED_MESSAGE.
                                if (getSessionManager().getData(SessionManager.DataKey2.KEY_RANDOM_CARD_NO).length() > 0 && getSessionManager().getData(SessionManager.DataKey2.KEY_CUP_VALID).length() > 0) {
                                    ret = super.getUserPin();
                                    if ( ret != ResultCode.RESULT_GOOD) {
                                        LogHelper.logger.debug(String.format("processCVM() Returned [%s]", ret));
                                        ret = ResultCode.RESULT_INVALID_RECEIVED_MESSAGE; 
                                        break;
                                    }

                                    // Builds manual key-entry input from two fixed hex values and
                                    // the session's encrypted PIN under DF51, then sends it with
                                    // key id 3.
                                    TlvContainer indata = new TlvContainer();
                                    indata.addHex(0x9F78, "41393433313234424643463743344642");
                                    indata.addHex(0x9F79, "30");
                                    indata.addString(0xDF51, getSessionManager().getData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE));
                                    LogHelper.debugDump("manualKeyEntry(DATA)", indata.toBytes());

                                    ResultData manualKeyEntryResult = cfaManager.manualKeyEntry(CID_VALUE, KID_VALUE_THREE, indata.toBytes());
                                    if (manualKeyEntryResult.getResult() != 0) {
                                        LogHelper.logger.debug(String.format("manualKeyEntry() Returned [%d]", manualKeyEntryResult.getResult()));
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    LogHelper.logger.debug("getEncryptedData(INDATA)");
                                    // After PIN entry, the encrypted data is read again. It must
                                    // parse, contain D4, and hold in D4 a DF62 of exactly 16
                                    // bytes. Any miss ends the loop with RESULT_ERROR.
                                    ResultData getEncryptedData = cfaManager.getEncryptedData(CID_VALUE, KID_VALUE_ZERO, INDATA_TEMPLATE);
                                    if (getEncryptedData.getResult() != 0) {
                                        LogHelper.logger.debug(String.format("getEncryptedData() Returned [%d]", getEncryptedData.getResult()));
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    encFullNode = new TlvContainer();
                                    LogHelper.debugDump("getEncryptedData(INDATA) RESULT", getEncryptedData.getOutData());
                                    if (encFullNode.parse(getEncryptedData.getOutData()) <= 0) {
                                        LogHelper.logger.debug("tlvPayment.putBySerializedBytes() ERROR!");
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    if (!encFullNode.hasTag(0xD4)) {
                                        LogHelper.logger.info("[BluebirdCFAController] getEncryptedData() hasn't 0xD4 tag.");
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    encNode = new TlvContainer(
                                            encFullNode.getValue(0xD4));
                                    if (!encNode.hasTag(0xDF62)) {
                                        LogHelper.logger.info(String.format("[BluebirdCFAController] getEncryptedData() hasn't 0xDF62 tag."));
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    if (encNode.getValue(0xDF62).length != 16) {
                                        LogHelper.logger.info(String.format("[BluebirdCFAController] getEncryptedData() 0xDF62 tag length is wrong. (0x%02X != 0x10)", encNode.getValue(0xDF62).length));
                                        ret = ResultCode.RESULT_ERROR;
                                        break;
                                    }

                                    // This replaces any DF62 value stored from the first parse
                                    // with the one returned after PIN entry.
                                    getSessionManager().setData(SessionManager.DataKey2.KEY_ENC_PIN_VALUE_FROM_DONGLE, HexUtil.toHexString(encNode.getValue(0xDF62)));
                                    LogHelper.logger.debug(String.format("TransactionInformation.KEY_ENC_PIN_VALUE_FROM_DONGLE Value [%s]", HexUtil.toHexString(encNode.getValue(0xDF62))));
                                }

                                // The certificate field arrives as hex. It is decoded to bytes and
                                // stored as a default-charset String under KEY_CERT_ID_FIRST.
                                if (getSessionManager().hasData(SessionManager.DataKey2.KEY_CERT_INFO_DONGLE_HEX)) {
                                    byte[] idByte = HexUtil.hexToBytes(getSessionManager().getData(SessionManager.DataKey2.KEY_CERT_INFO_DONGLE_HEX));
                                    getSessionManager().setData(SessionManager.DataKey2.KEY_CERT_ID_FIRST, new String(idByte));
                                    LogHelper.logger.debug(String.format("KEY_CERT_ID_FIRST [%s]", new String(idByte)));
                                }

                                // The clear card number is also kept as DataKey2.KEY_CARD_NO. A
                                // masked copy goes to the separate DataKey.KEY_CARD_NO.
                                if (getSessionManager().hasData(SessionManager.DataKey2.KEY_CARD_NO)) {
                                    String cardNo = getSessionManager().getData(SessionManager.DataKey2.KEY_CARD_NO);
                                    if (cardNo.length() > 0) {
                                        String maskCardNo = ByteArrayUtils.maskNumber(cardNo);
                                        getSessionManager().setDataValue(SessionManager.DataKey.KEY_CARD_NO, maskCardNo);
                                    }
                                }
                                encFullNode.clear();
                                encNode.clear();
                                ret = ResultCode.RESULT_GOOD;
                                break;
                            } else {
                                // Reached when getEncryptedData returns nonzero, ending the loop
                                // with RESULT_INVALID_RECEIVED_MESSAGE.
                                LogHelper.logger.debug(String.format("getEncryptedData() Returned [%d]", txResult.getResult()));
                                ret = ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
                                break;
                            }
                        } else if (txResult.getResult() == 3) {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
                            icEvent = false;
                            msEvent = false;
                            continue;
                        } else if (txResult.getResult() <= RESULT_CODE_FAILED_UNKNOWN && txResult.getResult() >= RESULT_CODE_FALLBACK_7) {
                            LogHelper.logger.debug(String.format("FALLBACK!! [%s]", String.format("%02d", -txResult.getResult())));
                            getSessionManager().setData(SessionManager.DataKey2.KEY_FALLBACK_FLAG, "FLAG_ON");

                            getSessionManager().setData(SessionManager.DataKey2.KEY_FALLBACK_OPTION, String.format("%02d", -txResult.getResult()));

                            fallbackFlag = true;
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);
                            // The device asks for the card to be pulled out. Only an IC removal
                            // event or suspension ends this wait, and the deadline is not checked
                            // here. A card already present when the callbacks were registered
                            // (EVENT_PENDING_CARD) also queues a removal event.
                            while (true) {
                                if (super.isSuspended()) {
                                  break;
                                }

                                // Any value other than CARD_EVENT_IC_REMOVED, including a swipe,
                                // is discarded while waiting here.
                                if (cardStatusQueue.awaitWithTimeout(1500L) == CARD_EVENT_IC_REMOVED) {
                                  break;
                                }
                            }

                            // Suspension during the removal wait ends the loop as cancelled
                            // instead of returning to the deadline check.
                            if (super.isSuspended()) {
                                ret = ResultCode.RESULT_SERVICE_CANCELLED;
                                break;
                            }
                            msEvent = false;
                            icEvent = false;
                            continue;
                        } else if (txResult.getResult() >= RESULT_CODE_BLOCKED_13 && txResult.getResult() <= RESULT_CODE_BLOCKED_12) {
                            LogHelper.logger.debug(String.format("BLOCKED!! [%s]", String.format("%02d", -txResult.getResult())));
                            ret = ResultCode.RESULT_THIS_CARD_IS_NOT_ABLE_TO_USE;
                            break;
                        } else if (txResult.getResult() == 2) {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_RETRY_TO_SWIPE_MS_CARD);
                            icEvent = false;
                            msEvent = false;
                            continue;
                        } else if (txResult.getResult() == RESULT_CODE_CONNECT_FAILED) {
                            ret = ResultCode.RESULT_FAILED_TO_CONNECT;
                            break;
                        } else if (txResult.getResult() == RESULT_CODE_DEVICE_NOT_FOUND) {
                            ret = ResultCode.RESULT_DEVICE_NOT_FOUND;
                            break;
                        } else if (txResult.getResult() == RESULT_CODE_NOT_SUPPORTED) {
                            ret = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
                            break;
                        } else {
                            ret =  ResultCode.RESULT_ERROR;
                            break;
                        }
                    }
    
                    if (tokenValid) {
                        TimerRegistry.cancel(valueToken);
                    }

                    LogHelper.logger.debug("**** m_ifManagerInstance.completeTransaction(CID_VALUE, KID_VALUE, INDATA); CALLED");
                    // completeTransaction runs after every exit from the loop, including timeout,
                    // cancellation and errors.
                    cfaManager.completeTransaction(CID_VALUE, KID_VALUE_ZERO, INDATA_TEMPLATE);

                    // If the payment must wait for card removal, the card was read as IC and the
                    // queue still shows an insertion, the managers stay registered.
                    // Post-processing can then see the removal event. In every other case they are
                    // released here.
                    if (getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_WAITING_FOR_CARD_REMOVAL) &&
                            getSessionManager().getData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).equals(SessionManager.PemType.PEM_IC.getPrefix()) &&
                            cardStatusQueue.getValue() == 1)
                    {
                        LogHelper.logger.debug("**** Skipping deinitICnMSRManager() function to check removing IC-CARD.");
                    } else {
                        deinitCardManagers();
                    }

                    // A suspension seen after the loop throws, so the outer catch returns
                    // RESULT_SERVICE_CANCELLED.
                    if (super.isSuspended()) {
                        cfaManager.stopTransaction();
                        ret = ResultCode.RESULT_SERVICE_CANCELLED;
                        throw new Exception("Service is cancelled.");
                    }

                    break;
                }

                // When removal must be awaited for an IC payment and the queue still shows an
                // insertion, the user is told to remove the card. The loop then waits in 1500 ms
                // steps, with no deadline, until a removal event or suspension. The managers are
                // released afterwards, and RESULT_GOOD is reported once the wait ends.
                case COMMAND_DELIVER_2ND_GEN_AC:
                case COMMAND_POST_PROCESSING: {
                    if (getSessionManager().hasAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_WAITING_FOR_CARD_REMOVAL) &&
                        getSessionManager().getData(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).equals(SessionManager.PemType.PEM_IC.getPrefix())) {
                        if (cardStatusQueue.getValue() == CARD_EVENT_IC_INSERTED) {
                            this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_TO_REMOVE_CARD);
                            int cardEvent = 0;
                            while (!super.isSuspended()) {
                                cardEvent = cardStatusQueue.awaitWithTimeout(1500L);
                                LogHelper.logger.debug(String.format("** m_ciCardStatus.joinValue() Result = %d", cardEvent));
                                if (cardEvent == CARD_EVENT_IC_REMOVED) {
                                    break;
                                }
                            }
                        }
                    }
                    deinitCardManagers();
                    ret = ResultCode.RESULT_GOOD;
                    break;
                }

                // Reinitialises the CFA manager and reads key information with id zero. It stores
                // the model as the secure CAT id and the raw bytes for the host. A nonzero result
                // leaves RESULT_ERROR.
                case COMMAND_CHECKING_KEY: {
                    cfaManager.init(CID_VALUE, KID_VALUE_ZERO);
                    ResultData keyInformation = cfaManager.getKeyInformation(CID_VALUE, KID_VALUE_ZERO);
                    if (keyInformation.getResult() != 0) {
                        LogHelper.logger.debug(String.format("keyDownload() Returned [%d] - [Unknown value]", keyInformation.getResult()));
                        break;
                    }
                    getSessionManager().setData(SessionManager.DataKey2.KEY_SECURE_DATA_CAT_ID, this.getInfo().getModel());
                    LogHelper.debugDump("[CFA_SUCCESS] Result - getOutData()", keyInformation.getOutData());
                    getSessionManager().setBinaryData(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_DONGLE, keyInformation.getOutData());
                    ret = ResultCode.RESULT_GOOD;
                    break;
                }

                // The device-name result receives the fixed serial string from deviceInfo, and the
                // serial-number result receives the model that the preamble read from key slot
                // two.
                case COMMAND_GETTING_DEVICE_INFO: {
                    this.getSessionManager().setValue(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_NAME, this.getInfo().getSerial());
                    this.getSessionManager().setValue(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_INFO, this.getInfo().getSdkName());
                    this.getSessionManager().setValue(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_VER, this.getInfo().getSdkVersion());
                    this.getSessionManager().setValue(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO, this.getInfo().getModel());
                    ret = ResultCode.RESULT_GOOD;
                    break;
                }

                // A missing key-switch value defaults to "test", which selects slot zero; any
                // other value selects slot one. A nonzero injectPublicKey result throws with
                // RESULT_FAILED_TO_CHECK_KEY.
                case COMMAND_FIRST_KEY_INJECT: {
                    String keySwitchValue = getSessionManager().getDataOrDefault(SessionManager.DataKey.KEY_KEY_SWITCHING, TEST_KEY_SWITCH_VALUE);
                    int keySwitchingValue;
                    if (keySwitchValue.equals(TEST_KEY_SWITCH_VALUE)) {
                        keySwitchingValue = KEY_SLOT_ZERO;
                    } else {
                        keySwitchingValue = KEY_SLOT_ONE;
                    }
                    int injectPublicKeyResult = cfaManager.injectPublicKey(CID_VALUE,
                            keySwitchingValue, INDATA_TEMPLATE);
                    LogHelper.logger.debug(String.format("* InjectPublicKey(CID = %d, KID = %d) = %d",
                                                 CID_VALUE, keySwitchingValue,
                                                 injectPublicKeyResult));

                    if (injectPublicKeyResult != 0) {
                        ret =  ResultCode.RESULT_FAILED_TO_CHECK_KEY;
                        throw new Exception("Failed to obtain the product serial number from internal device.");
                    }
                    ret = ResultCode.RESULT_GOOD;
                    break;
                }

                case COMMAND_CHECKING_INTEGRITY:
                    ret = verifyKeyIntegrity();
                    break;

                // Waits in 1500 ms steps, with no deadline, until an IC insertion or a card
                // already present is reported, or until suspension. Swipes are only logged. A
                // found card sets the flag to "01" and keeps RESULT_GOOD from initCardManagers.
                // The managers are released in either case.
                case COMMAND_CHECK_CARD_INSERTED: {
                    ret = initCardManagers();

                    if (ret != ResultCode.RESULT_GOOD) {
                        deinitCardManagers();
                        throw new Exception("Error! initICnMSRManager() function's result got an error.");
                    }

                    this.getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE);

                    boolean cardInserted = false;
                    while (!cardInserted) {
                        if (super.isSuspended()) {
                            cfaManager.stopTransaction();
                            ret = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }

                        switch(cardStatusQueue.awaitWithTimeout(1500L)) {
                            case CARD_EVENT_IC_INSERTED:
                            case EVENT_PENDING_CARD:
                                getSessionManager().setDataValue(SessionManager.DataKey.KEY_CHECK_CARD_INSERTED_FLAG, "01");
                                cardInserted = true;
                                break;

                            case CARD_EVENT_MS_SWIPED:
                                LogHelper.logger.debug("[DETECTION] MS is swiped!!");
                                break;

                            default:
                                break;
                        }
                    }
                    deinitCardManagers();
                    break;
                }

                // Commands not handled above return RESULT_THIS_COMMAND_DOES_NOT_SUPPORT without
                // touching the device.
                default:
                    ret = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
                    break;
            }
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(String.format("[BluebirdCFAController] executeCommand() RESULT = %s", ret.toString()));       
        return ret;
    }

    /**
     * Key information for id zero has to read back successfully before checkIntegrity runs. A
     * nonzero result from either call gives RESULT_ERROR. Exceptions from the manager propagate to
     * executeCommand2's catch.
     */
    private ResultCode verifyKeyIntegrity() throws Exception {
        ResultData resultStruct = null;
        ResultCode ret = ResultCode.RESULT_ERROR;

        resultStruct = cfaManager.getKeyInformation(CID_VALUE, KID_VALUE_ZERO);
        if (resultStruct.getResult() == 0) {
            int result = cfaManager.checkIntegrity(CID_VALUE, KID_VALUE_ZERO);
            if (result == 0) {
                ret = ResultCode.RESULT_GOOD;
            } else {
                String resultMessage = String.format("checkIntegrity() Returned [%d] - [Unknown value]", result);
                LogHelper.logger.debug(resultMessage);
                ret = ResultCode.RESULT_ERROR;
            }
        } else {
            String resultMessage = String.format("getKeyInformation() Returned [%d] - [Unknown value]", resultStruct.getResult());
            LogHelper.logger.debug(resultMessage);
            ret = ResultCode.RESULT_ERROR;
        }

        return ret;
    }

    /**
     * Releases the stripe manager first and then the smart-card manager, both with the token used
     * at registration. The flag is cleared even when a release throws, so later calls do not try
     * to release again.
     */
    private void deinitCardManagers() {
        LogHelper.logger.debug("* deinitICnMSRManager()");
        try {
            if (m_initManagerFlag) {
                m_msrManagerInstance.deinitialize(m_authTokenInstance);
                m_scmManagerInstance.deInitialize(m_authTokenInstance);
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        m_initManagerFlag = false;
    }

    /**
     * Set once the callbacks are registered but before the key-slot check. A failed key check
     * therefore still leaves the managers marked registered, which is why callers call
     * deinitCardManagers on failure.
     */
    private static boolean m_initManagerFlag = false;
    /**
     * Registers fresh IC and MS callbacks and confirms that a key exchange has been done. ret
     * starts as RESULT_FAILED_TO_CONNECT, so a missing manager or a failed registration returns
     * that code. Key-slot problems return RESULT_NEED_TO_EXCHANGE_KEY, and only a slot-one first
     * byte equal to DEFAULT_FLAG_ON gives RESULT_GOOD.
     */
    private ResultCode initCardManagers() {
        int callbackResult = -1;
        ResultCode ret = ResultCode.RESULT_FAILED_TO_CONNECT;

        try {
            // Any earlier registration is released first, so at most one pair of callbacks stays
            // registered.
            if (m_initManagerFlag) {
                deinitCardManagers();
            }
            // Clearing the queue keeps an event from a previous session from being read as a new
            // card.
            cardStatusQueue.setValue(0);

            LogHelper.logger.debug("* initICnMSRManager()");
            m_authTokenInstance = new AuthToken("Smartro V-CAT");
            cfaManager.init(CID_VALUE, KID_VALUE_ZERO);

            if (m_msrManagerInstance == null) {
                throw new Exception("Failed to take the MSR-Manager instance.");
            }
            // The swiped bytes are only logged. The callback just signals a swipe, and the card
            // data is later fetched through getEncryptedData.
            callbackResult = m_msrManagerInstance.initialize(m_authTokenInstance, new IMagneticStripeReaderCallback.Stub() {
                                                             @Override
                                                             public int fnMsrCallback(byte[] data) {
                                                                 LogHelper.debugDump("** CALLBACK - fnMsrCallback", data);
                                                                 cardStatusQueue.setValue(CARD_EVENT_MS_SWIPED);
                                                                 return 0;
                                                             }
                                                             });
            if(callbackResult != 0) {
                throw new Exception("Failed to initialize MagneticStripeReaderManager-Manager.");
            }

            if(m_scmManagerInstance == null) {
                throw new Exception("Failed to take the SmartCard-Manager instance.");
            }

            // The smart-card manager is initialised with null arguments. Callback registration
            // happens in setEvent, whose return value is checked below.
            m_scmManagerInstance.initialize(m_authTokenInstance, null, null);
            callbackResult =  m_scmManagerInstance.setEvent(new ISmartCardCallBack.Stub() {
                                                          @Override
                                                          public int fnIcCallback(int status) {
                                                              LogHelper.logger.debug(String.format("** fnIcCallback [%d] **", status));
                                                              switch (status) {
                                                              // Removal is queued only if an insertion, or a card
                                                              // present at registration, was seen
                                                              // since the last removal. A status value other than
                                                              // insert or remove is logged and dropped.
                                                              case IC_EVENT_INSERTED:
                                                                  cardStatusQueue.setValue(CARD_EVENT_IC_INSERTED);
                                                                  icEventSeen = true;
                                                                  break;
      
                                                              case IC_EVENT_REMOVED:
                                                                  if (icEventSeen) {
                                                                      cardStatusQueue.setValue(CARD_EVENT_IC_REMOVED);
                                                                  }
                                                                  icEventSeen = false;
                                                                  break;
                                                              }
                                                              return 0;
                                                          }
                                                          @Override
                                                          public int smartCardCallBack() {
                                                              return 0;
                                                          }
                                                        });
            // The flag is set before setEvent's result is checked, so even a failed registration
            // is released by the next deinitCardManagers.
            m_initManagerFlag = true;

            // 255 means a card is already present when the event is registered.
            if (callbackResult != 0 && callbackResult != 255) {
                throw new Exception("Failed to initialize SmartCardManager-Manager.");
            }
            // With a card already present, EVENT_PENDING_CARD is queued and treated like an
            // insertion by the loops. icEventSeen is set so that pulling this card out still
            // queues a removal.
            if (callbackResult == 255) {
                icEventSeen = true;
                cardStatusQueue.setValue(EVENT_PENDING_CARD);
            }

            LogHelper.logger.debug("* getKeyInformation()");
            // Key slot one holds the key-state block written after a successful key exchange. A
            // nonzero result, null data or a first byte other than DEFAULT_FLAG_ON all mean the
            // exchange has not been done.
            ResultData resultValue = cfaManager.getKeyInformation(CID_VALUE, KEY_SLOT_ONE);
            if (resultValue.getResult() != 0) {
                ret = ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
                throw new Exception("This device needs to exchange key first. (01)");
            }

            if (resultValue.getOutData() == null) {
                ret = ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
                throw new Exception("This device needs to exchange key first. (02)");
            } else {
                if (resultValue.getOutData()[0] != DEFAULT_FLAG_ON) {
                    ret = ResultCode.RESULT_NEED_TO_EXCHANGE_KEY;
                    throw new Exception("This device needs to exchange key first. (03)");
                } else {
                    ret = ResultCode.RESULT_GOOD;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return ret;
    }

    /**
     * A single static description shared by all instances: the maker string, two model names and
     * the attributes this driver supports, including pre-detection and public-key key type. The
     * model is replaced at run time with the serial read from the device.
     */
    private static final DeviceDriver.DeviceInfo deviceInfo = new DeviceDriver.DeviceInfo(
            "Bluebird",
            new String[] {
                "SP500", "SP500K"
            },
            new SessionManager.DriverAttribute[]{
                    SessionManager.DriverAttribute.DRV_ATTR_IC_READING,
                    SessionManager.DriverAttribute.DRV_ATTR_MS_SWIPING,
                    SessionManager.DriverAttribute.DRV_ATTR_SPEAKER,
                    SessionManager.DriverAttribute.DRV_ATTR_SUPPORTING_PRE_DETECTION,
                    SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY
            })
            .setSerial("SMT-A470")
            .setSdkInfo("####SMT-A470", "1001")
            .setRevision("BC");

}
