/*
 * Shows a WebView's custom fullscreen video view in a black overlay frame that is added to the
 * activity's content frame, with a title bar on top whose back button calls webView.goBack. The
 * status bar is hidden while fullscreen. The overlay is created lazily and cached: enterFullscreen
 * adds views to it, and exitFullscreen empties and hides it. A system UI visibility listener on
 * the content frame re-hides the status bar two seconds after it reappears, but only while the
 * fullscreen flag, shared by the listener, the timer callback and the enter and exit methods, is
 * set.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.DensityUtils;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FullscreenVideoHelper implements View.OnSystemUiVisibilityChangeListener {
    /**
     * The cached overlay stays null until ensureContainer finds a content frame; after that it is
     * reused for the helper's whole lifetime.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Only the most recent timer is kept; it is the one exitFullscreen cancels.
     */
    private Subscription uiVisibilitySubscription;
    private boolean fullscreen;


    /**
     * Looks for an existing view with the videoContainer id before creating one, so a layout that
     * already declares it is reused rather than stacked. Returns null when there is no FrameLayout
     * content frame. Nothing is cached in that case, so a later call tries again.
     */
    private FrameLayout ensureContainer(Activity activity) {
        if (fullscreenContainer == null) {
            FrameLayout content = findContentFrame(activity);
            if (content != null) {
                // The listener is attached on the same first successful lookup, so it is
                // registered once per helper.
                content.setOnSystemUiVisibilityChangeListener(this);
                FrameLayout container = content.findViewById(R.id.videoContainer);
                if (container == null) {
                    container = new FrameLayout(activity);
                    FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    container.setBackgroundColor(ContextCompat.getColor(activity, R.color.black));
                    container.setId(R.id.videoContainer);
                    container.setLayoutParams(contentLayoutParams);
                    // Added as the last child and sized to match its parent, the overlay covers
                    // the page content.
                    content.addView(container);
                }
                this.fullscreenContainer = container;
            }
        }
        return fullscreenContainer;
    }

    /**
     * Returns false and changes nothing when no content frame is found. Otherwise the custom view
     * is stretched to fill the overlay. The 48dp title bar is added after it, so it sits on top.
     */
    public boolean enterFullscreen(WebView webView, Activity activity, View customView) {
        FrameLayout container = ensureContainer(activity);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            customView.setLayoutParams(contentLayoutParams);
            container.addView(customView);

            FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 48.0F));
            View titleView = View.inflate(activity, R.layout.layout_web_video_title, null);
            titleView.findViewById(R.id.img_back).setOnClickListener(v -> goBackOnClick(webView, v));
            titleView.setLayoutParams(titleLayoutParams);
            container.addView(titleView);

            StatusBarUtils.hide(activity);
            // The visibility listener and the timer callback read this flag to decide whether to
            // re-hide the status bar.
            fullscreen = true;
            return true;
        }

        return false;
    }

    private static void goBackOnClick(WebView webView, View v) {
        webView.goBack();
    }

    /**
     * Clears the flag before cancelling the timer and removing views, so a timer that fires later
     * finds fullscreen false and does nothing. The status bar is shown again unless the activity
     * is a BaseActivity that reports itself as fullscreen.
     */
    public boolean exitFullscreen(Activity activity) {
        FrameLayout container = ensureContainer(activity);
        if (container != null) {
            fullscreen = false;
            if (uiVisibilitySubscription != null) {
                uiVisibilitySubscription.unsubscribe();
            }
            // Removing all children drops both the video view and the title bar that
            // enterFullscreen added.
            container.removeAllViews();
            container.setVisibility(View.GONE);

            if (activity instanceof BaseActivity) {
                if (!((BaseActivity) activity).isFullScreen()) {
                    StatusBarUtils.show(activity);
                }
            } else {
                StatusBarUtils.show(activity);
            }

            return true;
        }

        return false;
    }

    /**
     * Switches on the current configuration. Any orientation other than portrait, including
     * undefined, requests portrait.
     */
    public void toggleOrientation(Activity activity) {
        if (activity != null) {
            int orientation = activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                // 横屏切换到竖屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Prefers the android.R.id.content view and falls back to the decor view. The chosen view must
     * be a FrameLayout, otherwise null is returned.
     */
    private FrameLayout findContentFrame(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }

        Window window = activity.getWindow();
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            content = (ViewGroup) window.getDecorView();
        }
        if (content instanceof FrameLayout) {
            return (FrameLayout) content;
        }
        return null;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Acts only when the fullscreen bit is clear, meaning the status bar has become visible.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            if (fullscreen && fullscreenContainer != null) {
                // A two-second timer delivers its tick on the main thread, where hideStatusBar
                // touches views.
                uiVisibilitySubscription = rx.Observable.timer(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(aLong -> hideStatusBar(aLong));
            }
        }
    }

    private void hideStatusBar(Long aLong) {
        // Relies on the container having been created with the Activity as its context; the cast
        // throws otherwise. Nothing is done once fullscreen has ended or the activity is finishing.
        Activity activity = (Activity) fullscreenContainer.getContext();
        if (fullscreen && activity != null && !activity.isFinishing()) {
            StatusBarUtils.hide(activity);
        }
    }
}
