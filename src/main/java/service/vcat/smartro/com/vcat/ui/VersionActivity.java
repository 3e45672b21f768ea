/*
 * Shows a version screen that, in showServiceConnected, pops a toast with the app, core, package
 * and certification versions. onCreate reads the package version from the package manager, and the
 * other three come from VcatConfig, so they show only what has been stored there. A back press
 * pops the back stack first. With an empty stack, a second press is needed to finish the screen.
 */
package service.vcat.smartro.com.vcat.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;

public class VersionActivity extends UICore {
    /**
     * Set in onCreate and read when the toast text is built.
     */
    String versionName;

    @Override
    protected void showServiceConnected() {
        // Each pair of %s is a label resource and its value. A key VcatConfig lacks prints as
        // "null", and a VcatConfig that was never loaded prints an empty string.
        showToast(String.format("%s : %s\n%s : %s\n%s : %s\n%s : %s",
                getString(ResourceIds.StringIds.app_version_label), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_APP_VERSION),
                getString(ResourceIds.StringIds.core_version_label), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_CORE_VERSION),
                getString(ResourceIds.StringIds.package_version_label), versionName,
                getString(ResourceIds.StringIds.cert_version_label), VcatConfig.getString(VcatConfig.ConfigKey.CONF_VCAT_CERTIFICATION_VERSION)));
    }

    @Override
    public void onBackPressed() {
        if (hasBackStackEntries()) {
            super.onBackPressed();
        } else {
            // exitRequested is set by the first press and cleared by the timer, so only a press
            // made while it is set finishes the screen.
            if (exitRequested) {
                exitRequested = false;
                finish();
            } else {
                showToast(getString(ResourceIds.StringIds.back_press_exit_notice));

                // a second back press within 1.5 seconds closes the screen
                exitRequested = true;
                new CountDownTimer(1500, 1500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        exitRequested = false;
                    }
                }.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failed lookup falls back to a fixed string, so the toast never shows a null package
        // version.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "VC230130";
        }
    }

    /**
     * The navigation entries this screen hands out through getNavItems, in this order.
     */
    private final NavItem[] navItems = {
            NavItem.ITEM_NAV_PAYMENT,
            NavItem.ITEM_NAV_PAYMENT_SETTING,
            NavItem.ITEM_NAV_SERVICE_SETTING
    };
    @Override
    public NavItem[] getNavItems() {
        return navItems;
    }
}
