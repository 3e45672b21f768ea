/*
 * The USB test builds a UsbDevice through a hidden constructor, resolves the attach intent through
 * the manifest, opens UINotification with it, and collects the texts shown. It then checks that
 * the screen closes between 2.9 s and 3.1 s. The splash test only advances the clock and reads the
 * activity's result.
 */
package service.vcat.smartro.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import service.vcat.smartro.com.ResourceIds;
import service.vcat.smartro.com.vcat.ui.AppHost;

/** The screens Android starts on its own: the USB attach notice and the scheme splash. */
@RunWith(RobolectricTestRunner.class)
public class SystemHooksTest {
    /** An attached USB device opens the notice the manifest names; it says whether the filter takes it and closes after 3 s. */
    @Test
    public void usbAttachNoticeTellsSupportAndClosesAfterThreeSeconds() {
        String supported = RuntimeEnvironment.getApplication().getString(ResourceIds.StringIds.usbDeviceSupported);
        String unsupported = RuntimeEnvironment.getApplication().getString(ResourceIds.StringIds.usbDeviceUnsupported);
        // The first device matches on vendor and product with no interface. The second matches on
        // interface class 7, subclass 1, protocol 2. The third has the same vendor with another
        // product and protocol 1, and must be refused.
        assertTrue(notice(device(0x0403, 0x6001, null)).contains(supported));
        assertTrue(notice(device(0x1234, 0x0001, new UsbInterface(0, 0, null, 7, 1, 2))).contains(supported));
        List<String> shown = notice(device(0x0403, 0x0001, new UsbInterface(0, 0, null, 7, 1, 1)));
        assertTrue(shown.contains(unsupported) && !shown.contains(supported));
    }

    /** The scheme splash answers 100 with result 0000 once its 500 ms are up. */
    @Test
    public void schemeSplashAnswersWithItsFixedResult() {
        Activity splash = Robolectric.buildActivity(UISchemeProcessor.class).setup().get();
        assertFalse(splash.isFinishing());
        // 600 ms passes the splash's 500 ms with room to spare.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        assertEquals(100, shadowOf(splash).getResultCode());
        assertEquals("0000", shadowOf(splash).getResultIntent().getStringExtra("result"));
    }

    /** The notice's texts for the device; checks the screen is the manifest's and closes after 3 s. */
    private static List<String> notice(UsbDevice device) {
        Intent attached = new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra(UsbManager.EXTRA_DEVICE, device);
        // The intent is resolved through the package manager, so the manifest's filter must lead
        // to UINotification.
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(attached, 0)
                .get(0).activityInfo.name;
        assertEquals(UINotification.class.getName(), name);
        Activity notice = Robolectric.buildActivity(UINotification.class, attached).setup().get();
        // The texts are read right after setup, before the clock moves and the screen closes.
        List<String> text = AppHost.texts(notice.getWindow().getDecorView());
        // 2900 ms, then 200 more, brackets the 3 s close: open at 2.9 s and finishing by 3.1 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(notice.isFinishing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(notice.isFinishing());
        return text;
    }

    private static UsbDevice device(int vendor, int product, UsbInterface usbInterface) {
        // A single configuration (id 1, no name) carries the one interface, or none when null is
        // given.
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(usbInterface == null ? new Parcelable[0] : new Parcelable[] {usbInterface});
        // The constructor is reached by reflection, so the argument types and their order must
        // match the UsbDevice constructor of the SDK Robolectric runs, or the call fails. The
        // device path and version are fixed, and all flags are false.
        return ReflectionHelpers.callConstructor(UsbDevice.class, ClassParameter.from(String.class, "/dev/bus/usb/001/002"),
                ClassParameter.from(int.class, vendor), ClassParameter.from(int.class, product),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] {configuration}),
                ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Default()),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false));
    }
}
