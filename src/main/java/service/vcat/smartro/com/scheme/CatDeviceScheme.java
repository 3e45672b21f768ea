/*
 * Frames and exchanges messages with a CAT device through the driver inherited from
 * PrinterController. Sending builds one STX, length, command ID, FS, data, ETX, LRC frame and
 * writes it in a single call. Receiving polls driver events until a Deadline expires and feeds
 * each read byte through a state machine that copies the frame's data into the caller's buffer.
 * Single-byte control signals are sent once or three times and read back by the matching rule.
 * Both receive loops read the interruptIgnored flag: while it is false, a suspended controller
 * ends the wait with RESULT_SERVICE_CANCELLED.
 */
package service.vcat.smartro.com.scheme;

import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.device.PrinterController;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Checksum;
import service.vcat.smartro.com.utility.Deadline;

public class CatDeviceScheme extends PrinterController {
    /**
     * When true, both receive loops keep waiting even while the controller reports it is
     * suspended; the flag is read on every loop pass.
     */
    private boolean interruptIgnored = false;

    public CatDeviceScheme() {
        super();
    }

    @Override
    public ResultCode executeCommand2(CommandType commandType) {
        return super.executeCommand2(commandType);
    }

    public boolean isInterruptIgnored() {
        return interruptIgnored;
    }

    /**
     * Waits for one framed message with the session's CAT timeout, starting from the STX search
     * (state 0).
     */
    public ResultCode receiveMessage(PrinterCommandBuffer response) {
        return this.receiveMessageOnProtocol(
                response, getSessionManager().getLongValue(SessionManager.ConfigKey.KEY_CAT_TIMEOUT), false
        );
    }

    public ResultCode receiveMessageWithTimeout(PrinterCommandBuffer response, long timeout) {
        return this.receiveMessageOnProtocol(response, timeout, false);
    }

    /**
     * Polls driver events until the deadline expires and runs each received byte through the state
     * machine below. When fromWaitStatus is true the caller has already consumed STX, so parsing
     * starts at the length field (state 4). The result stays RESULT_TIMEOUT unless a state returns
     * early or an exception path sets it.
     */
    public ResultCode receiveMessageOnProtocol(PrinterCommandBuffer response, long timeout,
                                                boolean fromWaitStatus) {
        final int STX = 0x02;           // Start of Text(전문 시작 코드)
        final int ETX = 0x03;           // End of Text(전문 종료 코드)
        final int ACK = 0x06;           // Acknowledge(응답 코드)
        final int NAK = 0x15;           // Negative Acknowledge(부정 응답 코드)
        final int DLE = 0x10;           // Data Link Escape
        final int FF = 0x0C;            // Form Feed

        ResultCode resultCode = ResultCode.RESULT_TIMEOUT;
        // Holds the raw bytes received since the last STX, so state 9 can recompute the LRC over
        // the frame.
        ByteStore store = new ByteStore();
        Deadline deadline = new Deadline(timeout);
        int state = fromWaitStatus ? 4 : 0;

        store.clear();

        try {
            // The deadline is re-armed on STX and ACK, so a device that keeps making progress is
            // not cut off by the first timeout.
            while (!deadline.isExpired()) {

                // resultCode is set before throwing so that the catch path returns the cancel code
                // rather than the timeout code.
                if (super.isSuspended() && !this.interruptIgnored) {
                    resultCode = ResultCode.RESULT_SERVICE_CANCELLED;
                    throw new Exception("CATDeviceScheme Instance got an interrupt.");
                }

                switch (getDriver().getEvent()) {
                    default:
                        break;

                    case EVT_AVAILABLE_QUEUE: {
                        byte[] c;

                        if ((c = getDriver().readBuffer()) != null) {
                            for (int i = 0; i < c.length; i++) {
                                byte b = c[i];

                                // Every byte is stored before it is dispatched, so the LRC byte is
                                // already in store when state 9 runs.
                                store.addByte(b);

                                switch (state) {
                                    // Find STX
                                    case 0:
                                        // Clearing after addByte drops the STX and any noise
                                        // before it from store.
                                        if (b == STX) {
                                            store.clear();
                                            deadline.setTimeout(
                                                    getSessionManager().getLongValue(SessionManager.ConfigKey.KEY_CAT_TIMEOUT)
                                            );
                                            state = 4;
                                        } else if (b == FF) {
                                            state = 100;
                                        } else if (b == DLE) {
                                            LogHelper.logger.debug("** Received [DLE] **");
                                            return ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                                        } else if (b == NAK) {
                                            LogHelper.logger.debug("** Received [NAK] **");
                                            return ResultCode.RESULT_INVALID_SENT_MESSAGE;
                                        }

                                        break;
                                    // State 2 needs an ACK to move on, treats NAK as a rejection
                                    // and ignores other bytes; state 3 absorbs repeated ACKs,
                                    // re-arming the timeout each time, and treats DLE as a
                                    // suspension.
                                    case 2:
                                        if (b == ACK) {
                                            deadline.setTimeout(
                                                    getSessionManager().getLongValue(SessionManager.ConfigKey.KEY_CAT_TIMEOUT)
                                            );
                                            state = state + 1;
                                        } else if (b == NAK)
                                            return ResultCode.RESULT_INVALID_SENT_MESSAGE;
                                        break;

                                    // An STX in state 3 falls through to the shared increment
                                    // below and moves to state 4, the same as an STX found in
                                    // state 0.
                                    case 3:
                                        if (b == ACK) {
                                            deadline.setTimeout(
                                                    getSessionManager().getLongValue(SessionManager.ConfigKey.KEY_CAT_TIMEOUT)
                                            );
                                            break;
                                        } else if (b == DLE)
                                            return ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                                        else if (b == STX) {
                                            // (중요!!! break 아님)
                                        } else
                                            break;

                                    // States 4 to 7 each consume one length digit without checking
                                    // it, so the digits "0022" move the state 4→5→6→7→8; state 1
                                    // likewise steps to 2.
                                    case 1:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:

                                        state = state + 1;

                                        break;

                                    // Every data byte goes to response, including the command ID,
                                    // FS and the ETX itself; ETX switches to state 9 so that the
                                    // next byte is read as the LRC.
                                    case 8:
                                        response.addByte(b);

                                        if (b == ETX)
                                            state = 9;

                                        break;

                                    // The byte after ETX is the LRC. The value recomputed from
                                    // store with bit 0x20 set, as sendMessageOnProtocol sets it,
                                    // is logged together with the received byte, and the frame is
                                    // reported as RESULT_GOOD.
                                    case 9:
                                        byte[] buffer = store.toByteArray();

                                        LogHelper.logger.debug(String.format("Calc    LRC = %02X",
                                                Checksum.calculateLrc(buffer, 1, buffer.length - 1) | 0x20)
                                        );
                                        LogHelper.logger.debug(String.format("Receive LRC = %02X", b));

                                        LogHelper.debugDump("CATDeviceScheme->receiveMessageOnProtocol() [Received Data]", response.toByteArray());

                                        return ResultCode.RESULT_GOOD;

                                    // Only a second FF advances; any other byte restarts the STX
                                    // search without being examined as a possible STX.
                                    case 100:
                                        if (b == FF)
                                            state = 101;
                                        else
                                            state = 0;

                                        break;

                                    // On a third FF the next byte in the same chunk decides the
                                    // result: DLE means cancelled, and if FF ends the chunk the
                                    // session is flagged busy. Any other next byte leaves the
                                    // state at 101, so that byte is checked here on the next
                                    // iteration.
                                    case 101:
                                        if (b == FF) {
                                            if ((i + 1) < c.length) {
                                                if (c[i + 1] == DLE)
                                                    return ResultCode.RESULT_SERVICE_CANCELLED;
                                            } else {
                                                getSessionManager().setInterrupt(SessionManager.InterruptType.INTERRUPT_CAT_DEVICE_IS_BUSY);
                                                return ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
                                            }
                                        } else
                                            state = 0;

                                        break;
                                }
                            }

                            ByteArrayUtils.secureWipe(c);
                        }

                        break;
                    }

                    // A driver error aborts the wait; the code is set before throwing so that the
                    // catch path returns it.
                    case EVT_OCCURRING_ERROR:
                        resultCode = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;

                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                }
            }
        } catch (Exception e) {
            // Both deliberate throws above land here: the loop ends and whatever resultCode holds
            // is logged and returned.
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(String.format("CATDeviceScheme->receiveMessageOnProtocol() Result = %s",
                resultCode)
        );

        return resultCode;
    }

    /**
     * Waits on a fixed 5000 Deadline instead of the session timeout. With once, the first byte
     * equal to protocolId succeeds and other bytes are skipped. Otherwise every byte must equal
     * protocolId and the third match succeeds: for 0x06, the bytes 06 06 06 give RESULT_GOOD,
     * while 06 15 fails at the second byte. counter carries over across chunks.
     */
    public ResultCode receiveSignalOnProtocol(byte protocolId, boolean once) {
        ResultCode resultCode = ResultCode.RESULT_TIMEOUT;
        ByteStore store = new ByteStore();
        Deadline deadline = new Deadline(5000);

        store.clear();

        int counter = 0;

        try {
            while (!deadline.isExpired()) {
                if (super.isSuspended() && !interruptIgnored) {
                    resultCode = ResultCode.RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                switch (getDriver().getEvent()) {
                    default:
                        break;

                    case EVT_AVAILABLE_QUEUE: {
                        byte[] chunk;

                        if ((chunk = getDriver().readBuffer()) != null) {
                            for (byte b : chunk) {
                                LogHelper.logger.debug(String.format("receiveSignalOnProtocol() RCH:0x%02X", b));

                                if (once) {
                                    if (protocolId == b)
                                        return ResultCode.RESULT_GOOD;
                                } else {
                                    if (protocolId != b)
                                        return ResultCode.RESULT_INVALID_RECEIVED_MESSAGE;
                                    ++counter;
                                    if (counter >= 3)
                                        return ResultCode.RESULT_GOOD;
                                }
                            }

                            ByteArrayUtils.secureWipe(chunk);
                        }

                        break;
                    }

                    case EVT_OCCURRING_ERROR:
                        resultCode = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;

                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        LogHelper.logger.debug(String.format("CATDeviceScheme->receiveSignalOnProtocol() Result = %s",
                resultCode.toString())
        );

        return resultCode;
    }

    /**
     * Treats the first four request bytes as the command ID and the rest as the payload, then
     * frames them as STX, length, ID, FS, payload, ETX and LRC in a 6 KiB buffer and sends them
     * with one write2.
     */
    public ResultCode sendMessageOnProtocol(PrinterCommandBuffer request) {
        final int STX = 0x02;       // Start of Text(전문 시작 코드)
        final int ETX = 0x03;       // End of Text(전문 종료 코드)
        final int FS  = 0x1C;   // File Separator(구분자)

        ResultCode resultCode = ResultCode.RESULT_ERROR;
        byte[] buf = new byte[6 * 1024];
        byte[] wipe;

        int sendLength;
        int len = 0;
        int pos = 0;

        try {
            // Set Start-Of-Text Code
            buf[pos++] = STX;

            // "0000" reserves the four length digits, which are overwritten once the frame size is
            // known.
            String command = "0000";

            // 1. Total Length placeholder, 4 Byte (ASCII)
            len = ByteArrayUtils.copyUntilNul(
                    buf, pos, command.getBytes(), 0, 4
            );
            pos += len;

            // 2. COMMAND ID, 4 Byte (ASCII)
            wipe = request.subBytes(0, 4);
            len = ByteArrayUtils.copyUntilNul(
                    buf, pos, wipe, 0, 4
            );
            pos += len;

            buf[pos++] = FS;

            // 3. Transmission Data
            len = ByteArrayUtils.copyBytes(
                    buf, pos, request.tailBytes(4), 0, request.size() - 4
            );
            pos += len;

            // Set End-Of-Text Code
            buf[pos++] = ETX;

            // Total length including the checksum byte
            command = String.format("%04d", pos + 1);

            // The length counts every byte from STX through the LRC. A 10-byte payload leaves pos
            // at 1+4+4+1+10+1 = 21 after ETX, so "0022" is written at offset 1.
            ByteArrayUtils.copyUntilNul(
                    buf, 1, command.getBytes(), 0, 4
            );

            // Calculate Checksum
            buf[pos++] = (byte) (Checksum.calculateLrc(buf, 1, pos - 1) | 0x20);
            // pos is incremented on the left side before the right side is evaluated, so the LRC
            // call got the LRC byte's own index as its last argument; sendLength, 22 in the
            // example, includes the LRC.
            sendLength = pos;

            LogHelper.debugDump("CATDeviceScheme->sendMessageOnProtocol()", buf, 0, sendLength);

            resultCode = getDriver().write2(buf, 0, sendLength);

            ByteArrayUtils.secureWipe(buf);

        } catch (Exception e) {
            // Any exception leaves the result at RESULT_ERROR.
            LogHelper.logger.error(e);
        }

        return resultCode;
    }

    /**
     * The default form sends protocolId three times, which is what receiveSignalOnProtocol(id,
     * false) expects.
     */
    public ResultCode sendSignal(byte protocolId) {
        return this.sendSignalOnProtocol(protocolId, false);
    }

    /**
     * Sends protocolId once or three times, matching what receiveSignalOnProtocol expects for the
     * same once flag.
     */
    public ResultCode sendSignalOnProtocol(byte protocolId, boolean once) {
        byte[] buf = new byte[6 * 1024];
        int dataLength = 0;

        try {
            if (once) {
                buf[dataLength++] = protocolId;
            } else {
                buf[dataLength++] = protocolId;
                buf[dataLength++] = protocolId;
                buf[dataLength++] = protocolId;
            }

            LogHelper.debugDump("CATDeviceScheme->sendSignalOnProtocol()", buf, 0, dataLength);

            // Only dataLength bytes of the buffer are written, one or three.
            return getDriver().write2(buf, 0, dataLength);

        } catch (Exception e) {
            LogHelper.logger.error(e);
            return ResultCode.RESULT_ERROR;
        }
    }

    public void setInterruptIgnored(boolean interruptIgnored) {
        this.interruptIgnored = interruptIgnored;
    }
}
