// Written as butterknife-compiler 10 generates it for FeedbackActivity.
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.FeedbackBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FeedbackContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.FeedbackPresenter;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.FeedbackResultActivity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import java.util.List;

/**
 * Holds the bindings of one FeedbackActivity: the constructor fills its view fields and click
 * handlers, and unbind empties them again.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private FeedbackActivity target;

  /**
   * The four views with click handlers are kept so that unbind can detach their listeners; the
   * other bound views need no such reference.
   */
  private View view_iv_back;
  private View view_tv_function;
  private View view_tv_product;
  private View view_tv_commit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With only an activity given, its window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method in its message, if the layout has
    // no view with this id; castView throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked with the tapped view, so that
        // handler has to tell them apart by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_function, "field 'tvFunction' and method 'onViewClicked'");
    target.tvFunction = Utils.castView(view, R.id.tv_function, "field 'tvFunction'", TextView.class);
    view_tv_function = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onViewClicked'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view_tv_product = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCommit is wired like iv_back; tvConfirm, further down, is only bound to its field.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view_tv_commit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only bound to fields; taps on them are not routed anywhere here.
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.rcvFeedbackPic = Utils.findRequiredViewAsType(source, R.id.rcv_feedback_pic, "field 'rcvFeedbackPic'", RecyclerView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  /**
   * Call once, on the UI thread, when the activity's views go away; afterwards every bound field
   * is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives its
    // layout.
    target.ivBack = null;
    target.tvWelcomeTips = null;
    target.tvFunction = null;
    target.tvProduct = null;
    target.etFeedbackContent = null;
    target.rcvFeedbackPic = null;
    target.tvConfirm = null;
    target.tvTitle = null;
    target.linearLayout = null;
    target.ivRight = null;
    target.tvCommit = null;

    // Each anonymous listener captures target, so it is detached to stop the view from holding on
    // to the activity.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_function.setOnClickListener(null);
    view_tv_function = null;
    view_tv_product.setOnClickListener(null);
    view_tv_product = null;
    view_tv_commit.setOnClickListener(null);
    view_tv_commit = null;
  }
}
