/*
 * A full-screen progress dialog tied to one AsyncTask and its activity. A back press cancels the
 * task, dismisses the dialog and finishes the activity.
 */
package app.reader.common;

import android.app.Activity;
import android.os.AsyncTask;

import app.reader.common.util.FullScreenProgressDialog;

/**
 * Shown while a page of results loads. Back cancels that load and closes the screen.
 */
public class SearchLoadingDialog extends FullScreenProgressDialog {
    private final AsyncTask<?, ?, ?> task;
    private final Activity activity;

    public SearchLoadingDialog(AsyncTask<?, ?, ?> task, Activity activity, int theme) {
        super(activity, theme);
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void onBackPressed() {
        // cancel(true) may interrupt the worker thread. A cancelled AsyncTask gets onCancelled
        // instead of onPostExecute, so its result never reaches the screen.
        task.cancel(true);
        dismiss();
        // The tests show the screen left empty afterwards: no rows on the search screen, and no
        // chapter title in the reader.
        activity.finish();
    }
}
