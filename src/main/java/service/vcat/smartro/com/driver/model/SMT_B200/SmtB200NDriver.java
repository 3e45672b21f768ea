/*
 * Drives the SMT_B200N dongle over Bluetooth LE by giving BleDriver its own GATT settings.
 * initialize installs them with a 155-byte packet size and then runs base initialization; isUsable
 * matches only a channel the base class reports as SMT_B200N. Unlike the SMT_B200 driver it does
 * not override needsWriteDelay.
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
public class SmtB200NDriver extends BleDriver implements CommunicationController.Driver {

    private static final GattConfig config = new GattConfig(
            SessionManager.DongleModel.SMT_B200N,
            UUID.fromString("49324541-5211-fa30-4301-48afd205e400"),
            UUID.fromString("49324541-5211-fa30-4301-48afd205e401"),
            UUID.fromString("49324541-5211-fa30-4301-48afd205e402"),
            false,
            true
    );


    public SmtB200NDriver() {

    }

    @Override
    public CommunicationController.ResultCode initialize(SessionManager sessionManager) {
        // Update the GATT-config !
        try {
            // The exception is logged and swallowed, so the packet size and base initialization
            // are still applied.
            setGattConfig( config );
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        // Set the packet-size.
        setPacketSize( 155 );

        return super.initialize( sessionManager );
    }

    @Override
    public boolean isUsable(CommChannel commChannel) {
        return super.findDongleModel(commChannel) == SessionManager.DongleModel.SMT_B200N;
    }

}
