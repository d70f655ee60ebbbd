/*
 * Loads one page of 20 file-approval records for the session's user and unit, filtered by state
 * codes chosen from the type argument. The page goes to the view together with isFirst, on success
 * and on failure alike. The states field is cleared and rebuilt at the start of every call before
 * the request is built.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileApprovalContact;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class FileApprovalPresenter extends BasePresenter<FileApprovalContact.FileApprovalView> {
    /**
     * Holds the state codes for the request being built; it is emptied on every call, so it never
     * carries codes over from an earlier type.
     */
    private List<Integer> states = new ArrayList<>();

    public void getFileApprovalList(boolean isFirst, int type){
        states.clear();
        // Type 1 sends one state code, type 2 sends two, and any other type sends an empty list.
        if(type == 1){
            states.add(151002);
        }else if(type == 2){
            states.add(151003);
            states.add(151004);
        }

        // The page index comes from getPage(isFirst), while the page size is fixed at 20; user and
        // unit ids are read from UserSession at call time.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getFileApprovalList(getPage(isFirst), 20, UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId(), states),
                new HttpSubscriber2<FileApprovalBean>() {
                    @Override
                    public void onSuccess(FileApprovalBean obj) {
                        showApprovalList(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure still calls showApprovalResult, with the same isFirst and a null
                        // bean.
                        view.showApprovalResult(isFirst, null);
                    }

                    public void showApprovalList(FileApprovalBean bean){
                        view.showApprovalResult(isFirst, bean);
                    }
                });
    }
}
