/*
 * Creates or edits an activity by spreading the fields of an info object into the positional
 * parameters of the office interface call. Both operations report through the same view callbacks,
 * onCreateHuodongSuccess and onCreateHuodongFail. The view therefore learns only which outcome
 * occurred, not which operation produced it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.CreateHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.EditHuodongInfo;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.CreateActivityContract;
import com.evverio.component.mvp.BasePresenter;

public class CreateHuodongPresenter extends BasePresenter<CreateActivityContract.CreateActivityView> {
    /**
     * The argument order must match createNewHuodong's parameter list. Swapping two getters of the
     * same type would still compile but would send the wrong field.
     */
    public void createNewHudong(CreateHuodongInfo info) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().createNewHuodong(
                info.getUnitId()
                , info.getActivityAddress()
                , info.getActivityAddX()
                , info.getActivityAddY()
                , info.getActivityIntr()
                , info.getActivityName()
                , info.getStartTime()
                , info.getEndTime()
                , info.getActivityTagIds()
                , info.getUserIds()
                , info.getMessageFlag()
                , info.getVideoFlag()
                , info.getCloudFlag()
                , info.getMailFlag()
                , info.getIsReport()
                , info.getKeys()
                , info.getSizes()
                , info.getIsCreateGroup()
        ), new HttpSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            // The success payload is cast to String but not passed on; the view learns only that
            // creation succeeded.
            private void handleSuccess(String msg) {
                view.onCreateHuodongSuccess();
            }

            @Override
            public void onFail(Throwable throwable) {
                view.onCreateHuodongFail(throwable);
            }
        });
    }

    /**
     * An edit sends a different field set from create: the activity id selects the activity, and
     * location, flags and the uploaded file keys and sizes follow. Success and failure reuse the
     * create callbacks.
     */
    public void editHuodongInfo(EditHuodongInfo info) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().editHuodongInfo(
                info.getActivityId(),
                info.getActivityName(),
                info.getUserIds(),
                info.getActivityIntr(),
                info.getStartTime(),
                info.getEndTime(),
                info.getLocationX(),
                info.getLocationY(),
                info.getActivityAddress(),
                info.getVideoFlag(),
                info.getSendMesFlag(),
                info.getWyCloudFlag(),
                info.getMailFlag(),
                info.getKeys(),
                info.getSizes()
        ), new HttpSubscriber(context) {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((String) o);
            }

            private void handleSuccess(String msg) {
                view.onCreateHuodongSuccess();
            }

            @Override
            public void onFail(Throwable throwable) {
                view.onCreateHuodongFail(throwable);
            }
        });
    }
}
