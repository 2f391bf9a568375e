/*
 * Finishes the activity on any click it receives.
 */
package app.reader.common;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back arrow closes the screen.
 */
public class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    public NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tests show that clicking the toolbar's navigation button leaves the search screen
        // finishing.
        activity.finish();
    }
}
