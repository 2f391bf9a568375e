/*
 * Passes a debounced tap on the previous button to ReadActivity.imgPrevClick.
 */
package app.reader.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.dranotor.monline.ReadActivity;
import com.dranotor.monline.ReadActivity_ViewBinding;

/**
 * The reader's prev button calls imgPrevClick.
 */
public class PrevClickListener extends DebouncingOnClickListener {
    private final ReadActivity target;

    public PrevClickListener(ReadActivity_ViewBinding binding, ReadActivity target) {
        this.target = target;
    }

    /**
     * Only the taps that DebouncingOnClickListener lets through reach here, so a quick double tap
     * calls imgPrevClick once.
     */
    @Override
    public void doClick(View view) {
        target.imgPrevClick();
    }
}
