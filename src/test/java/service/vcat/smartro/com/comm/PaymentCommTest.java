package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import standin.PgHost;

/** The PG host leg (PaymentComm, CardPaymentProtocol) against the PG host stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCommTest extends HostLeg<PgHost> {
    private static final String MERCHANT = "\"member-type\":\"pg\",\"cat-id\":\"7000123456\",\"business-no\":\"1234567890\"";

    public PaymentCommTest() {
        super(new PgHost(), "pg-comm", "DS00000002");
        host.addMerchant("7000123456", "1234567890", "STAND-IN STORE", "KIM", "0212345678", "SEOUL");
    }

    /** comm-manage pg-conn-test opens the PG line and closes it; with the host gone it fails. */
    @Test
    public void pgConnectionTestReachesTheHost() throws Exception {
        assertNotEquals(0, connectionTestUntilTheHostIsGone("pg-conn-test").getInt("service-result"));
    }

    /** getting-data merchant-info for a PG merchant enrols the store at the host and returns its registration. */
    @Test
    public void merchantInfoComesFromTheStoreEnrolment() throws Exception {
        JSONObject info = request("{\"service\":\"function\",\"getting-data\":\"merchant-info\"," + MERCHANT + "}");
        assertEquals(0, info.getInt("service-result"));
        assertEquals("00", info.getString("response-code"));
        assertEquals("STAND-IN STORE", info.getString("business-name"));
        assertEquals("SEOUL", info.getString("business-address"));
        assertEquals("0940" + "91PG", host.getReceivedHeaders().get(0));

        JSONObject unknown = request("{\"service\":\"function\",\"getting-data\":\"merchant-info\","
                + "\"member-type\":\"pg\",\"cat-id\":\"7000999999\",\"business-no\":\"1234567890\"}");
        assertEquals(PgHost.CODE_UNKNOWN_MERCHANT, unknown.getString("response-code"));
    }

    /**
     * A PG cash receipt: the store is enrolled first (nothing cached yet), then issued; the approval
     * it names is cancelled once; a second cancellation of it is declined by the host's ledger.
     */
    @Test
    public void cashReceiptIsIssuedAndCancelledOnTheLedger() throws Exception {
        JSONObject issued = request("{\"service\":\"payment\",\"type\":\"cash\",\"deal\":\"approval\"," + MERCHANT
                + ",\"cash-type\":\"0\",\"personal-id\":\"01012345678\",\"total-amount\":\"10000\",\"surtax\":\"909\",\"tip\":\"0\"}");
        assertEquals(0, issued.getInt("service-result"));
        assertEquals("00", issued.getString("response-code"));
        List<PgHost.Approval> ledger = host.getLedger();
        assertEquals(1, ledger.size());
        assertEquals(ledger.get(0).approvalNo, issued.getString("approval-no"));
        assertEquals(10000, ledger.get(0).amount);
        assertTrue(host.getReceivedHeaders().get(0).startsWith("094091"));
        assertTrue(host.getReceivedHeaders().get(1).startsWith("090001"));

        String cancel = "{\"service\":\"payment\",\"type\":\"cash\",\"deal\":\"cancellation\"," + MERCHANT
                + ",\"cash-type\":\"0\",\"personal-id\":\"01012345678\",\"total-amount\":\"10000\",\"surtax\":\"909\",\"tip\":\"0\""
                + ",\"cancel-reason\":\"1\",\"approval-no\":\"" + issued.getString("approval-no")
                + "\",\"approval-date\":\"" + issued.getString("approval-date") + "\"}";
        JSONObject cancelled = request(cancel);
        assertEquals("00", cancelled.getString("response-code"));
        assertTrue(host.getLedger().get(0).cancelled);
        // the store info was cached by the first payment: no second enrolment
        assertEquals(3, host.getReceivedHeaders().size());

        assertEquals(PgHost.CODE_ALREADY_CANCELLED, request(cancel).getString("response-code"));
    }

    /**
     * A PG card payment: the dongle reads the presented card, the host approves it and books it;
     * the approval is cancelled; an unknown approval number is declined by the host's ledger.
     */
    @Test
    public void cardApprovalIsCancelledThroughTheDongleAndThePgHost() throws Exception {
        dongle.presentCard("9410123456789012", "2812");
        String card = "{\"service\":\"payment\",\"type\":\"credit\"," + MERCHANT
                + ",\"total-amount\":\"1004\",\"surtax\":\"91\",\"tip\":\"0\",\"installment\":\"0\",\"deal\":";
        JSONObject approval = request(card + "\"approval\"}");
        assertEquals(0, approval.getInt("service-result"));
        assertEquals("00", approval.getString("response-code"));
        assertEquals("STAND-IN STORE", approval.getString("business-name"));
        PgHost.Approval booked = host.getLedger().get(0);
        assertEquals(booked.approvalNo, approval.getString("approval-no"));
        assertEquals(1004, booked.amount);
        assertEquals("9410123456789012", booked.cardNo);

        String original = ",\"approval-date\":\"" + approval.getString("approval-date") + "\",\"approval-no\":\"";
        JSONObject cancelled = request(card + "\"cancellation\"" + original + booked.approvalNo + "\"}");
        assertEquals("00", cancelled.getString("response-code"));
        assertTrue(host.getLedger().get(0).cancelled);
        assertEquals(PgHost.CODE_NO_SUCH_APPROVAL, request(card + "\"cancellation\"" + original + "99999999\"}").getString("response-code"));
        assertEquals(List.of("094091PG", "092060I0", "092064I0", "092064I0"), host.getReceivedHeaders());
    }

    private JSONObject cashApproval() throws Exception {
        return request("{\"service\":\"payment\",\"type\":\"cash\",\"deal\":\"approval\"," + MERCHANT
                + ",\"cash-type\":\"0\",\"personal-id\":\"01012345678\",\"total-amount\":\"5000\",\"surtax\":\"454\",\"tip\":\"0\"}");
    }

    /** The host approves but drops the line before its EOT: the app reverses the approval on a new line. */
    @Test
    public void approvalWithoutEotIsReversed() throws Exception {
        host.setFault(PgHost.Fault.NO_EOT);
        JSONObject result = cashApproval();
        assertEquals(ResultCode.RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION.ordinal(), result.getInt("service-result"));
        assertTrue(host.getLedger().get(0).reversed);
        assertEquals(List.of("094091PG", "090001A0", "999999A0"), host.getReceivedHeaders());
    }

    /** An answer whose fields are not separated is refused (and, acknowledged already, not reversed). */
    @Test
    public void answerWithoutFieldSeparatorsIsRefused() throws Exception {
        host.setFault(PgHost.Fault.BROKEN_ANSWER);
        assertEquals(ResultCode.RESULT_ERROR.ordinal(), cashApproval().getInt("service-result"));
        assertEquals(2, host.getReceivedHeaders().size());
    }
}
