// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the adapter loader.
package e.c.b.a.e.a;

import android.content.Context;

public class bb {

    public static bb b;

    public void a(Context context, String unused) {
    }
}
