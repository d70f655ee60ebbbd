/*
 * Plays a picked local video in a loop on a TextureView and lets the user trim it with a
 * two-handle slider over fifteen thumbnails. It then cuts the clip, saves it and hands it to
 * InfoPublishActivity. initView reads the LocalMedia extra and installs the listeners. Once the
 * texture surface exists, preparePlayer starts the MediaPlayer, and its prepared callback fills in
 * duration and the video size before adjustLayout and loadThumbnails run. Slider moves update
 * cutStartTime and cutEndTime in milliseconds. Confirm accepts at most maxDuration seconds before
 * cutVideo runs the LanSo cut on a background task. A successful cut is moved into the video
 * directory, announced to the media scanner and opened for publishing.
 */
package com.app.jianguyu.jiangxidangjian.ui.video;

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
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.view.ThumbnailView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorEncodeChangedListener;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;

public class VideoEditActivity extends BaseActivity {
    private int videoWidth;
    private int videoHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * Clip length in milliseconds from MediaPlayer; it stays 0 until the player is prepared, so
     * slider updates before then give zero cut times.
     */
    private int duration;
    /**
     * Cut bounds in milliseconds; they start as 0 and the LocalMedia duration, so confirming
     * without dragging keeps the whole clip.
     */
    private int cutStartTime;
    private int cutEndTime;
    /**
     * In seconds; the confirm check multiplies it by 1000 to compare it with the millisecond
     * bounds.
     */
    private int maxDuration = 30;
    private LocalMedia localMedia;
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
    private String videoPath;
    private MediaPlayer mediaPlayer;
    private VideoEditor videoEditor;
    private TextDialogLoading loadingDialog;
    private AlertDialog progressDialog;
    private Surface surface;
    /**
     * Created on the main thread together with the activity, so thumbnails posted from the
     * background task are set on the UI thread; arg1 is the slot index in llThumbnail, and a null
     * frame leaves the grey placeholder.
     */
    private Handler thumbnailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ImageView imageView = (ImageView) llThumbnail.getChildAt(msg.arg1);
            Bitmap bitmap = (Bitmap) msg.obj;
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    };

    /**
     * The LocalMedia travels under the key "editVideo", which initView reads back.
     */
    public static void launch(Context context, LocalMedia localMedia) {
        Intent intent = new Intent(context, VideoEditActivity.class);
        intent.putExtra("editVideo", localMedia);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The SDK is set up before VideoEditor is created further down.
        LanSoEditor.initSDK(getApplicationContext(), null);
        localMedia = getIntent().getParcelableExtra("editVideo");
        if (localMedia != null) {
            videoPath = localMedia.getPath();
        }
        cutStartTime = 0;
        cutEndTime = (int) localMedia.getDuration();
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();

        // The player is built only once the texture exists, since its output Surface wraps that
        // SurfaceTexture.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                preparePlayer(surfaceTexture);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });

        // Dragging recomputes both cut bounds, and releasing a handle seeks the preview to the new
        // start.
        thumbnailView.setOnScrollBorderListener(new ThumbnailView.OnScrollBorderListener() {
            @Override
            public void onScrollStopped() {
                seekToCutStart();
            }

            @Override
            public void onScrollChanged(float leftInterval, float rightInterval) {
                updateCutInterval();
            }
        });

        videoEditor = new VideoEditor();
        videoEditor.setOnProgessListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, int percent) {
                if (progressDialog != null) {
                    progressDialog.setMessage("正在处理中..." + String.valueOf(percent) + "%");
                }
            }
        });
        videoEditor.setOnEncodeChangedListener(new onVideoEditorEncodeChangedListener() {
            @Override
            public void onChanged(VideoEditor v, boolean isHardEncode) {
                Toast.makeText(getApplicationContext(), "切换为软编码...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据滑块位置更新裁剪的起止时间
     */
    private void updateCutInterval() {
        // Each handle position is taken as a fraction of the thumbnail strip's width and scaled by
        // duration; for example a 1000 px strip, handles at 250 and 750 and a 40000 ms clip give
        // 10000 to 30000 ms.
        float leftInterval = thumbnailView.getLeftInterval();
        float startRatio = leftInterval / llThumbnail.getWidth();
        cutStartTime = (int) (duration * startRatio);

        float rightInterval = thumbnailView.getRightInterval();
        float endRatio = rightInterval / llThumbnail.getWidth();
        cutEndTime = (int) (duration * endRatio);
    }

    /**
     * 滑动定位
     */
    private void seekToCutStart() {
        // seekTo takes milliseconds, the same unit as cutStartTime.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(cutStartTime);
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Playback is stopped before the screen closes.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                finish();
                break;
            case R.id.tv_confirm:
                // For example 0 to 35000 ms against 30 seconds is refused with a toast, while
                // exactly 30000 ms passes.
                if (cutEndTime - cutStartTime > maxDuration * 1000) {
                    ToastUtils.showCenteredToast(this, "时长超过" + maxDuration + "秒,请继续裁剪");
                    return;
                }
                cutVideo();
                break;
        }
    }


    @SuppressLint("StaticFieldLeak")
    private void cutVideo() {
        // onPreExecute and onPostExecute run on the UI thread around doInBackground, so the cut
        // itself never blocks the screen.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                loadingDialog = new TextDialogLoading(VideoEditActivity.this);
                loadingDialog.setMessage("视频裁剪中");
                loadingDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {

                // The editor takes whole seconds: both bounds are rounded to the nearest one and the
                // length is at least one. For example, 2500 to 12900 ms gives ss 3 and during 10.
                int ss = (cutStartTime + 500) / 1000;
                int during = Math.max((cutEndTime + 500) / 1000 - ss, 1);
                String backgroundPath = null;
                // If probing the source fails, the path stays null and onPostExecute reports
                // failure.
                MediaInfo prober = new MediaInfo(videoPath);
                if (prober.prepare())
                    backgroundPath = videoEditor.executeCutVideo(videoPath, ss, during);
                return backgroundPath;
            }

            @Override
            protected void onPostExecute(String backgroundPath) {
                dismissProgress();
                loadingDialog.dismissDelayed();
                if (!TextUtils.isEmpty(backgroundPath)) {
                    Toast.makeText(VideoEditActivity.this, "剪切成功", Toast.LENGTH_SHORT).show();
                    // The preview is stopped so it does not keep playing behind the publish
                    // screen.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    saveAndPublish(backgroundPath);
                } else {
                    Toast.makeText(VideoEditActivity.this, "剪切失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    private void saveAndPublish(String backgroundPath) {
        String savePath = getSavePath();
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file name comes from the current time string, placed inside the video directory.
        String recodedPath = dir + "/" + DateFormatter.getCurrentTimeString() + ".mp4";
        File recordFile = new File(recodedPath);
        // The empty file made here is deleted again by renameFile, which clears the destination
        // before moving the cut output onto it.
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!renameFile(backgroundPath, recodedPath)) {
            ToastUtils.showToast(this, "视频保存失败");
            return;
        }
        Uri uri = Uri.fromFile(recordFile);
        // The media scanner broadcast makes the new file visible to gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        // The length is read back from the saved file, since the whole-second rounding in cutVideo
        // can make it differ from the chosen bounds.
        int duration = (int) com.luck.picture.lib.tools.MediaUtils.getVideoSize(this, recodedPath).getDuration();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setDuration(duration);
        localMedia.setPath(recodedPath);
        localMedia.setMimeType(PictureMimeType.ofMP4());
        InfoPublishActivity.startActivity(VideoEditActivity.this, localMedia);
    }

    public String getSavePath() {
        // Returns StoragePaths.VIDEO_DIR only while external storage is mounted, and null
        // otherwise.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return StoragePaths.VIDEO_DIR;
        }
        return null;
    }

    /**
     * Returns false when the source is missing or renameTo fails; an existing destination is
     * deleted first so the move lands on a free path.
     */
    public static boolean renameFile(String source, String dest) {
        File f = new File(source);
        if (f.exists()) {
            final File to = new File(dest);
            if (to.exists()) {
                to.delete();
            }

            return f.renameTo(to);
        }

        return false;
    }

    public void dismissProgress() {
        // Any exception from dismissing is logged and swallowed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void preparePlayer(SurfaceTexture surfaceTexture) {
        try {
            // A previous player is released when the surface becomes available again, so only one
            // player holds the surface.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            // Looping keeps the preview playing while the user trims.
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                    duration = mediaPlayer.getDuration();
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    adjustLayout();
                    loadThumbnails();
                }
            });
            // prepareAsync returns at once; playback, reading the size, layout and thumbnails all
            // wait for onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadThumbnails() {
        //计算每一帧的视频缩略图的时间点
        int num = 15;
        // getFrameAtTime takes microseconds, hence the factor 1000; a 30000 ms clip gives steps of
        // 2000000 µs, with frames at 0, 2, … 28 s.
        final long frameInterval = (long) duration / num * 1000;
        //计算每一帧的缩略图在屏幕上的宽度
        int thumbnailWidth = llThumbnail.getWidth() / num;
        // The grey placeholders are added first so that each handler message finds its slot by
        // index.
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(thumbnailWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setBackgroundColor(Color.parseColor("#666666"));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            llThumbnail.addView(imageView);
        }

        //计算出缩略图时间轴上的片段并异步执行加装缩略图
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(VideoEditActivity.this, Uri.parse(videoPath));
                    for (int i = 0; i < num; i++) {
                        // OPTION_CLOSEST_SYNC takes the nearest key frame, which is fast but may
                        // not match the exact time.
                        Bitmap frameAtTime = retriever.getFrameAtTime(i * frameInterval, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Message msg = thumbnailHandler.obtainMessage();
                        msg.obj = frameAtTime;
                        msg.arg1 = i;
                        thumbnailHandler.sendMessage(msg);
                    }
                    return true;
                } catch (Exception e) {
                    // A failure only skips the remaining thumbnails.
                    e.printStackTrace();
                    return false;
                } finally {
                    // The retriever is released whether or not all frames were read.
                    try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
                }
            }

            @Override
            protected void onPostExecute(Boolean result) {

            }
        }.execute();
    }

    /**
     * 根据实际录像录制尺寸调整实际显示视图
     */
    private void adjustLayout() {
        // define is the video's aspect ratio, for example 1280/720 ≈ 1.78. The view width scales
        // the screen width by this video's width over RecordedActivity.videoWidth, at most 1, and
        // the height follows the aspect ratio. For example, equal widths on a 1080 px screen give
        // 1080 × 607.
        float define = videoWidth * 1.0f / videoHeight;
        float screen = videoWidth * 1.0f / RecordedActivity.videoWidth;

        int height = videoHeight;
        int recordHeight = RecordedActivity.videoHeight;
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();

        lp.width = (int) (screenWidth * Math.min(screen, 1.0f));
        lp.height = (int) (lp.width / define);

        textureView.setLayoutParams(lp);

        // The smallest gap between the handles is 500 ms expressed in slider pixels; for example a
        // 20000 ms clip on a 1000 px view gives 25 px.
        int minInterval = (int) (500.0f / duration * thumbnailView.getWidth());
        thumbnailView.setMinInterval(minInterval);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_video_cut;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and the surface are released so that the decoder and the texture's Surface do
        // not outlive the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
