/*
 * Connects to a Bluetooth LE peripheral over GATT and presents it as a byte channel. openChannel2
 * reserves the device's prefix in a process-wide set, connects with up to three attempts, waits
 * for service discovery, and then wires up the TX and RX characteristics in doDiscovering. Each
 * blocking step resets a ValueWaiter, starts an asynchronous Android GATT call, and waits until
 * the matching callback sets that waiter or the timeout runs out. Incoming notifications and reads
 * are queued in rxQueue and drained by readBuffer. write2 splits outgoing data into packetSize
 * chunks, and onCharacteristicWrite confirms each one. initialize fills the waiter list that a
 * disconnect uses to wake every wait, and a subclass must supply a GattConfig through
 * setGattConfig before a channel can open.
 */
package service.vcat.smartro.com.driver;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TreeSet;
import java.util.UUID;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.PermissionChecker;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DongleModel;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.CommChannel.RouteType;
import service.vcat.smartro.com.CommunicationController.Driver;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CommunicationController.ValueWaiter;
import service.vcat.smartro.com.utility.BleUtil;
import service.vcat.smartro.com.utility.ByteArrayUtils;

/**
 * BLE channel driver implementation that controls Android Gatt communication operations.
 */
@SuppressLint("MissingPermission")
public class BleDriver extends BluetoothGattCallback implements Driver {

	/**
	 * MTU asked for when the config sets mtuRequested. The size the peer grants comes back through
	 * onMtuChanged, which then resets packetSize.
	 */
	private static final int MTU_SIZE_MAX						= 512;
	private static final int MTU_SIZE_DEFAULT					= 23; // default ATT_MTU
	/**
	 * Wait timeouts, in the unit awaitWithTimeout uses. DEFAULT covers service discovery and each
	 * chunk write, LONG covers the connect wait, and EXTRA covers each descriptor write in
	 * doDiscovering.
	 */
	private static final int AWAITING_TIMEOUT_DEFAULT			= 5000;
	private static final int AWAITING_TIMEOUT_LONG				= 10000;
	private static final int AWAITING_TIMEOUT_EXTRA				= 20000;
	/**
	 * Milliseconds slept between chunks in write2, only when needsWriteDelay returns true.
	 */
	private static final int DRIVER_DELAY						= 100;
	/**
	 * Milliseconds slept before the next connect attempt, only after the connect wait itself has
	 * failed.
	 */
	private static final int RECONNECT_DELAY					= 500;
	/**
	 * Number of connect attempts openChannel2 makes before giving up with the last result.
	 */
	private static final int CONNECT_COUNT_MAX					= 3;

	/**
	 * Static, so it is shared by every driver instance. Holds the upper-cased comport prefixes of
	 * channels that are open or opening. openChannel2 adds to it, and openChannel2's failure path
	 * and close2 remove from it.
	 */
	private static final TreeSet<String> connectedDevices		= new TreeSet<>();

	/**
	 * Each waiter pairs one asynchronous GATT request with the callback that completes it.
	 * connectSync is also set by CTRL_FORCE_CLOSE and by disconnects, and getEvent reads it to
	 * report errors.
	 */
	@NonNull protected final ValueWaiter<ResultCode> connectSync			= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> discoverSync			= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> writeSync				= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> readSync				= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> notifySync				= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> descriptorWriteSync	= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
	@NonNull protected final ValueWaiter<ResultCode> descriptorReadSync		= new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);

	/**
	 * Filled by initialize. notifySyncs pushes one result into every waiter here, so a disconnect
	 * wakes whichever step is blocked.
	 */
	@NonNull private final ArrayList<ValueWaiter<ResultCode>> syncList	= new ArrayList<>();

	/* 0. SessionManager instance */
	private SessionManager			sessionManager		= null;

	/* 1. channel info */
	@Nullable private GattConfig	gattConfig			= null;
	/**
	 * Set true only after doDiscovering succeeds. close2 disconnects the gatt only when this is
	 * true.
	 */
	private boolean					connected			= false;
	@Nullable private CommChannel	currentChannel		= null;
	/**
	 * Each queued entry is one notification or read payload from the RX characteristic. The
	 * callbacks and readBuffer lock on the queue itself.
	 */
	@NonNull private final Queue<ByteStore> rxQueue		= new LinkedList<>();

	/* 3. below member objects are changeable by some logical states */
	@Nullable private BluetoothGatt					gatt					= null;
	/**
	 * Chosen in doDiscovering from the TX UUID. Every chunk in writeBuffer is written to this
	 * characteristic.
	 */
	@Nullable private BluetoothGattCharacteristic	txCharacteristic		= null;
	/**
	 * Payload bytes per write: the ATT MTU minus its 3-byte header. This gives 20 bytes until
	 * onMtuChanged reports a larger MTU, for example 512, which gives 509.
	 */
	private int										packetSize				= MTU_SIZE_DEFAULT - 3;

	/**
	 * Runs after discovery succeeds. It looks up the configured service and the TX, RX and
	 * optional extra characteristics, and logs each one's property bits. TX must be writable and,
	 * if it can notify, its first descriptor must accept ENABLE_NOTIFICATION_VALUE. RX must be
	 * able to notify and, when descriptor reading is on, must have a descriptor that reads back
	 * with 0x01 first. Returns GOOD only when both are found. Otherwise it returns the last
	 * non-GOOD wait result, or ERROR.
	 */
	@NonNull
	private ResultCode doDiscovering()
	{
		// Index i in this array matches bgcItems[i]. extraUuid is null unless configured, and the
		// null check below skips it. A characteristic found for it is only logged unless its UUID
		// also equals TX or RX.
		UUID[] aUuids = new UUID[] {
				getGattConfig().getTxUuid(),
				getGattConfig().getRxUuid(),
				getGattConfig().getExtraUuid()
		};
		@Nullable
		final BluetoothGattService bgsItem = gatt.getService(getGattConfig().getServiceUuid());
		final BluetoothGattCharacteristic[] bgcItems = new BluetoothGattCharacteristic[3];
		// Used only to log which property bits each characteristic has, in this order.
		final CharProperty[] cps = new CharProperty[] {
				CharProperty.PROPERTY_BROADCAST,
				CharProperty.PROPERTY_EXTENDED_PROPS,
				CharProperty.PROPERTY_INDICATE,
				CharProperty.PROPERTY_NOTIFY,
				CharProperty.PROPERTY_READ,
				CharProperty.PROPERTY_SIGNED_WRITE,
				CharProperty.PROPERTY_WRITE,
				CharProperty.PROPERTY_WRITE_NO_RESPONSE
		};

		// Keeps the most recent wait outcome, so a timeout or error from a descriptor step is what
		// the caller sees.
		ResultCode result = ResultCode.RESULT_ERROR;
		try {
			boolean bFound_TxC = false;
			boolean bFound_RxC = false;

			if (bgsItem != null) {
				for (int i = 0; i < 3; i++) {
					if (aUuids[i] != null) {
						bgcItems[i] = bgsItem.getCharacteristic(aUuids[i]);
						if (bgcItems[i] != null) {
							int nProperties = bgcItems[i].getProperties();
							LogHelper.logger.debug(String.format("[%S] Properties .... ---------", aUuids[i].toString()));
							for (CharProperty cp : cps) {
								// A bit is logged when it is set in the mask. For example,
								// properties 0x18 log both PROPERTY_NOTIFY (0x10) and
								// PROPERTY_WRITE (0x08).
								if ((cp.getProperty() & nProperties) == cp.getProperty()) {
									LogHelper.logger.debug(String.format("  [%S] %s", aUuids[i].toString(), cp.toString()));
								}
							}
							LogHelper.logger.debug("----------------------------------------------------------------");
							// The TX match is checked before the RX match, and a characteristic
							// whose UUID equals both the TX and RX UUIDs also reaches the RX branch.
							if (bgcItems[i].getUuid().compareTo(getGattConfig().getTxUuid()) == 0) {
								// Requires PROPERTY_WRITE (0x08). A characteristic with only
								// write-without-response is not taken as TX.
								if (((bgcItems[i].getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == BluetoothGattCharacteristic.PROPERTY_WRITE)) {
									LogHelper.logger.debug(String.format("  [%S] is got up the TX-Characteristic.", bgcItems[i].getUuid().toString()));
									setTxCharacteristic(bgcItems[i]);
									bFound_TxC = true;
								}
								if (((bgcItems[i].getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
									// This only turns on delivery of notifications to this
									// callback. The peer starts sending only after the descriptor
									// write below.
									if (gatt.setCharacteristicNotification(bgcItems[i], true)) {
										LogHelper.logger.debug(String.format("[%s] Descriptors .... ---------", aUuids[i].toString()));
										boolean bWritten = false;
										// only the first descriptor of the TX characteristic is enabled
										Iterator<BluetoothGattDescriptor> iter = bgcItems[i].getDescriptors().iterator();
										if (iter.hasNext()) {
											BluetoothGattDescriptor bgdItem_rel = iter.next();
											LogHelper.logger.debug(String.format("  UUID: [%S]", bgdItem_rel.getUuid().toString()));
											bgdItem_rel.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

											// Reset before the write so an earlier acknowledgement
											// is not taken as this one's.
											descriptorWriteSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);

											if (gatt.writeDescriptor(bgdItem_rel)) {
												bWritten = true;
											} else {
												LogHelper.logger.debug("  gatt.writeDescriptor() FAILED!");
											}
										}
										// Once TX can notify, finding it depends on the descriptor
										// write being acknowledged. This overrides the WRITE-based
										// result above, so a failed or timed-out write leaves TX
										// not found.
										bFound_TxC = false;
										if (bWritten) {
											try {
												// Blocks until onDescriptorWrite reports the status
												// or EXTRA elapses. The outcome is kept in result.
												if ((result = descriptorWriteSync.awaitWithTimeout(AWAITING_TIMEOUT_EXTRA)) != ResultCode.RESULT_GOOD) {
													LogHelper.logger.debug(String.format("  joinCurrentStepStatus(BTGattStep.STEP_WROTE_DES) = %s", result.toString()));
												} else {
													bFound_TxC = true;
												}
											} catch (Exception e) {
												LogHelper.logger.error(e);
											}
										}
									} else {
										LogHelper.logger.debug("  gatt.setCharacteristicNotification() FAILED!");
										bFound_TxC = false;
									}
									LogHelper.logger.debug("-----------------------------------------------------------------");
								} else {
									LogHelper.logger.debug(String.format("  [%S] has not 'BluetoothGattCharacteristic.PROPERTY_NOTIFY' property.", bgcItems[i].getUuid().toString()));
								}
							}
							if (bgcItems[i].getUuid().compareTo(getGattConfig().getRxUuid()) == 0) {
								// When TX and RX share one UUID, the TX branch has already enabled
								// notifications, so RX is counted as found without more work.
								if (!getGattConfig().getTxUuid().equals(getGattConfig().getRxUuid())) {
									if (((bgcItems[i].getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
										if (gatt.setCharacteristicNotification(bgcItems[i], true)) {
											LogHelper.logger.debug(String.format("[%S] Descriptors .... ---------", aUuids[i].toString()));
											// Each descriptor in turn is written, acknowledged and
											// read back. Any failure moves on to the next
											// descriptor, and the first read-back starting with
											// 0x01 marks RX found and ends the loop.
											if (getGattConfig().isDescriptorReadEnabled()) {
												Iterator<BluetoothGattDescriptor> iter = bgcItems[i].getDescriptors().iterator();
												while (iter.hasNext()) {
													BluetoothGattDescriptor bgdItem_rel = iter.next();
													LogHelper.logger.debug(String.format("  UUID: [%S]", bgdItem_rel.getUuid().toString()));
													bgdItem_rel.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

													descriptorWriteSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
													if (!gatt.writeDescriptor(bgdItem_rel)) {
														LogHelper.logger.debug("  gatt.writeDescriptor() FAILED!");
														continue;
													}
													try {
														if ((result = descriptorWriteSync.awaitWithTimeout(AWAITING_TIMEOUT_EXTRA)) != ResultCode.RESULT_GOOD) {
															LogHelper.logger.debug(String.format("  joinCurrentStepStatus(BTGattStep.STEP_WROTE_DES) = %s", result.toString()));
															continue;
														}

														// Reset before readDescriptor for the same reason as
														// the write waiter. onDescriptorRead sets it for any
														// descriptor, without checking the UUID.
														descriptorReadSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
														if (gatt.readDescriptor(bgdItem_rel)) {
															if ((result = descriptorReadSync.await()) != ResultCode.RESULT_GOOD) {
																LogHelper.logger.debug(String.format("  joinCurrentStepStatus(BTGattStep.STEP_READ_DES) = %s", result.toString()));
															} else {
																final byte[] dataArray = bgdItem_rel.getValue();
																if (dataArray != null) {
																	// 0x01 in the first byte is the
																	// notifications-enabled bit of a client
																	// configuration value, so the peer has accepted the
																	// subscription.
																	if (dataArray[0] == 0x01) {
																		LogHelper.logger.debug(String.format("  [%S] is got up the RX-Characteristic.", bgcItems[i].getUuid().toString()));
																		bFound_RxC = true;
																		break;
																	} else {
																		LogHelper.logger.debug("  gatt.setCharacteristicNotification() ERROR!");
																	}
																} else {
																	LogHelper.logger.debug("  bgdItem.getValue() == NULL");
																}
															}
														} else {
															LogHelper.logger.debug("  gatt.readDescriptor() FAILED!");
														}
													} catch (Exception e) {
														LogHelper.logger.error(e);
													}
												}
											} else {
												// Without descriptor reading, turning on local
												// notification delivery is enough. Descriptors are
												// only logged here, and none is written.
												for (BluetoothGattDescriptor bgdItem_rel : bgcItems[i].getDescriptors()) {
													LogHelper.logger.debug(String.format("  UUID: [%S]", bgdItem_rel.getUuid().toString()));
												}
												bFound_RxC = true;
											}
										}
										LogHelper.logger.debug("-----------------------------------------------------------------");
									} else {
										LogHelper.logger.debug("  [%S] has not 'BluetoothGattCharacteristic.PROPERTY_NOTIFY' property.");
									}
								} else {
									bFound_RxC = true;
								}
							}
						} else {
							LogHelper.logger.debug(String.format("Failed to get BluetoothGattService-Profile[UUID:%s] Instance!", aUuids[i].toString()));
						}
					}
				}
			} else throw new Exception("Error! Failed to get BluetoothGattService() Instance!");
			// Both roles must be resolved. Finding one alone still fails the channel.
			if (bFound_RxC && bFound_TxC) {
				result = ResultCode.RESULT_GOOD;
			} else throw new Exception("Error! Failed to make a communicate channel with BLE device.");
		} catch (Exception e) {
			LogHelper.logger.error(e);
			// If a descriptor wait left GOOD in result, it must not be returned after a failure.
			// Any other code is kept as the cause.
			if (result == ResultCode.RESULT_GOOD) {
				result = ResultCode.RESULT_ERROR;
			}
		}
		return result;
	}

	/**
	 * getGattConfig.
	 *
	 * @return GattConfig type of gatt configuration object.
	 */
	private GattConfig getGattConfig() {
		return gattConfig;
	}

	/**
	 * setTxCharacteristic
	 *
	 * @param bgcItem_tx BluetoothGattCharacteristic : representation of a gatt characteristic.
	 */
	private void setTxCharacteristic(@NonNull BluetoothGattCharacteristic bgcItem_tx) {
		// Kept for writeBuffer, which writes every outgoing chunk to this characteristic.
		txCharacteristic = bgcItem_tx;
	}

	/**
	 * Pushes the same code into every waiter in syncList, so any thread blocked on a GATT step
	 * returns with it. Nothing is woken if initialize has not filled the list.
	 */
	private void notifySyncs(@NonNull ResultCode resultCode)
	{
		for (ValueWaiter<ResultCode> item : syncList) {
			LogHelper.logger.debug(String.format("* ObjectSynchronizer[%d].setValue(%s) ", syncList.indexOf(item), resultCode.toString()));
			item.setValue(resultCode);
		}
	}

	/**
	 * openChannel2
	 *
	 * @param channel CommChannel : channel to connect
	 * @return ResultCode
	 */
	@NonNull
	@Override
	public ResultCode openChannel2(@NonNull CommChannel channel) {
		// Only COMM_BLUETOOTH channels are handled. Any other route returns RESULT_ERROR without
		// touching the device registry. On any non-GOOD result other than an in-use rejection the
		// prefix is released, so a later open can try again.
		ResultCode result = ResultCode.RESULT_ERROR;
		// Each throw below only leaves the method. The prefix is released after the catch, based
		// on result.
		try {
			if (channel.getRouteType() == RouteType.COMM_BLUETOOTH) {
				// Stored before the checks, so getChannelInfo and close2 see this channel even
				// when the open fails.
				currentChannel = channel;
				LogHelper.logger.debug(String.format("BLE Check : %s", channel.getComportPrefix()));

				// Prefixes are upper-cased both when checked and when added, so the same device
				// spelled in different case is rejected as in use.
				if (connectedDevices.contains(currentChannel.getComportPrefix().toUpperCase())) {
					result = ResultCode.RESULT_CHANNEL_IS_ALREADY_IN_USE;
					throw new Exception("This device [" + currentChannel.getComportPrefix() + "] is already used.");
				}
				connectedDevices.add(channel.getComportPrefix().toUpperCase());

				if (getGattConfig() != null) {
					// The channel prefix must match the regular expression of the dongle model the
					// subclass configured.
					if (channel.getComportPrefix().toUpperCase().matches(getGattConfig().getDongleModel().getPattern())) {
						if (sessionManager.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
							if (PermissionChecker.hasBluetoothPermissions(sessionManager.getContext())) {

								// If no device is found, the retry loop is skipped. result stays
								// ERROR, and the prefix is released below.
								final BluetoothDevice bdInst = BleUtil.findDevice(channel);
								if (bdInst != null) {
									// Each attempt resets the connect and discover waiters and
									// opens a new gatt with autoConnect off. It waits LONG for the
									// connection, discovers services and waits DEFAULT, then runs
									// doDiscovering. Success marks the channel connected and stops
									// the loop. A failure after connecting closes the gatt and
									// retries at once. A failed connect wait sleeps
									// RECONNECT_DELAY first, unless a force close cancelled it.
									for (int i = 0; i < CONNECT_COUNT_MAX; i++) {
										LogHelper.logger.debug("STEP-1: bdInst.connectGatt()");
										connectSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
										discoverSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);

										// On API 23 and later, TRANSPORT_LE makes the link use LE
										// even for dual-mode devices. Older versions only have the
										// overload without a transport.
										gatt = (Build.VERSION.SDK_INT >= VERSION_CODES.M)
												? bdInst.connectGatt(sessionManager.getContext(), false, BleDriver.this, BluetoothDevice.TRANSPORT_LE)
												: bdInst.connectGatt(sessionManager.getContext(), false, BleDriver.this);

										// connectSync turns GOOD in onConnectionStateChange, or in
										// onMtuChanged when an MTU was requested. That way
										// packetSize is already updated before discovery starts.
										if ((result = connectSync.awaitWithTimeout(AWAITING_TIMEOUT_LONG)) == ResultCode.RESULT_GOOD) {
											if (result != ResultCode.RESULT_GOOD) {
												throw new Exception("Error! Failed to connect to device.");
											}

											LogHelper.logger.debug("STEP-2: m_btGattInstance.discoverServices()");
											discoverSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
											// false means the discovery request was not started.
											// No callback will come, so the gatt is closed and the
											// next attempt begins without waiting.
											if (!gatt.discoverServices()) {
												gatt.disconnect();
												gatt.close();
												gatt = null;
												result = ResultCode.RESULT_ERROR;
												continue;
											}

											LogHelper.logger.debug("STEP-3: STEP_DISCOVERED_STATUS.joinValue(SessionManager.DEFAULT_TIMEOUT_DEVICE_RESPONSE)");
											if ((result = discoverSync.awaitWithTimeout(AWAITING_TIMEOUT_DEFAULT)) == ResultCode.RESULT_GOOD) {

												LogHelper.logger.debug("STEP-4: doDiscovering()");
												if ((result = doDiscovering()) == ResultCode.RESULT_GOOD) {
													connected = true;
													break;
												} else {
													// The gatt is closed and dropped so each retry
													// starts a new BluetoothGatt.
													gatt.disconnect();
													gatt.close();
													gatt = null;
												}
											} else {
												gatt.disconnect();
												gatt.close();
												gatt = null;
											}
										} else {
											gatt.disconnect();
											gatt.close();
											gatt = null;
											LogHelper.logger.debug(String.format("Error occurs! [" + result.toString() + "] at [STEP_CONNECT_STATUS]"));
											// CTRL_FORCE_CLOSE sets this value on connectSync, and
											// stopping here ends the retries at once.
											if (result == ResultCode.RESULT_SERVICE_CANCELLED) {
												break;
											}
											Thread.sleep(RECONNECT_DELAY);
										}
									}
								}
							} else {
								result = ResultCode.RESULT_NEED_TO_GRANT_PERMISSION;
								throw new Exception("Error occurs! [" + result.toString() + "]");
							}
						} else {
							result = ResultCode.RESULT_BLE_NOT_SUPPORT;
							throw new Exception("Error occurs! [" + result.toString() + "]");
						}
					} else throw new Exception("Error occurs! there's not able to find a matched dongle.");
				} else throw new Exception("Error occurs! Type of BLE-Model hasn't taken.");
			}
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}
		// An in-use rejection keeps the entry, because that prefix belongs to the channel already
		// holding it.
		if (result != ResultCode.RESULT_GOOD && result != ResultCode.RESULT_CHANNEL_IS_ALREADY_IN_USE) {
			connectedDevices.remove(channel.getComportPrefix().toUpperCase());
		}
		return result;
	}

	/**
	 * executeCommand
	 *
	 * @param command		: an commands that engine is provided
	 * @param args			: input parameters
	 * @return ResultCode
	 */
	@NonNull
	@Override
	public ResultCode executeCommand(@NonNull DriverCommand command, @Nullable Object... args) {
		// args[0] is checked with instanceof, so a null or wrong-typed argument leaves the current
		// session manager in place. Any other command is ignored, and the result is GOOD in every
		// case.
		if (command == DriverCommand.CTRL_REALLOCATING_SESSION_MANAGER_INSTANCE) {
			if (args[0] instanceof SessionManager) {
				sessionManager = (SessionManager) args[0];
			}
		} else if (command == DriverCommand.CTRL_FORCE_CLOSE) {
			// Wakes an openChannel2 blocked on the connect wait, and its loop then stops retrying.
			connectSync.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
		}
		return ResultCode.RESULT_GOOD;
	}

	/**
	 * close2
	 */
	@Override
	public void close2() {
		try {
			// Disconnects only after openChannel2 has succeeded. Its failure paths close the gatt
			// themselves.
			if (connected && gatt != null) {
				gatt.disconnect();
				gatt.close();
				gatt = null;
			}
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}

		// Releases the prefix so a later openChannel2 for the same device is not rejected as in
		// use.
		if(currentChannel != null) {
			connectedDevices.remove(currentChannel.getComportPrefix().toUpperCase());
		}
		connected = false;
	}

	/**
	 * getEvent
	 *
	 * @return ChannelEvent
	 */
	@NonNull
	@Override
	public ChannelEvent getEvent() {
		// Queued data is reported before errors. With an empty queue, any connectSync value other
		// than GOOD, including the ERROR set by a reset, reports an error.
		if (rxQueue.size() > 0) {
			return ChannelEvent.EVT_AVAILABLE_QUEUE;
		} else if (connectSync.getValue() != ResultCode.RESULT_GOOD) {
			return ChannelEvent.EVT_OCCURRING_ERROR;
		}
		return ChannelEvent.EVT_NONE;
	}

	/**
	 * getChannelInfo
	 *
	 * @return CommChannel
	 */
	@Nullable
	@Override
	public CommChannel getChannelInfo() {
		return currentChannel;
	}

	/**
	 * readBuffer
	 *
	 * @return byte[]
	 */
	@Nullable
	@Override
	public byte[] readBuffer() {
		try {
			// Hands back the oldest payload, one notification or read per call. Returns null when
			// the queue is empty or polling fails.
			synchronized (rxQueue) {
				if (rxQueue.size() > 0) {
					return rxQueue.poll().toByteArray();
				}
			}
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}
		return null;
	}

	/**
	 * write2
	 *
	 * @param aTxBuffer data to send, written in packet-size chunks
	 * @param dwOffset offset
	 * @param dwLength number of bytes to send
	 * @return ResultCode
	 */
	@NonNull
	@Override
	public ResultCode write2(@NonNull byte[] aTxBuffer, int dwOffset, int dwLength) {
		// dwCurrentPosition counts from dwOffset. For example, with packetSize 20 and dwLength 45,
		// chunks of 20, 20 and 5 bytes start at positions 0, 20 and 40. The delay check passes
		// after the first two chunks (20<45, 40<45) but not after the last (60). A dwLength of 0
		// skips the loop and returns FAILED_TO_SEND_DATA_TO_DEVICE.
		int dwCurrentPosition = 0;
		ByteStore temp = new ByteStore();

		ResultCode result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
		try {
			while (dwCurrentPosition < dwLength) {
				temp.clear();
				// Takes a full packet while more than one packet remains, and otherwise the
				// remainder.
				temp.appendRange(aTxBuffer, dwOffset + dwCurrentPosition, ((dwCurrentPosition + getPacketSize() < dwLength) ? getPacketSize() : (dwLength - dwCurrentPosition)));
				// Each chunk blocks until its write is acknowledged, so chunks reach the peer in
				// order and one at a time.
				result = writeBuffer(temp);
				if (result == ResultCode.RESULT_GOOD) {
					if ((dwCurrentPosition + getPacketSize()) < dwLength) {
						if (needsWriteDelay()) {
							Thread.sleep(DRIVER_DELAY);
						}
					}
				} else throw new Exception("writeBuffer() failed.");
				// Moves forward a whole packet even after a short last chunk. That overshoots
				// dwLength and ends the loop.
				dwCurrentPosition += getPacketSize();
			}
		} catch (Exception e) {
			LogHelper.logger.error(e);
		}
		temp.clear();
		return result;
	}

	/**
	 * isEventSupported
	 *
	 * @param event type of DriverDeviceEvent
	 * @return type of boolean
	 */
	@Override
	public boolean isEventSupported(@NonNull DriverDeviceEvent event) {
		// Only DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION is reported as supported. Every
		// other event returns false.
		return event == DriverDeviceEvent.DEV_THIS_DEVICE_IS_NOT_SUPPORTED_AUTO_DETECTION;
	}

	/**
	 * getSessionManager
	 *
	 * @return type of SessionManager
	 */
	@Override
	public SessionManager getSessionManager() {
		return sessionManager;
	}

	/**
	 * initialize
	 *
	 * @param _sessionManager type of SessionManager.
	 * @return type of ResultCode
	 */
	@NonNull
	@Override
	public ResultCode initialize(@NonNull SessionManager _sessionManager) {
		// Cleared first so a repeated initialize does not add the same waiters twice.
		syncList.clear();
		syncList.add(connectSync);
		syncList.add(discoverSync);
		syncList.add(writeSync);
		syncList.add(readSync);
		syncList.add(notifySync);
		syncList.add(descriptorWriteSync);
		syncList.add(descriptorReadSync);

		sessionManager = _sessionManager;

		return ResultCode.RESULT_GOOD;
	}
	
	/**
	 * fillDriverInfo
	 *
	 * @param ModelList type of List
	 * @param UsbInfoList type of List
	 */
	@Override
	public void fillDriverInfo(@NonNull List<String> ModelList, @NonNull List<String> UsbInfoList) {

	}

	/**
	 * isUsable
	 *
	 * @param channel type of CommChannel
	 * @return type of boolean
	 */
	@Override
	public boolean isUsable(@NonNull CommChannel channel) {
		// findDongleModel returns SMT_UNKNOWN_DONGLE for non-Bluetooth routes and for prefixes
		// that match no pattern. A matched model must also report itself as supported.
		SessionManager.DongleModel dongleModel = findDongleModel(channel);
		return dongleModel != SessionManager.DongleModel.SMT_UNKNOWN_DONGLE && dongleModel.isSupported();
	}

	/**
	 * getPacketSize
	 *
	 * @return type of int
	 */
	protected int getPacketSize() {
		// Bytes per chunk in write2. It is 20 until onMtuChanged or a subclass changes it.
		return packetSize;
	}

	/**
	 * onCharacteristicChanged
	 *
	 * @param gatt
	 * @param characteristic
	 */
	@Override
	public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic) {
		// Runs on the GATT callback thread, so queue access is locked against readBuffer.
		String deviceName = gatt.getDevice().getName();
		UUID cUUID = characteristic.getUuid();
		LogHelper.logger.debug("[onCharacteristicChanged] : " + deviceName + ", UUID : " + cUUID.toString());

		byte[] data = characteristic.getValue();
		if (data != null) {
			LogHelper.debugDump("CHANGED DATA", data);
		} else {
			LogHelper.logger.debug("[CHANGED DATA] NULL");
		}
		// Only notifications from the RX characteristic are queued. Others are only logged.
		if (cUUID.compareTo(getGattConfig().getRxUuid()) == 0) {
			synchronized (rxQueue) {
				rxQueue.add(new ByteStore(data));
			}
			// The wipe runs only after the queue entry has been built from data.
			ByteArrayUtils.secureWipe(data);

			// Signals notifySync once for each RX notification.
			notifySync.setValue(ResultCode.RESULT_GOOD);
		}

		super.onCharacteristicChanged(gatt, characteristic);
	}

	/**
	 * onCharacteristicRead
	 *
	 * @param gatt
	 * @param characteristic
	 * @param status
	 */
	@Override
	public void onCharacteristicRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
		String deviceName = gatt.getDevice().getName();
		UUID cUUID = characteristic.getUuid();
		byte[] data = characteristic.getValue();
		LogHelper.logger.debug("[onCharacteristicRead] : " + deviceName + ", UUID : " + cUUID.toString());
		if (data != null) {
			LogHelper.debugDump("RECEIVED DATA", data);
		} else {
			LogHelper.logger.debug("[RECEIVED DATA] NULL");
		}

		// Queued like a notification, but only when the read succeeded. A failed read sets
		// readSync to ERROR and queues nothing.
		if (cUUID.compareTo(getGattConfig().getRxUuid()) == 0) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				synchronized (rxQueue) {
					rxQueue.add(new ByteStore(data));
				}
				ByteArrayUtils.secureWipe(data);

				readSync.setValue(ResultCode.RESULT_GOOD);
			} else {
				readSync.setValue(ResultCode.RESULT_ERROR);
			}
		}

		super.onCharacteristicRead(gatt, characteristic, status);
	}

	/**
	 * onCharacteristicWrite
	 *
	 * @param gatt
	 * @param characteristic
	 * @param status
	 */
	@Override
	public void onCharacteristicWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, int status) {
		String deviceName = gatt.getDevice().getName();
		UUID cUUID = characteristic.getUuid();
		byte[] data = characteristic.getValue();
		LogHelper.logger.debug("[onCharacteristicWrite] : " + deviceName + ", UUID : "
				+ cUUID.toString() + ", status : " + status);
		if (data != null) {
			LogHelper.debugDump("WRITE DATA", data);
		} else {
			LogHelper.logger.debug("[WRITE DATA] NULL");
		}

		// Only writes to the TX characteristic complete writeBuffer's wait. A non-success status
		// becomes FAILED_TO_SEND_DATA_TO_DEVICE.
		if (cUUID.compareTo(getGattConfig().getTxUuid()) == 0) {
			writeSync.setValue(status == BluetoothGatt.GATT_SUCCESS ? ResultCode.RESULT_GOOD : ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE);
		}

		super.onCharacteristicWrite(gatt, characteristic, status);
	}

	/**
	 * onConnectionStateChange
	 *
	 * @param gatt
	 * @param status
	 * @param newState
	 */
	@SuppressLint("SwitchIntDef")
	@Override
	public void onConnectionStateChange(@NonNull BluetoothGatt gatt, int status, int newState) {
		LogHelper.logger.debug("[onConnectionStateChange] : status = " + status + ", newState = " + newState);
		switch (newState) {
			case BluetoothProfile.STATE_CONNECTED:
				gatt.getDevice();

				// When an MTU is requested, the connect wait completes later in onMtuChanged
				// rather than here.
				if (getGattConfig().isMtuRequested())
					gatt.requestMtu(MTU_SIZE_MAX);
				else connectSync.setValue(ResultCode.RESULT_GOOD);
				break;

			case BluetoothProfile.STATE_DISCONNECTED:
				ResultCode resultCode;
				if (status == 8) { // connection timeout
					resultCode = ResultCode.RESULT_DEVICE_WENT_OUT_OF_RANGE;
				} else if (status == 19) { // terminated by the remote device
					resultCode = ResultCode.RESULT_DISCONNECTED_BY_DEVICE;
				} else if (status == 22) { // terminated by the local host
					resultCode = ResultCode.RESULT_NEED_TO_PAIR_DEVICE;
				} else if (status == 133) { // generic GATT error
					resultCode = ResultCode.RESULT_DEVICE_NOT_FOUND;
				} else {
					resultCode = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
				}
				// The disconnect cause goes to every waiter, so any step in progress returns it.
				// getEvent then reports an error, because connectSync is no longer GOOD.
				notifySyncs(resultCode);
				break;
		}

		super.onConnectionStateChange(gatt, status, newState);
	}

	/**
	 * onDescriptorRead
	 *
	 * @param gatt
	 * @param descriptor
	 * @param status
	 */
	@Override
	public void onDescriptorRead(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status) {
		String deviceName = gatt.getDevice().getName();
		UUID cUUID = descriptor.getUuid();
		LogHelper.logger.debug("[onDescriptorRead] : " + deviceName + ", UUID (DESC) : "
				+ cUUID.toString() + ", status : " + status);

		byte[] data = descriptor.getValue();
		if (data != null) {
			LogHelper.debugDump("DESCRIPTOR READ DATA", data);
		} else {
			LogHelper.logger.debug("[DESCRIPTOR READ DATA] NULL");
		}
		// Sets the result for any descriptor, because doDiscovering has only one descriptor read
		// pending at a time.
		descriptorReadSync.setValue(status == BluetoothGatt.GATT_SUCCESS ? ResultCode.RESULT_GOOD : ResultCode.RESULT_ERROR);

		super.onDescriptorRead(gatt, descriptor, status);
	}

	/**
	 * onDescriptorWrite
	 *
	 * @param gatt
	 * @param descriptor
	 * @param status
	 */
	@Override
	public void onDescriptorWrite(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattDescriptor descriptor, int status) {
		String deviceName = gatt.getDevice().getName();
		UUID cUUID = descriptor.getUuid();
		LogHelper.logger.debug("[onDescriptorWrite] : " + deviceName + ", UUID (DESC) : "
				+ cUUID.toString() + ", status : " + status);

		byte[] data = descriptor.getValue();
		if (data != null) {
			LogHelper.debugDump("DESCRIPTOR WRITE DATA", data);
		} else {
			LogHelper.logger.debug("[DESCRIPTOR WRITE DATA] NULL");
		}

		// Completes the descriptor-write wait in doDiscovering. The descriptor's UUID is not
		// checked.
		descriptorWriteSync.setValue(status == BluetoothGatt.GATT_SUCCESS ? ResultCode.RESULT_GOOD : ResultCode.RESULT_ERROR);

		super.onDescriptorWrite(gatt, descriptor, status);
	}

	/**
	 * onMtuChanged
	 *
	 * @param gatt
	 * @param mtu
	 * @param status
	 */
	@RequiresApi(api = VERSION_CODES.LOLLIPOP)
	@Override
	public void onMtuChanged(@NonNull BluetoothGatt gatt, int mtu, int status) {
		LogHelper.logger.debug("[onMtuChanged] : mtu " + mtu + ", status : " + status);

		// The 3-byte ATT header is removed. For example, an MTU of 512 gives 509 payload bytes per
		// chunk.
		setPacketSize(mtu - 3);

		// Completes the connect wait that onConnectionStateChange deferred when an MTU was
		// requested.
		connectSync.setValue(ResultCode.RESULT_GOOD);

		super.onMtuChanged(gatt, mtu, status);
	}

	/**
	 * onPhyRead
	 *
	 * @param gatt
	 * @param txPhy
	 * @param rxPhy
	 * @param status
	 */
	@RequiresApi(api = VERSION_CODES.O)
	@Override
	public void onPhyRead(@NonNull BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
		// Only logs PHY details. No waiter depends on this or the PHY update and RSSI callbacks
		// below.
		String deviceName = gatt.getDevice().getName();
		LogHelper.logger.debug("[onPhyRead] : " + deviceName + ", thPhy : " + txPhy + ", rhPhy : " + rxPhy + ", status : " + status);
		super.onPhyRead(gatt, txPhy, rxPhy, status);
	}

	/**
	 * onPhyUpdate
	 *
	 * @param gatt
	 * @param txPhy
	 * @param rxPhy
	 * @param status
	 */
	@RequiresApi(api = VERSION_CODES.O)
	@Override
	public void onPhyUpdate(@NonNull BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
		String deviceName = gatt.getDevice().getName();
		LogHelper.logger.debug("[onPhyUpdate] : " + deviceName + ", thPhy : " + txPhy + ", rhPhy : " + rxPhy + ", status : " + status);
		super.onPhyUpdate(gatt, txPhy, rxPhy, status);
	}

	/**
	 * onReadRemoteRssi
	 *
	 * @param gatt
	 * @param rssi
	 * @param status
	 */
	@Override
	public void onReadRemoteRssi(@NonNull BluetoothGatt gatt, int rssi, int status) {
		String deviceName = gatt.getDevice().getName();
		LogHelper.logger.debug("[onReadRemoteRssi] : " + deviceName + ", rssi : " + rssi + ", status : " + status);
		super.onReadRemoteRssi(gatt, rssi, status);
	}

	/**
	 * onServicesDiscovered
	 *
	 * @param gatt
	 * @param status
	 */
	@Override
	public void onServicesDiscovered(@NonNull BluetoothGatt gatt, int status) {
		String deviceName = gatt.getDevice().getName();
		LogHelper.logger.debug("[onServicesDiscovered] : status = " + status + ", name = " + deviceName);

		// Completes the discovery wait in openChannel2, which runs doDiscovering only on GOOD.
		discoverSync.setValue(status == BluetoothGatt.GATT_SUCCESS ? ResultCode.RESULT_GOOD : ResultCode.RESULT_ERROR);

		super.onServicesDiscovered(gatt, status);
	}

	/**
	 * Does no setup. initialize and setGattConfig must run before openChannel2.
	 */
	public BleDriver()
	{

	}

	/**
	 * GattConfig
	 */
	public static class GattConfig {
		/**
		 * Its pattern is matched against the upper-cased channel prefix in openChannel2.
		 */
		private final DongleModel dongleModel;
		private final UUID serviceUuid;
		private final UUID txUuid;
		private final UUID rxUuid;
		/**
		 * Optional third characteristic UUID. doDiscovering looks it up and logs it when it is not
		 * null.
		 */
		private final UUID extraUuid;
		/**
		 * When true, doDiscovering writes and reads back RX descriptors. It is true by default in
		 * the constructors without this parameter.
		 */
		private final boolean descriptorReadEnabled;
		/**
		 * The only field that is not final. It is set after construction through setCustomUuid.
		 */
		private @Nullable UUID customUuid = null;
		/**
		 * When true, a connection triggers an MTU request, and the connect wait completes in
		 * onMtuChanged.
		 */
		private final boolean mtuRequested;

		/**
		 * GattConfig constructor
		 * @param _dongleModel type of DongleModel
		 * @param _serviceUuid type of UUID
		 * @param _txUuid type of UUID
		 * @param _rxUuid type of UUID
		 */
		public GattConfig(@NonNull DongleModel _dongleModel, @NonNull UUID _serviceUuid, @NonNull UUID _txUuid, @NonNull UUID _rxUuid) {
			// Defaults: no extra UUID, descriptor reading on, no MTU request.
			dongleModel = _dongleModel;
			serviceUuid = _serviceUuid;
			txUuid = _txUuid;
			rxUuid = _rxUuid;
			extraUuid = null;
			descriptorReadEnabled = true;
			mtuRequested = false;
		}

		/**
		 * GattConfig constructor
		 * @param _dongleModel type of DongleModel
		 * @param _serviceUuid type of UUID
		 * @param _txUuid type of UUID
		 * @param _rxUuid type of UUID
		 * @param _extraUuid type of UUID
		 */
		public GattConfig(@NonNull DongleModel _dongleModel, @NonNull UUID _serviceUuid, @NonNull UUID _txUuid, @NonNull UUID _rxUuid, @Nullable UUID _extraUuid) {
			// Same defaults as above, but with an extra characteristic UUID that may be null.
			dongleModel = _dongleModel;
			serviceUuid = _serviceUuid;
			txUuid = _txUuid;
			rxUuid = _rxUuid;
			extraUuid = _extraUuid;
			descriptorReadEnabled = true;
			mtuRequested = false;
		}

		/**
		 * GattConfig constructor
		 * @param _dongleModel type of DongleModel
		 * @param _serviceUuid type of UUID
		 * @param _txUuid type of UUID
		 * @param _rxUuid type of UUID
		 * @param _extraUuid type of UUID
		 * @param _descriptorReadEnabled type of boolean
		 * @param _mtuRequested type of boolean
		 */
		public GattConfig(@NonNull DongleModel _dongleModel, @NonNull UUID _serviceUuid, @NonNull UUID _txUuid, @NonNull UUID _rxUuid, @Nullable UUID _extraUuid, boolean _descriptorReadEnabled, boolean _mtuRequested) {
			// Sets every option. extraUuid may be null.
			dongleModel = _dongleModel;
			serviceUuid = _serviceUuid;
			txUuid = _txUuid;
			rxUuid = _rxUuid;
			extraUuid = _extraUuid;
			descriptorReadEnabled = _descriptorReadEnabled;
			mtuRequested = _mtuRequested;
		}

		/**
		 * GattConfig constructor
		 * @param _dongleModel type of DongleModel
		 * @param _serviceUuid type of UUID
		 * @param _txUuid type of UUID
		 * @param _rxUuid type of UUID
		 * @param _descriptorReadEnabled type of boolean
		 * @param _mtuRequested type of boolean
		 */
		public GattConfig(@NonNull DongleModel _dongleModel, @NonNull UUID _serviceUuid, @NonNull UUID _txUuid, @NonNull UUID _rxUuid, boolean _descriptorReadEnabled, boolean _mtuRequested) {
			// Sets both flags without an extra UUID.
			dongleModel = _dongleModel;
			serviceUuid = _serviceUuid;
			txUuid = _txUuid;
			rxUuid = _rxUuid;
			extraUuid = null;
			descriptorReadEnabled = _descriptorReadEnabled;
			mtuRequested = _mtuRequested;
		}

		/**
		 *
		 * @return type of UUID
		 */
		@Nullable
		private UUID getExtraUuid() { return extraUuid; }

		/**
		 *
		 * @return type of DongleModel
		 */
		@NonNull
		private DongleModel getDongleModel() {
			return dongleModel;
		}

		/**
		 *
		 * @return type of UUID
		 */
		private UUID getCustomUuid() {
			return customUuid;
		}

		/**
		 *
		 * @return type of UUID
		 */
		@NonNull
		private UUID getRxUuid() {
			return rxUuid;
		}

		/**
		 *
		 * @return type of UUID
		 */
		@NonNull
		private UUID getServiceUuid() {
			return serviceUuid;
		}

		/**
		 *
		 * @return type of UUID
		 */
		@NonNull
		private UUID getTxUuid() {
			return txUuid;
		}

		/**
		 *
		 * @return type of boolean
		 */
		@SuppressWarnings("unused")
		private boolean hasCustomUuid() {
			return customUuid != null;
		}

		/**
		 *
		 * @return type of boolean
		 */
		private boolean isMtuRequested() { return mtuRequested; }

		/**
		 * Decides whether doDiscovering checks RX descriptors or only turns on local
		 * notifications.
		 */
		private boolean isDescriptorReadEnabled() { return descriptorReadEnabled; }

		/**
		 *
		 * @param _customUuid type of UUID
		 * @return this configuration
		 */
		public GattConfig setCustomUuid(@NonNull UUID _customUuid) {
			// Returns this so the call can be chained onto a constructor.
			customUuid = _customUuid;
			return this;
		}
	}

	/**
	 * The bit values match the BluetoothGattCharacteristic PROPERTY_* masks. doDiscovering uses
	 * them only to log which properties a characteristic has.
	 */
	private enum CharProperty
	{
		PROPERTY_BROADCAST	    (0x00000001),
		PROPERTY_EXTENDED_PROPS (0x00000080),
		PROPERTY_INDICATE	    (0x00000020),
		PROPERTY_NOTIFY	        (0x00000010),
		PROPERTY_READ	        (0x00000002),
		PROPERTY_SIGNED_WRITE	(0x00000040),
		PROPERTY_WRITE	        (0x00000008),
		PROPERTY_WRITE_NO_RESPONSE (0x00000004);

		final int m_iProperty;
		CharProperty(int iProperty)
		{
			m_iProperty = iProperty;
		}
		int getProperty()
		{
			return m_iProperty;
		}
	}

	/**
	 * writeBuffer
	 *
	 * @param data Type of ByteStore.
	 * @return Type of ResultCode.
	 * @throws Exception
	 */
	protected ResultCode writeBuffer(@NonNull ByteStore data) throws Exception {
		// Reset first so an acknowledgement for the previous chunk is not taken as this one's.
		writeSync.reset(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
		txCharacteristic.setValue(data.toByteArray());
		gatt.writeCharacteristic(txCharacteristic);
		// Returns the code onCharacteristicWrite sets. If none arrives within DEFAULT, it falls
		// back to FAILED_TO_SEND_DATA_TO_DEVICE.
		return writeSync.waitFor(ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE, AWAITING_TIMEOUT_DEFAULT);
	}

	/**
	 * needsWriteDelay()
	 * @return true if writeSequence Delay is needed
	 */
	protected boolean needsWriteDelay() {
		// Hook for subclasses. The base class sends chunks back to back, with each one still gated
		// on its write acknowledgement.
		return false;
	}

	/**
	 * @param _gattConfig Type of GattConfig.
	 */
	protected void setGattConfig(@NonNull GattConfig _gattConfig) {
		// Must run before openChannel2. Until then the config is null and openChannel2 fails
		// without connecting.
		gattConfig = _gattConfig;
	}

	/**
	 * @param _packetSize Type of int.
	 */
	protected void setPacketSize(int _packetSize) {
		// Also called from onMtuChanged with the granted MTU minus 3.
		packetSize = _packetSize;
	}

	/**
	 * findDongleModel
	 * @param channel Type of CommChannel.
	 * @return Type of DongleModel.
	 */
	@NonNull
	protected DongleModel findDongleModel(@NonNull CommChannel channel) {
		// Non-Bluetooth routes return SMT_UNKNOWN_DONGLE at once. Otherwise the first model, in
		// enum order, whose pattern matches the upper-cased prefix wins, and models without a
		// pattern are skipped.
		if (channel.getRouteType() == RouteType.COMM_BLUETOOTH) {
			for (DongleModel dongleModel : DongleModel.values()) {
				if (dongleModel.getPattern() != null && channel.getComportPrefix() != null && channel.getComportPrefix().toUpperCase().matches(dongleModel.getPattern())) {
					return dongleModel;
				}
			}
		}
		return DongleModel.SMT_UNKNOWN_DONGLE;
	}
}
