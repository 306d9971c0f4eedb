// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the initialization listener.
package e.c.b.a.a.w;

public interface c_2 {
    void a(b status);
}
