package service.vcat.smartro.com.vcat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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

    private static void opensEachScreen(UICore activity, Class<?>... screens) {
        Menu menu = ((BottomNavigationView) activity.findViewById(ResourceIds.IdRes.bottom_navigation)).getMenu();
        assertEquals(screens.length, menu.size());
        for (int i = menu.size() - 1; i >= 0; i--) {
            ((BottomNavigationView) activity.findViewById(ResourceIds.IdRes.bottom_navigation))
                    .setSelectedItemId(menu.getItem(i).getItemId());
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], shown(activity).getClass());
            assertTrue(shown(activity).isResumed());
        }
    }

    private static Fragment shown(UICore activity) {
        return activity.getSupportFragmentManager().findFragmentById(ResourceIds.IdRes.fragment_container);
    }
}
