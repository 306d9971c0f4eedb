// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the main-thread handler.
package e.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class ok {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
