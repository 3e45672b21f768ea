/*
 * Reaches the system cash drawer service through reflection when a DrawerDevice is constructed,
 * then reads the drawer state and opens the drawer through it. The binding lives in a static
 * field, so every instance uses whichever construction last succeeded. Each call returns -1 when
 * there is no binding or when the reflective call throws.
 */
package app.cashier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.IBinder;
import android.util.Log;

@SuppressLint("WrongConstant")
public class DrawerDevice {
	public static final String TAG = "DrawerDevice";

	private static Object drawerService = null;

	public DrawerDevice(Context context) {
		// Binds to the hidden system drawer service through reflection
		try {
			Class<?> serviceManager = Class.forName("android.os.ServiceManager");
			IBinder service = (IBinder) serviceManager.getMethod("getService", String.class).invoke(null,
					CashierManager.DRAWER_SERVICE);
			drawerService = Class.forName("android.hardware.ICashierDrawerService$Stub").getMethod("asInterface",
					IBinder.class).invoke(null, service);
		} catch (Exception e) {
			Log.e(TAG, e.toString(), e);
		}
	}
	
	public int getDrawerState() {
		if (drawerService == null) {
			Log.w(TAG, "no Cashier Drawer service.");
			return -1;
		}
		try {
			// A null reply from the service fails the Integer unboxing inside the try, so that
			// case also comes back as -1.
			return (Integer) drawerService.getClass().getMethod("getDrawerState").invoke(drawerService);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	public int openDefaultDrawer() {
		return openDrawer(128);		
	}
	
	public int openDrawer(int type) {
		if (drawerService == null) {
			Log.w(TAG, "no Cashier Drawer service.");
			return -1;
		}
		try {
			return (Integer) drawerService.getClass().getMethod("openCashierDrawer", int.class).invoke(drawerService, type);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}
