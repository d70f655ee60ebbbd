/*
 * Location callbacks: success delivers the AMap SDK's AMapLocation object, and failure delivers
 * only an error string.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.amap.api.location.AMapLocation;
import com.evverio.component.mvp.View2;

public interface LocationContact {
    interface LocationView extends View2 {
        void locationSuc(AMapLocation aMapLocation);

        void locationFailure(String errorStr);
    }
}
