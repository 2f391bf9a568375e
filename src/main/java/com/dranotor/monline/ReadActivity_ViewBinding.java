/*
 * Connects ReadActivity's fields to views in its layout and wires the three tappable images to
 * listener objects that receive both this binding and the activity. Each required view is looked
 * up by id and cast to its field's type. unbind reverses all of it: it nulls the fields, removes
 * the listeners and drops the kept views, and a second call throws because target is cleared
 * first.
 */
package com.dranotor.monline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mangareader.mangaonline.R;
import com.dranotor.monline.cumtomview.EulaWebView;

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View viewImgPrev, viewImgNext, viewImgChapter;

  public ReadActivity_ViewBinding(ReadActivity target, View source) {
    this.target = target;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_drawer_list_chapter, "field 'recycler'", RecyclerView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webviewRead, "field 'webview'", EulaWebView.class);
    View view;
    // Each arrow view is found once, then cast into its field and also kept for unbind, since it
    // needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.imgPrev, "field 'imgPrev' and method 'imgPrevClick'");
    target.imgPrev = Utils.castView(view, R.id.imgPrev, "field 'imgPrev'", ImageView.class);
    viewImgPrev = view;
    view.setOnClickListener(new app.reader.common.PrevClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'imgNextClick'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    viewImgNext = view;
    view.setOnClickListener(new app.reader.common.NextClickListener(this, target));
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'tvChapterName'", TextView.class);
    // The chapter-list image has no field on the activity; this binding holds the only reference
    // to it.
    viewImgChapter = Utils.findRequiredView(source, R.id.img_chapter, "method 'img_chapterClick'");
    viewImgChapter.setOnClickListener(new app.reader.common.ChapterListClickListener(this, target));
  }

  @Override
  public void unbind() {
    ReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.webview = null;
    target.imgPrev = null;
    target.imgNext = null;
    target.tvChapterName = null;

    viewImgPrev.setOnClickListener(null);
    viewImgPrev = null;
    viewImgNext.setOnClickListener(null);
    viewImgNext = null;
    viewImgChapter.setOnClickListener(null);
    viewImgChapter = null;
  }
}
