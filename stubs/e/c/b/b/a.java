// Replacement for an obfuscated runtime-permission library that no registry serves: permission list helpers and settings intents.
package e.c.b.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class a {

    private static final List<String> SPECIAL = Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.WRITE_SETTINGS");

    /** A mutable list of the given names. */
    public static List<String> f(String[] names) {
        return new ArrayList<>(Arrays.asList(names));
    }

    /** Android 11 (API 30) or newer. */
    public static boolean V() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Android 10 (API 29) or newer. */
    public static boolean U() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** The permissions declared in the app's manifest; empty when none or on failure. */
    public static List<String> M(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return new ArrayList<>(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new ArrayList<>();
    }

    /** True when every permission in the list is granted. */
    public static boolean b0(Context context, List<String> permissions) {
        return e.d.a.e_2.a(context, permissions.toArray(new String[0]));
    }

    /** True when any permission in the list is a special (settings page) permission. */
    public static boolean q(List<String> permissions) {
        for (String permission : permissions) {
            if (SPECIAL.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    private static Intent withPackage(String action, Context context) {
        return new Intent(action, Uri.parse("package:" + context.getPackageName()));
    }

    public static Intent K(Context context) {
        return withPackage(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, context);
    }

    public static Intent R(Context context) {
        return withPackage(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, context);
    }

    public static Intent N(Context context) {
        return new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
    }

    public static Intent P(Context context) {
        return withPackage(Settings.ACTION_MANAGE_WRITE_SETTINGS, context);
    }

    public static Intent E(Context context) {
        return withPackage(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, context);
    }

    public static Intent Q(Context context) {
        return withPackage(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, context);
    }
}
