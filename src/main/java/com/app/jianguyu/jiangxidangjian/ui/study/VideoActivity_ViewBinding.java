/*
 * Connects a VideoActivity to its layout: the constructor puts the title text view and the video
 * player into the activity's fields and routes back-image clicks to onViewClicked. unbind reverses
 * all of it and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    /**
     * Kept so unbind can detach the click listener from the back image.
     */
    private View viewImgBack;

        @UiThread
        public VideoActivity_ViewBinding(final VideoActivity target, View source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws when the id is missing or the view has another type,
            // and the quoted text names the field in that error.
            target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
            target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", NewsVideoPlayer.class);
            view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
            viewImgBack = view;
            // DebouncingOnClickListener filters rapid repeat clicks before they reach
            // onViewClicked.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        @CallSuper
        public void unbind() {
            VideoActivity target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing target before anything else makes a second unbind fail at the check above
            // instead of nulling fields twice.
            this.target = null;

            target.tvBarTitle = null;
            target.videoPlayer = null;

            // Removing the listener drops the anonymous class's reference to the activity.
            viewImgBack.setOnClickListener(null);
            viewImgBack = null;
        }
}
