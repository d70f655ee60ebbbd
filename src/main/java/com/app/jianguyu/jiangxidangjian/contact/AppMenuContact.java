/*
 * Contract for loading a unit's app menu and its open configuration. The presenter's three
 * requests report back through separate view interfaces: menu results go to AppMenuView and open
 * config goes to OpenConfigView, while AppMenuMessageView carries error text for the menu and the
 * config.
 */
package com.app.jianguyu.jiangxidangjian.contact;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.OpenConfigBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface AppMenuContact {

    interface AppMenuView extends View2 {

        void getAppMenuSuc(List<MenuBean> menuBean);

        void getAppMenuFail(String errorMsg);
    }

    interface AppMenuMessageView extends View2 {

        void showAppMenuError(String errorMsg);

        void showConfigError(String errorMsg);
    }

    interface OpenConfigView extends View2 {

        void getOpenConfigSuc(OpenConfigBean openConfig);

        void getOpenConfigFail(String errorMsg);
    }

    abstract class Presenter extends MultiPresenter {

        public abstract void getAppMenu(String unitId);

        public abstract void getOpenConfig(String unitId);

        public abstract void getConfig(String configCode);

    }
}
