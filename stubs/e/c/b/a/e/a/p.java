// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a feature flag holding its value.
package e.c.b.a.e.a;

public class p<T> {

    public final T a;

    public p(T a) {
        this.a = a;
    }
}
