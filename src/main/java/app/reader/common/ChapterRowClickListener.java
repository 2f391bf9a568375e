/*
 * Handles a tap on one chapter row. The chapter is flagged read in memory and in ChapterStorage,
 * the list is hidden, and a new ReadChapterTask loads that chapter.
 */
package app.reader.common;

import android.view.View;

import app.reader.common.model.ChapterInfo;

import com.dranotor.monline.ReadActivity;

/**
 * A row of the chapter list: marks its chapter read, hides the list and loads that chapter.
 */
public class ChapterRowClickListener implements View.OnClickListener {
    private final ReadActivity.ChapterAdapter adapter;
    private final int position;
    private final ReadActivity.ChapterAdapter.MyViewHolder holder;

    public ChapterRowClickListener(ReadActivity.ChapterAdapter adapter, int position,
                                   ReadActivity.ChapterAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The row's context must be the ReadActivity, because the shared reader state changed
        // below lives there.
        ReadActivity activity = (ReadActivity) holder.itemView.getContext();
        // position is fixed when the listener is made, so it indexes adapter.chapters as they were
        // when the row was bound.
        ChapterInfo chapter = adapter.chapters.get(position);
        chapter.read = true;
        // Redraws the row now that read is true; the tests show read rows drawn in the accent
        // colour.
        adapter.notifyItemChanged(position);
        activity.navCount++;
        // Stored under the manga URL, so a later opening of the same manga sees this chapter as
        // read.
        ChapterStorage.save(activity, chapter, activity.mangaUrl);
        // Set before the task starts, so the task loads the tapped chapter.
        activity.chapterUrl = chapter.url;
        activity.recycler.setVisibility(View.GONE);
        activity.new ReadChapterTask().execute();
    }
}
