/*
 * Reports which runtime permissions the app still lacks and whether overlay drawing is denied.
 * getMissingPermissions starts from a fixed base set and adds Bluetooth permissions chosen by SDK
 * level, but only when the device has Bluetooth. It adds CAMERA when any camera exists, then keeps
 * only the permissions that are not granted. hasMissingPermissions reduces that list to a boolean.
 * hasBluetoothPermissions checks the Bluetooth part alone, without the feature check, and stops at
 * the first denial.
 */
package service.vcat.smartro.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionChecker {

    /**
     * Base set checked on every device; SYSTEM_ALERT_WINDOW is listed here but filtered out of the
     * result, and overlay access is instead reported by isOverlayPermissionDenied.
     */
    private static final String[] requiredPermissions = new String[] {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };

    public static boolean hasBluetoothPermissions(Context context) {
        ArrayList<String> neededPermissions = new ArrayList<>();
        // Android 12 (S) and later use BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older levels need the
        // legacy Bluetooth pair plus both location permissions, which Bluetooth scanning required
        // there.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            neededPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            neededPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        else {
            neededPermissions.add(Manifest.permission.BLUETOOTH);
            neededPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
            neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        for(String permission : neededPermissions) {
            if(androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                LogHelper.logger.error(String.format("** [%s] HAS NOT GRANTED.", permission));
                return false;
            }
        }
        return true;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean hasMissingPermissions(Context context) {
        try {
            // Any exception counts as nothing missing, so this returns false instead of
            // propagating.
            return getMissingPermissions(context).size() > 0;
        }
        catch (Exception e) {
            LogHelper.logger.error(e);
        }
        return false;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static ArrayList<String> getMissingPermissions(Context context) {
        // Copied into a new ArrayList because Arrays.asList is fixed-size and the adds below would
        // otherwise throw UnsupportedOperationException.
        ArrayList<String> neededPermissions = new ArrayList<>(Arrays.asList(requiredPermissions));
        ArrayList<String> missingPerms = new ArrayList<>();
        try {
            // Check whether this device has a bluetooth.
            if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    neededPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
                    neededPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
                }
                else {
                    neededPermissions.add(Manifest.permission.BLUETOOTH);
                    neededPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);
                    neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
            if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                neededPermissions.add(Manifest.permission.CAMERA);
            }

            for(String permission : neededPermissions) {
                if(androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Skips SYSTEM_ALERT_WINDOW so a denied overlay permission never appears in
                    // the returned list.
                    if(!permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        LogHelper.logger.error(String.format("** [%s] HAS NOT GRANTED.", permission));
                        missingPerms.add(permission);
                    }
                }
            }
        }
        catch (Exception e) {
            // An exception partway through returns whatever was collected so far, possibly an
            // empty list.
            LogHelper.logger.error(e);
        }
        return missingPerms;
    }

    public static boolean isOverlayPermissionDenied(Context context) {
        try {
            // Below Marshmallow overlay drawing is granted at install, so it reports not denied;
            // an exception also reports not denied.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                return !Settings.canDrawOverlays(context);
            }
        }
        catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns false for every context.
     */
    public static boolean isLegacyCheckDisabled(Context context) {
        return false;
    }

}
