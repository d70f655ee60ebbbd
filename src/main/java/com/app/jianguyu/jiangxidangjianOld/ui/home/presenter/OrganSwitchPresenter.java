/*
 * Picks the launcher icon and desktop name for the signed-in user's organization. switchOrgan
 * starts an asynchronous request for the desktop name, then maps the session pid to an icon name
 * and passes it to switchIcon. switchIcon disables the activity-alias recorded in the
 * "jiangxidangjian" preferences and enables the requested one. The enabled alias name is kept
 * under "appDynamicIcon", so later calls can tell whether any change is needed. A fetched desktop
 * name is stored under "deskName", copied into the session's user info and announced with a
 * DeskNameEvent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home.presenter;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjianOld.event.DeskNameEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.home.DeskBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.utils.SpUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NullView
public class OrganSwitchPresenter extends BasePresenter<View2> {

    /**
     * Alias component names start with this package string, followed either by ".icon_tag_" and
     * the icon name, or by the name alone.
     */
    public static final String PK_NAME = "com.app.jianguyu.jiangxidangjian";


    public void switchOrgan() {

        // The name request runs in the background and is not awaited. The icon switch below goes
        // ahead whatever the request's outcome.
        getAppResourceList();

        // A switch on a String throws NullPointerException if getPid returns null. Any pid not
        // listed below falls through to the "default" icon.
        String pid = UserSession.getInstance().getPid();
        switch (pid) {
            case "A0024D":
                switchIcon("guangFeng");
                break;
            case "A0027D":
                switchIcon("wenBei");
                break;
            case "A0031D":
                switchIcon("dongXiang");
                break;
            case "A0033D":
                switchIcon("yongNing");
                break;
            case "A0039D":
                switchIcon("poHuXianFeng");
                break;
            case "A0030D":
                switchIcon("xingGuo");
                break;
            case "A0040D":
                switchIcon("luXiCaiZheng");
                break;
            case "A0041D":
                switchIcon("jiangXiTeJian");
                break;
            case "A0037D":
                switchIcon("juDu");
                break;
            case "A0048D":
                switchIcon("gaoXin");
                break;
            case "A0051D":
                switchIcon("yongXiu");
                break;
            case "A0058D":
                switchIcon("lianXi");
                break;

            case "A0055D":
                switchIcon("yiYang");
                break;
            case "A0059D":
                switchIcon("xinCunJieDao");
                break;
            case "A0067D":
                switchIcon("kaiLong");
                break;
            case "A0068D":
                switchIcon("chongYi");
                break;
            case "A0052D":
                switchIcon("jiangTou");
                break;
            case "A0057D":
                switchIcon("yangPu");
                break;
            case "A0060D":
                switchIcon("xiaJiang");
                break;
            case "A0069D":
                switchIcon("liChuan");
                break;
            case "A0073D":
                switchIcon("jiangXiJiDianZhiYuan");
                break;

            case "A0075D":
                switchIcon("nanCheng");
                break;
            case "A0064D":
                switchIcon("leAn");
                break;
            case "A0078D":
                switchIcon("yiHuang");
                break;
            case "A0086D":
                switchIcon("zhiHuiJingMinTong");
                break;
            case "A0091D":
                switchIcon("foShanShangWu");
                break;
            default:
                switchIcon("default");
        }

    }


    /**
     * Does nothing when iconName equals the stored "appDynamicIcon", which reads as "default" if
     * it was never written. Otherwise it first disables the stored alias. If "currentIconNum" is
     * still non-negative (0 when never written), it also disables the numbered icon_tag alias and
     * sets the counter to -1, so that step runs at most once. Errors in this part are only logged.
     * Example: stored "default", counter unset, iconName "wenBei": this disables
     * ".icon_tag_default" and icon_tag0, stores -1, then enables ".icon_tag_wenBei".
     */
    public void switchIcon(String iconName) {
        SharedPreferences prefs = context.getSharedPreferences("jiangxidangjian", 0);
        int currentIconNum = prefs.getInt("currentIconNum", 0);
        String currentDynamicIcon = prefs.getString("appDynamicIcon", "default");
        if (!iconName.equals(currentDynamicIcon)) {
            try {
                switchIcon(currentDynamicIcon, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, false);
                if (currentIconNum >= 0) {
                    switchIcon("icon_tag" + currentIconNum, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, true);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("currentIconNum", -1);
                    editor.apply();
                }
            } catch (Exception e) {
                Logger.d("mainActivity switchIcon:" + e);
            }
            try {
                // If enabling the requested alias throws, the "default" alias is enabled instead.
                // An exception from that fallback call is not caught here.
                switchIcon(iconName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, false);
            } catch (Exception e) {
                switchIcon("default", PackageManager.COMPONENT_ENABLED_STATE_ENABLED, false);
            }
        }
    }

    /**
     * 主要方法：切换图标
     *
     * @param iconName│  图标的类名，通过它可以找到 Activity-alias
     * @param iconState│  设置图标的状态
     */

    private void switchIcon(String iconName, int iconState, boolean hasXML) {
        // Mode 0 is MODE_PRIVATE on the same preferences file that the public switchIcon reads.
        SharedPreferences prefs = context.getSharedPreferences("jiangxidangjian", 0);
        PackageManager pm = context.getPackageManager();
        // hasXML picks the naming form. false gives PK_NAME + ".icon_tag_" + iconName; true
        // appends iconName directly to PK_NAME.
        ComponentName componentName = new ComponentName(context.getBaseContext(),
                PK_NAME + (hasXML ? "" : ".icon_tag_") + iconName);

        // The setting is written only when it differs from the current state, and only an enable
        // is recorded in "appDynamicIcon". A disable leaves the stored name until the next enable
        // overwrites it. DONT_KILL_APP keeps the running process alive while the launcher entry
        // changes.
        if (pm.getComponentEnabledSetting(componentName) != iconState) {
            pm.setComponentEnabledSetting(componentName, iconState, PackageManager.DONT_KILL_APP);
            if (iconState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("appDynamicIcon", iconName);
                editor.apply();
            }
        }
    }


    /**
     * 获取软件桌面名称
     */
    private void getAppResourceList() {
        // Sends phone, token and pid from UserSessionManager together with the platform string
        // "android". The request runs on the io scheduler, delivers on the main thread, and the
        // subscription is handed to the presenter's subscribeOn.
        subscribeOn(RetrofitClient.getInstance()
                .getHttpInterface()
                .getAppResourceList(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getPid(),
                        "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new HttpSubscriber<List<DeskBean>>(context, "titleList") {
                    @Override
                    public void onSuccess(List<DeskBean> things) {
                        applyDeskName(things);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the desktop name falls back to the app name resource. This is
                        // skipped when the presenter no longer holds a context.
                        if (OrganSwitchPresenter.this.context != null) {
                            //设置为默认的appName
                            SpUtils.putValue(OrganSwitchPresenter.this.context, "deskName",
                                    OrganSwitchPresenter.this.context.getString(R.string.appName));
                        }
                    }

                    // Takes the first entry that is not deleted (isDelete 0) and has a non-empty
                    // resName, applies it and stops there. If no entry qualifies, nothing is
                    // written and no event is posted.
                    public void applyDeskName(List<DeskBean> deskList) {
                        for (DeskBean bean : deskList) {
                            if (bean.getIsDelete() == 0 && StringUtils2.isNotEmpty(bean.getResName())) {
                                String name = bean.getResName();
                                if (!StringUtils2.isNotEmpty(name)) {
                                    name = OrganSwitchPresenter.this.context.getString(R.string.appName);
                                }
                                // The name is persisted and set on the in-memory user info before
                                // the event is posted, so subscribers that read either one see the
                                // new name.
                                SpUtils.putValue(OrganSwitchPresenter.this.context, "deskName", name);
                                UserSessionManager.getInstance().getUserInfo().setDeskName(name);
                                EventBus.getDefault().post(new DeskNameEvent());
                                break;
                            }
                        }
                    }
                });
    }
}
