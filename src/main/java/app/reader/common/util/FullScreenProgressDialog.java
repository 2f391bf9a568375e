/*
 * A ProgressDialog that, once created, stretches its window to match the parent in both width and
 * height.
 */
package app.reader.common.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * A progress dialog whose window fills the screen.
 */
public class FullScreenProgressDialog extends ProgressDialog {

    public FullScreenProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Done after super.onCreate, when the window's content is set. Without this line the
        // window keeps the size the theme gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
