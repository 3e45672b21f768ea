/*
 * Each test binds the service through ServiceRequests, sends one or more indicate requests as
 * JSON, and reads the arrays in the final result as text. The first test configures the service
 * with a setting request before asking what it offers. The Bluetooth tests drive the Robolectric
 * shadow adapter and deliver discovery and bond broadcasts by hand, because nothing scans in this
 * environment. In the bond test the order matters: the request must register its ACTION_FOUND
 * receiver before the broadcasts go out, or they reach no one and the test times out.
 */
package service.vcat.smartro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBuild;
import service.vcat.smartro.com.CommunicationController.ResultCode;

/** The indicate service (discovery): the lines a route offers and the printers a print can go to. */
@RunWith(RobolectricTestRunner.class)
public class IndicateTest {
    /** On a terminal with a built-in printer, the link route and the printer list name it beside the configured ones. */
    @Test
    public void linkRouteAndCompatiblePrintersNameTheBuiltInPrinter() throws Exception {
        // The Build values are set before the bind, so they are already in place whenever the
        // service reads them.
        ShadowBuild.setManufacturer("JYcompany");
        ShadowBuild.setModel("JY3568_r");
        CoreService service = ServiceRequests.bindService();
        // This configures a main device, an additional device and a second printer on an Ethernet
        // address. Its own result must be 0, or the indicate answers below would reflect a failed
        // setting.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device\":\"cat\","
                + "\"additional-device\":\"virtualpad\",\"printer-comm2\":[\"eth\",\"127.0.0.1\",9]}").result(10)
                .getInt("service-result"));

        JSONObject link = ServiceRequests.run(service, "{\"service\":\"indicate\",\"available\":\"lnk\"}").result(10);
        assertEquals(0, link.getInt("service-result"));
        // The array is checked as JSON text, so quoted whole words are searched. For example,
        // "\"device\"" does not match inside "additional-device", whose text holds device" but not
        // "device".
        String words = link.getJSONArray("lnk").toString();
        assertTrue(words, words.contains("\"internal-printer\"") && words.contains("\"device\""));
        // The additional device is configured, yet the link route must not offer it.
        assertFalse(words, words.contains("\"additional-device\""));

        JSONObject printers = ServiceRequests.run(service,
                "{\"service\":\"indicate\",\"compatible-info\":\"whole-device\"}").result(10);
        // Order is part of the answer: the built-in printer comes first, then the configured
        // printer-comm2.
        assertEquals("[\"printer-internal\",\"printer-comm2\"]", printers.getJSONArray("printer").toString());

        // An unsupported route is reported through the ResultCode ordinal, not 0.
        assertEquals(ResultCode.RESULT_THIS_COMM_TYPE_DOES_NOT_SUPPORT.ordinal(), ServiceRequests.run(service,
                "{\"service\":\"indicate\",\"available\":\"usb\"}").result(10).getInt("service-result"));
    }

    /** The Bluetooth route switches the adapter on and lists the bonded readers by name and address, nothing else. */
    @Test
    public void bluetoothRouteListsTheBondedReaders() throws Exception {
        CoreService service = ServiceRequests.bindService();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts switched off, so the isEnabled check below proves the request turned
        // it on.
        shadowOf(adapter).setEnabled(false);
        Set<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(device("SMT-B200N 0042", "00:11:22:33:44:55"));
        bonded.add(device("Headset", "66:77:88:99:AA:BB"));
        shadowOf(adapter).setBondedDevices(bonded);

        JSONObject found = ServiceRequests.run(service, "{\"service\":\"indicate\",\"available\":\"bt\"}").result(10);
        assertEquals(0, found.getInt("service-result"));
        assertTrue(adapter.isEnabled());
        // The bt and MAC arrays are parallel: index 0 of each describes the same reader. The
        // bonded headset is in neither.
        assertEquals("[\"SMT-B200N 0042\"]", found.getJSONArray("bt").toString());
        assertEquals("[\"00:11:22:33:44:55\"]", found.getJSONArray("MAC").toString());
    }

    /** available-bond posts each compatible unbonded reader found; the one the client names is bonded, which ends it. */
    @Test
    public void bondOffersTheCompatibleReaderFoundAndBondsTheOneChosen() throws Exception {
        CoreService service = ServiceRequests.bindService();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The request is started but not awaited; it keeps running in the service while the test
        // feeds it broadcasts.
        ServiceRequests request = ServiceRequests.run(service, "{\"service\":\"indicate\",\"available-bond\":\"bt\"}");
        Application app = RuntimeEnvironment.getApplication();
        // One 5 s deadline is shared by both wait loops below.
        long deadline = System.currentTimeMillis() + 5000;
        // This waits until the service's discovery receiver is registered, because a broadcast
        // sent earlier would be lost.
        while (!listens(app, BluetoothDevice.ACTION_FOUND) && System.currentTimeMillis() < deadline)
            Thread.sleep(10);
        BluetoothDevice reader = device("SMT-B200N 0042", "00:11:22:33:44:55");
        // The reader is made an LE device, and its shadow is told that createBond succeeds. The
        // headset keeps the shadow defaults.
        shadowOf(reader).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(reader).setCreatedBond(true);
        // The headset is sent first. The count of exactly one able-to-bond event shows it was not
        // offered.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device("Headset", "66:77:88:99:AA:BB")));
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));

        JSONObject offered = request.event("able-to-bond", 5);
        // The settings screen picks the bondable devices out by this ordinal.
        assertEquals(34, offered.getInt("ordinal"));
        // The entry holds a model key, the lower-cased name and the address without colons, e.g.
        // "00:11:22:33:44:55" becomes "001122334455".
        assertEquals("[\"smt_b200n\",\"smt-b200n 0042\",\"001122334455\"]", offered.getJSONArray("able-to-bond").toString());
        assertEquals(1, request.events().stream().filter(event -> event.contains("able-to-bond")).count());
        // The offered array is echoed back as the bond value, the way a client answers the prompt.
        ServiceRequests.postExtraData(service, new JSONObject().put("bond", offered.getJSONArray("able-to-bond")).toString());
        // This waits until the service's bond call has moved the shadow device to BOND_BONDED.
        while (reader.getBondState() != BluetoothDevice.BOND_BONDED && System.currentTimeMillis() < deadline)
            Thread.sleep(10);
        // The bond-state broadcast is what ends the request; without it the result wait below
        // would time out.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, reader)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        assertEquals(0, request.result(5).getInt("service-result"));
    }

    /**
     * Returns true once any receiver registered in the shadow application has a filter holding the
     * action.
     */
    private static boolean listens(Application app, String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
            if (wrapper.getIntentFilter().hasAction(action))
                return true;
        return false;
    }

    private static BluetoothDevice device(String name, String address) {
        // The shadow device has only an address and a name; type and bond behaviour stay at shadow
        // defaults unless a test sets them.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }
}
