package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import standin.KeyExchangeHost;

/** The key-exchange host leg (KeyExchangeComm, KeyExchangeProtocol) against the key host and dongle stand-ins on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeCommTest extends HostLeg<KeyExchangeHost> {
    private static final String CAT = "7000123456";
    private static final byte[] READER_KEY = "reader key block".getBytes(StandardCharsets.US_ASCII);

    public KeyExchangeCommTest() {
        super(new KeyExchangeHost(), "security-comm", "DS00000003");
        dongle.setKeyBlock(READER_KEY);
    }

    /** comm-manage security-conn-test opens the security line and closes it; with the host gone it fails. */
    @Test
    public void securityConnectionTestReachesTheHost() throws Exception {
        assertNotEquals(0, connectionTestUntilTheHostIsGone("security-conn-test").getInt("service-result"));
    }

    /** dongle-manage check-integrity and check-injection-key answer from the dongle: they fail once its integrity or its key is gone. */
    @Test
    public void dongleChecksFailWithoutItsIntegrityOrItsKey() throws Exception {
        String check = "{\"service\":\"function\",\"dongle-manage\":\"%s\",\"cat-id\":\"" + CAT + "\"}";
        assertEquals(0, request(String.format(check, "check-integrity")).getInt("service-result"));
        assertEquals(0, request(String.format(check, "check-injection-key")).getInt("service-result"));
        dongle.setIntact(false);
        assertEquals(ResultCode.RESULT_INVALID_INTEGRITY_OF_DONGLE.ordinal(),
                request(String.format(check, "check-integrity")).getInt("service-result"));
        dongle.setKeyInjected(false);
        assertEquals(ResultCode.RESULT_PSS_DOES_NOT_EXIST.ordinal(),
                request(String.format(check, "check-injection-key")).getInt("service-result"));
    }

    /**
     * dongle-manage exchange-key: the dongle's key block goes to the host, the key the host issues
     * to the dongle, the dongle's answer back to the host for confirmation, and the confirmed key
     * into the dongle; a terminal the host does not know is refused before the dongle gets a key.
     */
    @Test
    public void dongleKeyIsExchangedWithTheHost() throws Exception {
        String exchange = "{\"service\":\"function\",\"dongle-manage\":\"exchange-key\",\"cat-id\":\"" + CAT + "\"}";
        JSONObject refused = request(exchange);
        assertEquals(ResultCode.RESULT_ERROR_FROM_KEYEXCHANGE_SVR.ordinal(), refused.getInt("service-result"));
        assertEquals("UNKNOWN TERMINAL", refused.getString("display-msg"));
        assertTrue(dongle.getKeysFromHost().isEmpty());

        host.addTerminal(CAT);
        assertEquals(0, request(exchange).getInt("service-result"));
        List<KeyExchangeHost.Exchange> done = host.getExchanges();
        assertEquals(3, done.size());
        KeyExchangeHost.Exchange issued = done.get(1), confirmed = done.get(2);
        assertEquals("90", issued.tranCode);
        assertEquals(CAT, issued.catId);
        assertArrayEquals(READER_KEY, issued.fromTerminal);
        assertEquals("91", confirmed.tranCode);
        assertEquals(KeyExchangeHost.CODE_OK, confirmed.result);
        List<byte[]> toDongle = dongle.getKeysFromHost();
        assertEquals(2, toDongle.size());
        assertArrayEquals(issued.issued, toDongle.get(0));
        assertArrayEquals(confirmed.issued, toDongle.get(1));
    }
}
