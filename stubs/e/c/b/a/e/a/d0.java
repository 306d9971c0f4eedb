// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the feature flags.
package e.c.b.a.e.a;

import android.content.Context;

public class d0 {

    public static final p<Boolean> G2 = new p<>(false);

    public static void a(Context context) {
    }
}
