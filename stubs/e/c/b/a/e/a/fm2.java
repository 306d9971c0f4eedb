// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the task that hands a listener its status.
package e.c.b.a.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class fm2 implements Runnable {

    private final OnInitializationCompleteListener listener;

    public fm2(dm2 manager, OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
