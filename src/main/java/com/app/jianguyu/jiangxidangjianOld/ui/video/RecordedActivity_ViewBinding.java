/*
 * Connects a video recording screen's layout to its activity. The constructor finds each view by
 * id, assigns it to the activity's field, and routes clicks on four of them to the activity's
 * onViewClicked. unbind, allowed once, nulls every field and detaches the four click listeners.
 * Ids come from this app's R class and from other modules' R classes, so the layout must contain
 * all of them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.video.view.FocusSurfaceView;
import com.app.jianguyu.jiangxidangjianOld.ui.video.view.MyVideoView;
import com.app.jianguyu.jiangxidangjianOld.ui.video.view.RecordedButton;

public class RecordedActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which uses null to reject a second call.
     */
    private RecordedActivity target;

    /**
     * Only views with click listeners are kept here, so unbind can detach them after the
     * activity's fields are cleared.
     */
    private View ivChangeFlashView;
    private View ivChangeCameraView;
    private View tvCancelView;
    private View tvFinishView;

    @UiThread
    public RecordedActivity_ViewBinding(RecordedActivity target, View source) {
        this.target = target;
        // Each lookup throws at bind time if the id is missing or the view is not of the expected
        // type, and the description string names the field.
        target.svFfmpeg = Utils.findRequiredViewAsType(source, R.id.sv_ffmpeg, "field 'svFfmpeg'", FocusSurfaceView.class);
        target.vvPlay = Utils.findRequiredViewAsType(source, R.id.vv_play, "field 'vvPlay'", MyVideoView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_change_flash, "field 'ivChangeFlash' and method 'onViewClicked'");
        target.ivChangeFlash = Utils.castView(view, R.id.iv_change_flash, "field 'ivChangeFlash'", ImageView.class);
        ivChangeFlashView = view;
        // The debouncing listener drops a repeat click arriving before the first is handled, so a
        // quick double tap does not switch the flash twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Shares onViewClicked with the other three clickable views, so the activity must branch
        // on the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_change_camera, "field 'ivChangeCamera' and method 'onViewClicked'");
        target.ivChangeCamera = Utils.castView(view, R.id.iv_change_camera, "field 'ivChangeCamera'", ImageView.class);
        ivChangeCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        // tvCancel's id comes from another module's R class, so that module's layout id must be
        // present in this screen's layout.
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field tvFinish is bound to the view with id tv_un_finish; renaming either side must
        // keep this pairing.
        view = Utils.findRequiredView(source, R.id.tv_un_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_un_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlBottom's id also comes from another module's R class.
        target.rlBottom = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        // rbStart gets no listener here, so any recording input on it must be wired by the
        // activity itself.
        target.rbStart = Utils.findRequiredViewAsType(source, R.id.rb_start, "field 'rbStart'", RecordedButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordedActivity target = this.target;
        // A second unbind throws instead of reaching listeners that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svFfmpeg = null;
        target.vvPlay = null;
        target.ivPhoto = null;
        target.ivChangeFlash = null;
        target.ivChangeCamera = null;
        target.rlTop = null;
        target.tvCancel = null;
        target.tvFinish = null;
        target.rlBottom = null;
        target.tvHint = null;
        target.rbStart = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        ivChangeFlashView.setOnClickListener(null);
        ivChangeFlashView = null;
        ivChangeCameraView.setOnClickListener(null);
        ivChangeCameraView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
