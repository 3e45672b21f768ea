/*
 * Hands out one process-wide DrawerDevice and one PrinterDevice, each built lazily on first
 * request and kept in static fields shared by every CashierManager. It also sets the "ZEDIO1" line
 * through GpioFunctions to mode 0 or mode 1 and returns the result of that call.
 */
package app.cashier;

import android.content.Context;
import gpio.GpioFunctions;

public class CashierManager {
	private final static String TAG = "CashierManager";
	public static final String DRAWER_SERVICE = "cashier_drawer";
	public static final String PRINTER_SERVICE = "cashier_printer";
	public static final String CASHIER_SERVICE = "cashier";

	private final Context context;

	public CashierManager(Context context) {
		this.context = context;
	}

	public int getFirstOption(int timeout) {
		return GpioFunctions.setGpioMode("ZEDIO1", 0);
	}

	public int getSecondOption(int timeout) {
		return GpioFunctions.setGpioMode("ZEDIO1", 1);
	}
	
	private volatile static DrawerDevice drawerDevice;
	/**
	 * Double-checked locking: the volatile read skips the lock once the device exists, and the
	 * second check inside the lock stops two racing threads from both constructing it. Only the
	 * context of the very first call is used; later calls return the existing device.
	 */
	public DrawerDevice getDrawerDevice(Context context) {
		if (drawerDevice == null) {
			synchronized (DrawerDevice.class) {
				if (drawerDevice == null) {
					drawerDevice = new DrawerDevice(context);
				}
			}
		}
		return drawerDevice;
	}
	
	private volatile static PrinterDevice printerDevice;
	public PrinterDevice getPrinterDevice(Context context) {
		if (printerDevice == null) {
			synchronized (PrinterDevice.class) {
				if (printerDevice == null) {
					printerDevice = new PrinterDevice(context);
				}
			}
		}
		return printerDevice;
	}
}
