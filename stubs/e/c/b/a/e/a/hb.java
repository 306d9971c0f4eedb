// Stand-in for the Google Mobile Ads SDK, an ad service, which is not rebuilt here: the adapter creator.
package e.c.b.a.e.a;

public class hb {
}
