/*
 * Copies PluginInstallActivity's two route parameters out of its launching intent when ARouter
 * injection is run on that activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PluginInstallActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PluginInstallActivity substitute = (PluginInstallActivity)target;
        substitute.pluginName = substitute.getIntent().getStringExtra("pluginName");
        // A missing isShowDetail extra leaves the field at its current value, false by default; a
        // missing pluginName extra yields null.
        substitute.isShowDetail = substitute.getIntent().getBooleanExtra("isShowDetail", substitute.isShowDetail);
    }
}
