/*
 * Declares the outcome callbacks of a location request: success with the AMap location result, or
 * failure with error text.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.amap.api.location.AMapLocation;
import com.evverio.component.mvp.View2;

public interface LocationContract {
    interface LocationView extends View2 {
        void locationSuc(AMapLocation aMapLocation);
        void locationFailure(String errorInfo);
    }
}
