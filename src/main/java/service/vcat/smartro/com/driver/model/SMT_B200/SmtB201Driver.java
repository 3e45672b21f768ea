/*
 * Drives the SMT_B201 dongle over Bluetooth LE and switches it between payment and printing modes.
 * executeCommand maps the two mode-switch commands to dongle reset requests sent through a
 * SchemeController, and a good reply updates printingMode; other commands go to BleDriver. While
 * printingMode is set under the printing service, write2 sends data through writePrintingData,
 * which splits it into packet-sized chunks, ends the last with 0x04 and waits for the dongle's
 * reply to each chunk.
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
public class SmtB201Driver extends BleDriver implements CommunicationController.Driver {

    private static final GattConfig config = new GattConfig(
            SessionManager.DongleModel.SMT_B201,
            UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"),
            UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3"),
            UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616"),
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    ).setCustomUuid(
            UUID.fromString("49535343-4c8a-39b3-2f49-511cff073b7e")
    );

    /**
     * Set only by a successful mode-switch reply; a failed switch leaves it, and so the routing in
     * write2, unchanged.
     */
    private boolean printingMode = false;


    public SmtB201Driver() {

    }

    // Dongle에 Dongle-Reset 메시지를 송신합니다.
    private CommunicationController.ResultCode sendDongleReset() {

        // Starting at RESULT_GOOD lets the catch block tell an exception before any reply, which
        // becomes RESULT_FAILED_TO_SEND_DATA_TO_DEVICE, from a failure code returned by the
        // command, which is passed back as is.
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_GOOD;

        try {
            // A new SchemeController is wired to the session, an SpIsoProtocol listener and this
            // driver on every call.
            SchemeController scheme = new SchemeController();
            scheme.setSessionManager( getSessionManager() );
            scheme.setListener( new SpIsoProtocol(getSessionManager()) );
            scheme.setDriver( this );

            result = scheme.requestDongleCommand(DongleProtocol.Command.CMD_RESET);

            // 결정여부 판단.
            if( result == CommunicationController.ResultCode.RESULT_GOOD ) {
                printingMode = false;
            }
            else throw new Exception("Failed to send the Dongle-Reset message.");
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }

        return result;
    }

    // Dongle에 Dongle-Reset(with Printing Mode) 메시지를 송신합니다.
    private CommunicationController.ResultCode sendDongleResetWithPrintingMode() {

        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_GOOD;

        try {
            // Same steps as sendDongleReset; only the command and the flag value stored on success
            // differ.
            SchemeController scheme = new SchemeController();
            scheme.setSessionManager( getSessionManager() );
            scheme.setListener( new SpIsoProtocol(getSessionManager()) );
            scheme.setDriver( this );

            result = scheme.requestDongleCommand(DongleProtocol.Command.CMD_RESET_WITH_PRINTING_MODE);

            // 결정 여부 판단.
            if( result == CommunicationController.ResultCode.RESULT_GOOD ) {
                printingMode = true;
            }
            else throw new Exception("Failed to send the Dongle-Reset(with Printing mode) message.");
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
            if( result == CommunicationController.ResultCode.RESULT_GOOD )
                result = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
        }

        return result;
    }

    // 결제모드 <-> 출력모드 간 변환을 위한 커맨드를 수신하면 해당 메서드를 호출합니다.
    @Override
    public CommunicationController.ResultCode executeCommand(CommunicationController.Driver.DriverCommand command, Object... args) {

        // 프린터 모드로 전환하려는 '명령'이 유입되면,
        if( command == DriverCommand.CTRL_SWITCHING_PRINTER_MODE ) {
            // Dongle에 출력모드 변환용 메시지를 송신합니다.
            return sendDongleResetWithPrintingMode();
        }

        // 결제 모드로 전환하려는 '명령'이 유입되면,
        if( command == DriverCommand.CTRL_SWITCHING_PAYMENT_MODE ) {
            // Dongle에 결제모드 변환용 메시지를 송신합니다.
            return sendDongleReset();
        }

        // Every other command, with its arguments, is left to BleDriver.
        return super.executeCommand(command, args);
    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager sessionManager) {
        // Update the GATT-config !
        try {
            // A failure here is only logged; the packet size and base initialization still go
            // ahead.
            setGattConfig( config );
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
        // Set the packet-size.
        setPacketSize( 150 );

        return super.initialize( sessionManager );
    }

    @Override
    public CommunicationController.ResultCode write2(byte[] buffer, int offset, int length) {
        // Printing-service data before a successful printer-mode switch, or any data of another
        // service type, takes the normal base write.
        return ((getSessionManager().getServiceType() == SessionManager.ServiceType.SERVICE_PRINTING) && printingMode)? writePrintingData( buffer, offset, length ) : super.write2( buffer, offset, length );
    }

    @Override
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleModel(commChannel) == SessionManager.DongleModel.SMT_B201;
    }


    @Override
    protected boolean needsWriteDelay() { return true; }

    /**
     * Sending the printing-data to a Dongle.
     * */
    public CommunicationController.ResultCode writePrintingData(byte[] buffer, int offset, int length) {

        // Prerequisite.
        ByteStore workBuffer = new ByteStore();
        // Returned as is at the end; starting as a failure means an exception before any write
        // reports RESULT_FAILED_TO_SEND_DATA_TO_DEVICE.
        CommunicationController.ResultCode sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

        int bytesTransferred, bytesRemaining;
        // The loop runs while bytesTransferred is at most length, so an exact multiple still gets
        // a final packet. Example, packet size 150: length 400 sends 150, 150, then 100 bytes plus
        // 0x04; length 300 sends 150, 150, then 0x04 alone; length 0 sends only 0x04.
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
                    // Zero here marks the last packet for the timeout, retry and stop checks
                    // below.
                    bytesRemaining = 0;
                }

                // Writing the buffer("A PACKET").
                sendResult = writeBuffer( workBuffer );
                // A failed write becomes an exception so the catch ends the transfer, returning
                // that write's failure code.
                if( sendResult != CommunicationController.ResultCode.RESULT_GOOD )
                    throw new Exception("writeBuffer() failed.");

                boolean breakOuter = false;
                // Re-armed as a failure so that no recognized reply before the deadline counts as
                // a failure.
                sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;

                // Printing-timeouts 를 결정.
                long time2wait = 5000L;   // normally 5-seconds.
                if( bytesRemaining == 0 ) {
                    // Example, packet size 150: length 15000 waits 100 * 2000 = 200000 ms, while
                    // length 400 gives 2 * 2000 = 4000, so the 50000 ms floor applies.
                    time2wait = Math.max( ((length / getPacketSize()) * 2000L), 50000L );
                }
                // Dongle 이 ACK(0x06) 형태로 응답을 주면, Outer-loop 를 반복합니다.
                Deadline response = new Deadline(time2wait);
                // Polls until the deadline and reads only when the channel reports queued data;
                // only the last byte of each read decides the outcome.
                while( response.isExpired() == false ) {
                    if( getEvent() != ChannelEvent.EVT_AVAILABLE_QUEUE ) continue;
                    final byte[] packInBytes = readBuffer();
                    LogHelper.debugDump("RECV", packInBytes);

                    // 0x10 marks success and skips the second wait, but the transfer still moves
                    // on if chunks remain. Any other last byte, or a failed resend, reaches the
                    // unconditional breakOuter and break after this chain, ending the wait and,
                    // with a failure result, the whole transfer.
                    if( packInBytes[packInBytes.length -1] == 0x10 ) {
                        // SUCCESS-State.
                        sendResult = CommunicationController.ResultCode.RESULT_GOOD;
                        breakOuter = true;
                        break;
                    } else if( packInBytes[packInBytes.length -1] == 0x06 ) {
                        // RETRY-State.
                        if( bytesRemaining == 0 ) {
                            // 0x06 after the last packet asks for the end marker again: a lone
                            // 0x04 is resent, and a good resend leaves breakOuter false so the
                            // second wait below takes over.
                            workBuffer.clear();

                            // Code TAG가 누락됐을 경우, 해당 패킷을 재송신.
                            workBuffer.addByte( (byte)0x04 );

                            // EOT 패킷을 재송신.
                            sendResult = writeBuffer( workBuffer );
                            if( sendResult == CommunicationController.ResultCode.RESULT_GOOD ) {
                                break;
                            }
                        } else {
                            // For a non-last packet 0x06 counts as success; breakOuter stays
                            // false, yet the second wait only runs for the last packet, so the
                            // next chunk follows.
                            sendResult = CommunicationController.ResultCode.RESULT_GOOD;
                            break;
                        }
                    } breakOuter = true; break;

                } if( !breakOuter ) {
                    // Wait again for the response to the last packet(EOT).
                    if( bytesRemaining == 0 ) {
                        // Only the last packet gets here, after a timeout or a good EOT resend,
                        // and it waits again for a fresh time2wait.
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
                                    // Each 0x06 here resends 0x04 on the same deadline; re-arming
                                    // the failure code means a timeout after a resend is reported
                                    // as failure.
                                    sendResult = CommunicationController.ResultCode.RESULT_FAILED_TO_SEND_DATA_TO_DEVICE;
                                } else break;
                            }
                        }
                    }
                }

                // The last packet ends the transfer whatever its outcome; any failed packet ends it too.
                if( bytesRemaining == 0 || sendResult != CommunicationController.ResultCode.RESULT_GOOD ) break;
                bytesTransferred += getPacketSize();

            } catch (Exception ex) {
                LogHelper.logger.error(ex);
                // Exceptions end all remaining packets; sendResult keeps the last value it was
                // given.
                break based_on_packets;
            }
        }

        workBuffer.clear();
        return sendResult;
    }
}
