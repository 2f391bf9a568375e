/*
 * A single test that launches the search screen and prints its toolbar and row count. If a word is
 * given, it also runs one search and prints each row that is laid out.
 */
package com.dranotor.monline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mangareader.mangaonline.R;

import org.junit.Test;

/**
 * The app's start, kept out of the test run: mvn -q test -Dtest=AppStart [-Dsearch=WORD].
 * Launches the launcher activity under Robolectric with its search pointed at the site stand-in,
 * prints what the screen shows and, given a word, submits it and prints the rows that come back.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        SearchActivity activity = launch();
        // Rows are the children of the RecyclerView inside recyclerView, so only laid-out rows are
        // counted.
        RecyclerView list = activity.recyclerView.getRecyclerView();
        // The back-arrow note appears only when the toolbar has a navigation icon.
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", toolbar \""
                + activity.toolbar.getTitle() + "\""
                + (activity.toolbar.getNavigationIcon() != null ? " with back arrow" : "")
                + " and action \""
                + activity.toolbar.getMenu().findItem(R.id.action_search).getTitle() + "\", "
                + list.getChildCount() + " rows (site: " + site.base + ")");
        // The word comes from the search system property; an empty word skips the search part.
        String word = System.getProperty("search", "");
        if (!word.isEmpty()) {
            submit(activity, word);
            // settle waits for the SearchTask and its posted result before anything is printed.
            settle();
            // results.size() counts every fetched row, while getChildCount counts only those laid
            // out, which can be fewer.
            System.out.println("Search \"" + word + "\": " + activity.results.size() + " rows, "
                    + list.getChildCount() + " on screen");
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // The third column reads tv_time_ago, which the search rows fill with a view
                // count.
                System.out.println("  " + ((TextView) row.findViewById(R.id.tv_name_manga)).getText()
                        + " | " + ((TextView) row.findViewById(R.id.tv_chapter)).getText()
                        + " | views " + ((TextView) row.findViewById(R.id.tv_time_ago)).getText());
            }
        }
    }
}
