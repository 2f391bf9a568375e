/*
 * Volley success callback for the video search. It dismisses the dialog, builds one iframe for
 * each result whose id has a videoId, wraps the HTML with wrapHtml and loads it into the reader's
 * WebView.
 */
package app.reader.common.util;

import android.app.Dialog;

import com.android.volley.Response;
import com.dranotor.monline.ReadActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A video search's answer: the reader shows one embedded player for each video found.
 */
public class YoutubeResponseListener implements Response.Listener<JSONObject> {
    private final ReadActivity activity;
    private final Dialog dialog;

    public YoutubeResponseListener(ReadActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.dismiss();
        StringBuilder html = new StringBuilder();
        // A missing or non-array items gives null; the loop then adds nothing, and an empty body
        // is still loaded.
        JSONArray items = response.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject id = items.optJSONObject(i).optJSONObject("id");
            // Entries whose id lacks videoId, such as a channel, are skipped. For example, three
            // items with one channel among them give two players.
            if (id != null && id.has("videoId")) {
                html.append("<iframe width=\"100%\" height=\"240\" src=\"https://www.youtube.com/embed/")
                        .append(id.optString("videoId")).append("\" frameborder=\"0\" allowfullscreen></iframe>");
            }
        }
        // Loaded with loadData and no base URL; the tests read it through getLastLoadData, apart
        // from chapter pages.
        activity.webview.loadData(activity.wrapHtml(html.toString()), "text/html; charset=utf-8", "UTF-8");
    }
}
