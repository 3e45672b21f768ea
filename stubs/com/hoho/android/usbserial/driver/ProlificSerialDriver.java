// Stand-in for com.hoho.android.usbserial.driver.ProlificSerialDriver (usb-serial-for-android, not served by a registry).
// CompositeUsbSerialDriver uses the simple class name for its port names; the port itself is the plain bulk port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class ProlificSerialDriver extends BulkSerialDriver {
    public ProlificSerialDriver(UsbDevice device) {
        super(device);
    }
}
