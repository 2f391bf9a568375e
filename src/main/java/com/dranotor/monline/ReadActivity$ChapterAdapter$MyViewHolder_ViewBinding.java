/*
 * Binds one chapter-list row for ReadActivity's adapter: the constructor finds the tv_name view in
 * the row, casts it to TextView and stores it in the holder, and unbind nulls it again after
 * clearing target, so a second unbind throws.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mangareader.mangaonline.R;

public class ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReadActivity.ChapterAdapter.MyViewHolder target;

  public ReadActivity$ChapterAdapter$MyViewHolder_ViewBinding(
      ReadActivity.ChapterAdapter.MyViewHolder target, View source) {
    this.target = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ReadActivity.ChapterAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
