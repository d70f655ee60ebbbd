/*
 * Picks the launcher icon from the server's "getAppIconInfo" config by enabling one component
 * named after an org tag and disabling the one enabled before it. The tag last enabled is stored
 * in the "jiangxidangjian" preferences as "appDynamicIcon". switchAppIcon is the entry point, and
 * unknown or missing tags fall back to "default".
 */
package com.app.jianguyu.jiangxidangjian.ui.home.presenter;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.event.BlankBeanI;
import com.app.jianguyu.jiangxidangjian.bean.BaseApkInfo;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.evverio.component.annotation.NullView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.SpUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

@NullView
public class OrganSwitchPresenter extends BasePresenter<View2> {

    /**
     * This is the prefix of every icon component name built in the three-argument switchIcon.
     */
    public static final String PK_NAME = "com.app.jianguyu.jiangxidangjian";
    private static final String DEFAULT_TAG = "default";
    /**
     * Injected by the framework and used to fetch the icon config.
     */
    @Presenter
    ConfigPresenter configPresenter;

    /**
     * Only these tags, plus "default", are ever enabled. Any other tag is replaced by "default".
     */
    private String[] orgs = {"lePing", "jiangTou", "zhanYou", "guangDong", "fengCheng"};

    public void switchAppIcon() {
        // The config arrives as a BaseApkInfo, and the callback receives a success flag along with
        // the data.
        configPresenter.<BaseApkInfo>getConfigObject("getAppIconInfo", BaseApkInfo.class, (result, data) -> {
            int tag = 0;//是否执行切换操作
            // A non-empty title is stored under "deskName" even when the tag is empty.
            if (result && data.switchIcon) {
                if (!TextUtils.isEmpty(data.title)) {
                    SpUtils.putValue(context, "deskName", data.title);
                }

                // After switching, a BlankBeanI event is posted through EventBus.
                if (!TextUtils.isEmpty(data.tag)) {
                    tag = 1;
                    switchIcon(data.tag);
                    EventBus.getDefault().post(new BlankBeanI());
                }
            }
            // Any path without a non-empty tag resets the icon to "default".
            if (tag == 0) {
                //重置桌面图标
                switchIcon(DEFAULT_TAG);
            }
            // The data is saved under "APK_BASE_INFO" whether or not the fetch succeeded.
            SharedStorage.getInstance().putObject("APK_BASE_INFO", data);

        });

    }

    /**
     * For example, "foo" is not in orgs, so it becomes "default". Nothing changes when the
     * resolved tag equals the stored one.
     */
    private void switchIcon(String tag) {
        boolean exist = false;
        for (String org : orgs) {
            if (org.equals(tag)) {
                exist = true;
                break;
            }
        }
        if (!exist) tag = DEFAULT_TAG;

        if (context == null) return;
        SharedPreferences s = context.getSharedPreferences("jiangxidangjian", 0);
        String preDynamicIcon = s.getString("appDynamicIcon", DEFAULT_TAG);
        // A value of 0 or more names an "icon_tag<n>" component that has not yet been turned off.
        // The default is 0.
        int currentIconNum = s.getInt("currentIconNum", 0);
        if (!tag.equals(preDynamicIcon)) {
            //先隐藏 后启用 以防操作间隙未启用任何图标导致桌面上的应用图标消失
            try {
                // State 2 disables and state 1 enables. The old icon is turned off before the new
                // one is turned on.
                switchIcon(preDynamicIcon, 2, false);
                // The numbered component is disabled once, and -1 is stored so it is never
                // disabled again.
                if (currentIconNum >= 0) {
                    switchIcon("icon_tag" + currentIconNum, 2, true);
                    SharedPreferences.Editor editor = s.edit();
                    editor.putInt("currentIconNum", -1);
                    editor.apply();
                }
            } catch (Exception e) {
                Logger.d("mainActivity switchIcon:" + e, new Object[0]);
            }
            try {
                // If enabling the new icon throws, "default" is enabled instead, so some launcher
                // icon stays on.
                switchIcon(tag, 1, false);
            } catch (Exception e) {
                //如果应用图标没启用成功   默认应用图标
                switchIcon(DEFAULT_TAG, 1, false);
            }
        }

    }

    /**
     * Sets one icon component to state 1 (enabled) or 2 (disabled), and when enabling, records the
     * tag as "appDynamicIcon".
     */
    private void switchIcon(String tag, int state, boolean related) {
        SharedPreferences s = context.getSharedPreferences("jiangxidangjian", 0);
        PackageManager pm = context.getPackageManager();
        // For example, "lePing" gives PK_NAME + ".icon_tag_lePing", while "icon_tag0" with related
        // true gives PK_NAME + ".icon_tag0".
        ComponentName componentName = new ComponentName(context.getBaseContext(), PK_NAME + (related ? "." : ".icon_tag_") + tag);
        // A component already in the wanted state is left alone and nothing is recorded.
        // DONT_KILL_APP keeps the process running through the change.
        if (pm.getComponentEnabledSetting(componentName) != state) {
            pm.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
            if (state == 1) {
                SharedPreferences.Editor editor = s.edit();
                editor.putString("appDynamicIcon", tag);
                editor.apply();
            }
        }
    }
}
