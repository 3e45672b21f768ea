/*
 * Runs card-reader dongle work over Bluetooth through the h5 library. Each executeCommand2 call
 * picks a chain of private steps: connect, status query, init, card read and key exchange. Each
 * step makes one bbDevice request and then blocks on the shared resultQueue until a listener
 * callback below posts a ResultCode, sometimes with a tag such as a CardResult or a Hashtable. The
 * callbacks turn device events into result codes, session statuses or interrupt types, and many of
 * them only log. Because every step waits on the same ValueWaiter, each step takes the next posted
 * value as the answer to its own request. COMMAND_VERIFYING_KEY and COMMAND_EXCHANGING_KEY use the
 * bbDevice that an earlier COMMAND_CHECKING_KEY left open, and COMMAND_POST_PROCESSING closes what
 * COMMAND_MAIN_PROCESSING leaves open.
 */
package service.vcat.smartro.com.device.external.BBPOS;

import android.bluetooth.BluetoothDevice;

import com.bbpos.bbdevice.f5;
import com.bbpos.bbdevice.g5;
import com.bbpos.bbdevice.h5;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CommunicationController.ValueWaiter;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.PermissionChecker;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.FunctionKey;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.device.BluetoothPairingDevice;
import service.vcat.smartro.com.utility.BleUtil;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.DesCipher;
import service.vcat.smartro.com.utility.HexUtil;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * Implements h5.a_2 so this object receives the library's events; connectDevice passes this as the
 * listener when it creates bbDevice, and each handler either logs or posts to resultQueue.
 */
public class BBPOSDeviceController extends BluetoothPairingDevice implements h5.a_2 {
    /**
     * Wait per connect attempt; with MAX_CONNECT_ATTEMPTS of 10 a device that never answers costs
     * about 10 x 5000 ms = 50 s before connectDevice gives up.
     */
    private final static long RESPONSE_TIMEOUT_MS = 5000L;
    /**
     * Compared against an int counter in connectDevice, so at most 10 calls to Oa are made per
     * connect.
     */
    private final static long MAX_CONNECT_ATTEMPTS = 10L;

    /**
     * Reported to the session by s() and joined with DEVICE_AUTH_VERSION to form KEY_CERT_ID_FIRST
     * in processCardData.
     */
    private final static String DEVICE_AUTH_INFO = "####SMT-M241";
    private final static String DEVICE_AUTH_VERSION= "0101";

    /**
     * Stays null until connectDevice creates it on the main thread; disconnectDevice sets it back
     * to null, so the next connect builds a fresh instance through h5.Yc.
     */
    private h5 bbDevice = null;
    /**
     * Set only after a connect attempt succeeds, so a1 reports a Bluetooth drop only for an
     * established link and only once until the next connect.
     */
    private boolean connected = false;
    /**
     * Single mailbox shared by every step and callback: a step sends a request, then waits here,
     * and the callback thread posts the ResultCode and optional tag that ends the wait.
     */
    private final ValueWaiter<ResultCode> resultQueue = new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);

    /**
     * Returns RESULT_GOOD only after a Bluetooth connect succeeds. A non-Bluetooth route or a
     * device that findDevice cannot locate leaves RESULT_ERROR without throwing. A failed
     * permission check returns RESULT_NEED_TO_GRANT_PERMISSION, and a cancel returns
     * RESULT_SERVICE_CANCELLED.
     */
    private ResultCode connectDevice() {
        ResultCode result = ResultCode.RESULT_ERROR;
        CommChannel commSource = getSessionManager().getCommChannel();

        try {
            if (commSource.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH) {
                // The prefix is upper-cased before the regex test, so the SMT_M241 pattern is
                // matched against the upper-case form only.
                String strHeader = commSource.getComportPrefix().toUpperCase();
                if (strHeader.matches(SessionManager.DongleModel.SMT_M241.getMatchRegex())) {
                    if (PermissionChecker.hasBluetoothPermissions(this.getSessionManager().getContext())) {
                        // A null device skips all steps below without an exception, so the method
                        // returns RESULT_ERROR and bbDevice is left as it was.
                        BluetoothDevice btDevice = BleUtil.findDevice(commSource);
                        if (btDevice != null) {
                            // The library instance is created or reset on the main thread, and the
                            // runnable posts RESULT_GOOD to resultQueue so this thread knows the
                            // work finished.
                            this.getSessionManager().runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bbDevice == null) {
                                        // Passing this registers the controller as the listener
                                        // that every callback in this class depends on.
                                        bbDevice = h5.Yc(getSessionManager().getContext(), BBPOSDeviceController.this);
                                    } else {
                                        // A kept instance gets Ta() here instead of being rebuilt,
                                        // the same first call disconnectDevice makes before it
                                        // drops an instance.
                                        bbDevice.Ta();
                                    }

                                    resultQueue.setValue(ResultCode.RESULT_GOOD);
                                }
                            });

                            // If the main thread does not run the runnable within 1500 ms, result
                            // is not RESULT_GOOD and the method fails with "Failed to get
                            // Instance()".
                            result = resultQueue.awaitWithTimeout(1500L);
                            if (result == ResultCode.RESULT_GOOD) {
                                getSessionManager().setStatus(SessionManager.StatusCode.STATUS_OPENING_DONGLE_COMM);

                                // Each attempt calls Oa and waits up to 5 s. X0 posting
                                // RESULT_GOOD ends the loop with success, and suspendController's
                                // RESULT_SERVICE_CANCELLED ends it early. Any other value, such as
                                // a timeout or r1's RESULT_FAILED_TO_CONNECT, starts another
                                // attempt.
                                for (int attemptCount = 0; attemptCount < MAX_CONNECT_ATTEMPTS; attemptCount++) {
                                    this.bbDevice.Oa(btDevice);   // 위 선언부분에서 인스턴스 생성 후 디바이스 연결
                                    result = resultQueue.awaitWithTimeout(RESPONSE_TIMEOUT_MS);
                                    LogHelper.logger.debug(String.format("STATUS_DEVICE [%s]", result.toString()));

                                    if (result == ResultCode.RESULT_GOOD) {
                                        LogHelper.logger.debug("Connection completed.");
                                        // Arms a1 so that a later Bluetooth disconnect wakes any
                                        // waiting step with RESULT_DISCONNECTED_BY_DEVICE.
                                        connected = true;
                                        break;
                                    } else if (result == ResultCode.RESULT_SERVICE_CANCELLED) {
                                        LogHelper.logger.info(String.format("Error occurs! [" + result.toString() + "] at [STEP_CONNECT_STATUS]"));
                                        // After this break result is still
                                        // RESULT_SERVICE_CANCELLED, so the check below throws; the
                                        // catch calls disconnectDevice again, which does nothing
                                        // once bbDevice is null, and the cancel code is returned.
                                        disconnectDevice();
                                        break;
                                    } else {
                                        continue;
                                    }
                                }

                                // Reached after the loop ends without success, for example after
                                // ten 5 s timeouts, and turns that into an exception so the catch
                                // tears the device down.
                                if (result != ResultCode.RESULT_GOOD) {
                                    throw new Exception("Error! Failed to connect to device.");
                                } else {
                                    // OK!
                                }

                            } else {
                                throw new Exception("Error! Failed to get Instance()");
                            }
                        }
                    } else {
                        // result is set before throwing so the caller receives
                        // RESULT_NEED_TO_GRANT_PERMISSION rather than a generic error.
                        result = ResultCode.RESULT_NEED_TO_GRANT_PERMISSION;
                        throw new Exception("Error occurs! [" + result.toString() + "]");
                    }
                } else {
                    // The dongle prefix did not match, so result keeps its initial RESULT_ERROR.
                    throw new Exception("Error occurs! there's not able to find a matched dongle.");
                }
            }

        } catch (Exception ex) {
            // Every failure path releases the library instance; the returned code is whatever
            // result held when the exception was raised.
            disconnectDevice();
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Sends a fixed string through Vc without waiting for any callback, so RESULT_GOOD means only
     * that Vc did not throw; processCardData sends the same string with a different final pair.
     */
    private ResultCode initDevice() {
        ResultCode result = ResultCode.RESULT_ERROR;

        // Init device
        try {
            this.bbDevice.Vc("DF84" + "02" + "01" + "00");
            result = ResultCode.RESULT_GOOD;
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Calls lb and waits up to 50 s for the next posted value. In this class s() is the handler
     * that posts RESULT_GOOD, and only after it has stored both modelName and serialNumber.
     */
    private ResultCode queryDeviceStatus() {
        ResultCode result = ResultCode.RESULT_ERROR;
        // Query StatusCode device
        try {
            this.bbDevice.lb();  // 카드 리더 status 확인
            // The 50000 ms wait covers a slow device answer; a timeout or any non-good value is
            // thrown, logged and returned to the caller.
            result = resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
            } else {
                // waiting 상태 등으로 타임아웃 발생
                throw new Exception("STATUS_DEVICE [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Sends data "02" through Lb and waits for h(), which posts RESULT_GOOD with the returned
     * table as tag. The hex "data" entry of that table is stored as bytes in
     * KEY_SECURE_DATA_FROM_DONGLE. A null tag still returns RESULT_GOOD with nothing stored, and a
     * missing "data" key returns RESULT_ERROR_INTEGRITY.
     */
    private ResultCode exchangeSecureData() {
        ResultCode result = ResultCode.RESULT_ERROR;
        try {
            Hashtable<String, String> params = new Hashtable<>();
            String cmd = "02";
            params.put("data", cmd);

            this.bbDevice.Lb(params);
            result = this.resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
                // success
                Hashtable<String, String> paramsFromReceiver = (Hashtable<String, String>) this.resultQueue.getTag();   // 디바이스로부터 반환 받은 정보를 Hashtable paramsFromReceiver 에 저장
                if (paramsFromReceiver != null) {
                    // The serial number was stored by s() during the queryDeviceStatus call
                    // earlier in the same COMMAND_CHECKING_KEY run, and is copied here as the CAT
                    // id.
                    String strCatId = getSessionManager().getDeviceInfo(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO.toString());  // 디바이스 정보 확인.
                    getSessionManager().putString(SessionManager.DataKey2.KEY_SECURE_DATA_CAT_ID, strCatId);

                    if (paramsFromReceiver.containsKey("data")) {
                        String exchangedData = paramsFromReceiver.get("data");
                        // The device returns the secure data as a hex string, which is converted
                        // to raw bytes before being stored for the host.
                        byte[] binSecureDataFromDongle = HexUtil.hexToBytes(exchangedData);
                        LogHelper.debugDump("* Secure Data *", binSecureDataFromDongle);

                        getSessionManager().putBytes(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_DONGLE, binSecureDataFromDongle);
                    } else {
                        // Set before throwing so the caller gets RESULT_ERROR_INTEGRITY instead of
                        // the RESULT_GOOD already held.
                        result = ResultCode.RESULT_ERROR_INTEGRITY;
                        throw new Exception("There's not containing the SECURE-DATA in HashTable from device.");
                    }
                }

            } else {
                // waiting 상태 등으로 타임아웃 발생
                throw new Exception("keyExchange() Result [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;

    }

    /**
     * Maps the integrity-check outcome onto the shared queue: true gives RESULT_GOOD, false gives
     * RESULT_ERROR_INTEGRITY.
     */
    @Override
    public void z(boolean success) {
        LogHelper.logger.debug("* onReturnIntegrityCheckResult()");
        if (success) {
            this.resultQueue.setValue(ResultCode.RESULT_GOOD);
        } else {
            this.resultQueue.setValue(ResultCode.RESULT_ERROR_INTEGRITY);
        }
    }

    /**
     * On success the table is posted as the tag that exchangeSecureData and
     * exchangeDeviceSecureData cast and read; on failure only RESULT_ERROR is posted with no
     * table.
     */
    @Override
    public void h(boolean success, Hashtable<String, String> result) {
        LogHelper.logger.debug(String.format("* onReturnKeyExchangeResult(%s, %s)", success, result.toString()));
        if (success) {
            this.resultQueue.setValueWithTag(ResultCode.RESULT_GOOD, result);
        } else {
            this.resultQueue.setValue(ResultCode.RESULT_ERROR);
        }
    }

    /**
     * Wraps the table that f5.Qa returns for the string in a CardResult marked PEM_IC;
     * processCardData later reads it as the tag, so this is how an IC card read ends
     * startEmvTransaction's wait.
     */
    @Override
    public void q(String value) {
        LogHelper.logger.debug(String.format("* onRequestOnlineProcess(%s)", value));
        this.resultQueue.setValueWithTag(ResultCode.RESULT_GOOD, new CardResult(SessionManager.PemType.PEM_IC, f5.Qa(value)));
    }

    @Override
    public void t() {
        LogHelper.logger.debug("* onRequestSetAmount()");
    }

    @Override
    public void g0(Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnAmount()");
    }

    /**
     * Answers the confirmation request with true while the controller is running and false once it
     * has been suspended.
     */
    @Override
    public void l() {
        LogHelper.logger.debug("* onRequestFinalConfirm()");
        this.bbDevice.fc(!isSuspended());
    }

    /**
     * This value ends startEmvTransaction's wait; because it is neither good nor an interrupt,
     * startEmvTransaction returns it, and executeCommand2 then runs the PIN entry path.
     */
    @Override
    public void w1(f5.h0_2 pinEntryType) {
        LogHelper.logger.debug(String.format("* onRequestPinEntry(%s)", pinEntryType.toString()));
        resultQueue.setValue(ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN);   // 사용자가 OnlinePin 을 요구할때 쓰는 flag
    }

    @Override
    public void i(boolean success, String cardNumber) {
        LogHelper.logger.debug("* onReturnEmvCardNumber()");
    }

    @Override
    public void R(boolean success, f5.o_2 status) {
    }

    // 출력 메시지를 받을 시 이 부분 콜백 호출
    @Override
    public void p1(f5.t_2 textType, String inputString) {
        LogHelper.logger.debug(String.format("* onRequestDisplayText(%s)", textType.toString()));
        try {
            switch (textType) {
                case INSERT_SWIPE_OR_TRY_ANOTHER_CARD :
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);
                    // Blocks the thread that delivered the callback for 1500 ms after the fallback
                    // status is set, before the handler returns.
                    Thread.sleep(1500L);
                    break;
                case PROCESSING:
                    getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_ICCARD);
                    break;
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    /**
     * Turns the transaction outcome into a queue value. Outcomes that need a retry set an
     * interrupt type first and then post RESULT_OCCUR_FACTITIOUS_INTERRUPT, so the waiting code
     * reads the right type. Outcomes not listed post nothing and leave the wait running.
     */
    @Override
    public void e1(f5.o0_2 transactionResultMessage) {
        LogHelper.logger.debug(String.format("* onReturnTransactionResult() [%s]", transactionResultMessage.toString()));

        switch(transactionResultMessage) {
            case NOT_ICC:
            case CAPK_FAIL:
            case APPLICATION_BLOCKED:
            case SELECT_APP_FAIL:
            case NO_EMV_APPS:
                // Fallback 호출
                getSessionManager().setInterruptType(SessionManager.InterruptType.INTERRUPT_NEEDS_TO_FALLBACK_TRANSACTION);
                resultQueue.setValue(ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT);
                break;

            case CARD_BLOCKED:
            case CARD_NOT_SUPPORTED:
                resultQueue.setValue(ResultCode.RESULT_THIS_CARD_IS_NOT_ABLE_TO_USE);
                break;

            case TIMEOUT:
            case CANCELED_OR_TIMEOUT:
                resultQueue.setValue(ResultCode.RESULT_TIMEOUT);
                break;

            case MISSING_MANDATORY_DATA:
            case INVALID_ICC_DATA:
                resultQueue.setValue(ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE);
                break;

            case TERMINATED:
            case CONDITION_NOT_SATISFIED:
            case CARD_SCHEME_NOT_MATCHED:
            case DEVICE_ERROR:
                resultQueue.setValue(ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE);
                break;

            case ICC_CARD_REMOVED:
                // The card-removal type also goes through the default branch of
                // startEmvTransaction, or through the re-loop in executeCommand2 if it arrives
                // during processCardData.
                getSessionManager().setInterruptType(SessionManager.InterruptType.INTERRUPT_CARD_EJECTED_FROM_DEVICE);
                resultQueue.setValue(ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the transaction parameters once, then repeats zc while the answer is an interrupt. It
     * returns RESULT_GOOD when a card result arrives. Any other value is returned unchanged, for
     * example RESULT_NEED_TO_INPUT_ONLINE_PIN from w1 or RESULT_TIMEOUT.
     */
    private ResultCode startEmvTransaction() {
        ResultCode result = ResultCode.RESULT_ERROR;
        Hashtable<String, Object> params = new Hashtable<>();

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMdd");
            // terminalTime is 12 characters: yyMMdd of today, then
            // HHmmss of now.
            params.put("terminalTime", simpleDateFormat.format(calendar.getTime()) + DateUtil.formatNow("HHmmss"));
            // The session total is sent as a plain decimal string, so a total of 15000 becomes
            // "15000".
            long totalAmount = getSessionManager().getLongValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT);

            params.put("amount", String.valueOf(totalAmount));
            params.put("cashbackAmount", "0");
            params.put("currencyCode", "410");
            params.put("transactionType", f5.p0_2.PAYMENT);
            // The timeout entries are sent as decimal strings; onlineProcessTimeout is built from
            // the int 50, giving "50".
            params.put("checkCardTimeout", "60");
            params.put("setAmountTimeout", "60");
            params.put("selectApplicationTimeout", "60");
            params.put("pinEntryTimeout", "60");
            params.put("onlineProcessTimeout", String.valueOf(50));
            params.put("finalConfirmTimeout", "10");

            params.put("checkCardMode", f5.h_2.SWIPE_OR_INSERT);
            params.put("emvOption", f5.u_2.START_WITH_FORCE_ONLINE);
            params.put("encPinKey", "YOUR_ENC_PIN_KEY");

            // 0 ends the loop and 1 repeats the zc call; the loop has no attempt cap, so it runs
            // as long as interrupts keep arriving.
            int startEmvTransactionUntil;
            // Makes sure the busy interrupt is acknowledged only once per call; later busy results
            // retry at once without sleeping.
            int busyAcknowledged = 0;
            do {
                this.bbDevice.zc(params);   // 이부분이 카드 구동부분
                // Waits up to 50 s. RESULT_GOOD arrives from q, W or k1 together with the
                // CardResult tag that processCardData needs.
                result = resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000L);
                if (result == ResultCode.RESULT_GOOD) {
                    // OK!
                    startEmvTransactionUntil = 0;
                } else {
                    if (result == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT) {
                        SessionManager.InterruptType interruptType = getSessionManager().getInterruptType();
                        switch (interruptType) {
                            // After a power loss the interrupt is acknowledged and the loop pauses
                            // 5 s before it asks the device to start again.
                            case INTERRUPT_DEVICE_POWER_WAS_GONE_OUT:
                                getSessionManager().acknowledgeInterrupt(interruptType);
                                resultQueue.sleep(5000L);    // 5초 대기
                                break;

                            case INTERRUPT_DONGLE_DEVICE_IS_BUSY:
                                // busy 는 처음 한 번만 알림
                                if (busyAcknowledged == 0) {
                                    getSessionManager().acknowledgeInterrupt(interruptType);
                                    busyAcknowledged = 1;
                                }
                                break;

                            // Every other interrupt type, including the fallback and card-removal
                            // ones from e1, is acknowledged and followed by a 2 s pause before the
                            // retry.
                            default:
                                getSessionManager().acknowledgeInterrupt(interruptType);
                                resultQueue.sleep(2000L);    // 2초 대기
                                break;
                        }
                        startEmvTransactionUntil = 1;   // try again
                    } else {
                        // 알 수 없는 원인, 에러로 넌지시
                        throw new Exception("BBPosController.startEmv() Result [" + result.toString() + "]");
                    }
                }

            } while (startEmvTransactionUntil != 0);


        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Calls Gc and waits up to 50 s. k1 posts RESULT_GOOD with a CardResult on a good swipe, while
     * a bad swipe only changes the status and posts nothing, so the wait keeps going until a later
     * result or the timeout.
     */
    private ResultCode startSwipe() {
        ResultCode result = ResultCode.RESULT_ERROR;

// Start swipe card
        try {
            this.bbDevice.Gc();
            result = resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
//success
            } else {
//timeout
                throw new Exception("startSwipe() Result [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Reversal data in text form is only logged.
     */
    @Override
    public void x(String data){
        LogHelper.logger.debug("* onReturnReversalData() : " + data);
    }

    /**
     * Reversal data in byte form is only dumped to the log.
     */
    @Override
    public void l0(byte[] data) {
        LogHelper.debugDump("* onReturnReversalData()", data);
    }

    @Override
    public void f1(f5.j0_2 printResult) {
        LogHelper.logger.debug("* onReturnPrintResult()");
    }

    @Override
    public void u(Hashtable<String, Object> result) {
        LogHelper.logger.debug("* onReturnReadAIDResult()");
    }

    /**
     * Called by executeCommand2 only when the stored entry-mode code is the IC one; any exception
     * from hc is logged, not passed on.
     */
    private void sendOnlineResult() {
        try {
            this.bbDevice.hc(null);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    /**
     * Logs every entry, then copies modelName and serialNumber into device info in that order. If
     * either key is missing it posts RESULT_ERROR_INTEGRITY and returns, so battery level and auth
     * info are skipped. For example, a table with only modelName stores the name and then fails.
     */
    @Override
    public void s(Hashtable<String, String> info){
        LogHelper.logger.debug("* onReturnDeviceInfo()");
        String strInfoKey, strProductValue;
        String keys[] = {"modelName", "serialNumber"};

        FunctionKey[] productKeys = new FunctionKey[] {
                FunctionKey.FUNCTION_RESULT_DEVICE_NAME,
                FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO
        };

        for (String clnKey : info.keySet()) {
            LogHelper.logger.debug(String.format("  - [%s:%s]", clnKey, info.get(clnKey)));
        }

        // keys and productKeys are parallel arrays: index 0 pairs modelName with DEVICE_NAME and
        // index 1 pairs serialNumber with DEVICE_SERIAL_NO.
        for (int index = 0; index < keys.length; index++) {
            strInfoKey = keys[index];
            if (info.containsKey(strInfoKey)) {
                strProductValue = info.get(strInfoKey);

                LogHelper.logger.debug(String.format("    - %s:%s", strInfoKey, strProductValue));
                getSessionManager().setDeviceInfo(productKeys[index], strProductValue);
            } else {
                this.resultQueue.setValue(ResultCode.RESULT_ERROR_INTEGRITY);
                return;
            }
        }
        // The VAN request carries the reader's serial after the card, read from here as hex of its bytes.
        getSessionManager().putString(SessionManager.DataKey2.KEY_DEVICE_SERIAL_HEX, HexUtil.toHexString(info.get("serialNumber").getBytes()));

        // Battery level is optional. When NumberUtil.isNumeric accepts it, the parse and reformat
        // drop leading zeros, so "085" is stored as "85".
        if (info.containsKey("batteryPercentage")) {
            String batteryLevel = info.get("batteryPercentage");
            if (NumberUtil.isNumeric(batteryLevel)) {
                getSessionManager().putString(SessionManager.DataKey2.KEY_DEVICE_BATTERY_LEVEL, String.format("%d", Integer.parseInt(batteryLevel)));
            }
        }

        // The fixed auth info and version are published on every successful device-info event.
        getSessionManager().setDeviceInfo(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_INFO, DEVICE_AUTH_INFO);
        getSessionManager().setDeviceInfo(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_VER, DEVICE_AUTH_VERSION);

        // Posted last, so by the time the waiting step wakes, every device-info and session value
        // above is already stored.
        this.resultQueue.setValue(ResultCode.RESULT_GOOD);
    }

    @Override
    public void j(Hashtable<String, f5.n0_2> hashtable) {
        LogHelper.logger.debug("* onReturnUpdateAIDResult()");
    }

    @Override
    public void o(boolean success) {
        LogHelper.logger.debug("* onReturnUpdateCAPKResult()");
    }

    @Override
    public void d1(f5.a_2 selectionResult, int index) {
        LogHelper.logger.debug("* onReturnAccountSelectionResult()");
    }

    /**
     * Releases the library instance when the controller is finalized, then runs the superclass
     * finalizer.
     */
    @Override
    public void finalize() {
        this.disconnectDevice();
        super.finalize();
    }

    /**
     * Calls Ta and then Zc, and nulls the field so repeated calls do nothing. It does not reset
     * connected; a1 does that when the link drops.
     */
    private void disconnectDevice() {
//disconnect device
        if (this.bbDevice != null) {
            this.bbDevice.Ta();
            this.bbDevice.Zc();
            this.bbDevice = null;
        }
    }

    /**
     * This library event tears down the instance the same way an error path does.
     */
    @Override
    public void v0() {
        disconnectDevice();
    }

    /**
     * Posting RESULT_SERVICE_CANCELLED wakes any step blocked on resultQueue; connectDevice uses
     * it to stop retrying and disconnect.
     */
    @Override
    public void suspendController() {
        super.suspendController();
        resultQueue.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
    }

    @Override
    public void w(boolean b, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnEncryptPinResult()");
    }

    @Override
    public void r(boolean b, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnNfcDataExchangeResult()");
    }

    /**
     * Handles the result of a magnetic read. NO_CARD posts nothing and a bad swipe only asks the
     * user to retry, so in both cases startSwipe keeps waiting. A good read posts a CardResult,
     * and any other value posts RESULT_ERROR.
     */
    @Override
    public void k1(f5.i_2 checkCardResult, Hashtable<String, String> contentValues) {
        LogHelper.logger.debug(String.format("* onReturnCheckCardResult(%s)", checkCardResult.toString()));

        switch (checkCardResult) {
            case NO_CARD:
                break;

            case BAD_SWIPE:    // 카드를 중간에서 끊음
            case MAG_HEAD_FAIL:
                getSessionManager().setStatus(SessionManager.StatusCode.STATUS_RETRY_TO_SWIPE_MS_CARD);
                break;

            case MSR:        // Success!
                // The table is cloned, so the CardResult holds its own Hashtable rather than the
                // instance the library passed in.
                Hashtable<String, String> magData = (Hashtable<String, String>) contentValues.clone();  // Swipe Card 성공 데이터
                CardResult cardResult;
                SessionManager.PemType pemType = SessionManager.PemType.PEM_MS;

                String posEntryMode = magData.get("posEntryMode");
                String serviceCode = magData.get("serviceCode");

                // A swipe is marked PEM_FALLBACK when posEntryMode is "80" and the service code
                // starts with 2 or 6. For example, "80" with "201" gives FALLBACK, while "80" with
                // "101" or a missing service code stays PEM_MS.
                if ("80".equals(posEntryMode) && ((serviceCode != null) && (serviceCode.startsWith("2") || serviceCode.startsWith("6")))) {
                    pemType = SessionManager.PemType.PEM_FALLBACK;  // Fallback 이면서 동시에 마그
                }
                cardResult = new CardResult(pemType, magData);
                this.resultQueue.setValueWithTag(ResultCode.RESULT_GOOD, cardResult);
                break;

            default:
                this.resultQueue.setValue(ResultCode.RESULT_ERROR);
                break;
        }
    }

    /**
     * Byte form of the online request: the bytes become hex through toHex and then go through the
     * same f5.Qa and PEM_IC path as q.
     */
    @Override
    public void W(byte[] contentValues) {
        LogHelper.debugDump("* onRequestOnlineProcess", contentValues);
        CardResult cardResult = new CardResult(SessionManager.PemType.PEM_IC, f5.Qa(toHex(contentValues)));
        this.resultQueue.setValueWithTag(ResultCode.RESULT_GOOD, cardResult);
    }

    /**
     * Converts bytes to lowercase hex, two digits each, and returns the literal "null" for a null
     * array.
     */
    private String toHex(byte[] data) {
        if (data == null) {
            return "null";
        }
        String ret = "";
        int len = data.length;
        for (int i = 0; i < len; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the leading 1. So 0x0A
            // gives "10a" then "0a", and byte -1 (0xFF) gives "1ff" then "ff".
            ret = ret + Integer.toString((data[i] & 0xFF) + 0x100, 16).substring(1);
        }
        return ret;
    }

    /**
     * The callbacks from here to V0 that are left empty or only log have no effect on resultQueue
     * or session state.
     */
    @Override
    public void g(Hashtable<String, f5.n0_2> hashtable) {
    }

    @Override
    public void k(int count) {
    }

    @Override
    public void k0(boolean b, Hashtable<String, String> hashtable) {
    }

    @Override
    public void t0(int i, int j, String s) {
    }

    @Override
    public void A(boolean b) {
        LogHelper.logger.debug("* onReturnPowerOffIccResult()");
    }

    @Override
    public void m(f5.i0_2 status, f5.f_2 batteryStatus) {
    }

    @Override
    public void E(Hashtable<String, String> info){}

    @Override
    public void q1(f5.m0_2 sessionError, String s) {
        LogHelper.logger.debug("* onSessionError()");
    }

    @Override
    public void N(String content) {
        LogHelper.logger.debug("* onReturnBatchData() : " + content);
    }

    @Override
    public void d0(byte[] bytes) {
        LogHelper.debugDump("* onReturnBatchData()", bytes);
    }


    @Override
    public void e(boolean b) {
        LogHelper.logger.debug("* onDeviceHere()");
    }

    @Override
    public void Z(boolean b) {
        LogHelper.logger.debug("* onReturnDisableInputAmountResult()");
    }
    @Override
    public void i0(boolean b) {
        LogHelper.logger.debug("* onReturnEnableInputAmountResult()");
    }
    @Override
    public void b0(boolean b) {
        LogHelper.logger.debug("* onReturnAmountConfirmResult()");
    }
    @Override
    public void m0(boolean b) {
        LogHelper.logger.debug("* onReturnDisableAccountSelectionResult()");
    }
    @Override
    public void L0(boolean b) {
        LogHelper.logger.debug("* onReturnEnableAccountSelectionResult()");
    }
    @Override
    public void N0(boolean b, String s, String s1, int i) {
        LogHelper.logger.debug("* onReturnPowerOnIccResult()");
    }
    @Override
    public void p() {
        LogHelper.logger.debug("* onUsbConnected()");
    }
    @Override
    public void Y() {
        LogHelper.logger.debug("* onSerialDisconnected()");
    }
    @Override
    public void e0() {
        LogHelper.logger.debug("* onWaitingReprintOrPrintNext()");
    }
    @Override
    public void R0(g5 capk) {
        LogHelper.logger.debug("* onReturnCAPKDetail()");
    }
    @Override
    public void o1(f5.k_2 ledIndicator) {
        LogHelper.logger.debug(String.format("* onRequestDisplayLEDIndicator(%s)", ledIndicator.toString()));
    }
    @Override
    public void l1(f5.r0_2 vasResult, Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug("* onReturnVasResult()");
    }
    @Override
    public void w0(boolean b, String s) {
        LogHelper.logger.debug("* onReturnControlLEDResult()");
    }
    @Override
    public void c1(boolean b, String s) {
        LogHelper.logger.debug("* onAudioAutoConfigCompleted()");
    }
    @Override
    public void z0(f5.b_2 state) { }
    /**
     * Ends each connect attempt in connectDevice with success.
     */
    @Override
    public void X0(BluetoothDevice bluetoothDevice) {
        LogHelper.logger.debug("* onBTConnected()");
        resultQueue.setValue(ResultCode.RESULT_GOOD);
    }
    /**
     * Only posts while connected is true, then clears it, so a drop during connect attempts or a
     * second disconnect event does not post.
     */
    @Override
    public void a1() {
        LogHelper.logger.debug("* onBTDisconnected()");
        if (connected) {
            resultQueue.setValue(ResultCode.RESULT_DISCONNECTED_BY_DEVICE);
            connected = false;
        }
    }
    @Override
    public void a0() {
        LogHelper.logger.debug("* onBarcodeReaderConnected()");
    }
    @Override
    public void S() {
        LogHelper.logger.debug("* onBarcodeReaderDisconnected()");
    }
    @Override
    public void W0(double d) {
        LogHelper.logger.debug("* onAudioAutoConfigProgressUpdate()");
    }
    @Override
    public void j1(f5.c_2 autoConfigError) {
        LogHelper.logger.debug("* onAudioAutoConfigError()");
    }
    @Override
    public void g1() {
        LogHelper.logger.debug("* onAudioDevicePlugged()");
    }
    @Override
    public void h1() {
        LogHelper.logger.debug("* onAudioDeviceUnplugged()");
    }
    @Override
    public void b1(f5.g0_2 pinEntryResult, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnPinEntryResult()");
    }
    @Override public void y() {
        LogHelper.logger.debug("* onEnterStandbyMode()");
    }
    @Override public void I() {
        LogHelper.logger.debug("* onRequestStartEmv()");
    }
    @Override
    public void K() {
        LogHelper.logger.debug("* onSessionInitialized()");
    }
    @Override public void t1(f5.e0_2 phoneEntryResult, String s) {
        LogHelper.logger.debug("* onReturnPhoneNumber()");
    }
    @Override
    public void Q0() {
        LogHelper.logger.debug("* onNoAudioDeviceDetected()");
    }
    /**
     * A wait for a card moves the session into STATUS_PROCESSING_DONGLE, whichever card mode is
     * reported.
     */
    @Override
    public void Y0(f5.h_2 checkCardMode) {
        LogHelper.logger.debug("* onWaitingForCard() : " + checkCardMode);
        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE);
    }
    /**
     * Posts RESULT_GOOD or RESULT_ERROR from the flag, which can end the wait in
     * sendHostSecureData or any other step that is waiting at that time.
     */
    @Override
    public void H(boolean b, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug(String.format("* onReturnInjectMasterKeyResult(b)", b));
        if (b) {
            resultQueue.setValue(ResultCode.RESULT_GOOD);
        } else {
            resultQueue.setValue(ResultCode.RESULT_ERROR);
        }
    }
    @Override
    public void c(String s) {
        LogHelper.logger.debug("* onReturnBarcode()");
    }
    @Override
    public void V(int i, boolean b) {
        LogHelper.logger.debug(String.format("* onRequestPrintData(%d, %s)", i, b));
    }
    /**
     * Only CRITICALLY_LOW wakes the current wait, with RESULT_BATTERY_LEVEL_TOO_LOW; other low
     * levels are just logged.
     */
    @Override
    public void V0(f5.f_2 batteryStatus) {
        LogHelper.logger.debug(String.format("* onBatteryLow(%s)", batteryStatus.toString()));
        if (batteryStatus == f5.f_2.CRITICALLY_LOW) {
            resultQueue.setValue(ResultCode.RESULT_BATTERY_LEVEL_TOO_LOW);
        }
    }
    @Override
    public void H0(boolean b, Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug("* onReturnReadGprsSettingsResult()");
    }
    @Override
    public void O0(boolean b, Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug("* onReturnReadWiFiSettingsResult()");
    }
    @Override
    public void c0(boolean b, Hashtable<String, f5.n0_2> hashtable) {
        LogHelper.logger.debug("* onReturnUpdateWiFiSettingsResult()");
    }
    @Override
    public void y0(boolean b, Hashtable<String, f5.n0_2> hashtable) {
        LogHelper.logger.debug("* onReturnUpdateGprsSettingsResult()");
    }
    @Override
    public void U0(boolean b, Hashtable<String, Object> hashtable) { }
    @Override
    public void A1() {}
    @Override
    public void i1(Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug("* onReturnReadTerminalSettingResult()");
    }
    @Override
    public void Q(Hashtable<String, Object> hashtable) { }
    @Override
    public void n1(f5.n0_2 terminalSettingStatus) {
        LogHelper.logger.debug("* onReturnUpdateTerminalSettingResult()");
    }
    @Override
    public void P(boolean b, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnEncryptDataResult()");
    }
    @Override
    public void P0() {
        LogHelper.logger.debug("* onSerialConnected()");
    }
    @Override
    public void C() {
        LogHelper.logger.debug("* onUsbDisconnected()");
    }
    @Override
    public void D0() {
        LogHelper.logger.debug("* onPrintDataCancelled()");
    }
    @Override
    public void S0() {
        LogHelper.logger.debug("* onBTScanStopped()");
    }
    @Override
    public void y1() {
        LogHelper.logger.debug("* onBTScanTimeout()");
    }
    @Override
    public void s1(List<BluetoothDevice> devices) {
        LogHelper.logger.debug("* onBTReturnScanResults()");
    }
    @Override
    public void T0(int show_number_of_stars) {
        LogHelper.logger.debug(String.format("* onRequestDisplayAsterisk(%d)", show_number_of_stars));
    }
    @Override
    public void D(f5.i0_2 status) {}
    @Override
    public void L(boolean b) {
        LogHelper.logger.debug("* onReturnCancelCheckCardResult()");
    }
    @Override
    public void u0(boolean b, Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug(String.format("* onReturnApduResult(%s, %s)", b, hashtable.toString()));
    }
    @Override
    public void Z0(f5.a0_2 state) { }
    @Override
    public void O() {}
    @Override
    public void E0(boolean b, String s) {}
    @Override
    public void x0(boolean b) { }
    /**
     * Calls dc(0) whatever the list holds, so the first entry is always chosen without asking the
     * user.
     */
    @Override
    public void B0(ArrayList<String> appList) {
        LogHelper.logger.debug(String.format("* onRequestSelectApplication(%s)", appList.toArray()));

        // 첫 번째 어플리케이션 선택
        bbDevice.dc(0);

    }

    @Override
    public void F0(boolean b, Hashtable<String, String> hashtable) {
        LogHelper.logger.debug("* onReturnInjectSessionKeyResult()");
    }
    @Override
    public void B1(double d) { }
    @Override
    public void x1(boolean b) {
        LogHelper.logger.debug("* onReturnRemoveCAPKResult()");
    }
    /**
     * Answers the time request with the current local time as 14 characters, year first, down to
     * seconds.
     */
    @Override
    public void d() {
        LogHelper.logger.debug("* onRequestTerminalTime()");
        this.bbDevice.kc(DateUtil.formatNow("yyyyMMddHHmmss"));
    }

    @Override
    public void F(String tlvLog) {
        LogHelper.logger.debug("* onReturnEmvReport()");
    }
    @Override
    public void n() {
        LogHelper.logger.debug("* onPowerDown()");
    }
    @Override
    public void M() {
        LogHelper.logger.debug("* onPowerButtonPressed()");
    }

    /**
     * Maps four library errors onto the waiting step's result; other errors are logged and post
     * nothing, so the waiting step keeps waiting.
     */
    @Override
    public void r1(f5.z_2 error, String s) {
        LogHelper.logger.debug(String.format("* onError(%s, %s)", error.toString(), s));
        switch (error) {
            // During connectDevice this value is not RESULT_GOOD or a cancel, so it only triggers
            // another connect attempt.
            case FAIL_TO_START_BT:
                resultQueue.setValue(ResultCode.RESULT_FAILED_TO_CONNECT);
                break;
            case TAMPER:
                resultQueue.setValue(ResultCode.RESULT_ERROR_INTEGRITY);
                break;
            case INPUT_INVALID:
                resultQueue.setValue(ResultCode.RESULT_INVALID_RECEIVED_MESSAGE);
                break;
            case BTV4_NOT_SUPPORTED:
                resultQueue.setValue(ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE);
                break;
            default:
                break;
        }
    }
    @Override
    public void f() {
        LogHelper.logger.debug("* onRequestClearDisplay()");
    }
    @Override
    public void J0() {
        LogHelper.logger.debug("* onDeviceDisplayingPrompt()");
    }
    @Override
    public void v1(f5.c0_2 nfcDetectCardResult, Hashtable<String, Object> hashtable) {
        LogHelper.logger.debug("* onReturnNfcDetectCardResult()");
    }
    @Override
    public void u1(f5.r_2 displayPromptResult) {
        LogHelper.logger.debug("* onReturnDisplayPromptResult()");
    }
    @Override
    public void z1(f5.l_2 audioTone) {
        LogHelper.logger.debug(String.format("* onRequestProduceAudioTone(%s)", audioTone.toString()));
    }
    @Override
    public void h0(f5.i_2 checkCardResult, byte[] response) {}
    @Override
    public void K0() {
        LogHelper.logger.debug("* onRequestKeypadResponse()");
    }
    @Override
    public void v(String key) {
        LogHelper.logger.debug("* onReturnCAPKLocation()");
    }
    @Override
    public void T(boolean b) {}
    @Override
    public void B(Hashtable<String, String> info) {
        LogHelper.logger.debug("* onReturnEmvReportList()");
    }
    @Override
    public void m1(boolean b, String s) { }
    @Override
    public void J(boolean b, String s) {
        LogHelper.logger.debug("* onReturnEmvCardDataResult()");
    }
    @Override
    public void G(List<g5> capkList) {
        LogHelper.logger.debug("* onReturnCAPKList()");
    }
    @Override
    public void U() {
        LogHelper.logger.debug("* onPrintDataEnd()");
    }

    /**
     * Runs only for dongle service. Post-processing commands close the device before initDongle.
     * COMMAND_MAIN_PROCESSING leaves the link open for COMMAND_POST_PROCESSING or
     * COMMAND_DELIVER_2ND_GEN_AC. COMMAND_CHECKING_KEY leaves it open for the key commands.
     */
    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            if (getSessionManager().getDeviceServiceType() == SessionManager.DeviceServiceType.SERVICE_DEVICE_DONGLE) {
                LogHelper.logger.debug(String.format("executeCommand(%s]", commandType.toString()));

                switch (commandType) {
                    // These two commands just release the device and report success, which ends
                    // the connection that main processing left open.
                    case COMMAND_POST_PROCESSING:
                    case COMMAND_DELIVER_2ND_GEN_AC:
                        this.disconnectDevice();
                        return ResultCode.RESULT_GOOD;
                }

                // Runs for every remaining command, including ones that the switch below rejects
                // as unsupported.
                getSessionManager().initDongle(SessionManager.DongleModel2.INIT_SMT_M241);

                switch (commandType) {
                    // Connect, query status and init must succeed in that order; then the card
                    // loop runs until processCardData succeeds or fails with anything other than
                    // an interrupt.
                    case COMMAND_MAIN_PROCESSING:
// Main processing
                        result = connectDevice();   // connect dongle
                        if (result == ResultCode.RESULT_GOOD) {
// next step
                        } else {
                            throw new Exception("Failed to connect the Device.");
                        }

                        result = queryDeviceStatus();   // get Device status
                        if (result == ResultCode.RESULT_GOOD) {
// next step
                        } else {
                            throw new Exception("Failed to get the information of the Device.");
                        }

                        result = initDevice();
                        if (result == ResultCode.RESULT_GOOD) {
// next step
                        } else {
                            throw new Exception("Failed to initialize the Device.");
                        }

                        // 0 leaves the card loop and 1 restarts it from the transaction start.
                        int loopContinue = 0;

                        do {
                            // Credit payments go through the EMV transaction, which accepts swipe
                            // or insert; every other payment type goes through the magnetic swipe
                            // path.
                            if (getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
                                result = startEmvTransaction();    // [ic 카드]
                            } else {
                                result = startSwipe();    // [ms 카드]
                            }

                            if (result == ResultCode.RESULT_GOOD) {
// next step
                            } else {
                                // Only the online-PIN request can continue after a failed start.
                                // The PIN is collected and handed to the device, and then
                                // processCardData waits for the card data that follows.
                                if (result == ResultCode.RESULT_NEED_TO_INPUT_ONLINE_PIN) {    // RESULT_NEED_TO_INPUT_ONLINE_PIN : 사용자가 OnlinePin 을 요구할때 쓰는 flag
//need to input pin
                                    final String fixCardNo = "30303030303030303030303030303030";
                                    // A fixed card-number value is stored before getUserPin runs,
                                    // so the PIN step has a value under KEY_RANDOM_CARD_NO.
                                    getSessionManager().putString(SessionManager.DataKey2.KEY_RANDOM_CARD_NO, fixCardNo);

                                    result = getUserPin();    // pin 번호 입력 과정
                                    if (result == ResultCode.RESULT_GOOD) {
// next step
                                    } else {
                                        throw new Exception("Failed to get a user's PIN.");
                                    }

                                    // The stored encrypted PIN is decrypted through DesCipher; a
                                    // non-null value is passed to ic and a null one leads to Ja
                                    // instead.
                                    String encPin = DesCipher.decryptData(getSessionManager().getString(SessionManager.DataKey2.KEY_ENC_PIN_VALUE));
                                    if (encPin != null) {
                                        this.bbDevice.ic(encPin);
                                    } else {
                                        this.bbDevice.Ja();
                                    }
                                } else {
                                    throw new Exception("Failed to start the Transaction.");
                                }
                            }

                            // If no tag is waiting yet, as can happen after the PIN path,
                            // processCardData itself waits up to 10 s for the card result.
                            result = processCardData();  // 이부분에서 Track2data 얻어옴!
                            if (result == ResultCode.RESULT_GOOD) {
                                loopContinue = 0;   // exit loop
                            } else {
                                // An interrupt here, such as the retry set by processCardData, is
                                // acknowledged and the whole start-transaction and read cycle runs
                                // again.
                                if (result == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT) {
                                    SessionManager.InterruptType interruptType = getSessionManager().getInterruptType();
                                    getSessionManager().acknowledgeInterrupt(interruptType);
                                    loopContinue = 1;   // detail-data 를 다시 요청하기 위함
                                } else {
//exit loop
                                    throw new Exception("Failed to process the detail-data.");
                                }
                            }
                        } while (loopContinue != 0);

                        // KEY_PEM_POSVAN_PREFIX was just written by processCardData, so only IC
                        // reads, not magnetic or fallback ones, trigger sendOnlineResult.
                        if (getSessionManager().getString(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX).equals(SessionManager.PemType.PEM_IC.getCode())) {
                            LogHelper.logger.debug(" * Calling the doSendOnlineResult()");
                            sendOnlineResult();
                        }
                        break;

                    // Sends the host's secure data with xb on the link left open by
                    // COMMAND_CHECKING_KEY, then always disconnects, whether or not the send
                    // succeeded.
                    case COMMAND_EXCHANGING_KEY:
                        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                        result = sendHostSecureData();    // 호스트 서버에서 받은 데이터를 dongle로 전송
                        this.disconnectDevice();
                        break;

                    // Uses the open link and does not disconnect; with no open link, bbDevice is
                    // null, the call throws inside exchangeDeviceSecureData and RESULT_ERROR is
                    // returned.
                    case COMMAND_VERIFYING_KEY:

                        getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                        result = exchangeDeviceSecureData();
                        break;

                    // The three commands share connect, status query and runKeyExchange. Only
                    // COMMAND_CHECKING_KEY goes on to exchangeSecureData, which replaces
                    // runKeyExchange's result, and it breaks before the disconnect so the link
                    // stays up.
                    case COMMAND_GETTING_DEVICE_INFO:
                    case COMMAND_CHECKING_INTEGRITY:
                    case COMMAND_CHECKING_KEY:
                        result = connectDevice();
                        if (result == ResultCode.RESULT_GOOD) {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
                            result = queryDeviceStatus();
                            if (result == ResultCode.RESULT_GOOD) {
                                result = runKeyExchange();
                                if (commandType == CommandType.COMMAND_CHECKING_KEY) {
                                    result = exchangeSecureData();
                                    break;   // 연결 유지
                                }
                            } else {
                                throw new Exception("Failed to get the information of the Device.");
                            }
                        } else {
                            throw new Exception("Failed to connect the Device.");
                        }

                        this.disconnectDevice();
                        break;

                    // Unknown commands get RESULT_THIS_COMMAND_DOES_NOT_SUPPORT, but initDongle
                    // has already run for them.
                    default:
                        result = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
                        break;
                }
            } else {
                // Non-dongle service types return at once, without initDongle or any device call.
                return ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
            }

        } catch (Exception ex) {
            // Any failed step releases the device. The returned code is the failing step's own
            // result, such as RESULT_NEED_TO_GRANT_PERMISSION, not a generic error.
            this.disconnectDevice();
            LogHelper.logger.error(ex);
        }

        LogHelper.logger.debug(String.format("* BBPOSDeviceController - executeCommand() Result:%s", result));

        return result;
    }

    /**
     * Pairs the entry-mode type with the card data table; k1, q and W post it as the resultQueue
     * tag, and processCardData reads it.
     */
    private static class CardResult {
        private final SessionManager.PemType pemType;
        private final Hashtable<String, String> data;

        public CardResult(SessionManager.PemType pemType, Hashtable<String, String> data) {
            this.pemType = pemType;
            this.data = data;
        }

        public Hashtable<String, String> getData() {
            return this.data;
        }

        public SessionManager.PemType getPemType() {
            return this.pemType;
        }
    }

    /**
     * Reads the CardResult tag and stores card number, encrypted track data and EMV values in the
     * session. It returns RESULT_GOOD when done, RESULT_FAILED_TO_READ_CARD_INFORMATION when the
     * masked PAN or DF8315 is missing, and an interrupt when a retry is needed.
     */
    private ResultCode processCardData() {
        ResultCode result = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;

        try {
            // With no tag yet, waits up to 10 s; any non-good value, such as an interrupt from e1,
            // is returned so that executeCommand2 can retry.
            if (this.resultQueue.getTag() == null) {
                result = this.resultQueue.awaitWithTimeout(10000);
                if (result != ResultCode.RESULT_GOOD) {
                    return result;
                }
            }

            // A null tag after the wait leaves the initial RESULT_FAILED_TO_ANALYZING_MESSAGE as
            // the answer.
            CardResult cardResult = (CardResult) this.resultQueue.getTag();
            if (cardResult != null) {
                String strKey;
                Hashtable<String, String> hashTableData = cardResult.getData();
                String strMaskedCardNo;

                LogHelper.logger.debug("---------------------------<HashTable>--------------------------------");
                for (String key : hashTableData.keySet()) {
                    LogHelper.logger.debug(String.format("  [%s:%s]", key, hashTableData.get(key)));
                }
                LogHelper.logger.debug("----------------------------------------------------------------------");

                // When both 5F28 and PIN are present and 5F28 is not "0410", the device gets
                // hc(null) and the init string ending in "01". The method then returns an
                // INTERRUPT_NEEDS_TO_TRY_AGAIN interrupt, so executeCommand2 restarts the
                // transaction.
                if (hashTableData.containsKey("5F28") && hashTableData.containsKey("PIN")) {
                    String countryCode = hashTableData.get("5F28");
                    if (!countryCode.equals("0410")) {
                        this.bbDevice.hc(null);

                        this.bbDevice.Vc("DF84" + "02" + "01" + "01");
                        getSessionManager().setInterruptType(SessionManager.InterruptType.INTERRUPT_NEEDS_TO_TRY_AGAIN);
                        result = ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
                        return result;
                    }
                }

                if (hashTableData.containsKey("maskedPAN")) {
                    // Every "F" becomes "*", so "123456FFFFFF7890" is stored as
                    // "123456******7890"; maskNumber then produces the separate masked display
                    // value.
                    strMaskedCardNo = hashTableData.get("maskedPAN").replace("F", "*");
                    LogHelper.logger.debug(String.format("  - maskedPAN [%s]", strMaskedCardNo));
                    getSessionManager().putString(SessionManager.DataKey2.KEY_CARD_NO, strMaskedCardNo);

                    strMaskedCardNo = ByteArrayUtils.maskNumber(strMaskedCardNo);
                    LogHelper.logger.debug(String.format("strMaskedCardNo [%s]", strMaskedCardNo));
                    getSessionManager().setMaskedValue(SessionManager.DataKey.KEY_CARD_NO, strMaskedCardNo);
                } else {
                    result = ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION;
                    throw new Exception("masked PAN value is nothing.");
                }

                // DF8315 must be present because it becomes KEY_TRACK2DATA below; without it the
                // read is treated as failed.
                if (hashTableData.containsKey("DF8315")) {
                } else {
                    result = ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION;
                    throw new Exception("Encrypted card number is nothing.");
                }

                // Stored before the tag copy because executeCommand2 checks this code after the
                // loop to decide on sendOnlineResult.
                getSessionManager().putString(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX, cardResult.getPemType().getCode());    // preserve the PEMType
                HashMap<String, SessionManager.DataKey2> emvMap = new HashMap<>();
                // IC reads copy the full EMV tag set, fallback swipes set the fallback flags
                // instead, and plain magnetic swipes copy only DF8315.
                if (cardResult.getPemType() == SessionManager.PemType.PEM_IC) {
                    emvMap.put("5F34", SessionManager.DataKey2.KEY_EMV_PSN);
                    emvMap.put("9F26", SessionManager.DataKey2.KEY_EMV_ARQC);
                    emvMap.put("9F27", SessionManager.DataKey2.KEY_EMV_CID);
                    emvMap.put("9F10", SessionManager.DataKey2.KEY_EMV_IAD);
                    emvMap.put("9F37", SessionManager.DataKey2.KEY_EMV_UTN);
                    emvMap.put("9F36", SessionManager.DataKey2.KEY_EMV_ATC);
                    emvMap.put("95", SessionManager.DataKey2.KEY_EMV_TVR);
                    emvMap.put("9A", SessionManager.DataKey2.KEY_EMV_TSD);
                    emvMap.put("9C", SessionManager.DataKey2.KEY_EMV_TST);
                    emvMap.put("82", SessionManager.DataKey2.KEY_EMV_AIP);
                    emvMap.put("9F34", SessionManager.DataKey2.KEY_EMV_CVMR);
                    emvMap.put("9F33", SessionManager.DataKey2.KEY_EMV_TC);
                    emvMap.put("9F35", SessionManager.DataKey2.KEY_EMV_TT);
                    emvMap.put("9F1E", SessionManager.DataKey2.KEY_EMV_IFDSN);
                    emvMap.put("9F53", SessionManager.DataKey2.KEY_EMV_TSCC);
                    emvMap.put("84", SessionManager.DataKey2.KEY_EMV_DF);
                    emvMap.put("9F08", SessionManager.DataKey2.KEY_EMV_AVN);
                    emvMap.put("9F41", SessionManager.DataKey2.KEY_EMV_TSC);
                } else if (cardResult.getPemType() == SessionManager.PemType.PEM_FALLBACK) {
                    getSessionManager().putString(SessionManager.DataKey2.KEY_FALLBACK_FLAG, "FLAG_ON");
                    getSessionManager().putString(SessionManager.DataKey2.KEY_FALLBACK_TYPE, "01");
                }

                emvMap.put("DF8315", SessionManager.DataKey2.KEY_TRACK2DATA);
                // Missing EMV tags are logged and skipped rather than treated as errors; only the
                // masked PAN and DF8315 are required.
                for (String emvKey : emvMap.keySet()) {
                    if (hashTableData.containsKey(emvKey)) {
                        String emvValue = hashTableData.get(emvKey);
                        LogHelper.logger.debug(String.format("  - %s [%s]", emvKey, emvValue));
                        getSessionManager().putString(emvMap.get(emvKey), emvValue);
                    } else {
                        LogHelper.logger.debug(String.format("  - %s [Nothing!]", emvKey));
                    }
                }

                // The certificate id is the auth info followed directly by the auth version, with
                // no separator.
                getSessionManager().putString(SessionManager.DataKey2.KEY_CERT_ID_FIRST, DEVICE_AUTH_INFO + DEVICE_AUTH_VERSION);
                // The PIN block string is stored as the hex of its bytes, so a 16-character value
                // becomes 32 hex characters.
                if (hashTableData.containsKey("epb")) {
                    strKey = hashTableData.get("epb");
                    String encPinBlock = HexUtil.toHexString(strKey.getBytes());
                    getSessionManager().putString(SessionManager.DataKey2.KEY_ENC_PIN_VALUE_FROM_DONGLE, encPinBlock);
                }

                result = ResultCode.RESULT_GOOD;
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Same exchange as exchangeSecureData, but the "data" entry is "02" followed by the hex of the
     * host bytes; for example, bytes 0x12 0x34 give "021234". The reply's "data" is stored as
     * bytes for the host.
     */
    private ResultCode exchangeDeviceSecureData() {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            Hashtable<String, String> params = new Hashtable<>();
            {
                byte[] binSecureDataToDongle = getSessionManager().getBytes(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_HOST);
                LogHelper.debugDump("* Secure Data(To Dongle) *", binSecureDataToDongle);
                String cmd = "02" + HexUtil.toHexString(binSecureDataToDongle);
                params.put("data", cmd);
            }

            this.bbDevice.Lb(params);
            result = this.resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
                Hashtable<String, String> paramsFromDevice = (Hashtable<String, String>) this.resultQueue.getTag();   // 디바이스로부터 반환 받은 정보를 Hashtable paramsFromDevice 에 저장
                if (paramsFromDevice != null) {
                    String strCatId = getSessionManager().getDeviceInfo(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO.toString());

                    getSessionManager().putString(SessionManager.DataKey2.KEY_SECURE_DATA_CAT_ID, strCatId);
                    if (paramsFromDevice.containsKey("data")) {
                        String exchangedData = paramsFromDevice.get("data");
                        byte[] binSecureDataFromDongle = HexUtil.hexToBytes(exchangedData);
                        LogHelper.debugDump("* Secure Data(From Dongle) *", binSecureDataFromDongle);
                        getSessionManager().putBytes(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_DONGLE, binSecureDataFromDongle);
                    } else {
// There's not containing the SECURE-DATA in HashTable from device
// exchange failed
                        result = ResultCode.RESULT_ERROR_INTEGRITY;
                        throw new Exception("There's not containing the SECURE-DATA in HashTable from device.");
                    }
                }
            } else {
// Failed to get a response from the device
                throw new Exception("keyExchange() Result [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Calls zb and waits up to 50 s; anything but RESULT_GOOD is thrown, logged and returned.
     */
    private ResultCode runKeyExchange() {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            this.bbDevice.zb();
            result = this.resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
//success


            } else {
//timeout
                throw new Exception("keyExchange() Result [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    /**
     * Sends the host's secure data through xb with data "02" plus the hex of the host bytes and
     * keyManagementType "1", then waits up to 50 s for the next posted value.
     */
    private ResultCode sendHostSecureData() {
        ResultCode result = ResultCode.RESULT_ERROR;

        try {
            Hashtable<String, String> params = new Hashtable<>();
            {
                byte[] binSecureDataToDongle = getSessionManager().getBytes(SessionManager.DataKey2.KEY_SECURE_DATA_FROM_HOST);
                LogHelper.debugDump("* Secure Data(To Dongle) *", binSecureDataToDongle);
                String cmd = "02" + HexUtil.toHexString(binSecureDataToDongle);
                params.put("data", cmd);
                params.put("keyManagementType", "1");
            }

            this.bbDevice.xb(params);
            result = this.resultQueue.waitFor(ResultCode.RESULT_TIMEOUT, 50000);
            if (result == ResultCode.RESULT_GOOD) {
//success
            } else {
//timeout
                throw new Exception("keyExchange() Result [" + result.toString() + "]");
            }

        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }
}
