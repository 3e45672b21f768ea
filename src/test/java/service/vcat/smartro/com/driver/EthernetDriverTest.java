package service.vcat.smartro.com.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.device.CatController;
import service.vcat.smartro.com.protocol.VcatProtocol;

/** The TCP line to a device: the channel a setting names opens an EthernetDriver that carries frames both ways. */
@RunWith(RobolectricTestRunner.class)
public class EthernetDriverTest {
    private CoreService service;

    private SessionManager sessionWithDeviceAt(int port) throws Exception {
        if (service == null)
            service = ServiceRequests.bindService();
        assertEquals(0, ServiceRequests.run(service, "{\"service\":\"setting\",\"device-comm\":[\"eth\",\"127.0.0.1\",\""
                + port + "\"]}").result(10).getInt("service-result"));
        return new SessionManager(service);
    }

    @Test
    public void frameGoesToThePeerTheSettingNamesAndItsAnswerComesBack() throws Exception {
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            peer.setSoTimeout(5000);
            SessionManager session = sessionWithDeviceAt(peer.getLocalPort());
            CatController cat = new CatController();
            cat.setSessionManager(session);
            assertEquals(ResultCode.RESULT_GOOD, cat.openDriver(session.getCommChannel(ConfigKey.KEY_DEVICE_COMM)));
            assertTrue(cat.getDriver() instanceof EthernetDriver);
            try (Socket device = peer.accept()) {
                device.setSoTimeout(5000);
                PrinterCommandBuffer request = new PrinterCommandBuffer(session);
                new VcatProtocol(session).parseMessage(request, VcatProtocol.MessageType.MSG_TYPE_TERMINAL_INFO_REQ);
                assertEquals(ResultCode.RESULT_GOOD, cat.sendMessageOnProtocol(request));
                // STX, length of the whole frame, command, FS, data (an empty field), ETX, LRC of length..ETX | 0x20.
                byte[] wire = new byte[13];
                new DataInputStream(device.getInputStream()).readFully(wire);
                assertArrayEquals(frame("0013", "5201\u001C\u001C"), wire);

                byte[] answer = frame("0017", "5202\u001C12345");
                device.getOutputStream().write(answer);
                PrinterCommandBuffer response = new PrinterCommandBuffer(session);
                assertEquals(ResultCode.RESULT_GOOD, cat.receiveMessageWithTimeout(response, 5000));
                assertEquals("5202\u001C12345\u0003", new String(response.toByteArray(), StandardCharsets.US_ASCII));
            }
            cat.closeDriver();
            assertEquals(ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE, cat.getDriver().write2(new byte[] {6}, 0, 1));
        }
    }

    @Test
    public void channelWithNoListenerOrOfAnotherRouteIsNotOpened() throws Exception {
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = gone.getLocalPort();
        }
        SessionManager session = sessionWithDeviceAt(closedPort);
        assertEquals(ResultCode.RESULT_FAILED_TO_CONNECT, new EthernetDriver().openChannel2(session.getCommChannel(ConfigKey.KEY_DEVICE_COMM)));
        assertEquals(ResultCode.RESULT_INVALID_COMM_TYPE, new EthernetDriver().openChannel2(
                new CommChannel(new org.json.JSONArray("[\"lnk\",\"device\"]"))));
    }

    private static byte[] frame(String length, String message) {
        byte[] body = ("\u0002" + length + message + "\u0003 ").getBytes(StandardCharsets.US_ASCII);
        int lrc = 0;
        for (int i = 1; i < body.length - 1; i++)
            lrc ^= body[i];
        body[body.length - 1] = (byte) (lrc | 0x20);
        return body;
    }
}
