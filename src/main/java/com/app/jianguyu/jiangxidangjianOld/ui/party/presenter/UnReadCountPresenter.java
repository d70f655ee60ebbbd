package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UnReadCountContract;
import com.evverio.component.mvp.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server for the unread counts of function codes (several joined by "##") for the
 * party-affairs tiles.
 */
public class UnReadCountPresenter extends BasePresenter<UnReadCountContract.UnReadCountView> {

    // 党员信箱: the only function code whose unread count the server keeps
    public static final String funCode1 = "dancemail";
    // the branch pages and the special unit (pid A0024D) ask for the same mailbox count
    public static final String funCode2 = funCode1;
    public static final String funCode10 = funCode1;

    public void listUnReadCount(String unitId, String funCodes) {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", UserSessionManager.getInstance().getUserId());
            params.put("unitId", unitId);
            params.put("funCodes", funCodes);
        } catch (JSONException e) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), params.toString());
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().listUnReadCount(body),
                new HttpSubscriber<List<UnReadCountBean>>(context) {
                    @Override
                    public void onSuccess(List<UnReadCountBean> data) {
                        if (view != null) {
                            view.listUnReadCountSuc(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}
