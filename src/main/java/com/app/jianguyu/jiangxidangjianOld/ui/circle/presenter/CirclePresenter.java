/*
 * Loads the social feed of posts, a single user's posts or one post's detail, and handles liking,
 * deleting and commenting on posts. Feed and detail responses are flattened into list rows (the
 * post, one grouped likes row when it has likes, then each reply) and handed to the refresh view
 * together with a paging flag. lastCircleId is the paging cursor that every list load reads and
 * advances. Each successful like, delete or comment also edits the locally cached first page of
 * the feed and tells the view. When a detail was loaded, it posts a CircleRefreshEvent so other
 * screens can reload.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjianOld.event.CircleRefreshEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.CircleMessage;
import com.app.jianguyu.jiangxidangjianOld.bean.cricle.CircleMessage.ReplyBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.contract.CircleMessageContract;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CirclePresenter extends RefreshPresenter<CircleMessageContract.CircleMessageView, MultiItemEntity> {
    /**
     * Target of a reply, set by setReplyParams and cleared by setCommentParams; comment() sends a
     * reply instead of a plain comment only when both this and answerUserName are non-empty.
     */
    private String answerUserId;
    private String answerUserName;
    /**
     * The post being commented on and its list position; one of the two setters must run before
     * comment(), since comment(), reply() and updateCommentCache all read these fields.
     */
    private CircleMessage circleMessage;
    private int position;

    /**
     * Set once getCircleDetail runs and never cleared, so from then on every successful action
     * posts a refresh event through sendNotify.
     */
    private boolean isCircleDetail;

    /**
     * Pages through one user's posts, and this is never cached; a refresh resets the cursor to 0
     * so the first page is requested.
     */
    public void getUserCircleList(String userId, boolean isRefresh) {
        lastCircleId = isRefresh ? 0 : lastCircleId;
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().userCircleList(userId, lastCircleId),
                new HttpSubscriber<List<CircleMessage>>(context) {
                    @Override
                    public void onSuccess(List<CircleMessage> data) {
                        showAllCircleList(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getIRefresh().onFail(isRefresh, "");
                    }

                    public void showAllCircleList(List<CircleMessage> circleList) {
                        // The last argument is true when fewer than five posts came back, so 3
                        // posts gives true and 5 gives false.
                        getIRefresh().setData(isRefresh, new ArrayList<MultiItemEntity>(circleList), circleList.size() < 5);
                        if (!circleList.isEmpty()) {
                            // Moves the cursor to the id of the last post received, so the next
                            // non-refresh call continues after it; an empty page leaves the cursor
                            // unchanged.
                            CirclePresenter.this.lastCircleId = circleList.get(circleList.size() - 1).getId();
                        }
                    }
                });
    }

    /**
     * Id of the last post loaded, sent as the starting point of the next page; 0 asks for the
     * first page.
     */
    private long lastCircleId;

    public void getAllCircleList(boolean isRefresh) {
        // Never reads the cache first, and passes the cache location only on a refresh, so only
        // first pages are meant for storage.
        getAllCircleList(isRefresh, false, isRefresh);
    }

    /**
     * The URL plus the current user id form the cache key under which the feed's first page is
     * stored; every cache update below uses the same pair.
     */
    private String cacheUrl = RetrofitClient.baseUrl + "communityCircle/list.qa";

    public void getAllCircleList(boolean isRefresh, boolean readCache, boolean cache) {
        lastCircleId = isRefresh ? 0 : lastCircleId;
        // The cursor is captured before reading the cache, because setCircleMessageData on cached
        // posts overwrites lastCircleId with the last cached id, and the request must still use
        // the original value.
        long id = lastCircleId;
        String cache_url = cacheUrl;
        String cache_key = UserSessionManager.getInstance().getUserId();
        if (readCache) {
            List<CircleMessage> cacheMessages = CacheStore.getFromCache(context, cache_url, cache_key,
                    new TypeToken<List<CircleMessage>>() {
                    }.getType());
            if (cacheMessages != null) {
                // Cached posts are always shown as a refresh, so they replace the list before the
                // network result arrives.
                setCircleMessageData(cacheMessages, true);
            }
        }
        if (!cache) {
            // Without caching, nulls are passed to the subscriber instead of the cache location.
            cache_url = null;
            cache_key = null;
        }
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().circleList(id),
                new HttpSubscriber<List<CircleMessage>>(context, cache_url, cache_key) {
                    @Override
                    public void onSuccess(List<CircleMessage> data) {
                        showAllCircleList(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getIRefresh().onFail(isRefresh, "");
                    }

                    public void showAllCircleList(List<CircleMessage> circleList) {
                        setCircleMessageData(circleList, isRefresh);
                    }
                });
    }

    /**
     * Flattens posts into rows. For example, one post with 2 likes and 3 replies becomes 1 post
     * row, 1 likes row of type 4 holding both likes, and 3 reply rows, 5 in all. The paging flag
     * still counts posts, not rows.
     */
    private void setCircleMessageData(List<CircleMessage> circleList, boolean isRefresh) {
        List<MultiItemEntity> list = new ArrayList<>();
        for (CircleMessage message : circleList) {
            list.add(message);
            if (!ContextUtils.isEmpty(message.getThumbsList())) {
                list.add(new MultiItemResult(4, message.getThumbsList()));
            }
            if (!ContextUtils.isEmpty(message.getReplyList())) {
                list.addAll(message.getReplyList());
            }
        }
        getIRefresh().setData(isRefresh, list, circleList.size() < 5);
        if (!circleList.isEmpty()) {
            CirclePresenter.this.lastCircleId = circleList.get(circleList.size() - 1).getId();
        }
    }

    /**
     * Shows a single post as a refresh whose last argument is always true, so no further page
     * follows.
     */
    public void getCircleDetail(long circleId) {
        isCircleDetail = true;
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().circleDetail(circleId),
                new HttpSubscriber<CircleMessage>(context) {
                    @Override
                    public void onSuccess(CircleMessage data) {
                        showCircleDetail(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        getIRefresh().onFail(true, "");
                    }

                    public void showCircleDetail(CircleMessage circleMessage) {
                        List<MultiItemEntity> list = new ArrayList<>();
                        list.add(circleMessage);
                        if (!ContextUtils.isEmpty(circleMessage.getThumbsList())) {
                            list.add(new MultiItemResult(4, circleMessage.getThumbsList()));
                        }
                        if (!ContextUtils.isEmpty(circleMessage.getReplyList())) {
                            list.addAll(circleMessage.getReplyList());
                        }
                        getIRefresh().setData(true, list, true);
                    }
                });
    }

    /**
     * On success the cached copy is updated, the refresh event is posted when needed, and the view
     * shows the like; on failure the view is told to undo it.
     */
    public void likeCircle(final int position, final CircleMessage message) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().circleLike(message.getId()),
                new HttpSubscriber<String>(context, "") {
                    @Override
                    public void onSuccess(String data) {
                        onLikeSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.onCancelPraise(position, message);
                    }

                    public void onLikeSuccess(String data) {
                        updateLikeCache(message);
                        sendNotify();
                        view.onPraise(position, message);
                    }
                });
    }

    /**
     * Finds the first cached post with the same id and marks it liked. It sets its count to the
     * passed message's count plus one, appends a like entry for the current user, and writes the
     * whole list back. Nothing happens when there is no cache or no match.
     */
    private void updateLikeCache(final CircleMessage message) {
        List<CircleMessage> messages = CacheStore.getFromCache(context, cacheUrl,
                UserSessionManager.getInstance().getUserId(), new TypeToken<List<CircleMessage>>() {
                }.getType());
        if (messages != null && messages.size() > 0) {
            for (CircleMessage m : messages) {
                if (m.getId() == message.getId()) {
                    m.setThumbState(1);
                    m.setLikeNum(message.getLikeNum() + 1);
                    List<CircleMessage.ThumbBean> thumbsList = m.getThumbsList();
                    CircleMessage.ThumbBean thumbBean = new CircleMessage.ThumbBean(UserSessionManager.getInstance().getUserId(),
                            UserSessionManager.getInstance().getUserName());
                    if (ContextUtils.isEmpty(thumbsList)) {
                        thumbsList = new ArrayList<>();
                        thumbsList.add(thumbBean);
                        m.setThumbsList(thumbsList);
                    } else {
                        thumbsList.add(thumbBean);
                    }
                    CacheStore.create(context).updateJson(cacheUrl, UserSessionManager.getInstance().getUserId(), messages,
                            new TypeToken<List<CircleMessage>>() {
                            }.getType());
                    break;
                }
            }
        }
    }

    /**
     * Prepares a reply to another user's comment, to be sent by the next comment() call.
     */
    public void setReplyParams(int layoutPosition, CircleMessage circleMessage, String authorId, String authorName) {
        this.position = layoutPosition;
        this.circleMessage = circleMessage;
        this.answerUserId = authorId;
        this.answerUserName = authorName;
    }

    /**
     * Prepares a plain comment on the post; clearing the answer fields makes comment() take the
     * non-reply path.
     */
    public void setCommentParams(int layoutPosition, CircleMessage circleMessage) {
        this.position = layoutPosition;
        this.circleMessage = circleMessage;
        this.answerUserId = null;
        this.answerUserName = null;
    }

    public void deleteCircle(final CircleMessage message) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().delCircle(message.getId()),
                new HttpSubscriber<String>(context, "") {
                    @Override
                    public void onSuccess(String data) {
                        onDeleteCircleSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Only success tells the view; a failure leaves the post shown.
                    }

                    public void onDeleteCircleSuccess(String data) {
                        deleteCircleCache(message);
                        sendNotify();
                        view.onDelete(message);
                    }
                });
    }

    private void deleteCircleCache(final CircleMessage message) {
        List<CircleMessage> messages = CacheStore.getFromCache(context, cacheUrl,
                UserSessionManager.getInstance().getUserId(), new TypeToken<List<CircleMessage>>() {
                }.getType());
        if (messages != null && messages.size() > 0) {
            for (CircleMessage m : messages) {
                if (m.getId() == message.getId()) {
                    // Removing inside the for-each loop is only valid because the loop breaks at
                    // once; iterating further would throw ConcurrentModificationException.
                    messages.remove(m);
                    break;
                }
            }
            // The list is written back even when no post matched.
            CacheStore.create(context).updateJson(cacheUrl, UserSessionManager.getInstance().getUserId(), messages,
                    new TypeToken<List<CircleMessage>>() {
                    }.getType());
        }
    }

    public void deleteComment(final CircleMessage message, final ReplyBean replyBean) {
        // The comment id is held as a string and parsed to long here, so a non-numeric id throws
        // NumberFormatException before any request is made.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().delComment(Long.parseLong(replyBean.getCommentId())),
                new HttpSubscriber<String>(context, "") {
                    @Override
                    public void onSuccess(String data) {
                        onDeleteCommentSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.onReplyTo(message, replyBean);
                    }

                    public void onDeleteCommentSuccess(String data) {
                        deleteCommentCache(message, replyBean);
                        sendNotify();
                        view.onDeleteReply(message, replyBean);
                    }
                });
    }

    private void deleteCommentCache(final CircleMessage message, final ReplyBean replyBean) {
        List<CircleMessage> messages = CacheStore.getFromCache(context, cacheUrl,
                UserSessionManager.getInstance().getUserId(), new TypeToken<List<CircleMessage>>() {
                }.getType());
        if (messages != null && messages.size() > 0) {
            for (CircleMessage m : messages) {
                if (m.getId() == message.getId()) {
                    // Lowers the cached reply count by one and removes the list entry equal to
                    // replyBean; the cache is written only when the post is found.
                    m.setReplyNum(m.getReplyNum() - 1);
                    m.getReplyList().remove(replyBean);
                    CacheStore.create(context).updateJson(cacheUrl, UserSessionManager.getInstance().getUserId(), messages,
                            new TypeToken<List<CircleMessage>>() {
                            }.getType());
                    break;
                }
            }
        }
    }

    /**
     * Plain comments are sent with type 0 and an empty target user, and replies with type 1 and
     * answerUserId; both use the commentId key from the response map.
     */
    public void comment(final String content) {
        if (!TextUtils.isEmpty(answerUserId) && !TextUtils.isEmpty(answerUserName)) {
            reply(content);
            return;
        }
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().circleComment(circleMessage.getId(), 0, content, ""),
                new HttpSubscriber<Map<String, String>>(context) {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        onCommentSuccess(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        view.onHide(position, circleMessage);
                    }

                    public void onCommentSuccess(Map<String, String> data) {
                        updateCommentCache(data, content);
                        sendNotify();
                        view.onComment(position, circleMessage, content, data.get("commentId"));
                    }
                });
    }

    /**
     * Reads circleMessage and the answer fields when the response arrives, not when the request
     * was sent, so the setters must not run again before then. For a plain comment the new entry
     * carries null answer fields.
     */
    private void updateCommentCache(Map<String, String> data, final String content) {
        List<CircleMessage> messages = CacheStore.getFromCache(context, cacheUrl,
                UserSessionManager.getInstance().getUserId(), new TypeToken<List<CircleMessage>>() {
                }.getType());
        if (messages != null && messages.size() > 0) {
            for (CircleMessage m : messages) {
                if (m.getId() == circleMessage.getId()) {
                    List<ReplyBean> replyBeans = m.getReplyList();
                    ReplyBean replyBean = new ReplyBean(data.get("commentId"), circleMessage.getId() + "",
                            UserSessionManager.getInstance().getUserId(), UserSessionManager.getInstance().getUserName(),
                            answerUserId, answerUserName, content);
                    if (ContextUtils.isEmpty(replyBeans)) {
                        replyBeans = new ArrayList<>();
                        replyBeans.add(replyBean);
                        m.setReplyList(replyBeans);
                    } else {
                        replyBeans.add(replyBean);
                    }
                    CacheStore.create(context).updateJson(cacheUrl, UserSessionManager.getInstance().getUserId(), messages,
                            new TypeToken<List<CircleMessage>>() {
                            }.getType());
                    break;
                }
            }
        }
    }

    private void reply(final String content) {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().circleComment(circleMessage.getId(), 1, content,
                answerUserId), new HttpSubscriber<Map<String, String>>(context) {
            @Override
            public void onSuccess(Map<String, String> data) {
                onCommentSuccess(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                view.onReport(position, circleMessage);
            }

            public void onCommentSuccess(Map<String, String> data) {
                updateCommentCache(data, content);
                sendNotify();
                view.onReplyComment(position, circleMessage, content, answerUserId, answerUserName, data.get("commentId"));
            }
        });
    }

    /**
     * Returns the pixels between the view's bottom edge and the bottom of the screen. For example,
     * a screen 1920 high and a view at y 1500 with height 200 gives 1920 - 1700 = 220.
     */
    public int getViewScreenBottom(Activity activity, View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        int bottom = position[1] + view.getHeight();
        return DensityUtils.getScreenSize(activity).y - bottom;
    }

    /**
     * Only a presenter that loaded a detail broadcasts; feed screens change their own list through
     * the view callbacks.
     */
    private void sendNotify() {
        if (isCircleDetail) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CircleRefreshEvent());
        }
    }
}
