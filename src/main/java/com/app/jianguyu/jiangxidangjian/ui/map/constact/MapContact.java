/*
 * Defines the contract between the map screen and its presenter. The presenter requests units
 * inside map bounds, one unit's details, or a keyword search; each request carries the current map
 * centre so distances can be worked out. The view gets results through four callbacks: grouped
 * markers with a summary line, a detail list, search rows with markers and a total, and errors.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.constact;

import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.map.ClusterItem;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MapContact {

    /**
     * Extends MultiPresenter, so implementations look their view up by interface rather than
     * holding one typed view.
     */
    abstract class Presenter extends MultiPresenter {
        // 获取区域内党组织数据
        public abstract void getAreaPartyUnit(String leftX, String rightX, String downY, String upY, int type, LatLng mapCenter);
        // 根据ID获取党组织详情
        public abstract void getUnitDetailById(String code, LatLng mapCenter);
        // 搜索党组织
        public abstract void searchUnitsByKey(String name, boolean isRefresh, LatLng mapCenter);
    }

    interface MapView2 extends View2 {
        // 区域内的党组织
        void showAreaUnits( List<ClusterItem> items, String total, int level);
        // 区域内的党组织详情
        void showResults(List<MultiItemResult> results);
        // 搜索结果
        void showSearchResults(List<MultiItemResult> results, List<ClusterItem> items, int total);
        // 错误信息
        void showError(Throwable e);
    }
}
