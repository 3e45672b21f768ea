package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.Dongle;
import standin.FramedLink;

/**
 * Set-up of the host-leg tests: a host stand-in and the dongle stand-in on 127.0.0.1 at ports they choose,
 * the bound service set to reach the host on the line comm names and the dongle as its device; both
 * stand-ins stop after each test.
 */
public abstract class HostLeg<H extends FramedLink> {
    protected final H host;
    protected final Dongle dongle;
    protected CoreService service;
    private final String comm;

    protected HostLeg(H host, String comm, String dongleSerial) {
        this.host = host;
        this.comm = comm;
        dongle = new Dongle("SMT-STANDIN", dongleSerial);
    }

    @Before
    public void bindAndSet() throws Exception {
        service = ServiceRequests.bindService();
        assertEquals(0, request("{\"service\":\"setting\",\"" + comm + "\":[\"eth\",\"127.0.0.1\"," + host.start(0) + "],"
                + "\"device\":\"dongle\",\"device-comm\":[\"eth\",\"127.0.0.1\"," + dongle.start(0) + "]}").getInt("service-result"));
    }

    @After
    public void stopStandIns() {
        host.close();
        dongle.close();
    }

    /** The final result of json, run as executeService runs it behind its checks. */
    protected JSONObject request(String json) throws Exception {
        return ServiceRequests.run(service, json).result(30);
    }

    /** comm-manage's test of the line: it reaches the host (one connection); returns its result once the host is gone. */
    protected JSONObject connectionTestUntilTheHostIsGone(String test) throws Exception {
        String json = "{\"service\":\"function\",\"comm-manage\":\"" + test + "\"}";
        assertEquals(0, request(json).getInt("service-result"));
        long deadline = System.currentTimeMillis() + 2000;
        while (host.getConnectionCount() == 0 && System.currentTimeMillis() < deadline)
            Thread.sleep(10);
        assertEquals(1, host.getConnectionCount());
        host.close();
        return request(json);
    }
}
