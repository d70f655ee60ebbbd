/*
 * Binds the video player, photo view and black background view from the activity's layout into its
 * fields, and clears them again on unbind.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.video.CircleVideoPlayer;
import com.evverio.component.view.photo.GalleryPhotoView;

public class VideoBrowseActivity_ViewBinding implements Unbinder {
  private VideoBrowseActivity target;

  @UiThread
  public VideoBrowseActivity_ViewBinding(VideoBrowseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or, for typed
    // lookups, when the view is of a different class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", CircleVideoPlayer.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", GalleryPhotoView.class);
    target.blackBackground = Utils.findRequiredView(source, R.id.v_background, "field 'blackBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBrowseActivity target = this.target;
    // A second unbind fails instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.photoView = null;
    target.blackBackground = null;
  }
}
