/*
 * A service subclass that, when its daemons start, looks up one internal driver for card reading
 * and swiping and one for printing. It registers each found driver's class with BaseDriver and
 * keeps the instances. On create it clears the config and records version, type and paper-size
 * values. On destroy it hands each kept driver this service again, and it does not handle sessions
 * itself.
 */
package service.vcat.smartro.com.vcat;

import java.util.ArrayList;

import service.vcat.smartro.com.BaseDriver;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.device.internal.DeviceDriver;
import service.vcat.smartro.com.vcat.ui.VcatConfig;

public class GPCoreService extends CoreService {
	/**
	 * Holds the drivers found in initDaemons, at most two, so onDestroy can reach them.
	 */
	private final ArrayList<DeviceDriver> devices = new ArrayList<>();

	@Override
	public void initDaemons() {
		// The card driver is registered under the internal device service type for the dongle run
		// mode; a null result registers nothing.
		DeviceDriver driver = DeviceDriver.findDevice(this, new SessionManager.DriverAttribute[]{SessionManager.DriverAttribute.DRV_ATTR_IC_READING, SessionManager.DriverAttribute.DRV_ATTR_MS_SWIPING});
		if (driver != null) {
			BaseDriver.registerDevice(SessionManager.DeviceServiceType.SERVICE_DEVICE_INTERNAL.forRunMode(SessionManager.RunMode.RUN_DONGLE_DEVICE), driver.getClass());
			devices.add(driver);
		}
		if ((driver = DeviceDriver.findDevice(this, new SessionManager.DriverAttribute[]{SessionManager.DriverAttribute.DRV_ATTR_PRINTER})) != null) {
			BaseDriver.registerPrinter(SessionManager.ServiceInstance.SERVICE_PRINTER_INTERNAL, driver.getClass());
			devices.add(driver);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Clearing first drops earlier values before the five settings below are written.
		VcatConfig.clear();
		VcatConfig.setString(VcatConfig.ConfigKey.CONF_VCAT_APP_VERSION, BuildConfig.VERSION_NAME);
		VcatConfig.setString(VcatConfig.ConfigKey.CONF_VCAT_CERTIFICATION_VERSION, CoreService.certId);
		VcatConfig.setString(VcatConfig.ConfigKey.CONF_VCAT_CORE_VERSION, CoreService.coreVersion);
		VcatConfig.setEnumValue(VcatConfig.ConfigKey.CONF_VCAT_TYPE, VcatConfig.ConfigValue.VALUE_TYPE_GENERAL_PURPOSE);
		VcatConfig.setEnumValue(VcatConfig.ConfigKey.CONF_VCAT_DEFAULT_PRINTER_PAPER_SIZE, VcatConfig.ConfigValue.VALUE_PRINTER_PAPER_SIZE_3INCH);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		for (DeviceDriver driver : devices) {
			if (driver != null) {
				driver.initialize(this);
			}
		}
	}

	@Override
	public void processSession(SessionManager sessionManager) {
	}
}
