// Stand-in for com.hoho.android.usbserial.driver.FtdiSerialDriver (usb-serial-for-android, not served by a registry).
// CompositeUsbSerialDriver uses the simple class name for its port names; the port itself is the plain bulk port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class FtdiSerialDriver extends BulkSerialDriver {
    public FtdiSerialDriver(UsbDevice device) {
        super(device);
    }
}
