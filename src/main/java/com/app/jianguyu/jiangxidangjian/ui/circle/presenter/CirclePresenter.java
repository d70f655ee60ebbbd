/*
 * Loads circle posts for the feed, a single user or one post's detail, flattens each post into
 * rows for a multi-type list, and handles likes, comments, replies and deletions. Paging uses
 * lastCircleId as a cursor: a refresh resets it to an empty string, and each page that contains
 * posts moves it to the id of that page's last post. The feed can show a cached first page before
 * the network reply and store fresh first pages back. Comment and reply calls read the target set
 * earlier by setReplyParams or setCommentParams, and once getCircleDetail has run, each successful
 * change posts a BlankBeanD event.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle.presenter;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.event.BlankBeanD;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.CommentBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.cricle.CircleMessage;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentContact;
import com.app.jianguyu.jiangxidangjian.common.comment.CommentPresenter;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.circle.contract.CircleContract;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CirclePresenter extends RefreshPresenter<CircleContract.CircleMessageView, MultiItemEntity> {

  /**
   * Cursor for the next page: empty on refresh, otherwise the id of the last post shown.
   */
  private String lastCircleId;

  private String cacheUrl = ApiClient.defaultUrl + "communityCircle/list.qa";

  private String commentId, answerUserId, answerUserName;

  private int position;

  /**
   * Set by getCircleDetail and never cleared, so it decides for the rest of the presenter's life
   * whether sendNotify posts an event.
   */
  private boolean isCircleDetail;

  private CircleMessage circleMessage;

  @Presenter
  LikeCollectionPresenter likePresenter;

  @Presenter
  CommentPresenter commentPresenter;

  public void getUserCircleList(String userId, boolean isRefresh) {
    // Page size is 20; the cursor is kept as is when loading more.
    lastCircleId = isRefresh ? "" : lastCircleId;
    HttpSubscriber2 subscriber = new HttpSubscriber2<BPPageResult<CircleMessage>>() {

      @Override
      public void onSuccess(BPPageResult<CircleMessage> data) {
        onPageLoaded(data);
      }

      @Override
      public void onFail(Throwable error) {
        if (isUnSubscribe()) return;
        getIRefresh().onFail(isRefresh, "");
      }

      public void onPageLoaded(BPPageResult<CircleMessage> data) {
        if (isUnSubscribe()) return;
        //获取分页的数据
        setCircleMessageData(data.getRecords(), isRefresh, data.getPages() <= data.getCurrent());
      }

    };
    subscribeOn(HttpRetrofit.getInstance()
        .getMainService(CommunityInterface.class)
        .userCircleList(lastCircleId, 20, userId), subscriber);
  }

  public void getAllCircleList(boolean isRefresh) {
    // Plain calls never read the cache, and they save the response only when refreshing.
    getAllCircleList(isRefresh, false, isRefresh);
  }

  public void getAllCircleList(boolean isRefresh, boolean needCache, boolean needSaveCache) {
    lastCircleId = isRefresh ? "" : lastCircleId;
    // The cursor is copied before any cached data is shown, because setCircleMessageData moves
    // lastCircleId to the last cached post; the request must still use the refreshed value.
    String cacheId = lastCircleId;
    //首先判断是否需要从缓存读取
    if (needCache) {
      String tr = UserSession.getInstance().getUserId();
      List<CircleMessage> cacheData = (List<CircleMessage>) CacheStore.getFromCache(context, cacheUrl, tr, new TypeToken<List<CircleMessage>>() {
      }.getType());
      if (cacheData != null) {
        // Cached posts are shown as a refresh that is never the last page, so the network page
        // that follows replaces them and paging stays open.
        setCircleMessageData(cacheData, true, false);
      }
    }
    //缓存本地功能
    String saveCacheUrl = null;
    String saveCacheTr = null;
    // The cache URL and user id are passed to the subscriber only when saving is wanted; otherwise
    // both stay null.
    if (needSaveCache) {
      saveCacheUrl = cacheUrl;
      saveCacheTr = UserSession.getInstance().getUserId();
    }
    HttpSubscriber2 subscriber = new HttpSubscriber2<BPPageResult<CircleMessage>>(saveCacheUrl, saveCacheTr) {

      @Override
      public void onSuccess(BPPageResult<CircleMessage> data) {
        onPageLoaded(data);
      }

      @Override
      public void onFail(Throwable error) {
        if (isUnSubscribe()) return;
        getIRefresh().onFail(isRefresh, "");
      }

      public void onPageLoaded(BPPageResult<CircleMessage> data) {
        if (isUnSubscribe()) return;
        //获取分页的数据
        setCircleMessageData(data.getRecords(), isRefresh, data.getPages() <= data.getCurrent());
      }

    };
    subscribeOn(HttpRetrofit.getInstance()
        .getMainService(CommunityInterface.class)
        .circleList(cacheId, 20, UserSession.getInstance().getUserId()), subscriber);
  }

  /**
   * Each post is followed by an optional type-4 row holding its like list, then at most two
   * replies; with more than two, a type-6 row holding the post comes after them. For example, a
   * post with likes and 5 replies gives 5 rows: post, likes, reply 1, reply 2, type-6.
   */
  private void setCircleMessageData(List<CircleMessage> data, boolean isRefresh, boolean isLastPage) {
    List<MultiItemEntity> result = new ArrayList<>();
    for (CircleMessage item : data) {
      MultiItemEntity bean = item;
      result.add(bean);
      if (!ContextUtils.isEmpty(item.getLikeList())) {
        bean = new MultiItemResult(4, item.getLikeList());
        result.add(bean);
      }
      if (!ContextUtils.isEmpty(item.getReplyList())) {
        if (item.getReplyList().size() > 2) {
          result.addAll(item.getReplyList().subList(0, 2));
          bean = new MultiItemResult(6, item);
          result.add(bean);
        } else {
          result.addAll(item.getReplyList());
        }
      }
    }
    getIRefresh().setData(isRefresh, result, isLastPage);
    // The cursor moves only after the rows are handed to the view, and an empty page leaves it
    // unchanged, so a later load-more repeats the same cursor.
    if (!ContextUtils.isEmpty(data))
      lastCircleId = data.get(data.size() - 1).getId();
  }

  public void getCircleDetail(String circleId) {
    // From now on sendNotify posts events for every successful change made through this presenter.
    isCircleDetail = true;
    subscribeOn(HttpRetrofit.getInstance()
        .getMainService(CommunityInterface.class)
        .circleDetail(circleId), new HttpSubscriber2<CircleMessage>() {
      @Override
      public void onSuccess(CircleMessage data) {
        onDetailLoaded(data);
      }

      @Override
      public void onFail(Throwable error) {
        if (isUnSubscribe()) return;
        getIRefresh().onFail(true, "");
      }

      public void onDetailLoaded(CircleMessage data) {
        // Unlike the feed, detail shows every reply with no type-6 row, and it is always delivered
        // as a refreshed last page.
        List<MultiItemEntity> result = new ArrayList<>();
        result.add(data);
        if (!ContextUtils.isEmpty(data.getLikeList())) {
          MultiItemResult multiData = new MultiItemResult(4, data.getLikeList());
          result.add(multiData);
        }
        if (!ContextUtils.isEmpty(data.getReplyList())) {
          result.addAll(data.getReplyList());
        }
        if (isUnSubscribe()) return;
        getIRefresh().setData(true, result, true);
      }

    });
  }

  public void likeCircle(final int position, CircleMessage data) {
    // The like request is handed to likePresenter as a lambda together with a view that only
    // overrides the callback needed here; position and data are captured for that callback.
    likePresenter.view(() -> likePresenter.addOperation(data.getId(), UserSession.getInstance().getUserId(), 10150014, null),
        new LikeCollectionContact.EmptyLikeCollectionView() {

          @Override
          public void addOperationSuc(int requestCode, boolean state) {
            if (state) {
              sendNotify();
              view.onLikeClick(position, data);
            } else
              view.onShareClick(position, data);
          }
        });
  }

  public void cancelLikeCircle(final int position, CircleMessage data) {
    likePresenter.view(() -> likePresenter.deleteOperation(data.getId(), UserSession.getInstance().getUserId(), 10150014),
        new LikeCollectionContact.EmptyLikeCollectionView() {

          @Override
          public void deleteOperationSuc(int requestCode, boolean state) {
            if (state) {
              sendNotify();
              view.onCollectClick(position, data);
            } else
              view.onReportClick(position, data);
          }
        });
  }

  /**
   * Returns the distance in pixels from the bottom edge of root to the bottom of the screen; e.g.
   * top 1500, height 200 and screen height 2000 give 300.
   */
  public int getViewScreenBottom(Activity context, View root) {
    int[] positions = new int[2];
    root.getLocationOnScreen(positions);
    int top = positions[1];
    top += root.getHeight();
    Point screenSize = DensityUtils.getScreenSize(context);
    return screenSize.y - top;
  }

  /**
   * Sets the shared target that comment() reads, so one of these two setters must run before
   * comment(); otherwise circleMessage is null and getId throws NullPointerException.
   */
  public void setReplyParams(int position, CircleMessage data, String userId, String userName, String commentId) {
    this.position = position;
    this.circleMessage = data;
    this.answerUserId = userId;
    this.commentId = commentId;
    this.answerUserName = userName;
  }

  public void setCommentParams(int position, CircleMessage data) {
    this.position = position;
    this.circleMessage = data;
    // Clearing the answered user sends the next comment() down the top-level branch; commentId is
    // left as is and is not read on that branch.
    this.answerUserId = null;
    this.answerUserName = null;
  }

  public void deleteCircle(CircleMessage data) {
    subscribeOn(HttpRetrofit.getInstance()
        .getMainService(CommunityInterface.class)
        .delCircle(data.getId()), new HttpSubscriber2<String>("") {
      @Override
      public void onSuccess(String result) {
        onDeleteSuccess(result);
      }

      @Override
      public void onFail(Throwable error) {
        // Only success calls onDeleteClick and sendNotify; a failure leaves the item shown.
      }

      public void onDeleteSuccess(String result) {
        sendNotify();
        view.onDeleteClick(data);
      }
    });
  }

  public void deleteComment(CircleMessage data, CircleMessage.ReplyBean replyBean) {
    commentPresenter.view(() -> commentPresenter.deleteComment(replyBean.getCommentId()),
        new CommentContact.CommentViewAdapter() {
      @Override
      public void deleteCommentSuc(boolean success) {
        if(success) {
          sendNotify();
          view.onDeleteReply(data, replyBean);
        }else
          view.onReplyClick(data, replyBean);
      }
    });
  }

  public void comment(String comment) {
    // A missing id or name makes this a top-level comment on the post; only when both are set does
    // it become a reply to commentId.
    if (TextUtils.isEmpty(answerUserId) || TextUtils.isEmpty(answerUserName)) {
      CommentBean commentBean = new CommentBean();
      commentBean.setBody(comment);
      commentBean.setBusinessId(circleMessage.getId());
      commentBean.setUserId(UserSession.getInstance().getUserId());
      commentBean.businessType = "10150033";
      commentPresenter.view(() -> commentPresenter.addComment(commentBean), new CommentContact.CommentViewAdapter() {
        @Override
        public void addCommentSuc(boolean success, String commentId) {
          if (success) {
            sendNotify();
            // position and circleMessage are read from the fields when the callback runs, not when
            // the comment was sent.
            view.onCommentSent(position, circleMessage, comment, commentId);
          } else
            view.onHideClick(position, circleMessage);
        }
      });
      return;
    }
    reply(comment, commentId);
  }

  private void reply(String comment, String commentId) {
    CommentBean commentBean = new CommentBean();
    commentBean.setBody(comment);
    commentBean.setBusinessId(circleMessage.getId());
    // The parent id links the reply to the comment being answered; the post id is still the
    // business id.
    commentBean.setParentId(commentId);
    commentBean.setUserId(UserSession.getInstance().getUserId());
    commentPresenter.view(() -> commentPresenter.addComment(commentBean), new CommentContact.CommentViewAdapter() {
      @Override
      public void addCommentSuc(boolean success, String commentId) {
        if (success) {
          sendNotify();
          view.onReplySent(position, circleMessage, comment, answerUserId, answerUserName, commentId);
        } else {
          view.onUnlikeClick(position, circleMessage);
        }
      }
    });
  }

  /**
   * Posts only in detail mode, presumably so another screen can reload; list mode changes post
   * nothing.
   */
  private void sendNotify() {
    if(isCircleDetail)
      EventBus.getDefault().post(new BlankBeanD());
  }

}
