// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: an object wrapper.
package e.c.b.a.c;

public class b<T> {

    public final T a;

    public b(T a) {
        this.a = a;
    }
}
