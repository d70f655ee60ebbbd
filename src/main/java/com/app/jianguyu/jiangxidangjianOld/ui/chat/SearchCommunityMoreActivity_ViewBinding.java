/*
 * Binds the views of a SearchCommunityMoreActivity from a source view tree into its fields and
 * sends clicks on four views to its onClick, then undoes both in unbind. The constructor looks up
 * each view by id, so the layout must hold every id used here; these ids come from three different
 * R classes. The views that get listeners are also kept in this object, because two of them have
 * no field on the activity and unbind still has to detach them. Construct once per layout and call
 * unbind once afterwards.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchCommunityMoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the marker that bindings were already cleared.
   */
  private SearchCommunityMoreActivity target;

  /**
   * Each click view is held here only so unbind can remove its listener later.
   */
  private View viewTvCancel;

  private View viewImgVoice;

  private View viewImgBack;

  private View viewRtvAnswer;

  @UiThread
  public SearchCommunityMoreActivity_ViewBinding(final SearchCommunityMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text only goes into the error message that is raised when the required view is
    // missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice' and method 'onClick'");
    target.imgVoice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice'", ImageView.class);
    viewImgVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flAnswer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.fl_answer, "field 'flAnswer'", FrameLayout.class);
    // This view and rtv_answer only route clicks; the activity has no field for them, so this
    // binding is the sole holder of the view reference.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // The debouncing listener drops taps that arrive right after another handled tap, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_answer, "method 'onClick'");
    viewRtvAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCommunityMoreActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.imgVoice = null;
    target.flAnswer = null;

    // Listeners are removed because each anonymous listener captures the activity; leaving them
    // would keep it reachable through the views.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewImgVoice.setOnClickListener(null);
    viewImgVoice = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewRtvAnswer.setOnClickListener(null);
    viewRtvAnswer = null;
  }
}
