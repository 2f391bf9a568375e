/*
 * Fills the four views of one search result row in SearchActivity's adapter: the cover image,
 * manga name, latest chapter and the text shown as time ago, each found by id and cast to its
 * type. imgPopular is bound to the img_recent id. unbind nulls all four after clearing target, so
 * a second call throws IllegalStateException.
 */
package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mangareader.mangaonline.R;

public class SearchActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchActivity.SearchAdapter.MyViewHolder target;

  public SearchActivity$SearchAdapter$MyViewHolder_ViewBinding(
      SearchActivity.SearchAdapter.MyViewHolder target, View source) {
    this.target = target;
    target.imgPopular = Utils.findRequiredViewAsType(source, R.id.img_recent, "field 'imgPopular'", ImageView.class);
    target.tvNameManga = Utils.findRequiredViewAsType(source, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity.SearchAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPopular = null;
    target.tvNameManga = null;
    target.tvChapter = null;
    target.tvTimeAgo = null;
  }
}
