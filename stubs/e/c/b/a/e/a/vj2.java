// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the flag reader.
package e.c.b.a.e.a;

public class vj2 {

    public static final vj2 j = new vj2();

    public final a f = new a();

    public static class a {
        public boolean a(p<Boolean> flag) {
            return flag.a;
        }
    }
}
