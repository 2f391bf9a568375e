package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mangareader.mangaonline.R;

/**
 * Binds tv_name to tvName. The binding throws if the row layout lacks that id.
 */
public class ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding(
      ReadActivity.ChapterAdapter.MyViewHolder target, View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }
}
