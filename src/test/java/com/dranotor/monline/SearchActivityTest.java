/*
 * Tests the search screen from launch: the toolbar, the rows of a page, paging at the end of the
 * list, row details, rows replaced by a new search, the no-network toast, the back arrow, taps
 * that open the reader, and back on the loading dialog. Searches go to MangaSite through launch,
 * and settle waits for SearchTask before the checks.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mangareader.mangaonline.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class SearchActivityTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> names(SearchActivity activity) {
        // Names come from activity.results, which hold every fetched row, not only those on
        // screen.
        return activity.results.stream().map(entry -> entry.manga.name).collect(Collectors.toList());
    }

    @Test
    public void launcherOpensSearchWithToolbarAndEmptyList() throws Exception {
        SearchActivity activity = launch();
        assertEquals("Search", activity.toolbar.getTitle().toString());
        assertNotNull(activity.toolbar.getMenu().findItem(R.id.action_search).getActionView());
        assertEquals(0, activity.recyclerView.getRecyclerView().getChildCount());
    }

    @Test
    public void searchListsRowsOfFirstPage() throws Exception {
        SearchActivity activity = launch();
        // Upper case, yet it lists the same mangas as "dragon" does.
        submit(activity, "DRAGON");
        settle();
        RecyclerView list = activity.recyclerView.getRecyclerView();
        View first = list.getChildAt(0);
        assertEquals("Dragon Ball", text(first, R.id.tv_name_manga));
        assertEquals("Dragon Ball Chapter 4", text(first, R.id.tv_chapter));
        // tv_time_ago shows the view count, with grouping commas.
        assertEquals("1,204,311", text(first, R.id.tv_time_ago));
        assertNotNull(((ImageView) first.findViewById(R.id.img_recent)).getDrawable());
        assertEquals("Dragon Quest", text(list.getChildAt(1), R.id.tv_name_manga));
        // The first row's background is colorPrimary and the second row's is colorBackground, so
        // the two are drawn apart.
        assertEquals(activity.getResources().getColor(R.color.colorPrimary),
                ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.colorBackground),
                ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void endOfListAppendsNextPagesAndEmptyPageStopsPaging() throws Exception {
        SearchActivity activity = launch();
        submit(activity, "dragon");
        settle();
        RecyclerView list = activity.recyclerView.getRecyclerView();
        // Each scroll to the end fetches the next page: page 2 adds Dragon Tamer, and page 3 comes
        // back empty.
        for (int i = 0; i < 2; i++) {
            list.scrollBy(0, 1000);
            settle();
        }
        assertEquals(List.of("Dragon Ball", "Dragon Quest", "Dragon Knight", "Dragon Tamer"), names(activity));
        assertEquals(3, activity.page);
        // The empty page 3 sets noMorePages.
        assertTrue(activity.noMorePages);
        // A small scroll back and forth reaches the end again, yet page stays 3, so no further
        // fetch is started.
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        settle();
        assertEquals(3, activity.page);
    }

    @Test
    public void rowsJoinTheListOnlyWhenTheirPageIsDone() throws Exception {
        SearchActivity activity = launch();
        List<Runnable> held = new ArrayList<>();
        // Tasks are kept, not run, so each step can be taken by hand.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        submit(activity, "dragon");
        // Running the task's work alone does not add any rows yet.
        held.get(0).run();
        assertEquals(0, activity.results.size());
        idle();
        // Rows join only when the main looper runs the posted result, and all three join at once.
        assertEquals(3, activity.results.size());
    }

    @Test
    public void rowWithoutViewsIsListedWithNone() throws Exception {
        SearchActivity activity = launch();
        submit(activity, "naruto");
        settle();
        View row = activity.recyclerView.getRecyclerView().getChildAt(0);
        assertEquals("Naruto", text(row, R.id.tv_name_manga));
        // A manga with no views gets empty text.
        assertEquals("", text(row, R.id.tv_time_ago));
    }

    @Test
    public void newSearchReplacesRows() throws Exception {
        SearchActivity activity = launch();
        submit(activity, "dragon");
        settle();
        submit(activity, "bleach");
        settle();
        // The second search's rows replace the first search's rows rather than join them.
        assertEquals(List.of("Bleach"), names(activity));
        assertEquals("Bleach", text(activity.recyclerView.getRecyclerView().getChildAt(0), R.id.tv_name_manga));
    }

    @Test
    public void noNetworkTellsTheUser() throws Exception {
        SearchActivity activity = launch();
        // No network is active from here on.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        submit(activity, "bleach");
        // The toast shows at once on submit; the settle after it lets any started task end.
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
        settle();
    }

    @Test
    public void backArrowClosesTheScreen() throws Exception {
        SearchActivity activity = launch();
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is one of its ImageButton children.
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingRowOrItsChapterOpensTheReaderOnLatestChapter() throws Exception {
        SearchActivity activity = launch();
        submit(activity, "bleach");
        settle();
        View row = activity.recyclerView.getRecyclerView().getChildAt(0);
        // The row and its chapter text must give the same intent.
        for (View tapped : new View[] {row, row.findViewById(R.id.tv_chapter)}) {
            tapped.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
            for (String extra : List.of("url", "urlmanga", "keysearch")) {
                // Bleach's latest chapter is 3, so the extras match readIntent for chapter 3.
                assertEquals(readIntent("Bleach", 3).getStringExtra(extra), started.getStringExtra(extra));
            }
        }
    }

    @Test
    public void backOnLoadingDialogStopsTheSearchAndClosesTheScreen() throws Exception {
        SearchActivity activity = launch();
        // Back while the SearchTask is held cancels it before it runs.
        backOnLoadingDialog(() -> {
            submit(activity, "bleach");
            return activity;
        });
        // No row is ever added.
        assertEquals(0, activity.recyclerView.getRecyclerView().getChildCount());
    }
}
