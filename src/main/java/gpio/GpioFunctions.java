/*
 * Static wrappers that forward GPIO read, write, setup and mode calls to the native GpioNative
 * class and return its integer result unchanged.
 */
package gpio;

import com.zed.jnicall.GpioNative;

public class GpioFunctions {
    /**
     * The value is whatever the native getGpioVal returns; no range check is done here.
     */
    public static int readGpioValue(int gpioPin) {
        return GpioNative.getGpioVal(gpioPin);
    }

    public static int configureGpio(int pin, char direction, int edge) {
        return GpioNative.a(pin, direction, edge);
    }

    public static int exportGpio(String path) {
        return GpioNative.b(path);
    }

    public static int writeGpioRegister(int pin, char direction, int edge, int bytesCount) {
        return GpioNative.h(pin, direction, edge, bytesCount);
    }

    public static int writeGpioValue(int gpioPin, int value) {
        return GpioNative.setGpioVal(gpioPin, value);
    }

    public static int setGpioMode(String path, int mode) {
        return GpioNative.i(path, mode);
    }
}
