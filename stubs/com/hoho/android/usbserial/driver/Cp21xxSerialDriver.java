// Stand-in for com.hoho.android.usbserial.driver.Cp21xxSerialDriver (usb-serial-for-android, not served by a registry).
// CompositeUsbSerialDriver uses the simple class name for its port names; the port itself is the plain bulk port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class Cp21xxSerialDriver extends BulkSerialDriver {
    public Cp21xxSerialDriver(UsbDevice device) {
        super(device);
    }
}
