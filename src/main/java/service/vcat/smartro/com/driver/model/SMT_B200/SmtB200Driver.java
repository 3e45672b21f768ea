/*
 * Drives the SMT_B200 dongle over Bluetooth LE by giving the shared BleDriver base its fixed GATT
 * settings. initialize installs them with a 150-byte packet size before base initialization, and
 * isUsable accepts a channel only when the base class reports an SMT_B200.
 */
package service.vcat.smartro.com.driver.model.SMT_B200;

import android.annotation.SuppressLint;

import java.util.UUID;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.BleDriver;

@SuppressLint("MissingPermission")
public class SmtB200Driver extends BleDriver implements CommunicationController.Driver {

    /**
     * Built once for all instances; the SMT_B201 driver uses the same UUIDs with a different model
     * tag.
     */
    private static final GattConfig config = new GattConfig(
            SessionManager.DongleModel.SMT_B200,
            UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"),
            UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3"),
            UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616"),
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    ).setCustomUuid(
            UUID.fromString("49535343-4c8a-39b3-2f49-511cff073b7e")
    );


    public SmtB200Driver() {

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
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleModel(commChannel) == SessionManager.DongleModel.SMT_B200;
    }

    @Override
    protected boolean needsWriteDelay() { return true; }

}
