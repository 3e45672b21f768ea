package service.vcat.smartro.com.device.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.ICashierDrawerService;
import android.os.IBinder;
import com.mivivik.printer.IInnerPrinterManager;
import com.mivivik.printer.InnerPrinterManager;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.neptunelite.api.NeptuneLiteUser;
import com.thirteenrain.jyndklib.jyNativeClass;
import java.lang.reflect.Proxy;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowServiceManager;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.device.internal.Bluebird.BluebirdDevice;
import service.vcat.smartro.com.device.internal.COBALTRAY.CobaltrayDevice;
import service.vcat.smartro.com.device.internal.JYCompany.JyCompanyDevice;
import service.vcat.smartro.com.device.internal.PAX.BaseDevice;
import service.vcat.smartro.com.device.internal.SUNMI.SunmiPrinterDevice;
import woyou.aidlservice.jiuiv5.a_2;
import woyou.aidlservice.jiuiv5.b_2;

/**
 * The built-in printers and drawers: the service started on the terminal's Build values registers the matching
 * driver, and a print or drawer request runs on it the way executeService runs it behind its checks.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltInPrinterTest {
    /**
     * contents is a byte list: 72, 73, 10 are 'H', 'I' and a newline, which the JY and PAX checks
     * expect to see printed.
     */
    private static final String PRINT = "{\"service\":\"printing\",\"printer\":\"printer-internal\",\"contents\":[72,73,10]}";
    private static final String DRAWER = "{\"service\":\"function\",\"printer-manage\":\"open-cash-drawer\",\"printer\":\"printer-internal\"}";

    private Service service;

    @After
    public void stopService() {
        // service stays null if a test fails before start assigns it; otherwise onDestroy is
        // called directly to stop it.
        if (service != null)
            service.onDestroy();
    }

    @Test
    public void jyBoardPrintsTheBytesAndStopsOnAPrinterFault() throws Exception {
        start("JYcompany", "JY3568_r", JyCompanyDevice.class);
        // PRINTED is static and shared by all tests, so it is cleared before the first print.
        jyNativeClass.PRINTED.reset();
        assertEquals(0, request(PRINT));
        assertArrayEquals(new byte[] {'H', 'I', '\n'}, jyNativeClass.PRINTED.toByteArray());

        // paperState 1 makes the next print fail as out of paper. The finally block sets it back
        // to 0 so later tests get a working printer.
        jyNativeClass.paperState = 1;
        try {
            assertEquals(ResultCode.RESULT_PRINTER_OUT_OF_PAPER.ordinal(), request(PRINT));
        } finally {
            jyNativeClass.paperState = 0;
        }
        // Still three bytes: the failed print added none, so nothing of the second job reached the
        // board.
        assertEquals(3, jyNativeClass.PRINTED.size());
    }

    @Test
    public void sunmiOpensTheDrawerThroughItsPrinterService() throws Exception {
        Intent bind = new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5");
        b_2.b_3 printerService = new b_2.b_3() {
            @Override
            public void O0(a_2 callback) throws android.os.RemoteException {
                // Across processes the service gets only the callback's binder, and answers through it.
                ((a_2) callback.asBinder()).P(true, 0, null);
            }
        };
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("woyou.aidlservice.jiuiv5", "IWoyouService"), printerService);
        start("SUNMI", "D2", SunmiPrinterDevice.class);
        assertEquals(0, request(DRAWER));
    }

    @Test
    public void cobaltrayOpensTheDrawerThroughTheDrawerService() throws Exception {
        Drawer drawer = new Drawer();
        // Registered as the binder service cashier_drawer before start, so it is present when the
        // Cobaltray driver is picked.
        ShadowServiceManager.addBinderService("cashier_drawer", ICashierDrawerService.class, drawer);
        start("rockchip", "LP119", CobaltrayDevice.class);
        assertEquals(0, request(DRAWER));
        // poll waits up to a second for the open to arrive; 128 is the value the driver passed to
        // openCashierDrawer.
        assertEquals(Integer.valueOf(128), drawer.opened.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void bluebirdPrintsThroughTheInnerPrinterService() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        // The manager wraps a recorder, so each call on the inner interface lands in calls as
        // name[args].
        InnerPrinterManager printer = new InnerPrinterManager(recorder(IInnerPrinterManager.class, calls));
        start("Bluebird", "SP500K", BluebirdDevice.class);
        // The system hands the printer manager out by its service name.
        ((ShadowContextImpl) Shadow.extract(service.getBaseContext())).setSystemService("bluebird_inner_printer", printer);
        assertEquals(0, request(PRINT));
        // Arrays.toString renders the args as [HI\n, 0], so this expects the text followed by 0.
        awaitCall(calls, "print[HI\n, 0]");
    }

    @Test
    public void paxPrintsThroughTheTerminalDal() throws Exception {
        BlockingQueue<String> calls = new LinkedBlockingQueue<>();
        final IPrinter printer = recorder(IPrinter.class, calls);
        // The DAL proxy returns the recorder for getPrinter and null for every other call.
        NeptuneLiteUser.setDal((IDAL) Proxy.newProxyInstance(IDAL.class.getClassLoader(), new Class<?>[] {IDAL.class},
                (proxy, method, args) -> method.getName().equals("getPrinter") ? printer : null));
        try {
            start("PAX", "A910", BaseDevice.class);
            assertEquals(0, request(PRINT));
            awaitCall(calls, "printStr[HI\n, null]");
        } finally {
            // Clears the static DAL so the next test does not see this printer.
            NeptuneLiteUser.setDal(null);
        }
    }

    /** The cash-drawer service a rockchip board carries; it reports the drawer pin it was asked to open. */
    public static class Drawer implements ICashierDrawerService {
        /**
         * Each openCashierDrawer argument is queued here for the test to take.
         */
        final BlockingQueue<Integer> opened = new LinkedBlockingQueue<>();

        @Override
        public int getDrawerState() {
            return 0;
        }

        @Override
        public int openCashierDrawer(int type) {
            opened.add(type);
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Starts the service on a terminal with these Build values; its printer search must pick the expected driver. */
    private void start(String manufacturer, String model, Class<? extends DeviceDriver> expected) throws Exception {
        // startOn runs the service as if on a device with these Build values. findDevice must then
        // return a printer driver of exactly the expected class.
        service = ServiceRequests.startOn(manufacturer, model);
        DeviceDriver printer = DeviceDriver.findDevice(service,
                new SessionManager.DriverAttribute[] {SessionManager.DriverAttribute.DRV_ATTR_PRINTER});
        assertNotNull(printer);
        assertEquals(expected, printer.getClass());
    }

    /** Runs a request with the calls executeService makes behind its checks; returns its service-result. */
    private int request(String json) throws Exception {
        SessionManager session = ServiceRequests.parsed(service, json);
        ((CoreService) service).processSession(session);
        return ServiceRequests.launch(session).getInt("service-result");
    }

    /** A device interface whose calls are recorded as "name[args]"; int methods answer 0 (done). */
    private static <T> T recorder(Class<T> type, final BlockingQueue<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
            // Returns 0 for int, false for boolean and null otherwise, which also fits void
            // methods.
            return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private static void awaitCall(BlockingQueue<String> calls, String expected) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Polls with the time left, at least 1 ms, so a passed deadline still gets one short wait.
        // Other calls are skipped, and an empty poll ends the loop. Example: 4,990 ms in, the poll
        // waits at most 10 ms.
        for (String call; (call = calls.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; )
            if (call.equals(expected))
                return;
        // Reached when five seconds pass without the expected call.
        throw new AssertionError("device never got " + expected);
    }
}
