/*
 * Any request marks it loaded; b clears that, then posts onAdClosed to the main looper.
 */
package d.d.b.a.g.a;

import android.os.Handler;
import android.os.Looper;

import app.reader.common.AdCloseListener;

/**
 * Stand-in for an ad service's interstitial ad, with no ad service behind it. f is the ad unit id.
 * a(request) counts as a loaded ad, a() tells whether one is loaded, and b() "shows" it: it is
 * reported closed afterwards, on the main thread, to the listener that a(listener) set.
 */
public class Yr {
    public String f;
    private boolean loaded;
    private AdCloseListener listener;

    public void a(Tr request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void a(AdCloseListener listener) {
        this.listener = listener;
    }

    public void b() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
