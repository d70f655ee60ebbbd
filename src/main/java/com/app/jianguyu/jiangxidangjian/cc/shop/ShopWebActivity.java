/*
 * Configures the shared web container from intent extras. initView injects the routed fields and
 * reads isNeedToken before the parent's setup runs, so the getters below already return those
 * values during that setup. A type of "shop" switches to the mall address, the two shop bridge
 * handlers and no token. Any other type, including none, keeps the given url and uses the general
 * handlers.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.webview.CommWebActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.FileHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.TokenHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.DeviceHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.ViewHandler;

@Route(path = "/shop/FShopWeb")
public class ShopWebActivity extends CommWebActivity {
    @Autowired
    String url;
    @Autowired
    String type;
    @Autowired
    boolean showActionBar;
    @Autowired
    boolean toastJs;
    /**
     * Starts true and is overwritten from the intent in initView, then possibly cleared by getUrl.
     */
    boolean needToken = true;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // A missing isNeedToken extra gives true, matching the initializer.
        needToken = getIntent().getBooleanExtra("isNeedToken", true);
        super.initView(savedInstanceState);
    }

    @Override
    public boolean isShowActionBar() {
        return showActionBar;
    }

    @Override
    public boolean isToastJs() {
        return toastJs;
    }

    @Override
    public JsHandler[] getJsInterfaces() {
        // "shop" gets only the shop query and pay handlers; every other type gets the device,
        // view, token and file handlers.
        if ("shop".equals(type)) {
            return new JsHandler[]{new ShopQueryHandler(), new ShopPayHandler()};
        }
        return new JsHandler[]{new DeviceHandler(), new DeviceHandler(),
                new ViewHandler(), new TokenHandler(), new FileHandler()};
    }

    @Override
    public String getUrl() {
        if ("shop".equals(type)) {
            // getUrl has a side effect for "shop": it replaces url with the mall address and
            // clears needToken. isNeedToken therefore reports false only after getUrl has been
            // called.
            url = HttpRetrofit.mallUrl;
            needToken = false;
        }
        return url;
    }

    @Override
    public boolean isNeedToken() {
        return needToken;
    }

    @Override
    public boolean isFullScreen() {
        // Read from the intent on each call; a missing extra means not full screen.
        return getIntent().getBooleanExtra("fullScreen", false);
    }
}
