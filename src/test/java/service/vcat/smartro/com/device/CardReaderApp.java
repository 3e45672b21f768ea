package service.vcat.smartro.com.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import service.vcat.smartro.com.activity.UIAppToAppCall;

/**
 * Test fake of the external card-reader app: installed under its package with an activity for the
 * examplecardreader:// scheme, it answers the request the bridge activity sends it with the reply
 * extras the test hands it.
 */
final class CardReaderApp {
    static final String PACKAGE = "com.anbkorea.cellfie.smartro";
    static final String SCHEME = "examplecardreader";

    private final Map<String, String> reply = new LinkedHashMap<>();
    private int resultCode = Activity.RESULT_OK;
    private boolean turned;
    /** The URI of the last request the app received. */
    Uri request;

    static CardReaderApp install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName reader = new ComponentName(PACKAGE, PACKAGE + ".ReaderActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(reader);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(SCHEME);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(reader, filter);
        return new CardReaderApp();
    }

    /** A reply extra (error-code, masked-pan, EMV tags, cert-no, ...). */
    CardReaderApp reply(String key, String value) {
        reply.put(key, value);
        return this;
    }

    /** The customer leaves the app without a result. */
    CardReaderApp cancel() {
        resultCode = Activity.RESULT_CANCELED;
        return this;
    }

    /** The screen turns while the app is open, so the bridge activity is recreated before the answer comes. */
    CardReaderApp turnScreen() {
        turned = true;
        return this;
    }

    /**
     * Waits (bounded) for the service to open the bridge activity, runs it as Android does, takes
     * the request it sends to this app and answers it.
     */
    void answer(long seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        Intent bridge;
        while ((bridge = shadowOf(app).getNextStartedActivity()) == null) {
            if (System.nanoTime() > deadline)
                throw new AssertionError("the bridge activity was not started");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        ActivityController<UIAppToAppCall> controller = Robolectric.buildActivity(UIAppToAppCall.class, bridge).setup();
        Activity activity = controller.get();
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        if (sent == null || app.getPackageManager().resolveActivity(sent.intent, 0) == null)
            throw new AssertionError("no request reached the card-reader app: " + (sent == null ? null : sent.intent));
        request = sent.intent.getData();
        Intent data = new Intent();
        for (Map.Entry<String, String> extra : reply.entrySet())
            data.putExtra(extra.getKey(), extra.getValue());
        if (turned)
            controller.recreate().get().getActivityResultRegistry().dispatchResult(sent.requestCode, resultCode, data);
        else
            shadowOf(activity).receiveResult(sent.intent, resultCode, data);
    }
}
