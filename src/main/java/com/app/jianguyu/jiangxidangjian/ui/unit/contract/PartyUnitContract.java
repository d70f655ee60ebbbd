/*
 * Declares the view callbacks for the party unit screen: success after loading or updating unit
 * info, and onError with an int type.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.contract;

import com.app.jianguyu.jiangxidangjian.bean.unit.PartyUnitInfoBean;
import com.evverio.component.mvp.BaseView;

public interface PartyUnitContract {
    interface PartyUnitView extends BaseView {
        void getPartyUnitInfoSuc(PartyUnitInfoBean partyUnitInfoBean);

        void updatePartyUnitInfoSuc();

        void onError(int type);
    }
}
