/*
 * Binds videoPlayer, photoView and blackBackground from the layout into VideoBrowseActivity's
 * fields. Binding fails if any of the three ids is missing. unbind sets the fields back to null
 * and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.video.CircleVideoPlayer;
import com.evverio.component.view.photo.GalleryPhotoView;

public class VideoBrowseActivity_ViewBinding implements Unbinder {
  private VideoBrowseActivity target;

  @UiThread
  public VideoBrowseActivity_ViewBinding(VideoBrowseActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", CircleVideoPlayer.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", GalleryPhotoView.class);
    target.blackBackground = Utils.findRequiredView(source, R.id.v_background, "field 'blackBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBrowseActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.photoView = null;
    target.blackBackground = null;
  }
}
