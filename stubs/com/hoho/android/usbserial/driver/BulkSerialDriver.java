// Stand-in base for the driver classes of usb-serial-for-android (not served by a registry). No chip protocol is
// spoken here: each device gets one port that moves the bytes over the first interface holding a bulk IN and a
// bulk OUT endpoint. Line settings are not sent to the chip.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

abstract class BulkSerialDriver implements UsbSerialDriver {
    private final UsbDevice device;
    private final UsbSerialPort port;

    BulkSerialDriver(UsbDevice device) {
        this.device = device;
        this.port = new BulkSerialPort();
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    private class BulkSerialPort implements UsbSerialPort {
        private UsbDeviceConnection connection = null;
        private UsbInterface dataInterface = null;
        private UsbEndpoint readEndpoint = null;
        private UsbEndpoint writeEndpoint = null;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null)
                throw new IOException("Already open");
            if (connection == null)
                throw new IOException("Connection is null");

            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface intf = device.getInterface(i);
                UsbEndpoint in = null, out = null;
                for (int j = 0; j < intf.getEndpointCount(); j++) {
                    UsbEndpoint ep = intf.getEndpoint(j);
                    if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                        continue;
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN)
                        in = ep;
                    else
                        out = ep;
                }
                if (in != null && out != null) {
                    if (!connection.claimInterface(intf, true))
                        throw new IOException("Could not claim the data interface");
                    dataInterface = intf;
                    readEndpoint = in;
                    writeEndpoint = out;
                    this.connection = connection;
                    return;
                }
            }
            throw new IOException("No bulk IN/OUT endpoint pair found");
        }

        @Override
        public void close() throws IOException {
            if (connection == null)
                throw new IOException("Already closed");
            try {
                connection.releaseInterface(dataInterface);
            } finally {
                connection.close();
                connection = null;
                dataInterface = null;
                readEndpoint = null;
                writeEndpoint = null;
            }
        }

        @Override
        public boolean isOpen() {
            return connection != null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            if (baudRate <= 0)
                throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
        }

        /**
         * The body is empty here, whereas the library's ports set the DTR line on the device.
         */
        @Override
        public void setDTR(boolean value) throws IOException {
        }

        /**
         * The body is empty here, whereas the library's ports set the RTS line on the device.
         */
        @Override
        public void setRTS(boolean value) throws IOException {
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (connection == null)
                throw new IOException("Connection closed");
            int offset = 0;
            while (offset < src.length) {
                int n = connection.bulkTransfer(writeEndpoint, src, offset, src.length - offset, timeout);
                if (n <= 0)
                    throw new IOException("Error writing " + (src.length - offset) + " bytes at offset " + offset);
                offset += n;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            if (connection == null)
                throw new IOException("Connection closed");
            int n = connection.bulkTransfer(readEndpoint, dest, dest.length, timeout);
            return Math.max(n, 0);
        }
    }
}
