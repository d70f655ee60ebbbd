/*
 * Declares the contract between an activity's comment screens and their presenter. The presenter
 * fetches data by activity GUID and hands it to one of two view callbacks: a paged set of comment
 * images, or a list of image users.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ImageUser;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ActivityCommentsContact {
    interface CommentImageView extends View2 {
        void showCommentImages(BPPageResult<FileBean> imageBeanBPPageResult, boolean isLoadMore);
    }

    interface UserImageView extends View2 {
        void showUserImages(List<ImageUser> users);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getCommentImage(String activityGuid, boolean isLoadMore);

        public abstract void getUserImage(String activityGuid);
    }
}
