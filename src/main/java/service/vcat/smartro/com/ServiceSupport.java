/*
 * Each check looks the type or instance up in BaseDriver and reads a null result as the service
 * being absent.
 */
package service.vcat.smartro.com;

/**
 * Tells which built-in services this device offers, from what BaseDriver registered at start-up.
 */
public class ServiceSupport {
    public static boolean isDeviceServiceAvailable(SessionManager.DeviceServiceType type) {
        return BaseDriver.getDevice(type) != null;
    }

    public static boolean isPrinterServiceAvailable(SessionManager.ServiceInstance instance) {
        return BaseDriver.getPrinter(instance) != null;
    }
}
