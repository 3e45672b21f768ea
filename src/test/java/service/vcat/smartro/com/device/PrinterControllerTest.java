package service.vcat.smartro.com.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import standin.NetworkPrinter;

/** A printing request reaches the network printer its printer-commN setting names. */
@RunWith(RobolectricTestRunner.class)
public class PrinterControllerTest {
    private final NetworkPrinter printer = new NetworkPrinter();

    @After
    public void tearDown() {
        printer.close();
    }

    @Test
    public void bytesGoToTheNamedNetworkPrinterOnly() throws Exception {
        CoreService service = ServiceRequests.bindService();
        int port = printer.start(0);
        // Only printer-comm1 is configured; printer-comm2 stays unset for the last case.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"printer-comm1\":[\"eth\",\"127.0.0.1\",\""
                + port + "\"]}").result(10).getInt("service-result"));

        // Each entry is one byte: 300 is sent as its low byte 44 (','), -1 as 0xFF.
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"printing\",\"printer\":\"printer-comm1\","
                + "\"contents\":[27,64,72,73,300,-1,10]}").result(10).getInt("service-result"));
        // 300 arrives as ',', because only its low byte (44) is kept.
        assertArrayEquals(new byte[] {27, 64, 'H', 'I', ',', (byte) 0xFF, '\n'}, printer.nextJob(5000));

        // An entry that is no number fails the job, and nothing is printed.
        assertEquals(ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE.ordinal(), ServiceRequests.run(service,
                "{\"service\":\"printing\",\"printer\":\"printer-comm1\",\"contents\":[72,\"x\",10]}").result(10).getInt("service-result"));
        // No job arrived, not even the 72 that came before the bad entry, so the whole job is
        // rejected.
        assertNull(printer.nextJob(300));

        // A printer with no setting is not reached, and the client learns it.
        assertEquals(ResultCode.RESULT_FAILED_TO_CONNECT_TO_DEVICE.ordinal(), ServiceRequests.run(service,
                "{\"service\":\"printing\",\"printer\":\"printer-comm2\",\"contents\":[72]}").result(10).getInt("service-result"));
        // The unreachable printer-comm2 request put nothing on printer-comm1's printer.
        assertNull(printer.nextJob(200));
    }
}
