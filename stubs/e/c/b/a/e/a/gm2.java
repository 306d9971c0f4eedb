// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the initialization task.
package e.c.b.a.e.a;

import android.content.Context;

public class gm2 implements Runnable {

    public gm2(dm2 manager, Context context) {
    }

    @Override
    public void run() {
    }
}
