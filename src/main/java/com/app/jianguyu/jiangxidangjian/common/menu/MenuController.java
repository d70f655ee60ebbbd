/*
 * Fetches an app's menu through AppMenuPresenter and fills RecyclerViews described by
 * MenuItemConfig objects. initSigle gives the whole list to one config. init matches each
 * top-level menu entry to a config by URL keyword and fills that config with the entry's children.
 * setItemData picks defaults when needed and creates a MenuAdapter, which attaches itself to the
 * config's RecyclerView. Configs come from the create overloads, with optional defaults set
 * through withItems.
 */
package com.app.jianguyu.jiangxidangjian.common.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Controller;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.mvp.controller.BaseController;
import com.evverio.component.utils.ContextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 菜单数据处理
 */
@Controller
public class MenuController extends BaseController {

    @Presenter
    AppMenuPresenter menuPresenter;

    public void initSigle(String appId, MenuItemConfig config, boolean isNewPage) {
        menuPresenter.view(() -> menuPresenter.getAppMenu(appId), new AppMenuContact.AppMenuView() {
            @Override
            public void getAppMenuSuc(List<MenuBean> list) {
                setItemData(config, list, isNewPage);
            }

            @Override
            public void getAppMenuFail(String msg) {
                // A failed request is treated as an empty list, so the config shows its default
                // items or is hidden.
                setItemData(config, null, isNewPage);
            }
        });
    }

    public void init(String appId, boolean isNewPage, MenuItemConfig... configs) {
        menuPresenter.view(() -> menuPresenter.getAppMenu(appId), new AppMenuContact.AppMenuView() {
            @Override
            public void getAppMenuSuc(List<MenuBean> list) {
                // With an empty list, each config gets its default items, or is hidden when it has
                // none.
                if (ContextUtils.isEmpty(list)) {
                    for (MenuItemConfig config : configs) {
                        setItemData(config, null, isNewPage);
                    }
                } else {
                    // For each menu entry, the first config whose keyword is a substring of the
                    // entry's URL gets that entry's children. A keyword of "study" matches
                    // ".../study/list". A config matched by no entry is left untouched, and a
                    // config matched by two entries ends with the later entry's adapter.
                    for (MenuBean menuBean : list) {
                        for (int i = 0; i < configs.length; i++) {
                            MenuItemConfig config = configs[i];
                            if (menuBean.getUrl().contains(config.urlKeyword)) {
                                List<MenuBean> children = menuBean.getChildren();
                                setItemData(config, children, isNewPage);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void getAppMenuFail(String msg) {
                // On failure every config is hidden, and default items are not used, unlike
                // initSigle's failure path.
                for (int i = 0; i < configs.length; i++) {
                    MenuItemConfig config = configs[i];
                    config.recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    public void setItemData(MenuItemConfig config, List<MenuBean> lists, boolean isNewPage) {
        // Defaults replace the list only when it is empty and defaults exist. A null or empty list
        // with no defaults makes the adapter hide the view.
        List<MenuBean> dataList = ContextUtils.isEmpty(lists)&&config.defaultItems!=null ? config.defaultItems : lists;
        // A positive spanCount takes precedence. Otherwise columnCount applies, and 0 makes the
        // span equal the item count.
        if (config.spanCount > 0) {
            new MenuAdapter(config.spanCount, config.layoutId, config.recyclerView, dataList, isNewPage) {
                @Override
                protected void convert(BaseViewHolder helper, MenuBean item) {
                    if (config.converter != null) {
                        config.converter.convert(this, helper, item);
                    }
                }
            };
        } else {
            new MenuAdapter(config.recyclerView, config.layoutId, dataList, config.columnCount, isNewPage) {
                @Override
                protected void convert(BaseViewHolder helper, MenuBean item) {
                    if (config.converter != null) {
                        config.converter.convert(this, helper, item);
                    }
                }
            };
        }
    }

    /**
     * This overload sets columnCount and leaves spanCount at 0, so setItemData takes the column
     * path.
     */
    public static MenuItemConfig create(RecyclerView v, String url, int layoutId, int columnCount, MenuItemConverter converter) {
        MenuItemConfig menuItemConfig = new MenuItemConfig();
        menuItemConfig.recyclerView = v;
        menuItemConfig.urlKeyword = url;
        menuItemConfig.layoutId = layoutId;
        menuItemConfig.columnCount = columnCount;
        menuItemConfig.converter = converter;
        return menuItemConfig;
    }

    /**
     * This overload sets spanCount, so a positive value selects the fixed-span path in
     * setItemData.
     */
    public static MenuItemConfig create(RecyclerView v, int spanCount, String url, int layoutId, MenuItemConverter converter) {
        MenuItemConfig menuItemConfig = new MenuItemConfig();
        menuItemConfig.recyclerView = v;
        menuItemConfig.urlKeyword = url;
        menuItemConfig.layoutId = layoutId;
        menuItemConfig.spanCount = spanCount;
        menuItemConfig.converter = converter;
        return menuItemConfig;
    }


    public interface MenuItemConverter {
        void convert(MenuAdapter adapter, BaseViewHolder helper, MenuBean item);
    }

    /**
     * The fields are private but can be set here because the class is nested in MenuController.
     */
    public static class MenuItemConfig {
        private RecyclerView recyclerView;  //管理部件
        private int layoutId;   //子项Id
        private int columnCount;    //列数
        private int spanCount;      //跨度
        private String urlKeyword;  //筛选url
        private MenuItemConverter converter;    //数据转化器
        private List<MenuBean> defaultItems;

        /**
         * Wraps the varargs in a fixed-size list and returns this for chaining after create.
         */
        public MenuItemConfig withItems(MenuBean... items) {
            defaultItems = Arrays.asList(items);
            return this;
        }
    }


    public AppMenuPresenter getMenuPresenter() {
        return this.menuPresenter;
    }
}
