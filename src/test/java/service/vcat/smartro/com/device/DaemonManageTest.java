/*
 * Checks the daemon-manage function end to end on a serial line imitated by a temporary file. A
 * Robolectric shadow replaces InternalSerialDriver's port listing and opening, so the line named
 * ttyCAT maps to that file, and bytes the daemon relays can be measured as the file's length. Each
 * test creates the file, binds the service and sets the cat device on ttyCAT before sending
 * set-info orders; get-info reports the daemon's status and listening port. tearDown releases the
 * device-comm daemon and deletes the file.
 */
package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileDescriptor;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.Socket;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.DaemonController;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.driver.InternalSerialDriver;

/**
 * daemon-manage starts the terminal's daemon on its serial line, the daemon relays a client on 127.0.0.1 to the
 * line, and daemon-manage stops it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DaemonManageTest.SerialLine.class)
public class DaemonManageTest {
    /**
     * Static because the shadow's static initPortLists can reach test state only this way; each
     * test assigns it before binding the service.
     */
    private static File line;

    /** The host has no serial port: the line "ttyCAT" is a file the test reads. */
    @Implements(InternalSerialDriver.class)
    public static class SerialLine {
        @Implementation
        protected static void initPortLists() {
            // Names and paths are paired by index, so ttyCAT resolves to the temp file's path.
            ReflectionHelpers.setStaticField(InternalSerialDriver.class, "portNames", new String[]{"ttyCAT"});
            ReflectionHelpers.setStaticField(InternalSerialDriver.class, "portPaths", new String[]{line.getPath()});
        }

        @Implementation
        protected FileDescriptor ttyOpen(String path, int speed, int flags) throws Exception {
            // Opened read-write, so the daemon's writes land in the file whose length the test
            // polls.
            return new RandomAccessFile(path, "rw").getFD();
        }
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a listening port never carries over into the next test.
        DaemonController.releaseDaemon("device-comm");
        line.delete();
    }

    /**
     * Every request made through this helper must answer with service-result 0.
     */
    private static JSONObject request(CoreService service, String json) throws Exception {
        JSONObject result = ServiceRequests.run(service, json).result(10);
        assertEquals(0, result.getInt("service-result"));
        return result;
    }

    private static JSONObject daemon(CoreService service) throws Exception {
        // get-info's value is a JSON array held in a string, and each element is itself a JSON
        // object in a string; only the first one is read.
        JSONArray list = new JSONArray(request(service, "{\"service\":\"function\",\"daemon-manage\":\"get-info\"}").getString("get-info"));
        return new JSONObject(list.getString(0));
    }

    @Test
    public void runAcceptsAClientOnTheListeningPortAndStopClosesIt() throws Exception {
        line = File.createTempFile("ttyCAT", null);
        CoreService service = ServiceRequests.bindService();
        request(service, "{\"service\":\"setting\",\"device\":\"cat\",\"device-comm\":[\"com\",\"ttyCAT\",\"115200\",\"0\"]}");

        // As the Daemons tab sends it: UICore adds the app's type and version to every request.
        request(service, "{\"service\":\"function\",\"daemon-manage\":\"set-info\",\"device-comm\":\"run\","
                + "\"vcat-info\":\"general_purpose\",\"vcat-ver\":\"1.0.0\"}");
        JSONObject running = daemon(service);
        assertEquals("running", running.getString("status"));
        // listening-port comes back as a string.
        int port = Integer.parseInt(running.getString("listening-port"));
        // The daemon's port must fall within 7001 to 7500.
        assertTrue(port >= 7001 && port <= 7500);

        // The daemon takes the client's session and relays what it sends to the terminal's line (an ACK signal);
        // stopped while it still serves the client, it ends the session.
        try (Socket client = new Socket("127.0.0.1", port)) {
            // Three bytes are written; the relayed copy makes the file exactly 3 bytes long.
            client.getOutputStream().write(new byte[] {6, 6, 6});
            long end = System.currentTimeMillis() + 10000;
            // The relay runs on another thread, so the test polls every 50 ms for up to 10
            // seconds.
            while (line.length() < 3 && System.currentTimeMillis() < end)
                Thread.sleep(50);
            assertEquals(3, line.length());
            // Stop is sent while the client socket is still open, which covers stopping during a
            // session.
            request(service, "{\"service\":\"function\",\"daemon-manage\":\"set-info\",\"device-comm\":\"stop\"}");
        }
        assertEquals("stopped", daemon(service).getString("status"));
        // A ConnectException must be thrown; reaching fail means the port still accepts
        // connections.
        try (Socket refused = new Socket("127.0.0.1", port)) {
            fail("the daemon still listens on " + port);
        } catch (ConnectException expected) {
        }
    }

    /** set-info answers that a name is no registered daemon, and refuses an order other than run or stop. */
    @Test
    public void setInfoRefusesAnUnregisteredNameAndAnUnknownOrder() throws Exception {
        line = File.createTempFile("ttyCAT", null);
        CoreService service = ServiceRequests.bindService();
        request(service, "{\"service\":\"setting\",\"device\":\"cat\",\"device-comm\":[\"com\",\"ttyCAT\",\"115200\",\"0\"]}");

        // The key and the value of set-info are filled in by String.format.
        String setInfo = "{\"service\":\"function\",\"daemon-manage\":\"set-info\",\"%s\":\"%s\"}";
        // printer-comm1 is not a registered daemon, and the answer is that ResultCode's ordinal.
        assertEquals(ResultCode.RESULT_CANNOT_BE_HANDLE_UNREGISTERED_DAEMON.ordinal(), ServiceRequests.run(service,
                String.format(setInfo, "printer-comm1", "run")).result(10).getInt("service-result"));
        // A registered name with an order other than run or stop answers with an ErrorCode's code,
        // not a ResultCode ordinal.
        assertEquals(SessionManager.ErrorCode.SERVICE_WRONG_JSON_KEY_WITH_VALUE.getCode(), ServiceRequests.run(service,
                String.format(setInfo, "device-comm", "start")).result(10).getInt("service-result"));
        // Neither refused order started the daemon.
        assertEquals("stopped", daemon(service).getString("status"));
    }
}
