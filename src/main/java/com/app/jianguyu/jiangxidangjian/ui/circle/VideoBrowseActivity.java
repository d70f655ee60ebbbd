/*
 * Plays one video full screen, optionally growing out of the on-screen rectangle of the view that
 * launched it. startActivity packs the URLs and rectangle into the Intent, and initView injects
 * them through ARouter. With a rectangle, it animates the thumbnail before starting playback;
 * without one, it plays at once. A long press offers saving through the presenter or sharing. When
 * remainTime is positive, study time is tracked between onResume and onPause, and the unused
 * remainder is returned as the activity result on finish.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowerPresenter;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseContract;
import com.app.jianguyu.jiangxidangjian.presenter.LearnStudyDetailPresenter;
import com.app.jianguyu.jiangxidangjian.video.CircleVideoPlayer;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.GalleryPhotoView;

@Route(path = "/base/videoBrowse")
public class VideoBrowseActivity extends BaseActivity<PhotoBrowerPresenter> implements PhotoBrowseContract.SaveView {

    /**
     * Bound by VideoBrowseActivity_ViewBinding, along with photoView and blackBackground.
     */
    @BindView(R.id.videoplayer)
    CircleVideoPlayer videoPlayer;
    /**
     * 视频的地址
     */
    @Autowired
    String videoUrl;

    /**
     * 视频的封面
     */
    @Autowired
    String thumbUrl;

    /**
     * 视频的rect
     */
    @Autowired
    Rect rect;
    @BindView(R.id.photoView)
    GalleryPhotoView photoView;

    @BindView(R.id.v_background)
    View blackBackground;

    /**
     * 学习成效
     */
    @Autowired
    String channelId;
    /**
     * contentId, channelId and title are used only in startStudy, which runs only when remainTime
     * is positive.
     */
    @Autowired
    String contentId;
    /**
     * startActivity below never sets this extra, so launches through it leave remainTime at 0 and
     * skip all study tracking.
     */
    @Autowired
    int remainTime;

    @Autowired
    String title;

    /**
     * Created in startVideoView, which also installs the long-press listener, so the save option
     * can only show it after playback setup.
     */
    private TextDialogLoading loading;

    /**
     * A null view means no rect is passed, so the video opens with a fade instead of the grow
     * animation. For a non-ImageView at window position (100, 200) sized 300x150, the rect is
     * (100, 200, 400, 350).
     */
    public static void startActivity(Activity context, View view, String videoUrl, String thumbUrl) {
        Intent intent = new Intent(context, VideoBrowseActivity.class);
        if (view != null) {
            Rect rect;
            if (view instanceof ImageView) {
                rect = PhotoBrowseActivity.getImageRect((ImageView) view);
            } else {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            }
            intent.putExtra("rect", rect);
        }
        intent.putExtra("thumbUrl", thumbUrl);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
        // Turns off the system transition so the activity's own enter animation is the only one
        // seen.
        context.overridePendingTransition(0, 0);
    }

    /**
     * Drives study tracking in onResume, onPause and finish.
     */
    @Presenter(viewNull = true)
    LearnStudyDetailPresenter learnStudyDetailPresenter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // Must run before rect, thumbUrl and videoUrl are read below; without it they stay null
        // and the video starts with no animation.
        ARouter.getInstance().inject(this);
        if (rect != null) {
            // The player stays hidden while the thumbnail grows out of rect; the animation
            // callback swaps the two views and only then starts playback.
            videoPlayer.setVisibility(View.INVISIBLE);
            Glide.with(this).load(thumbUrl).into(photoView);
            photoView.playEnterAnima(rect, ()->{
                photoView.setVisibility(View.INVISIBLE);
                videoPlayer.setVisibility(View.VISIBLE);
                startVideoView();
            });
        } else {
            photoView.setVisibility(View.INVISIBLE);
            startVideoView();
        }
    }

    private void startVideoView() {
        // setUp has to come before startVideo so the player knows which URL to play.
        videoPlayer.setUp(videoUrl, "", 0);

        loading = new TextDialogLoading(this);

        videoPlayer.setOnLongClickListener(v -> {
            showLongClickDialog(videoUrl);
            // Returning false leaves the long press unconsumed.
            return false;
        });


        videoPlayer.startVideo();
        if (!TextUtils.isEmpty(thumbUrl)) {
            // Thumbnail loading is skipped for an empty or null URL.
            Glide.with(this).load(thumbUrl).into(videoPlayer.thumbImageView);
        }
    }

    private void showLongClickDialog(String videoUrl) {
        new BaseDialog.Builder(this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.dialog_select_pic)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.tv_select_pic:
                            // Shown here and dismissed in saveSuc or saveFail.
                            loading.show();
                            mPresenter.save(videoUrl, true, false);
                            break;
                        case R.id.tv_select_video:
                            CircleShareBean bean = new CircleShareBean(videoUrl, thumbUrl, 0, 0);
                            ARouter.getInstance().build("/chat/shareSelection").withParcelable("circleShare", bean).navigation();

                            break;
                        default:
                    }
                    // Runs for every listed click, cancel included, so any choice closes the
                    // sheet.
                    dialog.dismiss();

                })
                .build()
                .setText2(R.id.tv_select_video,"发送给朋友" )
                .setText2(R.id.tv_select_pic,"保存视频" ).show();

    }

    private void pauseVideo() {
        if (videoPlayer.state != 5) {
            videoPlayer.startButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        // Study time is ended before super.onPause, pairing with startStudy in onResume.
        if (remainTime > 0){
            learnStudyDetailPresenter.endStudy();
        }
        super.onPause();
        // Shows the thumbnail, pauses, then releases all players, so no playback continues after
        // the activity leaves the foreground.
        videoPlayer.thumbImageView.setVisibility(View.VISIBLE);
        pauseVideo();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_video_browse;
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public void saveSuc(String path, boolean isMain, boolean isFile) {
        loading.dismissDelayed();
        BaseDialog build = new BaseDialog.Builder(this).setGravity(Gravity.CENTER).setFullWidth(false).setFullHeight(false).setContentLayout(R.layout.dialog_save_suc).build();
        build.show();
        // The success dialog closes itself after 1000 ms on the main thread.
        RxTimer.delayOnMain(1000, this, tick -> build.dismiss());
    }

    @Override
    public void saveFail(boolean isMain, boolean isFile) {
        loading.dismissDelayed();
        ToastUtils.showToast(this, "视频保存失败");
    }


    @Override
    public void finish() {
        if (remainTime > 0){
            Intent intent = new Intent();
            // The result is what remains after this session; for example, remainTime 300 with 120
            // studied returns 180.
            intent.putExtra("remainTime",remainTime-learnStudyDetailPresenter.getStudiedTime());
            setResult(Activity.RESULT_OK,intent);
        }
        // Without a rect, the activity closes at once with a fade. Otherwise it shrinks back to
        // rect and calls super.finish only when the exit animation ends. Calling super there
        // avoids re-entering this override.
        if (rect == null) {
            super.oldFinish();
            overridePendingTransition(R.anim.rs_fade_in_center, R.anim.rs_fade_out_center);
        } else {
            photoView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
            photoView.playExitAnima(rect, blackBackground, new GalleryPhotoView.OnExitAnimaEndListener() {
                @Override
                public void onExitAnimaEnd() {
                    VideoBrowseActivity.super.finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts tracking on each return to the foreground, matching endStudy in onPause.
        if (remainTime > 0){
            learnStudyDetailPresenter.startStudy(title,channelId,contentId);
        }
    }
}
