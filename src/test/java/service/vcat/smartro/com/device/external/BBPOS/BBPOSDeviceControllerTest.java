package service.vcat.smartro.com.device.external.BBPOS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import com.bbpos.bbdevice.f5;
import com.bbpos.bbdevice.h5;
import java.util.Hashtable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import service.vcat.smartro.com.CommunicationController.CommandType;
import service.vcat.smartro.com.CommunicationController.ResultCode;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager;
import service.vcat.smartro.com.vcat.ui.AppHost;

/** The Bluetooth card reader set as the payment device reads a swiped card through the reader SDK's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BBPOSDeviceControllerTest {
    private Service service;

    @After
    public void release() {
        h5.Yc(null, null).Zc();
        h5.REQUESTS.clear();
        service.onDestroy();
    }

    @Test
    public void swipedCardIsReadFromTheBluetoothReader() throws Exception {
        service = AppHost.bindService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        assertEquals(0, ServiceRequests.launch(ServiceRequests.parsed(service, "{\"service\":\"setting\",\"device-comm\":"
                + "[\"bt\",\"SMT-M241\",\"5000\",\"00:11:22:33:44:55\"]}")).getInt("service-result"));

        // The payment's card leg, run as BaseDriver runs its reader.
        SessionManager session = ServiceRequests.parsed(service, "{\"service\":\"payment\",\"type\":\"bonus\",\"deal\":\"approval\",\"total-amount\":\"1004\"}");
        final BBPOSDeviceController reader = new BBPOSDeviceController();
        reader.setSessionManager(session);
        FutureTask<ResultCode> read = new FutureTask<>(() -> reader.executeCommand2(CommandType.COMMAND_MAIN_PROCESSING));
        new Thread(read).start();

        Hashtable<String, String> swipe = new Hashtable<>();
        swipe.put("maskedPAN", "941012FFFFFF9012");
        swipe.put("DF8315", "A1B2C3D4");
        swipe.put("serviceCode", "101");
        long end = System.currentTimeMillis() + 20000;
        while (!read.isDone() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Object[] command = h5.REQUESTS.poll(20, TimeUnit.MILLISECONDS);
            if (command == null)
                continue;
            h5.a_2 answer = h5.Yc(null, null).getListener();
            if (command[0].equals("connectBT"))
                answer.X0((BluetoothDevice) command[1]);
            else if (command[0].equals("getDeviceInfo"))
                answer.s(new Hashtable<>(java.util.Map.of("modelName", "SMT-M241", "serialNumber", "M2410001")));
            else if (command[0].equals("checkCard"))
                answer.k1(f5.i_2.MSR, swipe);
        }
        assertEquals(ResultCode.RESULT_GOOD, read.get(1, TimeUnit.SECONDS));
        assertEquals("941012******9012", session.getString(SessionManager.DataKey2.KEY_CARD_NO));
        assertEquals("A1B2C3D4", session.getString(SessionManager.DataKey2.KEY_TRACK2DATA));
        assertEquals(SessionManager.PemType.PEM_MS.getCode(), session.getString(SessionManager.DataKey2.KEY_PEM_POSVAN_PREFIX));
        reader.executeCommand2(CommandType.COMMAND_POST_PROCESSING);
    }
}
