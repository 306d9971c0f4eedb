// Replacement for an obfuscated runtime-permission library that no registry serves: the permission result callback.
package e.d.a;

import java.util.List;

public interface b {

    /** Called with the granted permissions; allGranted is true when none was denied. */
    void a(List<String> granted, boolean allGranted);

    /** Called with the denied permissions; neverAskAgain is true when the system will not ask again. */
    void b(List<String> denied, boolean neverAskAgain);
}
