package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.utility.HexUtil;
import standin.VanHost;

/** The external card-reader app bridge: a request on the app_to_app device goes to the app and back. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandRunnerTest {
    /**
     * A credit approval of 1004 on the app_to_app device. The host test appends fields by
     * replacing the closing brace, so this string must keep exactly one '}', at its end.
     */
    private static final String PAYMENT = "{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\","
            + "\"total-amount\":\"1004\",\"device\":\"app_to_app\"}";

    private CoreService service;

    /**
     * Runs before every test; all requests in a test go to this one bound instance.
     */
    @Before
    public void bind() throws Exception {
        service = ServiceRequests.bindService();
    }

    @Test
    public void deviceInfoComesFromTheCardReaderApp() throws Exception {
        // cert-no is sixteen characters: ABC-1234 padded with four '#' to twelve, then 0101. The
        // asserts below check each piece it is cut into.
        CardReaderApp reader = CardReaderApp.install().reply("error-code", "0000").reply("cert-no", "ABC-1234####0101");

        ServiceRequests client = ServiceRequests.run(service,
                "{\"service\":\"function\",\"device-manage\":\"get-info\",\"device\":\"app_to_app\"}");
        // Waits up to ten seconds for the bridge activity to start, then answers it; only after
        // that is the service's result read.
        reader.answer(10);
        JSONObject result = client.result(10);

        // The request travels as a URI: its host names the operation and its query carries the
        // parameters.
        assertEquals("device-info", reader.request.getHost());
        assertEquals("SMT V-CAT", reader.request.getQueryParameter("client-name"));
        assertEquals(result.toString(), 0, result.getInt("service-result"));
        // cert-no: twelve characters of model ('#' padded), then four of version.
        assertEquals("ABC-1234", result.getString("device-name"));
        assertEquals("ABC-1234####", result.getString("device-auth-info"));
        assertEquals("0101", result.getString("device-auth-ver"));
    }

    /** The screen turns while the app is open: its answer reaches the recreated bridge, not an empty one. */
    @Test
    public void answerComesAfterTheScreenTurns() throws Exception {
        // With turnScreen, the fake delivers its reply through the recreated bridge's
        // ActivityResultRegistry instead of the first activity.
        CardReaderApp reader = CardReaderApp.install().turnScreen().reply("error-code", "0000").reply("cert-no", "ABC-1234####0101");

        ServiceRequests client = ServiceRequests.run(service,
                "{\"service\":\"function\",\"device-manage\":\"get-info\",\"device\":\"app_to_app\"}");
        reader.answer(10);
        JSONObject result = client.result(10);

        assertEquals(result.toString(), 0, result.getInt("service-result"));
        assertEquals("ABC-1234", result.getString("device-name"));
    }

    /** A card the app reads (key-in) goes to the VAN host with the reader's serial, and the host approves it. */
    @Test
    public void cardReadInTheAppIsApprovedByTheHost() throws Exception {
        VanHost host = new VanHost();
        host.addMerchant("7001234567", "1208800767", "STANDIN MART", "", "", "");
        try {
            ServiceRequests.run(service, "{\"service\":\"setting\",\"van-comm\":[\"eth\",\"127.0.0.1\"," + host.start(0) + "]}").result(10);
            // D2 is the hex of the track "9410123456789012=2812". The ledger check below expects
            // the host to receive the digits before '='.
            CardReaderApp reader = CardReaderApp.install().reply("error-code", "0000").reply("read-entry-mode", "key-in")
                    .reply("masked-pan", "941012******9012").reply("cert-no", "ABC-1234####0101")
                    .reply("D2", HexUtil.toHexString("9410123456789012=2812".getBytes()));

            ServiceRequests client = ServiceRequests.run(service, PAYMENT.replace("}",
                    ",\"cat-id\":\"7001234567\",\"business-no\":\"1208800767\",\"member-type\":\"van\",\"surtax\":\"91\"}"));
            reader.answer(10);
            // A longer wait than elsewhere, because this result includes a round trip to the VAN
            // host.
            JSONObject result = client.result(30);

            assertEquals(result.toString(), VanHost.CODE_OK, result.getString("response-code"));
            assertEquals("9410123456789012", host.getLedger().get(0).cardNo);
        } finally {
            host.close();
        }
    }

    /** The app's error code is mapped to the service's result and handed on as the reader's own. */
    @Test
    public void cardReadFailedInTheAppEndsThePayment() throws Exception {
        // Error 0102 with a description. Both come back unchanged as v-reader-result and
        // v-reader-desc.
        CardReaderApp reader = CardReaderApp.install().reply("error-code", "0102").reply("error-description", "read failed");

        ServiceRequests client = ServiceRequests.run(service, PAYMENT);
        reader.answer(10);
        JSONObject result = client.result(10);

        // The amount and, none being asked for, every entry mode go to the app.
        assertEquals("payment", reader.request.getHost());
        assertEquals("1004", reader.request.getQueryParameter("9F02"));
        assertEquals("all", reader.request.getQueryParameter("entry-mode"));
        assertEquals(ResultCode.RESULT_FAILED_TO_READ_CARD_INFORMATION.ordinal(), result.getInt("service-result"));
        assertEquals("0102", result.getString("v-reader-result"));
        assertEquals("read failed", result.getString("v-reader-desc"));
    }

    @Test
    public void paymentLeftInTheAppIsReportedAsDisconnected() throws Exception {
        // cancel makes the fake return RESULT_CANCELED with no extras, which the service reports
        // as a disconnect by the device.
        CardReaderApp reader = CardReaderApp.install().cancel();

        ServiceRequests client = ServiceRequests.run(service, PAYMENT);
        reader.answer(10);

        assertEquals(ResultCode.RESULT_DISCONNECTED_BY_DEVICE.ordinal(), client.result(10).getInt("service-result"));
    }

    @Test
    public void withoutTheAppThePaymentAsksForIt() throws Exception {
        // No fake is installed, so nothing resolves the request. answer is never called and the
        // result comes straight back.
        JSONObject result = ServiceRequests.run(service, PAYMENT).result(10);

        assertEquals(ResultCode.RESULT_NEED_EXT_APP.ordinal(), result.getInt("service-result"));
        // Confirms the service gave up before opening the bridge activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
