/*
 * Declares the contract for sending reminders: one presenter with four send operations, for
 * unsigned, unpaid, untested and to-do cases, each matched by a view interface that receives a
 * single success flag.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind.contact;

import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface RemindContact {

    abstract class Presenter extends MultiPresenter {

        public abstract void sendMessageToUnSign(String userId, org.json.JSONArray sentOfApply, String time, String type);

        /**
         * Unlike sendMessageToUnSign, time comes before sentOfApply here, so callers must keep the
         * argument order.
         */
        public abstract void sendMessageToUnPayed(String userId, String time, org.json.JSONArray sentOfApply, String type, String token);

        public abstract void sendMessageToUnTest(String userId, String title, String fileName, int fileLength, org.json.JSONArray sentOfApply, String path);

        public abstract void sendMessageToTodo(String userId, String title, String endTime, String content, String url, String token);


    }

    interface UnSignView extends View2 {
        /**
         * Receives true when the unsigned reminder was sent.
         */
        void sendMessageToUnSignSuc(boolean isSuc);
    }

    interface UnPayedView extends View2 {
        void sendMessageToUnPayedSuc(boolean isSuc);
    }

    interface UnTestView extends View2 {
        void sendMessageToUnTestSuc(boolean isSuc);
    }

    interface TodoView extends View2 {
        void sendMessageToTodoSuc(boolean isSuc);
    }
}
