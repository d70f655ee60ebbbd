/*
 * Declares the comment contract: views for comment results, paged lists and a total count, and the
 * presenter operations for listing, image lookup, adding, deleting and updating comments.
 * CommentViewAdapter gives CommentView empty callbacks.
 */
package com.app.jianguyu.jiangxidangjian.common.comment;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.evverio.component.mvp.BaseView;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.PageView;

public interface CommentContact {

  /**
   * Every callback here does nothing, so a subclass can override just the results it uses.
   */
  class CommentViewAdapter implements CommentView {
    @Override public void addCommentSuc(boolean suc, String id) {
    }

    @Override public void getCommentsSuc(BPPageResult<CommentBean> page) {
    }

    @Override public void deleteCommentSuc(boolean suc) {
    }

    @Override public void updateCommentSuc(boolean suc) {
    }

    @Override public void getCommentImageSuc(
            BPPageResult<CommentBean.CommentImageBean> page) {
    }

  }

  interface CommentView extends BaseView {
    void getCommentsSuc(BPPageResult<CommentBean> page);


    void deleteCommentSuc(boolean suc);

    void updateCommentSuc(boolean suc);


    void addCommentSuc(boolean suc, String id);

    void getCommentImageSuc(BPPageResult<CommentBean.CommentImageBean> page);
  }

  /**
   * Combines paged delivery with BaseView, so one view type serves the refresh-driven listing.
   */
  interface CommentPageView extends PageView<CommentBean>, BaseView {
  }

  interface CommentTotalView extends BaseView {
    void setTotal(int total);
  }

  abstract class Presenter extends MultiPresenter {
    /**
     * Pages by a refresh flag, while the overload below takes an explicit page number and size.
     */
    public abstract void getComments(boolean refresh, String objId);

    public abstract void getComments(int page, int pageSize, String objId);

    public abstract void getCommentImage(int page, int pageSize, String objId);

    public abstract void addComment(CommentBean data);

    public abstract void deleteComment(String id);

    public abstract void updateComment(String id, CommentBean data);

  }
}
