// Stand-in for the mylhyl zxing scanner (com.mylhyl.zxing.scanner): a camera preview that reads
// QR codes from preview frames (zxing core) and reports the first one found; scanning pauses
// after a result until restartPreviewAfterDelay.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.mylhyl.zxing.scanner.decode.QRDecode;

@SuppressWarnings("deprecation")
public class ScannerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnScannerCompletionListener listener;
    private Camera camera;
    private boolean hasSurface;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the bare camera preview is shown; the library's scanner view also draws a
        // viewfinder frame and scan line over it.
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        if (camera != null) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera != null && hasSurface) startPreview();
    }

    public void onPause() {
        main.removeCallbacksAndMessages(null);
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void restartPreviewAfterDelay(long delayMs) {
        main.postDelayed(this::requestFrame, delayMs);
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            onPause();
        }
    }

    private void requestFrame() {
        if (camera == null) return;
        camera.setOneShotPreviewCallback((data, cam) -> {
            Camera.Size size = cam.getParameters().getPreviewSize();
            new Thread(() -> {
                Result result = data == null ? null : QRDecode.decode(new PlanarYUVLuminanceSource(
                        data, size.width, size.height, 0, 0, size.width, size.height, false));
                main.post(() -> {
                    if (result == null) {
                        requestFrame();
                    } else if (listener != null) {
                        listener.onScannerCompletion(result, ResultParser.parseResult(result), null);
                    }
                });
            }, "qr-scan").start();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
