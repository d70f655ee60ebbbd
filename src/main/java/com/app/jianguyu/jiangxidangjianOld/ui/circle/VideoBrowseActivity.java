/*
 * Plays a single video full screen, optionally growing out of the on-screen rectangle of the view
 * that was tapped. startActivity packs the two URLs and that rectangle into the intent. initView
 * injects them and, when a rectangle exists, animates the thumbnail out of it before swapping to
 * the player and starting playback. Long-pressing the player offers sharing or saving, and save
 * results come back through saveSuc or saveFail. finish reverses the enter animation toward the
 * same rectangle, so rect decides both the entry and the exit path.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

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

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleShareBean;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.SaveContract;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter.PhotoBrowerPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.video.CircleVideoPlayer;
import com.bumptech.glide.Glide;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.photo.GalleryPhotoView;

import rx.functions.Action1;

@Route(path = "/old/videoBrowse")
public class VideoBrowseActivity extends BaseActivity<PhotoBrowerPresenter> implements SaveContract.SaveView {

    @BindView(R.id.videoplayer)
    CircleVideoPlayer videoPlayer;

    @BindView(R.id.photoView)
    GalleryPhotoView photoView;

    @BindView(R.id.v_background)
    View blackBackground;

    /**
     * Null when no trigger view was passed; initView and finish then both skip the photo
     * animations.
     */
    @Autowired
    Rect rect;
    @Autowired
    String thumbUrl,videoUrl;

    /**
     * Created in startVideoView, which also installs the long-press menu, so it exists before any
     * save can start and the save callbacks can dismiss it.
     */
    private TextDialogLoading loading;

    /**
     * Builds the launch intent. An ImageView's rectangle comes from
     * PhotoBrowseActivity.getViewRect, and any other view's from its window position and size. A
     * null trigger view leaves out the rect extra.
     */
    public static void startActivity(Activity activity, View triggerView, String videoUrl, String thumbUrl) {
        Intent intent = new Intent(activity, VideoBrowseActivity.class);
        Rect rect;
        if (triggerView != null) {
            if(triggerView instanceof ImageView){
                rect = PhotoBrowseActivity.getViewRect((ImageView)triggerView);
            }else{
                int[] location = new int[2];
                triggerView.getLocationInWindow(location);
                //获取Rect
                rect = new Rect(location[0], location[1], location[0] + triggerView.getWidth(), location[1] + triggerView.getHeight());
            }
            intent.putExtra("rect",rect);
        }
        intent.putExtra("thumbUrl",thumbUrl);
        intent.putExtra("videoUrl",videoUrl);
        activity.startActivity(intent);
        // Turns off the system transition so the photo view's enter animation is the only one
        // seen.
        activity.overridePendingTransition(0,0);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isOpenSwipe() {
        return false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_video_browse;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first: rect, thumbUrl and videoUrl stay null until injection fills them from
        // the intent.
        ARouter.getInstance().inject(this);
        if (rect != null) {
            // The player stays hidden while the thumbnail animates from the tapped rectangle; the
            // two views swap and playback begins only when the animation ends.
            videoPlayer.setVisibility(View.INVISIBLE);
            Glide.with(this)
                    .load(thumbUrl)
                    .into(photoView);
            //动画开始前将视频透明
            photoView.playEnterAnima(rect, new GalleryPhotoView.OnEnterAnimaEndListener() {
                @Override
                public void onEnterAnimaEnd() {
                    photoView.setVisibility(View.INVISIBLE);
                    videoPlayer.setVisibility(View.VISIBLE);
                    startVideoView();
                }
            });

        } else {
            // Without a rectangle there is nothing to animate from, so playback starts at once.
            photoView.setVisibility(View.INVISIBLE);
            startVideoView();
        }
    }

    private void startVideoView(){
        // Points the player at videoUrl with an empty title before startVideo is called.
        videoPlayer.setUp(videoUrl, "", 0);
        loading = new TextDialogLoading(this);
        videoPlayer.setOnLongClickListener(v -> {
            showLongClickDialog(videoUrl);
            return false;
        });
        loading = new TextDialogLoading(this);
        videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongClickDialog(videoUrl);
                return false;
            }
        });
        videoPlayer.startVideo();

        // The thumbnail goes into the player's own thumbnail view, and only when a thumbnail URL
        // was given.
        if (!TextUtils.isEmpty(thumbUrl)) {
            Glide.with(this).load(thumbUrl).into(videoPlayer.thumbImageView);
        }
    }

    /**
     * Opens a bottom sheet with cancel, send-to-friend and save entries. Each of the three clicks
     * closes the sheet after its action, and cancel does nothing else.
     */
    private void showLongClickDialog(String url) {
        new BaseDialog.Builder(VideoBrowseActivity.this)
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.olddialog_select_pic)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_select_video:
                                // Shares the video URL and thumbnail, with both numeric fields set
                                // to 0, through the share selection route.
                                CircleShareBean shareBean = new CircleShareBean(url, thumbUrl,0,0);
                                ARouter.getInstance().build("/old/shareSelection").withParcelable("circleShare", shareBean).navigation();
                                break;
                            case R.id.tv_select_pic:
                                // The loading dialog stays up until the presenter answers through
                                // saveSuc or saveFail, which both dismiss it.
                                loading.show();
                                mPresenter.save(url, true, false);
                                break;
                        }
                        baseDialog.dismiss();
                    }
                }).build()
                .setText2(R.id.tv_select_video, "发送给朋友")
                .setText2(R.id.tv_select_pic, "保存视频")
                .show();
    }

    private void pauseVideo(){
        if (videoPlayer.state != 5) {
            videoPlayer.fullscreenButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the thumbnail over the player and pauses it. It then releases every Jzvd player so
        // none keeps playing while the activity is not in front.
        videoPlayer.thumbImageView.setVisibility(View.VISIBLE);
        pauseVideo();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void saveSuc(String path, boolean isVideo, boolean isShare) {
        loading.dismissDelayed();
        BaseDialog dialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.CENTER)
                .setFullWidth(false)
                .setFullHeight(false)
                .setContentLayout(R.layout.olddialog_save_suc)
                .build();
        dialog.show();
        // Closes the success dialog after the 1000 ms delay given to RxTimer.
        RxTimer.delayOnMain(1000, this, new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void saveFail(boolean isVideo, boolean isShare) {
        loading.dismissDelayed();
        ToastUtils.show(this, "视频保存失败");
    }

    @Override
    public void finish() {
        // Without a rectangle the activity closes at once through oldFinish, with a centered fade
        // in and out.
        if(rect == null){
            super.oldFinish();
            overridePendingTransition(com.gtlm.app.comm.R.anim.rs_fade_in_center, com.gtlm.app.comm.R.anim.rs_fade_out_center);
        }else{
            // The photo view replaces the player so the exit animation can shrink the thumbnail
            // back to the tapped rectangle; the black background is passed for the animation to
            // use.
            photoView.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
            photoView.playExitAnima(rect, blackBackground, new GalleryPhotoView.OnExitAnimaEndListener() {
                @Override
                public void onExitAnimaEnd() {
                    // Calls the base finish directly; calling this.finish here would re-enter the
                    // override and start the exit animation again.
                    VideoBrowseActivity.super.finish();
                    // Uses no system transition, since the exit animation has already run.
                    overridePendingTransition(0,0);
                }
            });
        }
    }
}
