/*
 * Plays one video whose title, url and cover url arrive as ARouter-injected extras for the route
 * shown. initView sets up the player, loads the cover with Glide and reports the start of study to
 * LearnStudyPresenter. onPause and onResume pause and resume that study tracking in step with the
 * screen. Back presses go to the player first.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.video.NewsVideoPlayer;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;

@Route(path = "/base/video")
public class VideoActivity extends BaseActivity {
    @BindView(R.id.videoPlayer)
    NewsVideoPlayer videoPlayer;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;

    @Autowired
    String title,url,thumbUrl;
    @Presenter(viewNull = true)
    LearnStudyPresenter learnStudyPresenter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before title, url or thumbUrl are read, otherwise they are still
        // null.
        ARouter.getInstance().inject(this);

        tvBarTitle.setText(title);
        //设置ui
        if (videoPlayer.playerConfig!=null) {
            videoPlayer.playerConfig.enabled = true;
        }
        //设置标题、链接
        videoPlayer.setUp(url, title, 0);
        //设置封面
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(this).load(thumbUrl).into(videoPlayer.thumbImageView);
        }

        //视频浏览开始
        learnStudyPresenter.startStudy(title, "-2",null, 0);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_video;
    }


    /**
     * Closes the screen when the view with this resource id is clicked.
     */
    @OnClick(2131297027)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        // When JzvdStd.backPress() returns true, back returns early and the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    /**
     * Tracking is paused, then every player is released, so playback stops whenever the screen
     * leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //视频浏览结束
        learnStudyPresenter.onPauseStudy();
        JzvdStd.releaseAllVideos();
    }

    /**
     * Tracking resumes before the base class's resume work runs.
     */
    @Override
    protected void onResume() {
        //视频浏览开始
        learnStudyPresenter.onResumeStudy();
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
