/*
 * Adds nothing to SearchLoadingDialog, so back cancels the chapter task and finishes the reader in
 * the same way.
 */
package app.reader.common;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Shown while a chapter loads. Back cancels that load and closes the reader.
 */
public class LoadingDialog extends SearchLoadingDialog {

    public LoadingDialog(AsyncTask<?, ?, ?> task, Activity activity, int theme) {
        super(task, activity, theme);
    }
}
