// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: a feature flag holding its value.
package e.c.b.a.e.a;

public class p<T> {

    public final T a;

    public p(T a) {
        this.a = a;
    }
}
