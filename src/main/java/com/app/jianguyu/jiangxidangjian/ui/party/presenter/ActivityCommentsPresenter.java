/*
 * Fetches two sets of data for one activity from the office service: a page of comment images and
 * a list of user images. Each result goes to its own view interface, found through findView. Both
 * requests go through subscribeOn with HttpSubscriber2, so each success callback receives the
 * payload already typed for its view.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ImageUser;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityCommentsContact;

import java.util.List;

import rx.Observable;

public class ActivityCommentsPresenter extends ActivityCommentsContact.Presenter {

    @Override
    public void getCommentImage(String activityId, boolean isRefresh) {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class).getCommentImage(activityId, getPage(isRefresh), 20);
        subscribeOn(obs, new HttpSubscriber2<BPPageResult<FileBean>>() {
            @Override
            public void onSuccess(BPPageResult<FileBean> resp) {
                BPPageResult<FileBean> result = (BPPageResult) resp;

                findView(ActivityCommentsContact.CommentImageView.class).showCommentImages(result, isRefresh);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    @Override
    public void getUserImage(String activityId) {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class).getUserImage(activityId);
        subscribeOn(obs, new HttpSubscriber2<List<ImageUser>>() {
            @Override
            public void onSuccess(List<ImageUser> resp) {
                findView(ActivityCommentsContact.UserImageView.class).showUserImages(resp);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }
}
