/*
 * Handles the positive button of the update dialog. It starts a view intent on the app's market
 * listing, then finishes the activity.
 */
package app.reader.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Ok on the update dialog opens the app's store listing and closes the reader.
 */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public UpdateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The id comes from getPackageName(), so the listing always matches the package the app
        // runs as.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        // Finished right after the start, so the reader is not left under the store listing.
        activity.finish();
    }
}
