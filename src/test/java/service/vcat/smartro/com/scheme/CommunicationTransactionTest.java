package service.vcat.smartro.com.scheme;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.PrinterCommandBuffer;

public class CommunicationTransactionTest {
    private static final String DATA = "S0100TERMINAL0001 1004";

    /**
     * A frame written by writeMessage passes the receive side's CRC check (also with the check
     * digits in lower case); one with a changed data byte or a changed check digit is refused.
     */
    @Test
    public void receivedFrameIsCheckedAgainstItsCrc() {
        byte[] frame = written(DATA);
        assertEquals(ResultCode.RESULT_GOOD, receive(frame, DATA));

        byte[] lower = frame.clone();
        String crc = new String(lower, lower.length - 4, 4, StandardCharsets.US_ASCII).toLowerCase();
        System.arraycopy(crc.getBytes(StandardCharsets.US_ASCII), 0, lower, lower.length - 4, 4);
        assertEquals(ResultCode.RESULT_GOOD, receive(lower, DATA));

        byte[] badData = frame.clone();
        badData[8] ^= 0x01;
        assertEquals(ResultCode.RESULT_INVALID_RECEIVED_MESSAGE, receive(badData, null));

        byte[] badCrc = frame.clone();
        badCrc[badCrc.length - 1] = (byte) (badCrc[badCrc.length - 1] == '0' ? '1' : '0');
        assertEquals(ResultCode.RESULT_INVALID_RECEIVED_MESSAGE, receive(badCrc, null));
    }

    private static byte[] written(String data) {
        CommunicationTransaction host = transaction(new LoopbackDriver());
        LoopbackDriver driver = (LoopbackDriver) host.getDriver();
        PrinterCommandBuffer message = new PrinterCommandBuffer(host.getSessionManager());
        message.appendBytes(data.getBytes(StandardCharsets.US_ASCII));
        assertEquals(ResultCode.RESULT_GOOD, host.sendMessage(message));
        byte[] frame = driver.written.toByteArray();
        // STX, four length digits counting the whole frame, data, ETX, four check digits
        assertEquals(2, frame[0]);
        assertEquals(String.format("%04d", frame.length), new String(frame, 1, 4, StandardCharsets.US_ASCII));
        assertEquals(3, frame[frame.length - 5]);
        return frame;
    }

    private static ResultCode receive(byte[] frame, String expectedData) {
        LoopbackDriver driver = new LoopbackDriver();
        CommunicationTransaction host = transaction(driver);
        driver.feed(frame, 5);
        PrinterCommandBuffer inputs = new PrinterCommandBuffer(host.getSessionManager());
        ResultCode result = host.receiveMessage(inputs, 2000, true);
        if (expectedData != null) {
            assertEquals(expectedData, new String(inputs.toByteArray(), StandardCharsets.US_ASCII));
        }
        return result;
    }

    private static CommunicationTransaction transaction(LoopbackDriver driver) {
        CommunicationTransaction host = new CommunicationTransaction();
        host.setSessionManager(new SessionManager(null));
        host.setDriver(driver);
        return host;
    }
}
