/*
 * A test client stands in for the remote app's callback. Final results from onFailure go to a
 * blocking queue that result() polls; interim events from onSuccess go to a synchronized list that
 * events() copies. Both wait methods run the Robolectric main looper in their loops, since work
 * the service posts to the main thread runs only when the looper idles. run and launch each create
 * their own client, so results never mix across requests.
 */
package service.vcat.smartro.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import service.vcat.smartro.com.vcat.RemoteCallback;
import service.vcat.smartro.com.vcat.RemoteService;
import service.vcat.smartro.com.vcat.ui.AppHost;

/**
 * Hands a JSON request to the bound service as executeService does once its root and signature
 * checks have passed, and collects what the client's callback receives: interim events (onSuccess)
 * and the final result (onFailure).
 */
public final class ServiceRequests extends RemoteCallback.Stub {
    /**
     * This queue may be filled from a thread other than the one calling result(), so a blocking
     * queue carries them across.
     */
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
    /**
     * The list is touched only inside synchronized methods, which keeps reads and appends from
     * racing.
     */
    private final List<String> events = new ArrayList<>();
    public final SessionManager session;

    private ServiceRequests(SessionManager session) {
        this.session = session;
    }

    /** The manifest's service, created and bound as Android does (AppHost), its permissions granted. */
    public static CoreService bindService() throws Exception {
        CoreService service = (CoreService) AppHost.bindService();
        // Permissions are granted after the bind, using the list the service itself reports
        // missing.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(PermissionChecker.getMissingPermissions(service).toArray(new String[0]));
        return service;
    }

    /** The manifest's service started on a terminal with these Build values (permissions not granted), its start-up run. */
    public static Service startOn(String manufacturer, String model) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        Service service = AppHost.bindService();
        // Idling runs the start-up work the service posted to the main looper before the service
        // is handed back.
        ShadowLooper.idleMainLooper();
        return service;
    }

    /** Same calls, same order as CoreServiceCallback.executeService (a bind without extras), checks left out. */
    public static ServiceRequests run(CoreService service, String json) {
        ServiceRequests client = new ServiceRequests(new SessionManager(service));
        SessionManager session = client.session;
        // The current session is static, so a later run replaces the one set by an earlier run.
        CoreService.currentSession = session;
        session.putData(SessionManager.DataKey2.KEY_APP_VERSION, CoreService.coreVersion);
        session.putData(SessionManager.DataKey2.KEY_CERT_ID_SECOND, CoreService.certId);
        session.setExtraData(new HashMap<String, String>());
        session.setCallback(client);
        // A parse failure still answers through the same callback, so result() sees the wrong-JSON
        // error instead of timing out.
        if (session.parseServiceString(json)) {
            service.serveSession(session);
        } else {
            session.sendResult(session.makeErrorResult(SessionManager.ErrorCode.SERVICE_WRONG_JSON_STRING));
        }
        return client;
    }

    /** A session for json as the service makes one (extra data set), the request parsed; fails if it is refused. */
    public static SessionManager parsed(Context service, String json) {
        // No callback is set here; the session is only parsed, for tests that launch it
        // themselves.
        SessionManager session = new SessionManager(service);
        session.setExtraData(new HashMap<String, String>());
        Assert.assertTrue("request refused: " + json, session.parseServiceString(json));
        return session;
    }

    /** Launches the session's controller as serveSession does; its final result within 10 s. */
    public static JSONObject launch(SessionManager session) throws Exception {
        ServiceRequests client = new ServiceRequests(session);
        session.setCallback(client);
        // The controller is allocated and launched directly, without going through serveSession.
        ControllerManager.allocateController(session).launch();
        return client.result(10);
    }

    /** The final result; runs the main looper while waiting; fails after the given seconds. */
    public JSONObject result(long seconds) throws Exception {
        // With 10 s, the loop makes at most about 1000 polls of 10 ms each, idling the looper
        // between them.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < deadline) {
            String json = results.poll(10, TimeUnit.MILLISECONDS);
            if (json != null) {
                return new JSONObject(json);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The message lists the events received, to show how far the request got.
        throw new AssertionError("no result within " + seconds + " s; events " + events());
    }

    /** The first interim event holding the text; runs the main looper while waiting; fails after the given seconds. */
    public JSONObject event(String containing, long seconds) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < deadline) {
            // Each pass scans a fresh copy from the start, so the earliest matching event wins.
            // Events are never removed, so a repeated call returns the same one.
            for (String json : events()) {
                if (json.contains(containing)) {
                    return new JSONObject(json);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        throw new AssertionError("no event with " + containing + " within " + seconds + " s; events " + events());
    }

    /** Client data (a prompt answer) for the running requests, through the service's binder as a client sends it. */
    public static void postExtraData(CoreService service, String json) throws Exception {
        // The data goes through the binder from onBind, the same path a client uses.
        RemoteService.Stub.asInterface(service.onBind(new Intent(AppHost.SERVICE_ACTION))).postExtraData(json);
    }

    /** The interim events received so far. */
    public synchronized List<String> events() {
        // A copy is returned, so callers can iterate while the callback keeps appending.
        return new ArrayList<>(events);
    }

    @Override
    public synchronized void onSuccess(String json) {
        // onSuccess carries interim events and onFailure the final result; result() and event()
        // rely on this split.
        events.add(json);
    }

    @Override
    public void onFailure(String json) {
        results.add(json);
    }
}
