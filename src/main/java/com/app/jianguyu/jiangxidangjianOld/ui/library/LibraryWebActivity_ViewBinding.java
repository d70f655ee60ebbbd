/*
 * Connects the views of LibraryWebActivity's inflated layout to the activity's fields and sends
 * every click on its ten clickable views to the activity's onViewClicked(View). The constructor
 * looks up each view by id in the root view it is given and stores the typed reference in the
 * activity. It also keeps each clickable view in a field of its own, so that unbind can later
 * detach that view's listener. Ids come from three different R classes, so the layout must contain
 * each id from whichever module it is taken from. unbind must run once, after binding and before
 * the activity is dropped, because a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.R;

/**
 * Holds the activity only until unbind. The ten View fields exist solely so their click listeners
 * can be cleared later.
 */
public class LibraryWebActivity_ViewBinding implements Unbinder {
    private LibraryWebActivity activity;
    private View barTitleView;
    private View barRightView;
    private View backView;
    private View ivBackView;
    private View ivSearchView;
    private View searchView;
    private View ivVoiceView;
    private View ivChoiceView;
    private View tvChoiceView;
    private View arrowView;

    /**
     * Must run on the main thread once the layout is in place, because it reads views and sets
     * listeners. If an id is missing from the root view, or a view has the wrong class,
     * findRequiredView or castView throws IllegalStateException naming the field from the
     * description string. Binding therefore fails at once instead of leaving a null field behind.
     */
    @UiThread
    public LibraryWebActivity_ViewBinding(final LibraryWebActivity activity, View view) {
        this.activity = activity;
        // Each clickable view goes through the same four steps, repeated for every one below: look
        // it up once, cast it into the activity field, remember it in this binding, and give it a
        // listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_bar_title, "field 'tvBarTitle' and method 'onViewClicked'");
        activity.tvBarTitle = Utils.castView(view2, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        this.barTitleView = view2;
        // DebouncingOnClickListener drops a tap that arrives while a previous one is still being
        // handled, so a quick double tap reaches onViewClicked only once. The clicked view is
        // passed through so the activity can switch on its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                activity.onViewClicked(view3);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
        // The right-hand bar item is typed as TextView in this binding, so the layout must supply
        // a TextView or a subclass under img_bar_right.
        activity.imgBarRight = Utils.castView(view3, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
        this.barRightView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                activity.onViewClicked(view4);
            }
        });
        // Views that are only read and never clicked use findRequiredViewAsType, which looks up
        // and casts in one step and keeps no reference in this binding.
        activity.rsWebView = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
        View view4 = Utils.findRequiredView(view, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        activity.imgBack = Utils.castView(view4, R.id.img_back, "field 'imgBack'", ImageView.class);
        this.backView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                activity.onViewClicked(view5);
            }
        });
        activity.clTitle = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
        // iv_back is resolved from a third R class and is distinct from img_back above. Both must
        // exist in the layout, and both feed the same click handler.
        View view5 = Utils.findRequiredView(view, com.gtlm.app.comm.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view5, com.gtlm.app.comm.R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                activity.onViewClicked(view6);
            }
        });
        View view6 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        activity.ivSearch = Utils.castView(view6, com.app.jianguyu.jiangxidangjian.R.id.iv_search, "field 'ivSearch'", ImageView.class);
        this.ivSearchView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                activity.onViewClicked(view7);
            }
        });
        View view7 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.search, "field 'search' and method 'onViewClicked'");
        activity.search = Utils.castView(view7, com.app.jianguyu.jiangxidangjian.R.id.search, "field 'search'", TextView.class);
        this.searchView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view8) {
                activity.onViewClicked(view8);
            }
        });
        View view8 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        activity.ivVoice = Utils.castView(view8, com.app.jianguyu.jiangxidangjian.R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        this.ivVoiceView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view9) {
                activity.onViewClicked(view9);
            }
        });
        // The search container is only read, so no listener is attached and nothing is stored here
        // for unbind.
        activity.llSearch = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
        View view9 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_choice, "field 'ivChoice' and method 'onViewClicked'");
        activity.ivChoice = Utils.castView(view9, com.app.jianguyu.jiangxidangjian.R.id.iv_choice, "field 'ivChoice'", ImageView.class);
        this.ivChoiceView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view10) {
                activity.onViewClicked(view10);
            }
        });
        View view10 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, "field 'tvChoice' and method 'onViewClicked'");
        activity.tvChoice = Utils.castView(view10, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, "field 'tvChoice'", TextView.class);
        this.tvChoiceView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view11) {
                activity.onViewClicked(view11);
            }
        });
        // The description string names the field iv_arrow and is used only in error messages.
        View view11 = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClicked'");
        activity.iv_arrow = Utils.castView(view11, com.app.jianguyu.jiangxidangjian.R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
        this.arrowView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view12) {
                activity.onViewClicked(view12);
            }
        });
    }

    /**
     * Clears the activity reference first, so any later call finds null and throws. It then nulls
     * each bound field so the activity stops holding its views. It also removes every listener,
     * because each anonymous listener captures the activity and would otherwise keep it reachable
     * through the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        LibraryWebActivity libraryWebActivity = this.activity;
        if (libraryWebActivity != null) {
            this.activity = null;
            libraryWebActivity.tvBarTitle = null;
            libraryWebActivity.imgBarRight = null;
            libraryWebActivity.rsWebView = null;
            libraryWebActivity.progressBar = null;
            libraryWebActivity.imgBack = null;
            libraryWebActivity.clTitle = null;
            libraryWebActivity.ivBack = null;
            libraryWebActivity.ivSearch = null;
            libraryWebActivity.search = null;
            libraryWebActivity.ivVoice = null;
            libraryWebActivity.llSearch = null;
            libraryWebActivity.ivChoice = null;
            libraryWebActivity.tvChoice = null;
            libraryWebActivity.iv_arrow = null;
            // Each stored view is non-null here only because the constructor completed, so
            // listener removal depends on binding having succeeded.
            this.barTitleView.setOnClickListener(null);
            this.barTitleView = null;
            this.barRightView.setOnClickListener(null);
            this.barRightView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.ivSearchView.setOnClickListener(null);
            this.ivSearchView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.ivVoiceView.setOnClickListener(null);
            this.ivVoiceView = null;
            this.ivChoiceView.setOnClickListener(null);
            this.ivChoiceView = null;
            this.tvChoiceView.setOnClickListener(null);
            this.tvChoiceView = null;
            this.arrowView.setOnClickListener(null);
            this.arrowView = null;
            return;
        }
        // Reached on every call after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
