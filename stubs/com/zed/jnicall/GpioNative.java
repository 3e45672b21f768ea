// Stand-in for com.zed.jnicall.GpioNative, the board's GPIO JNI library (its Java wrappers a, b, h, i are
// minified; no registry serves it). It keeps pin values in memory: a test sets an input with setGpioVal
// and reads what the app wrote with getGpioVal.
package com.zed.jnicall;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GpioNative {
    /** A pin never exported, configured or written. */
    public static final int ERR_UNKNOWN_PIN = -1;

    private static final Map<Integer, Integer> values = new ConcurrentHashMap<>();

    public static int getGpioVal(int pin) {
        Integer value = values.get(pin);
        return value == null ? ERR_UNKNOWN_PIN : value;
    }

    public static int setGpioVal(int pin, int value) {
        values.put(pin, value);
        return 0;
    }

    /** Configures a pin's direction ('i'/'o') and edge. */
    public static int a(int pin, char direction, int edge) {
        values.putIfAbsent(pin, 0);
        return 0;
    }

    /** Exports a GPIO line by its path or name. */
    public static int b(String path) {
        return 0;
    }

    /** Writes a pin register: direction, edge and byte count. */
    public static int h(int pin, char direction, int edge, int bytesCount) {
        values.putIfAbsent(pin, 0);
        return bytesCount;
    }

    /** Sets the mode (0/1) of a named line, e.g. "ZEDIO1". */
    public static int i(String path, int mode) {
        return 0;
    }
}
