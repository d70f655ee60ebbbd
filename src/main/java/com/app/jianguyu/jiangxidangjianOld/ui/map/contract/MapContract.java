/*
 * Declares the callbacks MapPresenter drives: an error, list rows alone, map clusters with a
 * summary string and level, or list rows plus clusters and a total. The clusters argument may be
 * null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.ui.map.ClusterItem;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MapContract {
    interface MapView2 extends View2 {
        void showError(Throwable e);

        void showResults(List<MultiItemResult> results);

        void showClusters(List<ClusterItem> clusterItems, String str, int level);

        void showResultsAndClusters(List<MultiItemResult> results, List<ClusterItem> clusterItems, int total);
    }
}
