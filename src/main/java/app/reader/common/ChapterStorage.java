/*
 * Keeps one set of read chapter URLs for each manga URL. save adds a single URL to that set, and
 * load turns the stored set back into ChapterInfo entries that are already marked read.
 */
package app.reader.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader.common.model.ChapterInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the URLs of the chapters read, per manga URL, in SharedPreferences.
 */
public final class ChapterStorage {
    /**
     * One preferences file, shared by save and load.
     */
    private static final String PREFS = "read_chapters";

    private ChapterStorage() {
    }

    public static void save(Context context, ChapterInfo chapter, String mangaUrl) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set that getStringSet returns must not be changed in place, so it is copied before
        // the add. A manga with nothing stored starts from an empty set.
        Set<String> urls = new HashSet<>(prefs.getStringSet(mangaUrl, new HashSet<String>()));
        // Adding a URL that is already there leaves the set as it was.
        urls.add(chapter.url);
        prefs.edit().putStringSet(mangaUrl, urls).apply();
    }

    public static ArrayList<ChapterInfo> load(Context context, String mangaUrl) {
        ArrayList<ChapterInfo> chapters = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Entries come out in the set's order, which is unspecified, and their titles stay null.
        for (String url : prefs.getStringSet(mangaUrl, new HashSet<String>())) {
            ChapterInfo chapter = new ChapterInfo();
            chapter.url = url;
            chapter.read = true;
            chapters.add(chapter);
        }
        return chapters;
    }
}
