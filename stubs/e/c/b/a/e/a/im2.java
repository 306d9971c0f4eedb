// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the initialization status holder.
package e.c.b.a.e.a;

public class im2 {

    public im2(dm2 manager) {
    }
}
