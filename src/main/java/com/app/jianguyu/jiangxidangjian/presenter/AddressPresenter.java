/*
 * Asks the main service's getAreaList for areas and hands either the list or the error text to
 * whichever AddressView findView finds when the answer arrives. isGetChild chooses the request
 * body and is passed back to showAreas, so the view knows which kind of list arrived.
 */
package com.app.jianguyu.jiangxidangjian.presenter;

import com.app.jianguyu.jiangxidangjian.bean.address.AreaBean;
import com.app.jianguyu.jiangxidangjian.contact.AddressContact;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the areas of the address picker: the children of an area ("0" for the provinces), or,
 * with isGetChild, the area itself with its detail (the path from its province down).
 */
public class AddressPresenter extends AddressContact.Presenter {

    @Override
    public void getAreaList(String proId, boolean isGetChild) {
        Map<String, Object> body = new HashMap<>();
        // The two requests use different keys. With id "5", isGetChild true sends {id:"5",
        // withDetail:true} and false sends {fatherid:"5"}.
        if (isGetChild) {
            body.put("id", proId);
            body.put("withDetail", true);
        } else {
            body.put("fatherid", proId);
        }
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getAreaList(createBody(body)),
                new HttpSubscriber2<List<AreaBean>>("result") {
            @Override
            public void onSuccess(List<AreaBean> areas) {
                AddressContact.AddressView view = findView(AddressContact.AddressView.class);
                // When findView returns null, the answer is dropped without notice; onFail does
                // the same below.
                if (view != null) view.showAreas(areas, isGetChild);
            }

            @Override
            public void onFail(String error) {
                AddressContact.AddressView view = findView(AddressContact.AddressView.class);
                if (view != null) view.showError(error);
            }
        });
    }
}
