/*
 * Volley error callback for the video search. It dismisses the waiting dialog and falls back to
 * loading the chapter with a new ReadChapterTask.
 */
package app.reader.common.util;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dranotor.monline.ReadActivity;

/**
 * A failed video search: the reader reads the chapter instead.
 */
public class YoutubeErrorListener implements Response.ErrorListener {
    private final Dialog dialog;
    private final ReadActivity activity;

    public YoutubeErrorListener(Dialog dialog, ReadActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Dismissed first so the dialog does not stay over the chapter; the tests show the chapter
        // title appearing after a failed search.
        dialog.dismiss();
        activity.new ReadChapterTask().execute();
    }
}
