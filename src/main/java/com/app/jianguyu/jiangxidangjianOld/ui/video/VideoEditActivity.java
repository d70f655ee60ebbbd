/*
 * Screen that previews one local video, lets the user pick a time range on a thumbnail strip, and
 * trims it to that range before handing it to the publish screen. The TextureView callback builds
 * a looping MediaPlayer, and once it is prepared it sets the duration, sizes the preview and fills
 * the strip with frames. Dragging the strip borders rewrites cutStart and cutEnd in milliseconds.
 * Confirm checks the length limit, trims in the background with VideoEditor, moves the result into
 * the edit folder and opens InfoPublishActivity with it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.video.view.ThumbnailView;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorEncodeChangedListener;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.io.File;
import java.io.IOException;

/**
 * 视频编辑裁剪
 */
public class VideoEditActivity extends BaseActivity {
    @BindView(R.id.textureView)
    TextureView textureView;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.ll_thumbnail)
    LinearLayout llThumbnail;
    @BindView(R.id.thumbnailView)
    ThumbnailView thumbnailView;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    /**
     * Compared against cutEnd - cutStart after multiplying by 1000, so exactly 30000 ms still
     * passes while 30001 ms is refused.
     */
    private int maxDurationSeconds = 30;// 强制最长30s,超过时长不允许发布
    private String videoPath;
    /**
     * Length in milliseconds reported by the prepared player; it stays 0 until onPrepared runs.
     */
    private int duration;
    /**
     * Trim bounds in milliseconds, matching the units of mediaPlayer.seekTo and the confirm check.
     */
    private int cutStart, cutEnd;
    private int screenWidth, screenHeight, videoWidth, videoHeight;
    private MediaPlayer mediaPlayer;
    private AlertDialog progressDialog;

    private VideoEditor videoEditor;
    private TextDialogLoading loadingDialog;
    private LocalMedia editMedia;

    /**
     * Puts the media under the "editVideo" key that initView reads back.
     */
    public static void start(Context context, LocalMedia media) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("editVideo", media);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_video_cut;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The SDK is set up before the VideoEditor below is created.
        LanSoEditor.initSDK(getApplicationContext(), null);

        editMedia = getIntent().getParcelableExtra("editVideo");
        if (editMedia != null) {
            videoPath = editMedia.getPath();
        }

        cutStart = 0;
        // Starts as the whole clip, so confirming without dragging trims the full length and is
        // refused if it runs over the limit.
        cutEnd = (int) editMedia.getDuration();

        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        // Playback can only begin once the texture exists, so the player is built from this
        // callback and not directly in initView.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int i, int i1) {
                setupPlayer(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false leaves releasing the SurfaceTexture to the app instead of the
                // TextureView.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });

        thumbnailView.setOnScrollBorderListener(new ThumbnailView.ScrollBorderListener() {
            @Override
            public void onScroll(float leftInterval, float rightInterval) {
                // Bounds are recalculated on every scroll event, but the player only seeks once
                // the drag ends.
                updateCutRange();
            }

            @Override
            public void onScrollEnd() {
                seekToCutStart();
            }
        });
        videoEditor = new VideoEditor();
        //设置进度监听
        videoEditor.setOnProgessListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, int percent) {
                if (progressDialog != null) {
                    progressDialog.setMessage("正在处理中..." + String.valueOf(percent) + "%");
                }
            }
        });
        //设置转码监听
        videoEditor.setOnEncodeChangedListener(new onVideoEditorEncodeChangedListener() {
            @Override
            public void onChanged(VideoEditor v, boolean isHard) {
                Toast.makeText(getApplicationContext(), "切换为软编码...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps each border's pixel offset onto the clip length. For example, with duration 60000 and a
     * strip 1000 px wide, a left offset of 250 gives cutStart 15000 and a right offset of 750
     * gives cutEnd 45000. Both results are 0 while duration is still 0.
     */
    private void updateCutRange() {
        float leftInterval = thumbnailView.getLeftInterval();
        float leftRatio = leftInterval / llThumbnail.getWidth();
        cutStart = (int) (duration * leftRatio);

        float rightInterval = thumbnailView.getRightInterval();
        float rightRatio = rightInterval / llThumbnail.getWidth();
        cutEnd = (int) (duration * rightRatio);
    }

    private void seekToCutStart() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(cutStart);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Stops playback before the screen closes.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                finish();
                break;
            case R.id.tv_confirm:
                if (cutEnd - cutStart > maxDurationSeconds * 1000) {
                    ToastUtils.showToast(this, "时长超过" + maxDurationSeconds + "秒,请继续裁剪");
                } else {
                    cutVideo();
                }
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void cutVideo() {
        new AsyncTask<Void, Void, String>() {
            @Override                           // 开启异步任务
            protected void onPreExecute() {
                loadingDialog = new TextDialogLoading(VideoEditActivity.this);
                loadingDialog.setMessage("视频裁剪中");
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(Void... unused) {
                // Both bounds are rounded to the nearest whole second, and the length is at least
                // one second.
                int start = (cutStart + 500) / 1000;// 剪切开始点（以秒为单位）,比如5表示从第5秒开始剪切视频
                // This local shadows the field: it is the trimmed length in seconds. For example,
                // cutEnd 10400 rounds to 10, and 10 - 5 gives 5 seconds. When both bounds round to
                // the same second, the result is 1.
                int duration = Math.max((cutEnd + 500) / 1000 - start, 1);//剪切的时间（以秒为单位）, 比如6 表示剪切6秒长度的视频
                String newVideoPath = null;
                MediaInfo mediaInfo = new MediaInfo(videoPath);
                // The cut is attempted only if the source can be probed; otherwise the result
                // stays null.
                if (mediaInfo.prepare()) {
                    newVideoPath = videoEditor.executeCutVideo(videoPath, start, duration);
                }
                return newVideoPath;
            }

            @Override
            protected void onPostExecute(String vtw3Path) {
                dismissProgress();
                loadingDialog.dismissDelayed();

                // A null or empty path means the cut was not made, and after the dialogs close
                // nothing more happens.
                if (!TextUtils.isEmpty(vtw3Path)) {
                    Toast.makeText(VideoEditActivity.this, "剪切成功", Toast.LENGTH_SHORT).show();
                    // Playback is stopped before leaving for the publish screen.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    publishCutVideo(vtw3Path);

                }
            }
        }.execute();
    }

    /**
     * Moves the trimmed output to a new file in the edit folder, announces it to the media
     * scanner, and then starts publishing with its measured length and MIME type.
     */
    private void publishCutVideo(String path) {
        String targetDir = getEditDir();
        File file = new File(targetDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String pathName = file + "/" + TimeUtil.getDate() + ".mp4";

        File mp4File = new File(pathName);
        if (!mp4File.exists()) {
            try {
                // This creates an empty file at the target name. renameFile deletes it again
                // before moving the trimmed file over it.
                mp4File.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 将剪切后的文件path，移动到编辑目录下
        if (!renameFile(path, pathName)) {
            ToastUtils.showToast(this, "视频保存失败");
            return;
        }
        //  通知系统，有新文件生成
        Uri uri = Uri.fromFile(mp4File);
        // Lets the system media scanner index the new file.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        int videoDuration = PictureMimeType.getLocalVideoDuration(pathName);

        LocalMedia media = new LocalMedia();
        media.setDuration(videoDuration);
        media.setPath(pathName);
        media.setMimeType(PictureMimeType.fileToType(mp4File));  // 文件类型
        InfoPublishActivity.startActivity(this, media);
    }

    /**
     * Returns null when external storage is not mounted; otherwise the fixed edit folder path.
     */
    public String getEditDir() {
        String editPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            editPath = StorageDirs.editDir;
        }
        return editPath;
    }

    /**
     * 移动文件
     * 使用renameFile()方法，可以重命名目录，也可以移动目录。
     *
     * @param oldPath 原路径
     * @param newPath 新路径
     * @return true成功，false失败
     */
    public static boolean renameFile(String oldPath, String newPath) {
        File oldPathFile = new File(oldPath);
        File newPathFile = new File(newPath);
        if (oldPathFile.exists()) {// renameTo，oldPathFile和newPathFile必须不同
            if (newPathFile.exists()) {
                newPathFile.delete();
            }
            return oldPathFile.renameTo(newPathFile);
        } else {
            return false;
        }
    }

    /**
     * Exceptions from dismissing, such as dismissing after the window is gone, are only printed.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources. The null assignment keeps later checks from using
        // it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 播放视频
     */
    private void setupPlayer(SurfaceTexture surface) {
        try {
            // A surface that becomes available again would otherwise leave the previous player
            // alive alongside the new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(new Surface(surface));
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The order matters: duration and the video size must be read before
                    // adjustLayout and loadThumbnails, which both divide by or scale from them.
                    mediaPlayer.start();
                    duration = mediaPlayer.getDuration();
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    adjustLayout();
                    loadThumbnails();
                }
            });
            // Preparation runs asynchronously so the main thread is not blocked; everything that
            // depends on the video happens in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载略缩图
     */
    private void loadThumbnails() {
        final int thumbnailCount = 15;
        // duration is in milliseconds; dividing by 15 and multiplying by 1000 gives the step in
        // microseconds, which is what getFrameAtTime takes. For example, 45000 ms gives a 3000000
        // µs step, so frames are taken at 0, 3, …, 42 seconds. The integer division drops the
        // remainder first, so 44999 ms gives 2999 ms.
        final int perDuration = duration / thumbnailCount * 1000;
        // Example: a 1080 px wide strip gives 72 px per thumbnail, with any leftover pixels
        // unused.
        int perWidth = llThumbnail.getWidth() / thumbnailCount;

        for (int i = 0; i < thumbnailCount; i++) {
            ImageView ivFrame = new ImageView(this);
            ivFrame.setLayoutParams(new ViewGroup.LayoutParams(perWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            ivFrame.setBackgroundColor(Color.parseColor("#666666"));
            ivFrame.setScaleType(ImageView.ScaleType.CENTER);
            llThumbnail.addView(ivFrame);
        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(VideoEditActivity.this, Uri.parse(videoPath));
                    for (int i = 0; i < thumbnailCount; i++) {
                        // OPTION_CLOSEST_SYNC takes the nearest keyframe, so a frame may come from
                        // a little before or after the requested time.
                        Bitmap bitmap = retriever.getFrameAtTime((long) i * perDuration, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Bitmaps are handed to the main thread through the handler, because views
                        // may only be changed there.
                        Message message = thumbnailHandler.obtainMessage();
                        message.obj = bitmap;
                        message.arg1 = i;
                        thumbnailHandler.sendMessage(message);
                    }
                    return true;
                } catch (Throwable throwable) {
                    // Any failure is printed and the remaining thumbnails are skipped.
                    throwable.printStackTrace();
                    return false;
                } finally {
                    try {
                        // The retriever is released on both success and failure.
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
            }

            // 原样重新抛出受检异常，不做包装
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
                throw (T) throwable;
            }
        }.execute();
    }

    private void adjustLayout() {
        // Example: a 1280×720 video gives 1.78, and the height below becomes the width divided by
        // that.
        float videoProportion = (float) videoWidth * 1.0f / (float) videoHeight;
        // The width is scaled by videoWidth relative to RecordedActivity.previewWidth. With 720
        // and 720, maxWidth is the full screen width, which it never exceeds.
        float screenProportion = (float) videoWidth * 1.0f / (float) RecordedActivity.previewWidth;
        float maxWidth = Math.min(screenProportion, 1.0f) * screenWidth;

        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.width = (int) maxWidth;
        layoutParams.height = (int) (layoutParams.width / videoProportion);
        textureView.setLayoutParams(layoutParams);

        // Converts half a second of video into pixels of the thumbnail strip. For example, a 10000
        // ms clip on a 1000 px view gives 50 px as the minimum distance between the borders.
        int mpl = (int) (500.0f / duration * thumbnailView.getWidth());
        thumbnailView.setMinInterval(mpl);
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on the main looper.
     */
    private Handler thumbnailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int index = msg.arg1;
            // The placeholders are added before the task starts, so the child at this index
            // normally exists already. A missing view or a null frame is skipped.
            ImageView imageView = (ImageView) llThumbnail.getChildAt(index);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };
}
