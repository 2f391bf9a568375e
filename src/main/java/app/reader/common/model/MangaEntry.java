/*
 * Pairs a manga's name, URL and thumbnail with its latest chapter's name, URL and timeAgo text.
 */
package app.reader.common.model;

/**
 * One search result: the manga and its latest chapter.
 */
public class MangaEntry {
    /**
     * Both parts are final and created with the entry, so they are never null; only their fields
     * change.
     */
    public final Manga manga = new Manga();
    public final Chapter latest = new Chapter();

    public static class Manga {
        public String name, url, thumb;
    }

    public static class Chapter {
        public String name, url, timeAgo;
    }
}
