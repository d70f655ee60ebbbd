/*
 * Builds request bodies for the suggestion box screens, sends them through the PartyInterface
 * service from HttpRetrofit, and routes each result to the SuggestionBoxContact view interface
 * that owns that screen. Each method follows the same path. It either fills a HashMap with only
 * the filters that carry a value and wraps it with createBody, or passes an id directly. It then
 * hands the call and an HttpSubscriber2 to subscribeOn, and onSuccess looks up the target view
 * with findView. Paged calls ask getPage(isRefresh) for the page number and fix the size at 20. No
 * field is kept between calls, and the only outside input is the unit id read from UserSession.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 建议箱
 */
public class SuggestionBoxPresenter extends SuggestionBoxContact.Presenter {
    /**
     * Requests one statistics summary. A null areaId falls back to the session's unit id, so the
     * body holds exactly one of areaId or unitId. An empty but non-null areaId is still sent as
     * areaId. Null times and a searchType of 0 are left out, so (null, null, null, 0) sends only
     * unitId.
     */
    @Override
    public void getSuggestionBoxStatistics(String areaId, String startTime, String endTime,
                                           int searchType) {
        Map<String, Object> params = new HashMap<>();
        if (areaId != null) {
            params.put("areaId", areaId);
        } else {
            params.put("unitId", UserSession.getInstance().getUnitId());
        }
        if (startTime != null) {
            params.put("startTime", startTime);
        }
        if (endTime != null) {
            params.put("endTime", endTime);
        }
        if (searchType != 0) {
            params.put("searchType", searchType);
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getSuggestionBoxStatistics(createBody(params)), new HttpSubscriber2<SuggestionBoxStatisticsBean>() {
                    @Override
                    public void onSuccess(SuggestionBoxStatisticsBean data) {
                        // The callback expects HttpSubscriber2 to deliver the payload already parsed
                        // as SuggestionBoxStatisticsBean. A payload of another type throws
                        // ClassCastException here.
                        handleStatistics(data);
                    }

                    // The parsed summary is forwarded unchanged to the statistics view, with no
                    // null check.
                    private void handleStatistics(SuggestionBoxStatisticsBean data) {
                        findView(SuggestionBoxContact.SuggestionBoxStatisticsView.class)
                                .getSuggestionBoxStatisticsSuc(data);
                    }

                    @Override
                    public void onFail(Throwable t1) {

                    }
                }
        );
    }

    /**
     * Unlike the single summary, this list request has no unitId fallback, so with all three
     * arguments null the body is an empty map. The list is forwarded unchanged to
     * SuggestionBoxStatisticsListView.
     */
    @Override
    public void getSuggestionBoxStatisticsList(String areaId, String startTime, String endTime) {
        Map<String, Object> params = new HashMap<>();
        if (areaId != null) {
            params.put("areaId", areaId);
        }
        if (startTime != null) {
            params.put("startTime", startTime);
        }
        if (endTime != null) {
            params.put("endTime", endTime);
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getSuggestionBoxStatisticsList(createBody(params)), new HttpSubscriber2<List<SuggestionBoxStatisticsBean>>() {
                    @Override
                    public void onSuccess(List<SuggestionBoxStatisticsBean> data) {
                        // The element type is not verified here. A mismatch only surfaces when the
                        // view reads the elements.
                        handleStatisticsList(data);
                    }

                    private void handleStatisticsList(List<SuggestionBoxStatisticsBean> data) {
                        findView(SuggestionBoxContact.SuggestionBoxStatisticsListView.class)
                                .getSuggestionBoxStatisticsListSuc(data);
                    }

                    @Override
                    public void onFail(Throwable t1) {

                    }
                }
        );
    }

    /**
     * Fetches one page of suggestions for the list-page view. searchType is always sent, even when
     * 0, while a replyStatus of 0 is dropped. TextUtils.isEmpty treats both null and an empty
     * string as no area, so either falls back to unitId. The statistics call above only checks for
     * null.
     */
    @Override
    public void getSuggestionBoxList(boolean isRefresh, int replyStatus, int searchType, String areaID) {
        Map<String, Object> params = new HashMap<>();
        if (replyStatus != 0) {
            params.put("replyStatus", replyStatus);

        }
        params.put("searchType", searchType);

        if (!TextUtils.isEmpty(areaID)) {
            params.put("areaId", areaID);
        } else {
            params.put("unitId", UserSession.getInstance().getUnitId());
        }

        // For this endpoint the body comes first, then the page number from getPage(isRefresh),
        // then the page size 20.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .getSuggestionBoxList(createBody(params), getPage(isRefresh), 20), new HttpSubscriber2<BPPageResult<SuggestionBoxListBean>>() {
            @Override
            public void onSuccess(BPPageResult<SuggestionBoxListBean> data) {
                handleList(data);
            }

            private void handleList(BPPageResult<SuggestionBoxListBean> data) {
                // A null page result is skipped, so the view gets no callback for it. Otherwise
                // the view receives the records, the refresh flag and the server's total count.
                if (data != null) {
                    findView(SuggestionBoxContact.SuggestionBoxListPageView.class)
                            .getSuggestionBoxListSuc(data.getRecords(), isRefresh, data.getTotal());
                }
            }

            @Override
            public void onFail(Throwable t1) {

            }
        });
    }

    /**
     * Keyword search over the same getSuggestionBoxList endpoint, but its result goes to
     * SuggestionBoxListView instead of the list-page view. adviceContext is put even when null.
     * The scope is always the session's unit id, never an area, and no replyStatus filter is sent.
     */
    public void getSuggestionBoxSearchList(boolean isRefresh, int searchType, String adviceContext) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchType", searchType);
        params.put("adviceContext", adviceContext);
        params.put("unitId", UserSession.getInstance().getUnitId());

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                .getSuggestionBoxList(createBody(params), getPage(isRefresh), 20), new HttpSubscriber2<BPPageResult<SuggestionBoxListBean>>() {
            @Override
            public void onSuccess(BPPageResult<SuggestionBoxListBean> data) {
                handleSearchList(data);
            }

            private void handleSearchList(BPPageResult<SuggestionBoxListBean> data) {
                if (data != null) {
                    // The boolean is current >= pages. With current 3 and pages 3 it is true. With
                    // pages 0, any current page of 1 or more also gives true.
                    findView(SuggestionBoxContact.SuggestionBoxListView.class)
                            .setData(isRefresh, data.getRecords(), data.getCurrent() >= data.getPages());
                }
            }

            @Override
            public void onFail(Throwable t1) {
                // Unlike the other read calls in this class, a failure here is reported to the
                // view, with an empty message and the same refresh flag.
                findView(SuggestionBoxContact.SuggestionBoxListView.class).onFail(isRefresh, "");
            }
        });
    }

    /**
     * The detail id is passed to the service method as its own argument rather than in a JSON
     * body. The result goes to DeleteSuggestionBoxReplyView, the same view that receives the
     * delete callbacks below.
     */
    @Override
    public void getSuggestionBoxDetail(String suggestionBoxId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .getSuggestionBoxDetail(suggestionBoxId), new HttpSubscriber2<SuggestionBoxDetailBean>() {
                    @Override
                    public void onSuccess(SuggestionBoxDetailBean data) {
                        handleDetail(data);
                    }

                    private void handleDetail(SuggestionBoxDetailBean data) {
                        findView(SuggestionBoxContact.DeleteSuggestionBoxReplyView.class)
                                .getSuggestionBoxDetailSuc(data);
                    }

                    @Override
                    public void onFail(Throwable t1) {

                    }
                }
        );
    }

    /**
     * The attachment is sent under the key busId, and only when non-null. Success and failure both
     * go to AddSuggestionBoxView, and the returned String is not read.
     */
    @Override
    public void addSuggestionBoxReply(String adviceId, String replyContext, String attachment) {
        Map<String, Object> params = new HashMap<>();
        params.put("adviceId", adviceId);
        params.put("replyContext", replyContext);
        if (attachment != null) {
            params.put("busId", attachment);
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .addSuggestionBoxReply(createBody(params)), new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleAddReply(data);
                    }

                    private void handleAddReply(String data) {
                        findView(SuggestionBoxContact.AddSuggestionBoxView.class)
                                .addSuggestionBoxSuc();
                    }

                    @Override
                    public void onFail(Throwable t1) {
                        findView(SuggestionBoxContact.AddSuggestionBoxView.class)
                                .addSuggestionBoxFail();
                    }
                }
        );
    }

    /**
     * Sends the same body as addSuggestionBoxReply plus the reply's own id. It reports through the
     * same addSuggestionBoxSuc and addSuggestionBoxFail callbacks, so the view cannot tell an edit
     * from a new reply by the callback alone.
     */
    @Override
    public void updatateSuggestionBoxReply(String id, String adviceId, String replyContext, String attachment) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("adviceId", adviceId);
        params.put("replyContext", replyContext);
        if (attachment != null) {
            params.put("busId", attachment);
        }

        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .updatateSuggestionBoxReply(createBody(params)), new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleUpdateReply(data);
                    }

                    private void handleUpdateReply(String data) {
                        findView(SuggestionBoxContact.AddSuggestionBoxView.class)
                                .addSuggestionBoxSuc();
                    }

                    @Override
                    public void onFail(Throwable t1) {
                        findView(SuggestionBoxContact.AddSuggestionBoxView.class)
                                .addSuggestionBoxFail();
                    }
                }
        );
    }

    /**
     * Takes the id directly, like getSuggestionBoxDetail, and reports success or failure with no
     * payload or message.
     */
    @Override
    public void deleteSuggestionBoxReply(String suggestionBoxId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class)
                        .deleteSuggestionBoxReply(suggestionBoxId), new HttpSubscriber2<SuggestionBoxDetailBean>() {
                    @Override
                    public void onSuccess(SuggestionBoxDetailBean data) {
                        // The callback requires the payload to be a SuggestionBoxDetailBean or null.
                        // Its content is not forwarded, since only the fact of success is
                        // reported.
                        handleDeleteReply(data);
                    }

                    private void handleDeleteReply(SuggestionBoxDetailBean data) {
                        findView(SuggestionBoxContact.DeleteSuggestionBoxReplyView.class)
                                .deleteSuggestionBoxReplySuc();
                    }

                    @Override
                    public void onFail(Throwable t1) {
                        findView(SuggestionBoxContact.DeleteSuggestionBoxReplyView.class)
                                .deleteSuggestionBoxReplyFail();
                    }
                }
        );
    }
}
