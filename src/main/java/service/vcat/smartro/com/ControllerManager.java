/*
 * Tracks live BaseDriver instances in one shared list: allocateController creates and registers a
 * driver for a session, releaseController drops it, and countByMode counts the drivers whose
 * session reports a given service type.
 */
package service.vcat.smartro.com;

import java.util.ArrayList;

public class ControllerManager {
	public static final int DEFAULT_LIMIT = 1;
	/**
	 * getControllers returns this very list, so code that iterates it should hold its lock as
	 * countByMode does.
	 */
	private static final ArrayList<BaseDriver> controllers;

	static {
		controllers = new ArrayList<BaseDriver>();
	}

	public synchronized static BaseDriver allocateController(SessionManager session) {
		BaseDriver result = new BaseDriver(session);
		synchronized (controllers) {
			controllers.add(result);
			LogHelper.logger.debug(String.format("ControllerManager->allocController() [TREAD-ID:%d]", Thread
					.currentThread().getId()));
			return result;
		}
	}

	public synchronized static ArrayList<BaseDriver> getControllers() {
		return controllers;
	}

	public static int countByMode(SessionManager.ServiceType mode) {
		int result = 0;
		synchronized (controllers) {
			for (BaseDriver driver : controllers) {
				if (driver.getSession().getServiceType() == mode) {
					result++;
				}
			}
		}
		return result;
	}

	public synchronized static void releaseController(BaseDriver ctrl) {
		// A null or already removed driver changes nothing and logs nothing.
		if (ctrl == null) {
			return;
		}
		synchronized (controllers) {
			if (controllers.remove(ctrl)) {
				LogHelper.logger.debug(String.format("* ControllerManager->releaseController() [TREAD-ID:%d]", Thread
						.currentThread().getId()));
			}
		}
	}
}
