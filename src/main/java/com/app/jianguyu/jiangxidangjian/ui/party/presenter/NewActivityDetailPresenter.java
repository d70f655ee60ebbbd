/*
 * Drives an activity detail screen. It loads the detail, paged comments, the record list and the
 * images posted in comments. It also sends like, collect and uncollect actions for the activity,
 * and likes for single comments. Most calls build a JSON body from a Map of integer parameters
 * with org.json's JSONObject and send it as application/json; the comment-image call instead
 * passes activityId, page and size as separate arguments. Each call delivers its result to the
 * bound ActivityDetailView through its own success method. Comment paging uses the inherited
 * getPage(refresh), while comment images keep their own page counter in this presenter.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.widget.Toast;

import com.app.jianguyu.jiangxidangjian.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.ActivityDetailContact;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class NewActivityDetailPresenter extends BasePresenter<ActivityDetailContact.ActivityDetailView> {

    /**
     * Page size for comment images only; comments use 20.
     */
    private final static int commentImagePageSize = 18;
    /**
     * Page of comment images last requested. It starts at 1 and lives on the presenter, so it
     * carries over from a refresh to the load-mores that follow.
     */
    private int commentImagepage = 1;

    /**
     * 获取详情
     */
    public void getActivityDetailedByActivityId(int activityId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        // JSONObject turns the map into a body such as {"activityId":42}, with the Integer values
        // written as JSON numbers.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().getActivityDetailedByActivityId(requestBody),
                new HttpSubscriber2<NewActivityDetailBean>() {
                    @Override
                    public void onSuccess(NewActivityDetailBean data) {
                        showActivityDetail(data);
                    }

                    // A failed detail load shows a toast. Failures of the comment, record and
                    // image loads are dropped, and the view keeps its previous state.
                    @Override
                    public void onFail(Throwable e) {
                        // The view is not told about the failure. Only a long toast appears, built
                        // with the inherited context.
                        Toast.makeText(context, "加载失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    private void showActivityDetail(NewActivityDetailBean data) {
                        view.getActivityDetailSuc(data);
                    }
                });
    }

    /**
     * 获取评论
     */

    public void getActivityComments(final int activityId, final boolean refresh) {
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        // Unlike comment images, the comment page comes from the inherited getPage(refresh) and
        // goes inside the JSON body, next to activityId and a fixed pageSize of 20.
        params.put("page", getPage(refresh));
        params.put("pageSize", 20);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().getActivityComments(requestBody), new HttpSubscriber2<NewActivityCommentBean>() {
            @Override
            public void onSuccess(NewActivityCommentBean data) {
                showActivityComments(data);
            }

            @Override
            public void onFail(Throwable e) {

            }

            private void showActivityComments(NewActivityCommentBean data) {
                // refresh goes back with the data so the view can tell a first page from an
                // appended one.
                view.getActivityCommentsSuc(refresh, data);
            }
        });
    }

    /**
     * 点赞
     */
    public void insertActivitySupporter(int activityId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().insertActivitySupporter(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The returned string is not read here or in the collect and uncollect
                        // handlers. The view gets a call with no arguments.
                        onSupporterInserted(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    private void onSupporterInserted(String data) {
                        view.insertActivitySupporterSuc();
                    }
                });

    }

    /**
     * 收藏
     */
    public void insertActivityCollection(int activityId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().insertActivityCollection(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onCollectionInserted(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Toast.makeText(context, "收藏失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    private void onCollectionInserted(String data) {
                        view.insertActivityCollectionSuc();
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void delActivityCollection(int activityId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        // Collect and uncollect are separate endpoints. This presenter keeps no collected flag, so
        // the caller chooses which one to call.
        subscribeOn(ApiClient.getInstance().getOfficeInterface().delActivityCollection(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onCollectionDeleted(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Toast.makeText(context, "取消失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    private void onCollectionDeleted(String data) {
                        view.delActivityCollectionSuc();
                    }
                });
    }

    /**
     * 评论点赞
     */
    public void insertActivityCommentSupporterNew(int commentId, final int position) {
        // The server receives only commentId. The final position is captured and handed back
        // unchanged on success, so the view can match the response to the comment it came from.
        Map<String, Integer> params = new HashMap<>();
        params.put("commentId", commentId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().insertActivityCommentSupporterNew(requestBody),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        onCommentSupported(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_LONG).show();

                    }

                    private void onCommentSupported(String data) {
                        view.insertActivityCommentSupporterNewSuc(position);
                    }
                });

    }

    /**
     * 获取活动记录
     */
    public void getActivityRecordListByActivityId(int activityId) {
        // Records are requested whole, with no page parameter.
        Map<String, Integer> params = new HashMap<>();
        params.put("activityId", activityId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                new JSONObject(params).toString());

        subscribeOn(ApiClient.getInstance().getOfficeInterface().getActivityRecordListByActivityId(requestBody),
                new HttpSubscriber2<ActivityRecordBean>() {
                    @Override
                    public void onSuccess(ActivityRecordBean data) {
                        showRecordList(data);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    private void showRecordList(ActivityRecordBean data) {
                        view.getActivityRecordListByActivityIdSuc(data);
                    }
                });
    }

    /**
     * 获取评论中的图片
     */
    public void getCommentImage(int activityId, final boolean refresh) {
        // Example: a refresh sets page 1, and a load-more asks for page 2. If that load-more
        // fails, the counter drops back to 1, so the next load-more asks for page 2 again.
        if (refresh) {
            commentImagepage = 1;
        } else {
            // The counter moves before the request and is moved back on failure, so the next
            // load-more asks for the failed page again.
            commentImagepage += 1;
        }

        // The parameters are separate arguments rather than a JSON body, and the page size is the
        // fixed 18.
        subscribeOn(ApiClient.getInstance().getOfficeInterface().listCommentImage(activityId, commentImagepage, commentImagePageSize),
                new HttpSubscriber2<CommentImageBean>() {
                    @Override
                    public void onSuccess(CommentImageBean data) {
                        showCommentImages(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed refresh leaves the counter at 1, so there is nothing to undo.
                        if (!refresh) {
                            commentImagepage -= 1;
                        }
                    }

                    private void showCommentImages(CommentImageBean data) {
                        // refresh goes back with the images so the view can reset or extend its
                        // image list.
                        view.getCommentImageSuc(refresh, data);
                    }
                });
    }
}
