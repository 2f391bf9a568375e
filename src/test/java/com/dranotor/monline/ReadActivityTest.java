/*
 * Tests the reader against MangaSite: the page HTML, the title, the prev and next buttons, the
 * chapter list, what ChapterStorage records, and back on the loading dialog. Each test opens a
 * chapter with read and taps through click, which settles after every tap so ReadChapterTask has
 * ended before the checks.
 */
package com.dranotor.monline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import app.reader.common.ChapterStorage;

import com.mangareader.mangaonline.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ReadActivityTest extends AppTestBase {

    /**
     * Read back through ChapterStorage.load for this manga, so the list is what a later opening
     * would see.
     */
    private static List<String> readUrls(ReadActivity activity) {
        return ChapterStorage.load(activity, activity.mangaUrl).stream().map(chapter -> chapter.url)
                .collect(Collectors.toList());
    }

    private static String title(ReadActivity activity) {
        return activity.tvChapterName.getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    @Test
    public void readerShowsImagesTitleButtonsAndChapterList() {
        ReadActivity activity = read("Dragon Ball", 2);
        // The chapter page arrives through loadDataWithBaseURL.
        String html = shadowOf(activity.webview).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<html><head><style>"));
        // The first image of chapter 2 of Dragon Ball is at /img/dragon_ball/2/1.jpg.
        assertTrue(html.contains("<img src=\"" + site.base + "/img/dragon_ball/2/1.jpg\">"));
        assertFalse(html.contains("onerror"));
        assertEquals("Dragon Ball Chapter 2", title(activity));
        assertEquals(View.VISIBLE, activity.imgPrev.getVisibility());
        assertEquals(View.VISIBLE, activity.imgNext.getVisibility());
        assertEquals(site.chapterUrl("Dragon Ball", 1), activity.prevChapter.url);
        assertEquals(site.chapterUrl("Dragon Ball", 3), activity.nextChapter.url);
        // Dragon Ball has four chapters, and the list starts hidden.
        assertEquals(4, activity.recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.recycler.getVisibility());
    }

    @Test
    public void nextMarksThatChapterReadAndLoadsIt() {
        // Chapter 3 of 4, so a single next reaches the last chapter.
        ReadActivity activity = read("Dragon Ball", 3);
        click(activity.imgNext);
        assertEquals("Dragon Ball Chapter 4", title(activity));
        assertTrue(shadowOf(activity.webview).getLastLoadDataWithBaseURL().data.contains("/img/dragon_ball/4/1.jpg"));
        // At the last chapter the next button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.imgNext.getVisibility());
        // Only chapter 4 is recorded: opening chapter 3 from the intent does not mark it read.
        assertEquals(List.of(site.chapterUrl("Dragon Ball", 4)), readUrls(activity));
        click(activity.imgNext);
        // A tap at the last chapter keeps chapter 4 on screen.
        assertEquals("Dragon Ball Chapter 4", title(activity));
    }

    @Test
    public void listButtonTogglesTheListAndARowLoadsItsChapter() {
        ReadActivity activity = read("Dragon Ball", 2);
        View listButton = activity.findViewById(R.id.img_chapter);
        click(listButton);
        assertEquals(View.VISIBLE, activity.recycler.getVisibility());
        click(listButton);
        assertEquals(View.GONE, activity.recycler.getVisibility());
        click(listButton);
        // Tapping row 0 opens chapter 1, so the list runs from the first chapter.
        click(activity.recycler.getChildAt(0));
        assertEquals(View.GONE, activity.recycler.getVisibility());
        assertEquals("Dragon Ball Chapter 1", title(activity));
        assertEquals(List.of(site.chapterUrl("Dragon Ball", 1)), readUrls(activity));
        click(listButton);
        // Once read, the row is drawn in colorAccent.
        assertEquals(activity.getResources().getColor(R.color.colorAccent),
                ((TextView) activity.recycler.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void secondOpeningOfTheMangaMarksTheChaptersReadBefore() {
        ReadActivity first = read("One Piece", 1);
        click(first.imgNext);
        first.finish();
        // A new reader on the same manga; chapter 2, which the first reader reached through next,
        // is row 1.
        ReadActivity again = read("One Piece", 5);
        click(again.findViewById(R.id.img_chapter));
        int accent = again.getResources().getColor(R.color.colorAccent);
        for (int i = 0; i < 5; i++) {
            // Only row 1 is accented; chapters 1 and 5, opened from intents, stay plain.
            assertEquals(i == 1, ((TextView) again.recycler.getChildAt(i)).getCurrentTextColor() == accent);
        }
    }

    @Test
    public void backOnLoadingDialogStopsTheChapterAndClosesTheReader() {
        // Back on the loading dialog cancels ReadChapterTask, so no title is ever set.
        ReadActivity activity = backOnLoadingDialog(() ->
                Robolectric.buildActivity(ReadActivity.class, readIntent("Bleach", 1)).setup().get());
        assertEquals("", title(activity));
    }
}
