package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.DataKey;
import service.vcat.smartro.com.SessionManager.DataKey2;
import service.vcat.smartro.com.vcat.RemoteCallback;
import standin.SignPad;

/**
 * The sign pad on the additional-device line (a pad on 127.0.0.1 the settings name): the pad is
 * identified at init, then asked for what the customer keys in or draws.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPadDeviceTest {
    private static final int INIT = 0xA0, SIGN = 0xA1, SIGNED_DATA = 0xA2, PLAIN_PIN = 0xA8;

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

    /**
     * A payment's signature: the pad is asked with the working key the VAN host issued, its pen
     * points reach the client as they are drawn, and once the customer is done the signed data is
     * taken and the signature kept as image and printable BMP. Nothing in the session runner
     * starts this step of a payment yet, so the test hands the device a payment's session.
     */
    @Test
    public void signatureOfAPaymentIsDrawnAndTaken() throws Exception {
        pad.setSignature(Arrays.asList(new int[] {10, 5}, new int[] {11, 6}), "PAD-INFO", "SIGNED-DATA-1", "HASH-1");
        final List<String> events = new CopyOnWriteArrayList<>();
        SessionManager session = new SessionManager(service);
        session.setCallback(new RemoteCallback.Stub() {
            @Override
            public void onSuccess(String event) {
                events.add(event);
            }

            @Override
            public void onFailure(String result) {
            }
        });
        assertTrue(session.parseServiceString("{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\","
                + "\"total-amount\":\"1004\"}"));
        session.putData(DataKey2.KEY_MASTER_KEY_INDEX, "3");
        session.putData(DataKey2.KEY_WORKING_KEY, "WORKING-KEY-0001");
        SignPadDevice device = new SignPadDevice();
        device.setSessionManager(session);

        assertEquals(ResultCode.RESULT_GOOD, device.executeCommand2(CommandType.COMMAND_GETTING_SIGN));

        assertEquals(Arrays.asList(INIT, SIGN, SIGNED_DATA), pad.requests());
        String sign = new String(pad.received().get(1), StandardCharsets.ISO_8859_1);
        assertTrue(sign, sign.startsWith("\u00A11B3WORKING-KEY-0001\u001C"));
        assertEquals("SIGNED-DATA-1", session.getData(DataKey2.KEY_SIGN_DATA));
        assertEquals("HASH-1", session.getData(DataKey2.KEY_SIGN_HASH));
        assertEquals("PAD-INFO", session.getData(DataKey2.KEY_PAD_INFO));
        assertTrue(events.toString(), events.get(events.size() - 1).contains("sign-end"));
        assertTrue(events.toString(), events.contains(new JSONObject().put("event", "sign-draw").put("x", 10).put("y", 5).toString()));
        assertTrue(new File(session.getData(DataKey.KEY_SIGN_IMAGE_PATH)).length() > 0);
        // 1-bit BMP, bottom-up rows of 16 bytes after a 62-byte header: a drawn point is black (0).
        byte[] bmp = Files.readAllBytes(new File(session.getData(DataKey.KEY_SIGN_BITMAP_PATH)).toPath());
        assertEquals(1086, bmp.length);
        assertEquals(0, bmp[62 + (63 - 5) * 16 + 10 / 8] & (0x80 >> (10 % 8)));
        assertEquals(0x80 >> (10 % 8), bmp[62 + (63 - 50) * 16 + 10 / 8] & (0x80 >> (10 % 8)));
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
