/*
 * Binds the views of ReaderActivity's layout into the activity's fields and routes clicks on six
 * views to its click handlers. Five clickable views are stored on the activity and call
 * onViewClicked(View). The back button is bound only for its click and calls the no-argument
 * onViewClicked(). unbind() may run once: it nulls the ten activity fields, removes the six
 * listeners and then throws on any later call.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ReaderActivity_ViewBinding implements Unbinder {
  private ReaderActivity target;

  private View imgBarRightView;

  private View tvReaderDownloadView;

  private View tvReaderCollectView;

  private View ivReaderCollectView;

  private View tvSendFileView;

  private View imgBackView;

  /**
   * Runs on the main thread; each required lookup throws IllegalStateException with the quoted
   * description if the id is missing from source or, where castView is used, if the view has
   * another class.
   */
  @UiThread
  public ReaderActivity_ViewBinding(ReaderActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views such as the reader container, the progress bar and the tip text are
    // found and cast in one call, with no stored View.
    target.flReader = Utils.findRequiredViewAsType(source, R.id.fl_reader, "field 'flReader'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reader_download, "field 'tvReaderDownload' and method 'onViewClicked'");
    target.tvReaderDownload = Utils.castView(view, R.id.tv_reader_download, "field 'tvReaderDownload'", TextView.class);
    tvReaderDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rpbDownloadProgress = Utils.findRequiredViewAsType(source, R.id.rpb_download_progress, "field 'rpbDownloadProgress'", ProgressBar.class);
    target.tvDownloadTip = Utils.findRequiredViewAsType(source, R.id.tv_download_tip, "field 'tvDownloadTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reader_collect, "field 'tv_reader_collect' and method 'onViewClicked'");
    target.tv_reader_collect = Utils.castView(view, R.id.tv_reader_collect, "field 'tv_reader_collect'", TextView.class);
    tvReaderCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reader_collect, "field 'iv_reader_collect' and method 'onViewClicked'");
    target.iv_reader_collect = Utils.castView(view, R.id.iv_reader_collect, "field 'iv_reader_collect'", ImageView.class);
    ivReaderCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // v2 is kept as a plain View with no cast, so the activity can only use View methods on it.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    view = Utils.findRequiredView(source, R.id.tv_send_file, "field 'tv_send_file' and method 'onViewClicked'");
    target.tv_send_file = Utils.castView(view, R.id.tv_send_file, "field 'tv_send_file'", TextView.class);
    tvSendFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_back has no activity field; only its View is kept here so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the no-argument overload, unlike the other five listeners, so back handling
        // is kept apart from the id-based handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.flReader = null;
    target.tvReaderDownload = null;
    target.rpbDownloadProgress = null;
    target.tvDownloadTip = null;
    target.tv_reader_collect = null;
    target.iv_reader_collect = null;
    target.v2 = null;
    target.tv_send_file = null;

    // Listeners are cleared after the fields so the views stop holding listeners that capture the
    // activity.
    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    tvReaderDownloadView.setOnClickListener(null);
    tvReaderDownloadView = null;
    tvReaderCollectView.setOnClickListener(null);
    tvReaderCollectView = null;
    ivReaderCollectView.setOnClickListener(null);
    ivReaderCollectView = null;
    tvSendFileView.setOnClickListener(null);
    tvSendFileView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
