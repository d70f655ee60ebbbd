/*
 * Declares what a sign-in management view must handle: showing the list of multi-type entries, a
 * successful batch submit, and an error message taken from a failed request.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SignInManagerContract {

    public interface SignInManagerView extends View2 {
        public void showSignInList(List<MultiItemResult> content);
        void onSubmitSuccess();
        void showError(String msg);
    }

}
