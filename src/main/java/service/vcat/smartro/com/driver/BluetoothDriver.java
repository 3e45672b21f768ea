/*
 * Connects to a bonded Bluetooth device over an RFCOMM socket using the standard Serial Port
 * Profile UUID, and feeds its input stream to a DriverThread reader that getEvent and readBuffer
 * poll. The connect runs on a background thread that reports through resultWaiter, while
 * openChannel2 waits up to ten seconds for that result. A static set of upper-cased comport
 * prefixes, shared by every instance, blocks opening a device that is already open, and close2
 * releases the entry. Devices are recognised by matching their names against the SessionManager
 * dongle models, both for listing and for isUsable.
 */
package service.vcat.smartro.com.driver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CommunicationController.ValueWaiter;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.CommChannel.RouteType;
import service.vcat.smartro.com.utility.BleUtil;

@SuppressLint("MissingPermission")
public class BluetoothDriver implements CommunicationController.Driver {
	private SessionManager session = null;
	private BluetoothSocket socket = null;
	private OutputStream outputStream = null;
	private InputStream inputStream = null;

	private boolean connected = false;
	private CommChannel channelInfo = null;
	private BluetoothReaderThread reader = null;
	private CommChannel lastChannelInfo = null;
	
	private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Prefixes are stored upper-cased, so "dev1" and "DEV1" count as one device. An entry is added
	 * only after a RESULT_GOOD open and removed in close2.
	 */
	private static final TreeSet<String> connectedDevices = new TreeSet<>();

	static class BluetoothReaderThread extends DriverThread {
		@Override
		public void process(Object payload) {
			InputStream input = (InputStream)payload;
			byte[] buf = new byte[6*1024];
			try {
				int cnt;
				while (!this.isInterrupted()) {
					// The buffer is zeroed before each read and enqueue receives only the first
					// cnt bytes. A negative count becomes an exception, so end of stream takes the
					// same logging and closing path as a read error.
					Arrays.fill(buf, (byte) 0x00);

					cnt = input.read(buf);
					
					if(cnt > 0) {
						enqueue(buf, 0, cnt);
					}
					
					else if(cnt < 0) {
						throw new Exception("[BluetoothDriver] The connection has been disconnected by force.");
					}
				}
			}
			
			catch(Exception e) {
				LogHelper.logger.error(e);
			}
			
			try { 
				input.close();
			}
			catch(Exception e) {
				LogHelper.logger.error(e);
			}
			super.process(payload);
		}
	}
	
	@Override
	public ResultCode openChannel2(CommChannel commChannelInfo) {
		// A device that is not found starts no thread, and an unbonded device starts one that
		// posts nothing. In both cases a COMM_BLUETOOTH open waits out the full 10-second timeout.
		final BluetoothDevice device = BleUtil.findDevice(commChannelInfo);
		
		ResultCode iRes = ResultCode.RESULT_FAILED_TO_CONNECT;
		
		if(device != null) {
			new Thread() {
				@Override
				public void run() {
					super.run();
					
					if(device.getBondState() == BluetoothDevice.BOND_BONDED) {
						try {
							// channelInfo, socket, streams, reader and connected are all assigned
							// on this thread, not on the caller's.
							channelInfo = commChannelInfo;
							socket = device.createRfcommSocketToServiceRecord(sppUuid);
							socket.connect();
							inputStream = socket.getInputStream();
							outputStream = socket.getOutputStream();
							connected = true;
							reader = new BluetoothReaderThread();
							reader.startWith(inputStream);
							
							IntentFilter intentFilter = new IntentFilter();
							intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
							getSessionManager().getContext().registerReceiver(stateReceiver, intentFilter);
							
							resultWaiter.setValue(ResultCode.RESULT_GOOD);
						}
						
						catch(Exception e) {
							resultWaiter.setValue(ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE);
							LogHelper.logger.error(e);
						}
					}
				}
			}.start();
		}
		
		try {
			// Any route other than COMM_BLUETOOTH skips the wait and returns
			// RESULT_FAILED_TO_CONNECT.
			if(commChannelInfo.getRouteType() == RouteType.COMM_BLUETOOTH) {
				if (connectedDevices.contains((commChannelInfo.getComportPrefix()).toUpperCase())) {
					// iRes is set before the throw, so the catch below still returns
					// RESULT_CHANNEL_IS_ALREADY_IN_USE.
					iRes = ResultCode.RESULT_CHANNEL_IS_ALREADY_IN_USE;
					throw new Exception("This device [" + commChannelInfo.getComportPrefix() + "] is already used.");
				}

				// Wait for the connecting thread to report its result
				iRes = resultWaiter.awaitWithTimeout(10 * 1000);

				if (iRes == ResultCode.RESULT_GOOD) {
					lastChannelInfo = commChannelInfo;
					connectedDevices.add((commChannelInfo.getComportPrefix()).toUpperCase());
				} else {
					// After a failed, timed-out or cancelled wait, a socket the thread already
					// connected is closed and its reader stopped.
					if (socket != null) {
						if (socket.isConnected() == true) {
							socket.close();
						}

						if (reader != null) {
							reader.stopThread();
						}
					}
				}
			}
		}
		
		catch(Exception e) {
			LogHelper.logger.error(e);
		}
		
		return iRes;
	}

	@Override
	public ResultCode executeCommand(DriverCommand command, Object... args) {
		// Every command returns RESULT_GOOD. CTRL_FORCE_CLOSE posts RESULT_SERVICE_CANCELLED to
		// the same waiter that openChannel2 awaits.
		if(command == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
			if(args[0] instanceof SessionManager) {
				session = (SessionManager) args[0];
			}
		}
		
		else if(command == DriverCommand.CTRL_FORCE_CLOSE) {
			// Force close reports its own result
			resultWaiter.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
		}
		
		return ResultCode.RESULT_GOOD;
	}
	
	@Override
	public void close2() {
		try {
			resetPaymentMode();
			if(connected)  {
				getSessionManager().getContext().unregisterReceiver(stateReceiver);
				inputStream.close();
				outputStream.close();
				reader.stopThread();
				socket.close();
				socket = null;
			}
		}
		
		catch(Exception e) {
			LogHelper.logger.error(e);
		}

		// The in-use entry is released even when not connected, using the prefix of the last
		// successful open.
		if(lastChannelInfo != null) {
			connectedDevices.remove((lastChannelInfo.getComportPrefix()).toUpperCase());
		}

		connected = false;
	}
	
	@Override
	public ChannelEvent getEvent() {
		// Reports an error whenever the driver is disconnected or the reader has stopped, ahead of
		// any queued packets.
		if((!connected) || (!reader.isRunning())) {
			return ChannelEvent.EVT_OCCURRING_ERROR;
		} else if (reader.hasPacket()) {
			return ChannelEvent.EVT_AVAILABLE_QUEUE;
		} else {
			return ChannelEvent.EVT_NONE;
		}
	}
	
	@Override
	public CommChannel getChannelInfo() {
		return this.channelInfo;
	}
	
	@Override
	public byte[] readBuffer() {
		return reader.readPacket();
	}
	
	@Override
	public boolean isEventSupported(DriverDeviceEvent event) {
		if(event == DriverDeviceEvent.DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION) {
			return true;
		}
		
		else {
			return false;
		}
	}
	
	@Override
	public SessionManager getSessionManager() {
		return session;
	}

	@Override
	public ResultCode initialize(SessionManager sessionManager) {
		session = sessionManager;
		return ResultCode.RESULT_GOOD;
	}

	@Override
	public ResultCode write2(byte[] buffer, final int offset, final int size) {
		try {
			if(connected == true) {
				LogHelper.debugDump("BluetoothDriver->writeBuffer()", buffer, offset, size);
				outputStream.write(buffer, offset, size);

				// Pauses 100 ms for each whole 100 bytes written. For 250 bytes, 2.5 truncates to
				// 2, giving 200 ms; fewer than 100 bytes gives no pause.
				if(size > 0) {
					final float packetCount = (size / 100f);
					final int sleep = (int)packetCount;

					if(sleep > 0) {
						Thread.sleep(sleep * 100);
					}
				}

				return ResultCode.RESULT_GOOD;
			}
			
			else {
				return ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
			}
		} catch(Exception e) {
			LogHelper.logger.error(e);
			return ResultCode.RESULT_ERROR;
		}
	}
	
	/**
	 * Written by the connect thread and by CTRL_FORCE_CLOSE, and read by the timed wait in
	 * openChannel2.
	 */
	protected final ValueWaiter<ResultCode> resultWaiter = new ValueWaiter<ResultCode>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	/**
	 * Registered once a connection is made and unregistered in close2. It only logs adapter state
	 * changes and leaves the connection as it is.
	 */
	protected final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String aString =  intent.getAction();
			LogHelper.logger.debug(String.format(" *-- onReceive() Action = "+ aString));
			if (aString != null) {
				if (aString.equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					int iStatus = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
					LogHelper.logger.debug(String.format(" *-- onReceive() iStatus = "+ iStatus));
				}
			}
		}
	};

	/**
	 * Returns the first model in enum order whose non-null pattern either matches the upper-cased
	 * device name as a regular expression or equals the name's first getPrefixLength characters
	 * ignoring case. A non-Bluetooth route, an unfound or unnamed device, or no match gives
	 * SMT_UNKNOWN_DONGLE.
	 */
	protected SessionManager.DongleModel findDongleType(final CommChannel commChannelInfo) {
		if (commChannelInfo.getRouteType() == RouteType.COMM_BLUETOOTH) {
			final BluetoothDevice device = BleUtil.findDevice(commChannelInfo);

			if(device != null) {
				for (final SessionManager.DongleModel dongleModel : SessionManager.DongleModel.values()) {
					if (dongleModel.getNamePattern() == null) {
						continue;
					}

					if (device.getName() != null) {
						if (device.getName().toUpperCase().matches(dongleModel.getNamePattern())) {
							return dongleModel;
						} else {
							if (device.getName().length() >= dongleModel.getPrefixLength()) {
								if (device.getName().substring(0, dongleModel.getPrefixLength()).equalsIgnoreCase(dongleModel.getNamePattern())) {
									return dongleModel;
								}
							}
						}
					}
				}
			}
		}

		return SessionManager.DongleModel.SMT_UNKNOWN_DONGLE;
	}

	@Override
	public void fillDriverInfo(List<String> outDriverNames, List<String> outAdditionalInfo) {
		final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (bluetoothAdapter != null) {
			// This local set of bonded devices hides the static in-use set that has the same name.
			Set<BluetoothDevice> connectedDevices = bluetoothAdapter.getBondedDevices();

			if (connectedDevices.size() > 0) {
				for(BluetoothDevice device : connectedDevices) {
					for(SessionManager.DongleModel dongleModel : SessionManager.DongleModel.values()) {
						if (dongleModel.getNamePattern() == null) {
							continue;
						}

						if (device.getName() != null) {
							if (device.getName().toUpperCase().matches(dongleModel.getNamePattern())) {
								boolean isNew = false;
								String key = device.getAddress();
								key = (key != null) ? key : "";
								// Entries are de-duplicated by address, so a device that matches
								// several models is listed once. An empty address never counts as
								// seen, so such a device is added once per matching model. Names
								// and addresses are added in pairs, keeping the two lists
								// index-aligned.
								isNew = (key.isEmpty() == false && outAdditionalInfo.contains(key) == true) ? false : true;

								if (isNew == true) {
									outDriverNames.add(device.getName());
									outAdditionalInfo.add(key);
								}
							} else {
								if (device.getName().length() >= dongleModel.getPrefixLength()) {
									if (device.getName().substring(0, dongleModel.getPrefixLength()).equalsIgnoreCase(dongleModel.getNamePattern())) {
										boolean isNew = false;
										String key = device.getAddress();
										key = (key != null) ? key : "";
										isNew = (key.isEmpty() == false && outAdditionalInfo.contains(key) == true) ? false : true;

										if (isNew == true) {
											outDriverNames.add(device.getName());
											outAdditionalInfo.add(key);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isUsable(CommChannel com_channel) {
		// A channel is usable when findDongleType recognises its device's name.
		return (findDongleType(com_channel) != SessionManager.DongleModel.SMT_UNKNOWN_DONGLE) ? true : false;
	}

	protected boolean isConnected() {
		return connected;
	}

	/**
	 * Called by close2 while the socket is still open, so a subclass can put its device back
	 * into its idle mode. A plain SPP device has no such mode.
	 */
	public void resetPaymentMode() {
	}
}
