// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the adapter creator.
package e.c.b.a.e.a;

public class hb {
}
