/*
 * Finds which serial line or private-network host answers as the payment device, sign pad or
 * printer for one configured direction, and returns that device's open driver. detect() chooses
 * the COM or Ethernet search from the configured route type. While the search runs, it installs a
 * suspend hook on the controller that stops every listed detector thread. Both searches first
 * retry the channel saved in preferences for that direction. They then probe candidates with one
 * DetectorThread subclass each, polling the threads from the calling thread and stopping the rest
 * once one reports found. The winning channel is saved back to preferences, and getResult()
 * reports why a null driver came back. The detectors list is shared by the polling loops and the
 * suspend hook.
 */
package service.vcat.smartro.com;

import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_DETECTOR_HAS_NOT_FOUND_ONE_MORE_DEVICE;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_ERROR;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_GOOD;
import static service.vcat.smartro.com.CommunicationController.ResultCode.RESULT_SERVICE_CANCELLED;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import service.vcat.smartro.com.CommunicationController.SuspendingInterface;
import service.vcat.smartro.com.CommunicationController.Driver;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.SessionManager.DongleModel2;
import service.vcat.smartro.com.SessionManager.RunMode;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.PrintEngine;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.protocol.DongleProtocol;
import service.vcat.smartro.com.protocol.SpMessageHandler;
import service.vcat.smartro.com.protocol.VcatProtocol;
import service.vcat.smartro.com.scheme.CatDeviceScheme;
import service.vcat.smartro.com.scheme.ErrorDeviceScheme;
import service.vcat.smartro.com.scheme.SchemeController;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * One instance serves one detect() at a time. The detectors list and result are fields that every
 * call overwrites.
 */
public class DeviceManager{

	/**
	 * One probe on one channel. connect() is called either by the manager before start() (COM
	 * lines and saved channels) or inside run() when connectOnRun is set (Ethernet scan). A run
	 * that sets found leaves the driver open, so getDetectResult() can be handed to the caller.
	 */
	private static class DetectorThread extends Thread{


		/**
		 * The channel this thread probes. If this thread wins, its JSON form is what the manager
		 * saves to preferences.
		 */
		private final CommChannel commInfo;
		/**
		 * A per-thread SessionManager copy made by the manager. Model lookups, model setters and
		 * response values read during the handshake all act on this copy.
		 */
		private final SessionManager config;
		/**
		 * Set by every subclass constructor. Its driver is what getDetectResult hands back and
		 * what the run methods open and close.
		 */
		private CommunicationController scheme;
		/**
		 * 해당 Line의 장치가 최종적으로 감지 되었는가?
		 */
		private Boolean available;
		/**
		 * 해당 Line에 대해 Connect가 된 상태인가?
		 */
		private Boolean connected;

		/**
		 * True: 해당 Detector가 작업 시작 시 Connect를 수행하여야 한다.
		 */
		private Boolean connectOnRun;


		/**
		 * All three flags start false, so a new thread neither connects on run nor counts as found
		 * until told to.
		 */
		DetectorThread(CommChannel commInfo, SessionManager config)
		{
			this.commInfo = commInfo;
			this.config = config;
			available = false;
			connected = false;
			connectOnRun = false;
		}

		/**
		 * Reads the same flag as isAvailable. The manager uses isAvailable, while CatDetector and
		 * PrinterDetector log through this one.
		 */
		boolean isFound()
		{
			return available;
		}

		CommunicationController getScheme() { return scheme; }

		CommChannel getCommInfo() {
			return commInfo;
		}

		/**
		 * Null only before setScheme. Every subclass sets a scheme in its constructor.
		 */
		Driver getDetectResult()
		{
			if(scheme != null)
				return scheme.getDriver();

			return null;
		}
		/**
		 * @return 각 장치 스레드 생성 시 생성자로 전달된 Config
		 */
		SessionManager getConfig() {
			return config;
		}
		boolean isAvailable() {
			return available;
		}
		/**
		 * True only after the latest connect() returned RESULT_GOOD. Every run() throws before
		 * probing when it is false, whoever called connect().
		 */
		boolean isConnected() { return connected; }
		boolean needsConnect() { return connectOnRun; }

		/**
		 * The session manager is set on the scheme before the channel opens. connected reflects
		 * only the latest openChannel result.
		 */
		ResultCode connect()
		{
			scheme.setSessionManager(this.getConfig());
			// The result code is passed back unchanged, so the manager can log a connection fault
			// per line and skip starting that thread.
			ResultCode result = scheme.openDriver(getCommInfo());

			if(result == ResultCode.RESULT_GOOD)
				connected = true;
			else
				connected = false;

			return result;
		}

		/**
		 * Written by run() on the detector thread. The manager reads it only after join() or once
		 * the thread's state is TERMINATED.
		 */
		void setFound(boolean isFound)
		{
			available = isFound;
		}

		void setScheme(CommunicationController c) { scheme = c; }

		/**
		 * Only the Ethernet scan sets this. The COM scan and both saved-channel retries call
		 * connect() on the manager's thread before start().
		 */
		void setConnectOnRun(boolean enableConnnect) { connectOnRun = enableConnnect; }



		/**
		 * Exceptions are only logged, so callers looping over several threads go on stopping the
		 * rest.
		 */
		void stopWorking()
		{
			// PrinterDetector's read loops poll getScheme().isSuspended(), so this call is what
			// ends their 1500 ms waits early.
			try{
				// Scheme Controller가 없다면 중단할 작업이 없다.
				if(scheme != null)
					scheme.suspendController();
			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}
		}


	}

	/**
	 * Probes a payment dongle. The dongle info request must succeed and the reported model must
	 * count as a payment dongle.
	 */
	private static class DongleDetector extends DetectorThread{
		/**
		 * The scheme is a SchemeController, which run() casts back to reach the dongle and
		 * sign-pad command methods.
		 */
		DongleDetector(CommChannel commInfo, SessionManager conf) {
			super(commInfo, conf);
			super.setScheme((new SchemeController()));
		}

		@Override
		public void run() {



			// Starts as RESULT_ERROR so the final log line still has a value when an exception is
			// thrown before any step assigns ret.
			ResultCode ret = ResultCode.RESULT_ERROR;
			SchemeController scheme = (SchemeController)super.getScheme();


			try {
				// 연결이 되지 않은 상태라면
				if(super.needsConnect()) {
					// 연결을 수행한다.
					ret = super.connect();
					if (ret != RESULT_GOOD)
						throw new Exception("* Failed to make a connection to device.");
				}
				// Also reached when the manager called connect() before start(). isConnected then
				// carries the result of that earlier call.
				if(super.isConnected() == false)
					throw new Exception("* Failed to connect to device.");

				// createDriver builds the driver for this channel so its supported events can be
				// checked before any byte is sent.
				Driver driver = scheme.createDriver(super.getCommInfo());
				if(driver.isEventSupported(Driver.DriverDeviceEvent.DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION)) {
					throw new Exception("* This driver does not support the AUTO-DETECTION. [" + getCommInfo().getComportPrefix() + "]");
				}

				super.setScheme(scheme);

				// Listener and protocol are both set before the first command below, and the same
				// pairing is used for every init attempt.
				scheme.setListener(new DongleProtocol(super.getConfig()));
				scheme.setProtocol(new SpMessageHandler(super.getConfig()));

				// Added once, before the first init request, so it applies to both init attempts
				// below.
				scheme.addAttribute(SchemeController.ControllerAttribute.ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING);
				// If init fails, one reset and one more init are tried before giving up.
				ret = scheme.executeSignPadCommand(SpMessageHandler.SpRequestCode.SP_INIT_REQ, SpMessageHandler.SpResponseCode.SP_INIT_RES);
				if(ret != RESULT_GOOD) {
					ret = scheme.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
					if (ret != RESULT_GOOD) {
						scheme.closeDriver();
						throw new Exception("* Failed to initialize the device.");
					}
					ret = scheme.executeSignPadCommand(SpMessageHandler.SpRequestCode.SP_INIT_REQ, SpMessageHandler.SpResponseCode.SP_INIT_RES);
					if(ret != RESULT_GOOD) {
						scheme.closeDriver();
						throw new Exception("* Failed to initialize the device.");
					}
				}

				// 보안 동글 장치 Model이 무엇인지 알아내야한다.
				ret = scheme.requestDongleCommand(DongleProtocol.Command.CMD_SEC_DONGLE_CONTROL_GETTING_INFO);
				// On failure the driver is closed here, and the throw then falls through to the
				// shared exit, which calls closeDriver again.
				if (ret != RESULT_GOOD) {
					super.getScheme().closeDriver();
					throw new Exception("* transferMessage(DongleCommand.CMD_SEC_DONGLE_CONTROL_GETTING_INFO) ERROR!");
				}

				// A missing or unknown model name falls back to the general dongle model, which
				// must still pass isPaymentDongle.
				DongleModel2 model = super.getConfig().findDongleModel(super.getConfig().getValue(DataKey2.KEY_DONGLE_MODEL_NAME));
				if(model == null)
				{
					model = DongleModel2.INIT_SMT_GENERAL_DONGLE;
				}

				// isPaymentDongle is asked of this thread's own SessionManager copy, and
				// setDongleModel below also writes the model there, not into the manager's config.
				if(super.getConfig().isPaymentDongle(model)) {
					// 이 장치는 Dongle 중 하나 이므로 각 모델에 맞는 Initialize를 수행한다.
					(model).initialize(scheme.getDriver());
					super.setFound(true);
					super.getConfig().setDongleModel(model);
					LogHelper.logger.debug(String.format("** detectDongle ** [%s] DEVICE INIT:[%s]", model.toString(),  model.getInitInfo()));
					// This return skips the closeDriver at the end, so the found driver stays
					// open.
					return; // Finish function!!!!
				}

				// A dongle that answered but is not a payment model ends as not found. Its driver
				// is closed at the shared exit below.
				super.setFound(false);
				LogHelper.logger.debug("* This Dongle device hasn't attribute to do functions for payment.");

			} catch (Exception e) {
				LogHelper.logger.error(e);
			}

			// Shared exit for the not-found path and for every exception. Only the found path
			// above returns before it.
			LogHelper.logger.debug(String.format("* This threads has done. [RESULT: %s, FOUND: %s]", ret.toString(), super.isAvailable()));
			super.getScheme().closeDriver();

		}



	};


	/**
	 * Probes a sign pad. Found only when the reported model counts as a signing pad.
	 */
	private static class SignPadDetector extends DetectorThread {
		/**
		 * Uses the same scheme type and the same listener and protocol pairing as DongleDetector.
		 * Only the model check differs.
		 */
		SignPadDetector(CommChannel commInfo, SessionManager conf) {
			super(commInfo, conf);
			super.setScheme(new SchemeController());
		}

		@Override
		public void run() {



			ResultCode ret = ResultCode.RESULT_ERROR;
			SchemeController scheme = (SchemeController) super.getScheme();


			try {
				// 연결이 되지 않은 상태라면
				if (super.needsConnect()) {
					// 연결을 수행한다.
					ret = super.connect();
					if (ret != RESULT_GOOD)
						throw new Exception("* Failed to make a connection to device.");
				}
				if (super.isConnected() == false)
					throw new Exception("* Failed to connect to device.");

				// Unlike DongleDetector, the driver is closed here before the throw.
				Driver driver = scheme.createDriver(super.getCommInfo());
				if (driver.isEventSupported(Driver.DriverDeviceEvent.DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION)) {
					scheme.closeDriver();
					throw new Exception("* This driver does not support the AUTO-DETECTION. [" + getCommInfo().getComportPrefix() + "]");
				}

				scheme.setListener(new DongleProtocol(super.getConfig()));
				scheme.setProtocol(new SpMessageHandler(super.getConfig()));

				scheme.addAttribute(SchemeController.ControllerAttribute.ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING);

				// Example: the first attempt returns RESULT_ERROR, so the loop continues, and the
				// second returns RESULT_GOOD and breaks. Two non-cancel failures, or one
				// RESULT_SERVICE_CANCELLED, leave ret not good, and the check below closes the
				// driver.
				final int RETRY_COUNT_FOR_INITIALIZE = 2;

				// At most two init attempts. A cancelled attempt is not retried.
				for(int nTry = 0; nTry < RETRY_COUNT_FOR_INITIALIZE; nTry++)
				{
					ret =
							scheme.executeSignPadCommand(
									SpMessageHandler.SpRequestCode.SP_INIT_REQ,
									SpMessageHandler.SpResponseCode.SP_INIT_RES);
					if(ret != RESULT_GOOD)
					{
						// 정상적으로 수행한 것은 아닌가?
						if(ret == RESULT_SERVICE_CANCELLED)
							break;

						continue;
					}
					// 정상적으로 Initialize가 된 상황
					break;
				}
				if (ret != RESULT_GOOD){
					scheme.closeDriver();
					throw new Exception("* Failed to initialize the device.");
				}

				// 장치 Model이 무엇인지 알아내야한다.
				DongleModel2 model =
						super.getConfig().findSignPadModel(
								super.getConfig().getValue(DataKey2.KEY_SP_INIT_PRODUCTION_CODE));
				// A missing or unknown production code falls back to the general sign-pad model.
				if(model == null)
				{
					model = DongleModel2.INIT_SMT_GENERAL_SIGNPAD;
				}


				// On success the driver stays open. This run() has no closeDriver on its common
				// exit, so only the not-a-pad branch and the failure throws close it.
				if(super.getConfig().isSigningPad(model)) {
					// 각 모델에 맞는 Initialize를 수행한다.
					(model).initialize(scheme.getDriver());
					super.setFound(true);
					super.getConfig().setSignPadModel(model);
					LogHelper.logger.debug(String.format("** detectSignPad ** [%s] DEVICE INIT:[%s]", model.toString(),  model.getInitInfo()));
				}
				else {
					scheme.closeDriver();

					LogHelper.logger.debug("* This SignPad device hasn't attribute for signing via touch-pad.");

					super.setFound(false);
				}

			} catch (Exception e) {
				LogHelper.logger.error(e);
			}

			// Logged on every path, including exceptions. ret is still RESULT_ERROR when the
			// failure came before the first init attempt.
			LogHelper.logger.debug(String.format("* This threads has done. [RESULT: %s, FOUND: %s]", ret.toString(), super.isAvailable()));
		}
	}

	/**
	 * Probes a CAT device through checkConnection. The driver is closed unless the device was
	 * found.
	 */
	private static class CatDetector extends DetectorThread {

		/**
		 * The scheme is a CatDeviceScheme. checkConnection casts to it, and PrinterDetector
		 * inherits both.
		 */
		CatDetector(CommChannel commInfo, SessionManager conf) {
			super(commInfo, conf);
			super.setScheme(new CatDeviceScheme());
		}


		@Override
		public void run() {


			// Any exception, including a failed connect, is only logged, and the thread ends with
			// found still false.
			try {
				if(super.needsConnect()) {
					if (connect() != RESULT_GOOD)
						throw new Exception("* Failed to make a connection to device.");
				}

				if(super.isConnected() == false)
					throw new Exception("* Failed to connect to device.");



				// A driver that rejects auto-detection ends the run as not found.
				Driver driver = super.getScheme().createDriver(super.getCommInfo());
				if (driver.isEventSupported(Driver.DriverDeviceEvent.DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION)) {
					super.getScheme().closeDriver();
					return;
				}


				// Found only on RESULT_GOOD, and then the driver stays open for the manager. A
				// cancel or any other failure closes it; the cancel path just skips the log line.
				ResultCode ret = checkConnection();
				if (ret == RESULT_GOOD){
					LogHelper.logger.debug(String.format("* This threads has a result. [RESULT: %s]", ret.toString()));
					super.setFound(true);
				}
				else if(ret == RESULT_SERVICE_CANCELLED)
                    super.getScheme().closeDriver();
				else {
                    super.getScheme().closeDriver();

					LogHelper.logger.debug(String.format("* This threads has done. [FOUND: %s]",
							super.isFound()));
				}

			} catch (Exception ex) {
				LogHelper.logger.error(ex);
			}
		}


		/**
		 * One round trip: build the request into dispatch, send it, reuse the same buffer for the
		 * reply, wait at most 5000 ms, parse it, then send a signal back. Returns the code of the
		 * last step reached. setFound is left to the caller.
		 */
		protected ResultCode checkConnection()
		{
			ResultCode ret = RESULT_ERROR;

			try{
				// The single buffer for both the outgoing request and the incoming reply. It is
				// built from this thread's settings copy.
				final PrinterCommandBuffer dispatch = new PrinterCommandBuffer(super.getConfig());

				CatDeviceScheme scheme = (CatDeviceScheme)super.getScheme();

				// The listener is replaced on every call, so a PrinterDetector that falls back to
				// this method also ends with a VcatProtocol listener on its scheme.
				scheme.setListener(new VcatProtocol(super.getConfig()));

				ret = scheme.getListener().parseMessage(dispatch, VcatProtocol.MessageType.MSG_TYPE_CHECK_CONNECTION_REQ);
				if (ret != RESULT_GOOD)
					throw new Exception("* Failed to make a message.");

				ret = scheme.sendMessageOnProtocol(dispatch);
				if (ret != RESULT_GOOD)
					throw new Exception("* Failed to send a message.");


				// dispatch still holds the sent request. Clearing it keeps those bytes out of the
				// reply.
				dispatch.clear();

				ret = scheme.receiveMessageWithTimeout(dispatch, 5000L);
				if (ret != RESULT_GOOD)
					throw new Exception("* Failed to receive a message.");

				ret = scheme.getListener().processMessage(dispatch, VcatProtocol.MessageType.MSG_TYPE_CHECK_CONNECTION_RES);
				// On a parse failure two signals go back to the device before giving up.
				if (ret != RESULT_GOOD) {
					scheme.sendSignal((byte) 0x0C);
					scheme.sendSignalOnProtocol((byte) 0x10, true);
					throw new Exception("* Failed to analyze a message.");
				}

				// Sent only after a good parse. If this send fails, the method returns that send's
				// code.
				ret = scheme.sendSignal((byte) 0x06);
				if (ret != RESULT_GOOD)
					throw new Exception("* Failed to send the ACK signal.");

				// 간헐적으로 A12를 제대로 주지 않을 때가 있기에 무시하고 넘어간다.
				scheme.receiveSignalOnProtocol((byte) 0x10, true);

				String res = super.getConfig().getValue(DataKey2.KEY_RESPONSE_CODE);
				// Only status "00" is accepted. Any other value is logged as an error.
				if (res.equals("00") == false) {
					throw new Exception("* ERROR! status word of CAT is [" + res + "]");
				}
				LogHelper.logger.debug(String.format("** detectCAT ** DEVICE VERSION:[%s]", super.getConfig().getValue(DataKey2.KEY_CAT_VERSION)));


			}
			catch (Exception ex)
			{
				LogHelper.logger.error(ex);
			}


			// Returns the code of the last step that assigned ret. It is RESULT_ERROR if building
			// the buffer or casting the scheme threw first.
			return ret;
		}




	}


	/**
	 * Probes with two printer-ID queries, then a CAT handshake inherited from CatDetector. Its
	 * scheme is therefore a CatDeviceScheme. If everything fails, setup instructions are printed
	 * on the device.
	 */
	private static class PrinterDetector extends CatDetector {

		PrinterDetector(CommChannel commInfo, SessionManager conf) {
			super(commInfo, conf);
		}


		@Override
		public void run() {


			ResultCode ret = ResultCode.RESULT_ERROR;
			// store builds each outgoing query and is reused for the final notice. bufTemp
			// collects reply bytes between the start byte and the zero terminator.
			ByteStore store = new ByteStore();
			ByteStore bufTemp = new ByteStore();

			// One-element arrays. Each loop below sends one query per element, so adding a byte to
			// an array adds a query with its own 1500 ms wait.
			byte[] msg = {(byte)'B'};
			byte[] msg2 = {(byte)'!'};

			try {
				if(super.needsConnect()) {
					ret = connect();
					if (ret != RESULT_GOOD)
						throw new Exception("* Failed to make a connection to device.");
				}


				if(super.isConnected() == false)
					throw new Exception("* Failed to connect to device.");

				// 0: 응답 시작 문자 대기, 1: 응답 값 수집 중
				int state = 0;

				// Each query is TRANSMIT_PRINTER_ID plus one byte. A reply counts as found once
				// byte 0x5F opens collection and a zero byte closes it. Bytes before 0x5F are
				// ignored.
				for (int i = 0; i < msg.length; i++) {
					store.clear();
					store.appendBytes(PrintEngine.PrinterCommandCode.TRANSMIT_PRINTER_ID.getBytes());
					store.addByte(msg[i]);
					byte[] bufMsg = store.toByteArray();

					// getDetectResult is the scheme's driver. Queries are written to it and read
					// from it directly, not through the scheme's protocol methods.
					getDetectResult().getChannelInfo().logChannelInfo();
					LogHelper.debugDump("--SEND--", bufMsg);
					ret = getDetectResult().write2(bufMsg, 0, bufMsg.length);

					if (ret != RESULT_GOOD)
						throw new Exception("* Failed to send a message.");

					store.clear();
					// The 1500 ms deadline applies per query. Suspension is checked on every pass
					// and ends the run.
					Deadline dl = new Deadline(1500);

					while (dl.isExpired() == false) {

						if (getScheme().isSuspended())
							throw new Exception("* Service cancelled.");


						// Each pass polls the event once. Events other than queued data or an
						// error just loop again until the deadline.
						Driver.ChannelEvent evt = getDetectResult().getEvent();

						if (evt == Driver.ChannelEvent.EVT_AVAILABLE_QUEUE) {
							// Example: the reply bytes 0x01 0x5F 0x41 0x42 0x00. 0x01 is ignored,
							// 0x5F opens collection, 0x41 and 0x42 go into bufTemp, and 0x00 ends
							// the run as found.
							for (byte b : getDetectResult().readBuffer()) {
								LogHelper.logger.debug(
										String.format("* (%s) Info(A) - RCH [0x%02X]",
												getDetectResult().getChannelInfo().getComportPrefix(),
												b));
								if (state == 0) {
									if (b == 0x5F) {
										bufTemp.clear();
										state = 1;
									}
								} else if (state == 1) {
									if (b == 0) {

										LogHelper.logger.debug(String.format("Value [%s]", bufTemp.asString()));
										LogHelper.logger.debug(String.format("Found a Printer in line."));
										setFound(true);
										// Returning here skips the closeDriver at the end, so the
										// found driver stays open for the manager.
										return;

									}
									bufTemp.addByte(b);
								}
							}
						} else if (evt == Driver.ChannelEvent.EVT_OCCURRING_ERROR) {
							ret = RESULT_ERROR;
							throw new Exception("* Failed to receive a message.");
						}


					} // while

				} // for


				// Second query: same framing, but collection opens on byte 0x3D.
				for (int i = 0; i < msg2.length; i++) {
					store.clear();
					store.appendBytes(PrintEngine.PrinterCommandCode.TRANSMIT_PRINTER_ID.getBytes());
					store.addByte(msg2[i]);
					byte[] bufMsg = store.toByteArray();

					getDetectResult().getChannelInfo().logChannelInfo();
					LogHelper.debugDump("--SEND--", bufMsg);
					ret = getDetectResult().write2(bufMsg, 0, bufMsg.length);

					if (ret != RESULT_GOOD) {
						// The driver is closed directly here, then the shared exit closes it again
						// through the scheme.
						getDetectResult().close2();
						throw new Exception("* Failed to send a message.");
					}

					store.clear();
					Deadline dl = new Deadline(1500);

					while (dl.isExpired() == false) {

						if (getScheme().isSuspended())
							throw new Exception("* Service cancelled.");


						Driver.ChannelEvent evt = getDetectResult().getEvent();

						if (evt == Driver.ChannelEvent.EVT_AVAILABLE_QUEUE) {
							for (byte b : getDetectResult().readBuffer()) {
								LogHelper.logger.debug(
										String.format("* (%s) Info(B) - RCH [0x%02X]",
												getDetectResult().getChannelInfo().getComportPrefix(),
												b));
								if (state == 0) {
									if (b == 0x3D) {
										bufTemp.clear();
										state = 1;
									}
								} else if (state == 1) {
									if (b == 0) {

										LogHelper.debugDump("Value", bufTemp.toByteArray());
										LogHelper.logger.debug("Found a Printer in line.");
										setFound(true);
										return;

									}
									bufTemp.addByte(b);
								}
							}
						} else if (evt == Driver.ChannelEvent.EVT_OCCURRING_ERROR) {
							ret = RESULT_ERROR;
							throw new Exception("* Failed to receive a message.");
						}


					} // while
				}

				// A CAT answering on a printer line also counts as found. A cancel skips the
				// notice below.
				ret = super.checkConnection();
				if (ret == RESULT_GOOD) {
					LogHelper.logger.debug(String.format("* This threads has a result. [RESULT: %s]", ret.toString()));
					super.setFound(true);
					return;
				} else if (ret == RESULT_SERVICE_CANCELLED)
					throw new Exception("* Got interrupt from user.");


				// Reached only when nothing answered. The notice goes to the port so the user can
				// set it up by hand. The Korean part is encoded as CP949 and the English part in
				// the platform default charset. The baud-rate line is left out for ports named
				// USB-, and a full paper cut ends the notice.
				store.clear();

				store.appendBytes("\n\n".getBytes());
				store.appendBytes("이 프린터는 자동 감지가 지원되지 않습니다. \n\n".getBytes("CP949"));
				store.appendBytes("아래와 같이 설정해 주세요. \n\n".getBytes("CP949"));
				store.appendBytes(String.format("포트 : %s\n\n", getDetectResult().getChannelInfo().getComportPrefix()).getBytes("CP949"));
				// Example: a port named usb-prt0 upper-cases to USB-PRT0, so the speed line is
				// left out, while a port named ttyS1 gets it.
				if(getDetectResult().getChannelInfo().getComportPrefix().toUpperCase().startsWith("USB-") == false)
					store.appendBytes(String.format("속도 : %d\n\n", getDetectResult().getChannelInfo().getBaudRate()).getBytes("CP949"));
				store.appendBytes("\n\n".getBytes());

				store.appendBytes("The Printer is not supporting the AUTO-DETECTION.\n\n".getBytes());
				store.appendBytes("Please set up to port like below. \n\n".getBytes());
				store.appendBytes(String.format("Port      : %s\n\n", getDetectResult().getChannelInfo().getComportPrefix()).getBytes());
				if(getDetectResult().getChannelInfo().getComportPrefix().toUpperCase().startsWith("USB-") == false)
					store.appendBytes(String.format("Baud-rate : %d\n\n", getDetectResult().getChannelInfo().getBaudRate()).getBytes());
				store.appendBytes("\n\n".getBytes());
				store.appendBytes(PrintEngine.PrinterCommandCode.EXECUTE_PAPER_FULL_CUT.getBytes());

				byte[] mayAscii = store.toByteArray();
				LogHelper.debugDump("--SEND--", mayAscii);

				// A failed write of the notice is only logged. Either way the run ends as not
				// found and the driver is closed below.
				ret = getDetectResult().write2(mayAscii, 0, mayAscii.length);

				if (ret != RESULT_GOOD) {
					LogHelper.logger.error("Error to send a information message to a comport.");
				}
			} catch (Exception ex) {
				LogHelper.logger.error(ex);
			}

			LogHelper.logger.debug(String.format("* This threads has done. [RESULT: %s, FOUND: %s]", ret.toString(), super.isFound()));
			// Reached on every path except a found return, so a printer that never answered is
			// always closed.
			super.getScheme().closeDriver();
		}
	}








	/**
	 * The controller whose suspended flag every search loop checks, and on which detect() installs
	 * and then clears the suspend hook.
	 */
	private final CommunicationController device;
	/**
	 * The shared settings. Channel lookups, run mode and preference access go through it, while
	 * each detector gets its own copy.
	 */
	private final SessionManager config;
	/**
	 * Outcome of the latest detect(), read through getResult(). Each exit path of the two searches
	 * overwrites it, except the early returns noted below.
	 */
	private ResultCode result;


	/**
	 * Threads currently being probed. The polling loops shrink or clear it, and the suspend hook
	 * walks it to stop every listed thread.
	 */
	private final ArrayList<DetectorThread> detectors = new ArrayList<>();


	/**
	 * 모든 장치 스레드에 작업 중단을 요청한다.
	 * @param arrays
	 * 장치 스레드 목록
	 */
	private void forceStopAll(ArrayList<DetectorThread> arrays)
	{
		LogHelper.logger.debug("DeviceManager->forceStopAllThread() Entered!!");
		if(arrays != null)
		{
			for(DetectorThread th : arrays)
			{
				LogHelper.logger.debug(String.format("[%s]->stopWorking() Called!",
						th.getClass().getSimpleName()));
				th.stopWorking();
			}
		}
	}





	/**
	 * 매개 변수 초기화
	 * @param conf
	 * Config
	 * @param dev
	 * DEVICE
	 */
	public DeviceManager(SessionManager conf, CommunicationController dev) {
		this.config = conf;
		this.device = dev;
		// RESULT_FAILED_TO_CONNECT_TO_DEVICE stands until the first detect() sets a result.
		this.result = ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
	}


	/**
	 * Searches COM lines in order: the saved channel for this direction, then every free line at
	 * each candidate baud rate in parallel. Returns the winner's open driver or null.
	 */
	private Driver detectSerial(ConfigKey direction)
	{

		// comlines receives the port names to probe and is trimmed in place by the steps below.
		List<String> comlines = new ArrayList<String>();
		ArrayList<String> usbLines = new ArrayList<String>();
		// Set only by the parallel scan. The saved-channel step returns its driver directly
		// instead.
		DetectorThread detectResult = null;



		ResultCode ret = RESULT_GOOD;

		// When the configured route is not a COM port, comlines stays empty and no line is ever
		// probed.
		try {

			// 이전 값을 검사한다.
			if(this.config.getCommChannel(direction).getRouteType() ==
					CommChannel.RouteType.COMM_COMPORT) {
				// COM - LINE을 가져온다. //USB 포함
				new ErrorDeviceScheme(this.config).getAvailableDrivers(
						CommChannel.RouteType.COMM_COMPORT,
						comlines,
						usbLines);
				// An empty port list ends detection. The outer catch leaves detectResult null,
				// which becomes RESULT_DETECTOR_HAS_NOT_FOUND_ONE_MORE_DEVICE unless suspended.
				if (comlines.size() == 0)
					throw new Exception("COM-lines have nothing.");
			}


			// VCD들이 사용 중일 수 있기 때문에, 해당 COM Port를 제외 시킨다.
			{
				LogHelper.logger.debug("[COM] STEP-1");
				// Ports held by running daemons are taken out. For each daemon only the first
				// case-insensitive match is removed. A daemon with no channel info or no port
				// prefix is skipped.
				DaemonController.Daemon[] daemons = DaemonController.getAllDaemons();
				if (daemons != null) {
					for (DaemonController.Daemon d : daemons) {
						if (d.isRunning()) {
							CommChannel vcdComm = d.getResult().getChannelInfo();
							if(vcdComm == null)
								continue;
							if (vcdComm.getRouteType() == CommChannel.RouteType.COMM_COMPORT) {
								for (String port : comlines) {
									if (port != null) {
										if(vcdComm.getComportPrefix() == null)
											continue;
										if (port.equalsIgnoreCase(vcdComm.getComportPrefix())) {
											LogHelper.logger.debug(String.format("************ [Daemon using it. So that's removed: %s] ************", port));
											// The removal is followed at once by break, so the
											// for-each never advances over the changed list.
											comlines.remove(port);
											break;
										}
									}
								}
							}
						}
					}
				}
			}

			{
				LogHelper.logger.debug("[COM] STEP-2");
				// The saved value is the JSON array form of a CommChannel, written at the end of a
				// successful search under the direction's name.
				String savedComm = PreferencesHelper.getString(
						config.getContext(),
						PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
						direction.toString());
				// Checked before any port is opened. Returning here leaves result at the value
				// preset in detect().
				if(device.isSuspended()) {
					LogHelper.logger.debug("*************** [Getting Detection has been suspended ] ***************");
					return null;
				}


				// Cleared so the suspend hook only reaches the one thread created for the saved
				// channel.
				detectors.clear();

				// A zero-length value means nothing is saved for this direction, and the step is
				// skipped.
				if(savedComm.length() > 0) {
					try {
						CommChannel comBuf = new CommChannel(new JSONArray(savedComm));

						// 감지된 Com Port가 COM LINE에 존재 하고, 현재 COM LINE이 VCAT과 사용 중이지 않을 때 시도한다.
						if (comBuf.getRouteType() == CommChannel.RouteType.COMM_COMPORT &&
								comlines.contains(comBuf.getComportPrefix())) {

							// Every detector gets its own SessionManager instance loaded with the
							// current settings. The model setters and lookups done during its
							// handshake then act on that instance, not on this.config.
							SessionManager dupConf = new SessionManager(this.config.getContext());
							dupConf.setSettings(config.getSettings());

							DetectorThread thread = null;

							// The run mode picks CAT or dongle probing for the main device key. A
							// direction with no case returns null at once.
							switch (direction) {
								case KEY_DEVICE_COMM:
									if (this.config.getRunInfo().getRunMode() == RunMode.RUN_GENERAL_PAYMENT_DEVICE)
										thread = (new CatDetector(comBuf, dupConf));
									else
										thread = (new DongleDetector(comBuf, dupConf));

									break;

								case KEY_ADDITIONAL_DEVICE_COMM:
									thread = (new SignPadDetector(comBuf, dupConf));
									break;

								case KEY_PRINTER_COMM:
								case KEY_PRINTER_COMM1:
								case KEY_PRINTER_COMM2:
								case KEY_PRINTER_COMM3:
								case KEY_PRINTER_COMM4:
								case KEY_PRINTER_COMM5:
								case KEY_PRINTER_COMM6:
								case KEY_PRINTER_COMM7:
								case KEY_PRINTER_COMM8:
								case KEY_PRINTER_COMM9:
								case KEY_PRINTER_COMM10:
								case KEY_PRINTER_COMM11:
								case KEY_PRINTER_COMM12:
								case KEY_PRINTER_COMM13:
								case KEY_PRINTER_COMM14:
								case KEY_PRINTER_COMM15:
								case KEY_PRINTER_COMM16:
									thread = (new PrinterDetector(comBuf, dupConf));
									break;

								default:
									return null;

							}


							// The thread is listed before connect() so that the suspend hook from
							// detect() can reach it through forceStopAll while join() below
							// blocks.
							detectors.add(thread);

							// connect() runs here on the manager's thread, so the started thread
							// skips its own connect and only checks isConnected.
							ret = thread.connect();
							if (ret == RESULT_GOOD) {
								thread.start();
								// Blocks this thread for the whole detector run.
								thread.join();
								if (thread.isAvailable()) {
									thread.getDetectResult();
									LogHelper.logger.debug("*************** [Detect via last set value] ***************");
									comBuf.logChannelInfo();
									// Returning here skips the scan and the save at the end, since
									// this channel is already the stored one.
									return thread.getDetectResult();
								}

								// 저장된 값으로 감지되지 않았으므로 Config에서 삭제해야 한다.
								PreferencesHelper.remove(
										config.getContext(),
										PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
										direction.toString());

								// close()를 해야 한다.
								thread.getDetectResult().close2();
								// Roop으로 돌면서 다시 전반적으로 찾게 된다.
							}

							else
								// 뭔가 연결에 문제가 발셍 한 것이다. 즉 이 COM OPEN의 방식이 틀림 것이 판명되었다.
								// 그대로 진행해야 한다.
								LogHelper.logger.debug(String.format("************ [CONNECTION FAULT! (%s)] ************", thread.getCommInfo().getComportPrefix()));


						}
					}
					catch (Exception ex)
					{
						LogHelper.logger.error(ex);
					}
				}

			}

			// STEP-3.
			{
				LogHelper.logger.debug("[COM] STEP-3");
				// Device-Manager가 1차/2차장치와 장치정보를 주고 받음 - WorkThread들을 이용한다.

				if(this.device.isSuspended()) {
					LogHelper.logger.debug("*************** [Getting Detection has been suspended ] ***************");
					return null;
				}

				// 위에서 VCD 번호는 제외 되었다.

				List<Integer> baudrates;
				switch (direction)
				{
					case KEY_DEVICE_COMM:

						if(this.config.getRunInfo().getRunMode() == RunMode.RUN_GENERAL_PAYMENT_DEVICE)
							baudrates = new ArrayList<>(Arrays.asList(38400, 115200, 9600, 57600, 19200));
						else
							baudrates = new ArrayList<>(Arrays.asList(115200, 38400, 9600));

						// For device and sign-pad keys, ports whose name starts with USB-PRT (any
						// case) are removed. The probe loop below repeats the same check per line.
						for(Iterator<String> it = comlines.iterator(); it.hasNext();)
						{
							String line = it.next();
							if(line.toUpperCase().startsWith("USB-PRT"))
							{
								LogHelper.logger.debug(String.format("************ [This driver is nothing to use in Device-Communication. will be deleted : %s] ************", line));
								it.remove();
							}
						}
						break;

					case KEY_ADDITIONAL_DEVICE_COMM:


						baudrates = new ArrayList<>(Arrays.asList(38400, 115200, 9600));


						for(Iterator<String> it = comlines.iterator(); it.hasNext();)
						{
							String line = it.next();
							if(line.toUpperCase().startsWith("USB-PRT"))
							{
								LogHelper.logger.debug(String.format("************ [This driver is nothing to use in Additional-Device-Communication. will be deleted : %s] ************", line));
								it.remove();
							}
						}


						break;

					case KEY_PRINTER_COMM:
					case KEY_PRINTER_COMM1:
					case KEY_PRINTER_COMM2:
					case KEY_PRINTER_COMM3:
					case KEY_PRINTER_COMM4:
					case KEY_PRINTER_COMM5:
					case KEY_PRINTER_COMM6:
					case KEY_PRINTER_COMM7:
					case KEY_PRINTER_COMM8:
					case KEY_PRINTER_COMM9:
					case KEY_PRINTER_COMM10:
					case KEY_PRINTER_COMM11:
					case KEY_PRINTER_COMM12:
					case KEY_PRINTER_COMM13:
					case KEY_PRINTER_COMM14:
					case KEY_PRINTER_COMM15:
					case KEY_PRINTER_COMM16:

						baudrates = new ArrayList<>(Arrays.asList(9600, 115200, 38400));

						// 모든 프린터 장치에 대해 이미 설정 되어 있다면 다시 시도 하지 말아야 한다.
						for(int i = ConfigKey.KEY_PRINTER_COMM1.ordinal();
							i <= ConfigKey.KEY_PRINTER_COMM16.ordinal();
							i++)
						{
							// The range walks ConfigKey by ordinal, so KEY_PRINTER_COMM1 to
							// KEY_PRINTER_COMM16 must stay contiguous and in order in the enum. An
							// unreadable saved value only skips that key.
							try {
								String savedComm = PreferencesHelper.getString(
										this.config.getContext(),
										PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
										ConfigKey.values()[i].toString());

								if(savedComm.length() > 0) {
									CommChannel comBuf = new CommChannel(new JSONArray(savedComm));

									// 이미 동일 포트 정보를 사용하고 있다. 제외 해야 해.
									for(Iterator<String> it = comlines.iterator(); it.hasNext();) {
										String line = it.next();
										// Every matching line is removed here, unlike STEP-1,
										// which stops at the first match per daemon.
										if (line.toUpperCase().equalsIgnoreCase(comBuf.getComportPrefix())) {
											LogHelper.logger.debug(String.format("************ [This driver is already using via %s, will be deleted : %s] ************", ConfigKey.values()[i].toString(), line));
											it.remove();
										}
									}
								}
							}
							catch (Exception ex)
							{
								LogHelper.logger.error(ex);
							}

						}
						break;

					default:
						return null;
				}

				// 현재 설정되어 있다면 그 속도를 제일 먼저 시도 하도록.


				String savedComm = PreferencesHelper.getString(this.config.getContext(),
						PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
						direction.toString());
				if(savedComm.length() > 0) {
					try {
						CommChannel comBuf = new CommChannel(new JSONArray(savedComm));

						if(comBuf.getBaudRate() > 0) {
							// Example: the printer list [9600, 115200, 38400] with saved 38400
							// becomes [38400, 9600, 115200]. A saved 19200, which is not in the
							// list, is simply prepended, giving four rates.
							for(Iterator<Integer> it = baudrates.iterator(); it.hasNext();) {
								Integer b = it.next();
								// b is an Integer compared with an int, so it is unboxed and
								// compared by value.
								if (b == comBuf.getBaudRate()) {
									it.remove();
									break;
								}
							}

							baudrates.add(0, comBuf.getBaudRate());
							LogHelper.logger.debug(String.format("************ Baud-rate list [%s: %s] \"************", direction.toString(), Arrays.deepToString(baudrates.toArray())));
						}
					}
					catch (Exception ex)
					{
						LogHelper.logger.error(ex);
					}
				}




				LogHelper.logger.debug("[COM] STEP-4");
				// Unlike the two earlier suspend checks, this one sets RESULT_SERVICE_CANCELLED
				// before returning.
				if(this.device.isSuspended()) {
					this.result = RESULT_SERVICE_CANCELLED;
					LogHelper.logger.debug("*************** [Getting Detection has been suspended ] ***************");
					return null;
				}

				detectors.clear();
				detectResult = null; // 동기화 여부를 판단하기 위함

				{
					int i = 0;
					// CAT 장치가 Lines이 1개 이면서 BaudRate가 1개 일 때,
					// 단 한번의 시도만으로 감지가 되어야 한다.
					// 다중 Lines이거나 다중 BaudRate일 때를 제외 하고는 Main-Loop는 TIMEOUT 단 1회 실행 된다.


					for(i = 0; i < baudrates.size(); i++)
					{
						// All lines are opened at the same rate and probed in parallel. The next
						// rate is tried only when no line found a device at this one.
						for(String line : comlines)
						{
							// A fresh settings copy for every line and rate, so no two threads
							// share model or response state.
							SessionManager dupConf = new SessionManager(this.config.getContext());
							dupConf.setSettings(config.getSettings());
							CommChannel comBuf =
									new CommChannel(
											CommChannel.RouteType.COMM_COMPORT,
											line,
											baudrates.get(i));
							DetectorThread thread = null;

							switch (direction) {
								case KEY_DEVICE_COMM:

									if(line.toUpperCase().startsWith("USB-PRT"))
									{
										LogHelper.logger.debug(String.format("************ [Driver:%s] will be ignored because this driver is for PRINTER. ************", line));
										continue;
									}

									if (this.config.getRunInfo().getRunMode() == RunMode.RUN_GENERAL_PAYMENT_DEVICE)
										thread = (new CatDetector(comBuf, dupConf));
									else
										thread = (new DongleDetector(comBuf, dupConf));

									break;

								case KEY_ADDITIONAL_DEVICE_COMM:

									if(line.toUpperCase().startsWith("USB-PRT"))
									{
										LogHelper.logger.debug(String.format("************ [Driver:%s] will be ignored because this driver is for PRINTER. ************", line));
										continue;
									}

									thread = (new SignPadDetector(comBuf, dupConf));
									break;

								case KEY_PRINTER_COMM:
								case KEY_PRINTER_COMM1:
								case KEY_PRINTER_COMM2:
								case KEY_PRINTER_COMM3:
								case KEY_PRINTER_COMM4:
								case KEY_PRINTER_COMM5:
								case KEY_PRINTER_COMM6:
								case KEY_PRINTER_COMM7:
								case KEY_PRINTER_COMM8:
								case KEY_PRINTER_COMM9:
								case KEY_PRINTER_COMM10:
								case KEY_PRINTER_COMM11:
								case KEY_PRINTER_COMM12:
								case KEY_PRINTER_COMM13:
								case KEY_PRINTER_COMM14:
								case KEY_PRINTER_COMM15:
								case KEY_PRINTER_COMM16:

									thread = (new PrinterDetector(comBuf, dupConf));
									break;

								default:
									return null;

							}


							// Check target for communication
							ret = thread.connect();
							// Only lines that opened are started and polled. A failed open is just
							// logged.
							if (ret == RESULT_GOOD) {
								// Each thread starts right after its own connect, so earlier lines
								// may already be probing while later lines are still opening.
								thread.start();
								detectors.add(thread);
							} else {
								LogHelper.logger.debug(
										String.format("---------------------------------------------- ** CONN-FAULT cciTemp.getCommAttribute() [%d:%s]",
												i,
												comBuf.getComportPrefix()));
							}

						}

						{

							// If no line opened at this rate, the rate loop ends here and later
							// rates are not tried.
							if (detectors.size() <= 0)
								break; // for

							// Each pass waits at most 10 ms on one thread, uses continue to skip
							// still-running threads, and stops after the first terminated thread
							// is removed. The loop ends when the list is empty, when a suspension
							// clears it, or as soon as a found thread is seen. The threads still
							// listed are then only told to stop. They are not joined.
							while (detectors.size() > 0) {
								for (DetectorThread item : detectors) {
									try {

										// The suspend check runs inside the for-each. Clearing
										// detectors there is followed by the break below, so the
										// iterator is not used after the change.
										if (this.device.isSuspended()) {

											LogHelper.logger.debug("* Got a interrupt. Stop all detector thread!");
											forceStopAll(detectors); // join 하기 전에 다 작업 종료만 걸어줌.
											detectors.clear(); // Main-Loop 탈출 하도록 한다.
										} else {
											// 검색중 상태

											item.join(10);
											if (item.getState() != Thread.State.TERMINATED)
												continue;

											LogHelper.logger.debug(String.format("* Line [%s] has been terminated. [isAvailable? %s]", item.commInfo.getComportPrefix(), item.isAvailable()));
											detectors.remove(item); // Main Loop break point

											if (item.isAvailable()) {
												// The first terminated thread that reports found
												// becomes the result. The check after the for-each
												// then stops the rest and ends the while loop.
												detectResult = item;
											}
										}
										// Same rule as the Ethernet loop: after one item is
										// handled or removed, the for-each must end here. The
										// while loop then restarts it over the changed list.
										break; // for
									} catch (Exception ex) {
										LogHelper.logger.error(ex);
									}
								}

								// 장치를 찾았다면, 나머지 검색용 스레드를 모두 종료해 주어야 한다.
								if (detectResult != null) {
									for (DetectorThread item : detectors) {
										LogHelper.logger.debug(String.format("* Manager has sent stopping command to Line [%s].", item.commInfo.getComportPrefix()));
										item.stopWorking();
									}
									break; // while
								}
							} // while

							// A suspension ends the rate loop even when threads were stopped
							// mid-run.
							if (this.device.isSuspended()) {
								LogHelper.logger.debug("* While() break due to getting Interruption.");
								break; // for - [ Baudrate ]
							}

							if (detectResult != null)
								break; // for - [ Baudrate ]
						}
					}



				}
			}
		}
		catch (Exception ex)
		{
			// Any exception in the steps, including the empty COM list, lands here. The outcome is
			// then decided below from detectResult alone.
			LogHelper.logger.error(ex);
		}


		// A cancelled COM search reports RESULT_SERVICE_CANCELLED. The Ethernet path reports
		// RESULT_CONNECTION_HAS_BEEN_SUSPENDED for the same case.
		if(detectResult == null)
		{
			if(this.device.isSuspended()) {
				this.result = RESULT_SERVICE_CANCELLED;
			}
			else {
				this.result = RESULT_DETECTOR_HAS_NOT_FOUND_ONE_MORE_DEVICE;
			}

			return null;
		}


		(this.result) = RESULT_GOOD;

		LogHelper.logger.debug(">>>>>>>>>>>>>>>> As a result : [DEVICE] Found!! <<<<<<<<<<<<<<<<");
		LogHelper.logger.debug(String.format("  CommChannelInfo.getRouteType().toString()        [%s]", detectResult.getCommInfo().getRouteType().toString()));
		detectResult.getCommInfo().logChannelInfo();
		LogHelper.logger.debug(String.format("  CommChannelInfo JSON[%s]", detectResult.getCommInfo().getChannelInfo().toString()));

		// The winning channel is stored under the direction name. The next detect() tries it first
		// before any scan.
		PreferencesHelper.saveString(
				this.config.getContext(),
				PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
				direction.toString(),
				detectResult.getCommInfo().getChannelInfo().toString());


		// Hands back the winning thread's driver, which its run() left open.
		return detectResult.getDetectResult();
	}


	/**
	 * Searches the own private subnet: first the saved Ethernet channel, then every other host
	 * from .1 to .255 sharing the first three address parts, in batches of 16 threads that each
	 * open their own connection.
	 */
	@SuppressLint({ "MissingPermission", "DefaultLocale"})
	private Driver detectEthernet(ConfigKey direction)
	{


		DetectorThread detectResult = null;


		ResultCode ret = RESULT_GOOD;

		try {

			// The configured channel for this direction. Its port decides whether the saved
			// channel is reused and which port the scan uses.
			CommChannel prevChannel = this.config.getCommChannel(direction);
			{
				LogHelper.logger.debug("[ETH] STEP-1");
				String savedComm = PreferencesHelper.getString(
						config.getContext(),
						PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
						direction.toString());


				if(savedComm.length() > 0) {
					try {
						// The saved channel is reused only if it is Ethernet and its port equals
						// the configured one. Changing the port in settings therefore forces the
						// subnet scan.
						CommChannel comBuf = new CommChannel(new JSONArray(savedComm));

						// 저장된 이더넷 정보의 Port가 현재 설정과 같을 때 시도한다.
						if (comBuf.getRouteType() == CommChannel.RouteType.COMM_ETHERNET &&
								prevChannel.getPortNo() == comBuf.getPortNo()) {

							SessionManager dupConf = new SessionManager(this.config.getContext());
							dupConf.setSettings(config.getSettings());
							DetectorThread thread = null;

							// Unlike the scan below, this switch has a sign-pad case, so a saved
							// sign-pad channel can still be retried here.
							switch (direction) {
								case KEY_DEVICE_COMM:
									if (this.config.getRunInfo().getRunMode() == RunMode.RUN_GENERAL_PAYMENT_DEVICE) {
										thread = (new CatDetector(comBuf, dupConf));
									} else {
										thread = (new DongleDetector(comBuf, dupConf));
									}
									break;

								case KEY_ADDITIONAL_DEVICE_COMM:
									thread = (new SignPadDetector(comBuf, dupConf));
									break;

								case KEY_PRINTER_COMM:
								case KEY_PRINTER_COMM1:
								case KEY_PRINTER_COMM2:
								case KEY_PRINTER_COMM3:
								case KEY_PRINTER_COMM4:
								case KEY_PRINTER_COMM5:
								case KEY_PRINTER_COMM6:
								case KEY_PRINTER_COMM7:
								case KEY_PRINTER_COMM8:
								case KEY_PRINTER_COMM9:
								case KEY_PRINTER_COMM10:
								case KEY_PRINTER_COMM11:
								case KEY_PRINTER_COMM12:
								case KEY_PRINTER_COMM13:
								case KEY_PRINTER_COMM14:
								case KEY_PRINTER_COMM15:
								case KEY_PRINTER_COMM16:

									// A saved channel on a printer key whose configured port is
									// 5555 is probed as a CAT device.
									if (prevChannel.getPortNo() == 5555) {
										thread = (new CatDetector(comBuf, dupConf));
									} else {
										thread = (new PrinterDetector(comBuf, dupConf));
									}

									break;

								default:
									return null;

							}


							ret = thread.connect();
							if (ret == RESULT_GOOD) {
								thread.start();
								thread.join();
								if (thread.isAvailable()) {
									thread.getDetectResult();
									LogHelper.logger.debug("*************** [Detect via last set value] ***************");
									comBuf.logChannelInfo();
									// Returned directly, so the save at the end of the method is
									// skipped.
									return thread.getDetectResult();
								}

								// 저장된 값으로 감지되지 않았으므로 Config에서 삭제해야 한다.
								PreferencesHelper.remove(
										this.config.getContext(),
										PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
										direction.toString());

								// close()를 해야 한다.
								thread.getDetectResult().close2();
								// Roop으로 돌면서 다시 전반적으로 찾게 된다.
							}

							else
								// 뭔가 연결에 문제가 발셍 한 것이다.
								// 그대로 진행해야 한다.
								LogHelper.logger.debug(String.format("************ [CONNECTION FAULT! (%s)] ************", thread.getCommInfo().getComportPrefix()));


						}
					}
					catch (Exception ex)
					{
						// A malformed saved value is only logged, and the search goes on to the
						// subnet scan.
						LogHelper.logger.error(ex);
					}
				}

			}

			// STEP-2
			{
				LogHelper.logger.debug("[ETH] STEP-2");

				String ip = null;
				NetworkInfo activeNetwork = null;
				boolean isConnected = false;
				// The active network must be Wi-Fi or Ethernet. No active network or any other
				// type throws, and the search ends as not found.
				ConnectivityManager cm =
						(ConnectivityManager) config.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

				activeNetwork = cm.getActiveNetworkInfo();
				if(activeNetwork != null) {
					// Wifi or Ethernet
					if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ||
							activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET)
						isConnected = true;
				}

				if(isConnected)
				{
					// 마지막 인터페이스의 첫 번째 IPv4 주소를 사용한다.
					Enumeration<NetworkInterface> e = NetworkInterface.getNetworkInterfaces();
					while(e.hasMoreElements())
					{
						NetworkInterface n = e.nextElement();
						Enumeration<InetAddress> ee = n.getInetAddresses();
						while (ee.hasMoreElements())
						{
							InetAddress i = ee.nextElement();

							if(i != null && i.isLoopbackAddress() == false) {

								if(i instanceof Inet4Address) {
									ip = i.getHostAddress();
									LogHelper.logger.debug(String.
											format("[%s] IP ADDRESS : %s",
													n.getDisplayName(),
													ip));
									// This break leaves only the inner loop, so an address from a
									// later interface overwrites ip.
									break; // ip != null
								}
							}
						}
					}

				}
				else
					throw new Exception("This AOS device does not have a ethernet adapter.");


				if(ip == null)
					throw new Exception("Device-Manager failed to get a IP for this AOS-device.");

				// Every part must be numeric, so the parseInt calls below cannot throw on this
				// address.
				String[] ian = ip.split("\\.");
				for(String s : ian)
					if(NumberUtil.isNumeric(s) == false)
						throw new Exception("This IP address is invalid. " + "["+ip+"]");

				// Accepted first parts are 10, 172 with a second part from 16 to 31, or 192 with a
				// second part of 168. Example: 172 with 20 passes, while 172 with 32 throws.
				if(10 != Integer.parseInt(ian[0]) &&
						!(172 == Integer.parseInt(ian[0]) &&
								16 <= Integer.parseInt(ian[1]) &&
								Integer.parseInt(ian[1]) <=  31) &&
						!(192 == Integer.parseInt(ian[0]) &&
								168 == Integer.parseInt(ian[1])))
					throw new Exception("This IP address is not a IP of Private-NAT.");




				// Main loop ip만 제외 하면 된다.
				detectors.clear();

				// Counts threads added since the last batch was started.
				int timeOutCounter = 0;
				for(int i = 1; i <= 0xFF; i++)
				{

					// The own host part is skipped, so the device never probes its own address.
					int groutpDec = Integer.parseInt(ian[3]);

					if(groutpDec == i)
						LogHelper.logger.debug(
								String.format("************ [This IP is currently device IP. So that's removed: (%s.%s.%s.%s)] ************",
										ian[0],
										ian[1],
										ian[2],
										ian[3])
						);
					else
					{

						SessionManager dupConf = new SessionManager(this.config.getContext());
						dupConf.setSettings(config.getSettings());
						// 장치 통신 TCP로 감지 시도 한다.
						CommChannel comBuf = null;
						DetectorThread thread = null;
						// The sign-pad key has no case here, so it reaches default and returns
						// null. this.result keeps the value set in detect().
						switch (direction) {
							case KEY_DEVICE_COMM:
								// With no port configured, the payment-device scan uses 5555 and
								// the dongle scan uses 5500. Otherwise every host is tried on the
								// configured port.
								if (this.config.getRunInfo().getRunMode() == RunMode.RUN_GENERAL_PAYMENT_DEVICE) {

									if(prevChannel.getPortNo() == 0) { // Not Set previous value
										comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
												String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
												5555);
									}
									else {
										comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
												String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
												prevChannel.getPortNo());
									}
									thread = (new CatDetector(comBuf, dupConf));
								}
								else {

									if(prevChannel.getPortNo() == 0) {// Not Set previous value
										comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
												String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
												5500);
									}
									else {
										comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
												String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
												prevChannel.getPortNo());
									}



									thread = (new DongleDetector(comBuf, dupConf));
								}

								break;

							case KEY_PRINTER_COMM:
							case KEY_PRINTER_COMM1:
							case KEY_PRINTER_COMM2:
							case KEY_PRINTER_COMM3:
							case KEY_PRINTER_COMM4:
							case KEY_PRINTER_COMM5:
							case KEY_PRINTER_COMM6:
							case KEY_PRINTER_COMM7:
							case KEY_PRINTER_COMM8:
							case KEY_PRINTER_COMM9:
							case KEY_PRINTER_COMM10:
							case KEY_PRINTER_COMM11:
							case KEY_PRINTER_COMM12:
							case KEY_PRINTER_COMM13:
							case KEY_PRINTER_COMM14:
							case KEY_PRINTER_COMM15:
							case KEY_PRINTER_COMM16:

								// A printer key configured for port 5555 is probed as a CAT device
								// on that port. Every other printer key is probed by
								// PrinterDetector on port 9100, whatever port is configured.
								if(prevChannel.getPortNo() == 5555) {
									comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
											String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
											prevChannel.getPortNo());
									thread = (new CatDetector(comBuf, dupConf));
								}
								else {
									comBuf = new CommChannel(CommChannel.RouteType.COMM_ETHERNET,
											String.format("%s.%s.%s.%d", ian[0], ian[1], ian[2], i),
											9100);
									thread = (new PrinterDetector(comBuf, dupConf));
								}
								break;

							default:
								return null;
						}



						// 스레드가 시작될 때 연결을 수행하도록 한다.
						thread.setConnectOnRun(true);
						// Here the TCP connect runs inside each thread, so the connects of a batch
						// proceed in parallel. The COM path calls connect() on this thread before
						// start().
						detectors.add(thread);
						// Worked example with the own host at .20: there are 254 candidates.
						// Fifteen batches of 16 start each time the counter passes 15. The last 14
						// are started by the i == 0xFF check. A new batch is built only after the
						// previous one has fully drained.
						timeOutCounter++;

						// 16개씩 모아서 한꺼번에 검색한다.
						if(timeOutCounter > 15 || i == 0xFF) {

							// The whole batch is started together, and resetting the counter lets
							// the next 16 accumulate afterwards.
							for (DetectorThread th : detectors)
								th.start();
							timeOutCounter = 0;
							boolean isStopSended = false;

							// Unlike the COM path, this loop keeps polling after a hit until every
							// thread of the batch has terminated. isStopSended makes the stop
							// request go out once, not on every pass.
							while (detectors.size() > 0) {
								for (Iterator<DetectorThread> it = detectors.iterator(); it.hasNext(); ) {
									DetectorThread item = it.next();
									try {

										if (device.isSuspended()) {
											LogHelper.logger.debug("* Got a interrupt. Stop all detector thread!");
											forceStopAll(detectors); // join 하기 전에 다 작업 종료만 걸어줌.
											detectors.clear(); // Main-Loop 탈출 하도록 한다.
										} else {
											// 검색중 상태

											item.join(10);
											if (item.getState() != Thread.State.TERMINATED)
												continue;

											// isConnected only picks the log format: the port
											// prefix for an opened channel, or the full channel
											// info otherwise.
											if (item.isConnected()) {
												LogHelper.logger.debug(String.format("* Line [%s] has been terminated. [isAvailable? %s]", item.getCommInfo().getComportPrefix(), item.isAvailable()));
											} else {
												LogHelper.logger.debug(String.format("* Line [%s] has been terminated. [isAvailable? %s]", item.getCommInfo().getChannelInfo().toString(), item.isAvailable()));
											}
											detectors.remove(item); // Main Loop break point

											if (item.isAvailable()) {
												detectResult = item;
											}
										}
										// Leaving the for-each right after handling one item is
										// what keeps detectors.remove(item) legal: the iterator
										// never advances after the list has changed, and the outer
										// while starts a fresh pass. If a path removed an item and
										// kept iterating, it would throw
										// ConcurrentModificationException.
										break; // for

									} catch (Exception ex) {
										LogHelper.logger.error(ex);
									}
								}

								// 장치를 찾았다면, 나머지 검색용 스레드를 모두 종료해 주어야 한다.
								if (detectResult != null && isStopSended == false) {
									for (DetectorThread th : detectors) {
										LogHelper.logger.debug(String.format("* Manager has sent stopping command to Line [%s].", th.commInfo.getComportPrefix()));
										th.stopWorking();
									}
									isStopSended = true;
								}
							} // while

							// A hit or a suspension stops the host loop once the batch has
							// drained. Otherwise the next i starts building a fresh batch.
							if (detectResult != null || device.isSuspended()) {
								break;
							}
						}
					}
				}


			}
		}
		catch (Exception ex)
		{
			// Network lookups and range checks throw here. detectResult stays null, and the code
			// below sets the reason.
			LogHelper.logger.error(ex);
		}


		// No device found leaves null; getResult() tells cancelled from not found.
		if(detectResult == null)
		{
			if(this.device.isSuspended()) {
				this.result = RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
			}
			else {
				this.result = RESULT_DETECTOR_HAS_NOT_FOUND_ONE_MORE_DEVICE;
			}

			return null;
		}


		(this.result) = RESULT_GOOD;

		LogHelper.logger.debug(">>>>>>>>>>>>>>>> As a result : [DEVICE] Found!! <<<<<<<<<<<<<<<<");
		LogHelper.logger.debug(String.format("  CommChannelInfo.getRouteType().toString()        [%s]", detectResult.getCommInfo().getRouteType().toString()));
		detectResult.getCommInfo().logChannelInfo();
		LogHelper.logger.debug(String.format("  CommChannelInfo JSON[%s]", detectResult.getCommInfo().getChannelInfo().toString()));

		// Saved under the direction name, so the next Ethernet search retries this host first, as
		// long as the configured port still matches.
		PreferencesHelper.saveString(
				this.config.getContext(),
				PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO,
				direction.toString(),
				detectResult.getCommInfo().getChannelInfo().toString());



		return detectResult.getDetectResult();
	}




	/**
	 * Finds the device for one direction over its configured route and returns its driver, or
	 * null. getResult() then gives the reason. A null direction or channel gives RESULT_ERROR.
	 */
	public Driver detect(ConfigKey direction)
	{
		// Stays null on every failure path. Only a winning detector's driver replaces it.
		Driver driver = null;
		try {
			if(direction == null)
				throw new Exception("Connection failed! Communicating Direction is NULL!");


			CommChannel comm = this.config.getCommChannel(direction);
			if (comm == null)
				throw new Exception("Connection failed! Communicating Information instance is NULL!");


			// 감지 작업이 중단될 때 모든 검색용 스레드를 멈추도록 한다.
			SuspendingInterface dli = new SuspendingInterface() {
				// The hook only stops the listed threads. The polling loops see isSuspended
				// themselves, then clear the list and end.
				@Override
				public void suspend() {

					LogHelper.logger.debug("* [SU-INT] Got a interrupt. Stop all detector thread!");
					forceStopAll(detectors); // join 하기 전에 다 작업 종료만 걸어줌.
				}
			};


			// Preset so that a route other than COM port or Ethernet returns null with this code.
			// Both detect methods overwrite it on their normal exits.
			this.result = ResultCode.RESULT_THIS_COMM_TYPE_DOES_NOT_SUPPORT;

			switch (comm.getRouteType()) {
				case COMM_COMPORT:
					// While the hook is set, suspending the controller calls forceStopAll on this
					// manager's detectors.
					this.device.setSuspendingInterface(dli);
					driver = detectSerial(direction);
					break;
				case COMM_ETHERNET:
					this.device.setSuspendingInterface(dli);
					driver = detectEthernet(direction);
					break;
				default: // Unknown Route type
					break;
			}

			// The hook points at this manager's detectors list, so it is removed once detection
			// returns.
			LogHelper.logger.debug("* disableSuspendingInterface() Called!");
			// The explicit throws above happen before the hook is set, so they leave no hook
			// behind.
			this.device.clearSuspendingInterface();

		} catch (Exception ex) {
			// Replaces whatever result the searches set, so an exception always reports
			// RESULT_ERROR with a null driver.
			this.result = ResultCode.RESULT_ERROR;
			LogHelper.logger.error(ex);
		}

		return driver;
	}


	/**
	 * Read after detect(). It is RESULT_GOOD when a found driver was returned, and otherwise the
	 * reason for null.
	 */
	public ResultCode getResult() {
		return this.result;
	}


}
