// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the initialization status.
package e.c.b.a.a.w;

public class b {
}
