/*
 * Tests the service's request handling end to end. ServiceRequests runs JSON requests against a
 * bound CoreService and returns results or events, and postExtraData answers prompts. The tests
 * cover refusal through the public binder, persistence of settings and the last payment until a
 * manage function clears them, error codes for malformed or unknown requests, the permission gate,
 * refusal while a payment holds a controller, prompt answers from the custom-UI pad, and the token
 * check on key injection. A service-result of 0 means success.
 */
package service.vcat.smartro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager.ErrorCode;
import service.vcat.smartro.com.vcat.RemoteCallback;
import service.vcat.smartro.com.vcat.RemoteService;
import service.vcat.smartro.com.vcat.ui.AppHost;
import service.vcat.smartro.com.vcat.ui.data.TimestampDigest;

@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    /**
     * The second array element is the address and the third is the port; the port 9 is read back
     * below.
     */
    private static final String SET_VAN = "{\"service\":\"setting\",\"van-comm\":[\"eth\",\"127.0.0.1\",9]}";
    private static final String GET = "{\"service\":\"getting\"}";

    /** Through the binder every request is refused as falsified (no fingerprints), and nothing it asks is done. */
    @Test
    public void binderRefusesRequestsAsFalsified() throws Exception {
        CoreService service = ServiceRequests.bindService();
        LinkedBlockingQueue<IBinder> bound = new LinkedBlockingQueue<>();
        // Binds by action name, limited to this app's package, and collects the binder that
        // onServiceConnected receives.
        RuntimeEnvironment.getApplication().bindService(new Intent(AppHost.SERVICE_ACTION)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()), new ServiceConnection() {
                    @Override public void onServiceConnected(ComponentName name, IBinder binder) { bound.add(binder); }
                    @Override public void onServiceDisconnected(ComponentName name) {}
                }, Context.BIND_AUTO_CREATE);
        // Running the main looper's queued work is what delivers onServiceConnected.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
        RemoteService.Stub.asInterface(bound.poll(5, TimeUnit.SECONDS)).executeService(SET_VAN, new RemoteCallback.Stub() {
            @Override public void onSuccess(String json) {}
            // Only failures are queued, so a success reply leaves poll returning null and the JSON
            // parse fails the test.
            @Override public void onFailure(String json) { results.add(json); }
        });
        assertEquals(ErrorCode.SERVICE_HAS_BEEN_FALSIFIED.getCode(),
                new JSONObject(results.poll(5, TimeUnit.SECONDS)).getInt("service-result"));
        // The refused setting was not applied, so a later getting answer has no van-comm entry.
        assertFalse(ServiceRequests.run(service, GET).result(10).has("van-comm"));
    }

    /** A setting is stored: a later request (a new session) reads it back, until clear-all-data drops it. */
    @Test
    public void settingIsReadBackByALaterSessionUntilCleared() throws Exception {
        CoreService service = ServiceRequests.bindService();
        assertEquals(0, ServiceRequests.run(service, SET_VAN).result(10).getInt("service-result"));
        JSONObject got = ServiceRequests.run(service, GET).result(10);
        assertEquals(0, got.getInt("service-result"));
        assertEquals("127.0.0.1", got.getJSONArray("van-comm").getString(1));
        // A fresh SessionManager reads the port from storage, which shows the setting was
        // persisted and not only echoed.
        assertEquals(9, new SessionManager(service).getCommChannel(SessionManager.ConfigKey.KEY_VAN_COMM).getPortNo());

        assertClearedBy(service, "clear-all-data", GET, "van-comm");
    }

    /** The last payment, saved where a finished payment saves it, is answered until clear-last-payment drops it; then there is none. */
    @Test
    public void lastPaymentIsAnsweredUntilCleared() throws Exception {
        CoreService service = ServiceRequests.bindService();
        HashMap<String, String> paid = new HashMap<>();
        paid.put("approval-no", "12345678");
        // Saved under the same preferences file and key, BaseDriver.LAST_PAYMENT_ID, that a
        // finished payment uses.
        PreferencesHelper.saveMap(service, PreferencesHelper.PreferenceFile.FILE_LAST_TRANSACTION_DATA, BaseDriver.LAST_PAYMENT_ID, paid);
        String last = "{\"service\":\"function\",\"getting-data\":\"last-payment\"}";
        assertEquals("12345678", ServiceRequests.run(service, last).result(10).getString("approval-no"));

        assertClearedBy(service, "clear-last-payment", last, "approval-no");
        // After clearing, the last-payment lookup fails with RESULT_ERROR's ordinal as its
        // service-result.
        assertEquals(ResultCode.RESULT_ERROR.ordinal(), ServiceRequests.run(service, last).result(10).getInt("service-result"));
    }

    /** service-manage's function succeeds, and the answer to query no longer holds key. */
    private static void assertClearedBy(CoreService service, String function, String query, String key) throws Exception {
        // The function name is placed inside a service-manage request, and success is 0.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"function\",\"service-manage\":\"" + function + "\"}")
                .result(10).getInt("service-result"));
        assertFalse(ServiceRequests.run(service, query).result(10).has(key));
    }

    /** Malformed JSON, an unknown service or function, and a function outside service-manage's list get their errors. */
    @Test
    public void wrongRequestsAreAnsweredWithTheirErrors() throws Exception {
        CoreService service = ServiceRequests.bindService();
        // Truncated JSON, an unknown service and an unknown function all get the same
        // wrong-JSON-string code.
        for (String json : new String[] {"{\"service\":", "{\"service\":\"refund\"}",
                "{\"service\":\"function\",\"device-manage\":\"no-such-function\"}"}) {
            assertEquals(json, ErrorCode.SERVICE_WRONG_JSON_STRING.getCode(),
                    ServiceRequests.run(service, json).result(10).getInt("service-result"));
        }
        // get-info as a service-manage function gets the separate wrong-key-with-value code.
        assertEquals(ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE.getCode(), ServiceRequests.run(service,
                "{\"service\":\"function\",\"service-manage\":\"get-info\"}").result(10).getInt("service-result"));
    }

    /** Without the permissions only the manage functions are answered; the rest are refused until they are granted. */
    @Test
    public void permissionGateStopsAllButManageFunctions() throws Exception {
        // AppHost.bindService yields a service that lacks the permissions, unlike
        // ServiceRequests.bindService used in the other tests.
        CoreService service = (CoreService) AppHost.bindService();
        assertEquals(ErrorCode.SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION.getCode(),
                ServiceRequests.run(service, GET).result(10).getInt("service-result"));
        JSONObject version = ServiceRequests.run(service,
                "{\"service\":\"function\",\"service-manage\":\"core-version\"}").result(10);
        assertEquals(0, version.getInt("service-result"));
        // core-version is a manage function, so it is answered even without the permissions, and
        // it returns CoreService.coreVersion.
        assertEquals(CoreService.coreVersion, version.getString("version"));

        service = ServiceRequests.bindService();
        assertEquals(0, ServiceRequests.run(service, GET).result(10).getInt("service-result"));
    }

    /** While a payment runs, another payment and a function are refused; getting and setting are not. */
    @Test
    public void paymentOrFunctionIsRefusedWhileAPaymentRuns() throws Exception {
        CoreService service = ServiceRequests.bindService();
        SessionManager running = new SessionManager(service);
        running.parseServiceString("{\"service\":\"payment\"}");
        // Holding a controller for a payment session is what makes the service see a payment as
        // running.
        BaseDriver payment = ControllerManager.allocateController(running);
        try {
            for (String json : new String[] {"{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\"}",
                    "{\"service\":\"function\",\"getting-data\":\"last-payment\"}"}) {
                assertEquals(json, ErrorCode.SERVICE_ANOTHER_SERVICE_OF_INSTANCE_STILL_WORKING.getCode(),
                        ServiceRequests.run(service, json).result(10).getInt("service-result"));
            }
            // A getting request is still served while the controller is held.
            assertEquals(0, ServiceRequests.run(service, GET).result(10).getInt("service-result"));
        } finally {
            // Released in finally, so a failed assertion does not leave the controller held.
            ControllerManager.releaseController(payment);
        }
        // Served now: no payment was made, so there is no last one.
        assertEquals(ResultCode.RESULT_ERROR.ordinal(), ServiceRequests.run(service, "{\"service\":\"function\",\"getting-data\":\"last-payment\"}")
                .result(10).getInt("service-result"));
    }

    /** A card number asked of the custom-UI pad is prompted for, and the answer the client posts comes back as the result. */
    @Test
    public void cardNumberFromTheCustomUiPadIsTheClientsAnswer() throws Exception {
        CoreService service = ServiceRequests.bindService();
        // Sets the custom-UI pad first, so the card-number request prompts the client instead of
        // asking a device.
        ServiceRequests.run(service, "{\"service\":\"setting\",\"additional-device\":\"customui\"}").result(10);
        ServiceRequests request = ServiceRequests.run(service,
                "{\"service\":\"function\",\"getting-data\":\"card-no-additional-device\"}");
        assertEquals("numbers", request.event("prompt", 10).getString("description"));
        // The spaces around the digits are gone in the result checked below.
        ServiceRequests.postExtraData(service, "{\"number\":\" 9410123412341234 \"}");
        JSONObject result = request.result(10);
        assertEquals(0, result.getInt("service-result"));
        assertEquals("9410123412341234", result.getString("number"));
    }

    /** Key injection runs only with the app's time token: a wrong one is refused before any device is asked. */
    @Test
    public void keyInjectionNeedsTheAppsTimeToken() throws Exception {
        CoreService service = ServiceRequests.bindService();
        String inject = "{\"service\":\"function\",\"device-manage\":\"proc-injection-key\",\"device\":\"cat\",\"token\":\"%s\"}";
        // A wrong token is refused with RESULT_THIS_TOKEN_IS_INVALID's ordinal.
        assertEquals(ResultCode.RESULT_THIS_TOKEN_IS_INVALID.ordinal(), ServiceRequests.run(service,
                String.format(inject, "AAAA")).result(10).getInt("service-result"));
        // Waits while the clock is in the last two seconds of a minute, so the digest is made and
        // checked in the same minute.
        while (LocalTime.now().getSecond() >= 58) {
            Thread.sleep(200);
        }
        // Past the token check the terminal is asked, which takes no key injection.
        assertEquals(ResultCode.RESULT_IS_NOT_ABLE_TO_RUN_FUNCTION.ordinal(), ServiceRequests.run(service,
                String.format(inject, TimestampDigest.computeDigest())).result(10).getInt("service-result"));
    }
}
