/*
 * Lets the user start a circle post as text, picked gallery media or a recorded video, and routes
 * the media that comes back to the publish or video-edit screen. The constructor registers the
 * controller with the global LifecycleManager so that onActivityResult receives results from any
 * activity. showUploadDialog opens the gallery with request code 188, and onActivityResult accepts
 * only that code from the injected activity. unSubscribe undoes the registration and drops the
 * activity reference, so it must run once the controller is finished with.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.photo.pick.GlideEngine;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.VideoEditActivity;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Controller;
import com.evverio.component.lifecycle.ActivityCallback;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.mvp.controller.BaseController;
import com.evverio.component.view.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

@Controller
public class CircleUploadController extends BaseController implements ActivityCallback {

    @AutoInject
    Activity context;
    /**
     * Theme and media filter used when building the gallery picker; ofAll lets both images and
     * videos be picked together.
     */
    private int themeId = R.style.picture_default_style;
    private int chooseMode = PictureMimeType.ofAll();

    public CircleUploadController(){
        // Registering here means every controller instance must later reach unSubscribe, or the
        // singleton keeps a reference to it and its activity.
        LifecycleManager.getInstance().addActivityCallback(this);
    }

    public void publishText(){
        Intent intent = new Intent(getContext(), InfoPublishActivity.class);
        // A publish_type of -1 asks the publish screen for a text-only post, as opposed to 1 for
        // images and 2 for video set in onActivityResult.
        intent.putExtra("publish_type", -1);
        context.startActivity(intent);
    }

    public void showUploadDialog(){
        BaseDialog dialog =  new BaseDialog.Builder(getContext())
                .clearPadding()
                .setGravity(Gravity.BOTTOM)
                .setContentLayout(R.layout.dialog_select_pic)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic)
                .setOnClickListener((dialog1, view) -> {
                    // The cancel view has no case, so tapping it only reaches the dismiss below;
                    // every click on a listed view closes the dialog.
                    switch (view.getId()) {
                        case R.id.tv_select_pic:
                            //进入相册
                             PictureSelector.create(context)
                                    .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .theme(themeId )//主题样式
                                    .maxSelectNum(9)// 最大图片选择数量
                                    .minSelectNum(1)// 最小选择数量
                                    .imageSpanCount(4)// 每行显示个数
                                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .previewImage(true)// 是否可预览图片
                                    .previewVideo(true)// 是否可预览视频
                                    .isCamera(false)// 是否显示拍照按钮
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .enableCrop(false)// 是否裁剪
                                    .compress(false)// 是否压缩
                                    .synOrAsy(true)//同步false或异步true 压缩 默认同步
                                    .isGif(true)// 是否显示gif图片
                                    .openClickSound(false)// 是否开启点击声音
                                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                                    .forResult(188);//结果回调onActivityResult code
                            // The 188 passed to forResult must match the requestCode check in
                            // onActivityResult, or picked media would be ignored.
                            break;
                        case R.id.tv_select_video:
                            // Recording goes to its own screen and does not come back through
                            // onActivityResult here.
                            context.startActivity(new Intent(getContext(), RecordedActivity.class));
                            break;
                    }
                    dialog1.dismiss();
                })
                .build();
        dialog.show();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Because the callback is global, results from other activities, cancelled picks and other
        // request codes are all ignored.
        if(activity != context || resultCode != Activity.RESULT_OK || requestCode != 188)return;
        List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
        // Only the first item's path decides the kind of post, but the whole list is forwarded; an
        // empty result does nothing.
        if(medias.size()> 0) {
            //判断是否为视频
            LocalMedia media = medias.get(0);
            String path = media.getPath();
            Intent publishInfoActivitysIntent = new Intent(getContext(), InfoPublishActivity.class);
            if (path.endsWith(".mp4")) {
                // Long clips go to the editor with just that one item; for example a duration of
                // 45000 goes to VideoEditActivity, while 20000 is published directly.
                if(media.getDuration() > 30999) {
                    VideoEditActivity.launch(getContext(), media);
                }else {
                    publishInfoActivitysIntent.putExtra("publish_type", 2);
                    publishInfoActivitysIntent.putParcelableArrayListExtra("videos", (ArrayList<? extends Parcelable>) medias);
                    activity.startActivity(publishInfoActivitysIntent);
                }
            } else if (path.endsWith(".PNG")
                    || path.endsWith(".png")
                    || path.endsWith(".jpeg")
                    || path.endsWith(".gif")
                    || path.endsWith(".GIF")
                    || path.endsWith(".jpg")
                    || path.endsWith(".webp")
                    || path.endsWith(".WEBP")
                    || path.endsWith(".JPEG")
                    || path.endsWith(".bmp")) {
                // A path matching none of the listed suffixes falls through both branches and
                // starts no screen.
                publishInfoActivitysIntent.putExtra("publish_type", 1);
                publishInfoActivitysIntent.putParcelableArrayListExtra("images", (ArrayList<? extends Parcelable>) medias);
                activity.startActivity(publishInfoActivitysIntent);
            }
        }
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        LifecycleManager.getInstance().removeActivityCallback(this);
        // Clearing the injected activity after unregistering keeps the controller from holding the
        // activity once it is done.
        this.context = null;
    }
}
