/*
 * Drives an SMT_B410 dongle over BLE and adds a printing mode on top of the inherited BleDriver
 * behavior. initialize installs the B410 GATT settings and a 145-byte packet size before
 * delegating, and isUsable accepts only channels identified as that model. executeCommand turns
 * the two mode-switch commands into dongle reset commands sent through a SchemeController, and a
 * good reply sets or clears printingMode. While that flag is set and the session's service type is
 * printing, write2 routes data to sendWithPrinting, which sends it in packet-size chunks and waits
 * for a status byte after each; otherwise writes go to the parent.
 */
package printer;

import android.annotation.SuppressLint;

import java.util.UUID;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.CommunicationController.Driver;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.BleDriver;
import service.vcat.smartro.com.protocol.DongleProtocol;
import service.vcat.smartro.com.protocol.SpIsoProtocol;
import service.vcat.smartro.com.scheme.SchemeController;
import service.vcat.smartro.com.utility.Deadline;

@SuppressLint("MissingPermission")
public class B410Driver extends BleDriver implements CommunicationController.Driver{
    /**
     * Set only after a printing-mode reset succeeds and cleared only after a payment-mode reset
     * succeeds; write2 reads it to choose the chunked path.
     */
    private boolean printingMode = false;
    /**
     * GATT settings handed to the parent in initialize; the last three UUID arguments are the same
     * value.
     */
    private static final BleDriver.GattConfig b410Config = new BleDriver.GattConfig(SessionManager.DongleModel.SMT_B410, UUID.fromString("49535343-FE7D-4AE5-8FA9-9FAFD205E455"), UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616"), UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616"), UUID.fromString("49535343-1E4D-4BD9-BA61-23C647249616"), true, false);

    /**
     * Sends length bytes starting at offset in chunks of getPacketSize() and returns RESULT_GOOD
     * only on a reply ending in 0x10, with 0x06 accepted as the go-ahead for each non-final chunk.
     * A failed write throws, and that write's result code is what the method returns.
     */
    public ResultCode sendWithPrinting(byte[] bytes, int offset, int length) {
        ByteStore buffer = new ByteStore();
        ResultCode result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        int position = 0;
        boolean lastChunk = false;
        boolean finished = false;
        // Looping up to length inclusive means a length that is an exact multiple of the packet
        // size ends with a chunk holding only 0x04: with 290 bytes and size 145, chunks start at
        // 0, 145 and 290. Empty input sends just 0x04.
        while (position < length + 1) {
            try {
                buffer.clear();
                if (getPacketSize() + position <= length) {
                    buffer.appendRange(bytes, offset + position, getPacketSize());
                } else {
                    // The last chunk is terminated with 0x04
                    buffer.appendRange(bytes, offset + position, length - position);
                    buffer.addByte((byte) 4);
                    lastChunk = true;
                }
                result = writeBuffer(buffer);
                if (result != ResultCode.RESULT_GOOD) {
                    throw new Exception("writeBuffer() failed.");
                }
                // Reset so that a wait that expires without a usable reply leaves a failure code.
                result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                long timeout;
                if (lastChunk) {
                    // The final-chunk wait scales with the number of full packets, with a floor:
                    // 5000 bytes at 145 per packet gives 34 times 2000, which is 68000 and above
                    // the 50000 floor; 1000 bytes gives 12000, so 50000 is used.
                    timeout = Math.max(length / getPacketSize() * 2000L, 50000L);
                } else {
                    timeout = 5000L;
                }
                Deadline deadline = new Deadline(timeout);
                while (!deadline.isExpired()) {
                    // Polls without sleeping until the channel reports queued data or the deadline
                    // passes.
                    if (getEvent() != Driver.ChannelEvent.EVT_AVAILABLE_QUEUE) {
                        continue;
                    }
                    byte[] received = readBuffer();
                    LogHelper.debugDump("RECV", received);
                    // The device answers with 0x10 or 0x06 in the last byte
                    if (received[received.length - 1] == 16) {
                        // A final 0x10 marks success, and control then falls through to finished,
                        // which ends the whole transfer.
                        result = ResultCode.RESULT_GOOD;
                    } else if (received[received.length - 1] == 6) {
                        // A 0x06 on a non-final chunk moves on to the next chunk; on the final
                        // chunk another 0x04 is sent and, if that write succeeds, the second wait
                        // below runs.
                        if (!lastChunk) {
                            result = ResultCode.RESULT_GOOD;
                            break;
                        }
                        buffer.clear();
                        buffer.addByte((byte) 4);
                        result = writeBuffer(buffer);
                        if (result == ResultCode.RESULT_GOOD) {
                            break;
                        }
                    }
                    // Reached on 0x10, on any other final byte (result stays failed), or when
                    // resending 0x04 fails; each of these ends the transfer.
                    finished = true;
                    break;
                }
                // A non-final chunk that timed out stops here with a failure, while a final chunk
                // goes on to the second wait even if the first wait expired.
                if (finished || (!lastChunk && result != ResultCode.RESULT_GOOD)) {
                    break;
                }
                if (lastChunk) {
                    result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                    // The second wait uses the same timeout: 0x10 succeeds, 0x06 triggers another
                    // 0x04 and keeps waiting with failure restored, and any other final byte stops
                    // with failure.
                    Deadline secondDeadline = new Deadline(timeout);
                    while (!secondDeadline.isExpired()) {
                        if (getEvent() == Driver.ChannelEvent.EVT_AVAILABLE_QUEUE) {
                            byte[] received = readBuffer();
                            LogHelper.debugDump("RECV2", received);
                            if (received[received.length - 1] == 16) {
                                result = ResultCode.RESULT_GOOD;
                                break;
                            }
                            if (received[received.length - 1] != 6) {
                                break;
                            }
                            buffer.clear();
                            buffer.addByte((byte) 4);
                            result = writeBuffer(buffer);
                            if (result != ResultCode.RESULT_GOOD) {
                                break;
                            }
                            result = ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                        }
                    }
                    // The final chunk ends the outer loop once its waits are done.
                    break;
                }
                position += getPacketSize();
                continue;
            } catch (Exception e) {
                // Any exception, including one from indexing an empty reply, is logged, and the
                // code held in result at that moment is returned.
                LogHelper.logger.error(e);
            }
            break;
        }
        buffer.clear();
        return result;
    }

    /**
     * Builds a SchemeController tied to this driver, the session manager and an SpIsoProtocol
     * listener, then sends the reset-with-printing-mode dongle command; only a RESULT_GOOD reply
     * sets printingMode. A thrown exception yields RESULT_FAILED_TO_SEND_DATA_TO_DEVICE, and any
     * other code is logged and passed back.
     */
    private ResultCode resetPrintingMode() {
        ResultCode result;
        try {
            SchemeController schemeController = new SchemeController();
            schemeController.setSessionManager(getSessionManager());
            schemeController.setListener(new SpIsoProtocol(getSessionManager()));
            schemeController.setDriver(this);
            result = schemeController.requestDongleCommand(DongleProtocol.Command.CMD_RESET_WITH_PRINTING_MODE);
        } catch (Exception e) {
            LogHelper.logger.error(e);
            return ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }
        if (result == ResultCode.RESULT_GOOD) {
            this.printingMode = true;
            return result;
        }
        LogHelper.logger.error(new Exception("Failed to send the Dongle-Reset(with Printing mode) message."));
        return result;
    }

    /**
     * Same steps as resetPrintingMode, but it sends the plain reset command and clears
     * printingMode on RESULT_GOOD, so write2 returns to the parent path.
     */
    private ResultCode resetPaymentMode() {
        ResultCode result;
        try {
            SchemeController schemeController = new SchemeController();
            schemeController.setSessionManager(getSessionManager());
            schemeController.setListener(new SpIsoProtocol(getSessionManager()));
            schemeController.setDriver(this);
            result = schemeController.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
        } catch (Exception e) {
            LogHelper.logger.error(e);
            return ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }
        if (result == ResultCode.RESULT_GOOD) {
            this.printingMode = false;
            return result;
        }
        LogHelper.logger.error(new Exception("Failed to send the Dongle-Reset message."));
        return result;
    }

    /**
     * Handles the two mode-switch commands here and passes every other command, with its
     * arguments, to BleDriver.
     */
    @Override
    public ResultCode executeCommand(Driver.DriverCommand command, Object... args) {
        if (command == Driver.DriverCommand.CTRL_SWITCHING_PRINTER_MODE) {
            return resetPrintingMode();
        }
        if (command == Driver.DriverCommand.CTRL_SWITCHING_PAYMENT_MODE) {
            return resetPaymentMode();
        }
        return super.executeCommand(command, args);
    }

    /**
     * Installs the B410 GATT settings before the parent initializes; a failure there is only
     * logged, and initialization still goes ahead.
     */
    @Override
    public ResultCode initialize(SessionManager sessionManager) {
        try {
            super.setGattConfig(b410Config);
        } catch (Exception e) {
            LogHelper.logger.error(e);
        }
        // This is the chunk size that sendWithPrinting splits data by.
        setPacketSize(145);
        return super.initialize(sessionManager);
    }

    /**
     * Chunked printing is used only when the session's service type is printing and printingMode
     * is set; if either is missing, the data goes through the parent's write2.
     */
    @Override
    public ResultCode write2(byte[] bytes, int offset, int length) {
        if (getSessionManager().getServiceType() != SessionManager.ServiceType.SERVICE_PRINTING || !this.printingMode) {
            return super.write2(bytes, offset, length);
        }
        return sendWithPrinting(bytes, offset, length);
    }

    /**
     * Accepts a channel only when the parent identifies its dongle as SMT_B410.
     */
    @Override
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleModel(commChannel) == SessionManager.DongleModel.SMT_B410;
    }
}
