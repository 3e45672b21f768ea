/*
 * Extends the Bluetooth driver with extra steps for the SMT_M230 dongle. After a successful
 * channel open in any service other than printing, it writes the three-byte command ESC, 'l', 0.
 * When the driver resets payment mode while connected for payment, it asks the dongle for a reset
 * and then for a reset with printing mode. The base reset runs afterwards in every case.
 */
package app.payment;

import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager.DongleModel;
import service.vcat.smartro.com.SessionManager.ServiceType;
import service.vcat.smartro.com.data.ByteStore;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.data.PrinterCommandBuffer;
import service.vcat.smartro.com.driver.BluetoothDriver;
import service.vcat.smartro.com.protocol.DongleProtocol;
import service.vcat.smartro.com.protocol.SpIsoProtocol;
import service.vcat.smartro.com.scheme.SchemeController;

/**
 * Applies only to the SMT_M230 dongle, since isUsable rejects every other model.
 */
public class PaymentDriver extends BluetoothDriver {

    /*
     * 단말기 M230 만 추가할 로직.
     */
    @Override
    public ResultCode openChannel2(CommChannel commChannel) {
        ResultCode result = super.openChannel2(commChannel);
        // The mode command is sent only when the base open returned RESULT_GOOD and the session is
        // not a printing service; otherwise the base result is returned as is.
        if (result == ResultCode.RESULT_GOOD && getSessionManager().getServiceType() != ServiceType.SERVICE_PRINTING) {
            // The buffer is built on this session's manager, filled with three single bytes and
            // flattened into one array, so the command goes out in a single write.
            ByteStore printerCommandBuffer = new PrinterCommandBuffer(getSessionManager());
            printerCommandBuffer.addByte((byte) 0x1B);    // ESC
            printerCommandBuffer.addByte((byte) 0x6C);    // l
            printerCommandBuffer.addByte((byte) 0x00);    // Payment Mode
            byte[] enableCommand = printerCommandBuffer.toByteArray();
            LogHelper.debugDump("Payment Mode Send", enableCommand);
            // The write result replaces the open result, so a failed mode write makes the whole
            // call report that failure even though the channel itself opened.
            result = super.write2(enableCommand, 0, enableCommand.length);
        }
        return result;
    }

    /*
     * 단말기 M230 만 추가할 로직.
     *
     * 결제 서비스로 연결된 경우 단말기를 리셋하고 프린팅 모드로 전환한다.
     */
    @Override
    public void resetPaymentMode() {
        if (super.isConnected() && getSessionManager().getServiceType() == ServiceType.SERVICE_PAYMENT) {
            // A new scheme controller gets this driver's session, an SpIsoProtocol listener and
            // this driver, so the dongle commands travel over the same channel.
            SchemeController schemeController = new SchemeController();
            schemeController.setSessionManager(getSessionManager());
            schemeController.setListener(new SpIsoProtocol(getSessionManager()));
            schemeController.setDriver(this);

            ResultCode ret = schemeController.requestDongleCommand(DongleProtocol.Command.CMD_RESET);
            // The printing-mode reset follows only when the plain reset request returned
            // RESULT_GOOD; any other result skips it without raising an error.
            if (ret == ResultCode.RESULT_GOOD)
                schemeController.sendDongleCommand(DongleProtocol.Command.CMD_RESET_WITH_PRINTING_MODE);
        }

        // Runs whether or not the dongle commands were sent or succeeded.
        super.resetPaymentMode();
    }

    @Override
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleType(commChannel) == DongleModel.SMT_M230;
    }
}
