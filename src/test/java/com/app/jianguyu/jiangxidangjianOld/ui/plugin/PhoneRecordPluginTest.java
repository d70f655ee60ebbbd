package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjianOld.bean.home.PluginBean;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.evverio.component.utils.SpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version: the phone-record plug-in is only for dispatch users; it downloads from the
 * address the server names, or from the default address, and asks for an update when the server's
 * version is newer than the installed one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRecordPluginTest {

    @Test
    public void onlyDispatchUsersGetThePlugin() {
        SpUtils.putValue(BaseApplication.getInstance(), "isLeAnDispatchUser", 0);
        assertFalse(new PhoneRecordPlugin().isEnabled());
        SpUtils.putValue(BaseApplication.getInstance(), "isLeAnDispatchUser", 1);
        assertTrue(new PhoneRecordPlugin().isEnabled());
    }

    @Test
    public void serverAddressAndVersionDecideTheDownload() {
        PhoneRecordPlugin plugin = new PhoneRecordPlugin();
        assertTrue(plugin.getUrl().endsWith("/dahua.apk"));
        assertFalse(plugin.needsUpdate());
        plugin.setBean(new Gson().fromJson("{\"pluginName\":\"dahuaPlugin\",\"version\":3,\"url\":\"http://localhost/p.apk\"}", PluginBean.class));
        assertEquals("http://localhost/p.apk", plugin.getUrl());
        assertTrue(plugin.needsUpdate());
    }
}
