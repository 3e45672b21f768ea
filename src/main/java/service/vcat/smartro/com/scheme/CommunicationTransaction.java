/*
 * Runs framed request/response exchanges with a host over the controller's driver. The sequence
 * is: wait for a fourfold ENQ, have the callback build the request, send it as an
 * STX/length/data/ETX/checksum frame, read and check the reply frame, acknowledge it, let the
 * callback parse it, then wait for EOT. The readers poll getDriver().getEvent() until a Deadline
 * expires, pull bytes with readBuffer and feed them through stage counters that live for one call.
 * When the callback reports a wrong reply, or EOT is missing and onCheck agrees, sendReversal
 * reconnects and runs a second exchange with the reversal flag set. Failures are thrown and caught
 * inside the same method, logged, and the last assigned ResultCode is returned.
 */
package service.vcat.smartro.com.scheme;

import static service.vcat.smartro.com.CommunicationController.ResultCode.*;
import static service.vcat.smartro.com.SessionManager.ConfigKey.*;
import static service.vcat.smartro.com.SessionManager.StatusCode.*;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager.ConfigKey;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Checksum;
import service.vcat.smartro.com.utility.Deadline;

public class CommunicationTransaction extends CommunicationController {

    /**
     * Always reports RESULT_ERROR, whatever the command.
     */
    @Override
    public ResultCode executeCommand2(CommandType eCommand) {
        return RESULT_ERROR;
    }

    /**
     * Runs the full session: connect, exchange, acknowledge, reverse when needed, close.
     * writeMessage fills the reversal buffer with the exact frame sent, and that buffer is what
     * onCheck and sendReversal receive. The code returned is the last one assigned: a failing
     * step's code, the sendReversal result, or RESULT_GOOD when EOT is missing but onCheck
     * declines a reversal.
     */
    public ResultCode executeTransaction(
            CommandType eCommand
            , ConfigKey configName
            , ResultCallback listener
    ) {
        ResultCode hResult = RESULT_ERROR;

        PrinterCommandBuffer stringBufferForSending = new PrinterCommandBuffer(getSessionManager());
        PrinterCommandBuffer stringBufferForReversal = new PrinterCommandBuffer(getSessionManager());
        PrinterCommandBuffer stringBufferForRecving = new PrinterCommandBuffer(getSessionManager());

        try {
            // Only these keys change the status; any other key leaves the status as it was.
            switch (configName) {
                case KEY_SECURITY_COMM: getSessionManager().setStatus(STATUS_OPENING_SECURE_SESSION); break;
                case KEY_VAN_COMM:
                case KEY_VAN_CAT_COMM: getSessionManager().setStatus(STATUS_OPENING_VAN_SESSION); break;
                case KEY_PG_COMM: getSessionManager().setStatus(STATUS_OPENING_PG_SESSION); break;
                default:
                    break;
            }

            hResult = super.connect(configName);
            // A failed connect returns the connect result unchanged.
            if (hResult != RESULT_GOOD) {
                throw new Exception("Connection failed.");
            }

            // 1. Wait for ENQ signal
            hResult = waitForControlByte((byte) 5, 20000L);
            // waitForControlByte succeeds only when the third byte of a four-byte group is ENQ,
            // which matches the fourfold control bytes that sendControlBytes writes.
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to receive the ENQ from host.");
            }

            // 2. request to make a request message for sending.
            hResult = listener.onProgress(eCommand, false, stringBufferForSending);
            // onProgress fills stringBufferForSending with the payload only; writeMessage adds the
            // framing. The false flag here, against true in sendReversal, tells the callback this
            // is the normal request.
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to make a message for sending to host.");
            }

            // 3. send the message made to host
            getSessionManager().setStatus(STATUS_TRANSFERRING_VAN);
            // Besides sending, writeMessage appends the complete framed bytes to
            // stringBufferForReversal, so the later reversal can be based on what was actually
            // sent.
            hResult = writeMessage(stringBufferForSending, stringBufferForReversal);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to send a message to host.");
            }

            // 4. receive a message from host
            long timeout = 50000;
            // KEY_VAN_CAT_COMM and any other key keep the 50000 ms default.
            switch (configName) {
                case KEY_SECURITY_COMM: timeout = getSessionManager().getTimeout(KEY_SECURITY_TIMEOUT); break;
                case KEY_VAN_COMM: timeout = getSessionManager().getTimeout(KEY_VAN_TIMEOUT); break;
                case KEY_PG_COMM: timeout = getSessionManager().getTimeout(KEY_PG_TIMEOUT); break;
                default:
                    break;
            }
            // The true argument makes receiveMessage ignore a suspension signal, so only the
            // deadline, a driver error or a bad frame ends the wait.
            hResult = receiveMessage(stringBufferForRecving, timeout, true);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to receive a message from host.");
            }

            // ACK
            hResult = sendControlByte((byte) 6);
            // sendControlByte writes ACK four times, not once.
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to send the ACK signals to host.");
            }

            // onStart interprets the reply collected in stringBufferForRecving, which holds only
            // the bytes between the length field and ETX.
            hResult = listener.onStart(eCommand, false, stringBufferForRecving);
            if (hResult != RESULT_GOOD) {

                // Any other failure code from onStart ends the transaction without a reversal.
                if (hResult != RESULT_NEED_TO_REVERSAL_TRANSACTION_DUE_TO_WRONG_MESSAGE) {
                    throw new Exception("Failed to analyze a message from host.");

                } else if (listener.onCheck(eCommand, stringBufferForReversal)) {
                    hResult = sendReversal(eCommand, configName, listener, stringBufferForReversal);

                    throw new Exception("This transaction is canceled due to wrong message.");
                }
                throw new Exception("Failed to analyze a message from host.");
            }

            // EOT
            hResult = waitForControlByte((byte) 4, 5000);
            // EOT gets only 5000 ms. On success the driver is closed here and closed again after
            // the catch.
            if (hResult == RESULT_GOOD) {
                super.closeDriver();

            } else if (listener.onCheck(eCommand, stringBufferForReversal)) {
                // On this path hResult becomes the sendReversal result, which is either
                // RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION or
                // RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE.
                hResult = sendReversal(eCommand, configName, listener, stringBufferForReversal);

                throw new Exception("This transaction is canceled due to unstable communication");
            } else {
                // No reversal is required, so the transaction is reported as good.
                hResult = RESULT_GOOD;
                // The throw only leaves the try block; after logging, the RESULT_GOOD assigned
                // above is what the method returns.
                throw new Exception("Failed to receive the ENQ from host.");
            }

        } catch(Exception exception) {
            // Every failure path, including the deliberate throws after a reversal, ends here with
            // hResult already set.
            LogHelper.logger.error(exception);
        }

        // The driver is closed on every path, whatever the result.
        super.closeDriver();

        // Clearing the reversal buffer also discards the captured copy of the sent frame.
        stringBufferForSending.clear();
        stringBufferForReversal.clear();
        stringBufferForRecving.clear();

        return hResult;
    }

    /**
     * Parses one frame laid out as STX, four ASCII length digits, data, ETX and four checksum
     * characters. The length counts the whole frame. For 3 data bytes the length is 13: 1 + 4 + 3
     * + 1 + 4. Data bytes go into inputs; the whole frame up to ETX goes into packetStorage for
     * the checksum. Returns RESULT_GOOD on the first frame that verifies, otherwise the last error
     * code, or RESULT_TIMEOUT.
     */
    public ResultCode receiveMessage(PrinterCommandBuffer inputs, long timeout, boolean isSuspendable) {
        ResultCode result = RESULT_TIMEOUT;
        ByteStore packetStorage = new ByteStore();
        StringBuilder packetLength = new StringBuilder();
        StringBuilder packetCheckSum = new StringBuilder();
        // The stages are: 0 hunts for STX, 1-4 read length digits, 5 reads the first data byte, 6
        // reads data up to ETX, 7-10 read checksum characters. The stage persists across separate
        // readBuffer chunks.
        int stage = 0;
        // Counts DLE bytes seen while hunting for STX. Only an STX resets it, so the DLEs need not
        // be consecutive.
        int dleCount = 0;
        // Bytes still expected after STX and the length field. It is tested before each decrement
        // from stage 5 onward.
        int rest = 0;

        Deadline tick = new Deadline(timeout);
        while (tick.isExpired() == false) {
            try {
                // Every caller here passes true, so in the shown code a suspension never ends this
                // wait.
                if (super.isSuspended() && !isSuspendable) {
                    result = RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE:
                        byte[] bytes = getDriver().readBuffer();
                        // A null read just moves on to the next poll of the event.
                        if (bytes == null) break;

                        for (byte b : bytes) {
                            switch (stage) {
                                case 0:
                                    // STX
                                    if (b == 2) {
                                        // STX restarts the length text and is stored as the first
                                        // byte covered by the checksum.
                                        packetLength = new StringBuilder();
                                        packetStorage.addByte(b);
                                        stage++;
                                        dleCount = 0;
                                    } else if (b == 16) { // DLE
                                        dleCount++;
                                    }

                                    // The fourth DLE seen while hunting aborts with
                                    // RESULT_CONNECTION_HAS_BEEN_SUSPENDED.
                                    if (dleCount >= 4) {
                                        result = RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                                        throw new Exception("Connection has been terminated due to the host sent DLE signals.");
                                    }
                                    break;

                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    packetStorage.addByte(b);

                                    // A non-digit in the length makes parseInt throw. The catch
                                    // below then ends the loop with result still RESULT_TIMEOUT.
                                    packetLength.append((char) b);
                                    // Example: length "0013" gives rest 8. That covers 3 data
                                    // bytes, ETX and 4 checksum characters. The fourth checksum
                                    // character sees rest 1 and leaves it at 0.
                                    if (stage == 4) {
                                        rest = Integer.parseInt(packetLength.toString()) - 5; // bytes left after STX and the 4-byte length field
                                    }
                                    stage++;
                                    break;

                                case 5:
                                    // If the declared length is used up, parsing drops back to
                                    // stage 0. The current byte is not re-examined as a possible
                                    // STX.
                                    if (rest-- <= 0) {
                                        stage = 0;
                                        break;
                                    }

                                    packetStorage.addByte(b);
                                    // Stage 5 stores the first data byte without testing it for
                                    // ETX. The ETX test starts from the second data byte.
                                    inputs.addByte(b);
                                    stage++;
                                    break;

                                case 6:
                                    if (rest-- <= 0) {
                                        stage = 0;
                                        break;
                                    }

                                    packetStorage.addByte(b);

                                    // ETX
                                    if (b != 3) {

                                        // ETX itself goes into packetStorage for the checksum but
                                        // never into inputs.
                                        inputs.addByte(b);

                                    } else {
                                        stage++;
                                    }
                                    break;

                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                    if (rest-- <= 0) {
                                        stage = 0;
                                        break;
                                    }

                                    packetCheckSum.append((char) b);
                                    if (stage == 10) {
                                        String inputCrcValue = packetCheckSum.toString();
                                        byte[] messageToApply = packetStorage.toByteArray();
                                        String calculatedCheckSum = Checksum.calculate(messageToApply, 0, packetStorage.size());
                                        // The received text is upper-cased before comparing, so
                                        // lowercase hex digits from the host still match. The
                                        // checksum covers STX through ETX.
                                        if (!inputCrcValue.toUpperCase().equals(calculatedCheckSum)) {
                                            result = RESULT_INVALID_RECEIVED_MESSAGE;
                                            throw new Exception(String.format("CRC-Value does not match! [%s:%s]", inputCrcValue, calculatedCheckSum));
                                        }

                                        LogHelper.debugDump("** Received data **", packetStorage.toByteArray());
                                        // Returns at once; any bytes after the checksum in the
                                        // same read are not processed.
                                        return RESULT_GOOD;
                                    } else {
                                        stage++;
                                    }
                                    break;
                            }
                        }

                        // The read chunk is wiped only after every byte in it has been consumed
                        // without an early return.
                        ByteArrayUtils.secureWipe(bytes);
                        break;

                    case EVT_OCCURRING_ERROR:
                        // A driver error event ends the wait with
                        // RESULT_CONNECTION_HAS_BEEN_SUSPENDED.
                        result = RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                    default:
                        break;
                }
            } catch (Exception exception) {
                LogHelper.logger.error(exception);

                // Any exception leaves the polling loop, keeping whatever result was set before
                // the throw.
                break;
            }
        }

        return result;
    }

    /**
     * Waits for a control byte sent as a four-byte group. The first three bytes each overwrite
     * matched, so only the third byte decides. The fourth byte, of any value, then triggers
     * RESULT_GOOD. Example: 05 05 05 05 with control 5 succeeds on the fourth byte.
     */
    public ResultCode waitForControlByte(byte control, long timeout) {
        ResultCode result = RESULT_TIMEOUT;
        int stage = 0;
        boolean matched = false;

        Deadline tick = new Deadline(timeout);
        while (tick.isExpired() == false) {
            try {
                // Unlike receiveMessage, this wait always stops on a suspension, with
                // RESULT_SERVICE_CANCELLED.
                if (super.isSuspended()) {
                    result = RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE:
                        byte[] queue = getDriver().readBuffer();
                        if (queue == null) break;

                        for (byte received : queue) {
                            switch (stage) {
                                case 0:
                                case 1:
                                case 2:
                                    stage++;
                                    matched = (received == control);
                                    break;

                                case 3:
                                    // Once stage 3 is reached with matched false, no later byte
                                    // can change it, and the call runs until the deadline.
                                    if (matched) {
                                        return RESULT_GOOD;
                                    }
                                    break;
                            }
                        }

                        ByteArrayUtils.secureWipe(queue);
                        break;

                    case EVT_OCCURRING_ERROR:
                        result = RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                    default:
                        break;
                }
            } catch (Exception exception) {
                LogHelper.logger.error(exception);

                break;
            }
        }

        return result;
    }

    /**
     * Reads a four-byte group and takes its first byte as the value. matched-style logic checks
     * only the third byte against it. When the fourth byte arrives and the check held, outputs
     * receive four copies of the value and RESULT_GOOD is returned.
     */
    public ResultCode receiveBlock(PrinterCommandBuffer outputs, long timeout) {
        ResultCode result = RESULT_TIMEOUT;
        int stage = 0;
        byte ret_value = 0;
        boolean flag_ret = false;

        Deadline tick = new Deadline(timeout);
        while (tick.isExpired() == false) {
            try {
                if (super.isSuspended()) {
                    result = RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE:
                        byte[] queue = getDriver().readBuffer();
                        if (queue == null) break;

                        for (byte received : queue) {
                            switch (stage) {
                                case 0:
                                    stage++;
                                    ret_value = received;
                                    break;

                                case 1:
                                case 2:
                                    stage++;
                                    // Each of the second and third bytes overwrites flag_ret, so
                                    // only the third one counts.
                                    flag_ret = (received == ret_value);
                                    break;

                                case 3:
                                    if (flag_ret) {
                                        // outputs receive four copies of the first byte, whatever
                                        // the second and fourth bytes were.
                                        outputs.addByte(ret_value);
                                        outputs.addByte(ret_value);
                                        outputs.addByte(ret_value);
                                        outputs.addByte(ret_value);

                                        return RESULT_GOOD;
                                    }
                                    break;
                            }
                        }

                        ByteArrayUtils.secureWipe(queue);
                        break;

                    case EVT_OCCURRING_ERROR:
                        result = RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                    default:
                        break;
                }
            } catch (Exception exception) {
                LogHelper.logger.error(exception);

                break;
            }
        }

        return result;
    }

    /**
     * Reconnects and sends a reversal built by the callback from stringBufferForReversal. It reads
     * the host's reply and acknowledges it. The returned value is limited to two codes:
     * RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION on success and
     * RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE otherwise.
     */
    public ResultCode sendReversal(CommandType eCommand, ConfigKey configName, ResultCallback listener, PrinterCommandBuffer stringBufferForReversal) {
        ResultCode result = RESULT_ERROR;
        PrinterCommandBuffer stringBufferForRecving = new PrinterCommandBuffer(getSessionManager());

        try {
            // The session that failed is closed first so that connect can open a new one.
            super.closeDriver();

            switch (configName) {
                case KEY_SECURITY_COMM: getSessionManager().setStatus(STATUS_OPENING_SECURE_SESSION);
                    break;
                case KEY_VAN_COMM:
                case KEY_VAN_CAT_COMM: getSessionManager().setStatus(STATUS_OPENING_VAN_SESSION);
                    break;
                case KEY_PG_COMM: getSessionManager().setStatus(STATUS_OPENING_PG_SESSION);
                    break;
                default:
                    break;
            }

            result = super.connect(configName);
            if (result != RESULT_GOOD) {
                // This code is logged with the exception but replaced by the final mapping before
                // returning.
                result = RESULT_FAILED_TO_CONNECT_ABOUT_CANCELLATION_OF_ONLINE;
                throw new Exception("Connection failed. (During reversal-transaction)");
            }

            // ENQ
            result = waitForControlByte((byte) 5, 20000L);
            if (result != RESULT_GOOD) {
                throw new Exception("Failed to receive the ENQ from host.");
            }

            // The true flag tells onProgress to build the reversal. When called from
            // executeTransaction, the buffer it gets already holds the framed request that was
            // sent.
            result = listener.onProgress(eCommand, true, stringBufferForReversal);
            if (result != RESULT_GOOD) {
                result = RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to make a reversal-message. (During reversal-transaction)");
            }

            // sendMessage passes no capture buffer, so the reversal frame is not kept anywhere.
            result = sendMessage(stringBufferForReversal);
            if (result != RESULT_GOOD) {
                result = RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to send a message to host. (During reversal-transaction)");
            }

            // The timeout choice matches executeTransaction; other keys use 50000 ms.
            long timeout = 50000;
            switch (configName) {
                case KEY_SECURITY_COMM: timeout = getSessionManager().getTimeout(KEY_SECURITY_TIMEOUT); break;
                case KEY_VAN_COMM: timeout = getSessionManager().getTimeout(KEY_VAN_TIMEOUT); break;
                case KEY_PG_COMM: timeout = getSessionManager().getTimeout(KEY_PG_TIMEOUT); break;
                default:
                    break;
            }
            result = receiveMessage(stringBufferForRecving, timeout, true);
            if (result != RESULT_GOOD) {
                result = RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to received a message from host. (During reversal-transaction)");
            }

            // ACK
            result = sendControlByte((byte) 6);
            if (result != RESULT_GOOD) {
                result = RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE;
                throw new Exception("Failed to send the ACK signals to host.");
            }

            // The driver is closed only on success; on failure the caller's closeDriver handles
            // it.
            super.closeDriver();

            result = RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION;

        } catch (Exception exception) {
            LogHelper.logger.error(exception);
        }

        // Every failure, including a failed reconnect, collapses into
        // RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE.
        return result != RESULT_HAS_CANCELLED_DUE_TO_UNSTABLE_COMMUNICATION
                ? RESULT_FAILED_TO_TRANSFER_THE_CANCELLATION_OF_ONLINE : result;
    }

    /**
     * Same framing and write as writeMessage, without capturing the sent bytes.
     */
    public ResultCode sendMessage(PrinterCommandBuffer command) {
        return writeMessage(command, null);
    }

    /**
     * Frames the payload and writes it in one write2 call. The frame is STX, a four-digit total
     * length, the payload, ETX and a four-byte checksum over everything before it. For a 3-byte
     * payload, cursor after ETX is 9, the length field is "0013", and 13 bytes are written.
     */
    public ResultCode writeMessage(PrinterCommandBuffer command, PrinterCommandBuffer stringBufferForKey) {
        ResultCode hResult = RESULT_ERROR;

        // The fixed 6144-byte buffer bounds the frame size. Any total that fits stays below 10000,
        // so the four-digit length field always suffices.
        byte[] data = new byte[6 * 1024];
        try {
            int cursor = 0;
            // STX : 1byte
            data[cursor++] = 2;

            // Length : 4btye
            String length = String.format("0000");
            // A "0000" placeholder reserves the length field; the real total is known only after
            // ETX.
            cursor += ByteArrayUtils.copyUntilNul(data, cursor, length.getBytes(), 0, 4);

            // Data
            cursor += ByteArrayUtils.copyBytes(data, cursor, command.toByteArray(), 0, command.size());

            // ETX : 1byte
            data[cursor++] = 3;

            // CRC-Value : 4byte
            length = String.format("%04d", cursor + 4);
            // The total is cursor plus the 4 checksum bytes still to come. It is patched in at
            // offset 1, right after STX. This must happen before the checksum, because the
            // checksum covers these digits.
            ByteArrayUtils.copyUntilNul(data, 1, length.getBytes(), 0, 4);

            // Only the first 4 bytes of the checksum string are copied into the frame.
            cursor += ByteArrayUtils.copyBytes(data, cursor, Checksum.calculate(data, 0, cursor).getBytes(), 0, 4);

            LogHelper.debugDump("** Write data **", data, 0, cursor);

            // The method's result is the write2 result, unless a later step throws.
            hResult = getDriver().write2(data, 0, cursor);

            // Keep the sent frame for a possible reversal.
            if (stringBufferForKey != null) {
                // The frame is appended even when write2 reported a failure.
                stringBufferForKey.appendRange(data, 0, cursor);
            }

            // The wipe is skipped if an exception is thrown before this point.
            ByteArrayUtils.secureWipe(data);

        } catch (Exception exception) {
            LogHelper.logger.error(exception);
        }

        return hResult;
    }

    /**
     * Always sends the byte as a group of four, the form waitForControlByte expects.
     */
    public ResultCode sendControlByte(byte ackOfEnqOrEot) {
        return sendControlBytes(ackOfEnqOrEot, false);
    }

    /**
     * Sends one byte when the flag is true, and four identical bytes otherwise. Only the first one
     * or four bytes of the 6144-byte buffer are used.
     */
    public ResultCode sendControlBytes(byte ackOfEnqOrEot, boolean shouldSkipFillingWithThreeBytes) {
        ResultCode hResult = RESULT_ERROR;

        byte[] data = new byte[6 * 1024];
        int dataSize = 1;
        try {
            if (shouldSkipFillingWithThreeBytes == true) {
                data[0] = ackOfEnqOrEot;
            } else {
                // The control byte is sent four times.
                data[0] = ackOfEnqOrEot;
                data[1] = ackOfEnqOrEot;
                data[2] = ackOfEnqOrEot;
                data[3] = ackOfEnqOrEot;
                dataSize = 4;
            }

            hResult = getDriver().write2(data, 0, dataSize);

            ByteArrayUtils.secureWipe(data);
        } catch (Exception exception) {
            LogHelper.logger.error(exception);
        }

        return hResult;
    }

    /**
     * Runs the same exchange as executeTransaction but never connects, so it works on whatever
     * driver is already open. No frame is captured: onCheck and sendReversal get the unframed
     * request from stringBufferForSending. With useThreeDataAck false it ends after a fourfold
     * BEL. With true it sends ACK and waits for EOT.
     */
    public ResultCode executeWithAck(CommandType eCommand, ConfigKey secureCommIndex, ResultCallback listener, boolean useThreeDataAck) {
        ResultCode hResult = RESULT_ERROR;

        PrinterCommandBuffer stringBufferForSending = new PrinterCommandBuffer(getSessionManager());
        PrinterCommandBuffer stringBufferForRecving = new PrinterCommandBuffer(getSessionManager());

        try {
            // ENQ
            hResult = waitForControlByte((byte) 5, 20000L);
            // No connect happens before this wait; it reads from the driver the caller left open.
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to receive the ENQ from host.");
            }

            hResult = listener.onProgress(eCommand, false, stringBufferForSending);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to make a message for sending to host.");
            }

            getSessionManager().setStatus(STATUS_TRANSFERRING_VAN);

            // sendMessage does not record the framed bytes, unlike the writeMessage call in
            // executeTransaction.
            hResult = sendMessage(stringBufferForSending);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to send a message to host.");
            }

            long timeout = 50000;
            switch (secureCommIndex) {
                case KEY_SECURITY_COMM: timeout = getSessionManager().getTimeout(KEY_SECURITY_TIMEOUT); break;
                case KEY_VAN_COMM: timeout = getSessionManager().getTimeout(KEY_VAN_TIMEOUT); break;
                case KEY_PG_COMM: timeout = getSessionManager().getTimeout(KEY_PG_TIMEOUT); break;
                default:
                    break;
            }
            hResult = receiveMessage(stringBufferForRecving, timeout, true);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to receive a message from host.");
            }

            hResult = listener.onStart(eCommand, false, stringBufferForRecving);
            if (hResult != RESULT_GOOD) {

                if (hResult == RESULT_NEED_TO_REVERSAL_TRANSACTION_DUE_TO_WRONG_MESSAGE) {
                    // Here the reversal starts without consulting onCheck. The driver is closed
                    // here and closed again at the start of sendReversal.
                    super.closeDriver();
                    hResult = sendReversal(eCommand, secureCommIndex, listener, stringBufferForSending);

                    throw new Exception("This transaction is canceled due to wrong message.");
                }
                throw new Exception("Failed to analyze a message from host.");
            }

            // In this branch BEL is sent four times and the method returns. It neither waits for
            // EOT nor closes the driver.
            if (useThreeDataAck == false) {
                // BEL
                hResult = sendControlByte((byte) 7);
                if (hResult != RESULT_GOOD) {
                    throw new Exception("Failed to send the ACK signals to host.");
                }

                return hResult;
            }

            // ACK
            hResult = sendControlByte((byte) 6);
            if (hResult != RESULT_GOOD) {
                throw new Exception("Failed to send the ACK signals to host.");
            }

            // EOT
            hResult = waitForControlByte((byte) 4, 5000);

            // The driver is closed before the EOT result is examined, so every path after the EOT
            // wait ends with it closed.
            super.closeDriver();

            if (hResult == RESULT_GOOD) {
                return hResult;
            }

            // onCheck receives the unframed request, not a captured frame.
            if (listener.onCheck(eCommand, stringBufferForSending)) {
                hResult = sendReversal(eCommand, secureCommIndex, listener, stringBufferForSending);

                throw new Exception("This transaction is canceled due to unstable communication");
            } else {
                // No reversal is required, so the transaction is reported as good.
                hResult = RESULT_GOOD;
                // As in executeTransaction, the throw only leaves the try block, and RESULT_GOOD
                // is returned.
                throw new Exception("Failed to recevie the ENQ from host.");
            }

        } catch(Exception exception) {
            // There is no closeDriver after the catch, so failures before the EOT wait return with
            // the driver still in the state they left it.
            LogHelper.logger.error(exception);
        }

        return hResult;
    }
}
