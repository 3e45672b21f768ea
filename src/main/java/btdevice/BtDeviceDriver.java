/*
 * A BleDriver subclass that keeps every inherited behavior and overrides only the channel check,
 * which refuses every channel.
 */
package btdevice;

import service.vcat.smartro.com.data.CommChannel;
import service.vcat.smartro.com.driver.BleDriver;

/**
 * Bluetooth slot of the driver registry. No dongle model is bound to this driver, so it never
 * claims a channel and createDriver moves on to the next registered driver.
 */
public class BtDeviceDriver extends BleDriver {
    public BtDeviceDriver() {
    }

    @Override
    public boolean isUsable(CommChannel channel) {
        // The channel is never read, so null gets the same false.
        return false;
    }
}
