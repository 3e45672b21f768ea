/*
 * Drives a CAT payment terminal over a serial or network channel and can also run as a background
 * relay daemon for it. processCommand maps a command to a protocol message type. processMain then
 * walks a numbered step loop: open the channel, exchange terminal information and match business
 * numbers, send the transaction, read and process the reply, and close at step 100.
 * processMainWithRecheck runs a shorter loop that compares the terminal's answer with an expected
 * message. SerialCommDaemon holds the terminal channel open, queues clients from a listening
 * socket for DaemonThread, relays each client through PacketChecker, and bridges '%'-framed host
 * requests through two SignalParser instances.
 */
package service.vcat.smartro.com.device;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.Driver.ChannelEvent;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.Driver;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.DaemonController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DealType;
import service.vcat.smartro.com.SessionManager.MemberType;
import service.vcat.smartro.com.SessionManager.ServiceType;
import service.vcat.smartro.com.SessionManager.StatusCode;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.CommChannel.ChannelAttribute;
import service.vcat.smartro.com.data.CommChannel.RouteType;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.VcatProtocol;
import service.vcat.smartro.com.scheme.CatDeviceScheme;
import service.vcat.smartro.com.scheme.ErrorDeviceScheme;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * CAT 관리 클래스
 */
public class CatController extends CatDeviceScheme
{
	/**
	 * CAT에서 콜백을 통해 수신될 수 있는 Message Code 정의
	 */
	private static HashMap<String,SessionManager.StatusCode> callbackStatuses = null;
    /**
     * CAT 명령 실행 대기상태 최대 재시도 횟수
     */
    private	static final int MAX_RETRY_COUNT = 3;
    /**
     * CAT 명령 실행 대기상태 최대 재시도 횟수 (2차)
     */
	private static final int MAX_SECONDARY_RETRY = 2;

    /**
     * CAT 명령 처리
     * @param emCommandType {@link CommandType}
     * @return {@link ResultCode}
     */
    private ResultCode processCommand(CommandType emCommandType)
    {
        // emResult stays RESULT_ERROR unless processMain returns, so any exception below is
        // reported as a generic error. The one exception is the unsupported-command branch, which
        // first sets RESULT_IS_NOT_ABLE_TO_RUN_FUNCTION.
        ResultCode emResult = ResultCode.RESULT_ERROR;
        
        try
        {

        	// A new VcatProtocol bound to the current session is installed on every command, so
        	// the parseMessage and processMessage calls made later through getListener() work from
        	// this session's data.
        	setListener(new VcatProtocol(getSessionManager()));
    		
        	VcatProtocol.MessageType emMessageType;
            switch (emCommandType)
            {
            	case COMMAND_MAIN_PROCESSING:
                {
                	// Main processing supports only credit, cash and pay. For these the deal type
                	// picks the request: approval gives MSG_TYPE_APPROVAL_REQ and cancellation
                	// gives MSG_TYPE_CANCELLATION_REQ. Any other payment or deal type throws
                	// before a channel is opened.
                	switch (getSessionManager().getPaymentType())
                	{
                		case PAYMENT_TYPE_CREDIT:
                		case PAYMENT_TYPE_CASH:
                		case PAYMENT_TYPE_PAY:
                		{
                        	switch (getSessionManager().getDealType())
                        	{
                        		case PAYMENT_DEAL_APPROVAL:
                        			emMessageType = VcatProtocol.MessageType.MSG_TYPE_APPROVAL_REQ;
                        			break;
                        		case PAYMENT_DEAL_CANCELLATION:
                        			emMessageType = VcatProtocol.MessageType.MSG_TYPE_CANCELLATION_REQ;
                        			break;
                        		default:
                        			throw new Exception("Unknown PaymentDeal()! [" + getSessionManager().getDealType().toString() + "]");
        	            	}
                			break;
                		}
                    	default:
                    		throw new Exception("Unknown PaymentType()! [" + getSessionManager().getPaymentType().toString() + "]");
	            	}
    	            break;
                }
            	// Device-info and merchant-info both send the terminal-info request. processMain
            	// tells them apart by emCommandType in step 4: device info stops after publishing
            	// the version, and merchant info stops after copying the store fields.
            	case COMMAND_GETTING_DEVICE_INFO:
            	case COMMAND_GETTING_MERCHANT_INFO:
        			emMessageType = VcatProtocol.MessageType.MSG_TYPE_TERMINAL_INFO_REQ;
        			break;
                // Opening the cash drawer also runs the terminal-info exchange first. Step 4 then
                // reopens the channel and sends the drawer message instead of a transaction.
                case	COMMAND_OPEN_UP_CASH_DRAWER:
        			emMessageType = VcatProtocol.MessageType.MSG_TYPE_OPEN_UP_CASH_DRAWER;
        			break;
                default:
                	emResult = ResultCode.RESULT_IS_NOT_ABLE_TO_RUN_FUNCTION;
                    throw new Exception("It's not able to run function.");
            }
            emResult = processMain(emMessageType, emCommandType);
        }
        catch (Exception ex)
        {
        	LogHelper.logger.error(ex);
        }
        
        // closeDriver is reached on every path, including after an exception. processMain has
        // already closed the driver at its step 100 when it ran, so this call can follow an
        // earlier close.
        closeDriver();
        
        return emResult;
    }

    /**
     * 명령 실행
     * @param emCommandType {@link CommandType}
     * @return {@link ResultCode}
     */
    @Override
    public ResultCode executeCommand2(CommandType emCommandType)
    {
        // Printing requests skip the CAT step machine and go to the inherited CatDeviceScheme
        // handling, so callbackStatuses is not built for them.
        if (getSessionManager().getServiceType() == ServiceType.SERVICE_PRINTING)
        	return super.executeCommand2(emCommandType);

        
        // callbackStatuses is static and is filled once, on the first non-printing command. Step 7
        // of processMain uses it to turn the stored callback code into a session status. Codes
        // "02" and "11" both map to STATUS_CARD_INSERTED, and either one makes processMain ignore
        // later interrupts.
        if (callbackStatuses == null)
        {

        	callbackStatuses = new HashMap<>();
        	callbackStatuses.put("02", StatusCode.STATUS_CARD_INSERTED);
        	callbackStatuses.put("03", StatusCode.STATUS_REQUIRING_INPUT_PIN);
        	callbackStatuses.put("05", StatusCode.STATUS_REQUIRING_INPUT_SIGN);
        	callbackStatuses.put("07", StatusCode.STATUS_TRANSFERRING_VAN);
        	callbackStatuses.put("11", StatusCode.STATUS_CARD_INSERTED);
        	callbackStatuses.put("12", StatusCode.STATUS_CARD_EJECTED);
		}

        ResultCode emResult = processCommand(emCommandType);

        return emResult;
    }

    /**
     * processMain
     * @param emMessageType {@link VcatProtocol.MessageType}
     * @param emCommandType {@link CommandType}
     * @return {@link ResultCode}
     */
    public ResultCode processMain(VcatProtocol.MessageType emMessageType, CommandType emCommandType)
    {

        // emResult carries the outcome across all steps. Each step overwrites it, so the value
        // returned is whatever the last step set before step 100. pCmdData is the single send and
        // receive buffer and is cleared before each use.
        ResultCode emResult = ResultCode.RESULT_ERROR;

        // Actual Buffer
        final PrinterCommandBuffer pCmdData = new PrinterCommandBuffer(getSessionManager());

        // Channel Info
        CommChannel pDeviceCommInfo;

        // State Flag
        Boolean[] fState = {Boolean.FALSE};

        // Retry Value
        int iSendRetry = 0;
        // iSendRetry is shared by steps 2 and 5, and iReceiveRetry by steps 3 and 6. Each is reset
        // to 0 on success, so the next step starts with a full MAX_RETRY_COUNT budget.
        // iSecondaryRetry counts only step 3 timeouts and is never reset, so at most
        // MAX_SECONDARY_RETRY resends happen per call.
        int iReceiveRetry = 0;
        int iSecondaryRetry = 0;

        try
        {
            pDeviceCommInfo = getSessionManager().getCommChannel();
            if (pDeviceCommInfo == null)
            {
                emResult = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                throw new Exception("[CATController] ERROR! getDeviceCommInfo() returned value is NULL!");
            }

            // When the channel has a listening port and a daemon is registered on the device key,
            // the daemon's channel replaces the configured one. Its onStart callback shares fState
            // with step 1, so the opening status is announced only once.
            if (pDeviceCommInfo.hasAttribute(ChannelAttribute.ATTR_LISTENING_PORT_NO))
            {
                try
                {
                    if (DaemonController.isRegistered(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString()))
                    {
                        pDeviceCommInfo = DaemonController.fetchDaemonDataWithListener(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString(), this, new DaemonController.DaemonListener()
                        {
                            @Override
                            public void onStart()
                            {
                                if (!fState[0])
                                {
                                    getSessionManager().setStatus(StatusCode.STATUS_OPENING_CAT_SESSION);
                                    fState[0] = true;
                                }
                            }

                            @Override
                            public void onStop()
                            {

                            }
                        });
                    }
                }
                catch (Exception ex)
                {
                    // Any daemon failure is rethrown as a plain exception. The outer catch then
                    // logs it and returns RESULT_FAILED_TO_CONNECT_TO_DEVICE without entering the
                    // step loop.
                    emResult = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                    throw new Exception(ex.toString());
                }
            }

            // Only VAN members may run this flow. The check comes after the channel lookup, so a
            // missing channel is reported before an unsupported member type.
            if (getSessionManager().getMemberType() != MemberType.VALUE_MEMBER_VAN)
            {
                emResult = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
                throw new Exception("Current member type is not supporting this function.");
            }
        }
        catch (Exception excp)
        {
            LogHelper.logger.error(excp);
            return emResult;
        }

        LogHelper.logger.debug("--- CATController() Try to connect via below information. --");

        pDeviceCommInfo.logChannelInfo();

        // The loop ends only through step 100. Every failure sets iStep to 100, and an exception
        // in any step is caught at the bottom and also jumps there, so each run finishes through
        // the closing step.
        Boolean bProcessRunning = true;
        int iStep = 1;

        while (bProcessRunning)
        {
            try
            {
                LogHelper.logger.debug(String.format("* CAT ProcessMain [STEP=%d]", iStep));

                // Step 100 is the shared exit. EOT is sent only on a COM-port route, then the
                // driver is closed and the loop stops.
                if (iStep == 100)
                {
                    if (pDeviceCommInfo.getRouteType() == RouteType.COMM_COMPORT)
                    {
                        sendSignal((byte) 0x04); // EOT
                    }
                    bProcessRunning = false;
                    closeDriver();
                    bProcessRunning = false;
                    continue;
                }

                switch (iStep)
                {
                    case 1:
                    {
                        if (!fState[0])
                        {
                            getSessionManager().setStatus(StatusCode.STATUS_OPENING_CAT_SESSION);
                            fState[0] = true;
                        }

                        // With Ethernet auto-detection, connect first locates the terminal. The
                        // resolved channel info then replaces pDeviceCommInfo and the probe
                        // connection is closed, so every later openDriver call targets the
                        // detected channel, including the reopens in step 4.
                        if (pDeviceCommInfo.getRouteType() == RouteType.COMM_ETHERNET &&
                                pDeviceCommInfo.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION))
                        {
                            emResult = connect(SessionManager.ConfigKey.KEY_DEVICE_COMM);
                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                pDeviceCommInfo = getDriver().getChannelInfo();
                                closeDriver();
                            }
                            else
                            {
                                LogHelper.logger.debug("AUTO-DETECTION ERROR!");
                                iStep = 100;
                                break;
                            }
                        }

                        emResult = openDriver(pDeviceCommInfo);

                        if (emResult == ResultCode.RESULT_GOOD)
                        {
                            iStep++;
                        }
                        else
                        {
                            LogHelper.logger.error("openChannel() ERROR!");
                            iStep = 100;
                        }

                        break;
                    }

                    // 단말 정보 요청 송신
                    case 2:
                    {
                        // Any failure to build or send the terminal-info request ends the run at
                        // step 100. On success the counter is reset and the loop waits for the
                        // reply in step 3.
                        iSendRetry++;

                        if (iSendRetry <= MAX_RETRY_COUNT)
                        {
                            pCmdData.clear();
                            emResult = getListener().parseMessage(pCmdData, VcatProtocol.MessageType.MSG_TYPE_TERMINAL_INFO_REQ);

                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                if (sendMessageOnProtocol(pCmdData) == ResultCode.RESULT_GOOD)
                                {
                                    iStep++;
                                    iSendRetry = 0;
                                    break;
                                }

                                LogHelper.logger.error("sendMessageOnProtocol() ERROR!");
                            }
                            else
                            {
                                LogHelper.logger.debug("makeRequestMessage() ERROR!");
                            }
                        }
                        else
                        {
                            LogHelper.logger.error("send NAK ERROR!");
                            emResult = sendSignalOnProtocol((byte) 0x10, true); // DLE
                        }

                        iStep = 100;
                        break;
                    }

                    // 단말 정보 응답 수신
                    case 3:
                    {

                        iReceiveRetry++;

                        if (iReceiveRetry <= MAX_RETRY_COUNT)
                        {
                            pCmdData.clear();
                            // The terminal-info reply gets a 5000 ms limit. A timeout resends from
                            // step 2, up to MAX_SECONDARY_RETRY times: with the value 2, the first
                            // and second timeouts resend, and the third sends 0x0C then DLE and
                            // ends the run. An invalid-sent-message result also resends but does
                            // not use that budget.
                            emResult = receiveMessageWithTimeout(pCmdData, 5000L);
                            LogHelper.logger.debug(String.format("STEP 3, emResult = %s", emResult.toString()));

                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                iStep++;
                                iReceiveRetry = 0;
                            }
                            else if (emResult == ResultCode.RESULT_TIMEOUT)
                            {
                                iSecondaryRetry++;

                                if (iSecondaryRetry <= MAX_SECONDARY_RETRY)
                                {
                                    iStep = 2;
                                }
                                else
                                {
                                    sendSignal((byte) 0x0C);
                                    sendSignalOnProtocol((byte) 0x10, true);
                                    iStep = 100;
                                }
                            }
                            else if (emResult == ResultCode.RESULT_INVALID_SENT_MESSAGE)
                            {
                                iStep = 2;
                            }
                            else if (emResult == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT)
                            {
                                getSessionManager().setInterruptType(getSessionManager().getInterruptType());

                                // After an interrupt result the step pauses 1000 ms, then resends
                                // the request from step 2 with a fresh receive budget.
                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch (Exception ex)
                                {
                                    LogHelper.logger.error(ex);
                                }
                                iStep = 2;
                                iReceiveRetry = 0;
                            }
                            else if (emResult == ResultCode.RESULT_SERVICE_CANCELLED)
                            {
                                // A cancelled service is answered with 0x0C and then DLE before
                                // closing, the same pair that is sent when the timeout budget runs
                                // out.
                                sendSignal((byte) 0x0C);
                                sendSignalOnProtocol((byte) 0x10, true);
                                iStep = 100;
                            }
                            else
                            {
                                // Any other receive result ends the run without sending further
                                // signals.
                                iStep = 100;
                            }
                        }
                        else
                        {
                            // This branch is reached when resends from this step exceed
                            // MAX_RETRY_COUNT receive attempts without a good reply. The
                            // merchant-information failure code is reported and DLE is sent.
                            emResult = ResultCode.RESULT_FAILED_TO_STORE_THE_INFORMATION_OF_MERCHANT;
                            sendSignalOnProtocol((byte) 0x10, true);
                            iStep = 100;
                        }
                        break;
                    }

                    // 단말 정보 응답 처리 및 가맹점 정보 확인
                    case 4:
                    {
                        // If the terminal-info reply cannot be processed, the terminal is sent NAK
                        // and the request is sent again from step 2.
                        emResult = getListener().processMessage(pCmdData, VcatProtocol.MessageType.MSG_TYPE_TERMINAL_INFO_RES);

                        if (emResult != ResultCode.RESULT_GOOD)
                        {
                            LogHelper.logger.error("send ACK ERROR!");
                            emResult = sendSignal((byte) 0x15); // NAK
                            iStep = 2;
                            break;
                        }

                        // After ACK, receiveSignalOnProtocol waits for the terminal's DLE. Its
                        // result is not checked, so the flow continues whether or not DLE arrives.
                        if (sendSignal((byte) 0x06) == ResultCode.RESULT_GOOD) // ACK
                        {
                            receiveSignalOnProtocol((byte) 0x10, true);
                        }

						// A device-info request ends here, publishing the stored CAT version as
						// the function result. emResult still holds the RESULT_GOOD from
						// processMessage.
						if (emCommandType == CommandType.COMMAND_GETTING_DEVICE_INFO)
						{
							getSessionManager().setFunctionValue(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_NAME, getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_CAT_VERSION));
							iStep = 100;
							break;
						}
						else if (emCommandType == CommandType.COMMAND_OPEN_UP_CASH_DRAWER)
						{
							// For the cash drawer the channel is closed and reopened before the
							// drawer message is sent. The send result is not checked, so emResult
							// reflects the reopen. The 500 ms pause keeps the channel open briefly
							// after sending, before step 100 closes it.
							pCmdData.clear();
							emResult = getListener().parseMessage(pCmdData, VcatProtocol.MessageType.MSG_TYPE_OPEN_UP_CASH_DRAWER);
							if (emResult == ResultCode.RESULT_GOOD)
							{
								closeDriver();
								emResult = openDriver(pDeviceCommInfo);

								if (emResult == ResultCode.RESULT_GOOD)
								{
									sendMessageOnProtocol(pCmdData);

									try
									{
										Thread.sleep(500);
									}
									catch (Exception ex)
									{
										LogHelper.logger.error(ex);
									}
								}
							}
							iStep = 100;
							break;
						}

						String strVersion = getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_CAT_VERSION);

						// Pay transactions need a CAT version whose last six characters, when
						// numeric, are at least 190722. A version ending in "190101" gives 190101
						// < 190722 and ends with RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE, while
						// one ending in "200101" continues. Versions of six characters or fewer,
						// or with a non-numeric tail, skip the check. A null version throws here,
						// and the loop's catch ends the run.
						if ((getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_PAY) && (strVersion.length() > 6))
						{
							String strChkDate = strVersion.substring(strVersion.length() - 6);
							if ((NumberUtil.isNumeric(strChkDate)) && ((Integer.parseInt(strChkDate)) < 190722))
							{
								emResult = ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE;
								iStep = 100;
								break;
							}
						}

						String strBizNumber = null;
						String strBizNumber2 = null;
						// Both business numbers are trimmed before they are compared. If either
						// lookup throws, for example when trim meets a null value, that variable
						// stays null and the mismatch branch below is taken.
						try
						{
							strBizNumber = getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_STORE_BUSINESS_NO).trim();
							strBizNumber2 = getSessionManager().getDataField(SessionManager.DataKey.KEY_BIZ_NO).trim();
						}
						catch (Exception e)
						{
							LogHelper.logger.error(e);
						}

						// The business number stored from the terminal must equal the one in the
						// session data. Only then are the stored store name, owner, phone and
						// address copied into the session fields.
						if ((strBizNumber != null) && (strBizNumber2 != null) && (strBizNumber.equals(strBizNumber2)))
						{
							getSessionManager().setDataField(SessionManager.DataKey.KEY_STORE_NAME, getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_STORE_NAME));
							getSessionManager().setDataField(SessionManager.DataKey.KEY_STORE_OWNER_NAME, getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_STORE_OWNER_NAME));
							getSessionManager().setDataField(SessionManager.DataKey.KEY_STORE_TEL_NO, getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_STORE_TEL_NO));
							getSessionManager().setDataField(SessionManager.DataKey.KEY_STORE_ADDRESS, getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_STORE_ADDRESS));

							// Device-info and cash-drawer requests have already left, so a
							// terminal-info message type here means a merchant-info request, which
							// finishes with response code "00". Transaction requests instead
							// reopen the channel, set the processing status and go on to step 5.
							if (emMessageType == VcatProtocol.MessageType.MSG_TYPE_TERMINAL_INFO_REQ)
							{
								getSessionManager().setDataField(SessionManager.DataKey.KEY_RES_CODE, "00");
								iStep = 100;
							}
							else
							{
								closeDriver();
								emResult = openDriver(pDeviceCommInfo);

								if (emResult == ResultCode.RESULT_GOOD)
								{
									getSessionManager().setStatus(StatusCode.STATUS_PROCESSING_CAT);
									iStep++;
								}
								else
								{
									LogHelper.logger.debug("connectToObject() ERROR!");
									iStep = 100;
								}
							}
						}
						else
						{
							// A mismatch ends the run with this code and a DLE, before any
							// transaction is sent.
							emResult = ResultCode.RESULT_DOES_NOT_MATCH_BOTH_CATID_AND_BUSINESS_WITH_CAT;
							sendSignalOnProtocol((byte) 0x10, true);

							iStep = 100;
						}
						break;
                    }

                    // 거래 요청 송신
                    case 5:
                    {
                        // The transaction request is built from the emMessageType chosen in
                        // processCommand. A failure to build or send ends the run with a DLE, and
                        // emResult then holds the result of sending DLE, not the build error.
                        iSendRetry++;

                        if (iSendRetry <= MAX_RETRY_COUNT)
                        {
                            pCmdData.clear();

                            emResult = getListener().parseMessage(pCmdData, emMessageType);

                            if ((emResult == ResultCode.RESULT_GOOD) && (sendMessageOnProtocol(pCmdData) == ResultCode.RESULT_GOOD))
                            {
                                iStep++;
                                iSendRetry = 0;
                                break;
                            }
                        }

                        emResult = sendSignalOnProtocol((byte) 0x10, true);
                        iStep = 100;
                        break;
                    }

                    // 거래 응답 수신
                    case 6:
                    {

                        iReceiveRetry++;

                        if (iReceiveRetry <= MAX_RETRY_COUNT)
                        {
                            pCmdData.clear();
                            // Unlike step 3, the transaction reply is read with receiveMessage and
                            // no explicit limit. A timeout is not retried: 0x0C and DLE are sent
                            // and the run ends with RESULT_TIMEOUT, which later releases the
                            // daemon. An invalid-sent-message result resends the transaction from
                            // step 5.
                            emResult = receiveMessage(pCmdData);
                            LogHelper.logger.debug(String.format("* receiveMessageOnProtocol() Result = %s", emResult));

                            // Results not matched below leave iStep at 6, so the reply is read
                            // again until MAX_RETRY_COUNT is exceeded. This includes an interrupt
                            // result once interrupts are ignored.
                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                iStep++;
                                iReceiveRetry = 0;
                            }
                            else if (emResult == ResultCode.RESULT_TIMEOUT)
                            {
                                sendSignal((byte) 0x0C);
                                sendSignalOnProtocol((byte) 0x10, true);
                                iStep = 100;
                            }
                            else if (emResult == ResultCode.RESULT_INVALID_SENT_MESSAGE)
                            {
                                iStep = 5;
                            }
                            else if ((emResult == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT)
                            && (!isInterruptIgnored()))
                            {
                                // An interrupt is acted on only while isInterruptIgnored() is
                                // false. The step then pauses 1000 ms and restarts the transaction
                                // from step 5 with a fresh receive budget.
                                getSessionManager().setInterruptType(getSessionManager().getInterruptType());

                                try
                                {
                                    Thread.sleep(1000);
                                }
                                catch (Exception ex)
                                {
                                    LogHelper.logger.error(ex);
                                }

                                iStep = 5;
                                iReceiveRetry = 0;
                            }
                            else if (emResult == ResultCode.RESULT_SERVICE_CANCELLED)
                            {
                                // Cancellation marks interrupts as ignored, sends 0x0C and DLE,
                                // and ends the run with RESULT_SERVICE_CANCELLED.
                                setInterruptIgnored(true);
                                sendSignal((byte) 0x0C);
                                sendSignalOnProtocol((byte) 0x10, true);
                                iStep = 100;
                                iReceiveRetry = 0;
                            }
                            else if (emResult == ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED)
                            {
                                iStep = 100;
                            }

                            LogHelper.logger.debug(String.format("* go to STEP %d, Result[%s]", iStep, emResult.toString()));
                        }
                        else
                        {
                            // More than MAX_RETRY_COUNT unmatched reads in a row end the run as a
                            // message-analysis failure, with a DLE sent.
                            emResult = ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE;
                            sendSignalOnProtocol((byte) 0x10, true);
                            iStep = 100;
                        }
                        break;
                    }

                    // 거래 응답 처리
                    case 7:
                    {
                        // If the reply cannot be processed, the data is dumped, NAK is sent and
                        // the transaction is resent from step 5.
                        // RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND is handled differently:
                        // the message is acknowledged and the loop returns to step 6 to read
                        // another reply.
                        emResult = getListener().processMessage(pCmdData, emMessageType);

                        if (emResult != ResultCode.RESULT_GOOD)
                        {
                            if (emResult != ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT_WITH_RESPOND)
                            {
                                LogHelper.logger.error("parsing message from CAT is error!!");
                                LogHelper.errorDump("[Received Data]",pCmdData.toByteArray());

                                emResult = sendSignal((byte) 0x15); // NAK

                                iStep = 5;
                                break;
                            }

                            try
                            {
                                sendSignal((byte) 0x06); // ACK
                            }
                            catch (Exception ex)
                            {
                                LogHelper.logger.error(ex);
                            }

                            // For a text interrupt, the stored callback code is looked up in
                            // callbackStatuses and the matching status is published. A
                            // card-inserted code also switches interrupts to ignored, so later
                            // interrupt results in step 6 no longer restart the transaction. A
                            // code not in the map changes nothing.
                            if (getSessionManager().getInterruptType() == SessionManager.InterruptType.INTERRUPT_GOT_TEXT_FROM_DEVICE && callbackStatuses != null)
                            {
                                for (String strKey : callbackStatuses.keySet())
                                {
                                    if (strKey.equals(getSessionManager().getStoredValue(SessionManager.DataKey2.KEY_CALLBACK_CODE)))
                                    {
                                        StatusCode emStatusCode = callbackStatuses.get(strKey);
                                        getSessionManager().setStatus(emStatusCode);

                                        if (emStatusCode == StatusCode.STATUS_CARD_INSERTED)
                                        {
                                            setInterruptIgnored(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            iStep = 6;
                            break;
                        }

                        try
                        {
                            // On success the terminal gets ACK. An approval with response code
                            // "00" then waits up to 5000 ms for one more message. A suspended
                            // connection there counts as RESULT_GOOD, a timeout becomes
                            // RESULT_MANUAL_CHECK_NEED (which releases the daemon below), and any
                            // other result is returned as it is.
                            if (sendSignal((byte) 0x06) == ResultCode.RESULT_GOOD)
                            {
                                if ((getSessionManager().getDataField(SessionManager.DataKey.KEY_RES_CODE).equals("00")) &&
                                (getSessionManager().getDealType() == DealType.PAYMENT_DEAL_APPROVAL))
                                {
                                    PrinterCommandBuffer pCmd = new PrinterCommandBuffer(getSessionManager());

                                    emResult = receiveMessageWithTimeout(pCmd, 5000L);

                                    if (emResult == ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED)
                                    {
                                        emResult = ResultCode.RESULT_GOOD;
                                    }
                                    else if (emResult == ResultCode.RESULT_TIMEOUT)
                                    {
                                        LogHelper.logger.error("fail to receive DLE, try get missing msg!!");
                                        emResult = ResultCode.RESULT_MANUAL_CHECK_NEED;
                                    }
                                }
                            }
                            else
                            {
                                // If ACK cannot be sent, cancellation deals are still reported as
                                // RESULT_GOOD, while other deals fail with
                                // RESULT_FAILED_TO_SEND_DATA_TO_DEVICE. DLE is sent in both cases.
                                if ((getSessionManager().getDealType() == DealType.PAYMENT_DEAL_CANCELLATION) ||
                                (getSessionManager().getDealType() == DealType.PAYMENT_DEAL_NO_CARD_CANCELLATION))
                                {
                                    emResult = ResultCode.RESULT_GOOD;
                                }
                                else
                                {
                                    emResult = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                                }

                                sendSignalOnProtocol((byte) 0x10, true);
                            }
                        }
                        catch (Exception ex)
                        {
                            LogHelper.logger.error(ex);
                        }
                        iStep = 100;
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                LogHelper.logger.error(ex);
                iStep = 100;
            }
        }

        LogHelper.logger.debug(String.format("processMain() RESULT = %s", emResult.toString()));

		// After a timeout or manual-check outcome, any running daemon on the device key is
		// released. Other outcomes leave it running.
		if ((emResult == ResultCode.RESULT_TIMEOUT) || (emResult == ResultCode.RESULT_MANUAL_CHECK_NEED))
		{
			if (DaemonController.isDaemonRunning(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString()))
			{
				DaemonController.releaseDaemon(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString());
			}
		}

        return emResult;
    }

    /**
     * 복구 요청을 위한 Main 프로세스 실행
     * @param ANTICIPATING_REQUEST  0502 전문
     * @param emMessageType         {@link VcatProtocol.MessageType}
     * @param emCommandType         {@link CommandType}
     * @return {@link ResultCode}
     */
    public ResultCode processMainWithRecheck(byte[] ANTICIPATING_REQUEST, VcatProtocol.MessageType emMessageType, CommandType emCommandType)
    {
        // Uses the same setup and closing step as processMain, but sends
        // MSG_TYPE_NO_RESPONSE_MSG_REQ and judges the terminal's answer by comparing it byte for
        // byte with ANTICIPATING_REQUEST. There is no terminal-info exchange and no
        // business-number check.
        ResultCode emResult = ResultCode.RESULT_ERROR;

        // ReceivedData
        final PrinterCommandBuffer pcCmdBuffer = new PrinterCommandBuffer(getSessionManager());

        // Channel Info
        CommChannel pDeviceCommInfo;

        // State Flag
        Boolean[] fState = {Boolean.FALSE};

        // Retry Value
        int iSendRetry = 0;
        int iReceiveRetry = 0;

        try
        {
            pDeviceCommInfo = getSessionManager().getCommChannel();
            if (pDeviceCommInfo == null)
            {
                emResult = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                throw new Exception("[CATController] ERROR! getDeviceCommInfo() returned value is NULL!");
            }

            // Same daemon hand-off as in processMain: a registered daemon's channel replaces the
            // configured one, and its onStart shares fState with step 1.
            if (pDeviceCommInfo.hasAttribute(ChannelAttribute.ATTR_LISTENING_PORT_NO))
            {
                try
                {
                    if (DaemonController.isRegistered(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString()))
                    {
                        pDeviceCommInfo = DaemonController.fetchDaemonDataWithListener(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString(), this, new DaemonController.DaemonListener()
                        {
                            @Override
                            public void onStart()
                            {
                                if (!fState[0])
                                {
                                    getSessionManager().setStatus(StatusCode.STATUS_OPENING_CAT_SESSION);
                                    fState[0] = true;
                                }
                            }

                            @Override
                            public void onStop()
                            {

                            }
                        });
                    }
                }
                catch (Exception ex)
                {
                    emResult = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
                    throw new Exception(ex.toString());
                }
            }

            if (getSessionManager().getMemberType() != MemberType.VALUE_MEMBER_VAN)
            {
                emResult = ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
                throw new Exception("Current member type is not supporting this function.");
            }
        }
        catch (Exception excp)
        {
            LogHelper.logger.error(excp);
            return emResult;
        }

        LogHelper.logger.debug("--- CATController() Try to connect via below information. --");

        pDeviceCommInfo.logChannelInfo();

        Boolean bProcessRunning = true;
        int fStep = 1;

        while (bProcessRunning)
        {

            try
            {
                LogHelper.logger.debug(String.format("* CAT ProcessMain [STEP=%d]", fStep));

                if (fStep == 100)
                {
                    if (pDeviceCommInfo.getRouteType() == RouteType.COMM_COMPORT)
                    {
                        sendSignal((byte) 0x04); // EOT
                    }
                    bProcessRunning = false;
                    closeDriver();
                    bProcessRunning = false;
                    continue;
                }

                switch (fStep)
                {
                    case 1:
                    {

                        if (!fState[0])
                        {
                            getSessionManager().setStatus(StatusCode.STATUS_OPENING_CAT_SESSION);
                            fState[0] = true;
                        }

                        // Auto-detection resolves the terminal's channel exactly as in processMain
                        // step 1, closing the probe connection before the real open.
                        if (pDeviceCommInfo.getRouteType() == RouteType.COMM_ETHERNET &&
                        pDeviceCommInfo.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION))
                        {
                            emResult = connect(SessionManager.ConfigKey.KEY_DEVICE_COMM);

                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                pDeviceCommInfo = getDriver().getChannelInfo();

                                closeDriver();
                            }
                            else
                            {
                                LogHelper.logger.debug("AUTO-DETECTION ERROR!");
                                fStep = 100;
                                break;
                            }
                        }

                        emResult = openDriver(pDeviceCommInfo);

                        if (emResult != ResultCode.RESULT_GOOD)
                        {
                            LogHelper.logger.error("openChannel() ERROR!");
                            fStep = 100;
                        }
                        else
                        {
                            fStep++;
                        }

                        break;
                    }

                    case 2:
                    {
                        // A failure to build or send sends DLE and ends the run. emResult keeps
                        // the parseMessage result, which is RESULT_GOOD when only the send failed.
                        iSendRetry += 1;

                        if (iSendRetry <= MAX_RETRY_COUNT)
                        {
                            pcCmdBuffer.clear();
                            emResult = getListener().parseMessage(pcCmdBuffer, VcatProtocol.MessageType.MSG_TYPE_NO_RESPONSE_MSG_REQ);
                            if ((emResult == ResultCode.RESULT_GOOD) && (sendMessageOnProtocol(pcCmdBuffer) == ResultCode.RESULT_GOOD))
                            {
                                fStep++;
                                iSendRetry = 0;
                                break;
                            }
                        }

                        sendSignalOnProtocol((byte) 0x10, true); // DLE
                        fStep = 100;

                        break;
                    }

                    case 3:
                    {
                        iReceiveRetry += 1;

                        if (iReceiveRetry <= MAX_RETRY_COUNT)
                        {

                            pcCmdBuffer.clear();
                            // Every branch of this step moves to step 100, so after a send the
                            // answer is read once per call. Of the results set here, only
                            // RESULT_TIMEOUT also triggers the daemon release below.
                            emResult = receiveMessage(pcCmdBuffer);
                            LogHelper.logger.debug(String.format("* receiveMessageOnProtocol() Result = %s", emResult));

                            if (emResult == ResultCode.RESULT_GOOD)
                            {
                                byte[] baBuffer = pcCmdBuffer.toByteArray();
                                // An exact byte match with ANTICIPATING_REQUEST gives RESULT_GOOD.
                                // Otherwise the first four bytes decide: if the expected message
                                // does not start with "0502" but the received one does, the result
                                // is RESULT_MANUAL_CHECK_NEED (for example expected "0200…",
                                // received "0502…"). Any other mismatch, including both starting
                                // with "0502", gives
                                // RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION.
                                if (Arrays.equals(ANTICIPATING_REQUEST, baBuffer) == true)
                                {
                                    LogHelper.logger.error("* re-check old tran msg = true");
                                    emResult = ResultCode.RESULT_GOOD;
                                }
                                else
                                {
                                    LogHelper.logger.error("* re-check old tran msg = false");

                                    // 원 요청이 "0502" 전문이 아니고 수신 전문이 "0502" 이면 수동 확인 필요
                                    byte[] targetPrefix = new byte[]{0x30, 0x35, 0x30, 0x32};
                                    if ((!ByteArrayUtils.regionMatches(ANTICIPATING_REQUEST, 0, targetPrefix, 0, 4)) &&
                                    (ByteArrayUtils.regionMatches(baBuffer, 0, targetPrefix, 0, 4)))
                                    {
                                        emResult = ResultCode.RESULT_MANUAL_CHECK_NEED;
                                    }
                                    else
                                    {
                                        emResult = ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION;
                                    }
								}
								// The received answer is acknowledged whatever the comparison
								// decided.
								sendSignal((byte) 0x06); // ACK
								fStep = 100;
							}
							else if (emResult == ResultCode.RESULT_TIMEOUT)
							{
								sendSignal((byte) 0x0C);
								sendSignalOnProtocol((byte) 0x10, true);
							}
							else if ((emResult == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT) && (!isInterruptIgnored()))
							{
								// An interrupt pauses 1000 ms and clears the receive counter, but
								// the step still ends the run afterwards.
								getSessionManager().setInterruptType(getSessionManager().getInterruptType());

								try
								{ Thread.sleep(1000); }
								catch (Exception ex)
								{
									LogHelper.logger.error(ex);
								}

								iReceiveRetry = 0;
							}
							else if (emResult == ResultCode.RESULT_SERVICE_CANCELLED)
							{
								setInterruptIgnored(true);
								sendSignal((byte) 0x0C);
								sendSignalOnProtocol((byte) 0x10, true);
							}

                            LogHelper.logger.debug(String.format("* go to STEP %d, Result[%s]", fStep, emResult.toString()));
                        }
                        else
                        {
                            sendSignalOnProtocol((byte) 0x10, true);
                        }

                        fStep = 100;
                        break;
                    }

                    default:
                    {
                        break;
                    }
                }
            }
            catch (Exception ex)
            {
                LogHelper.logger.error(ex);
                fStep = 100;
            }
        }

        LogHelper.logger.debug(String.format("processMain() RESULT = %s", emResult.toString()));

		// Only a timeout releases the daemon here. Unlike processMain, a manual-check result
		// leaves it running.
		if (emResult == ResultCode.RESULT_TIMEOUT)
		{
			if (DaemonController.isDaemonRunning(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString()))
			{
				DaemonController.releaseDaemon(SessionManager.ConfigKey.KEY_DEVICE_COMM.toString());
			}
		}

        return emResult;
    }


	//----------------------------------------------------------------------------------------------
	//
	//   SerialCommDaemon
	//
	//----------------------------------------------------------------------------------------------

	public static class SerialCommDaemon implements DaemonController.Daemon, DaemonController.ConnectionHandler
	{
		//------------------------------------------------------------------------------------------
		//  Class properties
		//------------------------------------------------------------------------------------------

		private SessionManager controller = null; ///< context controller
		/**
		 * Channel configuration given to init. execute opens it, and its listening port picks the
		 * server port, where 0 means a port is chosen from a range.
		 */
		private CommChannel commInfo = null; ///< connection information
		private boolean running = false; ///< state flag
		/**
		 * Background thread that serves queued sessions and terminal-initiated host requests. stop
		 * interrupts it and joins it.
		 */
		private DaemonThread daemonThread = null; ///< daemon thread
		/**
		 * Accept loop over serverSocket, created with this object as its handler. DaemonThread
		 * interrupts it and joins it when it stops.
		 */
		private DaemonController.ListenerWorker serverThread = null; ///< listener worker
		private ServerSocket serverSocket; ///< listening socket
		/**
		 * Terminal driver taken from the CommunicationController in execute. It is shared by every
		 * session and by interactWithVan, and it is closed at the end of DaemonThread.
		 */
		private Driver catChannel = null; ///< driver for connecting with CAT
		private String deviceKey; ///< device key string

		/**
		 * Clients handed over through handleResponse, guarded by the queue's own monitor.
		 * DaemonThread polls it, and stop clears it and notifies the waiting thread.
		 */
		private final Queue<Driver> pendingSessions = new LinkedList<Driver>();

		//------------------------------------------------------------------------------------------
		//   Class implementation
		//------------------------------------------------------------------------------------------

		@Override
		public void init(String deviceKey, SessionManager controller, CommChannel pDeviceInformation, Object... args)
		{
			// Only stores the key, session and channel; nothing is opened until execute.
			this.deviceKey = deviceKey;
			this.controller = controller;
			this.commInfo = pDeviceInformation;
		}

		@Override
		public void bindSession(SessionManager controller)
		{
			// Replaces the session that interactWithVan passes to the ErrorDeviceScheme it builds
			// for the host link.
			this.controller = controller;
		}

		@Override
		public String getName()
		{
			return deviceKey;
		}

		@Override
		public int getPort()
		{
			// Prefers the bound socket's actual port, because a configured port of 0 lets execute
			// pick one from a range. Before execute binds a socket, it falls back to the
			// configured value.
			if(serverSocket != null) return serverSocket.getLocalPort();
			return commInfo.getListeningPort();
		}

		@Override
		public CommChannel getData()
		{
			return commInfo;
		}

		@Override
		public Driver getResult()
		{
			// The terminal driver; null until execute succeeds.
			return catChannel;
		}

		@Override
		public boolean isRunning()
		{
			// True from a successful execute until DaemonThread finishes its cleanup.
			return running;
		}

		@Override
		public void handleResponse(Driver driver)
		{
			// 클라이언트 접속시 처리대기큐에 저장
			if (driver != null)
			{
				// Null drivers are dropped. Queued drivers are served one at a time, in arrival
				// order, by DaemonThread.
				synchronized (pendingSessions)
				{
					pendingSessions.add(driver);
				}
			}
		}

		@Override
		public boolean handleBytes(byte[] bytes)
		{
			// Raw bytes are not consumed here; the method returns false for any input.
			return false;
		}

		@Override
		public ResultCode stop()
		{
			// Clearing the queue drops sessions not yet served, and notify wakes DaemonThread from
			// its 300 ms wait. If execute never started the thread, daemonThread is null, the call
			// throws inside the try, and RESULT_ERROR is returned.
			ResultCode resultCode = ResultCode.RESULT_ERROR;

			try
			{
				synchronized (pendingSessions)
				{
					pendingSessions.clear();
					pendingSessions.notify();
				}

				// join returns only after DaemonThread's run has closed the server socket, stopped
				// the listener and closed the terminal driver.
				daemonThread.interrupt();
				daemonThread.join();
				resultCode = ResultCode.RESULT_GOOD;
			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}

			return resultCode;
		}

		@Override
		public ResultCode execute(CommunicationController commController)
		{
			// Starts from RESULT_FAILED_TO_CONNECT_WITH_DAEMON, so a second start while running,
			// or a missing channel, is logged and reported with that code.
			ResultCode resultCode = ResultCode.RESULT_FAILED_TO_CONNECT_WITH_DAEMON;

			try
			{
				if (running) throw new Exception("A DAEMON is already running now.");
				if (commInfo == null) throw new Exception("ERROR! CommunicatorChannelInfo is nothing.");

				// With auto-detection, connect locates the terminal; otherwise the configured
				// channel is opened directly. Either way, the opened driver is kept as catChannel.
				if (commInfo.isReservedWord(CommChannel.RouteWord.WORD_AUTO_DETECTION))
				{
					resultCode = commController.connect(SessionManager.ConfigKey.KEY_DEVICE_COMM);
				}
				else
				{
					resultCode = commController.openDriver(commInfo);
				}

				if (resultCode == ResultCode.RESULT_GOOD)
				{
					catChannel = commController.getDriver();

					// A configured port of 0 opens a server socket in the 7001–7500 range through
					// DaemonController, and any other value binds that exact port. A bind failure
					// is an IOException and is reported as RESULT_THE_PORT_IS_NOT_ABLE_TO_USE.
					int port = commInfo.getListeningPort();

					// Listening Port를 오픈한다.
					serverSocket = (port == 0) ? DaemonController.openServerSocket(7001, 7500) : new ServerSocket(port);

					// Client 연결을 위한 Listener 쓰레드 생성 ListenerWorker 실행
					serverThread = new DaemonController.ListenerWorker(serverSocket, this);
					serverThread.setPriority(Thread.MIN_PRIORITY);
					serverThread.start();

					// Both threads run at minimum priority. running is set only after they start,
					// so isRunning stays false if any earlier step throws.
					daemonThread = new DaemonThread();
					daemonThread.setPriority(Thread.MIN_PRIORITY);
					daemonThread.start();

					pendingSessions.clear();

					running = true;
				}
			}
			catch (IOException ioEx)
			{
				resultCode = ResultCode.RESULT_THE_PORT_IS_NOT_ABLE_TO_USE;
				LogHelper.logger.error(ioEx);
			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}

			LogHelper.logger.debug(String.format("SerialCommDaemon.startDaemon() = %s", resultCode.toString()));

			return resultCode;
		}

		/**
		 * Bridges the terminal channel to a host named in arg, until either side ends the exchange
		 * or the thread is interrupted. arg is the '%'-framed text from the terminal. After every
		 * '%' is removed, characters 0–2, 3–5, 6–8 and 9–11 become the four dotted address groups
		 * and the rest becomes the port. A null arg returns RESULT_ERROR at once.
		 */
		ResultCode interactWithVan(String arg, Thread currentThread)
		{
			ResultCode resultCode = ResultCode.RESULT_ERROR;

			LoopResult loopResult = LoopResult.RESULT_CONTINUE_LOOP;

			if (arg == null) return resultCode;

			Driver vanChannel = null;
			CommunicationController commController = null;

			try
			{
				// The length check counts the '%' characters too; the numeric check then rejects
				// anything but digits once they are removed.
				if (arg.length() < 13)
					throw new Exception(String.format("[interactCATWithVAN] - IP & PORT value is incorrect. [%s]", arg));

				String strValue = arg.replaceAll(String.valueOf('%'), ""); // '%' 문자를 제거한다.

				if (!NumberUtil.isNumeric(strValue))
					throw new Exception(String.format("[interactCATWithVAN] - IP & PORT value is not numeric. [%s]", strValue));

				// The host link is opened through its own ErrorDeviceScheme bound to the session,
				// and only that controller is closed at the end, so catChannel stays open for the
				// daemon.
				commController = new ErrorDeviceScheme(controller);
				resultCode = commController.openDriver(new CommChannel(
				RouteType.COMM_ETHERNET,
				String.format("%s.%s.%s.%s", strValue.substring(0, 3), strValue.substring(3, 6), strValue.substring(6, 9), strValue.substring(9, 12)),
				Integer.parseInt(strValue.substring(12)))
				);

				if (resultCode != ResultCode.RESULT_GOOD)
					throw new Exception(String.format("[interactCATWithVAN] - Connection fault. (Result = %s)", resultCode.toString()));

				vanChannel = commController.getDriver();

				// Create parsers
				SignalParser catSideParser = new SignalParser(catChannel);
				// Each parser reads its own channel and forwards complete units to the other side.
				// hostSideParser moves host data to the terminal and catSideParser moves terminal
				// data to the host, and each records ACK, EOT and DLE as they pass.
				SignalParser hostSideParser = new SignalParser(vanChannel);

				// Bidirectional bridging loop
				while (!currentThread.isInterrupted())
				{
					// Host 로 부터 데이터 수신 - CAT 채널로 데이터 송신
					switch (vanChannel.getEvent())
					{
						case EVT_AVAILABLE_QUEUE:
						{
							loopResult = hostSideParser.parse(catChannel);
							break;
						}
						case EVT_OCCURRING_ERROR:
						{
							resultCode = ResultCode.RESULT_ERROR;
							throw new Exception("[interactCATWithVAN] - HOST channel was got an ERROR.");
						}
					}

					// CAT 채널에서 데이터 수신 - VanChannel로 데이터 송신
					switch (catChannel.getEvent())
					{
						case EVT_AVAILABLE_QUEUE:
						{
							loopResult = catSideParser.parse(vanChannel);
							break;
						}
						case EVT_OCCURRING_ERROR:
						{
							resultCode = ResultCode.RESULT_ERROR;
							throw new Exception("[interactCATWithVAN] - CAT channel was got an ERROR.");
						}
					}

					// When a parser suspends or a channel drops, the recorded signals decide the
					// result. Terminal ACK with host EOT is RESULT_GOOD, and ACK without EOT is
					// RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION. EOT without ACK is
					// RESULT_GOOD. Neither gives RESULT_CONNECTION_HAS_BEEN_SUSPENDED, logged as
					// an error when either side saw DLE.
					if (loopResult == LoopResult.RESULT_SUSPEND_LOOP || loopResult == LoopResult.RESULT_DISCONNECTED_CHANNEL)
					{
						if (catSideParser.isAckReceived())
						{
							if (!hostSideParser.isEotReceived())
								resultCode = ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION;
							else
								resultCode = ResultCode.RESULT_GOOD;
						}
						else
						{
							if (!hostSideParser.isEotReceived())
							{
								resultCode = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;

								if (catSideParser.isDleReceived() || hostSideParser.isDleReceived())
									throw new Exception(String.format(
									"[interactCATWithVAN] - CAT channel loop has been suspended due to received DLE signals. [CAT:%s, HOST:%s]. ", catSideParser.isDleReceived(), hostSideParser.isDleReceived())
									);
							}
							else
								resultCode = ResultCode.RESULT_GOOD;
						}

						if (loopResult == LoopResult.RESULT_DISCONNECTED_CHANNEL)
							LogHelper.logger.info("[interactCATWithVAN] - CAT channel has been disconnected.");

						break; // Stop bridging loop
					}
				}
			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}

			if (commController != null) commController.closeDriver();
			LogHelper.logger.debug(String.format("[interactCATWithVAN] RESULT = %s", resultCode.toString()));

			return resultCode;
		}

		/**
		 * 접속한 세션과 CAT 채널 사이에서 메시지를 중계한다.
		 */
		ResultCode processSessionWithCat(Driver session, Thread currentThread)
		{
			// Alternates between the two directions on each pass for up to 50000 ms. Each side has
			// its own byte queue and PacketChecker, so a unit split across reads is completed on a
			// later pass. The session driver is closed in the finally block on every exit.
			ResultCode resultCode = ResultCode.RESULT_ERROR;
			Deadline sessionTimer = new Deadline(50000L);
			ByteStore catData = new ByteStore();
			ByteStore sessionData = new ByteStore();
			ByteStore vanRequest = new ByteStore();
			PacketChecker catChecker = new PacketChecker();
			PacketChecker sessionChecker = new PacketChecker();
			Queue<Byte> catQueue = new LinkedList<Byte>();
			Queue<Byte> sessionQueue = new LinkedList<Byte>();

			// A null session returns RESULT_ERROR without touching the terminal channel.
			if (session == null) return resultCode;

			try
			{
				while (!sessionTimer.isExpired() && !currentThread.isInterrupted())
				{
					// 세션으로부터 수신 - CAT 으로 송신
					switch (session.getEvent())
					{
						case EVT_AVAILABLE_QUEUE:
						{
							byte[] sessionBytes = session.readBuffer();
							for (byte b : sessionBytes) sessionQueue.add(b);

							LogHelper.debugDump("From **SESSION**", sessionBytes);

							// checkPacket consumes bytes until it recognises one unit, so a queue
							// holding several units is forwarded one unit at a time.
							while (sessionQueue.size() > 0)
							{
								sessionData.clear();
								MessageType messageType = sessionChecker.checkPacket(sessionQueue, sessionData);
								LogHelper.debugDump("Session -> CAT", sessionData.toByteArray());

								// An EOT signal group from the client closes the session with
								// RESULT_GOOD and is not forwarded to the terminal.
								if (messageType == MessageType.TYPE_POS_COMM_SIGNAL && sessionData.getByte(0) == 0x04)
								{
									LogHelper.logger.debug("* ------------- Received EOT! Closing SESSION ------------- *");
									return ResultCode.RESULT_GOOD;
								}

								if (catChannel.write2(sessionData.toByteArray(), 0, sessionData.size()) != ResultCode.RESULT_GOOD)
									throw new Exception("ERROR! writeBuffer ERROR! (SESSION DriverHandler)");

								// After a full STX…ETX message the relay pauses 550 ms before
								// handling the next unit.
								if (messageType == MessageType.TYPE_POS_COMM_MESSAGE)
								{
									LogHelper.logger.debug("* ------------- WAIT FOR A WHILE... ------------- *");
									try
									{
										Thread.sleep(550);
									}
									catch (Exception ex)
									{
										LogHelper.logger.error(ex);
									}
								}
								else if (messageType == MessageType.TYPE_PRINT_MESSAGE)
								{
									// Bytes that complete no known unit are still forwarded, and
									// then the session ends with RESULT_GOOD.
									return ResultCode.RESULT_GOOD;
								}
							}
							break;
						}
						case EVT_OCCURRING_ERROR:
						{
							// An error event on the session ends it with RESULT_GOOD, which
							// DaemonThread accepts, so the daemon keeps serving.
							resultCode = ResultCode.RESULT_GOOD;
							throw new Exception("ERROR! writeBuffer ERROR! (SESSION DriverHandler)");
						}
						default:
						{
							break;
						}
					}

					// CAT 으로부터 수신 - 세션으로 송신
					switch (catChannel.getEvent())
					{
						case EVT_AVAILABLE_QUEUE:
						{
							byte[] catBytes = catChannel.readBuffer();
							for (byte b : catBytes) catQueue.add(b);

							LogHelper.debugDump("From **CAT**", catBytes);

							while (catQueue.size() > 0)
							{
								catData.clear();
								MessageType messageType = catChecker.checkPacket(catQueue, catData);

								// A '%'…'%' request from the terminal is not forwarded to the
								// client. The bytes gathered since the opening '%' go to
								// interactWithVan, the session timer's limit becomes 5000 ms, and
								// the gathered request is cleared.
								if (messageType == MessageType.TYPE_REQUEST_SERIAL_COMM_SIGNAL_CONFIRM)
								{
									vanRequest.appendBytes(catData.toByteArray());
									resultCode = interactWithVan(vanRequest.asString(), currentThread);
									sessionTimer.setTimeout(5000L);
									vanRequest.clear();
									continue;
								}

								// A partial request, with the opening '%' seen but not the closing
								// one, is held in vanRequest until a later read completes it.
								if (messageType == MessageType.TYPE_REQUEST_SERIAL_COMM_SIGNAL_DETECTED)
								{
									vanRequest.appendBytes(catData.toByteArray());
									continue;
								}

								LogHelper.debugDump("CAT -> Session", catData.toByteArray());
								resultCode = session.write2(catData.toByteArray(), 0, catData.size());
								if (resultCode != ResultCode.RESULT_GOOD)
									throw new Exception("ERROR! writeBuffer ERROR! (DAEMON DriverHandler)");

								// A DLE from the terminal is forwarded to the client first and
								// then ends the session as RESULT_DISCONNECTED_BY_DEVICE.
								switch (messageType)
								{
									case TYPE_FINISH_SESSION_MESSAGE:
										resultCode = ResultCode.RESULT_DISCONNECTED_BY_DEVICE;
										throw new Exception("Detected Control-Signal Or Service has been cancelled : " + messageType.toString());
									case TYPE_CANCEL_SESSION_MESSAGE:
										resultCode = ResultCode.RESULT_SERVICE_CANCELLED;
										throw new Exception("Detected Control-Signal Or Service has been cancelled : " + messageType.toString());
									default:
										break;
								}
							}
							break;
						}
						case EVT_OCCURRING_ERROR:
						{
							// A terminal error also ends the session as RESULT_GOOD.
							// DaemonThread's own check of catChannel afterwards decides whether
							// the daemon stops.
							resultCode = ResultCode.RESULT_GOOD;
							throw new Exception("ERROR! writeBuffer ERROR! (DAEMON DriverHandler)");
						}
						default:
						{
							break;
						}
					}
				}
			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}
			finally
			{
				session.close2();
			}

			LogHelper.logger.debug(String.format("processInteractingSessionWithCAT() RESULT = %s", resultCode.toString()));

			return resultCode;
		}

		/**
		 * 한 채널에서 읽은 제어신호와 메시지를 상대 채널로 중계하는 파서
		 */
		static class SignalParser
		{
			/**
			 * state follows the scheme listed above parse. controlCode is the control byte being
			 * counted toward the four-in-a-row rule.
			 */
			private int state = 0x00;
			private byte controlCode = 0x00;
			/**
			 * These flags only ever change from false to true. interactWithVan reads them after
			 * its loop to choose its result.
			 */
			private boolean eotReceived = false;
			private boolean ackReceived = false;
			private boolean dleReceived = false;

			/**
			 * Collects the current unit; it is cleared at the start of each new unit and after
			 * each forward.
			 */
			private final ByteStore buffer = new ByteStore();
			private final Driver channel;

			SignalParser(Driver channel)
			{
				this.channel = channel;
			}

			// 0x00 - 시작: STX(0x02) 또는 제어신호(0x00 ~ 0x1F) 대기
			// 0x01, 0x02 - 같은 제어신호 반복 확인
			// 0x03 - 같은 제어신호 4번째 수신시 전달
			// 0x64 - STX 이후 ETX(0x03) 대기, DLE(0x10) 이면 종료, 0x0C 이면 0xC8
			// 0x65 ~ 0x68 - ETX 이후 4 바이트 수신 후 메시지 전달
			// 0xC8, 0xC9 - 0x0C 연속 수신시 루프 중단
			LoopResult parse(Driver partnerChannel)
			{
				// Reads what is available on its own channel and forwards at most one complete
				// unit to partnerChannel per call. It returns as soon as a unit is forwarded or a
				// stop condition is met. A partly received unit stays in buffer and state for the
				// next call.
				byte[] buf = null;

				while (channel.getEvent() == ChannelEvent.EVT_AVAILABLE_QUEUE)
				{
					buf = channel.readBuffer();

					if (buf != null)
					{
						for (byte rch : buf)
						{
							switch (state)
							{
								// byte is signed, so values 0x80 and above are negative and fail
								// the 0..31 test; they are skipped while waiting for a unit. STX
								// is tested first because 0x02 also lies in the control range.
								case 0x00:
								{
									buffer.clear();

									// Is it STX ?
									if (rch == (int) 0x02)
									{
										buffer.addByte(rch);
										state = 0x64;
									}
									else
									{
										// It is a control signal ?
										if ((rch >= 0) && (rch <= 31))
										{
											controlCode = rch;
											buffer.addByte(rch);
											state = 0x01;
										}
									}

									break;
								}
								case 0x01:
								case 0x02:
								{
									// A different byte drops the count and is discarded rather
									// than starting a new unit. For example, ACK, ACK, EOT leaves
									// the parser waiting again without counting the EOT.
									if (controlCode == rch)
									{
										buffer.addByte(rch);
										state++;
									}
									else
										state = 0x00;
									break;
								}
								case 0x03:
								{
									if (controlCode == rch)
									{
										buffer.addByte(rch);

										byte[] normalBuf = buffer.toByteArray();
										buffer.clear();
										state = 0x00;

										// A failed write to the partner is reported as
										// RESULT_DISCONNECTED_CHANNEL.
										if (partnerChannel.write2(normalBuf, 0, normalBuf.length) != ResultCode.RESULT_GOOD)
										{
											return LoopResult.RESULT_DISCONNECTED_CHANNEL;
										}

										LogHelper.debugDump("[SIGNAL] From -> To", normalBuf);

										// A forwarded DLE group stops the bridge. EOT and ACK
										// groups are only recorded, and bridging continues.
										if (controlCode == 0x10)
										{
											dleReceived = true;

											return LoopResult.RESULT_SUSPEND_LOOP;
										}
										else if (controlCode == 0x04) eotReceived = true;
										else if (controlCode == 0x06) ackReceived = true;

										// 제어신호는 단독으로 처리되므로
										return LoopResult.RESULT_CONTINUE_LOOP;
									}
									break;
								}
								case 0xC8:
								{
									if (rch == 0x0C) state++;
									break;
								}
								case 0xC9:
								{
									if (rch == 0x0C) return LoopResult.RESULT_SUSPEND_LOOP;
									state = 0x00;
									break;
								}
								case 0x64: // STX(0x02) 이후 메시지 본문
								{
									// Body bytes, ETX included, are buffered. A DLE inside a body
									// ends bridging as a disconnect without forwarding the partial
									// message. After a 0x0C the parser ignores bytes until the
									// next 0x0C, and a third 0x0C right after that suspends the
									// loop; any other byte at 0xC9 drops the unit.
									buffer.addByte(rch);

									// 메시지 본문 데이터를 읽는다. (ETX까지)
									if (rch == 0x03)
									{
										state++;
									}
									else
									{
										// Is DLE Signal ?
										if (rch == 0x10)
										{
											dleReceived = true;
											return LoopResult.RESULT_DISCONNECTED_CHANNEL;
										}

										if (rch == 0x0C) state = 0xC8;
									}
									break;
								}
								case 0x65:
								case 0x66:
								case 0x67:
								{
									buffer.addByte(rch);
									state++;
									break;
								}
								// 메시지 수신을 마쳤다면, 전달 수행함
								case 0x68:
								{
									// The fourth byte after ETX completes the unit, so STX, body,
									// ETX and four trailing bytes are forwarded together.
									buffer.addByte(rch);

									byte[] normalBuf = buffer.toByteArray();
									buffer.clear();
									state = 0x00;

									if (partnerChannel.write2(normalBuf, 0, normalBuf.length) != ResultCode.RESULT_GOOD)
									{
										return LoopResult.RESULT_DISCONNECTED_CHANNEL;
									}

									LogHelper.debugDump("[MESSAGE] From -> To", normalBuf);

									return LoopResult.RESULT_CONTINUE_LOOP;
								}
								default:
								{
									break;
								}
							}
						}
					}
				}

				// If it is on receiving message, need keep going for continuous receiving
				return LoopResult.RESULT_CONTINUE_LOOP;
			}

			boolean isAckReceived()
			{
				return ackReceived;
			}

			boolean isDleReceived()
			{
				return dleReceived;
			}

			boolean isEotReceived()
			{
				return eotReceived;
			}
		}

		/**
		 * 수신 바이트를 순차적으로 검사하여 메시지/제어신호의 종류를 판별한다.
		 */
		static class PacketChecker
		{
			/**
			 * state and lastSignal persist between calls, so a unit split across several reads is
			 * finished by a later call; reset clears them.
			 */
			private int state = 0x00;
			private Byte lastSignal = null;

			public MessageType checkPacket(Queue<Byte> sortedByteQueue, ByteStore catEventData)
			{
				Byte inputByte;
				// TYPE_PRINT_MESSAGE is the default when the queue empties without a complete
				// unit. Recognising a unit throws an exception that the catch below only logs.
				// That is how the loop stops after one unit and leaves later bytes in the queue.
				MessageType result = MessageType.TYPE_PRINT_MESSAGE;

				if ((sortedByteQueue != null) && (catEventData != null))
				{
					try
					{
						while (sortedByteQueue.size() > 0)
						{
							inputByte = sortedByteQueue.poll();

							LogHelper.logger.debug(String.format("checkPacket() : STEP : %d, RCH [%02X]", state, inputByte));

							if (inputByte == null) break;

							// Every consumed byte is appended, including bytes before the start of
							// a unit, so the caller forwards exactly what was consumed.
							catEventData.addByte(inputByte);

							switch (state)
							{
								case 0x00:
								{
									// Is DLE Signal ?
									if (inputByte == 0x10)
									{
										// A DLE at the start of a unit ends the check at once as
										// TYPE_FINISH_SESSION_MESSAGE.
										result = MessageType.TYPE_FINISH_SESSION_MESSAGE;
										throw new Exception("Detected especially signal or message.");
									}

									// Is STX ?
									if (inputByte == 0x02)
									{
										state = 0x0A;
										continue;
									}

									// Is % Signal ?
									if (inputByte == 0x25)
									{
										state = 0x64;
										continue;
									}

									// Is 0x0C|ACK|NAK|EOT Signal ?
									if (inputByte == 0x0C || inputByte == 0x06 || inputByte == 0x15 || inputByte == 0x04)
									{
										// 0x0C, ACK, NAK and EOT count only when the same byte
										// arrives three times in a row. Three 0x0C give
										// TYPE_HANG_ON_SESSION_SIGNAL, and the others give
										// TYPE_POS_COMM_SIGNAL. Any other byte here is kept in the
										// output but starts nothing.
										state++;
										lastSignal = inputByte;
										continue;
									}
									break;
								}

								case 0x01:
								{
									if (lastSignal != null && inputByte.byteValue() == lastSignal.byteValue())
									{
										state++;
										continue;
									}

									// A different byte abandons the count and is not re-examined
									// as a new start.
									state = 0x00; // Rollback
									break;
								}

								case 0x02:
								{
									if (lastSignal != null && inputByte.byteValue() == lastSignal.byteValue())
									{
										state = 0x00;

										if (lastSignal == 0x0C)
											result = MessageType.TYPE_HANG_ON_SESSION_SIGNAL;
										else
											result = MessageType.TYPE_POS_COMM_SIGNAL;
										throw new Exception("[InteractingProcessorWithCAT.checkPacket()] Detected especially signal or message.");
									}
									state = 0x00; // Rollback
									break;
								}

								case 0x0A: // ETX 0x03 기다리기
								{
									// Between STX and ETX the bytes are only copied. The byte
									// after ETX completes TYPE_POS_COMM_MESSAGE, so the unit is
									// STX, body, ETX and one more byte.
									if (inputByte == 0x03) state++;
									break;
								}

								case 0x0B: // 완료
								{
									state = 0x00;
									result = MessageType.TYPE_POS_COMM_MESSAGE;
									throw new Exception("[InteractingProcessorWithCAT.checkPacket()] Detected especially signal or message.");
								}

								case 0x64: // 다음 '%' 기다리기
								{
									// After an opening '%' every byte is copied, and the result
									// reads TYPE_REQUEST_SERIAL_COMM_SIGNAL_DETECTED if the queue
									// empties first. The closing '%' gives
									// TYPE_REQUEST_SERIAL_COMM_SIGNAL_CONFIRM and returns to the
									// start state.
									result = MessageType.TYPE_REQUEST_SERIAL_COMM_SIGNAL_DETECTED;

									if (inputByte == 0x25)
									{
										state = 0x00;
										result = MessageType.TYPE_REQUEST_SERIAL_COMM_SIGNAL_CONFIRM;
										throw new Exception("[InteractingProcessorWithCAT.checkPacket()] Detected requesting a signal for connecting to host.");
									}
									break;
								}
								default:
								{
									break;
								}
							}
						}
					}
					catch (Exception ex)
					{
						LogHelper.logger.error(ex);
					}
				}

				LogHelper.logger.debug(String.format("[InteractingProcessorWithCAT.checkPacket()] RESULT = %s", result.toString()));

				return result;
			}

			public MessageType checkBytes(byte[] dataBuffer, ByteStore catEventData)
			{
				// Rearranging stream
				Queue<Byte> srcQueue = new LinkedList<Byte>();
				// A null array yields an empty queue, so the result is TYPE_PRINT_MESSAGE and the
				// checker's state is unchanged.
				if (dataBuffer != null)
				{
					for (byte b : dataBuffer) srcQueue.add(b);
				}
				return checkPacket(srcQueue, catEventData);
			}

			/** Checker 초기화 */
			public void reset()
			{
				// DaemonThread calls this after each terminal-initiated burst, so a half-seen unit
				// does not carry into the next burst.
				state = 0x00;
				lastSignal = null;
			}
		}

		/**
		 * 접속 세션 처리 및 CAT 수신 처리를 위한 백그라운드 데몬 쓰레드
		 */
		class DaemonThread extends Thread
		{
			@Override
			public void run()
			{
				super.run();

				// Runs until interrupted or until a session or terminal error ends it. It then
				// closes the socket, stops the listener thread, closes the terminal driver and
				// clears running.
				ByteStore catEventData = new ByteStore();
				PacketChecker packetChecker = new PacketChecker();

				try
				{
					LogHelper.logger.debug("------------------------------------------------- THE DAEMON WILL BE STARTING  -------------------------------------------------");

					while (!isInterrupted())
					{
						Driver pendingSession;
						synchronized (pendingSessions)
						{
							// wait(300) releases the monitor, so handleResponse can enqueue and
							// stop can notify; at most one session is taken per pass.
							pendingSessions.wait(300);
							pendingSession = pendingSessions.poll();
						}

						// The session is served outside the lock, so stop() and new clients are not held up.
						if (pendingSession != null)
						{
							LogHelper.logger.debug("-------------------------------------------------------- SESSION ACCEPTED ------------------------------------------------------");

							Enum emResultCode = processSessionWithCat(pendingSession, this);

							// Only RESULT_GOOD, RESULT_SERVICE_CANCELLED and
							// RESULT_DISCONNECTED_BY_DEVICE keep the daemon alive. Any other
							// session result, such as a failed write, stops it.
							if (emResultCode != ResultCode.RESULT_GOOD && emResultCode != ResultCode.RESULT_SERVICE_CANCELLED && emResultCode != ResultCode.RESULT_DISCONNECTED_BY_DEVICE)
								throw new Exception("DAEMON has been closed. [DUE SESSION] (" + emResultCode.toString() + ")");

							LogHelper.logger.debug("-------------------------------------------------------- SESSION CLOSED  -------------------------------------------------------");
						}

						// With no client being served, terminal output is watched for a '%'…'%'
						// host request. The 550 ms deadline restarts on every read, so a burst is
						// collected until 550 ms pass with no data. A confirmed request is bridged
						// by interactWithVan, and RESULT_ERROR from it stops the daemon.
						if (catChannel.getEvent() == ChannelEvent.EVT_AVAILABLE_QUEUE)
						{
							Deadline deadlineTimer = new Deadline(550);
							catEventData.clear();

							while (!deadlineTimer.isExpired())
							{
								if (catChannel.getEvent() != ChannelEvent.EVT_AVAILABLE_QUEUE)
								{
									if (catChannel.getEvent() == ChannelEvent.EVT_OCCURRING_ERROR)
										throw new Exception("CAT Driver instance returned an error. (1)");
									continue;
								}

								deadlineTimer.reset();

								if (packetChecker.checkBytes(catChannel.readBuffer(), catEventData) != MessageType.TYPE_REQUEST_SERIAL_COMM_SIGNAL_CONFIRM)
									continue;

								if (interactWithVan(catEventData.asString(), this) == ResultCode.RESULT_ERROR)
									throw new Exception("DAEMON has been closed. (Communication channel fault in processing messages)");

								break;
							}

							// The checker is reset after every burst, confirmed or not, so a
							// partial request does not carry into the next one.
							packetChecker.reset();
							continue;
						}

						if (catChannel.getEvent() == ChannelEvent.EVT_OCCURRING_ERROR)
							throw new Exception("CAT Driver instance returned an error. (2)");
					}
				}
				catch (Exception exFinal)
				{
					LogHelper.logger.error(exFinal);
				}

				LogHelper.logger.debug("------------------------------------------------- THE DAEMON IS BEGIN STOPPED ...  --------------------------------------------");

				try
				{
					// The server socket is closed before the listener is interrupted and joined;
					// in Java, a thread blocked in accept on a ServerSocket that gets closed
					// receives a SocketException.
					if (serverSocket != null && !serverSocket.isClosed())
					{
						serverSocket.close();
						serverSocket = null;
					}

					// Listener 쓰레드 종료
					if (serverThread != null)
					{
						try
						{
							serverThread.interrupt();
							serverThread.join();
						}
						catch (Exception ex)
						{
							LogHelper.logger.error(ex);
						}
						serverThread = null;
					}
				}
				catch (Exception ex)
				{
					LogHelper.logger.error(ex);
				}

				LogHelper.logger.debug("  [CATController] CommunicationController.removeChannelInformation()-> {..}");
				// The terminal driver is closed last and running is cleared only after it, so
				// isRunning reports true until every resource is released.
				catChannel.getChannelInfo().logChannelInfo();
				catChannel.close2();
				running = false;
				LogHelper.logger.debug("---------------------------------- THE DAEMON WILL BE CLOSED WITH CLOSING CAT-COMM CHANNEL... ----------------------------------");
			}
		}

	}
	/**
	 * Outcome of SignalParser.parse: keep bridging; stop because a forwarded DLE group or a run of
	 * 0x0C ended the exchange; or stop because a write failed or DLE arrived inside a message.
	 */
	public enum LoopResult {RESULT_CONTINUE_LOOP, RESULT_SUSPEND_LOOP, RESULT_DISCONNECTED_CHANNEL, }
	/**
	 * Unit types reported by PacketChecker.checkPacket and acted on by processSessionWithCat and
	 * DaemonThread.
	 */
	public enum MessageType
	{
		TYPE_FINISH_SESSION_MESSAGE, TYPE_CANCEL_SESSION_MESSAGE, TYPE_PRINT_MESSAGE, TYPE_POS_COMM_MESSAGE, TYPE_POS_COMM_SIGNAL, TYPE_REQUEST_SERIAL_COMM_SIGNAL_DETECTED, TYPE_REQUEST_SERIAL_COMM_SIGNAL_CONFIRM, TYPE_HANG_ON_SESSION_SIGNAL, TYPE_NEED_MORE_CHUNK
	}


}
