// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the ad request.
package e.c.b.a.a;

public class e_2 {

    public e_2(a builder, Object unused) {
    }

    public static class a {
        public a() {
        }
    }
}
