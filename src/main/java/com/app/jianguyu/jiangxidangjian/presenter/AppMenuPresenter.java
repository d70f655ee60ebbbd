package com.app.jianguyu.jiangxidangjian.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpenConfigBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.List;

/**
 * Loads the menus the server grants the user in the current unit (the whole app menu, or the
 * children of one menu code) and the open app configuration.
 */
public class AppMenuPresenter extends AppMenuContact.Presenter {

    /** The menu under code ("" for the app's top menu), told to the screen's AppMenuView. */
    @Override
    public void getAppMenu(String code) {
        getAppMenu(code, null);
    }

    /** As getAppMenu(code), but the answer goes to the given view. */
    public void getAppMenu(String code, AppMenuContact.AppMenuView callback) {
        // Without a unit list the menu is asked for unit "0", as the work tab asks for its own.
        String unitId = BeiPingSession.getInstance().hasUnitList() ? BeiPingSession.getInstance().getUnitId() : "0";
        String userId = BeiPingSession.getInstance().getUserId();
        CommunityInterface service = HttpRetrofit.getInstance().getMainService(CommunityInterface.class);
        subscribeOn(TextUtils.isEmpty(code) ? service.getAppUserMenu(unitId, userId)
                : service.getAppUserMenu(unitId, userId, code), new HttpSubscriber2<List<MenuBean>>("result") {
            @Override
            public void onSuccess(List<MenuBean> menus) {
                AppMenuContact.AppMenuView view = callback != null ? callback : findView(AppMenuContact.AppMenuView.class);
                if (view != null) view.getAppMenuSuc(menus);
            }

            @Override
            public void onFail(String error) {
                AppMenuContact.AppMenuView view = callback != null ? callback : findView(AppMenuContact.AppMenuView.class);
                if (view != null) {
                    view.getAppMenuFail(error);
                } else if (findView(AppMenuContact.AppMenuMessageView.class) != null) {
                    findView(AppMenuContact.AppMenuMessageView.class).showAppMenuError(error);
                }
            }
        });
    }

    /** The open configuration entries whose keys match keys (e.g. "app*"). */
    @Override
    public void getOpenConfig(String keys) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getOpenConfig(keys),
                new HttpSubscriber2<OpenConfigBean>("result") {
            @Override
            public void onSuccess(OpenConfigBean config) {
                AppMenuContact.OpenConfigView view = findView(AppMenuContact.OpenConfigView.class);
                if (view != null) view.getOpenConfigSuc(config);
            }

            @Override
            public void onFail(String error) {
                AppMenuContact.OpenConfigView view = findView(AppMenuContact.OpenConfigView.class);
                if (view != null) {
                    view.getOpenConfigFail(error);
                } else if (findView(AppMenuContact.AppMenuMessageView.class) != null) {
                    findView(AppMenuContact.AppMenuMessageView.class).showConfigError(error);
                }
            }
        });
    }

    /** One open configuration entry, answered like getOpenConfig. */
    @Override
    public void getConfig(String configCode) {
        getOpenConfig(configCode);
    }

    /** A menu icon sent as Base64 (with or without a data: prefix); null when it is not one. */
    public static Bitmap stringToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) return null;
        try {
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
