/*
 * Behaves exactly as MangaRowClickListener: a tap on the chapter text starts the reader with the
 * same extras as a tap on the row.
 */
package app.reader.common;

import com.dranotor.monline.SearchActivity;

/**
 * The latest-chapter text of a result opens the reader as its row does.
 */
public class ChapterTextClickListener extends MangaRowClickListener {

    public ChapterTextClickListener(SearchActivity.SearchAdapter adapter, int position) {
        super(adapter, position);
    }
}
