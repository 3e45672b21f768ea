// Stand-in for com.hoho.android.usbserial.driver.Ch34xSerialDriver (usb-serial-for-android, not served by a registry).
// CompositeUsbSerialDriver uses the simple class name for its port names; the port itself is the plain bulk port.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class Ch34xSerialDriver extends BulkSerialDriver {
    public Ch34xSerialDriver(UsbDevice device) {
        super(device);
    }
}
