/*
 * The grant tests run the real UIGrantPermission screen. The service request starts it, the test
 * rebuilds it from the captured intent, then answers its permission request or clicks a dialog
 * button found by its text. The request's result arrives only after the screen decides, so each
 * ServiceRequests is created before the screen is built and is awaited afterwards. The log test
 * reads the stored preference directly instead of watching the logger.
 */
package service.vcat.smartro.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import service.vcat.smartro.com.SessionManager.ErrorCode;
import service.vcat.smartro.com.activity.UIGrantPermission;
import service.vcat.smartro.com.vcat.ui.AppHost;

/** service-manage: the permission grant screen the service starts, and the log setting. */
@RunWith(RobolectricTestRunner.class)
public class ServiceManageTest {
    /**
     * Both grant tests send this same request body, one request per screen.
     */
    private static final String GRANT = "{\"service\":\"function\",\"service-manage\":\"grant-permission\"}";

    /** grant-permission opens the grant screen in a new task; granting all reports 0, a denial then exit reports the error. */
    @Test
    public void grantScreenReportsWhetherEveryPermissionWasGranted() throws Exception {
        CoreService service = (CoreService) AppHost.bindService();
        // The overlay is allowed here, so only runtime permissions are missing in this test.
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();

        ServiceRequests denied = ServiceRequests.run(service, GRANT);
        UIGrantPermission screen = startedGrantScreen();
        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The screen must ask for exactly the permissions the checker reports missing, in the same
        // order.
        assertEquals(PermissionChecker.getMissingPermissions(service), Arrays.asList(asked.requestedPermissions));
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                answers(asked.requestedPermissions.length, PackageManager.PERMISSION_DENIED));
        // Denying everything brings up a dialog; its exit button is found by the string resource's
        // text and clicked.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(ResourceIds.StringIds.exitButton));
        // The clock advances 300 ms so delayed work queued by the click runs before the result is
        // read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(ErrorCode.SERVICE_NEEDS_TO_GRANT_ALL_PERMISSION.getCode(), denied.result(5).getInt("service-result"));
        assertTrue(screen.isFinishing());

        // A second request on the same service starts a fresh screen; the first one is already
        // finishing.
        ServiceRequests granted = ServiceRequests.run(service, GRANT);
        screen = startedGrantScreen();
        asked = shadowOf(screen).getLastRequestedPermission();
        // The permissions are also granted in the shadow application, so any later check by the
        // screen finds them held, not only the callback's answer.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                answers(asked.requestedPermissions.length, PackageManager.PERMISSION_GRANTED));
        assertEquals(0, granted.result(5).getInt("service-result"));
        assertTrue(screen.isFinishing());
    }

    /** Without the overlay permission the settings button opens its system screen; granted there, the return reports 0. */
    @Test
    public void overlayGrantedInTheSystemSettingsIsReported() throws Exception {
        CoreService service = (CoreService) AppHost.bindService();
        Application app = RuntimeEnvironment.getApplication();
        // Every runtime permission is granted first, so only the overlay permission is missing.
        shadowOf(app).grantPermissions(PermissionChecker.getMissingPermissions(service).toArray(new String[0]));
        ShadowSettings.setCanDrawOverlays(false);

        ServiceRequests granted = ServiceRequests.run(service, GRANT);
        // The controller is kept, not just the activity, so the test can drive the lifecycle after
        // the system screen.
        ActivityController<UIGrantPermission> screen = Robolectric.buildActivity(UIGrantPermission.class,
                shadowOf(app).getNextStartedActivity()).setup();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(ResourceIds.StringIds.settingsButton));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The screen stays open while the user is in the system settings.
        assertFalse(screen.get().isFinishing());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // This replays the return from the system screen. With overlays now allowed, the request
        // completes with 0.
        screen.pause().stop().restart().start().resume();
        assertEquals(0, granted.result(5).getInt("service-result"));
    }

    /** setting-log stores log-use where the logger reads it at start-up. */
    @Test
    public void settingLogStoresLogUse() throws Exception {
        CoreService service = ServiceRequests.bindService();
        assertEquals(0, ServiceRequests.run(service,
                "{\"service\":\"function\",\"service-manage\":\"setting-log\",\"log-use\":\"Y\"}").result(10)
                .getInt("service-result"));
        // The value is read back with the same ConfigKey string the setting was stored under.
        assertEquals("Y", PreferencesHelper.getSettingString(service, SessionManager.ConfigKey.KEY_LOG_USE.toString()));
    }

    private static UIGrantPermission startedGrantScreen() {
        // A screen started from a service needs FLAG_ACTIVITY_NEW_TASK, so its presence is
        // asserted before the activity is built from the same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UIGrantPermission.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(UIGrantPermission.class, started).setup().get();
    }

    private static int[] answers(int count, int answer) {
        // One result code is repeated for every requested permission, e.g. a count of 3 with
        // DENIED gives three denials.
        int[] results = new int[count];
        Arrays.fill(results, answer);
        return results;
    }

    private static void click(View view, String text) {
        // The search is depth first and clicks every TextView whose text matches, not just the
        // first. If nothing matches, it does nothing and does not fail.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                click(((ViewGroup) view).getChildAt(i), text);
    }
}
