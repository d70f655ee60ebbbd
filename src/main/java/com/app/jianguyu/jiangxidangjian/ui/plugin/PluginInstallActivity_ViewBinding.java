/*
 * Binds PluginInstallActivity's ten view fields to views found by id under the given root, and
 * clears them again on unbind. Each lookup uses ButterKnife's Utils.findRequiredViewAsType, which
 * throws with the quoted field description in its message when the id is absent or the view has
 * another type. The constructor and unbind pair up once: a second unbind throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PluginInstallActivity_ViewBinding implements Unbinder {
  private PluginInstallActivity target;

  @UiThread
  public PluginInstallActivity_ViewBinding(PluginInstallActivity target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    // The tvTitle field is bound to the tv_title2 id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle'", TextView.class);
    target.loadingLottie = Utils.findRequiredViewAsType(source, R.id.loading_lottie, "field 'loadingLottie'", LottieAnimationView.class);
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tvInstall'", TextView.class);
    target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tvForm'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", RoundTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginInstallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above. After
    // unbind the activity must not touch these views, because every field is null.
    this.target = null;

    target.imgIcon = null;
    target.tvTitle = null;
    target.loadingLottie = null;
    target.tvInstall = null;
    target.tvForm = null;
    target.tvVersion = null;
    target.tvSize = null;
    target.tvBottom = null;
    target.titleBar = null;
    target.tvOpen = null;
  }
}
