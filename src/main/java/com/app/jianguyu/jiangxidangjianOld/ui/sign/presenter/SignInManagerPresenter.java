/*
 * Loads the people of one activity for the sign-in manager screen and submits a batch sign-in for
 * that activity. The list request runs on the IO scheduler and delivers on the main thread, where
 * each returned user becomes a type 2 entry for SignInManagerAdapter. Both requests send a
 * failure's exception message to the view's showError. The batch call ignores the response body
 * and only calls onSubmitSuccess.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivitySignBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.adapter.SignInManagerAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignInManagerContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SignInManagerPresenter extends BasePresenter<SignInManagerContract.SignInManagerView> {

    public void getNoSignInList(String activityId) {
        // A new list for each call, captured by the subscriber, so results from repeated calls
        // never mix.
        final List<MultiItemResult> items = new ArrayList<>();
        // One request with fixed arguments; no further pages are fetched.
        RetrofitClient.getInstance().getOfficeInterface().getUserActivitySignList(activityId, 1, 1, 1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ActivitySignBean>(context, "result") {
            @Override
            public void onSuccess(ActivitySignBean o) {
                handleSignInList((ActivitySignBean)o);
            }

            @Override
            public void onFail(Throwable e) {
                view.showError(e.getMessage());
            }

            public void handleSignInList(ActivitySignBean activitySignBean) {
                // Each returned user is converted in server order. The view gets the list only
                // after the loop, even when the list is empty.
                for (ActivitySignBean.UserBean item : activitySignBean.getList()) {
                    SignInManagerAdapter.SignInPersonItem person = new SignInManagerAdapter.SignInPersonItem();
                    person.avatarUrl = item.getPath();
                    person.userName = item.getUser_name();
                    person.userId = item.getUserId();
                    // Every person starts unselected. Later selection is kept on this item object.
                    person.selected = false;
                    // Type 2 selects the adapter's person layout and its one-cell span.
                    items.add(new MultiItemResult(2, person, ""));
                }
                view.showSignInList(items);
            }
        });
    }

    /**
     * Submits the sign-in for the whole activity with the given message. Without a location, zero
     * coordinates and an empty area and address are sent.
     */
    public void sign(String activityId, AMapLocation aMapLocation, String message) {
        // Goes through the base class's subscribeOn helper instead of the explicit schedulers used
        // by getNoSignInList.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().postAllSignList(activityId,
                aMapLocation==null?0.0:aMapLocation.getLongitude(),aMapLocation==null?0.0:aMapLocation.getLatitude(),
                aMapLocation==null?"":aMapLocation.getAdCode(), aMapLocation==null?"":aMapLocation.getAddress(), message),
                new HttpSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String o) {
                        handleSignSuccess((String)o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    public void handleSignSuccess(String result) {
                        view.onSubmitSuccess();
                    }
                });
    }
}
