package service.vcat.smartro.com.vcat.ui;

import static org.junit.Assert.assertEquals;
import static service.vcat.smartro.com.vcat.ui.AppHost.find;
import static service.vcat.smartro.com.vcat.ui.AppHost.texts;

import android.view.Menu;
import android.view.View;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import service.vcat.smartro.com.SessionManager.ErrorCode;
import service.vcat.smartro.com.vcat.ui.AppHost;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticCheckFragmentTest {
    /**
     * "Check all" on the check screen runs each listed check against the bound service in turn and shows each
     * answer as its row's caption. Nothing is configured, so only the three host checks are listed; the binder
     * refuses every request of this build as falsified (no fingerprints), and that is what each row reports.
     */
    @Test
    public void checkAllCaptionsEveryRowWithTheServicesAnswer() throws Exception {
        UICore activity = (UICore) AppHost.launch();
        Menu menu = ((BottomNavigationView) activity.findViewById(ResourceIds.IdRes.bottom_navigation)).getMenu();
        ((BottomNavigationView) activity.findViewById(ResourceIds.IdRes.bottom_navigation))
                .setSelectedItemId(menu.getItem(menu.size() - 1).getItemId());
        ShadowLooper.idleMainLooper();
        View screen = activity.getSupportFragmentManager().findFragmentById(ResourceIds.IdRes.fragment_container).getView();
        String refused = ErrorCode.SERVICE_HAS_BEEN_FALSIFIED.getDescription();
        assertEquals(0, Collections.frequency(texts(screen), refused));

        find(screen, activity.getString(ResourceIds.StringIds.check_all_button)).performClick();
        long deadline = System.currentTimeMillis() + 5000;
        while (Collections.frequency(texts(screen), refused) < 3 && System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper();
        List<String> shown = texts(screen);
        assertEquals(shown.toString(), 3, Collections.frequency(shown, refused));
        for (int caption : new int[] {ResourceIds.StringIds.van_comm_check, ResourceIds.StringIds.pg_comm_check,
                ResourceIds.StringIds.secure_comm_check})
            assertEquals(refused, shown.get(shown.indexOf(activity.getString(caption)) + 1));
    }
}
