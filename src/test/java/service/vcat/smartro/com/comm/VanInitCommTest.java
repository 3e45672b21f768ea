/*
 * Checks, under Robolectric, that a bound CoreService sends its merchant-info download and
 * connection test over the CAT VAN line a setting points at a local VanInitHost, which records
 * each business number it receives.
 */
package service.vcat.smartro.com.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.VanInitHost;

/** A terminal's merchant download and connection test over its own VAN line ("van-cat-comm"), behind CoreService's checks. */
@RunWith(RobolectricTestRunner.class)
public class VanInitCommTest {
    /**
     * One host per test instance; tearDown closes it after every test.
     */
    private final VanInitHost line = new VanInitHost();

    @After
    public void tearDown() {
        line.close();
    }

    /** The business number brings the CAT ID and the merchant; the line's test connects; an unknown business is declined. */
    @Test
    public void merchantIsDownloadedByBusinessNumber() throws Exception {
        CoreService service = ServiceRequests.bindService();
        // Registered before any request, so the download by business number 1208800767 finds this
        // merchant.
        line.addMerchant("7001234567", "1208800767", "STANDIN MART", "HONG", "0212345678", "SEOUL JUNG-GU 1");
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device\":\"cat\","
                + "\"van-cat-comm\":[\"eth\",\"127.0.0.1\"," + line.start(0) + "]}").result(10).getInt("service-result"));

        // The prefix leaves the business-no string open; each use appends the number and the
        // closing quote and brace.
        String download = "{\"service\":\"function\",\"getting-data\":\"merchant-info\",\"member-type\":\"van\",\"business-no\":\"";
        JSONObject info = ServiceRequests.run(service, download + "1208800767\"}").result(30);
        assertEquals(0, info.getInt("service-result"));
        assertEquals(VanInitHost.CODE_OK, info.getString("response-code"));
        assertEquals("7001234567", info.getString("cat-id"));
        assertEquals("STANDIN MART", info.getString("business-name"));
        assertEquals("0212345678", info.getString("business-phone-no"));

        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"function\",\"comm-manage\":\"van-conn-test\"}")
                .result(30).getInt("service-result"));
        JSONObject unknown = ServiceRequests.run(service, download + "1208800000\"}").result(30);
        // Any response code other than CODE_OK passes for the unregistered number.
        assertNotEquals(VanInitHost.CODE_OK, unknown.getString("response-code"));
        // The host logs business numbers in arrival order, so only the two downloads reached it;
        // the connection test added no entry.
        assertEquals(List.of("1208800767", "1208800000"), line.getReceived());
    }
}
