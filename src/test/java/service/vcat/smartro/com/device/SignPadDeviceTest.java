package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ResourceIds.StringIds;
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

    /**
     * The pad's identification, which the service reads at INIT.
     */
    private final SignPad pad = new SignPad("SPAD0123456789AB");
    private CoreService service;

    @Before
    public void pointTheAdditionalDeviceAtThePad() throws Exception {
        int port = pad.start(0);
        service = ServiceRequests.bindService();
        // The port goes in as a JSON number.
        JSONObject set = ServiceRequests.run(service, "{\"service\":\"setting\",\"additional-device\":\"signpad\","
                + "\"additional-device-comm\":[\"eth\",\"127.0.0.1\"," + port + "]}").result(10);
        // The pad line must be set (service-result 0) before any test runs.
        assertEquals(0, set.getInt("service-result"));
    }

    @After
    public void stopThePad() {
        pad.close();
    }

    /**
     * Wraps a function request in the service envelope and waits up to 30 for its result.
     */
    private JSONObject run(String function) throws Exception {
        return ServiceRequests.run(service, "{\"service\":\"function\"," + function + "}").result(30);
    }

    @Test
    public void numbersKeyedInOnThePadReachTheClient() throws Exception {
        // The digits the pad returns when asked with PLAIN_PIN.
        pad.setNumbers("0100001234");

        JSONObject result = run("\"signpad-manage\":\"get-numbers\"");

        assertEquals(result.toString(), 0, result.getInt("service-result"));
        assertEquals("0100001234", result.getString("number"));
        // The pad's production code names it: four name characters, then ten serial digits.
        assertEquals("SPAD", result.getString("additional-device-name"));
        assertEquals("0123456789", result.getString("additional-device-serial"));
        // The pad is identified with INIT before it is asked for input with PLAIN_PIN.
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
        // Two pen points, (10,5) and (11,6), then the pad info, signed data and hash the pad hands
        // back.
        pad.setSignature(Arrays.asList(new int[] {10, 5}, new int[] {11, 6}), "PAD-INFO", "SIGNED-DATA-1", "HASH-1");
        // A CopyOnWriteArrayList, because callbacks may arrive on another thread while the test
        // reads the list.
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
        // Puts a payment into the session, so the device acts as in a payment; the test fails if
        // parsing is rejected.
        assertTrue(session.parseServiceString("{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\","
                + "\"total-amount\":\"1004\"}"));
        // The key index and working key the sign request needs.
        session.putData(DataKey2.KEY_MASTER_KEY_INDEX, "3");
        session.putData(DataKey2.KEY_WORKING_KEY, "WORKING-KEY-0001");
        SignPadDevice device = new SignPadDevice();
        device.setSessionManager(session);

        // Called on the device directly, bypassing the service request path.
        assertEquals(ResultCode.RESULT_GOOD, device.executeCommand2(CommandType.COMMAND_GETTING_SIGN));

        assertEquals(Arrays.asList(INIT, SIGN, SIGNED_DATA), pad.requests());
        // The second request is SIGN; ISO-8859-1 maps every byte to one char, so the prefix
        // compares exactly.
        String sign = new String(pad.received().get(1), StandardCharsets.ISO_8859_1);
        assertTrue(sign, sign.startsWith("\u00A11B3WORKING-KEY-0001\u001C"));
        assertEquals("SIGNED-DATA-1", session.getData(DataKey2.KEY_SIGN_DATA));
        assertEquals("HASH-1", session.getData(DataKey2.KEY_SIGN_HASH));
        assertEquals("PAD-INFO", session.getData(DataKey2.KEY_PAD_INFO));
        // sign-end is the last event sent.
        assertTrue(events.toString(), events.get(events.size() - 1).contains("sign-end"));
        // Each drawn point arrives as a sign-draw event in exactly this JSON form.
        assertTrue(events.toString(), events.contains(new JSONObject().put("event", "sign-draw").put("x", 10).put("y", 5).toString()));
        assertTrue(new File(session.getData(DataKey.KEY_SIGN_IMAGE_PATH)).length() > 0);
        // 1-bit BMP, bottom-up rows of 16 bytes after a 62-byte header: a drawn point is black (0).
        byte[] bmp = Files.readAllBytes(new File(session.getData(DataKey.KEY_SIGN_BITMAP_PATH)).toPath());
        // 1086 bytes = a 62-byte header + 64 rows × 16 bytes, so the image is 128 by 64 pixels.
        assertEquals(1086, bmp.length);
        // For point (10,5): y 5 is stored as row 63-5=58 from the top of the data, and x 10 is in
        // byte 1, bit 0x80>>2=0x20. That gives offset 62+928+1=991, which must read 0 (black).
        assertEquals(0, bmp[62 + (63 - 5) * 16 + 10 / 8] & (0x80 >> (10 % 8)));
        // (10,50) was not drawn: offset 62+13×16+1=271 keeps bit 0x20 set (white).
        assertEquals(0x80 >> (10 % 8), bmp[62 + (63 - 50) * 16 + 10 / 8] & (0x80 >> (10 % 8)));
    }

    /** A pad of another logic is refused at init, asked twice, and never asked for input. */
    @Test
    public void padOfAnotherLogicIsRefusedAfterTwoTries() throws Exception {
        // The pad reports logic 5, which the service refuses at INIT.
        pad.setLogic(5);
        pad.setNumbers("0100001234");

        JSONObject result = run("\"signpad-manage\":\"get-numbers\"");

        assertEquals(ResultCode.RESULT_FAILED_TO_ANALYZING_MESSAGE.ordinal(), result.getInt("service-result"));
        // INIT was tried twice, and PLAIN_PIN was never sent.
        assertEquals(Arrays.asList(INIT, INIT), pad.requests());
    }

    /** A plain sign pad has no scanner: a code read through it is refused once the pad is known. */
    @Test
    public void codeReadIsRefusedByAPadWithoutScanner() throws Exception {
        // A code is loaded on the pad but never requested.
        pad.setCode("02", "QR-DATA");

        JSONObject result = run("\"getting-data\":\"code-qr-additional-device\"");

        assertEquals(ResultCode.RESULT_NOT_SUPPORTED_WITHIN_THIS_DEVICE.ordinal(), result.getInt("service-result"));
        // Only INIT reached the pad: the refusal follows from the identified pad, before any code
        // request.
        assertEquals(Arrays.asList(INIT), pad.requests());
    }

    /**
     * The on-screen pad: it can't be shown until the user lets the app draw over other apps (the system's settings);
     * then the numbers typed on it come back.
     */
    @Test
    public void numbersTypedOnTheScreenPadReachTheClient() throws Exception {
        String numbers = "{\"service\":\"function\",\"signpad-manage\":\"get-numbers\"}";
        // Selects the on-screen pad, which needs overlay permission that is not yet granted.
        ServiceRequests.run(service, "{\"service\":\"setting\",\"additional-device\":\"virtualpad\"}").result(10);
        // Without the permission the request is refused, and no screen is shown.
        assertEquals(ResultCode.RESULT_NEED_TO_GRANT_UI_PERMISSION.ordinal(),
                ServiceRequests.run(service, numbers).result(10).getInt("service-result"));
        // With the permission granted, the next request can add its window.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceRequests request = ServiceRequests.run(service, numbers);
        View screen = shownScreen();
        // Each digit is tapped by its label, and each tap advances the main looper by 200 ms.
        for (char digit : "0100001234".toCharArray())
            tap(screen, String.valueOf(digit));
        // The done key is found by the service's own string, so the search stays correct if the
        // label's text changes.
        tap(screen, service.getString(StringIds.key_done));

        JSONObject result = request.result(10);
        assertEquals(result.toString(), 0, result.getInt("service-result"));
        assertEquals("0100001234", result.getString("number"));
    }

    /** The screen scanner: the QR code shown to the camera comes back with its type. */
    @Test
    public void codeShownToTheScreenScannerReachesTheClient() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Registers camera 0, so the scanner has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the terminal's back camera
        ServiceRequests request = ServiceRequests.run(service, "{\"service\":\"function\",\"getting-data\":\"code-qr\"}");
        ZXingScannerView scanner = (ZXingScannerView) find(shownScreen(), ZXingScannerView.class);
        // Takes the scanner's opened Camera from its private fields, to read the preview size and
        // deliver a frame.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(scanner, "mCameraWrapper"), "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame (luminance first) of a white card with the code held in the viewfinder's frame.
        Rect frame = scanner.getFramingRectInPreview(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode("QR-DATA-01", BarcodeFormat.QR_CODE, frame.width(), frame.height());
        // Width × height luminance bytes followed by half as many chroma bytes: 640×480 gives
        // 460800. Only the luminance part is filled.
        byte[] preview = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                preview[y * size.width + x] = (byte) (frame.contains(x, y) && code.get(x - frame.left, y - frame.top) ? 0 : 255);
        // Hands the frame to the scanner as if it came from the camera.
        scanner.onPreviewFrame(preview, camera);

        JSONObject result = request.result(10);
        assertEquals(result.toString(), 0, result.getInt("service-result"));
        assertEquals("QR-DATA-01", result.getString("code"));
        assertEquals("qrcode", result.getString("code-type"));
    }

    /** The screen the service lays over the client's, once shown. */
    private View shownScreen() throws Exception {
        // Robolectric's window manager shadow lists the views the service has added.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // Polls up to 1000 times, idling the main looper and sleeping 10 ms, because the request
        // adds its window asynchronously. If no window appears, get(0) throws.
        for (int i = 0; i < 1000 && windows.getViews().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return windows.getViews().get(0);
    }

    /**
     * Depth-first search that matches a view whose class equals the given Class, or a TextView
     * whose trimmed text equals the given label. It returns the first match in child order, or
     * null.
     */
    private static View find(View view, Object labelOrType) {
        // && binds tighter than ||, so a class match applies to any view, not only to a TextView.
        if (labelOrType.equals(view.getClass()) || view instanceof TextView
                && ((TextView) view).getText().toString().trim().equals(labelOrType))
            return view;
        // A view that is not a ViewGroup skips the loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), labelOrType);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A key pressed: the pad acts once the key's flash is over. */
    private static void tap(View screen, String label) {
        // A missing label makes find return null, so the test fails here with a
        // NullPointerException.
        find(screen, label).performClick();
        // Advances the main looper by 200 ms, so the key's delayed action runs before the next
        // tap.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
