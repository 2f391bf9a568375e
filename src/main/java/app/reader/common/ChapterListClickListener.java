/*
 * Passes a debounced tap on the chapter list button to ReadActivity.img_chapterClick. The binding
 * argument is not kept; only the target is.
 */
package app.reader.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.ReadActivity_ViewBinding;

/**
 * The reader's chapter list button calls img_chapterClick.
 */
public class ChapterListClickListener extends DebouncingOnClickListener {
    private final ReadActivity target;

    public ChapterListClickListener(ReadActivity_ViewBinding binding, ReadActivity target) {
        this.target = target;
    }

    /**
     * DebouncingOnClickListener calls doClick only for the taps it lets through, so a quick second
     * tap is dropped.
     */
    @Override
    public void doClick(View view) {
        target.img_chapterClick();
    }
}
