/*
 * Runs one credit approval from start to finish. The test's VAN host gets the merchant, and a
 * setting request points the service at that host and at the Bluetooth reader. While the payment
 * request runs, the test plays the reader: it idles the main looper, takes each command queued in
 * h5.REQUESTS (an array whose first element names the command), and answers through the listener
 * until the card is swiped. The payment result and the host's ledger are checked only after the
 * swipe has been answered.
 */
package service.vcat.smartro.com.device.external.BBPOS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import com.bbpos.bbdevice.f5;
import com.bbpos.bbdevice.h5;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.utility.HexUtil;
import standin.VanHost;

/**
 * The Bluetooth card reader set as the payment device reads the swiped card of a payment through the reader SDK's callbacks,
 * and the VAN host approves it with the reader's serial after the card.
 */
@RunWith(RobolectricTestRunner.class)
public class BBPOSDeviceControllerTest {
    /**
     * The unmasked card number. The swipe carries it inside the DF8315 track data, and the host's
     * ledger must record it in full.
     */
    private static final String CARD = "9410123456789012";
    private final VanHost host = new VanHost();
    private CoreService service;

    @After
    public void release() {
        // h5's instance and its command queue are static, so they are reset here before the next
        // test runs.
        h5.Yc(null, null).Zc();
        h5.REQUESTS.clear();
        host.close();
        service.onDestroy();
    }

    @Test
    public void swipedCardOfACreditApprovalIsReadFromTheBluetoothReader() throws Exception {
        host.addMerchant("7001234567", "1208800767", "STANDIN MART", "HONG GILDONG", "0212345678", "SEOUL JUNG-GU 1");
        service = ServiceRequests.bindService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        // host.start(0) returns the port the host listens on, and that port goes into van-comm.
        // The setting must answer 0 before the payment can use these lines.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"van-comm\":[\"eth\",\"127.0.0.1\"," + host.start(0)
                + "],\"device-comm\":[\"bt\",\"SMT-M241\",\"5000\",\"00:11:22:33:44:55\"]}").result(10).getInt("service-result"));

        ServiceRequests payment = ServiceRequests.run(service, "{\"service\":\"payment\",\"cat-id\":\"7001234567\","
                + "\"business-no\":\"1208800767\",\"member-type\":\"van\",\"type\":\"credit\",\"deal\":\"approval\",\"total-amount\":\"2500\",\"surtax\":\"227\"}");
        // The reader answers each command through the SDK's listener; a credit payment waits for an inserted or swiped card.
        Hashtable<String, String> swipe = new Hashtable<>(Map.of("maskedPAN", "941012FFFFFF9012", "serviceCode", "101",
                "DF8315", HexUtil.toHexString((CARD + "=2812101").getBytes(StandardCharsets.US_ASCII))));
        boolean swiped = false;
        // At most 1000 rounds of a 20 ms wait, about 20 seconds. The loop ends as soon as the card
        // has been swiped.
        for (int i = 0; i < 1000 && !swiped; i++) {
            // Runs work posted to the main thread so the controller can issue its next command.
            ShadowLooper.idleMainLooper();
            Object[] command = h5.REQUESTS.poll(20, TimeUnit.MILLISECONDS);
            if (command == null)
                continue;
            h5.a_2 reader = h5.Yc(null, null).getListener();
            if (command[0].equals("connectDevice"))
                reader.X0((BluetoothDevice) command[1]);
            else if (command[0].equals("queryDeviceStatus"))
                reader.s(new Hashtable<>(Map.of("modelName", "SMT-M241", "serialNumber", "M2410001")));
            else if (command[0].equals("startEmvTransaction")) {
                // The reader is given today's date.
                assertEquals(new SimpleDateFormat("yyMMdd").format(new Date()),
                        ((Map<?, ?>) command[1]).get("terminalTime").toString().substring(0, 6));
                // Answering with the swipe lets the payment go on. No command is answered after
                // it.
                reader.k1(f5.i_2.MSR, swipe);
                swiped = true;
            }
        }

        JSONObject result = payment.result(30);
        assertEquals(result.toString(), VanHost.CODE_OK, result.getString("response-code"));
        // The F digits of the masked PAN come back as asterisks, while the host still gets the
        // full number from DF8315.
        assertEquals("941012******9012", result.getString("card-no"));
        assertEquals(CARD, host.getLedger().get(0).cardNo);
        assertEquals(2500, host.getLedger().get(0).amount);
    }
}
