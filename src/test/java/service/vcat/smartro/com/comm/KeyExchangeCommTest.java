package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.Dongle;
import standin.KeyExchangeHost;

/** The key-exchange host leg (KeyExchangeComm, KeyExchangeProtocol) against the key host and dongle stand-ins on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeCommTest {
    private static final String CAT = "7000123456";
    private static final byte[] READER_KEY = "reader key block".getBytes(StandardCharsets.US_ASCII);

    private final KeyExchangeHost host = new KeyExchangeHost();
    private final Dongle dongle = new Dongle("SMT-STANDIN", "DS00000003");
    private CoreService service;

    @Before
    public void start() throws Exception {
        dongle.setKeyBlock(READER_KEY);
        service = ServiceRequests.bindService();
        assertEquals(0, request("{\"service\":\"setting\",\"security-comm\":[\"eth\",\"127.0.0.1\"," + host.start(0) + "],"
                + "\"device\":\"dongle\",\"device-comm\":[\"eth\",\"127.0.0.1\"," + dongle.start(0) + "]}").getInt("service-result"));
    }

    @After
    public void stop() {
        host.close();
        dongle.close();
    }

    private JSONObject request(String json) throws Exception {
        return ServiceRequests.run(service, json).result(30);
    }

    /** comm-manage security-conn-test opens the security line and closes it; with the host gone it fails. */
    @Test
    public void securityConnectionTestReachesTheHost() throws Exception {
        String test = "{\"service\":\"function\",\"comm-manage\":\"security-conn-test\"}";
        assertEquals(0, request(test).getInt("service-result"));
        long deadline = System.currentTimeMillis() + 2000;
        while (host.getConnectionCount() == 0 && System.currentTimeMillis() < deadline)
            Thread.sleep(10);
        assertEquals(1, host.getConnectionCount());

        host.close();
        assertNotEquals(0, request(test).getInt("service-result"));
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
