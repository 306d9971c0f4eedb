// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the task that hands a listener its status.
package e.c.b.a.e.a;

import e.c.b.a.a.w.b;
import e.c.b.a.a.w.c_2;

public class fm2 implements Runnable {

    private final c_2 listener;

    public fm2(dm2 manager, c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(new b());
    }
}
