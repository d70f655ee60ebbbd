/*
 * View callbacks for feedback submission: an error message on failure, or a notice of success.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.evverio.component.mvp.View2;

public interface FeedbackContact {

    interface FeedbackView extends View2{
        void showFeedbackError(String errorMsg);
        void onFeedbackSubmitted();
    }

}
