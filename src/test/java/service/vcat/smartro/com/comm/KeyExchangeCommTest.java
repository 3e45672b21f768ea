package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.KeyExchangeHost;

/** The key-exchange host leg (KeyExchangeComm, KeyExchangeProtocol) against the key host stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeCommTest {
    private final KeyExchangeHost host = new KeyExchangeHost();
    private CoreService service;

    @Before
    public void start() throws Exception {
        int port = host.start(0);
        service = ServiceRequests.bindService();
        assertEquals(0, request("{\"service\":\"setting\",\"security-comm\":[\"eth\",\"127.0.0.1\"," + port + "]}").getInt("service-result"));
    }

    @After
    public void stop() {
        host.close();
    }

    private JSONObject request(String json) throws Exception {
        return ServiceRequests.run(service, json).result(30);
    }

    /** comm-manage security-conn-test opens the security line and closes it; with the host gone it fails. */
    @Test
    public void securityConnectionTestReachesTheHost() throws Exception {
        String test = "{\"service\":\"function\",\"comm-manage\":\"security-conn-test\"}";
        assertEquals(0, request(test).getInt("service-result"));
        assertEquals(1, host.getConnectionCount());

        host.close();
        assertNotEquals(0, request(test).getInt("service-result"));
    }
}
