/*
 * Asks the config service for the sensitiveInfoPopup flag. Only when the fetch succeeds with the
 * value "1" does it show a confirm dialog, whose answer goes to the callback; otherwise the
 * callback gets true and 1 at once.
 */
package com.app.jianguyu.jiangxidangjian.common.sensitiveinfo;

import android.app.Activity;

import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.photo.R;
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.ExecCallback;
import com.evverio.component.mvp.controller.ViewController;

public class SensitiveInfoChecker {

  public static void checkSensitiveInfo(BaseActivity activity, ExecCallback<Integer> callback) {
    // A BaseActivity serves as both the Activity that hosts the dialog and the ViewController for
    // the request.
    checkSensitiveInfo(activity, activity, callback);
  }

  public static void checkSensitiveInfo(Activity activity, ViewController controller, ExecCallback<Integer> callback) {
    // A fresh presenter is made for each check.
    ConfigPresenter presenter = new ConfigPresenter();
    presenter.setProvider(null, controller, activity);
    presenter.getConfig("sensitiveInfoPopup", (suc, value) -> showSafetyTip(activity, callback, suc, value));
  }

  private static void showSafetyTip(Activity activity, ExecCallback<Integer> callback, boolean suc, String value) {
    if(suc && "1".equals(value)) {
      DialogHelper.showConfirmDialog(activity, true,
              activity.getString(R.string.info_safe_title),
              activity.getString(R.string.info_safe_tip), callback::exec);
    } else {
      callback.exec(true, 1);
    }
  }
}
