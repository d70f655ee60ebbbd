package com.app.jianguyu.jiangxidangjian.ui.video;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjian.ui.video.view.FocusSurfaceView;
import com.app.jianguyu.jiangxidangjian.ui.video.view.MyVideoView;
import com.app.jianguyu.jiangxidangjian.ui.video.view.RecordedButton;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Camera screen: a tap on the shutter takes a photo, holding it records a video of at most
 * MAX_SECONDS. Finish hands a photo on as "images" (the "select_list" extra plus the photo): as
 * the result when started for one ("from" extra), else to the image publisher. A video goes to
 * the video publisher. use_type 1 (image mode) allows photos only.
 */
public class RecordedActivity extends BaseActivity implements SurfaceHolder.Callback {
    /** Size the clips are recorded at; VideoEditActivity scales its preview by it. */
    public static int videoWidth = 1280;
    public static int videoHeight = 720;
    private static final int MAX_SECONDS = 30;

    @BindView(R.id.sv_ffmpeg) FocusSurfaceView svFfmpeg;
    @BindView(R.id.vv_play) MyVideoView vvPlay;
    @BindView(R.id.iv_photo) ImageView ivPhoto;
    @BindView(R.id.iv_change_flash) ImageView ivChangeFlash;
    @BindView(R.id.iv_change_camera) ImageView ivChangeCamera;
    @BindView(R.id.rl_top) RelativeLayout rlTop;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_finish) TextView tvFinish;
    @BindView(R.id.rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.tv_hint) TextView tvHint;
    @BindView(R.id.rb_start) RecordedButton rbStart;

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean flashOn;
    private MediaRecorder recorder;
    private long recordStart;
    private long recordedMillis;
    /** The photo or clip taken last; null before anything is taken. */
    private File output;
    private boolean isVideo;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            float seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000f;
            rbStart.setProgress(seconds);
            if (seconds >= MAX_SECONDS) stopRecording();
            else rbStart.postDelayed(this, 100);
        }
    };

    @Override
    public int setLayoutID() {
        return R.layout.activity_recorded;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        boolean photoOnly = getIntent().getIntExtra("use_type", 0) == 1;
        tvHint.setText(photoOnly ? getString(R.string.take_photo) : getString(R.string.take_photo_and_video));
        rbStart.setMax(MAX_SECONDS);
        rbStart.setOnGestureListener(new RecordedButton.OnGestureListener() {
            @Override
            public void onClick() {
                takePicture();
            }

            @Override
            public void onLongClick() {
                if (!photoOnly) startRecording();
            }

            @Override
            public void onLift() {
                if (recorder != null) stopRecording();
            }
        });
        svFfmpeg.getHolder().addCallback(this);
        svFfmpeg.setOnClickListener(v -> {
            if (camera != null) camera.autoFocus(null);
        });
        showResult(false);
    }

    /** Shows the taken photo or clip with cancel and finish, or the camera again. */
    private void showResult(boolean taken) {
        int shown = taken ? View.VISIBLE : View.GONE;
        tvCancel.setVisibility(shown);
        tvFinish.setVisibility(shown);
        rbStart.setVisibility(taken ? View.GONE : View.VISIBLE);
        tvHint.setVisibility(taken ? View.GONE : View.VISIBLE);
        rlTop.setVisibility(taken ? View.GONE : View.VISIBLE);
        ivPhoto.setVisibility(taken && !isVideo ? View.VISIBLE : View.GONE);
        vvPlay.setVisibility(taken && isVideo ? View.VISIBLE : View.GONE);
        svFfmpeg.setVisibility(taken ? View.GONE : View.VISIBLE);
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            ToastUtils.showToast(this, "无法打开相机");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private File newFile(String suffix) {
        File dir = new File(StoragePaths.VIDEO_DIR);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + suffix);
    }

    private void takePicture() {
        if (camera == null) return;
        camera.takePicture(null, null, (data, cam) -> {
            File file = newFile(".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (Exception e) {
                ToastUtils.showToast(this, "照片保存失败");
                return;
            }
            output = file;
            isVideo = false;
            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            showResult(true);
        });
    }

    private void startRecording() {
        if (camera == null) return;
        output = newFile(".mp4");
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoSize(videoWidth, videoHeight);
        recorder.setOutputFile(output.getPath());
        recorder.setPreviewDisplay(svFfmpeg.getHolder().getSurface());
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            ToastUtils.showToast(this, "录像失败");
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        rbStart.post(tick);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) camera.lock();
    }

    private void stopRecording() {
        rbStart.removeCallbacks(tick);
        rbStart.setProgress(0);
        recordedMillis = SystemClock.elapsedRealtime() - recordStart;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any frame was written: nothing to keep.
            output = null;
        }
        releaseRecorder();
        if (output == null) return;
        isVideo = true;
        vvPlay.setVideoPath(output.getPath());
        vvPlay.setOnPreparedListener(mp -> mp.setLooping(true));
        vvPlay.start();
        showResult(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_flash:
                if (camera == null) return;
                flashOn = !flashOn;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                break;
            case R.id.iv_change_camera:
                releaseCamera();
                cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                        ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
                openCamera(svFfmpeg.getHolder());
                break;
            case R.id.tv_cancel:
                vvPlay.stopPlayback();
                if (output != null) output.delete();
                output = null;
                showResult(false);
                break;
            case R.id.tv_finish:
                finishWith();
                break;
        }
    }

    private void finishWith() {
        vvPlay.stopPlayback();
        LocalMedia media = new LocalMedia();
        media.setPath(output.getPath());
        if (isVideo) {
            media.setMimeType("video/mp4");
            media.setDuration(recordedMillis);
            InfoPublishActivity.startActivity(this, media);
            finish();
            return;
        }
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> images = getIntent().getParcelableArrayListExtra(InfoPublishActivity.SELECT_LIST);
        if (images == null) images = new ArrayList<>();
        images.add(media);
        if (getIntent().hasExtra("from")) {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        } else {
            Intent intent = new Intent(this, InfoPublishActivity.class);
            intent.putExtra(InfoPublishActivity.PUBLISH_TYPE, InfoPublishActivity.IMAGE_TYPE);
            intent.putParcelableArrayListExtra("images", images);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (recorder != null) stopRecording();
        releaseCamera();
    }
}
