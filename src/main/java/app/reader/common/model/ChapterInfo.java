/*
 * Holds one chapter's title, its URL and its read flag.
 */
package app.reader.common.model;

/**
 * One chapter of the manga being read; read is true once the user opened it from the reader.
 */
public class ChapterInfo {
    public String title, url;
    public boolean read;
}
