package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import com.mivivik.payment.cfa.CFAManager;
import com.mivivik.payment.cfa.ICFAManager;
import com.mivivik.payment.cfa.ResultData;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowContextImpl;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.KeyExchangeHost;

/**
 * The key-exchange host leg (KeyExchangeComm, KeyExchangeProtocol) against the key host stand-in on
 * 127.0.0.1. The reader is the terminal's built-in one (device "internal"), whose key service the
 * test fakes; its own sandbox keeps that reader's registration away from other tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "service.vcat.smartro.com.device.internal.Bluebird")
public class KeyExchangeCommTest {
    private static final String CAT = "7000123456";
    private static final byte[] PRODUCT_NO = "PN00012345".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] READER_KEY = "reader key block".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] READER_PROOF = "reader proof of the host key".getBytes(StandardCharsets.US_ASCII);

    private final KeyExchangeHost host = new KeyExchangeHost();
    /** What the app handed the reader's key service, by call. */
    private final Map<String, byte[]> toReader = new ConcurrentHashMap<>();
    private CoreService service;

    @Before
    public void start() throws Exception {
        ShadowBuild.setManufacturer("Bluebird");
        ShadowBuild.setModel("SP500K");
        Context base = ((ContextWrapper) RuntimeEnvironment.getApplication()).getBaseContext();
        ShadowContextImpl services = Shadow.extract(base);
        services.setSystemService("bluebird_cfa", new CFAManager((ICFAManager) Proxy.newProxyInstance(
                ICFAManager.class.getClassLoader(), new Class<?>[] {ICFAManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getKeyInformation": // slot 2 holds the product number, slot 0 the reader's key block
                            return new ResultData(0, ((Integer) args[1] == 2 ? PRODUCT_NO : READER_KEY).clone(), null);
                        case "keyRequest":
                            toReader.put("keyRequest", ((byte[]) args[2]).clone());
                            return new ResultData(0, READER_PROOF.clone(), null);
                        case "keyDownload":
                            toReader.put("keyDownload", ((byte[]) args[2]).clone());
                            return new ResultData(0, null, null);
                        default:
                            return method.getReturnType() == int.class ? (Object) 0 : new ResultData(0, null, null);
                    }
                })));
        int port = host.start(0);
        service = ServiceRequests.bindService();
        assertEquals(0, request("{\"service\":\"setting\",\"security-comm\":[\"eth\",\"127.0.0.1\"," + port + "]}").getInt("service-result"));
    }

    @After
    public void stop() {
        host.close();
        service.onDestroy();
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
     * device-manage exchange-key: the reader's key block goes to the host, the key the host issues
     * goes to the reader, the reader's answer back to the host for confirmation, and the confirmed
     * key into the reader; a terminal the host does not know is refused before the reader is asked.
     */
    @Test
    public void readerKeyIsExchangedWithTheHost() throws Exception {
        String exchange = "{\"service\":\"function\",\"device-manage\":\"exchange-key\",\"device\":\"internal\",\"cat-id\":\"" + CAT + "\"}";
        JSONObject refused = request(exchange);
        assertEquals(ResultCode.RESULT_ERROR_FROM_KEYEXCHANGE_SVR.ordinal(), refused.getInt("service-result"));
        assertEquals("UNKNOWN TERMINAL", refused.getString("display-msg"));
        assertTrue(toReader.isEmpty());

        host.addTerminal(CAT);
        assertEquals(0, request(exchange).getInt("service-result"));
        List<KeyExchangeHost.Exchange> done = host.getExchanges();
        assertEquals(3, done.size());
        KeyExchangeHost.Exchange issued = done.get(1), confirmed = done.get(2);
        assertEquals("90", issued.tranCode);
        assertEquals(CAT, issued.catId);
        assertEquals("PN00012345", issued.serial);
        assertArrayEquals(READER_KEY, issued.fromTerminal);
        assertArrayEquals(issued.issued, toReader.get("keyRequest"));
        assertEquals("91", confirmed.tranCode);
        assertEquals(KeyExchangeHost.CODE_OK, confirmed.result);
        assertArrayEquals(READER_PROOF, confirmed.fromTerminal);
        assertArrayEquals(confirmed.issued, toReader.get("keyDownload"));
    }
}
