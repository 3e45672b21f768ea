package service.vcat.smartro.com.vcat.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app under Robolectric as Android does from the home screen. */
public final class AppHost {
    public static final String SERVICE_ACTION = "smartro.vcat.action";

    private AppHost() {}

    /** Creates the manifest's service for the bind action and hands its binder to whoever binds, as Android does. */
    public static Service bindService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(SERVICE_ACTION).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(bind, 0);
        String name = found.get(0).serviceInfo.name;
        @SuppressWarnings("unchecked")
        Service service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app.getPackageName(), name), service.onBind(bind));
        return service;
    }

    /** Launches the manifest's MAIN/LAUNCHER activity, its service bound first. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bindService();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** The texts of the view and the views inside it, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The first view, this one or one inside it, that shows exactly the text; null if none does. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
