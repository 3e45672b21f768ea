/*
 * Runs card payments on the terminal's built-in readers. executeCommand2 sends each CommandType to
 * its own branch: serial writing, key injection over a serial port, key check, exchange or verify
 * through the E2E security module, card detection, or main card processing, and it reports results
 * back through the SessionManager. Main processing polls the chip, stripe and contactless readers
 * in one loop. Chip cards go through runEmvTransaction on EMVApi, swipes go through
 * processTrack2Transaction, and taps go through ContactlessEntry and one of five kernel starters
 * that end in saveContactlessData. activate must run first, because it loads the native libraries
 * and fills the static dal, sys, termInfo, e2eSecurity and cipher references that the commands
 * use. The instance fields fallbackError, track2Data and transNo carry state between the reader
 * loop and its helpers.
 */
package service.vcat.smartro.com.device.internal.PAX;

import android.content.Context;
import android.os.Build;

import com.pax.dal.IDAL;
import com.pax.dal.ISys;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EPiccType;
import com.pax.dal.entity.EReaderType;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.TrackData;
import com.pax.jemv.amex.model.CLSS_AEAIDPARAM;
import com.pax.jemv.clcommon.ACType;
import com.pax.jemv.clcommon.ByteArray;
import com.pax.jemv.clcommon.CLSS_TORN_LOG_RECORD;
import com.pax.jemv.clcommon.ClssTmAidList;
import com.pax.jemv.clcommon.Clss_MCAidParam;
import com.pax.jemv.clcommon.Clss_PreProcInfo;
import com.pax.jemv.clcommon.Clss_TransParam;
import com.pax.jemv.clcommon.Clss_VisaAidParam;
import com.pax.jemv.clcommon.EMV_APPLIST;
import com.pax.jemv.clcommon.EMV_CAPK;
import com.pax.jemv.device.DeviceManager;
import com.pax.jemv.emv.api.EMVApi;
import com.pax.jemv.emv.api.EMVCallback;
import com.pax.jemv.emv.model.EmvEXTMParam;
import com.pax.jemv.emv.model.EmvMCKParam;
import com.pax.jemv.emv.model.EmvParam;
import com.pax.jemv.qpboc.model.Clss_PbocAidParam;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import cipher.EntryResult;
import contactless.ContactlessData;
import ped.dukpt.PedDukptManager;
import emv.capk.CapkTable;
import emv.capk.EmvAidPresets;
import emv.capk.EmvStatus;
import entrypoint.ContactlessEntry;
import expresspay.ExpressPayKernel;
import app.emv.kernel.KernelTlvData;
import listener.EmvCallbackHandler;
import paywave.VisaKernel;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.PinCrypto;
import service.vcat.smartro.com.RootDetector;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.TimerRegistry;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.device.SignPadController;
import service.vcat.smartro.com.device.SignPadDevice;
import service.vcat.smartro.com.device.VirtualPadController;
import service.vcat.smartro.com.device.internal.DeviceDriver;
import service.vcat.smartro.com.device.internal.PAX.E2ESecurity.E2ESecurityController;
import service.vcat.smartro.com.device.internal.PAX.Neptune.ByteHolder;
import service.vcat.smartro.com.device.internal.PAX.Neptune.NeptuneDeviceFactory;
import service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clsspaypass.trans.PayPassTrans;
import service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssjspeedy.JcbSpeedyTrans;
import service.vcat.smartro.com.device.internal.PAX.Neptune.Picc.clssquickpass.trans.QuickPassTrans;
import service.vcat.smartro.com.protocol.PssKeyResponseHandler;
import service.vcat.smartro.com.scheme.SchemeController;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.vcat.ui.util.DateUtil;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.HexUtil;

/**
 * Implements EmvCallbackHandler so the contactless kernels can call back onDontRemoveCard,
 * onSeeYourPhone, onRepresentCard and onRemoveCard on this instance, and each call only becomes a
 * SessionManager status. startJcbKernel, startMastercardKernel, startVisaKernel and
 * startQuickPassKernel register this object as their listener before passProcess;
 * startAmexExpressKernel sets none.
 */
public class PaxDevice extends BaseDevice implements EmvCallbackHandler {
	/**
	 * Both values go to setSdkInfo below. The card paths then store getSdkName() + getSdkVersion()
	 * as KEY_CERT_ID_FIRST, and device info reports them as auth name and version.
	 */
	protected static String deviceName = "####SMT-A420";
	protected static String deviceVersion = "1201";

	/**
	 * ADK의 IDAL 구현체로서 장치의 모든 모듈&기능을 제어하도록 해준다.
	 */
	private static IDAL dal;

	/**
	 * <i>IDAL</i> 인스턴스에 포함된 Subset 호출을 위한 기초 인터페이스로서 장치의 고유정보를 제어하거나
	 * 조회하도록 해준다.
	 * <p><b>장치의 시리얼 번호를 기입하는 호출</b>은 본 인스턴스를 통해 처리한다.</p>
	 * <p>시리얼번호가 설정되지 않은 단말은 <i>ResultCode.RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER</i>
	 * 을 전달하는 미초기화 상태가 된다.</p>
	 */
	private static ISys sys;

	/**
	 * List of device common configuration<br>
	 * Filled by activate() with the terminal information (CSN and so on).<br>
	 * You can get the value using ETermInfoKey.
	 */
	private static Map<ETermInfoKey, String> termInfo;

	/**
	 * Serial port used for the PSS key injection
	 */
	private static final String commPort = "ttygs0";

	/**
	 * E2Esecurity 장치사용을 위한 변수
	 */
	private static E2ESecurityController e2eSecurity;

	/**
	 * Track2 암호화 및 IPEK 주입을 위한 변수
	 */
	private static PedDukptManager cipher;

	/**
	 * Static, so every instance shares it. executeCommand2 writes the CSN-derived model into it,
	 * so a model set by one call is seen by later ones. getSerial() is reported as the device name
	 * and getModel() as the serial number. getRevision() is sent as KEY_CAT_IDENTIFICATION and is
	 * the prefix of the CSN written by COMMAND_FIRST_SN_INJECT.
	 */
	private static final DeviceDriver.DeviceInfo deviceInfo =
		new DeviceDriver.DeviceInfo (
			"PAX",
			new String[] { "A910" },
			new SessionManager.DriverAttribute[] {
				SessionManager.DriverAttribute.DRV_ATTR_IC_READING,
				SessionManager.DriverAttribute.DRV_ATTR_MS_SWIPING,
				SessionManager.DriverAttribute.DRV_ATTR_BEEP_SOUND,
				SessionManager.DriverAttribute.DRV_ATTR_SUPPORTING_PRE_DETECTION,
				SessionManager.DriverAttribute.DRV_ATTR_KEY_TYPE_PUBLIC_KEY,
			})
			.setSerial("SMT-A420")
			.setSdkInfo(deviceName, deviceVersion)
			.setRevision("KQ");

	/**
	 * 거래번호 - 현재 시각의 분/초 조합
	 */
	int transNo = 0;

	/**
	 * Runs one command and returns its ResultCode, which is RESULT_ERROR unless a branch sets
	 * another. On each call the model is refreshed from the CSN and given to the E2E module as its
	 * DID before the serial gate is checked. After the switch the token buffer is cleared and the
	 * shared track2Data is wiped; the post-processing branch returns before reaching that step.
	 */
	@Override
	public ResultCode executeCommand2(CommandType commandType) {
		ResultCode result = ResultCode.RESULT_ERROR;

		try {
			// termInfo is null when activate did not run or failed, and the catch only logs. A CSN
			// becomes the model only when it has exactly 10 characters, which is the length
			// COMMAND_FIRST_SN_INJECT writes: a 2-character revision plus an 8-character serial.
			String csn = termInfo.get(ETermInfoKey.CSN);
			if(csn != null && csn.length() == 10) {
				this.getInfo().setModel(csn.toUpperCase());
			}
		} catch(Exception ex) {
			LogHelper.logger.error(ex);
		}

		if (getInfo().getModel() != null) {
			byte[] didBuffer = getInfo().getModel().getBytes();

			e2eSecurity.setDeviceDID(
				didBuffer,
				didBuffer.length);
		}

		// A terminal with no model can only have its serial written or its first key injected.
		// Every other command returns RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER here, before any
		// status or dongle model is set.
		if (getInfo().getModel() == null)     /* Check the serial number */
		{
			switch (commandType) {
				case COMMAND_FIRST_KEY_INJECT:
				case COMMAND_FIRST_SN_INJECT:
					break;
				default:
					return ResultCode.RESULT_NEED_TO_SET_UP_THE_SERIAL_NUMBER;
			}
		}

		// Serial injection, card detection, post-processing and 2nd-gen AC leave the session
		// status unchanged at this point.
		switch (commandType) {
			case COMMAND_MAIN_PROCESSING:
			case COMMAND_CHECKING_KEY:
			case COMMAND_EXCHANGING_KEY:
			case COMMAND_VERIFYING_KEY:
			case COMMAND_GETTING_DEVICE_INFO:
			case COMMAND_CHECKING_INTEGRITY:
			case COMMAND_FIRST_KEY_INJECT:
				getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_COMMAND);
				break;
		}

		// Set the driver information into SessionManager
		getSessionManager().putData(DataKey2.KEY_CAT_IDENTIFICATION, getInfo().getRevision());
		// DongleModel2 constants are enum singletons, so the attributes set here are visible
		// wherever INIT_SMT_INTERNAL_DEVICE is used. This runs on every call that passes the
		// serial gate.
		SessionManager.DongleModel2 dongleModel
			= SessionManager.DongleModel2.INIT_SMT_INTERNAL_DEVICE;
		dongleModel.setAttributes(getInfo().getAttributes());
		getSessionManager().setDongleModel(dongleModel);

		// Filled either by COMMAND_CARD_DETECTION or from the registry in COMMAND_MAIN_PROCESSING,
		// and cleared after the switch.
		ByteStore bsTokenBuffer = null;

		switch (commandType) {
			// Writes revision + serial as the terminal CSN. With revision "KQ" and serial
			// "1234abcd" the CSN becomes "KQ1234ABCD", the 10 characters the check above turns
			// into the model on the next call. A missing serial key leaves RESULT_ERROR, and a
			// serial that is not 8 characters is rejected before anything is written.
			case COMMAND_FIRST_SN_INJECT: {
				if (getSessionManager().hasDataKey(SessionManager.DataKey.KEY_DEVICE_SERIAL.toString())) {
					String deviceSerial = getSessionManager().getStringValue(SessionManager.DataKey.KEY_DEVICE_SERIAL.toString());
					if (deviceSerial.length() != 8) {
						result = ResultCode.RESULT_ERROR;
						break;
					}

					LogHelper.logger.debug(String.format(
						"** CAUTION ** Execute - sysInstance.writeCSN(%s) -------------------",
						getInfo().getRevision() + deviceSerial));

					sys.writeCSN(getInfo().getRevision() + deviceSerial.toUpperCase());
					result = ResultCode.RESULT_GOOD;
				}
			}
			break;

			// Serves one injection session over the commPort serial line at 38400. The loop
			// answers key-check requests and keeps waiting. It ends after the first key-input
			// request is answered, on a receive error or timeout, on a failed check response, or
			// when the service is suspended. closeDriver runs after the loop, also after a caught
			// exception.
			case COMMAND_FIRST_KEY_INJECT: {
				SchemeController schemeController = new SchemeController();
				PrinterCommandBuffer pdTemp = new PrinterCommandBuffer(getSessionManager());

				try {
					// PSS 주입용 시리얼 포트 열기
					result = schemeController.openDriver(new CommChannel(
						CommChannel.RouteType.COMM_COMPORT,
						commPort,
						38400));

					// The break leaves the whole switch, so closeDriver below is not reached when
					// the port did not open.
					if (result != ResultCode.RESULT_GOOD) {
						LogHelper.logger.error(
							String.format("PSS-Injector ")
								+ "Controller has been failed to open the "
								+ String.format("[%s] channel.", commPort) );
						break;
					}

					getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_PSS_WAIT);
					schemeController.setSessionManager(getSessionManager());
					schemeController.setListener(new PssKeyResponseHandler(
						new PssKeyResponseHandler.PssKeyProvider() {
							@Override
							public String getKey() {
								// Reports the E2E module state as a two-character code for the
								// check response: STATUS_INITIALIZED gives "00", STATUS_NO_PSS_KEY
								// gives "01", and any other state gives "FF". The module's integer
								// status is used as an ordinal index into ModuleStatus.values().
								E2ESecurityController.ModuleStatus
									m_status =  E2ESecurityController.ModuleStatus.values()[e2eSecurity.getModuleStatus()];

								switch (m_status) {
									case STATUS_INITIALIZED:
										return "00";
									case STATUS_NO_PSS_KEY:
										return "01";
									default:
										return "FF";
								}
							}
						},
						getSessionManager()));

					// Each pass first checks for suspension, so a cancel is seen between messages,
					// not during a wait.
					do {
						if (super.isSuspended() == true) {
							result = ResultCode.RESULT_SERVICE_CANCELLED;
							break;
						}
						// Both waits are 40000L. Any result other than RESULT_GOOD ends the
						// session through the else branch below, and the first byte of a received
						// message selects the request type.
						result = schemeController.waitForSignData(pdTemp, 40000L, 40000L);
						if (result == ResultCode.RESULT_GOOD) {
							// A check request is answered in the same buffer: it is cleared, the
							// response is built into it and then sent, and the loop goes on
							// waiting for the next request. A message with any other first byte is
							// neither answered nor ends the loop.
							if (pdTemp.getByte(0) == PssKeyResponseHandler.PssMessageType.PSS_KEY_CHECK_REQ.getPrefix().byteValue()) {
								pdTemp.clear();
								if ((result = schemeController.getListener().parseMessage(pdTemp,
									PssKeyResponseHandler.PssMessageType.PSS_KEY_CHECK_RES))
									== ResultCode.RESULT_GOOD) {
									result = schemeController.sendSignPadMessage(pdTemp);
									getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_PSS_CHECK);
								} else {
									LogHelper.logger.error(
										"ERROR! Failed to do "
											+ "makeRequestMessage(pdTemp, PSSInjectionProtocol.KeyPSSCommands.PSS_KEY_CHECK_RES)");
									break;
								}
							} else if (pdTemp.getByte(0) == PssKeyResponseHandler.PssMessageType.PSS_KEY_INPUT_REQ.getPrefix().byteValue()) {
								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_PSS_INSERT);
								// A message shorter than 7 bytes is not injected, but the input
								// response is still built and sent, with KEY_PSS_STATUS set to
								// "FF".
								if (pdTemp.size() < 7) {
									/* 패킷사이즈 결함에 대한 오류처리 */
									getSessionManager().putData(DataKey2.KEY_PSS_STATUS, "FF");
									result = ResultCode.RESULT_ERROR;
								} else {
									byte[] pssKcv = pdTemp.subBytes(1, 6);
									byte[] payload = pdTemp.tailBytes(11);

									int sCode = e2eSecurity.PSSInjection(
										pssKcv,
										6,
										payload,
										payload.length);

									LogHelper.logger.debug(String.format(
										" * m_e2eInstance.PSSInjection() Result = %d",
										sCode));

									// An injection code of 0 records "00" in KEY_PSS_STATUS. Any
									// other code records "FF" and sets RESULT_PSS_CMD_FAIL before
									// the response step.
									if (sCode == 0) {
										getSessionManager().putData(DataKey2.KEY_PSS_STATUS, "00");
									} else {
										getSessionManager().putData(DataKey2.KEY_PSS_STATUS, "FF");
										result = ResultCode.RESULT_PSS_CMD_FAIL;
									}
								}

								pdTemp.clear();
								// result is reassigned by the response step, so the command result
								// reflects whether the input response was built and sent. The
								// injection outcome reaches the host only through KEY_PSS_STATUS.
								if ((result = schemeController.getListener().parseMessage(pdTemp,
									PssKeyResponseHandler.PssMessageType.PSS_KEY_INPUT_RES))
									== ResultCode.RESULT_GOOD) {
									result = schemeController.sendSignPadMessage(pdTemp);
								} else {
									LogHelper.logger.error(
										"ERROR! Failed to do "
											+ "makeRequestMessage(pdTemp, PSSInjectionProtocol.KeyPSSCommands.PSS_KEY_INPUT_RES)");
								}
								break;
							}
						} else {
							LogHelper.logger.error(String.format(
								"ERROR! Failed to do "
									+ "receiveDongleOrSignPadMessageOnProtocol() [%s]",
								result.toString()));
							break;
						} // end of if (result == ResultCode.RESULT_GOOD) - else {...}
					} while (true);
				} catch (Exception excp) {
					LogHelper.logger.error(excp);
				}

				schemeController.closeDriver();
			}
			break;

			// fallbackError is reset so a code left by an earlier transaction cannot choose this
			// run's fallback type. A plain swipe with no chip attempt therefore gets fallback type
			// "07" from the default case in processTrack2Transaction.
			case COMMAND_MAIN_PROCESSING: {
				boolean bUsingBuffer = false;
				fallbackError = 0;

				try {
					// A running token from COMMAND_CARD_DETECTION is used only once: its key is removed
					// after the buffer is taken.
					if (getSessionManager().hasData(SessionManager.DataKey.KEY_TOKEN)) {
						int nTokenValue = Integer.parseInt(getSessionManager().getDataString(SessionManager.DataKey.KEY_TOKEN));

						if (TimerRegistry.isRunning(nTokenValue)) {
							bsTokenBuffer = TimerRegistry.getData(nTokenValue);
							bUsingBuffer = true;
							getSessionManager().removeData(SessionManager.DataKey.KEY_TOKEN);
						}
					}

					// With an MS token the card was already swiped and encrypted during detection.
					// The hex after the four-character marker becomes KEY_TRACK2DATA, and the
					// break leaves the switch with RESULT_GOOD before any reader is opened. An IC
					// token falls through to the polling loop with bUsingBuffer still true.
					if (bUsingBuffer) {
						LogHelper.debugDump("* ENC DATA *", bsTokenBuffer.toByteArray());

						// The token starts with the marker appended by COMMAND_CARD_DETECTION, so
						// this match needs PemType.PEM_MS.toString() to be exactly four characters
						// long.
						if (bsTokenBuffer.subString(0, 4).equals(SessionManager.PemType.PEM_MS.toString())) {
							getSessionManager().putData(DataKey2.KEY_CERT_ID_FIRST, getInfo().getSdkName() + getInfo().getSdkVersion());
							getSessionManager().putData(DataKey2.KEY_DEVICE_SERIAL_HEX, HexUtil.toHexString(getInfo().getModel().getBytes()));
							getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX,
								SessionManager.PemType.PEM_MS.getValue()
							);
							getSessionManager().putData(DataKey2.KEY_TRACK2DATA, bsTokenBuffer.tailString(4));

							result = ResultCode.RESULT_GOOD;
							break;
						}
					} else {
						getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_DONGLE);
					}

					// Setup EReaderType
					ByteHolder.getInstance().setValue(EReaderType.DEFAULT.getEReaderType());

					// One deadline covers the whole polling loop. A run that sees no usable card
					// before it expires returns the RESULT_TIMEOUT preset here.
					Deadline deadline = new Deadline(getSessionManager().getConfigLong(SessionManager.ConfigKey.KEY_DONGLE_TIMEOUT));
					result = ResultCode.RESULT_TIMEOUT;

					// The contactless reader is closed and then opened, so each run starts with a
					// fresh open. Both readers are closed again after the loops.
					dal.getMag().open();
					dal.getPicc(EPiccType.INTERNAL).close();
					dal.getPicc(EPiccType.INTERNAL).open();

					// Must run before the loop, because startContactlessByType reads aidLists and
					// preProcInfos, which initContactlessKernels builds through initKernelConfig.
					initContactlessKernels();

					// Each pass polls the chip, then the stripe, then contactless, with no pause
					// between passes. A reader that sees nothing falls through to the next one,
					// and continue restarts the pass without resetting the deadline.
					while (true) {
						if (deadline.isExpired()) {
							break;
						}
						if (super.isSuspended()) {
							result = ResultCode.RESULT_SERVICE_CANCELLED;
							break;
						}
						// 단말기 ICC 리드후 EMVL2 처리
						if (dal.getIcc().detect((byte) 0)) {
							// A chip card is processed only for credit payments. For other payment
							// types the status asks for a swipe and the pass goes on to the stripe
							// reader, so that status is set again on every pass in which detect
							// reports a card.
							if (getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
								// A card already detected by COMMAND_CARD_DETECTION got its beep there,
								// so the beep is skipped when the token buffer is in use.
								if (!bUsingBuffer) {
									playBeep(dal, BeepType.BEEP_GOOD);
								}

								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_ICCARD);
								getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_IC.getValue());

								result = runEmvTransaction(getInfo());

								// When the payment ignores fallback, a fallback-eligible chip
								// error restarts the loop with a re-dip prompt. Otherwise
								// RESULT_NEED_TO_FALLBACK leaves the loop and the swipe-only wait
								// below runs. Every other result, good or bad, ends the loop.
								if (result == ResultCode.RESULT_NEED_TO_FALLBACK) {
									if (getSessionManager().hasPaymentAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_IGNORE_FALLBACK)) {
										getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_DIPPING_IC_CARD_AGAIN);
										continue;
									}
								}

								break;
							}

							getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_MS_SWIPE);
						}

						// 단말기 MAG 리드후 Track2 암호화 처리
						if (dal.getMag().isSwiped()) {
							getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX,
								SessionManager.PemType.PEM_MS.getValue()
							);
							TrackData trackData = dal.getMag().read();

							// TrackResult bits are tested with a mask. A result code of 0x06
							// (tracks 2 and 3) passes, while 0x05 does not, so the error beep
							// plays.
							if ((trackData.getResultCode() & TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult())
								== TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult()) {
								playBeep(dal, BeepType.BEEP_GOOD);
								track2Data = trackData.getTrack2().getBytes();

								// A stripe is processed here when it does not look like a chip
								// card or the payment is not credit. A credit payment with a
								// chip-card stripe gets the IC-dip status and keeps polling. An
								// IC-required interrupt from processTrack2Transaction is turned
								// into the same dip status before the loop ends.
								if (!isCreditTrack2(track2Data) || getSessionManager().getPaymentType() != SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
									result = processTrack2Transaction(getInfo(), false);

									if (result == ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT) {
										switch (getSessionManager().getInterruptType()) {
											case INTERRUPT_IC_CARD_SHOULD_BE_INSERTED:
												getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
												break;
										}
									}
									break;
								}

								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
							} else {
								playBeep(dal, BeepType.BEEP_ERROR);
							}
						}

						// 비접촉 카드 처리
						if (dal.getPicc(EPiccType.INTERNAL).detect(EDetectMode.EMV_AB) != null) {
							getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_ICCARD);
							getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_IC.getValue());

							// startContactlessByType returns 0 on success or a negative code from
							// the entry or kernel layer. Codes in the first list prompt for
							// another card. -23 prompts for the chip and ends the loop with result
							// still RESULT_TIMEOUT. Any other nonzero code asks for another tap,
							// and each retry path sleeps 1500 ms before the next pass.
							int nKernelType = startContactlessByType(getInfo());
							if (nKernelType == -6
								|| nKernelType == -5
								|| nKernelType == -16
								|| nKernelType == -11
								|| nKernelType == -9
								|| nKernelType == -12
								|| nKernelType == -24
								|| nKernelType == -10
								|| nKernelType == -4
								|| nKernelType == -27) {
								playBeep(dal, BeepType.BEEP_ERROR);
								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PLEASE_USE_OTHER_CARD);
								Thread.sleep(1500);
								continue;
							}

							if (nKernelType == -23) {
								playBeep(dal, BeepType.BEEP_ERROR);
								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
								Thread.sleep(1500);
								playBeep(dal, BeepType.BEEP_GOOD);
								break;
							}

							if (nKernelType != 0) {
								playBeep(dal, BeepType.BEEP_ERROR);
								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REPRESENT_CARD);
								Thread.sleep(1500);
								continue;
							}

							result = ResultCode.RESULT_GOOD;
							playBeep(dal, BeepType.BEEP_GOOD);
							break;
						}
					} // end of while

					// 폴백 카드 조건 처리
					if (result == ResultCode.RESULT_NEED_TO_FALLBACK) {
						getSessionManager().putData(DataKey2.KEY_FALLBACK_FLAG, "FLAG_ON");
						getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_IC.getValue());
						getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_FALLBACK);

						result = ResultCode.RESULT_TIMEOUT;
						deadline = new Deadline(getSessionManager().getConfigLong(SessionManager.ConfigKey.KEY_DONGLE_TIMEOUT));

						while (!deadline.isExpired()) {
							if (super.isSuspended()) {
								result = ResultCode.RESULT_SERVICE_CANCELLED;
								break;
							}

							if (dal.getMag().isSwiped()) {
								playBeep(dal, BeepType.BEEP_GOOD);
								TrackData trackData = dal.getMag().read();
								if ((trackData.getResultCode() & TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult())
									== TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult()) {
									track2Data = trackData.getTrack2().getBytes();
									getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX,
										SessionManager.PemType.PEM_FALLBACK.getValue()
									);
									result = processTrack2Transaction(getInfo(), true);
									break;
								}
							}
						} // end of while
					}

					// Check for release to resources
					dal.getMag().close();
					dal.getPicc(EPiccType.INTERNAL).close();

					getSessionManager().putData(DataKey2.KEY_CERT_ID_FIRST, getInfo().getSdkName() + getInfo().getSdkVersion());
					getSessionManager().putData(DataKey2.KEY_CERT_ID_SECOND, "################");
					getSessionManager().putData(DataKey2.KEY_DEVICE_SERIAL_HEX, HexUtil.toHexString(getInfo().getModel().getBytes()));
					LogHelper.logger.debug(String.format("** End Both Internal (Result:%s) **", result.toString()));
				} catch (Exception excp) {
					LogHelper.logger.error(excp);
				}
			}
			break;

			// The E2E module writes into a 4096-byte buffer (4 << 10) and returns the length
			// written. A positive length stores that many bytes as KEY_SECURE_DATA_FROM_DONGLE,
			// with the model as the CAT id. -9998 means no PSS key, and any other value is an
			// error.
			case COMMAND_CHECKING_KEY: {
				int m_returnedLength = 0;
				byte[] m_output = new byte[4 << 10];

				try {
					m_returnedLength = e2eSecurity.checkKey(m_output);
					LogHelper.logger.debug(String.format(
						"m_e2eInstance.checkKey() Returned [%d]",
						m_returnedLength));

					if (m_returnedLength > 0) {
						getSessionManager().putData(DataKey2.KEY_SECURE_DATA_CAT_ID, this.getInfo().getModel());
						LogHelper.debugDump("m_e2eInstance.checkKey() - Output", m_output, m_returnedLength);

						this.getSessionManager().putBytes(DataKey2.KEY_SECURE_DATA_FROM_DONGLE,
							m_output, m_returnedLength);

						result = ResultCode.RESULT_GOOD;
					} else {
						if (m_returnedLength == -9998) {
							result = ResultCode.RESULT_PSS_DOES_NOT_EXIST;
						} else {
							result = ResultCode.RESULT_ERROR;
						}
					}
				} catch (Exception excp) {
					LogHelper.logger.error(excp);

					result = ResultCode.RESULT_ERROR;
				}
				// The wipe sits after the catch, so it runs whether the check succeeded, failed or
				// threw.
				ByteArrayUtils.secureWipe(m_output);
			}
			break;

			// Host data from KEY_SECURE_DATA_FROM_HOST goes to exchangeKey. On a positive length
			// the whole output array, not only the returned length, is passed to insertIpekAndKsn,
			// and that call's ResultCode becomes the command result. Error codes follow the same
			// -9998 rule as the key check.
			case COMMAND_EXCHANGING_KEY: {
				int m_returnedLength = 0;
				byte[] m_input;
				byte[] m_output = new byte[4 << 10];

				try {
					m_input = this.getSessionManager().getBytes(DataKey2.KEY_SECURE_DATA_FROM_HOST);
					m_returnedLength = e2eSecurity.exchangeKey(
						m_input,
						m_input.length,
						m_output);
					LogHelper.logger.debug(String.format(
						"m_e2eInstance.exchangeKey() Returned [%d]",
						m_returnedLength));

					if (m_returnedLength > 0) {
						LogHelper.debugDump("m_e2eInstance.exchangeKey() - Output", m_output, m_returnedLength);
						result = cipher.insertIpekAndKsn(m_output);
					} else {
						result = (m_returnedLength == -9998)
							? ResultCode.RESULT_PSS_DOES_NOT_EXIST
							: ResultCode.RESULT_ERROR;
					} // end of if (m_returnedLength > 0) - else {...}
				} catch (Exception excp) {
					LogHelper.logger.error(excp);

					result = ResultCode.RESULT_ERROR;
				}
				ByteArrayUtils.secureWipe(m_output);
			}
			break;

			// Same pattern as the exchange, but the output is stored for the host as
			// KEY_SECURE_DATA_FROM_DONGLE. The input buffer is also wiped when no exception
			// occurs.
			case COMMAND_VERIFYING_KEY: {
				int m_returnedLength = 0;
				byte[] m_input;
				byte[] m_output = new byte[4 << 10];

				try {
					m_input = this.getSessionManager().getBytes(DataKey2.KEY_SECURE_DATA_FROM_HOST);
					m_returnedLength = e2eSecurity.verifyKey(
						m_input,
						m_input.length,
						m_output);
					LogHelper.logger.debug(String.format(
						"m_e2eInstance.verifyKey() Returned [%d]",
						m_returnedLength));

					if (m_returnedLength > 0) {
						LogHelper.debugDump("m_e2eInstance.verifyKey() - Output", m_output, m_returnedLength);

						this.getSessionManager().putBytes(DataKey2.KEY_SECURE_DATA_FROM_DONGLE,
							m_output, m_returnedLength);
						this.getSessionManager().putBytes(DataKey2.KEY_SECURE_DATA_FROM_DONGLE,
							m_output, m_returnedLength);

						result = ResultCode.RESULT_GOOD;
					} else if (m_returnedLength == -9998) {
						result = ResultCode.RESULT_PSS_DOES_NOT_EXIST;
					} else {
						result = ResultCode.RESULT_ERROR;
					}
					ByteArrayUtils.secureWipe(m_input);
				} catch (Exception excp) {
					LogHelper.logger.error(excp);

					result = ResultCode.RESULT_ERROR;
				}
				ByteArrayUtils.secureWipe(m_output);
			}
			break;

			// The device-name entry takes getSerial(), while the serial-number entry takes
			// getModel(), the CSN-derived value.
			case COMMAND_GETTING_DEVICE_INFO:
				this.getSessionManager().putFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_NAME, this.getInfo().getSerial());
				this.getSessionManager().putFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_INFO, this.getInfo().getSdkName());
				this.getSessionManager().putFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_AUTH_VER, this.getInfo().getSdkVersion());
				this.getSessionManager().putFunctionResult(SessionManager.FunctionKey.FUNCTION_RESULT_DEVICE_SERIAL_NO, this.getInfo().getModel());

				result = ResultCode.RESULT_GOOD;
				break;

			// RootDetector checks the app's signature through the session context. A mismatch
			// returns RESULT_INVALID_INTEGRITY_OF_DONGLE.
			case COMMAND_CHECKING_INTEGRITY: {
				if (RootDetector.isSignatureMismatch(getSessionManager().getContext())) {
					result = ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE;
				} else {
					result = ResultCode.RESULT_GOOD;
				}
			}
			break;

			// Waits for a card and leaves a token for a later COMMAND_MAIN_PROCESSING: the buffer
			// is registered in TimerRegistry and its id is stored under KEY_TOKEN. The loop has no
			// deadline. It ends on a card, on suspension, or on an exception such as a failed
			// encryption. Only the stripe reader is opened here; the chip reader is only polled.
			case COMMAND_CARD_DETECTION: {
				try {
					boolean bMsInterface = true;
					boolean bIcInterface = true;

					// FUNCTION_METHOD, when present, is a JSON array of interface names compared
					// without case. ["IC"] enables only the chip and ["ms","ic"] enables both,
					// while an empty array leaves both enabled. Unknown names are ignored, so
					// ["nfc"] disables both and only suspension ends the loop.
					if (getSessionManager().hasDataKey(SessionManager.FunctionKey.FUNCTION_METHOD.toString())) {
						JSONArray jaMethodToken = new JSONArray(
							getSessionManager().getStringValue(SessionManager.FunctionKey.FUNCTION_METHOD.toString())
						);

						if (jaMethodToken.length() > 0) {
							bMsInterface = bIcInterface = false;

							for (int nLoop = 0; nLoop < jaMethodToken.length(); nLoop++) {
								if (jaMethodToken.getString(nLoop).toLowerCase().equals("ic")) {
									bIcInterface = true;
								}

								if (jaMethodToken.getString(nLoop).toLowerCase().equals("ms")) {
									bMsInterface = true;
								}
							}
						}
					}

					// A new buffer is made for each detection, so a token registered earlier keeps
					// its own contents.
					bsTokenBuffer = new ByteStore();

					dal.getMag().open();

					while (true) {
						if (super.isSuspended()) {
							result = ResultCode.RESULT_SERVICE_CANCELLED;
							break;
						}

						if (dal.getIcc().detect((byte) 0) && bIcInterface) {
							playBeep(dal, BeepType.BEEP_GOOD);

							// An IC token holds only the IC marker. The card stays inserted and is
							// read later by COMMAND_MAIN_PROCESSING.
							bsTokenBuffer.appendString(SessionManager.PemType.PEM_IC.toString());

							// An IC token holds just the marker; main processing then polls the
							// chip reader for the inserted card.
							int nTokenValue = TimerRegistry.register(bsTokenBuffer);
							getSessionManager().putStringData(SessionManager.DataKey.KEY_TOKEN.toString(), String.format("%d", nTokenValue));

							LogHelper.logger.debug(String.format("TOKEN VALUE [IC:%d]", nTokenValue));
							LogHelper.debugDump("TOKEN STREAM", bsTokenBuffer.toByteArray());
							result = ResultCode.RESULT_GOOD;
							break;
						}

						// A good track 2 from a chip card (isCreditTrack2) is not tokenized here,
						// whatever the payment type: the status asks for the chip and polling goes
						// on. Otherwise the token is the MS marker followed by the hex from
						// encryptTrack2Data2, and the raw track is wiped.
						if (dal.getMag().isSwiped() && bMsInterface) {
							TrackData trackData = dal.getMag().read();

							if ((trackData.getResultCode() & TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult())
								== TrackResult.RESULT_TRACK2_READ_CORRECTLY.getResult()) {
								playBeep(dal, BeepType.BEEP_GOOD);

								track2Data = trackData.getTrack2().getBytes();

								if (isCreditTrack2(track2Data)) {
									getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_IC_DIP);
									continue;
								}

								bsTokenBuffer.appendString(SessionManager.PemType.PEM_MS.toString());

								// A failed encryption throws. That skips the stripe-reader close,
								// and result keeps the value returned by encryptTrack2Data2.
								result = encryptTrack2Data2(track2Data, track2Data.length, bsTokenBuffer);
								if (result != ResultCode.RESULT_GOOD) {
									throw new Exception("Error! encryptTrack2Data() function gotten error.");
								}

								int nTokenValue = TimerRegistry.register(bsTokenBuffer);
								getSessionManager().putStringData(SessionManager.DataKey.KEY_TOKEN.toString(), String.format("%d", nTokenValue));

								LogHelper.logger.debug(String.format("TOKEN VALUE [MS:%d]", nTokenValue));
								LogHelper.debugDump("TOKEN STREAM", bsTokenBuffer.toByteArray());
								ByteArrayUtils.secureWipe(track2Data);
								break;
							} else {
								playBeep(dal, BeepType.BEEP_ERROR);
							}
						}
					}
					/* end of while */
					dal.getMag().close();
				} catch (Exception excp) {
					LogHelper.logger.error(excp);
				}
			}
			break;

			// Both commands return RESULT_GOOD directly, which skips the wipe after the switch.
			// When the payment waits for card removal and the last card was stored with the PEM_IC
			// prefix, the loop polls until the chip is gone or the service is suspended. It raises
			// the remove-card status only once.
			case COMMAND_DELIVER_2ND_GEN_AC:
			case COMMAND_POST_PROCESSING: {
				if (getSessionManager().hasPaymentAttribute(SessionManager.PaymentAttribute.PAYMENT_ATTRIBUTE_WAITING_FOR_CARD_REMOVAL)) {
					if (getSessionManager().getDataValue(DataKey2.KEY_PEM_POSVAN_PREFIX).equals(
						SessionManager.PemType.PEM_IC.getValue())
						) {
						boolean bNotificationOnce = false;

						try {
							while (dal.getIcc().detect((byte) 0)) {
								if (isSuspended()) {
									break;
								}

								if (!bNotificationOnce) {
									bNotificationOnce = true;
									getSessionManager().setStatus(
										SessionManager.StatusCode.STATUS_REQUIRING_TO_REMOVE_CARD);
								}
							}
						} catch (Exception excp) {
							LogHelper.logger.error(excp);
						}
					}
				}

				return ResultCode.RESULT_GOOD;
			}
		}

		// Runs for every branch except post-processing and the early serial-gate return, so any
		// registered token keeps its own buffer only if the registry holds a separate reference.
		if (bsTokenBuffer != null) {
			bsTokenBuffer.clear();
		}

		if (track2Data != null) {
			ByteArrayUtils.secureWipe(track2Data);
		}

		return result;
	}

	/**
	 * 연결된 입력 장치를 통해 사용자 PIN 을 요청한다.
	 * @return 처리 결과
	 */
	@Override
	protected ResultCode getUserPin() {
		// The pad type follows the additional-device type; any other type gets no pad and returns
		// RESULT_ERROR. RESULT_FAILED_TO_CONNECT becomes RESULT_FAILED_TO_CONNECT_TO_DEVICE; other
		// failures pass through.
		ResultCode result = ResultCode.RESULT_ERROR;
		try {
			CommunicationController deviceController = null;

			switch (getSessionManager().getAdditionalDeviceType()) {
				case SERVICE_ADD_DEV_PINPAD:
				case SERVICE_ADD_DEV_SIGNPAD:
					deviceController = new SignPadDevice();
					break;
				case SERVICE_ADD_DEV_CUSTOMUI:
					deviceController = new SignPadController();
					break;
				case SERVICE_ADD_DEV_VIRTUALPAD:
					deviceController = new VirtualPadController();
					break;
			}

			if (deviceController != null) {
				// The pad controller shares this session, so the PIN command runs against the same
				// session data as the card flow.
				deviceController.setSessionManager(getSessionManager());
				getSessionManager().putData(DataKey2.KEY_RANDOM_CARD_NO, "30303030303030303030303030303030");
				result = deviceController.executeCommand2(CommandType.COMMAND_GETTING_PIN);

				if (result != ResultCode.RESULT_GOOD) {
					if (result == ResultCode.RESULT_FAILED_TO_CONNECT) {
						result = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
					}
				}
			}
		} catch (Exception excp) {
			LogHelper.logger.error(excp);
		}
		return result;
	}

	/**
	 * Drops the static device references and shuts down the E2E module. Nothing is created here,
	 * so activate has to run again before a command uses dal, sys, termInfo or e2eSecurity. cipher
	 * is left as it is.
	 */
	@Override
	public void initialize(Context context) {
		if (dal != null) {
			dal = null;
		}

		if (sys != null) {
			sys = null;
		}

		if (termInfo != null) {
			termInfo = null;
		}

		if (e2eSecurity != null) {
			e2eSecurity.finalizeModule();
			e2eSecurity = null;
		}
	}

	@Override
	public DeviceDriver.DeviceInfo getInfo() {
		return deviceInfo;
	}

	/**
	 * Called through EmvCallbackHandler. Fills capk from the first stored key whose index equals
	 * keyID and whose first five RID bytes equal rid, and returns 0. With no match it returns -1,
	 * and capk holds only the RID, the index and zero modulus and exponent lengths. Data is copied
	 * into capk's own arrays, so they must be at least as long as the stored ones, and rid must
	 * have five bytes.
	 */
	@Override
	public int getCapk(byte[] rid, byte keyID, EMV_CAPK capk) {
		List<EMV_CAPK> capkList = CapkTable.getAllCapks();
		LogHelper.debugDump("getCapk - rid", rid, 5);
		LogHelper.logger.debug(String.format("getCapk - index : %02X", keyID));
		System.arraycopy(rid, 0, capk.rID, 0, 5);
		capk.keyID = keyID;
		capk.modulLen = 0;
		capk.exponentLen = 0;

		for (int nCount = 0; nCount < capkList.size(); nCount++) {
			EMV_CAPK storedCapk = capkList.get(nCount);
			if (storedCapk.keyID != keyID) {
				continue;
			}

			boolean bRidMatched = true;
			for (int nPos = 0; nPos < 5; nPos++) {
				if (storedCapk.rID[nPos] != rid[nPos]) {
					bRidMatched = false;
					break;
				}
			}

			if (bRidMatched) {
				capk.hashInd = storedCapk.hashInd;
				capk.arithInd = storedCapk.arithInd;
				capk.modulLen = storedCapk.modulLen;
				System.arraycopy(storedCapk.modul, 0, capk.modul, 0, storedCapk.modul.length);
				capk.exponentLen = storedCapk.exponentLen;
				System.arraycopy(storedCapk.exponent, 0, capk.exponent, 0, storedCapk.exponent.length);
				System.arraycopy(storedCapk.expDate, 0, capk.expDate, 0, storedCapk.expDate.length);
				System.arraycopy(storedCapk.checkSum, 0, capk.checkSum, 0, storedCapk.checkSum.length);
				return 0;
			}
		}
		return -1;
	}

	/**
	 * Does nothing unless Build.MODEL is "A910". The native libraries are loaded before the DAL is
	 * fetched. DeviceManager then gets a device built from the DAL, which the EMV callbacks later
	 * use for time, random bytes and serial, and sys, termInfo, e2eSecurity and cipher follow in
	 * that order. An exception in that second block stops the remaining steps, leaving their
	 * references unset, and is only logged.
	 */
	@Override
	public void activate(Context context) {
		if (Build.MODEL.equals("A910")) {
			try {
				System.loadLibrary("F_DEVICE_LIB_PayDroid");
				System.loadLibrary("F_PUBLIC_LIB_PayDroid");
				System.loadLibrary("F_EMV_LIB_PayDroid");
				System.loadLibrary("F_ENTRY_LIB_PayDroid");
				System.loadLibrary("F_MC_LIB_PayDroid");
				System.loadLibrary("F_WAVE_LIB_PayDroid");
				System.loadLibrary("F_AE_LIB_PayDroid");
				System.loadLibrary("F_QPBOC_LIB_PayDroid");
				System.loadLibrary("F_DPAS_LIB_PayDroid");
				System.loadLibrary("F_JCB_LIB_PayDroid");
				System.loadLibrary("F_PURE_LIB_PayDroid");
				System.loadLibrary("JNI_EMV_v101");
				System.loadLibrary("JNI_ENTRY_v103");
				System.loadLibrary("JNI_MC_v100");
				System.loadLibrary("JNI_WAVE_v100");
				System.loadLibrary("JNI_AE_v101");
				System.loadLibrary("JNI_QPBOC_v100");
				System.loadLibrary("JNI_DPAS_v100");
				System.loadLibrary("JNI_JCB_v100");
				System.loadLibrary("JNI_PURE_v100");
			} catch (Exception ex) {
				LogHelper.logger.error(ex);
			}

			try {
				dal = NeptuneLiteUser.getInstance().getDal(context);
				DeviceManager.getInstance().setIDevice(NeptuneDeviceFactory.createDevice(dal));
				sys = dal.getSys();
				termInfo = sys.getTermInfo();
				e2eSecurity = new E2ESecurityController(context);
				e2eSecurity.initializeModule();
				cipher = new PedDukptManager(dal);
			} catch (Exception ex) {
				LogHelper.logger.error(ex);
			}
		}
	}

	/**
	 * Looks at the byte five places past the first '=' or 'D', or at index 5 when there is no
	 * separator, and returns true when it is '2' or '6'. For "1234567890123456=2512201..." the
	 * separator is at 16 and index 21 holds '2', so the result is true. A null array gives false,
	 * and the data must reach at least five bytes past the separator.
	 */
	private boolean isCreditTrack2(byte[] track2) {
		if (track2 != null) {
			int index = 0;
			for (index = 0; index < track2.length; index++) {
				if (track2[index] == '=' || track2[index] == 'D') {
					break;
				}
			}
			// 구분자가 없으면 처음부터 계산
			if (index >= track2.length) {
				index = 0;
			}
			index += 5;

			if (track2[index] == '2' || track2[index] == '6') {
				return true;
			}
		}
		return false;
	}

	/**
	 * The good tone is three beeps of length 100 at levels 5, 4 and 3. The error tone is one beep
	 * of length 200 at level 6, and the prompt is one beep of length 50 at level 6. A null dal or
	 * type plays nothing.
	 */
	private void playBeep(IDAL dal, BeepType type) {
		if (dal != null && type != null) {
			switch (type) {
				case BEEP_GOOD:
					dal.getSys().beep(EBeepMode.FREQUENCE_LEVEL_5, 100);
					dal.getSys().beep(EBeepMode.FREQUENCE_LEVEL_4, 100);
					dal.getSys().beep(EBeepMode.FREQUENCE_LEVEL_3, 100);
					break;
				case BEEP_ERROR:
					dal.getSys().beep(EBeepMode.FREQUENCE_LEVEL_6, 200);
					break;
				case BEEP_PROMPT:
					dal.getSys().beep(EBeepMode.FREQUENCE_LEVEL_6, 50);
					break;
			}
		}
	}

	/**
	 * Edits track2Data in place. Trailing non-digits are zeroed, the first 'D' or '=' becomes '=',
	 * and the characters up to the last digit are given to cipher.calcMac, whose output is
	 * appended to bsToken as hex. For "1234567890123456D2512201000F" the trailing 'F' is zeroed,
	 * the length becomes 27 and the 'D' at 16 becomes '='. The data must be at least 19 characters
	 * with the separator at index 12 or later; otherwise RESULT_ERROR returns with nothing
	 * appended.
	 */
	private ResultCode encryptTrack2Data2(byte[] track2Data, int length, ByteStore bsToken) {
		int nTrack2Length = 0;
		byte[] sEncBuffer = new byte[128];
		ResultCode result;

		try {
			if (bsToken == null) {
				return ResultCode.RESULT_ERROR;
			}

			// 끝에서부터 숫자가 아닌 값을 지운다
			for (int index = length - 1; index > 0; index--) {
				if (track2Data[index] >= '0' && track2Data[index] <= '9') {
					nTrack2Length = index + 1;
					break;
				}
				track2Data[index] = 0;
			}

			if (nTrack2Length < 19) {
				return ResultCode.RESULT_ERROR;
			}

			int nSeparatorIndex = 0;

			for (nSeparatorIndex = 0; nSeparatorIndex < nTrack2Length; nSeparatorIndex++) {
				if (track2Data[nSeparatorIndex] == 'D' || track2Data[nSeparatorIndex] == '=') {
					track2Data[nSeparatorIndex] = '=';
					break;
				}
			}
			// With no separator the index becomes 0, which fails the index-12 check.
			if (nSeparatorIndex >= nTrack2Length) {
				nSeparatorIndex = 0;
			}
			if (nSeparatorIndex < 12) {
				return ResultCode.RESULT_ERROR;
			}

			// The message names -1 and -2 as PSS command failures and other values below 1 as
			// integrity errors. The caller sees RESULT_ERROR either way, because the catch
			// replaces the result.
			int nResultLen = cipher.calcMac(track2Data, nTrack2Length, sEncBuffer);

			if (nResultLen < 1) {
				throw new Exception(String.format(
					"An error to encrypt data! [%s]",
					((nResultLen == -2) || (nResultLen == -1))
						? ResultCode.RESULT_PSS_CMD_FAIL.toString()
						: ResultCode.RESULT_ERROR_INTEGRITY.toString()));
			}

			// 암호화된 바이트를 HEX 문자열로 ByteStore에 저장
			bsToken.appendString(HexUtil.toHexString(sEncBuffer, 0, nResultLen));

			result = ResultCode.RESULT_GOOD;
		} catch (Exception excp) {
			result = ResultCode.RESULT_ERROR;
			LogHelper.logger.error(excp);
		}
		return result;
	}

	/**
	 * Loads the stored public keys that match the card into the EMV kernel. The RID is the first
	 * five bytes of tag 4F, or of tag 84 when 4F is absent, and the key index is the first byte of
	 * tag 8F. When the RID or index cannot be read, nothing is added and RESULT_GOOD is still
	 * returned. An index of 0xFF matches every key of that RID. An EMVAddCAPK failure returns
	 * RESULT_ERROR at once, while an exception skips only that key.
	 */
	private ResultCode addCapkToEmv() {
		ByteArray rid = new ByteArray();
		int ret = EMVApi.EMVGetTLVData((short) 0x4F, rid);
		if (ret != 0) {
			// AID(4F)가 없으면 DF 이름(84)으로 다시 조회
			ret = EMVApi.EMVGetTLVData((short) 0x84, rid);
			if (ret != 0) {
				return ResultCode.RESULT_GOOD;
			}
		}

		// The AID read must hold at least five bytes. rid is then reused as the buffer for tag 8F.
		byte[] rid5 = new byte[5];
		System.arraycopy(rid.data, 0, rid5, 0, 5);

		ret = EMVApi.EMVGetTLVData((short) 0x8F, rid);
		if (ret != 0) {
			return ResultCode.RESULT_GOOD;
		}

		byte keyId = rid.data[0];// 公钥索引
		//add EMV CAPK
		List<EMV_CAPK> capkArray = CapkTable.getAllCapks();
		for (EMV_CAPK emvCapk : capkArray) {
			try {
				if (!HexUtil.toHexString(emvCapk.rID).equals(HexUtil.toHexString(rid5))
				|| (keyId != (byte) 0xff && emvCapk.keyID != keyId)) {
					continue;
				}
				// capkTemp shares the stored key's arrays rather than copying them; only the
				// object passed to EMVAddCAPK is new.
				EMV_CAPK capkTemp = new EMV_CAPK();
				capkTemp.rID = emvCapk.rID;
				capkTemp.keyID = emvCapk.keyID;
				capkTemp.hashInd = emvCapk.hashInd;
				capkTemp.arithInd = emvCapk.arithInd;
				capkTemp.modul = emvCapk.modul;
				capkTemp.modulLen = emvCapk.modulLen;
				capkTemp.exponent = emvCapk.exponent;
				capkTemp.exponentLen = emvCapk.exponentLen;
				capkTemp.expDate = emvCapk.expDate;
				capkTemp.checkSum = emvCapk.checkSum;
				if (EMVApi.EMVAddCAPK(capkTemp) != 0) {
					return ResultCode.RESULT_ERROR;
				}
			} catch (Exception ex) {
				LogHelper.logger.error(ex);
			}
		}
		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Runs the chip flow on EMVApi: core init, application list, selection, record read, key load,
	 * card authentication and transaction start, then copies the card data into the session. A
	 * failure in selection, record read, card authentication or debug info with a code from -200
	 * to -1 saves the code in fallbackError and returns RESULT_NEED_TO_FALLBACK. Other codes, and
	 * any start-transaction failure, return RESULT_ERROR. The finally block that clears the log
	 * and re-inits the core covers only the data copy, so earlier returns skip it.
	 */
	private ResultCode runEmvTransaction(DeviceDriver.DeviceInfo deviceInfo) {
		ByteStore bsToken = new ByteStore();

		ResultCode result = initEmvCore();
		if (result != ResultCode.RESULT_GOOD) {
			return result;
		}
		// add application
		List<EMV_APPLIST> appList = EmvAidPresets.buildAppList();
		// initEmvCore ended by deleting all apps, so the list here is the complete set for this
		// card. Any add failure aborts.
		for (EMV_APPLIST app : appList) {
			int ret = EMVApi.EMVAddApp(app);
			if (ret != 0) {
				LogHelper.logger.debug("EMVAddApp ERROR =" + ret);
				return ResultCode.RESULT_ERROR;
			}
		}
		EMV_APPLIST payApp = new EMV_APPLIST();
		// Reads back each added application by index. Any read failure aborts with RESULT_ERROR.
		for (int i = 0; i < EmvAidPresets.buildAppList().size(); i++) {
			int ret = EMVApi.EMVGetApp(i, payApp);
			if (ret != 0) {
				LogHelper.logger.debug("EMVGetApp ERROR =" + ret);
				return ResultCode.RESULT_ERROR;
			}
		}

		// Example: a selection code of -6 is inside -200..-1, so fallbackError becomes -6 and
		// processTrack2Transaction later records fallback type "02". A code of -201 returns
		// RESULT_ERROR instead, with no fallback.
		int appSelectRet = EMVApi.EMVAppSelect(0, 1L);
		if (appSelectRet != 0) {
			LogHelper.logger.debug("EMVAppSelect ERROR =" + appSelectRet);
			if ((-200 <= appSelectRet) && (appSelectRet <= -1)) {
				fallbackError = appSelectRet;
				result = ResultCode.RESULT_NEED_TO_FALLBACK;
			} else {
				result = ResultCode.RESULT_ERROR;
			}
			return result;
		}

		int readAppDataRet = EMVApi.EMVReadAppData();
		if (readAppDataRet != 0) {
			LogHelper.logger.debug("EMVReadAppData ERROR =" + readAppDataRet);
			if ((-200 <= readAppDataRet) && (readAppDataRet <= -1)) {
				fallbackError = readAppDataRet;
				result = ResultCode.RESULT_NEED_TO_FALLBACK;
			} else {
				result = ResultCode.RESULT_ERROR;
			}
			return result;
		}

		// 清除CAPK
		List<EMV_CAPK> capkArrays = CapkTable.getAllCapks();
		// Every key from the stored table is deleted from the kernel first, so the table keys that
		// stay loaded are only those addCapkToEmv adds back for this card.
		for (EMV_CAPK capkTemp : capkArrays) {
			EMVApi.EMVDelCAPK(capkTemp.keyID, capkTemp.rID);
		}

		ResultCode addCAPKRet = addCapkToEmv();
		if (addCAPKRet != ResultCode.RESULT_GOOD) {
			LogHelper.logger.debug("addCAPKIntoEmvLib ERROR =" + addCAPKRet.toString());
			return addCAPKRet;
		}

		int cardAuthRet = EMVApi.EMVCardAuth();
		if (cardAuthRet != 0) {
			LogHelper.logger.debug("EMVCardAuth ERROR =" + cardAuthRet);
			if ((-200 <= cardAuthRet) && (cardAuthRet <= -1)) {
				fallbackError = cardAuthRet;
				result = ResultCode.RESULT_NEED_TO_FALLBACK;
			} else {
				result = ResultCode.RESULT_ERROR;
			}
			return result;
		}

		byte[] rand = new byte[10];
		// Only the return code is checked here, with the same -200..-1 fallback rule as the steps
		// above.
		int emvGetDebugInfoRet = EMVApi.EMVGetDebugInfo(0, rand);
		if (emvGetDebugInfoRet != 0) {
			LogHelper.logger.debug("EMVGetDebugInfo1 ERROR =" + emvGetDebugInfoRet);
			if ((-200 <= emvGetDebugInfoRet) && (emvGetDebugInfoRet <= -1)) {
				fallbackError = emvGetDebugInfoRet;
				result = ResultCode.RESULT_NEED_TO_FALLBACK;
			} else {
				result = ResultCode.RESULT_ERROR;
			}
			return result;
		}

		// KEY_TOTAL_AMOUNT goes in as the first amount, with 0 as the second. Only AC types 1 and
		// 2 go on; any other type returns RESULT_ERROR.
		ACType acType = new ACType();
		int startTransRet = EMVApi.EMVStartTrans(
			getSessionManager().getLongValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT),
			0L,
			acType);

		if (startTransRet != 0) {
			LogHelper.logger.debug("EMVStartTrans(ODA) ERROR = " + startTransRet);
			return ResultCode.RESULT_ERROR;
		}
		LogHelper.logger.debug("EMVStartTrans(ODA) AC-Type = " + acType.type);

		if ((acType.type != 2)
			&& (acType.type != 1)) {
			return ResultCode.RESULT_ERROR;
		}

		// Each tag the kernel can return is stored as a hex string under its DataKey2. A tag it
		// cannot return is skipped and leaves any older session value in place. Each tag is read
		// on its own, so the HashMap's iteration order does not matter.
		Map<Integer, DataKey2> tagMapping = new HashMap<>();

		try {
			// PSN : Tag[5F34h]
			tagMapping.put(0x5F34, DataKey2.KEY_EMV_PSN);
			// ARQC : Tag[9F26h]
			tagMapping.put(0x9F26, DataKey2.KEY_EMV_ARQC);
			// CID : Tag[9F27h]
			tagMapping.put(0x9F27, DataKey2.KEY_EMV_CID);
			// IAD : Tag[9F10h]
			tagMapping.put(0x9F10, DataKey2.KEY_EMV_IAD);
			// UTN : Tag[9F37h]
			tagMapping.put(0x9F37, DataKey2.KEY_EMV_UTN);
			// ATC : Tag[9F36h]
			tagMapping.put(0x9F36, DataKey2.KEY_EMV_ATC);
			// TVR : Tag[95h]
			tagMapping.put(0x95, DataKey2.KEY_EMV_TVR);
			// TSD : Tag[9Ah]
			tagMapping.put(0x9A, DataKey2.KEY_EMV_TSD);
			// TST : Tag[9Ch]
			tagMapping.put(0x9C, DataKey2.KEY_EMV_TST);
			// AIP : Tag[82h]
			tagMapping.put(0x82, DataKey2.KEY_EMV_AIP);
			// CVMR : Tag[9F34h]
			tagMapping.put(0x9F34, DataKey2.KEY_EMV_CVMR);
			// TC : Tag[9F33h]
			tagMapping.put(0x9F33, DataKey2.KEY_EMV_TC);
			// TT : Tag[9F35h]
			tagMapping.put(0x9F35, DataKey2.KEY_EMV_TT);
			// IFDSN : Tag[9F1Eh]
			tagMapping.put(0x9F1E, DataKey2.KEY_EMV_IFDSN);
			// TSCC : Tag[9F53h]
			tagMapping.put(0x9F53, DataKey2.KEY_EMV_TSCC);
			// DF : Tag[84h]
			tagMapping.put(0x84, DataKey2.KEY_EMV_DF);
			// AVN : Tag[9F09h]
			tagMapping.put(0x9F09, DataKey2.KEY_EMV_AVN);
			// TSC : Tag[9F41h]
			tagMapping.put(0x9F41, DataKey2.KEY_EMV_TSC);
			// ICC : Tag[5F28h]
			tagMapping.put(0x5F28, DataKey2.KEY_EMV_ICC);

			for (Integer tagId : tagMapping.keySet()) {
				ByteArray iccData = new ByteArray();
				if (EMVApi.EMVGetTLVData(tagId.shortValue(), iccData) == 0) {
					if (tagMapping.get(tagId) != null) {
						LogHelper.debugDump(String.format("TAG [%X]", tagId), iccData.data, iccData.length);
						getSessionManager().putData(tagMapping.get(tagId),
							HexUtil.toHexString(iccData.data, 0, iccData.length));
					}
				}
			}

			// Track2 equivalent : Tag[57h]
			ByteArray iccData = new ByteArray();
			// Tag 57 is expanded to hex ASCII, two characters per byte, because encryptTrack2Data2
			// scans characters for digits and a 'D' or '=' separator. That array is changed in
			// place by the encryption, so the PIN step below gets the edited copy, with '=' as
			// separator and trailing non-digits zeroed. With no tag 57, result stays the
			// RESULT_GOOD from initEmvCore.
			if (EMVApi.EMVGetTLVData((short)0x57, iccData) == 0) {
				byte[] encodedTrack2Data = new byte[2 * iccData.length];
				int encodedLength = HexUtil.encodeHexAscii(iccData.data, 0, iccData.length, encodedTrack2Data);
				if (encodedLength > 0) {
					result = encryptTrack2Data2(encodedTrack2Data, encodedTrack2Data.length, bsToken);

					if (result != ResultCode.RESULT_GOOD) {
						return result;
					}

					LogHelper.debugDump("ENC DATA", bsToken.toByteArray());

					getSessionManager().putData(DataKey2.KEY_TRACK2DATA, bsToken.asString());

					// PIN encryption runs only when all of these hold: the DF name contains the
					// unionpayAid bytes in hex, KEY_EMV_ICC is not "0410", KEY_ENC_PIN_FLAG is
					// "FLAG_ON", and a PIN value is present. A null result from PinCrypto stores
					// nothing.
					if (getSessionManager().getDataValue(DataKey2.KEY_EMV_DF).contains("A0000003330101")
						&& !getSessionManager().getDataValue(DataKey2.KEY_EMV_ICC).equals("0410")
						&& "FLAG_ON".equals(getSessionManager().getDataValue(DataKey2.KEY_ENC_PIN_FLAG))
						&& !getSessionManager().getDataValue(DataKey2.KEY_ENC_PIN_VALUE).isEmpty()) {

						String epd = PinCrypto.encryptPin(
							encodedTrack2Data,
							getSessionManager().getDataValue(DataKey2.KEY_ENC_PIN_VALUE));

						if (epd != null) {
							getSessionManager().putData(DataKey2.KEY_ENC_PIN_VALUE_FROM_DONGLE,
								HexUtil.toHexString(epd.getBytes()));
						}
					}
					// The hex copy and the raw tag bytes are both zeroed once the token and PIN
					// block are built.
					Arrays.fill(encodedTrack2Data, (byte) 0);
					Arrays.fill(iccData.data, (byte) 0);
				}
			}
			// Add CERTIFICATE ID
			getSessionManager().putData(DataKey2.KEY_CERT_ID_FIRST, getInfo().getSdkName() + getInfo().getSdkVersion());
			// Add CERTIFICATE ID FOR DEVICE SERIAL NO.
			getSessionManager().putData(DataKey2.KEY_DEVICE_SERIAL_HEX,
				HexUtil.toHexString(deviceInfo.getModel().getBytes()));

			// A chip read that gets this far records fallback type "00", unlike any swipe path.
			getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "00");
		} catch (Exception ex) {
			result = ResultCode.RESULT_ERROR;
		} finally {
			// Clearing the log and re-running EMVCoreInit leaves the kernel reset for the next
			// card, even after an exception in the copy.
			EMVApi.EMVClearTransLog();
			EMVApi.EMVCoreInit();
		}
		return result;
	}

	/**
	 * Turns the swiped track2Data into the same session fields a chip read produces: the encrypted
	 * token, fixed placeholder values for the EMV tags, and a fallback type chosen from
	 * fallbackError. Outside fallback, a chip-card stripe on a credit payment returns
	 * RESULT_OCCUR_FACTITIOUS_INTERRUPT with the interrupt type set, before anything is encrypted.
	 */
	private ResultCode processTrack2Transaction(DeviceDriver.DeviceInfo deviceInfo, boolean bFallback) {
		ByteStore bsToken = new ByteStore();

		// 신용 IC 카드는 IC 삽입을 요구한다
		if (!bFallback && isCreditTrack2(track2Data)
			&& getSessionManager().getPaymentType() == SessionManager.PaymentType.PAYMENT_TYPE_CREDIT) {
			getSessionManager().setInterruptType(SessionManager.InterruptType.INTERRUPT_IC_CARD_SHOULD_BE_INSERTED);
			return ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
		}

		ResultCode result = encryptTrack2Data2(track2Data, track2Data.length, bsToken);
		if (result != ResultCode.RESULT_GOOD) {
			return result;
		}

		try {
			LogHelper.debugDump("ENC DATA", bsToken.toByteArray());

			getSessionManager().putData(DataKey2.KEY_TRACK2DATA, bsToken.asString());
			getSessionManager().putData(DataKey2.KEY_EMV_PSN, "00");
			getSessionManager().putData(DataKey2.KEY_EMV_ARQC, "");
			getSessionManager().putData(DataKey2.KEY_EMV_CID, "");
			getSessionManager().putData(DataKey2.KEY_EMV_IAD, "");
			getSessionManager().putData(DataKey2.KEY_EMV_UTN, "");
			getSessionManager().putData(DataKey2.KEY_EMV_ATC, "0000");
			getSessionManager().putData(DataKey2.KEY_EMV_TVR, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TSD, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TST, "");
			getSessionManager().putData(DataKey2.KEY_EMV_AIP, "    ");
			getSessionManager().putData(DataKey2.KEY_EMV_CVMR, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TC, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TT, "");
			getSessionManager().putBytes(DataKey2.KEY_EMV_IFDSN, deviceInfo.getModel().getBytes());
			getSessionManager().putData(DataKey2.KEY_EMV_DF, "");
			getSessionManager().putData(DataKey2.KEY_EMV_AVN, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TSC, "");
			getSessionManager().putData(DataKey2.KEY_EMV_TSCC, "00");
			getSessionManager().putData(DataKey2.KEY_CERT_ID_FIRST, deviceInfo.getSdkName() + deviceInfo.getSdkVersion());
			getSessionManager().putData(DataKey2.KEY_DEVICE_SERIAL_HEX, HexUtil.toHexString(deviceInfo.getModel().getBytes()));

			// IC 처리 중 발생한 오류에 따른 폴백 유형
			switch (fallbackError) {
				case -9:
				case -8:
					getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "03");
					break;
				case -6:
					getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "02");
					break;
				case -5:
				case -3:
					return ResultCode.RESULT_ERROR;
				case -4:
				case -2:
					getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "06");
					break;
				case -1:
					getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "01");
					break;
				default:
					getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "07");
					break;
			}
		} catch (Exception ex) {
			result = ResultCode.RESULT_ERROR;
		}
		return result;
	}

	/**
	 * Re-inits the EMV core and registers the callbacks the kernel calls during a transaction. It
	 * then writes the terminal parameters, the MCK extension parameters and the PCI mode setting,
	 * and deletes all applications so runEmvTransaction can add them fresh. Only a core-init
	 * failure returns RESULT_ERROR.
	 */
	private ResultCode initEmvCore() {
		int emvCoreInitRet = EMVApi.EMVCoreInit();
		if (emvCoreInitRet != 0) {
			return ResultCode.RESULT_ERROR;
		}

		EmvParam param = new EmvParam();
		EmvMCKParam mckParam = new EmvMCKParam();
		mckParam.extmParam = new EmvEXTMParam();

		EMVCallback.getInstance().setCallbackListener(new EMVCallback.EmvCallbackListener() {
			@Override
			public int emvSetParam() {
				LogHelper.logger.debug("emvSetParam");
				ByteArray byteArray = new ByteArray();
				int ret = EMVApi.EMVGetTLVData((short) 0x84, byteArray);
				if (ret == 0) {
					if (HexUtil.toHexString(byteArray.data).contains("A0000003330101")) {
						EMVApi.EMVSetTLVData((short) 0x9F33, emvTagValue, 3);
					}
				}
				return 0;
			}

			// display application list by appSelectedIndex
			@Override
			public void emvWaitAppSel(int flag, EMV_APPLIST[] appList, int appNum) {
				LogHelper.logger.debug("Callback.emvWaitAppSel : Need to call app select page");

				Deadline deadlineCardRemoval = new Deadline(
					getSessionManager().getConfigLong(SessionManager.ConfigKey.KEY_PROMPT_TIMEOUT));

				ArrayList<String> AidStringSet = new ArrayList<String>();
				ResultCode result = ResultCode.RESULT_TIMEOUT;
				int nAidIndex = -1;

				LogHelper.logger.debug("** START Selection Application. **");
				for (int nAidCount = 0; nAidCount < appNum; nAidCount++) {
					LogHelper.debugDump("AID", appList[nAidCount].aid, appList[nAidCount].aidLen);
					String AppName = new String(appList[nAidCount].appName);
					if (AppName.isEmpty()) {
						AppName = HexUtil.toHexString(appList[nAidCount].aid, 0, appList[nAidCount].aidLen);
					}
					AidStringSet.add(String.format("%d.%s", nAidCount + 1, AppName));
				}

				getSessionManager().notifyStatus(
					SessionManager.StatusCode.NOTIFY_REQUIRING_AID_SELECTION,
					SessionManager.StatusCode.NOTIFY_REQUIRING_AID_SELECTION.toString(),
					SessionManager.StatusCode.NOTIFY_REQUIRING_AID_SELECTION.toString(),
					AidStringSet);

				// 사용자 선택 대기 (타임아웃까지)
				while (!deadlineCardRemoval.isExpired()) {
					if (isSuspended()) {
						result = ResultCode.RESULT_SERVICE_CANCELLED;
						break;
					}

					try {
						// The checks run back to back with no sleep until the deadline passes.
						if (hasConfig()) {
							String userChoice = getConfigString(SessionManager.CustomerMessage.CUSTOMER_SEND_AID_SELECTION.toString());
							if (userChoice == null) {
								throw new Exception("application selection value is NULL");
							}
							for (int nLoop = 0; nLoop < AidStringSet.size(); nLoop++) {
								/* ... is contain the user's selected application... */
								if (AidStringSet.get(nLoop).equals(userChoice)) {
									result = ResultCode.RESULT_GOOD;
									nAidIndex = nLoop;
									break;
								}
							}
							break;
						}
					} catch (Exception excp) {
						LogHelper.logger.error(excp);
						break;
					}
				} // end of while

				LogHelper.logger.debug("** End Selection Application. **");
				getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PROCESSING_ICCARD);

				if(result == ResultCode.RESULT_GOOD){
					EMVCallback.getInstance().setCallBackResult(nAidIndex);
				} else{
					EMVCallback.getInstance().setCallBackResult(-7);
				}
			}

			// With no pin buffer, the PIN is requested from the pad through getUserPin, whose
			// return value is ignored, and ret starts at 0; otherwise ret is the first byte of
			// pin. ret is then mapped to the kernel's answer and sent through setCallBackResult:
			// EMV_OK to 0, time-out to -8, user cancel to -7, no password to -14, and anything
			// else to -13.
			@Override
			public void emvGetHolderPwd(int tryFlag, int remainCnt, byte[] pin) {
				if (pin == null) {
					LogHelper.logger.debug("emvGetHolderPwd pin is null, tryFlag =" + tryFlag + " remainCnt" + ":" + remainCnt);
					getUserPin();
				}
				else {
					LogHelper.logger.debug("emvGetHolderPwd pin is not null, tryFlag =" + tryFlag + " remainCnt" + ":" + remainCnt);
				}

				int ret = 0;

				if ((pin == null) || (pin[0] == 0)) {
					ret = 0x00;
					LogHelper.logger.debug("emvGetHolderPwd enterPin finish");
					if (ret == 0) {
						LogHelper.logger.debug("GetPinEmv GetPinResult = " + ret);
					}
				} else {
					ret = pin[0];
					LogHelper.logger.debug("emvGetHolderPwd ret =" + ret);

				}
				if (ret == EmvStatus.EMV_OK.getCode()) {
					LogHelper.logger.debug("GetPinEmv result = EMV_OK");
					ret = 0;
				} else if (ret == EmvStatus.EMV_ERR_TIME_OUT.getCode()) {
					LogHelper.logger.debug("GetPinEmv result = EMV_ERR_TIME_OUT");
					ret = -8;
				} else if (ret == EmvStatus.EMV_ERR_USER_CANCEL.getCode()) {
					LogHelper.logger.debug("GetPinEmv result = EMV_USER_CANCEL");
					ret = -7;
				} else if (ret == EmvStatus.EMV_ERR_NO_PASSWORD.getCode()) {
					LogHelper.logger.debug("GetPinEmv result = EMV_NO_PASSWORD");
					ret = -14;
				} else {
					LogHelper.logger.debug("GetPinEmv result = EMV_USER_CANCEL");
					ret = -13;
				}
				EMVCallback.getInstance().setCallBackResult(ret);
			}

			@Override
			public void emvVerifyPINOK() {
				// call back after the offline PIN is verified OK
				LogHelper.logger.debug("emvVerifyPINOK");
			}

			@Override
			public int emvVerifyPINfailed(byte[] pinCode) {
				// Only logs the first byte, so pinCode must be non-null and non-empty, and returns
				// 0.
				LogHelper.logger.debug("emvVerifyPIN Failed ret = " + pinCode[0]);
				// call back after the offline PIN is verified failed
				return 0;
			}

			// Answers the amount request from KEY_TOTAL_AMOUNT instead of prompting, so the kernel
			// uses the same amount that EMVStartTrans receives.
			@Override
			public void emvInputAmount(long[] amount) {
				amount[0] = getSessionManager().getLongValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT);

				LogHelper.logger.debug(String.format(
					"Callback.emvInputAmount : need to call input amount page. [%d]",
					amount[0]));

				EMVCallback.getInstance().setCallBackResult(0);
			}

			@Override
			public void certVerify() {
				LogHelper.logger.debug("certVerify");
				EMVCallback.getInstance().setCallBackResult(0);
			}

			@Override
			public void emvAdviceProc() {
				LogHelper.logger.debug("emvAdviceProc");
			}

			// 커널이 모르는 태그의 값을 채운다
			@Override
			public int emvUnknowTLVData(short tag, ByteArray byteArray) {
				LogHelper.logger.debug(String.format("emvUnknown TLVData tag: (%x)", tag));
				LogHelper.debugDump("data", byteArray.data, byteArray.length);

				switch ((int) tag) {
					case 0x9F37: //  9F37
						byte[] rand = new byte[4];
						DeviceManager.getInstance().getRand(rand, 4);
						System.arraycopy(rand, 0, byteArray.data, 0, byteArray.data.length);
						break;
					case 0x9A:   //9A
						byte[] time = new byte[7];
						DeviceManager.getInstance().getTime(time);
						System.arraycopy(time, 1, byteArray.data, 0, 3);
						break;
					case 0x9F21:    //9F21
						byte[] time1 = new byte[7];
						DeviceManager.getInstance().getTime(time1);
						System.arraycopy(time1, 4, byteArray.data, 0, 3);
						break;
					case 0x9F1E://9F1E
						byte[] sn = new byte[10];
						DeviceManager.getInstance().readSN(sn);
						System.arraycopy(sn, 0, byteArray.data, 0, Math.min(byteArray.data.length, sn.length));
						break;
					case 0xFF01: //FF01
						Arrays.fill(byteArray.data, (byte) 0);
						break;
					default:
						return -30;
				}
				byteArray.length = (int) byteArray.data.length;
				return 0;
			}

			@Override
			public int cRFU2() {
				return 0;
			}
		});

		// These terminal parameters are fixed values. Only termId depends on the session:
		// KEY_CAT_ID first, else KEY_MID, else the EmvParam default.
		param.capability = HexUtil.hexToBytes("E028C8");
		param.countryCode = HexUtil.hexToBytes("0410");  //国家代码
		param.exCapability = HexUtil.hexToBytes("6000B0A000");
		param.forceOnline = 1;  // 强制联机
		param.getDataPIN = 1;  //获取PIN
		param.merchCateCode = HexUtil.hexToBytes("0742"); // 商户类别代码
		param.referCurrCode =HexUtil.hexToBytes("0410"); // 参考货币代码
		param.referCurrCon = 0; // 参考货币转换
		param.referCurrExp = 0; // 参考货币指数
		param.surportPSESel = 1; //是否支持PSE
		param.terminalType = 0x21; // 终端类型
		param.transCurrCode = HexUtil.hexToBytes("0410");//交易货币代码
		param.transCurrExp = 0;//交易货币指数
		param.transType = 0x00; // 交易类型
		if (getSessionManager().hasData(SessionManager.DataKey.KEY_CAT_ID)) {
			param.termId = getSessionManager().getDataString(SessionManager.DataKey.KEY_CAT_ID).getBytes(); // 终端标识
		}
		else if (getSessionManager().hasData(SessionManager.DataKey.KEY_MID)){
			param.termId = getSessionManager().getDataString(SessionManager.DataKey.KEY_MID).getBytes(); // 终端标识
		}
		param.merchId = "MerchantID     ".getBytes(); //商户标识

		EMVApi.EMVSetParameter(param);

		// The MCK parameters are read from the kernel first, so only the fields set below change
		// when they are written back. The second byte of termAIP stays 0.
		EMVApi.EMVGetMCKParam(mckParam);
		EmvEXTMParam extmParam = mckParam.extmParam;
		mckParam.ucBypassPin = 1;
		mckParam.ucBatchCapture = 1;
		byte[] termAIP = new byte[2];
		termAIP[0] = (byte) 0x08;
		extmParam.aucTermAIP = termAIP;
		extmParam.ucUseTermAIPFlg = 1;  //等于1代表使用extmParam.aucTermAIP
		extmParam.ucBypassAllFlg = 1;
		EMVApi.EMVSetMCKParam(mckParam);

		EMVApi.EMVSetPCIModeParam((byte) 1, "0,4,5,6,7,8,9,10,11,12".getBytes(), 120000);

		// The last step, so the application list is empty when runEmvTransaction starts adding the
		// presets.
		EMVApi.EMVDelAllApp();
		return ResultCode.RESULT_GOOD;
	}

	/**
	 * Builds aidLists and preProcInfos first, then initializes the entry layer and resets each
	 * kernel singleton before a tap is processed. It returns true in every case, and its caller
	 * does not use the value.
	 */
	private boolean initContactlessKernels() {
		initKernelConfig();
		ContactlessEntry.getInstance().init();
		PayPassTrans.getInstance().setMode((byte)1);
		VisaKernel.getInstance().init();
		ExpressPayKernel.getInstance().init();
		JcbSpeedyTrans.getInstance().reset();
		QuickPassTrans.getInstance().reset();
		return true;
	}

	/**
	 * Built by initKernelConfig. findPreProcInfo searches it by ucKernType, so a kernel starter
	 * gets null when no entry has its type.
	 */
	Clss_PreProcInfo[] preProcInfos;

	/**
	 * The five AIDs passed to ContactlessEntry.setConfigParam. Each entry pairs an AID and its
	 * length with a kernel type that has a matching entry in preProcInfos.
	 */
	ClssTmAidList[] aidLists;

	Clss_TransParam transParam;

	/**
	 * Six bytes. startJcbKernel and startMastercardKernel copy the first five, and
	 * startAmexExpressKernel copies all six.
	 */
	static final byte[] acquirerId = {0x00,0x00,0x00,0x12,0x34,0x56};

	// Tag 9F33 값
	static final byte[] emvTagValue = {(byte)0xe0, (byte)0x68, (byte)0xc8};

	/**
	 * Each AID is used in both aidLists and preProcInfos. The length byte given with it in
	 * initKernelConfig matches its array: 7, or 6 for amexAid.
	 */
	static final byte[] mastercardAid = {(byte) 0xa0, 0x00, 0x00, 0x00, 0x04, 0x10, 0x10};
	static final byte[] visaAid = {(byte) 0xa0, 0x00, 0x00, 0x00, 0x03, 0x10, 0x10};
	static final byte[] amexAid = {(byte) 0xa0, 0x00, 0x00, 0x00, 0x25, 0x01};
	static final byte[] jcbAid = {(byte) 0xa0, 0x00, 0x00, 0x00, 0x65, 0x10, 0x10};
	static final byte[] unionpayAid = {(byte)0xa0, 0x00, 0x00, 0x03, 0x33, 0x01, 0x01};

	// 커널 타입 : 1=JCB, 2=MC, 3=VISA, 4=PBOC(QuickPass), 5=AE
	private void initKernelConfig() {
		// Lookups go by kernel type, not by array index. All five pre-processing entries share the
		// same four leading amount values. They differ only in AID, AID length, kernel type and
		// one byte array, which is null for the kernel 2 and kernel 1 entries.
		aidLists = new ClssTmAidList[5];
		aidLists[0] = new ClssTmAidList((byte) 7, mastercardAid, (byte) 0, (byte) 2);
		aidLists[1] = new ClssTmAidList((byte) 7, visaAid, (byte) 0, (byte) 3);
		aidLists[2] = new ClssTmAidList((byte) 6, amexAid, (byte) 0, (byte) 5);
		aidLists[3] = new ClssTmAidList((byte) 7, jcbAid, (byte) 0, (byte) 1);
		aidLists[4] = new ClssTmAidList((byte) 7, unionpayAid, (byte) 0, (byte) 4);

		preProcInfos = new Clss_PreProcInfo[5];

		preProcInfos[0] = new Clss_PreProcInfo(
			0L,
			999999999L,
			50001L,
			0L,
			mastercardAid,
			(byte) 7,
			(byte) 2,
			(byte) 0,
			(byte) 1,
			(byte) 1,
			null,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			null);

		preProcInfos[1] = new Clss_PreProcInfo(
			0L,
			999999999L,
			50001L,
			0L,
			visaAid,
			(byte) 7,
			(byte) 3,
			(byte) 0,
			(byte) 1,
			(byte) 1,
			new byte[] { ((byte)0x36), ((byte)0x00), ((byte)0x40), ((byte)0x00)},
			(byte) 1,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			null);

		preProcInfos[2] = new Clss_PreProcInfo(
			0L,
			999999999L,
			50001L,
			0L,
			amexAid,
			(byte) 6,
			(byte) 5,
			(byte) 0,
			(byte) 1,
			(byte) 1,
			new byte[] { ((byte)0x36), ((byte)0x00), ((byte)0x40), ((byte)0x00)},
			(byte) 1,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			null);

		preProcInfos[3] = new Clss_PreProcInfo(
			0L,
			999999999L,
			50001L,
			0L,
			jcbAid,
			(byte) 7,
			(byte) 1,
			(byte) 0,
			(byte) 1,
			(byte) 1,
			null,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			null);

		preProcInfos[4] = new Clss_PreProcInfo(
			0L,
			999999999L,
			50001L,
			0L,
			unionpayAid,
			(byte) 7,
			(byte) 4,
			(byte) 0,
			(byte) 1,
			(byte) 1,
			new byte[] { ((byte)0x36), ((byte)0x00), ((byte)0x00), ((byte)0x00)},
			(byte) 1,
			(byte) 1,
			(byte) 1,
			(byte) 1,
			null);
	}

	/**
	 * Loads the kernel configuration into the entry layer, runs pre-entry and entry processing for
	 * the current amount, and dispatches on the kernel type the entry layer chose. Any nonzero
	 * step result is returned as is, and an unknown kernel type returns -9.
	 */
	private int startContactlessByType(DeviceDriver.DeviceInfo deviceInfo) {
		int ret = ContactlessEntry.getInstance().setConfigParam(
			(byte) 0x36,
			true,
			aidLists,
			preProcInfos);

		if (ret != 0) {
			LogHelper.logger.debug("setConfigParam ret = " + ret);
			return ret;
		}

		// The clock string is split into "yyMMdd" and "HHmmss", and hexToBytes turns each pair of
		// digits into one byte, giving three bytes each for date and time.
		String date = DateUtil.formatNow("yyMMddHHmmss");
		String transDate = date.substring(0, 6);
		String transTime = date.substring(6);
		// transNo is the last four digits, minute and second. For a string ending in "0507",
		// transNo is 507, which saveContactlessData later stores as "0507".
		transNo = Integer.parseInt(date.substring(8));

		Clss_TransParam preEntryTransParam = new Clss_TransParam();
		preEntryTransParam.ulAmntAuth = getSessionManager().getLongValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT);
		preEntryTransParam.ulAmntOther = 0;
		preEntryTransParam.ulTransNo = transNo;
		preEntryTransParam.ucTransType = 0;
		preEntryTransParam.aucTransDate = HexUtil.hexToBytes(transDate);
		preEntryTransParam.aucTransTime = HexUtil.hexToBytes(transTime);

		ret = ContactlessEntry.getInstance().preEntryProcess(preEntryTransParam);
		if (ret != 0) {
			LogHelper.logger.debug("preEntryProcess ret = " + ret);
			return ret;
		}

		ret = ContactlessEntry.getInstance().entryProcess();
		LogHelper.logger.debug("entryProcess = " + ret);
		if (ret != 0) {
			return ret;
		}

		LogHelper.logger.debug("KernType type = " + ContactlessEntry.getInstance().getKernelInfo().kernelType);
		int kernType = ContactlessEntry.getInstance().getKernelInfo().kernelType;
		switch (kernType) {
			case 1/* JCB */:
				ret = startJcbKernel();
				break;
			case 2/* MC */:
				ret = startMastercardKernel();
				break;
			case 3/* VISA */:
				ret = startVisaKernel();
				break;
			case 4/* PBOC */:
				ret = startQuickPassKernel();
				break;
			case 5/* AE */:
				ret = startAmexExpressKernel();
				break;
			default:
				return -9;
		}
		return ret;
	}

	/**
	 * Runs kernel type 1 with amount 0 and fixed TAC values, then maps the card kind to
	 * KEY_CARD_TYPE: 0x0C gives "65", 0x0D gives "64", 0x0B gives "63" and switches the prefix to
	 * PEM_MS, and anything else gives "61". The card type is written before recordTransResult
	 * stores the kernel data. A nonzero setConfigParam or passProcess code is returned unchanged.
	 */
	private int startJcbKernel() {
		Clss_PreProcInfo preproc = findPreProcInfo(1);
		ContactlessData wcData = new ContactlessData();
		EntryResult retEntryData = new EntryResult();
		int ret = -1;

		wcData.amount = 0L;
		wcData.transType = 0x00;
		wcData.flags = 0x00;

		System.arraycopy(HexUtil.hexToBytes("0000000000"), 0, wcData.amountOther, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("FE5080F800"), 0, wcData.tacOnline, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("FE5080A000"), 0, wcData.tacDefault, 0, 5);
		System.arraycopy(acquirerId, 0, wcData.acquirerId, 0, 5);

		ret = JcbSpeedyTrans.getInstance().setConfigParam(wcData, preproc);

		if (ret == 0) {
			JcbSpeedyTrans.getInstance().setListener(this);
			ret = JcbSpeedyTrans.getInstance().passProcess(retEntryData);
			LogHelper.logger.debug("startJCB - startJCB : " + ret + ", " + retEntryData.value);

			if (ret == 0) {
				int cardKind = JcbSpeedyTrans.getInstance().getCardType();
				LogHelper.logger.debug("startJCB - startJCB : cardType - " + cardKind);

				if (cardKind == 0x0C) {
					getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "65");
				} else if (cardKind == 0x0D) {
					getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "64");
				} else if (cardKind == 0x0B) {
					getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "63");
					getSessionManager().putData(DataKey2.KEY_PEM_POSVAN_PREFIX, SessionManager.PemType.PEM_MS.getValue());
				} else {
					getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "61");
				}

				ret = recordTransResult(cardKind, retEntryData.value);
			}
		}
		return ret;
	}

	/**
	 * Kernel type 2. The floor limit comes from the matching pre-processing entry, and the other
	 * fields are fixed values. KEY_CARD_TYPE "21" is written after recordTransResult, so it is set
	 * whether or not the data was saved.
	 */
	private int startMastercardKernel() {
		Clss_PreProcInfo preproc = findPreProcInfo(2);
		Clss_MCAidParam mcConfigData = new Clss_MCAidParam();
		EntryResult retEntryData = new EntryResult();
		int ret = -1;

		System.arraycopy(acquirerId, 0, mcConfigData.acquierId, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("039F3704"), 0, mcConfigData.dDOL, 0, 4);
		mcConfigData.floorLimit = preproc.ulTermFLmt;
		mcConfigData.floorLimitCheck = (byte) 1;
		mcConfigData.forceOnline = (byte) 1;
		System.arraycopy(HexUtil.hexToBytes("0002"), 0, mcConfigData.magAvn, 0, 2);
		mcConfigData.randTransSel = (byte) 1;
		System.arraycopy(HexUtil.hexToBytes("FE5080A000"), 0, mcConfigData.tacDefault, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("0000000000"), 0, mcConfigData.tacDenial, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("FEF8FCF800"), 0, mcConfigData.tacOnline, 0, 5);
		mcConfigData.targetPer = 0;
		System.arraycopy(HexUtil.hexToBytes("069F02069F0306"), 0, mcConfigData.tDOL, 0, 7);
		mcConfigData.threshold = 0;
		mcConfigData.ucMagSupportFlg = (byte) 0;
		System.arraycopy(HexUtil.hexToBytes("039F3704"), 0, mcConfigData.uDOL, 0, 4);
		mcConfigData.usUDOLLen = (short) 4;
		mcConfigData.velocityCheck = 0;
		System.arraycopy(HexUtil.hexToBytes("0002"), 0, mcConfigData.version, 0, 2);

		ret = PayPassTrans.getInstance().setConfigParam(mcConfigData, preproc);
		LogHelper.logger.debug("startMC - setConfigParam : " + ret);

		if (ret == 0) {
			PayPassTrans.getInstance().setListener(this);
			ret = PayPassTrans.getInstance().passProcess(retEntryData);
			LogHelper.logger.debug("startMC - passProcess : " + ret + ", " + retEntryData.value);

			if (ret == 0) {
				ret = recordTransResult(PayPassTrans.getInstance().getCardType(), retEntryData.value);
				getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "21");
			}
		}
		return ret;
	}

	/**
	 * Kernel type 3, the only starter that returns -9 when its pre-processing entry is missing.
	 * When the entry's flag is 1, its limit is written as 8 hex digits into the 4 CVM bytes: a
	 * limit of 50001 becomes "0000C351", bytes 00 00 C3 51. Otherwise the bytes stay zero.
	 * KEY_CARD_TYPE "17" follows recordTransResult.
	 */
	private int startVisaKernel() {
		Clss_PreProcInfo preproc = findPreProcInfo(3);
		Clss_VisaAidParam visaCfgData = new Clss_VisaAidParam();
		EntryResult retEntryData = new EntryResult();
		int ret = -1;

		if (preproc == null) {
			return -9;
		}

		Arrays.fill(visaCfgData.aucCvmReq, (byte) 0);

		if (preproc.ucRdClssFLmtFlg == 1) {
			System.arraycopy(
				HexUtil.hexToBytes(String.format("%08X", preproc.ulRdClssFLmt)),
				0,
				visaCfgData.aucCvmReq,
				0,
				4);
		}

		visaCfgData.ucCvmReqNum = 4;
		visaCfgData.ucDomesticOnly = (byte) 0;
		visaCfgData.ucEnDDAVerNo = (byte) 0;
		visaCfgData.ulTermFLmt = preproc.ulTermFLmt;

		ret = VisaKernel.getInstance().setConfigParam(visaCfgData, preproc);
		LogHelper.logger.debug("startVIS - setConfigParam : " + ret);

		if (ret == 0) {
			VisaKernel.getInstance().setListener(this);
			ret = VisaKernel.getInstance().passProcess(retEntryData);
			LogHelper.logger.debug("startVIS - waveProcess : " + ret + ", " + retEntryData.value);

			if (ret == 0) {
				ret = recordTransResult(VisaKernel.getInstance().getCardType(), retEntryData.value);
				getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "17");
			}
		}
		return ret;
	}

	/**
	 * Kernel type 5. The terminal capability byte is 0xC0, or 0xC8 when KEY_TOTAL_AMOUNT exceeds
	 * 50000: 60000 gives 0xC8, while 50000 keeps 0xC0. No listener is set, and the kernel is
	 * closed before getCardType is read. KEY_CARD_TYPE "50" follows recordTransResult.
	 */
	private int startAmexExpressKernel() {
		Clss_PreProcInfo preproc = findPreProcInfo(5);
		CLSS_AEAIDPARAM aeCfgData = new CLSS_AEAIDPARAM();
		EntryResult retEntryData = new EntryResult();
		int ret = -1;

		System.arraycopy(acquirerId, 0, aeCfgData.AcquierId, 0, 6);
		System.arraycopy(HexUtil.hexToBytes("039F3704"), 0, aeCfgData.dDOL, 0, 4);
		aeCfgData.FloorLimit = preproc.ulTermFLmt;
		aeCfgData.FloorLimitCheck = (byte) 0x01;
		System.arraycopy(HexUtil.hexToBytes("FE5080A000"), 0, aeCfgData.TACDefault, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("0000000000"), 0, aeCfgData.TACDenial, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("FE5080F800"), 0, aeCfgData.TACOnline, 0, 5);
		System.arraycopy(HexUtil.hexToBytes("069F02069F0306"), 0, aeCfgData.tDOL, 0, 7);
		aeCfgData.ucAETermCap = (byte) 0xC0;

		if (getSessionManager().getLongValue(SessionManager.DataKey.KEY_TOTAL_AMOUNT) > 50000) {
			aeCfgData.ucAETermCap |= 0x08;
		}
		System.arraycopy(HexUtil.hexToBytes("0001"), 0, aeCfgData.Version, 0, 2);

		ret = ExpressPayKernel.getInstance().setConfigParam(aeCfgData, preproc);
		LogHelper.logger.debug("CClssExpressPay.getInstance().setConfigParam : resuslt - " + ret);

		if (ret == 0) {
			ret = ExpressPayKernel.getInstance().expressProcess(retEntryData);

			LogHelper.logger.debug("startAE - expressProcess : " + ret + ", " + retEntryData.value);
			ExpressPayKernel.getInstance().close();

			if (ret == 0) {
				ret = recordTransResult(ExpressPayKernel.getInstance().getCardType(), retEntryData.value);
				getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "50");
			}
		}
		return ret;
	}

	/**
	 * Kernel type 4, configured with only the floor limit from its pre-processing entry. Unlike
	 * the other starters except startJcbKernel, its card type "A2" is written before
	 * recordTransResult.
	 */
	private int startQuickPassKernel() {
		Clss_PreProcInfo preproc = findPreProcInfo(4); // QuickPass use PBOC
		Clss_PbocAidParam pbocCfgData = new Clss_PbocAidParam();
		EntryResult retEntryData = new EntryResult();

		int ret = -1;

		pbocCfgData.ulTermFLmt = preproc.ulTermFLmt;

		ret = QuickPassTrans.getInstance().setConfigParam(pbocCfgData, preproc);

		if (ret == 0) {
			QuickPassTrans.getInstance().setListener(this);
			ret = QuickPassTrans.getInstance().passProcess(retEntryData);
			LogHelper.logger.debug("startQuickPass - passProcess : " + ret + ", " + retEntryData.value);

			if (ret == 0) {
				getSessionManager().putData(DataKey2.KEY_CARD_TYPE, "A2");
				ret = recordTransResult(QuickPassTrans.getInstance().getCardType(), retEntryData.value);
			}
		}
		return ret;
	}

	/**
	 * Copies the kernel's TLV data for kernelId into the same session keys a chip read uses. The
	 * hex of the track 2 equivalent goes through encryptTrack2Data2, and a failure returns early;
	 * the other tags are stored as hex. KEY_GET_CARD_PIN is "1" for card types 0x11 and 0x21, the
	 * two for which recordTransResult asks a PIN, and "0" otherwise. The TLV holder is cleared in
	 * finally, also after an early return or exception.
	 */
	private ResultCode saveContactlessData(int nCardType, int kernelId) {
		ResultCode result = ResultCode.RESULT_ERROR;

		KernelTlvData m_kernelTlv = new KernelTlvData();
		byte[] m_sCSN  = new byte[10];
		int nQPCardType = 0;

		try
		{
			m_kernelTlv.loadTlvData(kernelId);
			DeviceManager.getInstance().readSN(m_sCSN);

			// Hex text of the track 2 bytes, because encryptTrack2Data2 works on digit characters
			// with a 'D' or '=' separator.
			byte[] sTrack2 = HexUtil.toHexString(m_kernelTlv.track2Equivalent.data, 0, m_kernelTlv.track2Equivalent.length).getBytes();

			ByteStore bsTokenBuffer = new ByteStore();

			result = encryptTrack2Data2(sTrack2, sTrack2.length, bsTokenBuffer);
			if(result != ResultCode.RESULT_GOOD)
			{
				return result;
			}

			LogHelper.debugDump("ENC DATA", bsTokenBuffer.toByteArray());

			getSessionManager().putData(DataKey2.KEY_TRACK2DATA, bsTokenBuffer.asString());
			Arrays.fill(sTrack2, (byte) 0);
			Arrays.fill(sTrack2, (byte) -1);
			Arrays.fill(sTrack2, (byte) 0);

			if (nCardType == 0x11){
				nQPCardType = 1;
			}else if (nCardType == 0x21){
				nQPCardType = 1;
			}else{
				nQPCardType = 0;
			}

			getSessionManager().putData(DataKey2.KEY_GET_CARD_PIN, (nQPCardType==1) ? "1":"0");

			getSessionManager().putData(DataKey2.KEY_RF_CARD_TYPE, "V");
			getSessionManager().putData(DataKey2.KEY_EMV_PSN,
				(HexUtil.toHexString(
					m_kernelTlv.cardholderName.data,
					0,
					m_kernelTlv.cardholderName.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_ARQC,
				(HexUtil.toHexString(
					m_kernelTlv.applicationCryptogram.data,
					0,
					m_kernelTlv.applicationCryptogram.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_CID,
				(HexUtil.toHexString(
					m_kernelTlv.cryptogramInfoData.data,
					0,
					m_kernelTlv.cryptogramInfoData.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_IAD,
				(HexUtil.toHexString(
					m_kernelTlv.issuerAppData.data,
					0,
					m_kernelTlv.issuerAppData.length)));


			getSessionManager().putData(DataKey2.KEY_EMV_UTN,
				(HexUtil.toHexString(
					m_kernelTlv.unpredictableNumber.data,
					0,
					m_kernelTlv.unpredictableNumber.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_ATC,
				(HexUtil.toHexString(
					m_kernelTlv.applicationTxnCounter.data,
					0,
					m_kernelTlv.applicationTxnCounter.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_TVR,
				(HexUtil.toHexString(
					m_kernelTlv.terminalVerificationResults.data,
					0,
					m_kernelTlv.terminalVerificationResults.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_TSD,
				(HexUtil.toHexString(
					m_kernelTlv.transactionDate.data,
					0,
					m_kernelTlv.transactionDate.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_TST,
				(HexUtil.toHexString(
					m_kernelTlv.transactionType.data,
					0,
					m_kernelTlv.transactionType.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_AIP,
				(HexUtil.toHexString(
					m_kernelTlv.applicationInterchangeProfile.data,
					0,
					m_kernelTlv.applicationInterchangeProfile.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_CVMR,
				(HexUtil.toHexString(
					m_kernelTlv.cvmResults.data,
					0,
					m_kernelTlv.cvmResults.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_TC,
				(HexUtil.toHexString(
					m_kernelTlv.terminalCapabilities.data,
					0,
					m_kernelTlv.terminalCapabilities.length)));

			getSessionManager().putData(DataKey2.KEY_EMV_TT, "22");

			// The 10-byte serial buffer from DeviceManager fills both IFDSN and KEY_DEVICE_SERIAL
			// as a string.
			getSessionManager().putData(DataKey2.KEY_EMV_IFDSN, (new String(m_sCSN)));
			getSessionManager().putData(DataKey2.KEY_EMV_TSCC, "00");
			getSessionManager().putData(DataKey2.KEY_EMV_DF,
				(HexUtil.toHexString(
					m_kernelTlv.dedicatedFileName.data,
					0,
					m_kernelTlv.dedicatedFileName.length)));

			// AVN is "008C" for kernel type 3 and "0002" for every other kernel. TSC below uses
			// the transNo set by startContactlessByType for this tap.
			getSessionManager().putData(DataKey2.KEY_EMV_AVN,
				((kernelId==3) ? "008C":"0002") );

			getSessionManager().putData(DataKey2.KEY_EMV_TSC, String.format("%04d", transNo));
			getSessionManager().putData(DataKey2.KEY_DEVICE_SERIAL, (new String(m_sCSN)));
			getSessionManager().putData(DataKey2.KEY_FALLBACK_TYPE, "00");

			result = ResultCode.RESULT_GOOD;
		}
		catch (Exception ex)
		{
			result = ResultCode.RESULT_ERROR;
		}
		finally
		{
			m_kernelTlv.clear();
		}

		return result;
	}

	/**
	 * This callback and the three below it only set the matching session status and return 0.
	 */
	@Override
	public int onDontRemoveCard() {
		getSessionManager().setStatus(
			SessionManager.StatusCode.STATUS_DONT_REMOVE_CARD);

		return 0;
	}

	@Override
	public int onSeeYourPhone() {
		getSessionManager().setStatus(
			SessionManager.StatusCode.STATUS_SEE_YOUR_PHONE);

		return 0;
	}

	/**
	 * Stores the kernel data first, then requests a PIN for card types 0x11 and 0x21. Returns 0,
	 * or -1 when the data could not be stored, which asks the customer to tap again.
	 */
	private int recordTransResult(int nCardType, int value) {
		// The kernel type is read from the entry layer again, so the stored data belongs to the
		// kernel that ran this tap. The getUserPin result does not change the return value.
		if (saveContactlessData(
			nCardType,
			ContactlessEntry.getInstance().getKernelInfo().kernelType) != ResultCode.RESULT_GOOD) {
			return -1;
		}

		if ((nCardType == 0x11) || (nCardType == 0x21)) {
			getUserPin();
		}
		return 0;
	}

	/**
	 * Linear search that returns the first entry whose ucKernType equals nKernelID, or null.
	 * initKernelConfig must have built preProcInfos before any call.
	 */
	Clss_PreProcInfo findPreProcInfo(int nKernelID) {
		for (int nCount = 0; nCount < preProcInfos.length; nCount++) {
			if (preProcInfos[nCount].ucKernType == nKernelID) {
				return preProcInfos[nCount];
			}
		}
		return null;
	}

	/**
	 * Both torn-log callbacks accept the records, do nothing with them and return 0.
	 */
	@Override
	public int onTornLogRecord(CLSS_TORN_LOG_RECORD[] records, int count) {
		return 0;
	}

	@Override
	public int onTornLogCleared(CLSS_TORN_LOG_RECORD[] records) {
		return 0;
	}

	@Override
	public int onRepresentCard() {
		getSessionManager().setStatus(
			SessionManager.StatusCode.STATUS_REPRESENT_CARD);
		return 0;
	}

	@Override
	public int onRemoveCard() {
		getSessionManager().setStatus(
			SessionManager.StatusCode.STATUS_REQUIRING_TO_REMOVE_CARD);
		return 0;
	}

	/**
	 * Bit values tested against TrackData.getResultCode(). Several can be set in one result, so
	 * callers mask rather than compare for equality.
	 */
	public enum TrackResult {
		RESULT_TRACK1_READ_CORRECTLY(0x01),
		RESULT_TRACK2_READ_CORRECTLY(0x02),
		RESULT_TRACK3_READ_CORRECTLY(0x04),
		RESULT_TRACK4_READ_CORRECTLY(0x08);

		final int m_iResult;

		TrackResult(int iResult) {
			m_iResult = iResult;
		}

		int getResult() {
			return m_iResult;
		}
	}

	/**
	 * Holds the last EMV step code from -200 to -1 that led to fallback. Main processing resets it
	 * to 0, and processTrack2Transaction maps it to KEY_FALLBACK_TYPE.
	 */
	private int fallbackError = 0;

	// 마그네틱에서 읽은 Track2 데이터
	private byte[] track2Data;

	enum BeepType {
		BEEP_GOOD, BEEP_ERROR, BEEP_PROMPT, ;
	}
}
