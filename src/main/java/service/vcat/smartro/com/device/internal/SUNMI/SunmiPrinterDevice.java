/*
 * Printer and cash-drawer driver for a SUNMI D2 that reaches the printer through a bound Android
 * service. activate binds once, and when the connection arrives the printer object is stored in
 * the base class's key-value store. executeCommand2 reads that object back to serve the
 * cash-drawer command and waits for its asynchronous callback. initialize unbinds and clears both
 * stored entries, so the drawer command can succeed only after activate has run and the service
 * has connected.
 */
package service.vcat.smartro.com.device.internal.SUNMI;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import service.vcat.smartro.com.CommunicationController;
import service.vcat.smartro.com.LogHelper;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.device.internal.DeviceDriver;

public class SunmiPrinterDevice extends DeviceDriver {

    /**
     * Keys into the DeviceDriver value store: one for the printer object handed over on
     * connection, one for the ServiceConnection used to bind and later unbind.
     */
    private final static String PRINTER_INSTANCE_KEY = "d2_printer_instance";
    private final static String CONNECTOR_INSTANCE_KEY = "d2_service_connector_instance";

    @Override
    public CommunicationController.ResultCode executeCommand2(CommunicationController.CommandType command) {
        CommunicationController.ResultCode result = CommunicationController.ResultCode.RESULT_ERROR;
        // The waiter carries the result from the callback thread back to this thread. Either the
        // callback or one of the failure branches below sets it before the wait at the end.
        final CommunicationController.ValueWaiter waiter = new CommunicationController.ValueWaiter(CommunicationController.ResultCode.RESULT_ERROR, CommunicationController.ResultCode.RESULT_TIMEOUT);

        LogHelper.logger.debug(String.format("D2PrinterController() executeCommand(%s)", command.toString()));

        if (command == CommunicationController.CommandType.COMMAND_OPEN_UP_CASH_DRAWER) {
            try {
                woyou.aidlservice.jiuiv5.b_2 wsInstance = (woyou.aidlservice.jiuiv5.b_2) super.getValue(PRINTER_INSTANCE_KEY);
                if (wsInstance != null) {
                    LogHelper.logger.debug("** Try to openDrawer() function.");
                    // The callback's boolean decides between RESULT_GOOD and RESULT_ERROR.
                    wsInstance.O0(new woyou.aidlservice.jiuiv5.a_2.a_3() {
                        @Override
                        public void P(boolean b, int i, String s) {
                            waiter.setValue(b ? CommunicationController.ResultCode.RESULT_GOOD : CommunicationController.ResultCode.RESULT_ERROR);
                        }
                    });
                } else {
                    // No connected printer object yet, so result's initial RESULT_ERROR is
                    // reported.
                    waiter.setValue(result);
                    LogHelper.logger.debug("** wsInstance is NULL!!");
                }
            } catch (Exception ex) {
                waiter.setValue(CommunicationController.ResultCode.RESULT_ERROR);
                LogHelper.logger.error(ex);
            }
        } else {
            // Any command other than opening the cash drawer is answered as unsupported without
            // touching the service.
            waiter.setValue(CommunicationController.ResultCode.RESULT_THIS_COMMAND_DOES_NOT_SUPPORT);
        }

        try {
            // Waits with a limit of 1500 for the value set above. If the wait throws, RESULT_ERROR
            // is returned.
            result = (CommunicationController.ResultCode) waiter.awaitWithTimeout(1500L);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }

        return result;
    }

    @Override
    public void initialize(Context context) {
        try {
            // If unbinding throws, the two removals below are skipped and both entries stay
            // stored.
            context.unbindService((ServiceConnection) super.getValue(CONNECTOR_INSTANCE_KEY));
            super.removeValue(PRINTER_INSTANCE_KEY);
            super.removeValue(CONNECTOR_INSTANCE_KEY);
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }

    @Override
    public DeviceInfo getInfo() {
        return new DeviceInfo("SUNMI",
                             new String[]{"D2"},
                             new SessionManager.DriverAttribute[]{SessionManager.DriverAttribute.DRV_ATTR_PRINTER, SessionManager.DriverAttribute.DRV_ATTR_CASH_DRAWER_SUPPORT});
    }

    @Override
    public void activate(Context context) {
        try {
            // The stored connector marks a bind already made, so repeated activate calls bind only
            // once.
            if (!super.containsKey(CONNECTOR_INSTANCE_KEY)) {
                ServiceConnection connector = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        try {
                            // Stores the value Z0 returns for the binder. Until this runs,
                            // executeCommand2 finds no printer object.
                            SunmiPrinterDevice.super.putValue(PRINTER_INSTANCE_KEY, woyou.aidlservice.jiuiv5.b_2.b_3.Z0(service));
                        } catch (Exception ex) {
                            LogHelper.logger.error(ex);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName arg0) {
                        try {
                            // Only the connector is removed, which lets the next activate bind
                            // again while the last printer object stays stored.
                            SunmiPrinterDevice.super.removeValue(CONNECTOR_INSTANCE_KEY);
                        } catch (Exception ex) {
                            LogHelper.logger.error(ex);
                        }
                    }
                };
                Intent intent = new Intent("woyou.aidlservice.jiuiv5.IWoyouService");
                intent.setPackage("woyou.aidlservice.jiuiv5");
                context.bindService(intent, connector, Context.BIND_AUTO_CREATE);
                // The connector is stored after bindService so initialize can pass the same
                // instance to unbindService.
                super.putValue(CONNECTOR_INSTANCE_KEY, connector);
            }
        } catch (Exception ex) {
            LogHelper.logger.error(ex);
        }
    }
}
