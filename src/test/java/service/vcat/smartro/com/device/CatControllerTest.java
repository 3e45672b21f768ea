package service.vcat.smartro.com.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.PreferencesHelper;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager.StatusCode;
import standin.CatTerminal;

/** Card payments run on a terminal (CAT) on the network: terminal info first, then the deal. */
@RunWith(RobolectricTestRunner.class)
public class CatControllerTest {
    private static final String BUSINESS_NO = "1234567890";
    /**
     * Built per test instance, so every test starts with an empty ledger and an empty received
     * list.
     */
    private final CatTerminal cat = new CatTerminal("7000000001", BUSINESS_NO, "STORE");
    private CoreService service;
    private int port;

    @Before
    public void setUp() throws Exception {
        service = ServiceRequests.bindService();
        // Port 0 lets the terminal take any free port; the returned port is the one the setting
        // below must name.
        port = cat.start(0);
        cat.presentCard("9410123456780001", "CARD ISSUER");
        // The setting must succeed (service-result 0), so a later failure can't be caused by a
        // missing configuration.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device\":\"cat\",\"device-comm\":[\"eth\",\"127.0.0.1\",\""
                + port + "\"]}").result(10).getInt("service-result"));
    }

    @After
    public void tearDown() {
        cat.close();
    }

    /**
     * Builds an 11000 credit payment with 1000 surtax to the terminal's cat-id. extra is pasted
     * raw before the closing brace, so it must be empty or begin with a comma.
     */
    private ServiceRequests pay(String deal, String businessNo, String extra) {
        return ServiceRequests.run(service, "{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"" + deal
                + "\",\"total-amount\":\"11000\",\"surtax\":\"1000\",\"tip\":\"0\",\"installment\":\"0\",\"member-type\":\"van\","
                + "\"cat-id\":\"7000000001\",\"business-no\":\"" + businessNo + "\"" + extra + "}");
    }

    @Test
    public void approvalIsCancelledOnceThroughTheTerminal() throws Exception {
        ServiceRequests approval = pay("approval", BUSINESS_NO, "");
        JSONObject approved = approval.result(30);
        assertEquals(0, approved.getInt("service-result"));
        assertEquals("00", approved.getString("response-code"));
        String approvalNo = approved.getString("approval-no");
        assertTrue(cat.ledger().containsKey(approvalNo));
        // Masking keeps the first six and the last four digits: 9410123456780001 becomes
        // 941012******0001.
        assertEquals("941012******0001", approved.getString("card-no"));
        assertEquals("STORE", approved.getString("business-name"));
        // The client's approval-date is the second field the terminal booked, without its first
        // two characters.
        assertEquals(cat.ledger().get(approvalNo)[1].substring(2), approved.getString("approval-date"));
        // The terminal's "card read" callback reaches the client as a status event.
        assertTrue(approval.events().toString().contains("\"ordinal\":" + StatusCode.STATUS_CARD_INSERTED.ordinal() + ","));

        // Reuses the approval number and date the approval returned; all three cancellations below
        // send this same string.
        String cancellation = ",\"approval-no\":\"" + approvalNo + "\",\"approval-date\":\"" + approved.getString("approval-date")
                + "\",\"cancel-reason\":\"1\"";
        // Another card than the one approved cancels nothing.
        cat.presentCard("9410999999990002", "CARD ISSUER");
        // With the other card presented, the terminal answers 01 and keeps the approval in its
        // ledger.
        assertEquals("01", pay("cancellation", BUSINESS_NO, cancellation).result(30).getString("response-code"));
        cat.presentCard("9410123456780001", "CARD ISSUER");
        JSONObject cancelled = pay("cancellation", BUSINESS_NO, cancellation).result(30);
        assertEquals(0, cancelled.getInt("service-result"));
        assertEquals("00", cancelled.getString("response-code"));
        // The one successful cancellation removed the approval's ledger entry.
        assertTrue(cat.ledger().isEmpty());

        // The terminal declines a second cancellation of the same approval; the client gets its code.
        JSONObject again = pay("cancellation", BUSINESS_NO, cancellation).result(30);
        // service-result stays 0: the terminal's decline reaches the client as a response code,
        // not as a failed service.
        assertEquals(0, again.getInt("service-result"));
        assertEquals("01", again.getString("response-code"));
    }

    /** On an auto-detection line the terminal last found there answers the connection check (9001) and takes the deal. */
    @Test
    public void terminalOnAnAutoDetectionLineIsFoundAndUsed() throws Exception {
        // Stores the terminal's real address as the last one found on the line; the auto-detection
        // setting below depends on it.
        PreferencesHelper.saveString(service, PreferencesHelper.PreferenceFile.FILE_DEVICE_MANAGER_INFO, "device-comm",
                "[\"eth\",\"127.0.0.1\",\"" + port + "\"]");
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device-comm\":[\"eth\",\"0.0.0.0\",\""
                + port + "\"]}").result(10).getInt("service-result"));
        JSONObject approved = pay("approval", BUSINESS_NO, "").result(30);
        assertEquals("00", approved.getString("response-code"));
        // The connection check 9001 comes before the two exchanges a plain approval makes, which
        // shows the stored terminal was probed first.
        assertEquals(Arrays.asList("9001", "5201", "0101"), cat.received);
    }

    @Test
    public void terminalOfAnotherMerchantIsRefusedBeforeTheDeal() throws Exception {
        JSONObject refused = pay("approval", "2222222222", "").result(30);
        // The merchant mismatch is caught on the first exchange, so no deal is sent and nothing is
        // booked.
        assertEquals(ResultCode.RESULT_DOES_NOT_MATCH_BOTH_CATID_AND_BUSINESS_WITH_CAT.ordinal(), refused.getInt("service-result"));
        assertEquals(Arrays.asList("5201"), cat.received);
        assertTrue(cat.ledger().isEmpty());
    }

    @Test
    public void answerCutShortIsRefusedWithNakAndAskedAgain() throws Exception {
        // The terminal cuts its next answer short once.
        cat.cutShortAnswers(1);
        JSONObject approved = pay("approval", BUSINESS_NO, "").result(30);
        assertEquals(0, approved.getInt("service-result"));
        assertEquals("00", approved.getString("response-code"));
        // After the cut answer the service sends NAK, and 0101 then reaches the terminal a second
        // time.
        assertEquals(Arrays.asList("5201", "0101", "NAK", "0101"), cat.received);
        // Even though 0101 arrived twice, the ledger holds a single approval, and it is the one
        // the client was given.
        assertEquals(1, cat.ledger().size());
        assertTrue(cat.ledger().containsKey(approved.getString("approval-no")));
    }

    @Test
    public void paymentThroughTheTerminalNeedsAVanMerchant() throws Exception {
        // A pg merchant without a cat-id is refused before anything is sent.
        JSONObject refused = ServiceRequests.run(service, "{\"service\":\"payment\",\"type\":\"credit\",\"deal\":\"approval\","
                + "\"total-amount\":\"11000\",\"member-type\":\"pg\",\"business-no\":\"" + BUSINESS_NO + "\"}").result(30);
        assertEquals(ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT.ordinal(), refused.getInt("service-result"));
        // Nothing at all reached the terminal.
        assertTrue(cat.received.isEmpty());
    }
}
