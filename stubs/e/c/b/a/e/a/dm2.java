// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the mobile ads settings manager.
package e.c.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class dm2 {

    private static final dm2 INSTANCE = new dm2();

    public final Object b = new Object();
    public boolean d_4;
    public boolean e_4;
    public final List<OnInitializationCompleteListener> a_4 = new ArrayList<>();
    public zk2 c;
    public im2 h;

    public static dm2 e() {
        return INSTANCE;
    }

    public void a() {
    }

    public String b() {
        return "stand-in-1.0";
    }

    public void d(Context context) {
        c = new zk2();
    }

    public class a {
        public a(Object unused) {
        }
    }
}
