/*
 * Frames, sends and receives the byte packets exchanged with a dongle and a SignPad over the
 * driver inherited from BluetoothPairingDevice. Each exchange is a send followed by a receive:
 * sendDongleCommand or sendSignPadRequest has a message handler build a payload and wraps it in an
 * STX/ETX frame, then runDongleCommand or runSignPadCommand waits with a per-command timeout,
 * hands a good packet back to the handler, and on timeout or cancellation sends a reset or init
 * request. executeCommand2 lazily creates the SignPad handler and installs a route-dependent
 * dongle listener, so it or setProtocol must precede the send and run calls that dereference them.
 * Receiving is done by byte-level state machines whose state survives across driver reads, so a
 * packet split over several reads is still assembled.
 */
package service.vcat.smartro.com.scheme;

import java.util.ArrayList;

import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.device.BluetoothPairingDevice;
import service.vcat.smartro.com.protocol.DongleProtocol;
import service.vcat.smartro.com.protocol.SpIsoProtocol;
import service.vcat.smartro.com.protocol.SpMessageHandler;
import service.vcat.smartro.com.utility.ByteArrayUtils;
import service.vcat.smartro.com.utility.Checksum;
import service.vcat.smartro.com.utility.Deadline;
import service.vcat.smartro.com.utility.NumberUtil;

/**
 * Dongle 장치와 SignPad 장치 간의 사용하기 위한 프로토콜 처리기.
 */
public class SchemeController extends BluetoothPairingDevice {
    /**
     * Callbacks fired only from waitForSignData during signature capture: onCancel for a pad event
     * byte 0xEE, onWait for 0xEA or when the pen goes idle, and onPosition with the two bytes of a
     * position frame.
     */
    public interface SignPadListener {
        void onWait();
        void onCancel();
        void onPosition(int _x, int _y);
    }

    /**
     * Options added through addAttribute and read by waitForResponse;
     * ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING lets a service suspension abort even a wait for a
     * dongle reset or pad init reply, which otherwise ignores suspension.
     */
    public enum ControllerAttribute {
        ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING
    }

    /**
     * Handler that builds SignPad request payloads and decodes SignPad replies; null until
     * executeCommand2 or setProtocol supplies one, and both sendSignPadRequest and
     * runSignPadCommand dereference it.
     */
    private SpMessageHandler protocol = null;


    /**
     * Prepares the two message handlers before delegating the command to the parent class. The
     * dongle listener is chosen by route: SpIsoProtocol when the device channel is Bluetooth,
     * DongleProtocol otherwise, and that choice also decides which CRC sendDongleMessage appends.
     * An existing listener is kept, and none is installed when no device channel is configured.
     */
    @Override
    public ResultCode executeCommand2(CommandType _commandType) {
        ResultCode nReturn;

        // region << INITIALIZING >>
        // <editor-fold desc="INITIALIZING">
        CommChannel comm = getSessionManager().getCommConfig(SessionManager.ConfigKey.KEY_DEVICE_COMM);

        // Created once and reused by later commands; a handler already supplied through
        // setProtocol is kept.
        if (protocol == null) { // create command-protocol instance if the instance has not created
            protocol = new SpMessageHandler(getSessionManager());
        }
        if (getListener() == null && comm != null) { // create listener if is not exists
            super.setListener((comm.getRouteType() == CommChannel.RouteType.COMM_BLUETOOTH)?
                    new SpIsoProtocol(getSessionManager()) : new DongleProtocol(getSessionManager()));
        }
        // </editor-fold>
        // endregion << INITIALIZING >>

        nReturn = super.executeCommand2(_commandType);

        return nReturn;
    }

    /**
     * Stays null until the first addAttribute; as a plain list it keeps duplicates.
     */
    private ArrayList<ControllerAttribute> attributes = null;

    /**
     * Attributes only accumulate; none of the methods here remove one, so each affects every later
     * waitForResponse call.
     */
    public void addAttribute(ControllerAttribute _attribute) {
        if (this.attributes == null) {
            this.attributes = new ArrayList<>();
        }
        this.attributes.add(_attribute);
    }

    /**
     * @param _packetBuffer      the destination by reference for available data from packet that read
     * @param _timeout           the time to wait for finishing reading ETX
     * @param _expectedResponse  the expected packet type
     */
    public ResultCode waitForResponse(PrinterCommandBuffer _packetBuffer, long _timeout, Object _expectedResponse) {
        // Reads driver chunks until a complete frame arrives or the deadline passes, returning
        // RESULT_GOOD only when the frame's kind matches the type of _expectedResponse: a
        // DongleProtocol.Command accepts any complete dongle frame, an SpResponseCode any pad
        // message whose first content byte is a known response prefix; the specific code is not
        // compared. Frames of the other kind are logged, dropped, and parsing restarts at STX.
        // RESULT_TIMEOUT is what returns when the loop simply runs out of time.
        ResultCode              nReturn                 = ResultCode.RESULT_TIMEOUT;
        Deadline                timeout                 = new Deadline(_timeout);
        DongleProtocol.Command  expectFromDongle        = null;
        SpMessageHandler.SpResponseCode expectFromSignPad        = null;
        boolean                 skipInterruptionChecker = false;

        boolean                 canInterruptOnInitializing = false;

        // Parser state: 0-11 walk a dongle frame, 100-101 a pad message, 200-203 a bare pad
        // position frame; step, length and contentLength live outside the read loop so a frame
        // split over chunks resumes where it stopped.
        int     step    = 0;
        int     index   = 0;
        int     length  = 0;
        int     contentLength = 0;
        byte[]  dataSet = null;

        // region << CHECK EXPECTED COMMANDS >>
        // <editor-fold desc="CHECK EXPECTED COMMANDS">
        if (_expectedResponse != null) {
            // DONGLE
            if (_expectedResponse instanceof DongleProtocol.Command) {
                expectFromDongle = (DongleProtocol.Command) _expectedResponse;
                LogHelper.logger.debug(String.format("* Expect Command DONGLE [%02X]", expectFromDongle.getCommand()));
            }
            // SIGN-PAD
            if (_expectedResponse instanceof SpMessageHandler.SpResponseCode) {
                expectFromSignPad = (SpMessageHandler.SpResponseCode) _expectedResponse;
                LogHelper.logger.debug(String.format("* Expect Command SIGN-PAD [%02X]", expectFromSignPad.getPrefix()));
            }
        }
        // These are the replies awaited by the recovery paths of runDongleCommand and
        // runSignPadCommand; for them a service suspension is ignored unless the attribute checked
        // below allows it.
        if (expectFromDongle == DongleProtocol.Command.CMD_RESET || expectFromSignPad == SpMessageHandler.SpResponseCode.SP_INIT_RES) {
            skipInterruptionChecker = true;
        }
        // </editor-fold>
        // endregion << CHECK EXPECTED COMMANDS >>

        // region << CHECK ATTRIBUTES >>
        // <editor-fold desc="CHECK ATTRIBUTES">
        if (this.attributes != null) {
            // Only one attribute exists, so adding it twice has no extra effect.
            for (ControllerAttribute attribute : this.attributes) {
                switch (attribute) {
                    case ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING:
                        canInterruptOnInitializing = true;
                        break;
                }
            }
        }
        // </editor-fold>
        // endregion << CHECK ATTRIBUTES >>

        // region << RECEIVE THE DATA SET >>
        // <editor-fold desc="RECEIVE THE DATA SET">
        try {
            while (!timeout.isExpired()) {
                // check for suspending the worker

                if (super.isSuspended()) {
                    // Suspension aborts every wait except a reset/init wait, which aborts only
                    // when ATTR_ABLE_TO_INTERRUPT_ON_INITIALIZING was added.
                    if (skipInterruptionChecker == false ||
                            canInterruptOnInitializing == true) {
                        nReturn = ResultCode.RESULT_SERVICE_CANCELLED;
                        // Throwing only leaves the loop; the catch below logs it and the method
                        // returns the nReturn set just before.
                        throw new Exception("Controller got an interrupt signal from Service.");
                    }
                }
                // check for user-interruption(transaction canceled)
                if (getSessionManager().isUserInterrupted()) {
                    // User interruption is checked on every pass and aborts every wait, reset/init
                    // waits included.
                    nReturn = ResultCode.RESULT_OCCUR_FACTITIOUS_INTERRUPT;
                    throw new Exception("Controller got an user-interrupt signal from Service.");
                }
                // receive the data-set
                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE: // incoming data arrives, so fetch and then parse everything to validate datum
                        dataSet = getDriver().readBuffer();
                        LogHelper.debugDump("RECEIVE", dataSet);

                        // A null chunk is skipped; bytes are processed one by one and the parser
                        // may return in the middle of a chunk, dropping what follows.
                        for (index = 0; dataSet != null && index < dataSet.length; index++) {
                            byte dataSet_index = dataSet[index];

                            // Each byte is copied out and its slot zeroed before parsing, so
                            // consumed input does not stay in the read buffer.
                            dataSet[index] = 0;
                            switch (step) {
                                case 0:
                                    // A NAK (0x15) where STX is expected ends the wait at once
                                    // with RESULT_INVALID_SENT_MESSAGE.
                                    if (dataSet_index == 0x02) {    // 0. check the [STX]
                                        step++;
                                    } else if (dataSet_index == 0x15) { // someone notified NAK in last sent request message
                                        return ResultCode.RESULT_INVALID_SENT_MESSAGE;
                                    } else {                // unexpected otherwise
                                        step = 0;
                                    }
                                    break;
                                case 1:
                                    // A position frame is recognised by 0xB1 here plus ETX at
                                    // absolute index 4 of the current chunk, i.e. STX B1 x y ETX
                                    // when the frame starts at index 0; otherwise this byte is the
                                    // high byte of a dongle length.
                                    if (dataSet_index == (byte) 0xB1 && dataSet.length > 4 && dataSet[4] == 0x03) { // SignPad
                                        _packetBuffer.clear();
                                        _packetBuffer.addByte(dataSet_index);
                                        step = 200;
                                    } else { // Dongle
                                        length = 0x0000FF00 & ((0xFF & dataSet_index) << 8);
                                        step++;
                                    }
                                    break;
                                case 200:
                                    // In the position branch the x and y bytes are stored and also
                                    // packed into length, which is used only if the next byte
                                    // turns out to be a pad response prefix.
                                    length = 0x0000FF00 & ((0xFF & dataSet_index) << 8);
                                    _packetBuffer.addByte(dataSet_index);
                                    step++;
                                    break;
                                case 2:
                                    length |= 0xFF & dataSet_index;
                                    step++;
                                    break;
                                case 201:
                                    length |= 0xFF & dataSet_index;
                                    _packetBuffer.addByte(dataSet_index);
                                    step++;
                                    break;
                                case 3:
                                    // The byte after the two length bytes decides the frame kind:
                                    // if it equals any SpResponseCode prefix, the buffer restarts
                                    // with it and length, which counts prefix through ETX, drops
                                    // by one; otherwise it is the first header byte of a dongle
                                    // frame.
                                    for (SpMessageHandler.SpResponseCode code : SpMessageHandler.SpResponseCode.values()) {
                                        if (code.getPrefix().byteValue() == dataSet_index) {
                                            _packetBuffer.clear();
                                            _packetBuffer.addByte(dataSet_index);
                                            --length;
                                            step = 100;
                                            break;
                                        }
                                    }
                                    if (step != 100) {
                                        step++;
                                    }
                                    break;
                                case 202:
                                    // ETX right after the two position bytes confirms a position
                                    // frame; the next byte, whatever it is, is consumed at step
                                    // 203 where the frame is logged and discarded, so positions
                                    // are never delivered from this method.
                                    if(dataSet_index == (byte)0x03) {
                                        step++;
                                        break;
                                    }
                                    for (SpMessageHandler.SpResponseCode code : SpMessageHandler.SpResponseCode.values()) {
                                        if (code.getPrefix().byteValue() == dataSet_index) {
                                            _packetBuffer.clear();
                                            _packetBuffer.addByte(dataSet_index);
                                            --length;
                                            step = 100;
                                            break;
                                        }
                                    }
                                    // Neither ETX nor a prefix: the frame is treated as a dongle
                                    // frame and parsing moves to its header.
                                    if (step != 100) step = 4;
                                    break;
                                // Steps 4 and 5 pass over the two header bytes after the first
                                // one; step 10 passes over the second byte following the
                                // parameters.
                                case 4:
                                case 5:
                                case 10:
                                    step++;
                                    break;
                                case 203:
                                    LogHelper.debugDump("Received the unexpected SignPad-Position data.", _packetBuffer.toByteArray());
                                    _packetBuffer.clear();
                                    step = 0;
                                    break;
                                // The command code starts the dongle packet buffer; the big-endian
                                // parameter count follows in steps 7 and 8.
                                case 6:
                                    _packetBuffer.clear();
                                    _packetBuffer.addByte(dataSet_index);
                                    step++;
                                    break;
                                case 7:
                                    contentLength = 0x0000FF00 & ((0xFF & dataSet_index) << 8);
                                    ++step;
                                    break;
                                case 8:
                                    contentLength |= 0xFF & dataSet_index;
                                    step++;
                                    break;
                                // Parameters are copied while contentLength is positive; the byte
                                // seen at zero only advances to step 10. E.g. contentLength 2: p1
                                // and p2 are stored, the next byte moves to step 10, the one after
                                // to step 11, and the following byte should be ETX. In the
                                // sendDongleMessage layout those two unstored bytes are the CRC.
                                case 9:    // 9. add whole content into packet buffer until content is over
                                    if (contentLength > 0) {
                                        _packetBuffer.addByte(dataSet_index);
                                    } else {
                                        step++;
                                    } // prepare to check the packet tail
                                    contentLength--;
                                    break;
                                case 11:
                                    // Non-ETX bytes keep the parser at step 11 until ETX appears.
                                    // A complete dongle frame succeeds whenever a dongle command
                                    // was expected; otherwise it is dropped and parsing restarts
                                    // at STX.
                                    if (dataSet_index == (byte)0x03) {
                                        if (expectFromDongle != null) {
                                            _packetBuffer.wipe("Received from Dongle(Message)");
                                            // Any bytes of this chunk after ETX are discarded by
                                            // the return.
                                            ByteArrayUtils.secureWipe(dataSet);
                                            return ResultCode.RESULT_GOOD;
                                        } else {
                                            _packetBuffer.wipe("*ERROR(DONGLE)* Non-matched with expecting commands(Dongle-Message)");
                                            _packetBuffer.clear();
                                            step = 0;
                                        }
                                    }
                                    break;
                                // length counts the bytes still due including ETX: bytes are
                                // stored while more than one remains, and the last must be ETX to
                                // move on. E.g. length 4 becomes 3 at the prefix; two content
                                // bytes are stored (at 3 and 2), ETX arrives at 1 and step becomes
                                // 101.
                                case 100:
                                    // add the content until the last byte, which has to be ETX
                                    if (length > 0) {
                                        if (length == 1) {
                                            if (dataSet_index == (byte) 0x03) {
                                                step++;
                                            }
                                        } else {
                                            _packetBuffer.addByte(dataSet_index);
                                        }
                                    }
                                    length--;
                                    break;
                                // Step 101 runs on the byte following ETX, which is consumed
                                // without being stored; in the sendSignPadMessage layout that is
                                // the checksum byte.
                                case 101:
                                    if (expectFromSignPad != null) {
                                        _packetBuffer.wipe("Received from SignPad(Message)");
                                        ByteArrayUtils.secureWipe(dataSet);
                                        return ResultCode.RESULT_GOOD;
                                    }
                                    _packetBuffer.wipe("Received the unexpected SignPad-Message.");
                                    _packetBuffer.clear();
                                    step = 0;
                                    break;
                            }
                        }
                        break;
                    // A driver error ends the wait with RESULT_CONNECTION_HAS_BEEN_SUSPENDED.
                    case EVT_OCCURRING_ERROR:
                        nReturn = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        // </editor-fold>
        // endregion << RECEIVE THE DATA SET >>

        return nReturn;
    }

    /**
     * Waits for the reply to a dongle command already sent and passes a good packet to the
     * listener's processMessage, whose result is returned. Transaction, security-key and
     * card-reading commands use KEY_DONGLE_TIMEOUT as the deadline (50000 when the value isn't
     * numeric), every other command 5000. With _ensureResponseArrived, a timeout or cancellation
     * of any command but CMD_RESET triggers a CMD_RESET and a 5000 wait for its reply; that
     * outcome is ignored and the original failure is returned.
     */
    public ResultCode runDongleCommand(DongleProtocol.Command _requestType, boolean _ensureResponseArrived) {
        ResultCode          nReturn;
        long                timeout         = 5000;
        PrinterCommandBuffer packetBuffer   = new PrinterCommandBuffer(getSessionManager());

        // region << SET TIMEOUT >>
        // <editor-fold desc="SET TIMEOUT">
        switch (_requestType) {
            case CMD_TRANSACTION:
            case CMD_TRANSACTION_CANCEL:
            case CMD_TRANSACTION_MODIFIED_A4:
            case CMD_TRANSACTION_ONLINE_PIN:
            case CMD_TRANSACTION_OFFLINE_PIN:
            case CMD_SEC_KEY_CHECK:
            case CMD_SEC_KEY_VERIFY:
            case CMD_SEC_KEY_EXCHANGE:
            case CMD_READING_CARD_INFO: {
                String dongleTimeout = getSessionManager().getConfigValue(SessionManager.ConfigKey.KEY_DONGLE_TIMEOUT);
                timeout = NumberUtil.isNumeric(dongleTimeout)?
                        Long.parseLong(dongleTimeout) : 50000;
                break;
            }
        }
        // </editor-fold>
        // endregion << SET TIMEOUT >>

        // region << RUN A ASSIGNED COMMAND >>
        // <editor-fold desc="RUN A ASSIGNED COMMAND">
        packetBuffer.clear();
        // The request type doubles as the expected response, so any complete dongle frame is
        // accepted.
        nReturn = waitForResponse(packetBuffer, timeout, _requestType);
        if (nReturn == ResultCode.RESULT_GOOD) {
            nReturn = getListener().processMessage(packetBuffer, _requestType);
            packetBuffer.clear();
        } else {
            if (_ensureResponseArrived &&
                    (nReturn == ResultCode.RESULT_TIMEOUT ||
                     nReturn == ResultCode.RESULT_SERVICE_CANCELLED) && _requestType != DongleProtocol.Command.CMD_RESET) {
                if (sendDongleCommand(DongleProtocol.Command.CMD_RESET) == ResultCode.RESULT_GOOD) {
                    packetBuffer.clear();
                    waitForResponse(packetBuffer, 5000, DongleProtocol.Command.CMD_RESET);
                }
            }
            packetBuffer.clear();
        }
        // </editor-fold>
        // endregion << RUN A ASSIGNED COMMAND >>

        return nReturn;
    }

    /**
     * Waits for the pad reply named by _requestCode and decodes it with protocol.processMessage.
     * PIN and barcode/QR replies use KEY_PINPAD_TIMEOUT (default 50000), signature data
     * KEY_SIGNPAD_TIMEOUT (default 30000) plus KEY_SIGN_END_TIMEOUT (default 1500) as the pen idle
     * limit, everything else 5000. On timeout or cancellation of anything but SP_INIT_RES it sends
     * SP_INIT_REQ, with no opt-out flag, and waits 5000 for SP_INIT_RES, ignoring that result and
     * returning the original failure.
     */
    public ResultCode runSignPadCommand(SpMessageHandler.SpResponseCode _requestCode) {
        ResultCode          nReturn;
        PrinterCommandBuffer packetBuffer   = new PrinterCommandBuffer(getSessionManager());
        long                timeout         = 5000;
        long                signEndTimeout  = 1500;

        packetBuffer.clear();

        // region << SET TIMEOUT >>
        // <editor-fold desc="SET TIMEOUT">
        switch (_requestCode) {
            case SP_ENC_PIN_RES:
            case SP_PLAIN_PIN_RES:
            case SP_READ_BARCODE_OR_QR_RES: {
                String pinPadTimeout = getSessionManager().getConfigValue(SessionManager.ConfigKey.KEY_PINPAD_TIMEOUT);
                timeout = NumberUtil.isNumeric(pinPadTimeout) ?
                        Long.parseLong(pinPadTimeout) : 50000;
                break;
            }
            case SP_SIGNED_DATA_RES: {
                String signPadTimeout = getSessionManager().getConfigValue(SessionManager.ConfigKey.KEY_SIGNPAD_TIMEOUT);
                timeout = NumberUtil.isNumeric(signPadTimeout) ?
                        Long.parseLong(signPadTimeout) : 30000;
                String signEndValue = getSessionManager().getConfigValue(SessionManager.ConfigKey.KEY_SIGN_END_TIMEOUT);
                signEndTimeout = NumberUtil.isNumeric(signEndValue) ?
                        Long.parseLong(signEndValue) : 1500;
                break;
            }
        }
        // </editor-fold>
        // endregion << SET TIMEOUT >>

        // region << RUN A ASSIGNED COMMAND >>
        // <editor-fold desc="RUN A ASSIGNED COMMAND">
        if (_requestCode == SpMessageHandler.SpResponseCode.SP_SIGNED_DATA_RES) {
            // Signature data has its own parser because position frames arriving during capture
            // must be reported to the listener rather than dropped.
            nReturn = waitForSignData(packetBuffer,timeout,signEndTimeout);
        } else {
            nReturn = waitForResponse(packetBuffer, timeout, _requestCode);
        }

        if (nReturn == ResultCode.RESULT_GOOD) {
            nReturn = protocol.processMessage(packetBuffer, _requestCode);
            packetBuffer.clear();
        } else {
            if ((nReturn == ResultCode.RESULT_TIMEOUT ||
                    nReturn == ResultCode.RESULT_SERVICE_CANCELLED) && _requestCode != SpMessageHandler.SpResponseCode.SP_INIT_RES) {
                if (sendSignPadRequest(SpMessageHandler.SpRequestCode.SP_INIT_REQ) == ResultCode.RESULT_GOOD) {
                    packetBuffer.clear();
                    waitForResponse(packetBuffer, 5000, SpMessageHandler.SpResponseCode.SP_INIT_RES);
                }
            }
        }
        // </editor-fold>
        // endregion << RUN A ASSIGNED COMMAND >>

        return nReturn;
    }

    /**
     * Receives signature data while reporting pad events to signPadListener, returning RESULT_GOOD
     * once a pad message (STX, two length bytes, content, ETX, one trailing byte) is complete.
     * Position/event frames (STX B1 a b ETX plus one byte) never end the wait; they become
     * callbacks and the parser restarts. Unlike waitForResponse, a suspension always aborts, user
     * interruption is not checked, and frames are not matched against an expected code.
     */
    public ResultCode waitForSignData(PrinterCommandBuffer _packetBuffer, long _timeout, long _signIdentifierTimeout) {
        ResultCode              nReturn                 = ResultCode.RESULT_TIMEOUT;
        Deadline                timeout                 = new Deadline(_timeout);
        // Pen idle timer: restarted on each reported position, and once it lapses after at least
        // one position the listener gets a single onWait.
        Deadline                signAlive               = new Deadline(_signIdentifierTimeout);
        byte[]                  dataSet                 = null;

        int     step            = 0;
        int     length          = 0;
        // isRecvIdFirst means at least one position was reported; isModeWait means the idle onWait
        // has fired, after which positions are no longer reported and 0xEA no longer triggers
        // onWait.
        boolean isRecvIdFirst   = false;
        boolean isModeWait      = false;

        try {
            while (!timeout.isExpired()) {
                // check for suspending the worker
                if (super.isSuspended()) {
                    nReturn = ResultCode.RESULT_SERVICE_CANCELLED;
                    throw new Exception("Controller got an interrupt signal from Service.");
                }

                // Wait 메시지를 한 번만 수신하게 하기 위해
                if (signAlive.isExpired() && isRecvIdFirst && !isModeWait && signPadListener != null) {
                    isModeWait = true;
                    signPadListener.onWait();
                }

                // receive the data-set
                switch (getDriver().getEvent()) {
                    case EVT_AVAILABLE_QUEUE: // incoming data arrives, so fetch and then parse everything to validate datum
                        dataSet = getDriver().readBuffer();

                        if (dataSet != null) {
                            LogHelper.logger.debug(String.format("STEP [%d]", step));
                            LogHelper.debugDump("RECEIVE", dataSet);
                            for (byte data : dataSet) {
                                switch (step) {
                                    case 0:    // 0. check the [STX]
                                        if (data == 0x02) {
                                            _packetBuffer.clear();
                                            step++;
                                        }
                                        break;
                                    case 1:
                                        // 0xB1 right after STX marks a position/event frame;
                                        // anything else is the high length byte of a message.
                                        if (data == (byte) 0xB1) {
                                            _packetBuffer.addByte(data);
                                            step = 100;
                                        } else {
                                            length = 0x0000FF00 & ((0xFF & data) << 8);
                                            step++;
                                        }
                                        break;
                                    case 2:
                                        length |= 0xFF & data;
                                        step++;
                                        break;
                                    // The first content byte is stored and counted against length,
                                    // which covers content through ETX.
                                    case 3:
                                        _packetBuffer.addByte(data);
                                        --length;
                                        step++;
                                        break;
                                    case 4:
                                        // Stores bytes while more than one remains; the last must
                                        // be ETX or the frame is abandoned and the next byte is
                                        // checked as a possible STX. E.g. length 3: the first byte
                                        // at step 3 leaves 2, one byte is stored at 2, ETX at 1
                                        // moves to step 5.
                                        if (length > 1) {
                                            _packetBuffer.addByte(data);
                                        } else if (length == 1) { // prepare to check the packet tail
                                            if (data == 0x03) {
                                                step++;
                                            } else {
                                                step = 0;
                                            }
                                        }
                                        length--;
                                        break;
                                    // Completes on whatever byte follows ETX, leaving later bytes
                                    // of the chunk unparsed.
                                    case 5:
                                        LogHelper.debugDump("Received from SignPad(Message)", _packetBuffer.toByteArray());
                                        return ResultCode.RESULT_GOOD;
                                    // Stores the two bytes after 0xB1, so the buffer holds B1 at
                                    // index 0, then a at 1 and b at 2.
                                    case 100:
                                    case 101:
                                        _packetBuffer.addByte(data);
                                        step++;
                                        break;
                                    case 102:
                                        if(data == 0x03) {
                                            step++;
                                        } else {
                                            step = 0;
                                        }
                                        break;
                                    case 103:
                                        // Handled on the byte after ETX. 0xEE as a means the pad
                                        // cancelled: onCancel fires, the overall deadline is reset
                                        // and the wait goes on with RESULT_TIMEOUT pending. 0xEA
                                        // asks for onWait. Otherwise the pair is a position when a
                                        // is 1..127 and b is 1..63 (getByte yields signed bytes,
                                        // so 0x80 and above are negative and excluded); it is
                                        // reported, restarts the idle timer and arms the one-time
                                        // onWait. Anything else, or any event without a listener,
                                        // is dropped.
                                        if (signPadListener != null) {
                                            if (_packetBuffer.getByte(1) == (byte)0xEE) {
                                                signPadListener.onCancel();
                                                timeout.reset();
                                                nReturn = ResultCode.RESULT_TIMEOUT;
                                            } else if(_packetBuffer.getByte(1) == (byte)0xEA) {
                                                if (!isModeWait) {
                                                    signPadListener.onWait();
                                                }
                                            } else if (!isModeWait &&
                                                    (_packetBuffer.getByte(1) > 0 && _packetBuffer.getByte(1) < 128) &&
                                                    (_packetBuffer.getByte(2) > 0 && _packetBuffer.getByte(2) < 64)) {
                                                signPadListener.onPosition(_packetBuffer.getByte(1),_packetBuffer.getByte(2));
                                                signAlive.reset();
                                                isRecvIdFirst = true;
                                            }
                                        }
                                        _packetBuffer.clear();
                                        step = 0;
                                        break;
                                }
                            }
                            // Each chunk is wiped once all its bytes have been parsed.
                            ByteArrayUtils.secureWipe(dataSet);
                        }
                        break;
                    case EVT_OCCURRING_ERROR:
                        nReturn = ResultCode.RESULT_CONNECTION_HAS_BEEN_SUSPENDED;
                        throw new Exception("Connection has been suspended. [RECEIVE_ERROR]");
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return nReturn;
    }

    /**
     * Stops callbacks from later waitForSignData calls; every callback there is guarded by a null
     * check.
     */
    public void clearListener() {
        signPadListener = null;
    }

    /**
     * Wraps a command buffer (byte 0 the code, the rest its parameters) as STX, fixed length bytes
     * 0x00 0x0B, the bytes 0x01 0x0E 0x01, the code, a big-endian parameter count, the parameters,
     * a big-endian CRC-16 and ETX. E.g. a code with 3 parameters fills 12 bytes before the CRC,
     * giving a count of 3 and a 15-byte frame. A null buffer returns RESULT_ERROR, as does any
     * exception, such as more than 6132 parameters overflowing the 6144-byte frame, in which case
     * nothing is written.
     */
    public ResultCode sendDongleMessage(PrinterCommandBuffer _packetBuffer) {
        ResultCode nReturn = ResultCode.RESULT_ERROR;
        byte[] data = new byte[6144];

        if (_packetBuffer == null) {
            return nReturn;
        }

        try {
            int  length     = 0;
            int  crc        = 0x0000;
            byte head_id    = _packetBuffer.getByte(0);

            // region << PREPARE PACKET >>
            // <editor-fold desc="PREPARE PACKET">
            data[length++]  = 0x02;     // STX
            data[length++]  = 0x00;     // Length_1
            data[length++]  = 0x0B;     // Length_2
            data[length++]  = 0x01;     // 전문ID
            data[length++]  = 0x0E;     // 전문구분
            data[length++]  = 0x01;     // 전문구분 카운트
            data[length++]  = head_id;  // CMDCODE
            data[length++]  = 0x00;     // PARAM LEN_1
            data[length++]  = 0x00;     // PARAM LEN_2
            // </editor-fold>
            // endregion << PREPARE PACKET >>

            // region << ADD CMDCODE >>
            // <editor-fold desc="ADD CMDCODE">
            for (int index = 1; index < _packetBuffer.size(); index++, length++) {
                data[length] = _packetBuffer.getByte(index);
            }
            // </editor-fold>
            // endregion << ADD CMDCODE >>

            // region << UPDATE LENGTH >>
            // <editor-fold desc="UPDATE LENGTH">
            int paramLength = length - 9;                   // COUNT OF PARAMETER BYTES AFTER THE HEADER
            data[7]  = (byte) ((paramLength >> 8) & 0xFF);  // UPDATE PARAM LEN_1
            data[8]  = (byte) ((paramLength     ) & 0xFF);  // UPDATE PARAM LEN_2
            // </editor-fold>
            // endregion << UPDATE LENGTH >>

            // region << ADD CRC >>
            // <editor-fold desc="ADD CRC">
            if (getListener() instanceof SpIsoProtocol) {
                // The CRC variant follows the installed listener: the Bluetooth-route
                // SpIsoProtocol gets crc16Bluetooth, any other listener crc16; both start after
                // STX, at the first length byte.
                crc = Checksum.crc16Bluetooth(data, 1, length-1);
            } else {
                crc = Checksum.crc16(data, 1, length - 1);
            }
            data[length++] = (byte)((crc >> 8) & 0xFF);
            data[length++] = (byte)((crc     ) & 0xFF);
            // </editor-fold>
            // endregion << ADD CRC >>

            // region << ADD ETX >>
            // <editor-fold desc="ADD ETX">
            data[length++] = 0x03;
            LogHelper.debugDump("Send Data to Dongle(Message)", data, 0, length);
            // The driver write result is what the caller sees; the frame buffer is wiped after the
            // write.
            nReturn = getDriver().write2(data, 0, length);
            ByteArrayUtils.secureWipe(data);
            // </editor-fold>
            // endregion << ADD ETX >>
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return nReturn;
    }

    /**
     * Has the current listener build the payload for the command, then frames and sends it; a
     * parse failure is returned with nothing sent. A listener must be installed, as
     * executeCommand2 does.
     */
    public ResultCode sendDongleCommand(DongleProtocol.Command _requestCODE) {
        PrinterCommandBuffer buffer = new PrinterCommandBuffer(getSessionManager());

        buffer.clear();
        ResultCode result = getListener().parseMessage(buffer, _requestCODE);
        if (result != ResultCode.RESULT_GOOD) {
            return result;
        }
        result = sendDongleMessage(buffer);
        buffer.clear();
        return result;
    }

    /**
     * Pad counterpart of sendDongleCommand: protocol builds the payload and sendSignPadMessage
     * frames and writes it.
     */
    public ResultCode sendSignPadRequest(SpMessageHandler.SpRequestCode _requestCode) {
        PrinterCommandBuffer buffer = new PrinterCommandBuffer(getSessionManager());

        buffer.clear();
        ResultCode result = protocol.parseMessage(buffer, _requestCode);
        if (result != ResultCode.RESULT_GOOD) {
            return result;
        }
        result = sendSignPadMessage(buffer);
        return result;
    }

    /**
     * Frames a pad payload as STX, a big-endian length, the code, the remaining bytes, ETX and a
     * one-byte checksum. The length counts from the code through ETX: a code with 2 more bytes
     * gives 7 bytes up to ETX and a length of 4. In the checksum line Java evaluates the index
     * length++ first, so length - 1 there equals the checksum slot's own index, 7 in that example.
     * A null buffer or oversized payload throws, is logged, and RESULT_ERROR is returned.
     */
    public ResultCode sendSignPadMessage(PrinterCommandBuffer _packetBuffer) {
        ResultCode nReturn = ResultCode.RESULT_ERROR;
        byte[] data = new byte[6144];

        try {
            int     length     = 0x000;
            byte    head_id    = _packetBuffer.getByte(0);

            // region << PREPARE PACKET >>
            // <editor-fold desc="PREPARE PACKET">
            data[length++]  = 0x02;     // STX
            data[length++]  = 0x00;     // Length_1
            data[length++]  = 0x00;     // Length_2
            data[length++]  = head_id;  // CMDCODE
            // </editor-fold>
            // endregion << PREPARE PACKET >>

            // region << ADD CMDCODE >>
            // <editor-fold desc="ADD CMDCODE">
            for (int index = 1; index < _packetBuffer.size(); index++, length++) {
                data[length] = _packetBuffer.getByte(index);
            }
            data[length++]  = 0x03;     // ETX
            // </editor-fold>
            // endregion << ADD CMDCODE >>

            // region << CALCULATE LENGTH IN BYTES FROM PACKET-ID TO ETX >>
            // <editor-fold desc="CALCULATE LENGTH IN BYTES FROM PACKET-ID TO ETX">
            int packetLength = length - 3;    // STX + LEN + LEN 제외
            data[1] = (byte) ((packetLength >> 8) & 0xFF);
            data[2] = (byte) ((packetLength     ) & 0xFF);
            // </editor-fold>
            // endregion << CALCULATE LENGTH IN BYTES FROM PACKET-ID TO ETX >>

            // region << ADD CRC >>
            // <editor-fold desc="ADD CRC">
            data[length++] = Checksum.byteChecksum(data, 1, length - 1);
            // </editor-fold>
            // endregion << ADD CRC >>

            // region << REQUEST >>
            // <editor-fold desc="REQUEST">
            LogHelper.debugDump("Send Data to SignPad(Message)", data, 0, length);
            nReturn = getDriver().write2(data, 0, length);
            // </editor-fold>
            // endregion << REQUEST >>

            ByteArrayUtils.secureWipe(data);
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }

        return nReturn;
    }

    /**
     * Receiver of signature-capture events; when null, waitForSignData still parses frames but
     * reports nothing.
     */
    private SignPadListener signPadListener = null;

    /**
     * Replaces any earlier receiver of waitForSignData events.
     */
    public void setSignPadListener(SignPadListener _l) {
        this.signPadListener = _l;
    }

    /**
     * Replaces the pad handler; executeCommand2 keeps a non-null handler instead of creating its
     * own.
     */
    public void setProtocol(SpMessageHandler _protocol) {
        this.protocol = _protocol;
    }

    // region << INTERFACES >>
    public ResultCode requestDongleCommand(DongleProtocol.Command _requestType) {
        // Send-and-wait for a dongle command with reset recovery enabled on timeout or
        // cancellation.
        return executeDongleCommand(_requestType, true);
    }

    /**
     * Waits for the reply only when the write succeeded; a send failure is returned as is.
     */
    public ResultCode executeDongleCommand(DongleProtocol.Command _requestType, boolean _ensureResponseArrived) {
        ResultCode nReturn = sendDongleCommand(_requestType);
        if (nReturn == ResultCode.RESULT_GOOD) {
            nReturn = runDongleCommand(_requestType, _ensureResponseArrived);
        }
        return nReturn;
    }

    /**
     * Takes the response code separately because requests and replies use different code types;
     * only when the request write succeeds is the reply awaited, with signature data going through
     * waitForSignData.
     */
    public ResultCode executeSignPadCommand(SpMessageHandler.SpRequestCode _requestCode, SpMessageHandler.SpResponseCode _responseCode) {
        ResultCode nReturn = sendSignPadRequest(_requestCode);
        if (nReturn == ResultCode.RESULT_GOOD) {
            nReturn = runSignPadCommand(_responseCode);
        }
        return nReturn;
    }
    // endregion << INTERFACES >>

}
