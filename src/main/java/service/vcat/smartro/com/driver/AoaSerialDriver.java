/*
 * Drives a serial link over USB accessory mode. Accessories whose manufacturer string contains a
 * known name are listed under generated keys. openChannel2 opens the one whose key matches the
 * channel's comport prefix, writes a config frame carrying the baud rate, then starts a reader
 * thread that fills the DriverThread queue. The accessory table is cached in UsbTableCache against
 * the helper's accessory hash, so it is rebuilt only when that hash changes. openChannel2 must
 * succeed before write2, getEvent or readBuffer are used, and close2 and the detach listener both
 * tear the link down and clear the connected flag.
 */
package service.vcat.smartro.com.driver;

import android.content.BroadcastReceiver;
import android.hardware.usb.UsbAccessory;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.TreeMap;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.UsbTableCache;
import service.vcat.smartro.com.activity.UINotification;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.CommChannel.RouteType;

public class AoaSerialDriver extends UsbDeviceHelper
		implements CommunicationController.Driver {

	/**
	 * Keys are this prefix plus a counter starting at 1, such as AOAS1; openChannel2 and isUsable
	 * compare comport prefixes against these keys ignoring case.
	 */
	private static final String AOA_SERIAL_PREFIX = "AOAS";
	/**
	 * An accessory is listed when its manufacturer string contains any of these as a substring, so
	 * "FTDI Ltd" also matches.
	 */
	private static final String[] KNOWN_MANUFACTURERS = new String[]{"FTDI", "SYNAPSIS"};
	
	/**
	 * Reads until the thread is interrupted or the stream ends; a negative read count is turned
	 * into an exception so that it takes the same logging and closing path as a read error.
	 */
	private static class AoaReaderThread extends DriverThread {
		@Override
		public void process(Object payload) {
			FileChannel in = ((FileInputStream)payload).getChannel();
			// Each read fills at most 6 KB; enqueue gets the backing array with the byte count,
			// and clear resets the position so the next read starts again at index 0.
			ByteBuffer buf = ByteBuffer.allocate(6*1024);
			try {
				int cnt;
				while (!this.isInterrupted()) {
					cnt = in.read(buf);
					
					if (cnt > 0) {
						enqueue(buf.array(), 0, cnt);
						buf.clear();
					}
					
					else if (cnt < 0) {
						throw new Exception("[AOAUsbSerialDriver] The connection has been disconnected by force.");
					}
				}
			}
			
			catch(Exception e) {
				LogHelper.logger.error(e);
			}
			
			try {
				in.close();
			}
			catch(Exception e) {
				LogHelper.logger.error(e);
			}
			
			// Reached after the channel is closed, whether the loop ended by interrupt, end of
			// stream or error.
			super.process(payload);
		}
	}
	
	private ParcelFileDescriptor accessoryDescriptor = null;
	private FileInputStream inputStream = null;
	private FileOutputStream outputStream = null;
	
	private UsbAccessory accessory = null;
	
	private boolean connected = false;
	private AoaReaderThread reader = null;
	private CommChannel channelInfo;
	private BroadcastReceiver detachReceiver = null;
	private int baudRate = 9600;

	
	/**
	 * Builds one 8-byte config frame: the baud rate as four little-endian bytes, then fixed bytes.
	 * For 9600 (0x2580) the first four bytes are 0x80, 0x25, 0x00, 0x00. Returns RESULT_ERROR if
	 * the write throws.
	 */
	private ResultCode sendBaudRate(int baudRate, FileOutputStream outputStream) {
		byte[] baudRateInfo = new byte[8];

		// Baud rate, little-endian
		baudRateInfo[0] = (byte)(baudRate & 0xFF);
		baudRateInfo[1] = (byte)((baudRate >> 8) & 0xFF);
		baudRateInfo[2] = (byte)((baudRate >> 16) & 0xFF);
		baudRateInfo[3] = (byte)((baudRate >> 24) & 0xFF);

		baudRateInfo[4] = 8;
		baudRateInfo[5] = 1;
		baudRateInfo[6] = 0;
		baudRateInfo[7] = 0;			

		try {
			LogHelper.logger.debug(String.format("METHOD: SendConfigValue() [Baud-Rate : %d]", baudRate));
			outputStream.write(baudRateInfo);
			return ResultCode.RESULT_GOOD;
		}
		
		catch(Exception e) {
			LogHelper.logger.error(e);
			return ResultCode.RESULT_ERROR;
		}
	}
	
	/**
	 * Returns null when no accessory is attached. When the current accessory hash equals the
	 * stored one, it returns the cached map; otherwise it rebuilds the map and stores both the map
	 * and the hash.
	 */
	private TreeMap<String, UsbAccessory> listAccessories() {
		if(super.getUsbManager().getAccessoryList() == null) { return null; }
		else if(super.getUsbManager().getAccessoryList().length == 0) { return null; }
		
		else if(!super.getAccessoryHash().equals(UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_ACCESSORIES_PER_PORT_TABLE_HASH))) {
			LogHelper.logger.debug("---------------------------------------------- ** LIST START(AOA) ** ---------------------------------------------");

			final TreeMap<String, UsbAccessory> driverList = new TreeMap<>();
			// The counter advances for every matched accessory, including one whose permission
			// wait fails, so a refused accessory leaves a gap such as AOAS1, AOAS3.
			int i = 1;
			
			for(UsbAccessory model : super.getUsbManager().getAccessoryList()) {
				for(final String manufacturer : KNOWN_MANUFACTURERS) {
					if(model.getManufacturer().contains(manufacturer) == true) {
						// Without permission it requests it and blocks in awaitPermission; the
						// finally block unregisters the permission receiver whether the wait
						// succeeds, returns false or throws.
						if(super.getUsbManager().hasPermission(model)) {
							driverList.put(AOA_SERIAL_PREFIX + (i++), model);
							continue;
						}
						
						else {
							super.requestPermission(model);
							
							try {
								getSessionManager().setStatus(SessionManager.StatusCode.STATUS_PERMISSION_IS_REQUIRED);
								if(super.awaitPermission() == true) {
									driverList.put(AOA_SERIAL_PREFIX + i, model);
								}
							}
							
							catch(Exception e) {
								LogHelper.logger.error(e);
							}
							
							finally {
								super.unregisterPermissionReceiver();
							}

							i++;
						}
					}
				}
			}

			LogHelper.logger.debug("---------------------------------------------- ** LIST ENDED(AOA) ** ----------------------------------------------");

			UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_ACCESSORIES_PER_PORT_TABLE, driverList);
			UsbTableCache.getInstance().getCache().put(UsbTableCache.UsbTableKey.KEY_USB_ACCESSORIES_PER_PORT_TABLE_HASH, super.getAccessoryHash());
			
			return driverList;
		}
		
		else {
			return((TreeMap<String, UsbAccessory>)(UsbTableCache.getInstance().getCache().get(UsbTableCache.UsbTableKey.KEY_USB_ACCESSORIES_PER_PORT_TABLE)));
		}
	}
	
	/**
	 * Every failure returns RESULT_FAILED_TO_CONNECT_TO_DEVICE: a null channel, a route other than
	 * COMM_COMPORT, no accessories, no matching key, a null descriptor or a rejected config write.
	 */
	@Override
	public ResultCode openChannel2(CommChannel channelInfo) {
		try {
			if(channelInfo == null) { throw new Exception("CommunicatorChannelInfo() is NULL!"); }
			
			else if(channelInfo.getRouteType() == RouteType.COMM_COMPORT) {
				TreeMap<String, UsbAccessory> accessoryMap = listAccessories();

				if(accessoryMap == null) {
					throw new Exception("There's no available port!");
				}

				for(final String key : accessoryMap.keySet()) {
					if(key.toLowerCase().equals(channelInfo.getComportPrefix().toLowerCase())) {
						accessory = accessoryMap.get(key);
						accessoryDescriptor = super.getUsbManager().openAccessory(accessory);

						if(accessoryDescriptor != null) {
							try {
								inputStream = new FileInputStream(accessoryDescriptor.getFileDescriptor());
								outputStream = new FileOutputStream(accessoryDescriptor.getFileDescriptor());
							}

							catch (Exception e) {
								accessoryDescriptor.close();
								LogHelper.logger.error(e);
							}

							baudRate = channelInfo.getBaudRate();

							// The config frame goes out and a 300 ms pause follows it before the
							// detach listener is registered and the reader starts.
							if(this.sendBaudRate(channelInfo.getBaudRate(), outputStream) == ResultCode.RESULT_GOOD) {
								try { Thread.sleep(300); } catch(Exception e) { LogHelper.logger.error(e); }

								// On detach, the descriptor is closed with an error, the reader is
								// stopped and connected is cleared, so write2 then returns
								// RESULT_CONNECTION_HAS_BEEN_SUSPENDED.
								super.registerDetachListener(accessory, new DetachListener() {
									@Override
									public void onDetached() {
										UINotification.start(getSessionManager().getContext(), getSessionManager().getContext().getString(ResourceIds.StringIds.msg_accessory_detached));

										try {
											accessoryDescriptor.closeWithError("Force Close Reset!");
											reader.stop();

											connected = false;

											unregisterDetachListener(accessory);
										}

										catch(Exception e) {
											LogHelper.logger.error(e);
										}

										LogHelper.logger.debug("AOAUsbSerialDriver.class detected a detaching driver.");
									}
								});

								reader = new AoaReaderThread();
								reader.startWith(inputStream);

								connected = true;
								this.channelInfo = channelInfo;

								return ResultCode.RESULT_GOOD;
							}

							else {
								// After a failed config write the descriptor is closed; no other
								// key can match the same prefix, so the method ends with the
								// failure code.
								try {
									detachReceiver = null;
									accessoryDescriptor.close();
								}

								catch (Exception e) {
									LogHelper.logger.error(e);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}

		return ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE;
	}
	
	@Override
	public ResultCode executeCommand(DriverCommand command, Object... args) {
		// Only a session-manager swap is acted on; every command, known or not, returns
		// RESULT_GOOD.
		if(command == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
			if(args[0] instanceof SessionManager) {
				super.setSessionManager((SessionManager)args[0]);
			}
		}

		return ResultCode.RESULT_GOOD;
	}
	
	@Override
	public void close2() {
		try {
			if(connected == true) {
				try {
					if(detachReceiver != null) {
						getSessionManager().getContext().unregisterReceiver(detachReceiver);
					}
				}
				
				catch(Exception e) {
					LogHelper.logger.error(e);
				}
				
				accessoryDescriptor.closeWithError("Force Close Reset!");
				inputStream.close();
				outputStream.close();
				reader.stop();

				super.unregisterDetachListener(accessory);
			}
		}
		
		catch(Exception e) {
			LogHelper.logger.error(e);
		}
		
		connected = false;
	}
	
	@Override
	public ChannelEvent getEvent() {
		// An error takes priority over queued data, so packets still queued when the reader stops
		// are reported as EVT_OCCURRING_ERROR.
		if(reader.isRunning() == false) { return ChannelEvent.EVT_OCCURRING_ERROR; }
		else if(reader.hasPacket() == true) { return ChannelEvent.EVT_AVAILABLE_QUEUE; }
		else { return ChannelEvent.EVT_NONE; }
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
		return super.getSessionManager();
	}
	
	@Override
	public ResultCode initialize(SessionManager sessionManager) {
		super.setSessionManager(sessionManager);
		return ResultCode.RESULT_GOOD;
	}

	@Override
	public ResultCode write2(byte[] buffer, final int offset, final int size) {
		try {
			if(connected == true) {
				LogHelper.debugDump("** WRITE **", buffer, offset, size);
				outputStream.write(buffer, offset, size);

				// Pauses about as long as the bytes take on the line. At 9600 baud one byte takes
				// 1/960 s, so 10 bytes sleep (long)(1.0417 * 10) = 10 ms. A baud rate of zero or
				// less skips the pause.
				if(baudRate > 0) {
					// Wait about as long as the bytes take on the line (10 bits per byte)
					final long sleep = (long)(((1 / (baudRate / 10f)) * 1000) * size);
					LogHelper.logger.debug(String.format("* Write Sleep : [%d, %d]", baudRate, sleep));
					Thread.sleep(sleep);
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

	@Override
	public void fillDriverInfo(List<String> outDriverNames, List<String> outAdditionalInfo) {
		final TreeMap<String, UsbAccessory> accessoryMap = this.listAccessories();

		if (accessoryMap != null && accessoryMap.size() != 0) {
			for (final String key : accessoryMap.keySet()) {
				outDriverNames.add(key);
			}
		}
	}

	@Override
	public boolean isUsable(CommChannel com_channel) {
			if (com_channel == null) {
					return false;
			}

			if (com_channel.getComportPrefix() == null) {
					return false;
			}

			final TreeMap<String, UsbAccessory> accessoryToKeyMap = this.listAccessories();

			if (accessoryToKeyMap != null) {
					for (final String key : accessoryToKeyMap.keySet()) {
							if (key.toLowerCase().equals(com_channel.getComportPrefix().toLowerCase())) {
									return true;
							}
					}
			}

			return false;
	}
}
