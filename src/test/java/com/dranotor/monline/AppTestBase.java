/*
 * Base class for the Robolectric tests. Each test gets a new MangaSite, and AsyncTasks run on real
 * threads whose live count lets settle tell when the work has ended. launch starts the search
 * screen from the manifest, read starts the reader on a chapter, and idle, settle and waitFor move
 * the main looper forward. Results arrive as posts to the main looper, so a test must settle or
 * idle after an action before it checks the screen.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;

import com.mangareader.mangaonline.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric against the site stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A cached pool, so each task gets a thread at once and never waits behind another task; it is
     * shared by all tests.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Number of tasks handed to POOL that have not yet finished.
     */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    /**
     * Made in startSite and stopped in stopSite, so each test has its own site.
     */
    protected MangaSite site;

    /** Starts the site, and counts the AsyncTasks that run, so that settle() knows when all ended. */
    @Before
    public void startSite() throws Exception {
        site = new MangaSite();
        // Every AsyncTask's work comes through here. The counter is raised before the pool gets
        // the task, so settle cannot see zero between scheduling and start.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            RUNNING.incrementAndGet();
            POOL.execute(() -> {
                try {
                    task.run();
                } finally {
                    RUNNING.decrementAndGet();
                }
            });
        });
    }

    @After
    public void stopSite() {
        site.stop();
    }

    /** Starts the manifest's launcher activity, as a phone's launcher does, searching the site. */
    protected SearchActivity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER for the app's package; asSubclass
        // throws if it is not a SearchActivity.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        SearchActivity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(SearchActivity.class), main).setup().get();
        // Set after setup, so only the searches started later go to the site.
        activity.baseUrl = site.searchUrl();
        // Lets the work posted during setup run before the test looks at the screen.
        idle();
        return activity;
    }

    /**
     * setQuery with submit set to true acts as pressing search on the keyboard.
     */
    protected static void submit(SearchActivity activity, String word) {
        ((SearchView) activity.toolbar.getMenu().findItem(R.id.action_search).getActionView())
                .setQuery(word, true);
    }

    /** The intent that a tap on a search result gives for that chapter. */
    protected Intent readIntent(String manga, int chapter) {
        // Gives the same three extras that MangaRowClickListener puts.
        return new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class)
                .putExtra("url", site.chapterUrl(manga, chapter))
                .putExtra("urlmanga", site.mangaUrl(manga))
                .putExtra("keysearch", manga);
    }

    protected ReadActivity read(String manga, int chapter) {
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class, readIntent(manga, chapter))
                .setup().get();
        // settle lets the chapter task finish and deliver its posted result.
        settle();
        return activity;
    }

    /** Holds the tasks that start brings, presses back on its loading dialog, then lets them run. */
    protected static <T extends Activity> T backOnLoadingDialog(Supplier<T> start) {
        List<Runnable> held = new ArrayList<>();
        // Replaces the counting executor: tasks are kept, not run, so the loading dialog is still
        // up when back is pressed. This executor stays in force for the rest of the test.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        T activity = start.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressed before any held task runs, so the cancel reaches the tasks before they start.
        dialog.onBackPressed();
        // The held tasks run on the test thread, and idle then delivers whatever they posted,
        // before the checks.
        held.forEach(Runnable::run);
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        return activity;
    }

    /** Runs the main looper until no AsyncTask has run for a while. */
    protected static void settle() {
        // quiet counts back-to-back rounds with no task running and resets to 0 whenever a task is
        // running. The loop ends after five quiet rounds; running counts of 1,0,0,0,0,0 take six
        // rounds.
        for (int quiet = 0; quiet < 5; quiet = RUNNING.get() == 0 ? quiet + 1 : 0) {
            idle();
        }
    }

    protected static void waitFor(BooleanSupplier done) {
        // The deadline is 20 seconds of real time; each round checks done, then idles once.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    protected static void idle() {
        // Advances the paused main looper by 50 ms, running the posts that fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            // A real pause, so the pool threads get time to work.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
