// Stand-in for com.hoho.android.usbserial.util.SerialInputOutputManager (usb-serial-for-android, not served by a
// registry): a Runnable that reads the port until stop() and hands each chunk to the listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

public class SerialInputOutputManager implements Runnable {
    private static final int READ_TIMEOUT_MS = 200;

    public interface Listener {
        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private volatile Listener listener;
    private volatile boolean running = false;
    private int readBufferSize = 4096;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setReadBufferSize(int bufferSize) {
        readBufferSize = bufferSize;
    }

    /** Writes go straight to the port; there is no write buffer. */
    public void setWriteBufferSize(int bufferSize) {
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        running = true;
        byte[] buffer = new byte[readBufferSize];
        try {
            while (running) {
                int len = port.read(buffer, READ_TIMEOUT_MS);
                if (len > 0) {
                    Listener l = listener;
                    if (l != null)
                        l.onNewData(Arrays.copyOf(buffer, len));
                }
            }
        } catch (IOException e) {
            // Only an IOException reaches onRunError here. The library's manager catches any
            // Exception from the read loop and passes it to the listener.
            running = false;
            Listener l = listener;
            if (l != null)
                l.onRunError(e);
        }
    }
}
