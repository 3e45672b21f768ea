// Stand-in for the terminal vendor's EMV SDK class com.pax.jemv.device.DeviceManager (native kernel on the device; no registry serves it).
// Forwards the device requests of the kernels to the IDevice the app sets.
package com.pax.jemv.device;


public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private volatile IDevice device;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public void setIDevice(IDevice device) {
        this.device = device;
    }

    public void getRand(byte[] buffer, int length) {
        if (device != null) {
            device.getRand(buffer, length);
        }
    }

    public void getTime(byte[] buffer) {
        if (device != null) {
            device.getTime(buffer);
        }
    }

    public void readSN(byte[] buffer) {
        if (device != null) {
            device.readSN(buffer);
        }
    }
}
