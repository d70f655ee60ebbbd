package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.UnReadContact;
import com.evverio.component.mvp.MultiPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for the unread counts of the given function codes (several joined by "##").
 */
public class UnReadCountPresenter extends MultiPresenter {
    //党员信箱
    public static final String funCode1 = "dancemail";

    public void listUnReadCount(String unitId, String funCodes) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", BeiPingSession.getInstance().getUserId());
            params.put("unitId", unitId);
            params.put("funCodes", funCodes);
        } catch (JSONException e) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).listUnReadCount(body),
                new HttpSubscriber2<List<UnReadCountBean>>() {
                    @Override
                    public void onSuccess(List<UnReadCountBean> resp) {
                        UnReadContact.UnReadView view = findView(UnReadContact.UnReadView.class);
                        if (view != null) view.showUnReadCounts(resp);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
