/*
 * Sends the requests behind the ThreeAffairPublic list, detail, create, delete, view-count and
 * like screens, and routes each answer to the matching view interface in ThreeAffairPublicContact.
 * Requests that carry a body build it here. A HashMap, or the caller's map, is turned into an
 * org.json JSONObject and wrapped in an okhttp RequestBody with media type application/json,
 * rather than going through createBody. Each call is handed to subscribeOn with an
 * HttpSubscriber2, and onSuccess forwards the parsed result through findView. Most failure paths
 * pass the throwable's message when there is one, and a fixed fallback text otherwise.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ThreeAffairPublicContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ThreeAffairPublicPresenter extends ThreeAffairPublicContact.Presenter {

    /**
     * Loads one page of records. A searchType of 0 leaves out the type filter. areaId, name and
     * isMeCreate are always put into the map. When isMeCreate is anything but 1, isFromWx is set
     * to 2: isMeCreate 0 sends isFromWx 2, while isMeCreate 1 sends no isFromWx key.
     */
    @Override
    public void requestThreePublicList(boolean isRefresh, int searchType, String areaId, String name, int isMeCreate) {
        Map<String, Object> params = new HashMap<>();
        if (searchType != 0) {
            params.put("type", searchType);
        }
        params.put("areaId", areaId);
        params.put("name", name);
        params.put("isMeCreate", isMeCreate);
        if (isMeCreate != 1) {
            params.put("isFromWx", 2);
        }
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());
        // For this endpoint the page number from getPage(isRefresh) and the size 20 come first and
        // the body last.
        subscribeOn(
                HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .requestThreePublicList(getPage(isRefresh), 20, requestBody),
                new HttpSubscriber2<BPPageResult<ThreeAffairPublicListBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<ThreeAffairPublicListBean> data) {
                        handleList(data);
                    }

                    private void handleList(BPPageResult<ThreeAffairPublicListBean> data) {
                        // Only the records and the refresh flag are passed on. The total and page
                        // counts in the result are not used here.
                        findView(ThreeAffairPublicContact.ThreePublicListView.class)
                                .getThreePublicListSuc(isRefresh, data.getRecords());
                    }

                    @Override
                    public void onFail(Throwable t1) {
                        // TextUtils.isEmpty also sends an empty message to the fallback text. The
                        // other handlers in this class only replace a null message, so an empty
                        // one reaches their view as is.
                        if (t1 != null && !TextUtils.isEmpty(t1.getMessage())) {
                            findView(ThreeAffairPublicContact.ThreePublicListView.class)
                                    .getThreePublicListFail(isRefresh, t1.getMessage());
                        } else {
                            findView(ThreeAffairPublicContact.ThreePublicListView.class)
                                    .getThreePublicListFail(isRefresh, "获取数据异常");
                        }
                    }
                });
    }

    /**
     * Sends only the record id. The Boolean result goes to PlusBrowseCountView unchanged, and a
     * failure is reported without any message, unlike the other calls in this class.
     */
    @Override
    public void plusBrowseCount(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(
                HttpRetrofit.getInstance()
                        .getMainService(PartyInterface.class)
                        .plusBrowseCount(requestBody),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        handlePlusBrowseCount(data);
                    }

                    @Override
                    public void onFail(Throwable t1) {
                        findView(ThreeAffairPublicContact.PlusBrowseCountView.class)
                                .plusBrowseCountViewFail();
                    }

                    private void handlePlusBrowseCount(Boolean data) {
                        findView(ThreeAffairPublicContact.PlusBrowseCountView.class)
                                .plusBrowseCountViewSuc(data);
                    }

                });
    }

    /**
     * Serializes the caller's map as given, with no keys added or removed, so the caller supplies
     * every field of the new record.
     */
    @Override
    public void threePublicAdd(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());

        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .threePublicAdd(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The callback requires the payload to be a Boolean or null. That value, null
                // included, is what threePublicAddSuc receives.
                handleAdd(data);
            }

            private void handleAdd(Boolean data) {
                findView(ThreeAffairPublicContact.ThreePublicAddView.class)
                        .threePublicAddSuc(data);
            }

            @Override
            public void onFail(Throwable t1) {
                if (t1 != null && t1.getMessage() != null) {
                    findView(ThreeAffairPublicContact.ThreePublicAddView.class)
                            .threePublicAddFail(t1.getMessage());
                } else {
                    findView(ThreeAffairPublicContact.ThreePublicAddView.class)
                            .threePublicAddFail("添加三务公开记录失败");
                }
            }
        });
    }

    /**
     * The id goes to the service as its own argument, not in a body. On success the String payload
     * is not read. The view gets a constant true plus the position passed in here, which the
     * anonymous subscriber captures.
     */
    @Override
    public void threePublicDelete(String id, int position) {
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .threePublicDelete(id), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String data) {
                handleDelete(data);
            }

            private void handleDelete(String data) {
                findView(ThreeAffairPublicContact.ThreePublicDeleteView.class)
                        .threePublicDeleteSuc(true, position);
            }

            @Override
            public void onFail(Throwable t1) {
                if (t1 != null && t1.getMessage() != null) {
                    findView(ThreeAffairPublicContact.ThreePublicDeleteView.class)
                            .threePublicDeleteFail(t1.getMessage());
                } else {
                    findView(ThreeAffairPublicContact.ThreePublicDeleteView.class)
                            .threePublicDeleteFail("删除三务公开记录失败");
                }
            }
        });
    }

    /**
     * Unlike delete, the detail lookup wraps the id in a JSON body under the key id. Success and
     * failure both go to ThreePublicDetailView.
     */
    @Override
    public void requestDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());

        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .requestDetail(requestBody), new HttpSubscriber2<ThreeAffairPublicDetailBean>() {
            @Override
            public void onSuccess(ThreeAffairPublicDetailBean data) {
                handleDetail(data);
            }

            private void handleDetail(ThreeAffairPublicDetailBean data) {
                findView(ThreeAffairPublicContact.ThreePublicDetailView.class)
                        .threePublicDetailSuc(data);
            }

            @Override
            public void onFail(Throwable t1) {
                if (t1 != null && t1.getMessage() != null) {
                    findView(ThreeAffairPublicContact.ThreePublicDetailView.class)
                            .threePublicDetailFail(t1.getMessage());
                } else {
                    findView(ThreeAffairPublicContact.ThreePublicDetailView.class)
                            .threePublicDetailFail("获取三务公开详情失败");
                }

            }
        });
    }

    /**
     * Likes are keyed by publicMatterId, not id. The Boolean from the server is forwarded
     * unchanged to addLikeSuc.
     */
    @Override
    public void addLike(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("publicMatterId", id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .addLike(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleAddLike(data);
            }

            private void handleAddLike(Boolean data) {
                findView(ThreeAffairPublicContact.AddLikeView.class)
                        .addLikeSuc(data);
            }

            @Override
            public void onFail(Throwable t1) {
                if (t1 != null && t1.getMessage() != null) {
                    findView(ThreeAffairPublicContact.AddLikeView.class)
                            .addLikeFail(t1.getMessage());
                } else {
                    findView(ThreeAffairPublicContact.AddLikeView.class)
                            .addLikeFail("点赞失败");
                }
            }
        });
    }

    /**
     * Mirror of addLike with the same publicMatterId body, reporting to DeleteLikeView with its
     * own fallback text.
     */
    @Override
    public void deleteLike(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("publicMatterId", id);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(PartyInterface.class)
                .deleteLike(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleDeleteLike(data);
            }

            private void handleDeleteLike(Boolean data) {
                findView(ThreeAffairPublicContact.DeleteLikeView.class)
                        .deleteLikeSuc(data);
            }

            @Override
            public void onFail(Throwable t1) {
                if (t1 != null && t1.getMessage() != null) {
                    findView(ThreeAffairPublicContact.DeleteLikeView.class)
                            .deleteLikeFail(t1.getMessage());
                } else {
                    findView(ThreeAffairPublicContact.DeleteLikeView.class)
                            .deleteLikeFail("取消点赞失败");
                }
            }
        });
    }
}
