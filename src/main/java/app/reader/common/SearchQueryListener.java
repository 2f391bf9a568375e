/*
 * Resets the search state that SearchActivity holds, then starts a SearchTask for the submitted
 * word.
 */
package app.reader.common;

import android.support.v7.widget.SearchView;

import com.dranotor.monline.SearchActivity;

/**
 * A submitted word starts a new search: the rows are cleared and page 1 is fetched.
 */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final SearchActivity activity;

    public SearchQueryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.keyword = query;
        // Cleared and notified before the task runs, so the old rows vanish at once.
        activity.results.clear();
        activity.adapter.notifyDataSetChanged();
        // Paging restarts at page 1 and noMorePages is lowered; otherwise a previous search that
        // ran out of pages would block further loading.
        activity.page = 1;
        activity.noMorePages = false;
        activity.new SearchTask().execute();
        // Returning true tells SearchView the submit is handled, so it takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling.
        return false;
    }
}
