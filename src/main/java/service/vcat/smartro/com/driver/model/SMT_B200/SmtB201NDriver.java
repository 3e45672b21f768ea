/*
 * Runs the SMT_B201N dongle over Bluetooth LE with a payment mode and a printing mode. The printer
 * and payment switch commands become dongle reset requests through a per-call SchemeController,
 * and only a good reply flips printingMode; all other commands pass to BleDriver. write2 keeps the
 * base path unless the service is printing and printingMode is on, in which case writePrintingData
 * sends the data in getPacketSize() chunks, closes with 0x04 and checks the dongle's reply after
 * every chunk.
 */
package service.vcat.smartro.com.driver.model.SMT_B200;

import android.annotation.SuppressLint;

import java.util.UUID;

import service.vcat.smartro.com.CommunicationController;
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
public class SmtB201NDriver extends BleDriver implements CommunicationController.Driver {

    private static final GattConfig config = new GattConfig(
            SessionManager.DongleModel.SMT_B201N,
            UUID.fromString("49324541-5211-fa30-4301-48afd205e400"),
            UUID.fromString("49324541-5211-fa30-4301-48afd205e401"),
            UUID.fromString("49324541-5211-fa30-4301-48afd205e402"),
            false,
            true
    );

    /**
     * Starts false, so writes use the base path until printer mode is switched on successfully.
     */
    private boolean printingMode = false;

    public SmtB201NDriver() {

    }

    private CommunicationController.ResultCode sendDongleReset() {

        // Staying RESULT_GOOD until the command returns lets the catch block turn an early
        // exception into RESULT_FAILED_TO_SEND_DATA_TO_DEVICE while keeping any failure code the
        // command itself returned.
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_GOOD;

        try {
            SchemeController scheme = new SchemeController();
            scheme.setSessionManager( getSessionManager() );
            scheme.setListener( new SpIsoProtocol(getSessionManager()) );
            scheme.setDriver( this );

            result = scheme.requestDongleCommand(DongleProtocol.Command.CMD_RESET);

            // 결정여부 판단.
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                printingMode = false;
            else throw new Exception("Failed to send the Dongle-Reset message.");
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }

        return result;
    }

    private CommunicationController.ResultCode sendDongleResetWithPrintingMode() {

        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_GOOD;

        try {
            // Identical to sendDongleReset apart from the command requested and setting
            // printingMode to true on success.
            SchemeController scheme = new SchemeController();
            scheme.setSessionManager( getSessionManager() );
            scheme.setListener( new SpIsoProtocol(getSessionManager()) );
            scheme.setDriver( this );

            result = scheme.requestDongleCommand(DongleProtocol.Command.CMD_RESET_WITH_PRINTING_MODE);

            // 결정 여부 판단.
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                printingMode = true;
            else throw new Exception("Failed to send the Dongle-Reset(with Printing mode) message.");
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }

        return result;
    }

    @Override
    public CommunicationController.ResultCode executeCommand(CommunicationController.Driver.DriverCommand command, Object... args) {

        if( command == DriverCommand.CTRL_SWITCHING_PRINTER_MODE ) {
            // Changing to printing-mode
            return sendDongleResetWithPrintingMode();
        }

        if( command == DriverCommand.CTRL_SWITCHING_PAYMENT_MODE ) {
            // Changing to payment-mode
            return sendDongleReset();
        }

        // Commands other than the two mode switches are handled by BleDriver.
        return super.executeCommand(command, args);
    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager sessionManager) {
        // Update the GATT-config !
        try {
            // Errors are logged and ignored, so the 155-byte packet size and base initialization
            // are applied regardless.
            setGattConfig( config );
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        // Set the packet-size.
        setPacketSize( 155 );

        return super.initialize( sessionManager );
    }

    @Override
    public CommunicationController.ResultCode write2(byte[] buffer, int offset, int length) {
        // Routes to writePrintingData only when both hold; for example printing-service data sent
        // while printingMode is still false goes through the base write2.
        return ((getSessionManager().getServiceType() == SessionManager.ServiceType.SERVICE_PRINTING) && printingMode)? writePrintingData( buffer, offset, length ) : super.write2( buffer, offset, length );
    }

    @Override
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleModel(commChannel) == SessionManager.DongleModel.SMT_B201N;
    }


    /**
     * Sending the printing-data to a Dongle.
     * */
    public CommunicationController.ResultCode writePrintingData(byte[] buffer, int offset, int length) {

        // Prerequisite.
        ByteStore workBuffer = new ByteStore();
        // Starts as a failure and is returned as last set, so an exception thrown before any write
        // returns RESULT_FAILED_TO_SEND_DATA_TO_DEVICE.
        CommunicationController.ResultCode sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

        int bytesTransferred, bytesRemaining;
        // Because the condition is bytesTransferred < length + 1, a length that is a multiple of
        // the packet size still gets a last pass. With packet size 155: length 310 sends 155, 155,
        // then only 0x04; length 400 sends 155, 155, then 90 bytes plus 0x04.
        based_on_packets:
        for(bytesTransferred = 0 ; bytesTransferred < (length + 1) ; ) {
            try {
                workBuffer.clear();
                bytesRemaining = length - bytesTransferred;
                if( (bytesTransferred + getPacketSize()) <= length ) {
                    workBuffer.appendRange(buffer, offset + bytesTransferred, getPacketSize() );
                } else {
                    workBuffer.appendRange(buffer, offset + bytesTransferred, bytesRemaining );
                    workBuffer.addByte( (byte)0x04 );
                    // Zero flags the last packet, which selects the long timeout, the EOT resend
                    // handling and the final stop below.
                    bytesRemaining = 0;
                }

                // Writing the buffer("A PACKET").
                sendResult = writeBuffer( workBuffer );
                // The exception routes a write failure to the catch, which stops the transfer and
                // returns the write's failure code.
                if( sendResult != CommunicationController.ResultCode.RESULT_GOOD )
                    throw new Exception("writeBuffer() failed.");

                boolean breakOuter = false;
                // Cleared to failure so a reply that never comes before the deadline counts as a
                // failure.
                sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

                // Printing-timeouts 를 결정.
                long time2wait = 5000L;   // normally 5-seconds.
                if( bytesRemaining == 0 ) {
                    // Integer division applies: with packet size 155, length 400 gives 2 * 2000 =
                    // 4000, below the 50000 ms minimum, while length 31000 gives 200 * 2000 =
                    // 400000 ms.
                    time2wait = Math.max( ((length / getPacketSize()) * 2000L), 50000L );
                }
                // Dongle 이 ACK(0x06) 형태로 응답을 주면, Outer-loop 를 반복합니다.
                Deadline response = new Deadline(time2wait);
                // Polls the channel event until the deadline; each available read is judged by its
                // last byte alone.
                while( response.isExpired() == false ) {
                    if( getEvent() != ChannelEvent.EVT_AVAILABLE_QUEUE ) continue;
                    final byte[] packInBytes = readBuffer();
                    LogHelper.debugDump("RECV", packInBytes);

                    // On 0x10 the packet succeeded and breakOuter skips the second wait; with
                    // chunks left the outer loop still continues. A last byte that is neither 0x10
                    // nor 0x06, or a failed EOT resend, drops to the breakOuter and break after
                    // this chain, ending the transfer with a failure result.
                    if( packInBytes[packInBytes.length -1] == 0x10 ) {
                        // SUCCESS-State.
                        sendResult = CommunicationController.ResultCode.RESULT_GOOD;
                        breakOuter = true;
                        break;
                    } else if( packInBytes[packInBytes.length -1] == 0x06 ) {
                        // RETRY-State.
                        if( bytesRemaining == 0 ) {
                            // For the last packet, 0x06 means the end marker must be resent alone;
                            // after a good resend the loop exits with breakOuter false so the
                            // second wait handles the reply.
                            workBuffer.clear();

                            // Code TAG가 누락됐을 경우, 해당 패킷을 재송신.
                            workBuffer.addByte( (byte)0x04 );

                            // EOT 패킷을 재송신.
                            sendResult = writeBuffer( workBuffer );
                            if( sendResult == CommunicationController.ResultCode.RESULT_GOOD ) {
                                break;
                            }
                        } else {
                            // For an intermediate packet, 0x06 is taken as acceptance of that
                            // chunk, and the outer loop advances to the next one.
                            sendResult = CommunicationController.ResultCode.RESULT_GOOD;
                            break;
                        }
                    } breakOuter = true; break;

                } if( !breakOuter ) {
                    // Wait again for the response to the last packet(EOT).
                    if( bytesRemaining == 0 ) {
                        // Entered for the last packet only, after the first wait timed out or an
                        // EOT resend succeeded; the wait restarts with the same time2wait.
                        sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

                        response = new Deadline(time2wait);
                        while( response.isExpired() == false ) {
                            if( getEvent() == ChannelEvent.EVT_AVAILABLE_QUEUE ) {
                                final byte[] packInBytes = readBuffer();
                                LogHelper.debugDump("RECV2", packInBytes);

                                if( packInBytes[packInBytes.length -1] == 0x10 ) {
                                    // SUCCESS-State.
                                    sendResult = CommunicationController.ResultCode.RESULT_GOOD;
                                    break;
                                } else if( packInBytes[packInBytes.length -1] == 0x06 ) {
                                    // RETRY-State.
                                    workBuffer.clear();

                                    // The Code-TAG has been missing again !
                                    workBuffer.addByte( (byte)0x04 );

                                    // EOT 패킷을 재송신.
                                    sendResult = writeBuffer( workBuffer );
                                    if( sendResult != CommunicationController.ResultCode.RESULT_GOOD ) {
                                        break;
                                    }
                                    // Each 0x06 here triggers another lone 0x04 within the same
                                    // deadline; resetting to failure keeps a timeout after such a
                                    // resend from reporting success.
                                    sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                                } else break;
                            }
                        }
                    }
                }

                // The last packet always ends the loop, whatever the reply; a failed packet ends it too.
                if( bytesRemaining == 0 || sendResult != CommunicationController.ResultCode.RESULT_GOOD ) break;
                bytesTransferred += getPacketSize();

            } catch (Exception ex) {
                LogHelper.logger.error(ex);
                // Leaving the labelled loop on any exception returns whatever sendResult held at
                // that point.
                break based_on_packets;
            }
        }

        workBuffer.clear();
        return sendResult;
    }
}
