package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.SignPad;

/**
 * The sign pad on the additional-device line (a pad on 127.0.0.1 the settings name): the pad is
 * identified at init, then asked for what the customer keys in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPadDeviceTest {
    private static final int INIT = 0xA0, PLAIN_PIN = 0xA8;

    private final SignPad pad = new SignPad("SPAD0123456789AB");
    private CoreService service;

    @Before
    public void pointTheAdditionalDeviceAtThePad() throws Exception {
        int port = pad.start(0);
        service = ServiceRequests.bindService();
        JSONObject set = ServiceRequests.run(service, "{\"service\":\"setting\",\"additional-device\":\"signpad\","
                + "\"additional-device-comm\":[\"eth\",\"127.0.0.1\"," + port + "]}").result(10);
        assertEquals(0, set.getInt("service-result"));
    }

    @After
    public void stopThePad() {
        pad.close();
    }

    private JSONObject run(String function) throws Exception {
        return ServiceRequests.run(service, "{\"service\":\"function\"," + function + "}").result(30);
    }

    @Test
    public void numbersKeyedInOnThePadReachTheClient() throws Exception {
        pad.setNumbers("0100001234");

        JSONObject result = run("\"signpad-manage\":\"get-numbers\"");

        assertEquals(result.toString(), 0, result.getInt("service-result"));
        assertEquals("0100001234", result.getString("number"));
        // The pad's production code names it: four name characters, then ten serial digits.
        assertEquals("SPAD", result.getString("additional-device-name"));
        assertEquals("0123456789", result.getString("additional-device-serial"));
        assertEquals(Arrays.asList(INIT, PLAIN_PIN), pad.requests());
    }

    /** A pad of another logic is refused at init, asked twice, and never asked for input. */
    @Test
    public void padOfAnotherLogicIsRefusedAfterTwoTries() throws Exception {
        pad.setLogic(5);
        pad.setNumbers("0100001234");

        JSONObject result = run("\"signpad-manage\":\"get-numbers\"");

        assertEquals(ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE.ordinal(), result.getInt("service-result"));
        assertEquals(Arrays.asList(INIT, INIT), pad.requests());
    }

    /** A plain sign pad has no scanner: a code read through it is refused once the pad is known. */
    @Test
    public void codeReadIsRefusedByAPadWithoutScanner() throws Exception {
        pad.setCode("02", "QR-DATA");

        JSONObject result = run("\"getting-data\":\"code-qr-additional-device\"");

        assertEquals(ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE.ordinal(), result.getInt("service-result"));
        assertEquals(Arrays.asList(INIT), pad.requests());
    }
}
