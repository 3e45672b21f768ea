// Stand-in for com.hoho.android.usbserial.driver.UsbSerialProber (usb-serial-for-android, not served by a registry).
// The default prober holds no vendor table; it takes a device whose interface is of the CDC data class as CDC-ACM.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

public class UsbSerialProber {
    private final ProbeTable probeTable;
    private final boolean probeCdcClass;

    public UsbSerialProber(ProbeTable probeTable) {
        this(probeTable, false);
    }

    private UsbSerialProber(ProbeTable probeTable, boolean probeCdcClass) {
        this.probeTable = probeTable;
        this.probeCdcClass = probeCdcClass;
    }

    /**
     * This default table is empty, and only a CDC data interface matches. The library's default
     * prober also recognizes its supported chips by vendor and product id.
     */
    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber(new ProbeTable(), true);
    }

    public UsbSerialDriver probeDevice(UsbDevice device) {
        Class<? extends UsbSerialDriver> driverClass = probeTable.findDriver(device.getVendorId(), device.getProductId());
        if (driverClass == null && probeCdcClass) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) {
                    driverClass = CdcAcmSerialDriver.class;
                    break;
                }
            }
        }
        if (driverClass == null)
            return null;
        try {
            return driverClass.getConstructor(UsbDevice.class).newInstance(device);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
