// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the main-thread handler.
package e.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class ok {

    public static final Handler b = new Handler(Looper.getMainLooper());
}
