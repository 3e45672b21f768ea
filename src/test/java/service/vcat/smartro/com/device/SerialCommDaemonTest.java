package service.vcat.smartro.com.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.DaemonController;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import standin.CatHost;
import standin.CatTerminal;

/**
 * A terminal on a serial line with a listening port: its daemon relays the app's sessions on
 * 127.0.0.1 to the terminal and bridges the terminal to the host it names, which decides its deals.
 */
@RunWith(RobolectricTestRunner.class)
public class SerialCommDaemonTest {
    /**
     * Its terminal id matches the host's, which lets the host book its deals.
     */
    private final CatTerminal cat = new CatTerminal("7000000001", "1234567890", "STORE");
    private final CatHost host = new CatHost("7000000001");

    @After
    public void tearDown() {
        DaemonController.releaseDaemon("device-comm");
        cat.close();
        host.close();
    }

    private static JSONObject daemon(CoreService service) throws Exception {
        JSONObject info = ServiceRequests.run(service, "{\"service\":\"function\",\"daemon-manage\":\"get-info\"}").result(10);
        assertEquals(0, info.getInt("service-result"));
        JSONArray list = new JSONArray(info.getString("get-info"));
        assertEquals(1, list.length());
        // Exactly one daemon, device-comm, is listed.
        return new JSONObject(list.getString(0));
    }

    @Test
    public void paymentGoesThroughTheDaemonAndTheTerminalReachesItsHostOverTheBridge() throws Exception {
        CoreService service = ServiceRequests.bindService();
        // Final so that the anonymous controller below can capture it.
        final int catPort = cat.start(0);
        cat.presentCard("9410123456780001", "CARD ISSUER");
        // The terminal is given the host's port and reaches it over the daemon's bridge.
        cat.reachHostVia(host.start(0));
        // A serial terminal whose daemon listens on the first free port from 7001.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device\":\"cat\","
                + "\"device-comm\":[\"com\",\"ttyCAT\",\"115200\",\"0\"]}").result(10).getInt("service-result"));
        // Setting a com line registers the daemon without starting it.
        assertEquals("stopped", daemon(service).getString("status"));

        // daemon-manage "run" starts it with a controller on the terminal's line, as here; this host has no serial
        // port, so the line is carried over TCP to the stand-in terminal.
        CatController line = new CatController() {
            @Override
            public ResultCode openDriver(CommChannel serial) {
                try {
                    return super.openDriver(new CommChannel(new JSONArray().put("eth").put("127.0.0.1").put(String.valueOf(catPort))));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        };
        // The controller needs a session manager on the bound service before runDaemon is called.
        line.setSessionManager(new SessionManager(service));
        // runDaemon returns a ResultCode directly, not a JSON result.
        assertEquals(ResultCode.RESULT_GOOD, DaemonController.runDaemon("device-comm", line));
        JSONObject running = daemon(service);
        assertEquals("running", running.getString("status"));
        int port = Integer.parseInt(running.getString("listening-port"));
        assertTrue(port >= 7001 && port <= 7500);

        // The text ends at "deal":, so each use appends the deal value, any further fields and the
        // closing brace.
        String pay = "{\"service\":\"payment\",\"type\":\"credit\",\"total-amount\":\"11000\",\"surtax\":\"1000\",\"tip\":\"0\","
                + "\"installment\":\"0\",\"member-type\":\"van\",\"business-no\":\"1234567890\",\"deal\":";
        // The wait is longer because the deal goes from the daemon to the terminal and on to the
        // host.
        JSONObject approved = ServiceRequests.run(service, pay + "\"approval\"}").result(40);
        assertEquals(0, approved.getInt("service-result"));
        assertEquals("00", approved.getString("response-code"));
        // The approval number is the one the host booked over the bridge, for the terminal, card and amount sent.
        String approvalNo = approved.getString("approval-no");
        // The host's ledger entry holds the terminal id, the full card number and the amount.
        assertArrayEquals(new String[] {"7000000001", "9410123456780001", "11000"}, host.ledger().get(approvalNo));

        // The host cancels it only for the card it approved.
        String cancel = pay + "\"cancellation\",\"approval-no\":\"" + approvalNo + "\",\"approval-date\":\""
                + approved.getString("approval-date") + "\",\"cancel-reason\":\"1\"}";
        cat.presentCard("9410999999990002", "CARD ISSUER");
        // For the other card the host answers CODE_NO_SUCH_APPROVAL and keeps the booking.
        assertEquals(CatHost.CODE_NO_SUCH_APPROVAL, ServiceRequests.run(service, cancel).result(40).getString("response-code"));
        cat.presentCard("9410123456780001", "CARD ISSUER");
        assertEquals("00", ServiceRequests.run(service, cancel).result(40).getString("response-code"));
        assertTrue(host.ledger().isEmpty());

        // Stop goes through daemon-manage, even though the daemon was started directly.
        JSONObject stop = ServiceRequests.run(service, "{\"service\":\"function\",\"daemon-manage\":\"set-info\",\"device-comm\":\"stop\"}").result(10);
        assertEquals(0, stop.getInt("service-result"));
        assertEquals("stopped", daemon(service).getString("status"));
    }
}
