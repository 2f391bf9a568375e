/*
 * Builds the intent that opens ReadActivity for one search result. It passes the latest chapter's
 * URL, the manga's URL and the manga's name.
 */
package app.reader.common;

import android.content.Intent;
import android.view.View;

import app.reader.common.model.MangaEntry;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.SearchActivity;

/**
 * Opens the reader on the latest chapter of the result at position.
 */
public class MangaRowClickListener implements View.OnClickListener {
    private final int position;

    public MangaRowClickListener(SearchActivity.SearchAdapter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tapped view's context must be the SearchActivity whose results are read below.
        SearchActivity activity = (SearchActivity) view.getContext();
        // The entry is looked up at tap time, so it is whatever sits at position in
        // activity.results then.
        MangaEntry entry = activity.results.get(position);
        Intent intent = new Intent(activity, ReadActivity.class);
        // These extra keys are the ones readIntent in the tests builds: url, urlmanga and
        // keysearch.
        intent.putExtra("url", entry.latest.url);
        intent.putExtra("urlmanga", entry.manga.url);
        intent.putExtra("keysearch", entry.manga.name);
        activity.startActivity(intent);
    }
}
