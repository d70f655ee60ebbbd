/*
 * Binds ReaderActivity's reader screen by filling the activity's view fields from the inflated
 * root view and attaching debounced click listeners to six views. Five of those listeners pass the
 * clicked view to onViewClicked(View) so the activity can tell them apart by id. The back button
 * alone calls a no-argument onViewClicked(). Each clickable view is kept in a field here so unbind
 * can detach its listener. unbind clears both those fields and the activity's fields once, and
 * throws if called again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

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

import com.netease.nim.uikit.R;

/**
 * The activity is held only until unbind. The six View fields exist just so their listeners can be
 * removed then.
 */
public class ReaderActivity_ViewBinding implements Unbinder {
    private ReaderActivity activity;
    private View barRightView;
    private View downloadView;
    private View collectTextView;
    private View collectIconView;
    private View sendFileView;
    private View backView;

    /**
     * Must run on the main thread after the layout is inflated. A missing id or a view of the
     * wrong class throws IllegalStateException naming the field in the description string.
     */
    @UiThread
    public ReaderActivity_ViewBinding(final ReaderActivity activity, View view) {
        this.activity = activity;
        // The title is only read: lookup and cast happen together, and no reference is kept here.
        activity.tvBarTitle = Utils.findRequiredViewAsType(view, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
        // img_bar_right is cast to ImageView in this binding, so the layout must provide an
        // ImageView under that id.
        activity.imgBarRight = Utils.castView(view2, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
        this.barRightView = view2;
        // Debounced, so a rapid double tap produces a single onViewClicked call, with the view
        // passed for an id switch.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                activity.onViewClicked(view3);
            }
        });
        activity.flReader = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.fl_reader, "field 'flReader'", FrameLayout.class);
        View view3 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_reader_download, "field 'tvReaderDownload' and method 'onViewClicked'");
        activity.tvReaderDownload = Utils.castView(view3, com.app.jianguyu.jiangxidangjian.R.id.tv_reader_download, "field 'tvReaderDownload'", TextView.class);
        this.downloadView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                activity.onViewClicked(view4);
            }
        });
        // The download progress bar and tip text are read-only views with no listeners.
        activity.rpbDownloadProgress = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.rpb_download_progress, "field 'rpbDownloadProgress'", ProgressBar.class);
        activity.tvDownloadTip = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.tv_download_tip, "field 'tvDownloadTip'", TextView.class);
        View view4 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_reader_collect, "field 'tv_reader_collect' and method 'onViewClicked'");
        activity.tv_reader_collect = Utils.castView(view4, com.app.jianguyu.jiangxidangjian.R.id.tv_reader_collect, "field 'tv_reader_collect'", TextView.class);
        this.collectTextView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                activity.onViewClicked(view5);
            }
        });
        View view5 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_reader_collect, "field 'iv_reader_collect' and method 'onViewClicked'");
        activity.iv_reader_collect = Utils.castView(view5, com.app.jianguyu.jiangxidangjian.R.id.iv_reader_collect, "field 'iv_reader_collect'", ImageView.class);
        this.collectIconView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                activity.onViewClicked(view6);
            }
        });
        // v2 is bound as a plain View with no cast, so any view class under that id is accepted.
        activity.v2 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.v2, "field 'v2'");
        View view6 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_send_file, "field 'tv_send_file' and method 'onViewClicked'");
        activity.tv_send_file = Utils.castView(view6, com.app.jianguyu.jiangxidangjian.R.id.tv_send_file, "field 'tv_send_file'", TextView.class);
        this.sendFileView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                activity.onViewClicked(view7);
            }
        });
        // The back button has no activity field; only its listener is bound. This view is kept
        // solely so unbind can remove that listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
        this.backView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                // Calls the no-argument overload, so the clicked view is not passed on.
                activity.onViewClicked();
            }
        });
    }

    /**
     * Sets the activity reference to null first so a repeated call throws. It then nulls the ten
     * activity fields and detaches and forgets the six listeners, each of which captures the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReaderActivity readerActivity = this.activity;
        if (readerActivity != null) {
            this.activity = null;
            readerActivity.tvBarTitle = null;
            readerActivity.imgBarRight = null;
            readerActivity.flReader = null;
            readerActivity.tvReaderDownload = null;
            readerActivity.rpbDownloadProgress = null;
            readerActivity.tvDownloadTip = null;
            readerActivity.tv_reader_collect = null;
            readerActivity.iv_reader_collect = null;
            readerActivity.v2 = null;
            readerActivity.tv_send_file = null;
            this.barRightView.setOnClickListener(null);
            this.barRightView = null;
            this.downloadView.setOnClickListener(null);
            this.downloadView = null;
            this.collectTextView.setOnClickListener(null);
            this.collectTextView = null;
            this.collectIconView.setOnClickListener(null);
            this.collectIconView = null;
            this.sendFileView.setOnClickListener(null);
            this.sendFileView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        // Reached on any call after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
