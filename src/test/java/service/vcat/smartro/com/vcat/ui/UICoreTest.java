package service.vcat.smartro.com.vcat.ui;

import static org.junit.Assert.assertEquals;
import static service.vcat.smartro.com.vcat.ui.AppHost.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import service.vcat.smartro.com.CoreService;
import service.vcat.smartro.com.DaemonController;
import service.vcat.smartro.com.ServiceRequests;
import service.vcat.smartro.com.SessionManager.ErrorCode;
import service.vcat.smartro.com.vcat.R;

@RunWith(RobolectricTestRunner.class)
public class UICoreTest {
    /** The launcher activity starts on the service menu, and each bottom-navigation item opens its screen. */
    @Test
    public void launcherOpensEveryScreenOfTheBottomNavigation() throws Exception {
        UICore activity = (UICore) AppHost.launch();
        assertTrue(shown(activity) instanceof MainMenuFragment);
        opensEachScreen(activity, MainMenuFragment.class, CommSettingFragment.class, DaemonManageFragment.class,
                DiagnosticCheckFragment.class);
    }

    /** The payment launcher entry starts on the payment menu, with the payment and service settings beside it. */
    @Test
    public void paymentEntryOpensEveryScreenOfTheBottomNavigation() {
        UICore activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        assertTrue(shown(activity) instanceof PaymentMenuFragment);
        opensEachScreen(activity, PaymentMenuFragment.class, PaymentSettingFragment.class, CommSettingFragment.class);
    }

    /** "Send logs" asks first; its confirm sends the upload, which the service refuses through the binder. */
    @Test
    public void sendLogConfirmationSendsTheUpload() throws Exception {
        UICore activity = (UICore) AppHost.launch();
        click(find(shown(activity).getView(), activity.getString(R.string.menu_send_log)));
        click(find(dialog(), activity.getString(R.string.confirm)));
        assertNotNull(find(dialog(), ErrorCode.SERVICE_HAS_BEEN_FALSIFIED.getDescription()));
    }

    /**
     * Starting a daemon asks first; its confirm sends set-info, which the service refuses through the binder. The
     * binder refuses get-info as well, so the list shown is the service's own answer behind its checks.
     */
    @Test
    public void daemonRunConfirmationSendsTheRequest() throws Exception {
        CoreService service = ServiceRequests.bindService();
        ServiceRequests.run(service, "{\"service\":\"setting\",\"printer-comm1\":[\"com\",\"ttyS1\",\"115200\",\"7001\"]}").result(10);
        JSONObject daemons = ServiceRequests.run(service, "{\"service\":\"function\",\"daemon-manage\":\"get-info\"}").result(10);
        DaemonController.releaseDaemon("printer-comm1");
        UICore activity = (UICore) AppHost.launch();
        Fragment screen = open(activity, 2);
        ReflectionHelpers.callInstanceMethod(screen, "showDaemonInfo", ClassParameter.from(JSONObject.class, daemons),
                ClassParameter.from(boolean.class, true));
        ShadowLooper.idleMainLooper();
        click(find(screen.getView(), activity.getString(R.string.daemon_status)));
        click(find(dialog(), activity.getString(R.string.confirm)));
        assertNotNull(find(dialog(), ErrorCode.SERVICE_HAS_BEEN_FALSIFIED.getDescription()));
    }

    /** VAT changed on the unlocked payment settings screen shows its new value in the list. */
    @Test
    public void paymentSettingChangedOnTheScreenShowsItsNewValue() throws Exception {
        AppHost.bindService();
        UICore activity = Robolectric.buildActivity(VersionActivity.class).setup().get();
        View screen = open(activity, 1).getView();
        click(((ViewGroup) find(screen, activity.getString(R.string.payment_setting_title)).getParent()).getChildAt(1));
        click(find(screen, activity.getString(R.string.surtax)));
        click(find(dialog(), activity.getString(R.string.option_not_used)));
        View vat = find(screen, activity.getString(R.string.surtax));
        ViewGroup row = (ViewGroup) vat.getParent();
        assertEquals(activity.getString(R.string.value_not_set), ((TextView) row.getChildAt(row.indexOfChild(vat) + 1)).getText().toString());
    }

    private static Fragment open(UICore activity, int item) {
        BottomNavigationView navigation = activity.findViewById(ResourceIds.IdRes.bottom_navigation);
        navigation.setSelectedItemId(navigation.getMenu().getItem(item).getItemId());
        ShadowLooper.idleMainLooper();
        return shown(activity);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view or its nearest clickable parent, then lets the click effect and the replies run. */
    private static void click(View view) {
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void opensEachScreen(UICore activity, Class<?>... screens) {
        Menu menu = ((BottomNavigationView) activity.findViewById(ResourceIds.IdRes.bottom_navigation)).getMenu();
        assertEquals(screens.length, menu.size());
        for (int i = menu.size() - 1; i >= 0; i--) {
            assertEquals(screens[i], open(activity, i).getClass());
            assertTrue(shown(activity).isResumed());
        }
    }

    private static Fragment shown(UICore activity) {
        return activity.getSupportFragmentManager().findFragmentById(ResourceIds.IdRes.fragment_container);
    }
}
