/*
 * Creates its Yr without using the context.
 */
package d.d.b.a.a.a;

import android.content.Context;

import d.d.b.a.g.a.Yr;

/**
 * Stand-in for an ad service's interstitial ad: a plain holder of the ad in a_5. No ad is fetched.
 */
public class c_2 {
    public final Yr a_5 = new Yr();

    public c_2(Context context) {
    }
}
