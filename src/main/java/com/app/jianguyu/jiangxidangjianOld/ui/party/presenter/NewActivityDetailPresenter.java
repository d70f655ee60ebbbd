/*
 * Backs an activity detail screen: it loads the activity, its comments, its records and the images
 * attached to comments, and sends likes, collection changes and comment likes. Each request builds
 * a small map, turns it into JSON with org.json's JSONObject and posts it, except the image
 * listing, which passes activityId, page and size as separate arguments. Results go to matching
 * view callbacks, and several write actions show a toast on failure instead of calling the view.
 * Comment-image paging keeps its counter in commentImagepage, while comment paging takes its page
 * number from the inherited getPage.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.widget.Toast;

import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.bean.party.CommentImageBean;
import com.app.jianguyu.jiangxidangjian.bean.party.NewActivityCommentBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ActivityDetailContract;
import com.evverio.component.mvp.BasePresenter;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewActivityDetailPresenter extends BasePresenter<ActivityDetailContract.ActivityDetailView> {
    /**
     * Comment images are requested 18 at a time, while comments use a page size of 20.
     */
    private static final int commentImagePageSize = 18;
    /**
     * Page number of the last comment-image request, starting at 1; getCommentImage resets or
     * advances it before each call and moves it back when a load-more fails.
     */
    private int commentImagepage = 1;

    public void getActivityDetailedByActivityId(int activityId) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .getActivityDetailedByActivityId(RequestBody.create(MediaType.parse("application/json"),
                                new JSONObject(param).toString())),
                new HttpSubscriber<NewActivityDetailBean>(context) {
                    @Override
                    public void onSuccess(NewActivityDetailBean activityDetailBean) {
                        handleSuccess(activityDetailBean);
                    }

                    public void handleSuccess(NewActivityDetailBean activityDetailBean) {
                        view.getActivityDetailSuc(activityDetailBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // A failed load is shown only as a long toast; the view receives no
                        // callback.
                        Toast.makeText(context, "加载失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * The page number comes from the inherited getPage(boo), and boo is handed back to
     * getActivityCommentsSuc together with the result.
     */
    public void getActivityComments(int activityId, boolean boo) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);
        param.put("page", getPage(boo));
        param.put("pageSize", 20);


        // Each request builds a fresh JSONObject from the map; the key order in the body follows
        // HashMap iteration, which JSON objects do not depend on.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .getActivityComments(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<NewActivityCommentBean>(context) {
                    @Override
                    public void onSuccess(NewActivityCommentBean newActivityCommentBean) {
                        handleSuccess(newActivityCommentBean);
                    }

                    public void handleSuccess(NewActivityCommentBean newActivityCommentBean) {
                        view.getActivityCommentsSuc(boo, newActivityCommentBean);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * Adds a like for the activity; the reply is typed as String and not read, so success reaches
     * the view without data.
     */
    public void insertActivitySupporter(int activityId) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .insertActivitySupporter(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<String>(context) {
                    // Only the arrival of a successful reply matters here; its string content is
                    // passed along but never read.
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.insertActivitySupporterSuc();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * insertActivityCollection and delActivityCollection work as a pair that adds the activity to,
     * or removes it from, the collection, each with its own success callback and failure toast.
     */
    public void insertActivityCollection(int activityId) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .insertActivityCollection(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.insertActivityCollectionSuc();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(context, "收藏失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void delActivityCollection(int activityId) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .delActivityCollection(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.delActivityCollectionSuc();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(context, "取消失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * position is not sent to the server; it is only captured and handed back to
     * insertActivityCommentSupporterNewSuc.
     */
    public void insertActivityCommentSupporterNew(int commentId, int position) {
        Map<String, Object> param = new HashMap<>();
        param.put("commentId", commentId);


        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .insertActivityCommentSupporterNew(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.insertActivityCommentSupporterNewSuc(position);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        Toast.makeText(context, "点赞失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Loads the activity's records; a failure produces neither a callback nor a toast.
     */
    public void getActivityRecordListByActivityId(int activityId) {
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", activityId);


        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                        .getActivityRecordListByActivityId(RequestBody.create(MediaType.parse("application/json"), new JSONObject(param).toString())),
                new HttpSubscriber<ActivityRecordBean>(context) {
                    @Override
                    public void onSuccess(ActivityRecordBean activityRecordBean) {
                        handleSuccess(activityRecordBean);
                    }

                    public void handleSuccess(ActivityRecordBean activityRecordBean) {
                        view.getActivityRecordListByActivityIdSuc(activityRecordBean);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * boo true restarts at page 1 and false asks for the next page; e.g. after pages 1 and 2 have
     * loaded, a load-more requests page 3 with size 18.
     */
    public void getCommentImage(int activityId, boolean boo) {
        // The counter changes before the request is made, so two quick load-more calls advance it
        // twice before either reply arrives.
        if (boo) {
            commentImagepage = 1;
        } else {
            commentImagepage += 1;
        }
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().listCommentImage(activityId, commentImagepage, commentImagePageSize),
                new HttpSubscriber<CommentImageBean>(context) {
                    @Override
                    public void onSuccess(CommentImageBean commentImageBean) {
                        handleSuccess(commentImageBean);
                    }

                    public void handleSuccess(CommentImageBean commentImageBean) {
                        // boo is passed back so the view receives the same flag the request was
                        // made with.
                        view.getCommentImageSuc(boo, commentImageBean);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // The counter moved before the request; moving it back makes the next
                        // load-more ask for the failed page again.
                        if (!boo) {
                            commentImagepage -= 1;
                        }
                    }
                });
    }
}
