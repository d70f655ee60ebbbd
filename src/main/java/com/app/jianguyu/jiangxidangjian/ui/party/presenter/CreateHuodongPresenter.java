/*
 * Sends create and edit requests for a huodong record and reports the outcome to the
 * ActivityCreateContact.CreateCallbackView held in view. Both methods unpack the getters of their
 * info object into the positional arguments of an office-interface call, so the order here has to
 * match each service method's parameter order exactly. Create and edit share the same two view
 * callbacks, so the view cannot tell from the callback which operation finished. The string the
 * server returns is received but not passed on.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.CreateHuodongInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.EditHuodongInfo;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityCreateContact;
import com.evverio.component.mvp.BasePresenter;

public class CreateHuodongPresenter extends BasePresenter<ActivityCreateContact.CreateCallbackView>
{
    /**
     * Getters are read in the order createNewHuodong declares its parameters; reordering one here
     * without changing that signature would put values into the wrong request fields. A null
     * createHuodongInfo throws before any request is made.
     */
    public void createNewHudong(CreateHuodongInfo createHuodongInfo){
        subscribeOn(ApiClient.getInstance().getOfficeInterface().createNewHuodong(
                createHuodongInfo.getUnitId(),
                createHuodongInfo.getActivityAddress(),
                createHuodongInfo.getActivityAddX(),
                createHuodongInfo.getActivityAddY(),
                createHuodongInfo.getActivityIntr(),
                createHuodongInfo.getActivityName(),
                createHuodongInfo.getStartTime(),
                createHuodongInfo.getEndTime(),
                createHuodongInfo.getActivityTagIds(),
                createHuodongInfo.getUserIds(),
                createHuodongInfo.getMessageFlag(),
                createHuodongInfo.getVideoFlag(),
                createHuodongInfo.getCloudFlag(),
                createHuodongInfo.getMailFlag(),
                createHuodongInfo.getIsReport(),
                createHuodongInfo.getKeys(),
                createHuodongInfo.getSizes(),
                createHuodongInfo.getIsCreateGroup()),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        notifyCreateSuccess(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.onCreateHuodongFail(e);
                    }

                    // The success string is dropped; the view only gets the no-argument success
                    // callback.
                    public void notifyCreateSuccess(String msg){
                        view.onCreateHuodongSuccess();
                    }
                });
    }

    /**
     * Edit identifies the record by activityId, sends coordinates through getLocationX and
     * getLocationY, and sends no unit id, tag ids, report flag or group flag, unlike create.
     */
    public void editHuodongInfo(EditHuodongInfo editHuodongInfo){
        subscribeOn(ApiClient.getInstance().getOfficeInterface().editHuodongInfo(
                editHuodongInfo.getActivityId(),
                editHuodongInfo.getActivityName(),
                editHuodongInfo.getUserIds(),
                editHuodongInfo.getActivityIntr(),
                editHuodongInfo.getStartTime(),
                editHuodongInfo.getEndTime(),
                editHuodongInfo.getLocationX(),
                editHuodongInfo.getLocationY(),
                editHuodongInfo.getActivityAddress(),
                editHuodongInfo.getVideoFlag(),
                editHuodongInfo.getSendMesFlag(),
                editHuodongInfo.getWyCloudFlag(),
                editHuodongInfo.getMailFlag(),
                editHuodongInfo.getKeys(),
                editHuodongInfo.getSizes()),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        notifyEditSuccess(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Edit failures reuse the create failure callback, so the same error
                        // handling in the view covers both.
                        view.onCreateHuodongFail(e);
                    }

                    public void notifyEditSuccess(String msg){
                        view.onCreateHuodongSuccess();
                    }
                });
    }
}
