// Replacement for an obfuscated runtime-permission library that no registry serves: permission checks and the cached debuggable flag.
package e.d.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class e_2 {

    /** Whether the app is debuggable; computed once and set by the caller. */
    public static Boolean a_4;

    /** True when every given permission is granted. */
    public static boolean a(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
