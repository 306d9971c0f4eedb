// Stand-in for an obfuscated library's init that nothing else reads.
package d.p;

import android.app.Application;

public class a {
    public static void e(Application application) {
    }
}
