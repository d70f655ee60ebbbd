/*
 * Implements the comment presenter on the main STS service and routes each reply to the view type
 * for that operation. Writes report a Boolean or an id to CommentView, and report false or an
 * empty id when the call fails. Explicitly paged listings pass the page, or null on failure,
 * straight to CommentView. The refresh-driven listing also updates an optional total view, fills
 * each comment's imageUrls in a second step, and then feeds CommentPageView.
 */
package com.app.jianguyu.jiangxidangjian.common.comment;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.ApiSubscriber;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CommentPresenter extends CommentContact.Presenter {
  @Override
  public void updateComment(String id, CommentBean data) {
    // The body is built from the whole bean, and the server's Boolean is passed through, so a
    // false reply and a failed call look the same to the view.
    subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).updateComment(id,
            createBody(data)), new ApiSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean data) {
        handleResult(data);
      }

      public void handleResult(Boolean data) {
        findView(CommentContact.CommentView.class).updateCommentSuc(data);
      }

      @Override
      public void onFail(Throwable throwable) {
        findView(CommentContact.CommentView.class).updateCommentSuc(false);
      }
    });
  }

  @Override
  public void deleteComment(String id) {
    subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).deleteComment(id),
            new ApiSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean data) {
        handleResult(data);
      }

      public void handleResult(Boolean data) {
        findView(CommentContact.CommentView.class).deleteCommentSuc(data);
      }

      @Override
      public void onFail(Throwable throwable) {
        findView(CommentContact.CommentView.class).deleteCommentSuc(false);
      }
    });
  }

  @Override
  public void addComment(CommentBean data) {
    // The unit id is set from the current session before the body is built, so the sent comment
    // always carries it, and the caller's bean is changed in place.
    data.unitId = UserSession.getInstance().getUnitId();
    subscribeOn(
            HttpRetrofit.getInstance().getMainService(STSInterface.class).addComment(createBody(data)),
            new ApiSubscriber<String>() {
      @Override
      public void onSuccess(String data) {
        handleResult(data);
      }

      public void handleResult(String data) {
        // A reply id reaches the view paired with true, while a failure pairs false with an empty
        // id.
        findView(CommentContact.CommentView.class).addCommentSuc(true, data);
      }

      @Override
      public void onFail(Throwable throwable) {
        findView(CommentContact.CommentView.class).addCommentSuc(false, "");
      }
    });

  }

  @Override
  public void getComments(int page, int pageSize, String objId) {
    subscribeOn(HttpRetrofit.getInstance()
            .getMainService(STSInterface.class)
            .getComments(objId, page, pageSize), new ApiSubscriber<BPPageResult<CommentBean>>() {
      @Override
      public void onSuccess(BPPageResult<CommentBean> data) {
        handleResult(data);
      }

      public void handleResult(BPPageResult<CommentBean> data) {
        findView(CommentContact.CommentView.class).getCommentsSuc(data);
      }

      @Override
      public void onFail(Throwable throwable) {
        // Null tells the view that the load failed, so its getCommentsSuc must accept a null page.
        findView(CommentContact.CommentView.class).getCommentsSuc(null);
      }
    });
  }

  @Override
  public void getComments(boolean refresh, String objId) {
    subscribeOn(HttpRetrofit.getInstance()
            .getMainService(STSInterface.class)
            .getComments(objId, getPage(refresh), 20), new ApiSubscriber<BPPageResult<CommentBean>>() {
      @Override
      public void onSuccess(BPPageResult<CommentBean> data) {
        handleResult(data);
      }

      public void handleResult(BPPageResult<CommentBean> data) {
        // The total view is optional: if no CommentTotalView is found, the count is skipped.
        if (findView(CommentContact.CommentTotalView.class) != null) {
          findView(CommentContact.CommentTotalView.class).setTotal(data.getTotal());
        }
        // Image paths are filled in a second subscription before the page is shown, so the page
        // view sees imageUrls already set.
        subscribeOn(Observable.<BPPageResult<CommentBean>>create(subscriber -> processImages(data, subscriber)),
                data1 -> setPageData(refresh, data, data1));
      }

      // Collects each comment's image paths into imageUrls, then emits the page
      private void processImages(BPPageResult<CommentBean> page, Subscriber subscriber) {
        // Empty records, or a comment with no images, are skipped, leaving that comment's
        // imageUrls untouched.
        if(!ContextUtils.isEmpty(page.getRecords())) {
          for(CommentBean bean: page.getRecords()) {
            if(!ContextUtils.isEmpty(bean.getCommentImages())) {
              List<String> urls = new ArrayList<>(bean.getCommentImages().size());
              for(CommentBean.CommentImageBean imageBean : bean.getCommentImages()) {
                urls.add(imageBean.path);
              }
              bean.imageUrls = urls;
            }
          }
        }
        subscriber.onNext(page);
      }

      private void setPageData(boolean refresh, BPPageResult<CommentBean> data,
                               BPPageResult<CommentBean> page) {
        // This uses data rather than the emitted page, and both refer to the same object. The end
        // is reached when current is at or past pages; for example, current 2 of pages 2 ends.
        findView(CommentContact.CommentPageView.class).setData(refresh, data.getRecords(),
                data.getCurrent() >= data.getPages());
      }

      // The first request's failure reaches the page view together with that request's refresh
      // flag.
      @Override public void onFail(String throwable) {
        findView(CommentContact.CommentPageView.class).onFail(refresh, throwable);
      }
    });
  }

  @Override
  public void getCommentImage(int page, int pageSize, String objId) {
    subscribeOn(HttpRetrofit.getInstance()
            .getMainService(STSInterface.class)
            .getCommentImage(objId, page, pageSize),
            new ApiSubscriber<BPPageResult<CommentBean.CommentImageBean>>() {
      @Override
      public void onSuccess(BPPageResult<CommentBean.CommentImageBean> data) {
        handleResult(data);
      }

      public void handleResult(BPPageResult<CommentBean.CommentImageBean> data) {
        findView(CommentContact.CommentView.class).getCommentImageSuc(data);
      }

      @Override
      public void onFail(Throwable throwable) {
        findView(CommentContact.CommentView.class).getCommentImageSuc(null);
      }
    });
  }
}
