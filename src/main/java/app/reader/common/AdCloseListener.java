/*
 * Finishes the given activity when onAdClosed is called, so the screen the ad covered ends as
 * well.
 */
package app.reader.common;

import android.app.Activity;

/**
 * Told when the interstitial ad closes: the reader closes, as a back press would.
 */
public class AdCloseListener {
    private final Activity activity;

    public AdCloseListener(Activity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        // Finish alone: no result is set and nothing else is released.
        activity.finish();
    }
}
