/*
 * Pairs a tab's icon and menu with a fragment that is built lazily. setFragment stores a factory,
 * and the fragment is only created on the first getFragment or getFragmentClass call and then
 * cached. Setters return this so calls can be chained.
 */
package com.app.jianguyu.jiangxidangjian.bean.home;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.evverio.component.base.BaseFragment;

public class TabMenuBean {

    private int icon;
    private MenuBean menu;
    private BaseFragment fragment;
    private Class<? extends BaseFragment> fragmentClass;
    private LoadLazyFragmentRun lazyLoad;

    public TabMenuBean setFragment(LoadLazyFragmentRun lazyLoad) {
        this.lazyLoad = lazyLoad;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public TabMenuBean setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public TabMenuBean setMenu(MenuBean menu) {
        this.menu = menu;
        return this;
    }

    public BaseFragment getFragment() {
        // lazyLoad must be set before this is reached; if load returns null, the next call tries
        // again.
        if(fragment == null) {
            fragment = lazyLoad.load();
        }
        return fragment;
    }

    public MenuBean getMenu() {
        return menu;
    }

    public Class<? extends BaseFragment> getFragmentClass() {
        if(fragmentClass == null) {
            // Builds the fragment if needed just to learn its class; if load returned null the
            // class stays null and is retried next time.
            getFragment();
            if(fragment != null){
                fragmentClass = fragment.getClass();
            }
        }
        return fragmentClass;
    }

    public interface LoadLazyFragmentRun {
        BaseFragment load();
    }
}
