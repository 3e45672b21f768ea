/*
 * Drives Android Bluetooth discovery and bonding so that a Bluetooth channel is opened on a bonded
 * device. openDriver enables the adapter if needed. When the channel's device is not bonded yet,
 * it runs a search that bonds the compatible device whose name equals the channel's comport
 * prefix. executeCommand2 runs a second search that posts each compatible unbonded device to the
 * session and bonds the one later named in the controller's config. In both searches a
 * BroadcastReceiver, registered after discovery starts and unregistered when the loop ends, turns
 * Bluetooth broadcasts into values on three ValueWaiter fields; the calling loop polls those
 * waiters against a 40000 deadline and isSuspended(), and the device being bonded passes from loop
 * to receiver as the bondWaiter tag.
 */
package service.vcat.smartro.com.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.utility.BleUtil;
import service.vcat.smartro.com.utility.Deadline;

/**
 * The MissingPermission lint is suppressed for the whole class, so every adapter and device call
 * here depends on the app already holding the Bluetooth permissions at run time.
 */
@SuppressLint("MissingPermission")
public class BluetoothPairingDevice extends CommunicationController {
    /**
     * Instance-wide: both search methods and suspendController use these waiters, and the device
     * being bonded travels as a waiter tag.
     */
    private final ValueWaiter<ResultCode> discoveryWaiter = new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_ERROR);
    /**
     * Set only by the bond-state branches of both receivers: RESULT_GOOD once the tagged device
     * reports BOND_BONDED, RESULT_SERVICE_CANCELLED when it falls back to BOND_NONE. While its tag
     * is null the receivers log and drop every bond broadcast.
     */
    private final ValueWaiter<ResultCode> bondWaiter = new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);
    /**
     * Set only by the receiver in findToBeAbleToBondDevice, with RESULT_GOOD and the matching
     * BluetoothDevice as its tag; findAbleToBondDevices never touches it.
     */
    private final ValueWaiter<ResultCode> pairWaiter = new ValueWaiter<>(ResultCode.RESULT_ERROR, ResultCode.RESULT_TIMEOUT);

    public BluetoothPairingDevice() {
        super();
    }

    public BluetoothPairingDevice(SessionManager paramSessionManager) {
        super(paramSessionManager);
    }

    /**
     * Runs one discovery looking for the channel's device and requests a bond as soon as it is
     * seen. Returns whatever bondWaiter.await() yields once a bond is requested, RESULT_TIMEOUT
     * when discovery finishes first, RESULT_SERVICE_CANCELLED on suspension,
     * RESULT_FAILED_TO_START_DISCOVERY when discovery cannot start, RESULT_ERROR for exceptions
     * inside the loop, and the last pairWaiter value if the deadline runs out.
     */
    private ResultCode findToBeAbleToBondDevice(final CommChannel channel) {
        ResultCode result = ResultCode.RESULT_ERROR;

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // DeviceKey has no equals or hashCode, so this map compares keys by identity; duplicates
        // are kept out by the address scan in the ACTION_FOUND branch, not by the map itself.
        final HashMap<DeviceKey, BluetoothDevice> mapDevices = new HashMap<DeviceKey, BluetoothDevice>();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Of these actions, only discovery-finished, found-device and bond-state broadcasts feed
        // the waiters; discovery-started and pairing-request only update the session status.
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        try {
            // No Handler is passed to registerReceiver, so onReceive runs on the context's main
            // thread, and results reach the waiting loop only through the waiter fields.
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    LogHelper.logger.debug(String.format(" *-- onReceive() Action = " + action));

                    if( action == null)
                        return;

                    switch( action ) {
                        // DISCOVER_STATUS_STARTED and DISCOVER_STATUS_FINISHED hold the same
                        // strings as BluetoothAdapter.ACTION_DISCOVERY_STARTED and
                        // ACTION_DISCOVERY_FINISHED, which is why the filter entries above reach
                        // these cases.
                        case BluetoothPairingDevice.DISCOVER_STATUS_STARTED:
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_SEEKING_DEVICE);
                            break;
                        case BluetoothPairingDevice.DISCOVER_STATUS_FINISHED:
                            // RESULT_TIMEOUT here means the adapter ended its discovery pass; the
                            // loop takes it to mean that the target was not seen.
                            discoveryWaiter.setValue(ResultCode.RESULT_TIMEOUT);
                            break;
                        case BluetoothDevice.ACTION_PAIRING_REQUEST:
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_NOW_PAIRING);
                            break;
                        case BluetoothDevice.ACTION_FOUND:
                            {
                                BluetoothDevice dbCurrent = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if(dbCurrent == null)
                                    return;

                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() = " + dbCurrent.getAddress());
                                // Unnamed devices are skipped because both the model match and the
                                // target match below work on the name.
                                if(dbCurrent.getName() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() is NULL. [SKIPPING]");
                                    return;
                                }

                                if(dbCurrent.getAddress() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() is NULL. [SKIPPING]");
                                    return;
                                }

                                // Addresses are compared with colons stripped and case ignored,
                                // the same form the key stores, so "AA:BB:CC:11:22:33" matches a
                                // stored "aabbcc112233".
                                Set<DeviceKey> set = mapDevices.keySet();
                                boolean fIsExist = false;
                                for(DeviceKey keyItem : set) {
                                    if( keyItem.address != null && dbCurrent.getAddress() != null )
                                        if( keyItem.address.equalsIgnoreCase(dbCurrent.getAddress().trim().replace(":", "")) ) {
                                                fIsExist = true;
                                                break;
                                        }
                                }

                                // Devices already bonded or bonding are left out; openDriver only
                                // calls this search when BleUtil.findBondedDevice returned null
                                // for the channel.
                                if(fIsExist || dbCurrent.getBondState() != BluetoothDevice.BOND_NONE)
                                    return;

                                // The first model in enum declaration order whose name rule and
                                // transport type both fit claims the device, and the break below
                                // stops later models from adding it again.
                                for(SessionManager.DongleModel model : SessionManager.DongleModel.values()) {
                                    boolean fIsCompatible = false;
                                    if( model.getNamePattern() != null && dbCurrent.getName() != null ) {
                                        // A name fits when it matches the model's pattern as a
                                        // full regular expression, or when its first
                                        // getNamePrefixLength() characters equal that same
                                        // pattern, ignoring case. For example, with pattern "AB"
                                        // and prefix length 2, "ab-01" fails the regex but passes
                                        // the prefix test. If the pattern's length differs from
                                        // the prefix length, the prefix test can never pass.
                                        if(dbCurrent.getName().matches(model.getNamePattern())
                                                || ((dbCurrent.getName().length() >= model.getNamePrefixLength())
                                                        && dbCurrent.getName().substring(0, model.getNamePrefixLength()).equalsIgnoreCase(model.getNamePattern()) ) )
                                            fIsCompatible = true;
                                    }

                                    // Here a BLE model accepts only DEVICE_TYPE_LE and a classic
                                    // model only DEVICE_TYPE_CLASSIC, so dual-mode and
                                    // unknown-type devices never qualify in this search, unlike
                                    // findAbleToBondDevices.
                                    if( fIsCompatible
                                            && ( (model.isBle() && dbCurrent.getType() == BluetoothDevice.DEVICE_TYPE_LE) || (!model.isBle() && dbCurrent.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) ) ) {
                                        // Name and address are stored trimmed and lower-cased, the
                                        // address also without colons, so the duplicate scan and
                                        // the key list always see one form.
                                        DeviceKey keyItem = new DeviceKey();
                                        keyItem.name = dbCurrent.getName().trim().toLowerCase();
                                        keyItem.address = dbCurrent.getAddress().trim().toLowerCase().replace(":", "");
                                        keyItem.model = model.toString();

                                        synchronized (mapDevices) {
                                            mapDevices.put(keyItem, dbCurrent);
                                        }

                                        // the wanted device was found: hand it over to the waiting loop
                                        if (keyItem.name.equalsIgnoreCase(channel.getComportPrefix())) {
                                            // The whole lower-cased name must equal the channel's
                                            // comport prefix, ignoring case; a name that merely
                                            // starts with it does not count. The device travels as
                                            // the waiter's tag so the loop can call createBond on
                                            // it.
                                            pairWaiter.setValueWithTag(ResultCode.RESULT_GOOD, dbCurrent);
                                        }

                                        break;
                                    }

                                }
                            }

                            break;
                        case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                            {
                                BluetoothDevice dbCurrent = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if(dbCurrent == null)
                                    return;

                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() = " + dbCurrent.getAddress());
                                if(dbCurrent.getName() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() is NULL. [SKIPPING]");
                                    return;
                                }

                                if(dbCurrent.getAddress() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() is NULL. [SKIPPING]");
                                    return;
                                }

                                // The tag holds the device the loop asked to bond; until it is
                                // set, every bond broadcast ends in the logging else branch.
                                BluetoothDevice dbItem = (BluetoothDevice) bondWaiter.getTag();
                                if(dbItem != null) {
                                    LogHelper.logger.debug(" *-- dbItem.getAddress() = " + dbItem.getAddress());
                                    // Bond broadcasts for any other address are ignored, so bonds
                                    // made elsewhere cannot end the wait.
                                    if(!dbItem.getAddress().equalsIgnoreCase(dbCurrent.getAddress()))
                                        return;

                                    // Integer.MIN_VALUE marks a missing extra; it equals none of
                                    // the bond-state constants, so such a broadcast sets nothing.
                                    int status = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                                    int oldStatus = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);

                                    LogHelper.logger.debug(" *-- bound status = " + status + ", prev status = " + oldStatus);

                                    if (status == BluetoothDevice.BOND_BONDED) {
                                        bondWaiter.setValue(ResultCode.RESULT_GOOD);
                                    } else if (status == BluetoothDevice.BOND_NONE && oldStatus == BluetoothDevice.BOND_BONDING) {
                                            bondWaiter.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                                    }
                                }
                                else
                                    LogHelper.logger.debug(" *-- (BluetoothDevice)STEP_PARING_STATUS.getTag() is NULL!!");
                            }

                            break;
                    }
                }
            };

            //Start => Discovery
            {
                // Any discovery already running is cancelled so that startDiscovery begins a fresh
                // pass.
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }

                // The throw jumps past both registerReceiver and unregisterReceiver, so unregister
                // is never called on a receiver that was not registered, which Android rejects
                // with IllegalArgumentException; the outer catch logs it and
                // RESULT_FAILED_TO_START_DISCOVERY is returned.
                if( !adapter.startDiscovery() ) {
                    result = ResultCode.RESULT_FAILED_TO_START_DISCOVERY;
                    throw new Exception("Failed to start discovery.");
                }

                getSessionManager().getContext().registerReceiver(receiver, filter);

                // nDeadline first sizes the overall 40000 search deadline and is then reused as
                // the 150 timeout of each waiter poll, so one pass can block for about 300 before
                // suspension and the deadline are checked again.
                long nDeadline = 40000;
                final Deadline deadline = new Deadline(nDeadline);
                for (nDeadline = 150; !deadline.isExpired(); nDeadline = 150) {
                    try {
                        if (isSuspended()) {
                            result = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }

                        // The receiver stores RESULT_TIMEOUT when discovery finishes, so getting
                        // it ends the search. suspendController stores RESULT_SERVICE_CANCELLED
                        // instead, which is not RESULT_TIMEOUT, so that value goes on to the pair
                        // wait and the isSuspended() check ends the loop.
                        result = discoveryWaiter.awaitWithTimeout(nDeadline);
                        if(result == ResultCode.RESULT_TIMEOUT) {
                            result = ResultCode.RESULT_TIMEOUT;
                            break;
                        }

                        // Any result other than RESULT_GOOD means the target has not been seen
                        // yet, and the loop polls again.
                        result = pairWaiter.awaitWithTimeout(nDeadline);
                        if(result == ResultCode.RESULT_GOOD) {
                            final BluetoothDevice dbCurrent = (BluetoothDevice) pairWaiter.getTag();

                            // A false return throws, and the inner catch turns that into
                            // RESULT_ERROR.
                            if (!dbCurrent.createBond())
                                throw new Exception("Failed to got a request about to bond a device.");

                            // Discovery is no longer needed once the target is in hand and a bond
                            // has been requested.
                            if (adapter.isDiscovering()) {
                                adapter.cancelDiscovery();
                            }
                            bondWaiter.setTag(dbCurrent);

                            // Blocks until the receiver reports on the tagged device; the 40000
                            // deadline is checked only in the loop condition, so it does not bound
                            // this wait.
                            result = bondWaiter.await();

                            break;
                        }

                    } catch (Exception ex) {
                        LogHelper.logger.error(ex);
                        result = ResultCode.RESULT_ERROR;
                        break;
                    }
                }

                // Runs after the loop ends, by break or by the deadline, so discovery is stopped
                // and the receiver unregistered before returning.
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }

                getSessionManager().getContext().unregisterReceiver(receiver);
            }

        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(" * findToBeAbleToBondDevice() Result = " + result.toString());

        return result;
    }


/**
 * These literals are the same strings as the platform's BluetoothAdapter.ACTION_STATE_CHANGED,
 * BluetoothDevice.ACTION_BOND_STATE_CHANGED and the two discovery actions. The adapter-state
 * action has no case in the receiver below, so it is only logged.
 */
private static final String DISCOVER_STATUS_SETTING_CHANGED = "android.bluetooth.adapter.action.STATE_CHANGED";
private static final String DISCOVER_STATUS_BONDED_CHANGED = "android.bluetooth.device.action.BOND_STATE_CHANGED";
private static final String DISCOVER_STATUS_STARTED = "android.bluetooth.adapter.action.DISCOVERY_STARTED";
private static final String DISCOVER_STATUS_FINISHED = "android.bluetooth.adapter.action.DISCOVERY_FINISHED";


    /**
     * Runs a discovery that announces each compatible, unbonded device to the session and bonds
     * the one chosen through configuration. Each found device is posted as EVENT_DEV_ABLE_TO_BOND
     * with its toKeyList() entries. The loop reads EVENT_BOND from the config as a JSON array of
     * such entries and matches it back to a BluetoothDevice. The result is the bond wait's value,
     * RESULT_SERVICE_CANCELLED on suspension, RESULT_FAILED_TO_START_DISCOVERY, or else the last
     * discoveryWaiter value.
     */
    private ResultCode findAbleToBondDevices() {
        ResultCode result = ResultCode.RESULT_ERROR;

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final HashMap<DeviceKey, BluetoothDevice> mapDevices = new HashMap<DeviceKey, BluetoothDevice>();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(DISCOVER_STATUS_SETTING_CHANGED);
        filter.addAction(DISCOVER_STATUS_BONDED_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(DISCOVER_STATUS_STARTED);
        filter.addAction(DISCOVER_STATUS_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        try {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if( action == null)
                        return;

                    LogHelper.logger.debug(" *-- onReceive() Action = " + action);

                    switch( action ) {
                        case DISCOVER_STATUS_STARTED:
                        {
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_REQUIRING_SEEKING_DEVICE);
                        }
                        break;
                        case DISCOVER_STATUS_FINISHED:
                            // As in the targeted search, RESULT_TIMEOUT marks the end of the
                            // discovery pass, and the loop stops on it.
                            discoveryWaiter.setValue(ResultCode.RESULT_TIMEOUT);
                            break;
                        case BluetoothDevice.ACTION_PAIRING_REQUEST:
                            getSessionManager().setStatus(SessionManager.StatusCode.STATUS_NOW_PAIRING);
                            break;
                        case BluetoothDevice.ACTION_FOUND:
                            {
                                BluetoothDevice dbCurrent = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                                if(dbCurrent == null)
                                    return;

                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() = " + dbCurrent.getName());
                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() = " + dbCurrent.getAddress());

                                if(dbCurrent.getName() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() is NULL. [SKIPPING]");
                                    return;
                                }

                                if(dbCurrent.getAddress() == null) {
                                    LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() is NULL. [SKIPPING]");
                                    return;
                                }

                                Set<DeviceKey> set = mapDevices.keySet();
                                boolean fIsExist = false;
                                for(DeviceKey keyItem : set) {
                                     if( keyItem.address != null && dbCurrent.getAddress() != null )
                                         if( keyItem.address.equalsIgnoreCase(dbCurrent.getAddress().trim().replace(":", "")) ) {
                                             fIsExist = true;
                                             break;
                                         }
                                }

                                if(fIsExist || dbCurrent.getBondState() != BluetoothDevice.BOND_NONE)
                                    return;

                                for(SessionManager.DongleModel model : SessionManager.DongleModel.values()) {
                                    boolean fIsCompatible = false;
                                    if( model.getNamePattern() != null && dbCurrent.getName() != null ) {
                                        if(dbCurrent.getName().matches(model.getNamePattern())
                                                || ((dbCurrent.getName().length() >= model.getNamePrefixLength())
                                                && dbCurrent.getName().substring(0, model.getNamePrefixLength()).equalsIgnoreCase(model.getNamePattern()) ) )
                                            fIsCompatible = true;
                                    }

                                    // BLE models here also accept DEVICE_TYPE_DUAL devices;
                                    // classic models still need DEVICE_TYPE_CLASSIC.
                                    if( fIsCompatible
                                        && ( (model.isBle()
                                                        && (dbCurrent.getType() == BluetoothDevice.DEVICE_TYPE_LE || dbCurrent.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) )
                                                || (!model.isBle() && dbCurrent.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) ) ) {
                                        DeviceKey keyItem = new DeviceKey();
                                        keyItem.name = dbCurrent.getName().trim().toLowerCase();
                                        keyItem.address = dbCurrent.getAddress().trim().toLowerCase().replace(":", "");
                                        keyItem.model = model.toString();

                                        synchronized (mapDevices) {
                                            mapDevices.put(keyItem, dbCurrent);
                                        }

                                        // Each compatible address is posted at most once per run,
                                        // since the address scan above returns early for addresses
                                        // already in the map. The posted list is the model, name
                                        // and address triple that matchesList later compares
                                        // against.
                                        getSessionManager().postEvent(
                                                SessionManager.StatusCode.STATUS_FOUND_COMPATIBLE_DEVICE,
                                                SessionManager.EventKey.EVENT_DEV_ABLE_TO_BOND.toString(),
                                                keyItem.toKeyList());
                                        break;
                                    }

                                }

                            }

                            break;
                        case DISCOVER_STATUS_BONDED_CHANGED:
                        {
                            BluetoothDevice dbCurrent = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if(dbCurrent == null)
                                return;

                            LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() = " + dbCurrent.getName());
                            LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() = " + dbCurrent.getAddress());
                            LogHelper.logger.debug(" *-- onReceive() dbCurrent.getBondState() = " + dbCurrent.getBondState());

                            if(dbCurrent.getName() == null) {
                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getName() is NULL. [SKIPPING]");
                                return;
                            }

                            if(dbCurrent.getAddress() == null) {
                                LogHelper.logger.debug(" *-- onReceive() dbCurrent.getAddress() is NULL. [SKIPPING]");
                                return;
                            }

                            BluetoothDevice dbItem = (BluetoothDevice) bondWaiter.getTag();
                            if(dbItem != null) {
                                LogHelper.logger.debug(" *-- dbItem.getAddress() = " + dbItem.getAddress());
                                if(!dbItem.getAddress().equalsIgnoreCase(dbCurrent.getAddress()))
                                    return;

                                int status = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                                int oldStatus = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Integer.MIN_VALUE);

                                LogHelper.logger.debug(" *-- bound status = " + status + ", prev status = " + oldStatus);

                                if (status == BluetoothDevice.BOND_BONDED) {
                                    bondWaiter.setValue(ResultCode.RESULT_GOOD);
                                } else if (status == BluetoothDevice.BOND_NONE) {
                                    // Unlike the targeted search, any BOND_NONE for the tagged
                                    // device counts as cancellation, whatever the previous state
                                    // was.
                                    bondWaiter.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
                                }
                            }
                            else
                                LogHelper.logger.debug(" *-- (BluetoothDevice)STEP_PARING_STATUS.getTag() is NULL!!");
                        }

                            break;
                    }
                }
            };

            //Start => Discovery
            try {
                if (adapter.isDiscovering()) {
                    adapter.cancelDiscovery();
                }

                // On failure the receiver is never registered, and the throw also skips the
                // unregister below by landing in this try's catch.
                if( !adapter.startDiscovery() ) {
                    result = ResultCode.RESULT_FAILED_TO_START_DISCOVERY;
                    throw new Exception("Failed to start discovery.");
                }

                getSessionManager().getContext().registerReceiver(receiver, filter);

                // The deadline bounds the polling only; each pass waits 150 on discoveryWaiter.
                final Deadline deadline = new Deadline(40000);
                while(!deadline.isExpired()) {
                    try {
                        if (isSuspended()) {
                            result = ResultCode.RESULT_SERVICE_CANCELLED;
                            break;
                        }

                        result = discoveryWaiter.awaitWithTimeout(150L);
                        // RESULT_TIMEOUT, set when discovery finishes, skips the bonding step and
                        // reaches the break below. Any other value, including
                        // RESULT_SERVICE_CANCELLED from suspendController, leads on to the config
                        // check.
                        if(result != ResultCode.RESULT_TIMEOUT) {
                            // With no configuration yet, the loop polls again; this is how it
                            // keeps discovering until a choice arrives.
                            if (!hasConfig())
                                continue;

                            String strJsonResult = getConfigString(SessionManager.EventKey.EVENT_BOND.toString());
                            // A config without EVENT_BOND is cleared so that it is not read again
                            // on every pass.
                            if (strJsonResult == null) {
                                clearConfig();
                                continue;
                            }

                            // A malformed string throws JSONException; the catch below logs it,
                            // and the loop ends with result still holding the last discoveryWaiter
                            // value.
                            final JSONArray jsonArray = new JSONArray(strJsonResult);

                            final ArrayList<String> listKey = new ArrayList<String>();
                            for( int i = 0; i < jsonArray.length(); i ++ )
                                listKey.add(jsonArray.getString(i));

                            BluetoothDevice dbCurrent = null;

                            final Set<DeviceKey> setDevices = mapDevices.keySet();
                            // Keys match on model, name and address; if several entries match, the
                            // last one reached in HashMap iteration order is kept.
                            for( final DeviceKey itemKey : setDevices ) {
                                if(itemKey.matchesList(listKey)) {
                                    BluetoothDevice dbItem = mapDevices.get(itemKey);
                                    if(dbItem != null) {
                                        dbCurrent = dbItem;
                                    }
                                }
                            }

                            // A choice that names no device found in this run is discarded, and
                            // the loop keeps polling.
                            if(dbCurrent == null) {
                                clearConfig();
                                continue;
                            }

                            // The tag is set before createBond so that the receiver can match even
                            // the first bond broadcast for this device.
                            bondWaiter.setTag(dbCurrent);

                            // A false return throws; the catch below logs it, and result keeps the
                            // last discoveryWaiter value rather than an error code.
                            if(!dbCurrent.createBond())
                                throw new Exception("Failed to got a request about to bond a device.");

                            if(adapter.isDiscovering()) {
                                adapter.cancelDiscovery();
                            }

                            // Its value becomes the method's result, and the loop then ends at the
                            // break below.
                            result = bondWaiter.await();
                        }

                    } catch (Exception ex) {
                        // Unlike findToBeAbleToBondDevice, an exception here does not overwrite
                        // result.
                        LogHelper.logger.error(ex);
                    }
                    // only the "continue" paths above keep waiting
                    break;
                }

                getSessionManager().getContext().unregisterReceiver(receiver);

                if( adapter.isDiscovering() ) {
                    adapter.cancelDiscovery();
                }

            } catch (Exception e) {
                LogHelper.logger.error(e);
            }

        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(" * findToBeAbleToBondDevice() Result = " + result.toString());

        return result;
    }

    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        // Only COMMAND_GET_LISTS_OF_ABLE_TO_PAIR is handled; every other command gets
        // RESULT_THIS_COMMAND_DOES_NOT_SUPPORT without reaching the superclass.
        if ( commandType == CommandType.COMMAND_GET_LISTS_OF_ABLE_TO_PAIR ) {
            return findAbleToBondDevices();
        }

        return ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT;
    }

    @Override
    public ResultCode openDriver(CommChannel channel) {
        // Preset because the first early return a Bluetooth route can take is a failed enable().
        ResultCode result = ResultCode.RESULT_BLUETOOTH_DISABLED;

        if (channel == null)
            return ResultCode.RESULT_FAILED_TO_CONNECT;

        // Other route types skip the adapter and bond checks and go straight to the superclass.
        if( channel.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH ) {
            try {
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // enable() only starts switching the adapter on; a true result does not mean it is
                // on yet, so discovery waits until it is.
                if (!adapter.isEnabled()) {
                    if (!adapter.enable())
                        return result;
                    // Polls every 100 for up to 10000. If the adapter is still off when this
                    // expires, the code carries on anyway.
                    final Deadline turningOn = new Deadline(10000);
                    while (!adapter.isEnabled() && !turningOn.isExpired())
                        Thread.sleep(100);
                }

                // Only an unbonded target triggers the search; any result but RESULT_GOOD is
                // returned without opening the driver.
                if (BleUtil.findBondedDevice(channel) == null) {
                    result = findToBeAbleToBondDevice( channel );
                    if (result != ResultCode.RESULT_GOOD)
                        return result;
                }

            } catch (Exception ex) {
                // After logging, control falls through, so the superclass still opens the driver.
                LogHelper.logger.error(ex);
            }
        }

        return super.openDriver(channel);
    }

    @Override
    public ResultCode getAvailableDrivers(CommChannel.RouteType routeType, List<String> names, List<String> ids) {
        ResultCode result = ResultCode.RESULT_ERROR;

        if(routeType == CommChannel.RouteType.COMM_BLUETOOTH) {
            try {
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The exception thrown here is caught below, so the method returns
                // RESULT_BLUETOOTH_DISABLED; an exception from the superclass call instead returns
                // RESULT_ERROR.
                if( !adapter.isEnabled() && !adapter.enable() ) {
                    result = ResultCode.RESULT_BLUETOOTH_DISABLED;
                    throw new Exception("Bluetooth adapter is disabled.");
                }

                return super.getAvailableDrivers(routeType, names, ids);
            }
            catch(Exception ex) {
                LogHelper.logger.error(ex);
            }

            return result;
        }

        return super.getAvailableDrivers(routeType, names, ids);
    }

    @Override
    public void suspendController() {
        // Setting discoveryWaiter wakes a search blocked in awaitWithTimeout before the superclass
        // suspension runs. The value is RESULT_SERVICE_CANCELLED, not RESULT_TIMEOUT, so neither
        // loop takes it as the end of discovery.
        discoveryWaiter.setValue(ResultCode.RESULT_SERVICE_CANCELLED);
        super.suspendController();
    }

    /**
     * Identifies a found device by model, lower-cased name and colon-free lower-cased address. It
     * keeps Object's equals and hashCode, so two keys with equal fields are still different map
     * keys.
     */
    public static class DeviceKey {
        String      model       = null;
        String      name        = null;
        String      address     = null;

        /**
         * Returns null when no name is set.
         */
        public String getName() {
            return name != null ? name.toLowerCase().trim() : null;
        }

        /**
         * True only when the list has at least three entries and its first three equal model, name
         * and address, in that order, after trimming and lower-casing; extra entries are ignored.
         * For example, "X ", "Dev", "AABB" matches a key with model "x", name "dev" and address
         * "aabb".
         */
        public boolean matchesList(ArrayList<String> list) {
            if( list != null && list.size() >= 3 ) {
                if( list.get(0).trim().toLowerCase().equals(model.trim().toLowerCase())
                        && list.get(1).trim().toLowerCase().equals(name.trim().toLowerCase())
                        && list.get(2).trim().toLowerCase().equals(address.trim().toLowerCase()) )
                    return true;
            }

            return false;
        }

        /**
         * Builds the triple in the order matchesList reads it, so a list posted to the session
         * matches its own key when it comes back.
         */
        ArrayList<String> toKeyList() {
            ArrayList<String> list = new ArrayList<>();
            list.add(model.trim().toLowerCase());
            list.add(name.trim().toLowerCase());
            list.add(address.trim().toLowerCase());
            return list;
        }
    }
}
