package com.dranotor.monline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mangareader.mangaonline.R;

/**
 * Binds the four row views. imgPopular comes from img_recent. Any missing id throws.
 */
public class SearchActivity$SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SearchActivity$SearchAdapter$MyViewHolder_ViewBinding(
      SearchActivity.SearchAdapter.MyViewHolder target, View source) {
    target.imgPopular = Utils.findRequiredViewAsType(source, R.id.img_recent, "field 'imgPopular'", ImageView.class);
    target.tvNameManga = Utils.findRequiredViewAsType(source, R.id.tv_name_manga, "field 'tvNameManga'", TextView.class);
    target.tvChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tvChapter'", TextView.class);
    target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tv_time_ago, "field 'tvTimeAgo'", TextView.class);
  }
}
