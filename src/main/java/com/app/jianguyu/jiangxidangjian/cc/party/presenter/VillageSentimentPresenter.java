/*
 * Runs the village-profile screens: each public method sends one or two requests through the
 * VillageInterface service and pushes the result to a view looked up by interface type with
 * findView. Most methods map a single response onto a single view call, but getVillageOrgsLeader
 * chains two requests, the second keyed by an id taken from the first response. getOrgPost and
 * getCalendarInfo each combine two independent sources, one through a helper presenter and one
 * through a direct request, into a list that both callbacks share. Each arrival re-sends that
 * whole list, so the view may be refreshed twice with a growing list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.bean.Entry;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.LeaderBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.train.TrainInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.AssessmentPunishment;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.PostBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.VillageOrg;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TrainContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.VillageSentimentContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.VillageInterface;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersContact;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersPresenter;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.TransformSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VillageSentimentPresenter extends VillageSentimentContact.Presenter {

    /**
     * Helper presenter used only by getCalendarInfo; its training result comes back through a
     * TrainInfoView built there rather than through a screen.
     */
    @Presenter
    TrainPresenter trainPresenter;
    /**
     * Helper presenter used only by getOrgPost to load the member record that holds the party
     * leader posts.
     */
    @Presenter
    MembersPresenter membersPresenter;

    @Override
    public void getVillageOrgs(String areaCode) {
        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getVillageOrgs(areaCode),
                new HttpSubscriber2<List<VillageOrg>>() {

                    @Override
                    public void onSuccess(List<VillageOrg> villageOrgs) {
                        showVillageOrgs(villageOrgs);
                    }

                    private void showVillageOrgs(List<VillageOrg> villageOrgs) {
                        // Walks backwards so that removing an entry never shifts an element that
                        // has not been visited yet; with three entries and index 1 removed, index
                        // 0 is still checked next. Entries with an empty id are dropped from the
                        // list passed in.
                        if (!ContextUtils.isEmpty(villageOrgs)) {
                            for (int i = villageOrgs.size() - 1; i >= 0; i--) {
                                VillageOrg villageOrg = villageOrgs.get(i);
                                if (TextUtils.isEmpty(villageOrg.id)) {
                                    villageOrgs.remove(villageOrg);
                                }
                            }
                        }
                        // A null or empty list skips filtering and goes to the view as it is.
                        findView(VillageSentimentContact.VillageOrgDetailView.class)
                                .getDataSuc(villageOrgs);
                    }

                    @Override
                    public void onFail(String message) {
                        // On failure, the error is passed on with the tag "getVillageOrgs" only if
                        // the detail view is currently registered.
                        if (null != findView(VillageSentimentContact.VillageOrgDetailView.class))
                            findView(VillageSentimentContact.VillageOrgDetailView.class)
                                    .getDataFail("getVillageOrgs", message);
                    }
                });
    }

    @Override
    public void getAreaInfo(String areaId) {

        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getAreaDetail(areaId),
                new HttpSubscriber2<AreaBean.Detail>() {
                    @Override
                    public void onSuccess(AreaBean.Detail data) {
                        showAreaDetail(data);
                    }

                    @Override
                    public void onFail(String message) {
                        // Failure is reported to VillageOrgDetailView, tagged "getAreaInfo", while
                        // success goes to AreaInfoView.
                        findView(VillageSentimentContact.VillageOrgDetailView.class)
                                .getDataFail("getAreaInfo", message);
                    }

                    private void showAreaDetail(AreaBean.Detail areaInfo) {
                        findView(VillageSentimentContact.AreaInfoView.class).getDataSuc(areaInfo);
                    }
                });
    }

    @Override
    public void getVillageOrgsLeader(String id) {
        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getUnitTransInfo(id),
                new HttpSubscriber2<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        fetchLeaderOrg(data);
                    }

                    @Override
                    public void onFail(String message) {
                        findView(VillageSentimentContact.LeaderView.class)
                                .getDataFail("getVillageOrgsLeader", message);
                    }

                    // A null map or a missing "id" ends the chain, and the view receives an empty
                    // list, so it always gets a success call when the first request succeeds.
                    private void fetchLeaderOrg(Map<String, String> data) {
                        String leaderId = data == null ? "" : data.get("id");
                        if (!TextUtils.isEmpty(leaderId)) {

                            // Qualified with the outer class so that the nested request is
                            // registered through the presenter's own subscribeOn from inside the
                            // anonymous subscriber.
                            VillageSentimentPresenter.this.subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                                            .getVillageOrgsLeader(leaderId),
                                    new HttpSubscriber2<List<LeaderBean>>() {
                                        @Override
                                        public void onSuccess(List<LeaderBean> leaderBeans) {
                                            showLeaders(leaderBeans);
                                        }

                                        private void showLeaders(List<LeaderBean> leaders) {

                                            findView(VillageSentimentContact.LeaderView.class)
                                                    .getDataSuc(leaders);
                                        }
                                    }
                            );
                        } else {
                            findView(VillageSentimentContact.LeaderView.class)
                                    .getDataSuc(new ArrayList<LeaderBean>());
                        }

                    }
                });

    }

    @Override
    public void getVillageOrgDetail(int type, String orgId) {

        // Type code 10200251 reads a single committee record from its own endpoint; every other
        // code reads a people list and picks its fields from the switch below.
        if (10200251 == type) {
            subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                            .getUnitCommittee(orgId),
                    new HttpSubscriber2<RSMap>() {
                        @Override
                        public void onSuccess(RSMap data) {
                            showCommitteeDetail(data);
                        }

                        private void showCommitteeDetail(RSMap data) {
                            // The area path is read by a dotted key and placed in front of the raw
                            // address in the first row.
                            String addr = data.with().getString("addressAreaDetail.areaJsonVo.pathName");
                            findView(VillageSentimentContact.CalendarYearView.class)
                                    .showYear(ContextUtils.toStringOrEmpty(data.get("name")));
                            ArrayList<String> contents = new ArrayList<>();
                            // Every value falls back to "--" when it is absent, so each row is
                            // always present.
                            contents.add("地址：" + addr + ContextUtils.toStringOr(data.get("address"), "--"));
                            contents.add("组织机构代码：" + ContextUtils.toStringOr(data.get("code"), "--"));
                            contents.add("法定代表人：" + ContextUtils.toStringOr(data.get("directorName"), "--"));
                            // The validity row joins start and end with " 至 ", each end defaulting
                            // on its own, for example "A 至 --".
                            contents.add("有效期限：" + ContextUtils.toStringOr(data.get("transTime"), "--")
                                    + " 至 " + ContextUtils.toStringOr(data.get("endTime"), "--")
                            );
                            findView(VillageSentimentContact.CalendarYearView.class)
                                    .getDataSuc(contents);
                        }
                    });
        } else {

            // The request body asks for area detail as well, which supplies the path read for the
            // address row.
            subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                            .getUnitPeople(body()
                                    .put("id", orgId)
                                    .put("includeAreaDetail", true)
                                    .build()),
                    new HttpSubscriber2<List<RSMap>>() {
                        @Override
                        public void onSuccess(List<RSMap> data) {
                            showPeopleDetail(data);
                        }

                        private void showPeopleDetail(List<RSMap> data) {

                            // Stays empty for 10200253 and for any code not listed, so only the
                            // address row is built then.
                            Entry[] infos = new Entry[]{};
                            switch (type) {
                                case 10200252:
                                    infos = new Entry[]{
                                            Entry.create("allLeague", "团员总数"),
                                            Entry.create("admissionLeague", "发展团员"),
                                            Entry.create("flowLeague", "流动团员"),
                                            Entry.create("womenLeague", "女团员"),
                                            Entry.create("livingLeague", "在村常住")
                                    };
                                    break;
                                case 10200253:
                                    infos = new Entry[]{
                                    };
                                    break;
                                case 10200254:
                                    infos = new Entry[]{
                                            Entry.create("women", "妇女总人数"),
                                            Entry.create("fertileWomen", "育龄妇女数"),
                                            Entry.create("livingWomen", "在村常住数")
                                    };
                                    break;
                                case 10200255:
                                    infos = new Entry[]{
                                            Entry.create("baseMilitia", "基干民兵数")
                                    };
                                    break;
                            }

                            // A null or empty response sends nothing to the view, and only the
                            // first record is used.
                            if (!ContextUtils.isEmpty(data)) {
                                RSMap rsMap = data.get(0);
                                String addr = rsMap.with().getString("addressAreaDetail.areaJsonVo.pathName");
                                findView(VillageSentimentContact.CalendarYearView.class)
                                        .showYear(ContextUtils.toStringOrEmpty(rsMap.get("name")));
                                ArrayList<String> contents = new ArrayList<>();
                                contents.add("地址：" + addr + ContextUtils.toStringOr(rsMap.get("address"), "--"));
                                // extendField is a JSON object of string values; a blank field
                                // gives an empty map, so every listed key shows "--".
                                String extendField = ContextUtils.toStringOrEmpty(rsMap.get("extendField"));
                                Map<String, String> fieldMap = !TextUtils.isEmpty(extendField) ?
                                        new Gson().fromJson(extendField, new TypeToken<Map<String, String>>() {
                                        }.getType()) :
                                        new HashMap<String, String>(0);
                                // Each entry's key selects a value from the parsed map and its
                                // label becomes the row prefix; for code 10200254 with
                                // {"women":"12"} the rows read 12, then "--", then "--".
                                for (Entry info : infos) {
                                    String value = ContextUtils.toStringOr(fieldMap.get(info.key), "--");
                                    contents.add(info.val + "：" + value);
                                }


                                findView(VillageSentimentContact.CalendarYearView.class)
                                        .getDataSuc(contents);
                            }

                        }
                    }
            );
        }
    }

    @Override
    public void getOrgPost(String orgId, String userId) {

        // Shared by both callbacks: village posts are inserted at the front and party posts are
        // added at the end, so the order is the same whichever response arrives first.
        ArrayList<MultiItemResult> items = new ArrayList<>();

        // Passes a request lambda, filtered by unit, user and the leader-post flag, together with
        // a MembersView lambda that turns the returned members into rows.
        membersPresenter.view(() -> membersPresenter.getMembers(Entry.create("unitId", orgId),
                Entry.create("id", userId),
                Entry.create("includeLeaderPostList", true)
                ),
                (MembersContact.MembersView) data -> {
                    List<MultiItemResult> list = new ArrayList<>();
                    if (!ContextUtils.isEmpty(data)) {
                        MemberBean memberBean = data.get(0);
                        // The party header (item type 1) and the leader-post rows (item type 3)
                        // are added only when the first member has leader posts.
                        if (!ContextUtils.isEmpty(memberBean.leaderPostList)) {
                            list.add(new MultiItemResult(1, "党组织职务"));
                            for (MemberBean.LeadPost leadPost : memberBean.leaderPostList) {
                                list.add(new MultiItemResult(3, leadPost));
                            }
                        }
                    }
                    items.addAll(list);
                    findView(VillageSentimentContact.OrgPostView.class).getDataSuc(items);
                });

        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getUserPost(orgId, userId),
                new TransformSubscriber<List<PostBean>, List<MultiItemResult>>() {
                    @Override
                    public List<MultiItemResult> transform(List<PostBean> data) {
                        return buildPostItems(data);
                    }

                    @Override
                    public void onSuccess(List<MultiItemResult> data) {
                        showPosts(data);
                    }

                    private void showPosts(List<MultiItemResult> posts) {
                        // Prepended so that the village section stays above any party rows that
                        // are already in the list.
                        items.addAll(0, posts);
                        findView(VillageSentimentContact.OrgPostView.class).getDataSuc(items);
                    }

                    private List<MultiItemResult> buildPostItems(List<PostBean> posts) {
                        // This local list shadows the shared one; it always starts with the
                        // village header, even when there are no posts.
                        ArrayList<MultiItemResult> items = new ArrayList<>();
                        items.add(new MultiItemResult(1, "村组织职务"));
                        if (!ContextUtils.isEmpty(posts)) {
                            for (PostBean post : posts) {
                                items.add(new MultiItemResult(2, post));
                            }
                        }
                        return items;
                    }
                });
    }

    @Override
    public void getCalendarInfo(int year, String userId) {


        // Shared list: the training section is inserted at the front and the assessment section is
        // added at the end, and the view receives the full list after each part.
        ArrayList<MultiItemResult> items = new ArrayList<>();

        trainPresenter.view(() -> trainPresenter.getTrainInfo(year, userId),
                new TrainContact.TrainInfoView() {
                    @Override
                    public void getDataSuc(TrainInfoBean data) {
                        showTrainInfo(data);
                    }

                    // A training failure is ignored, so the view then shows only the assessment
                    // section.
                    @Override
                    public void getDataFail(String method, String msg) {

                    }

                    private void showTrainInfo(TrainInfoBean data) {
                        // A null result adds nothing and does not refresh the view from this
                        // source.
                        if (data != null) {
                            ArrayList<MultiItemResult> list = new ArrayList<>();
                            list.add(new MultiItemResult(1, "培训经历"));
                            // Hours are shown with a "小时" suffix, so a province value of 12
                            // becomes "12小时".
                            list.add(new MultiItemResult(2, new Entry("省级及以上培训时长", data.province + "小时")));
                            list.add(new MultiItemResult(2, new Entry("市级培训时长", data.city + "小时")));
                            list.add(new MultiItemResult(2, new Entry("县级培训时长", data.county + "小时")));
                            list.add(new MultiItemResult(2, new Entry("乡镇级培训时长", data.township + "小时")));
                            list.add(new MultiItemResult(2, new Entry("获得学历", data.educationName)));
                            items.addAll(0, list);
                            findView(VillageSentimentContact.CalendarInfoView.class).getDataSuc(items);
                        }
                    }
                });


        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getAssessmentPunishment(year, userId),
                new HttpSubscriber2<AssessmentPunishment>() {
                    @Override
                    public void onSuccess(AssessmentPunishment data) {
                        showAssessment(data);
                    }

                    private void showAssessment(AssessmentPunishment data) {

                        ArrayList<MultiItemResult> list = new ArrayList<>();

                        list.add(new MultiItemResult(1, "考核奖惩"));

                        AssessmentPunishment.Level assessmentLevel = data.assessmentLevel;
                        if (assessmentLevel != null) {
                            // The row appears only when the raw level is set, but it displays
                            // levelStr.
                            if (!TextUtils.isEmpty(assessmentLevel.level))
                                list.add(new MultiItemResult(2,
                                        new Entry("本年度乡镇考核等次", assessmentLevel.levelStr)));
                        }
                        // Each non-empty group gets a sub-header (type 3) and value rows (type 4);
                        // the value shown differs by group: levelStr, time, levelStr, then date.
                        if (!ContextUtils.isEmpty(data.good)) {
                            list.add(new MultiItemResult(3, "本年度获得奖励情况"));
                            for (AssessmentPunishment.Level level : data.good) {
                                list.add(new MultiItemResult(4,
                                        new Entry(level.title, level.levelStr)));
                            }

                        }
                        if (!ContextUtils.isEmpty(data.bad)) {
                            list.add(new MultiItemResult(3, "本年度违法违纪情况"));
                            for (AssessmentPunishment.Level level : data.bad) {
                                list.add(new MultiItemResult(4,
                                        new Entry(level.title, level.time)));
                            }

                        }
                        if (!ContextUtils.isEmpty(data.partyGood)) {
                            list.add(new MultiItemResult(3, "本年度党内奖励情况"));
                            for (AssessmentPunishment.Level level : data.partyGood) {
                                list.add(new MultiItemResult(4,
                                        new Entry(level.categoryStr, level.levelStr)));
                            }

                        }
                        if (!ContextUtils.isEmpty(data.partyBad)) {
                            list.add(new MultiItemResult(3, "本年度党内处分记录"));
                            for (AssessmentPunishment.Level level : data.partyBad) {
                                list.add(new MultiItemResult(4,
                                        new Entry(level.categoryStr, level.date)));
                            }

                        }


                        // A size of 1 means only the header was added, so the section is left out,
                        // but the view is still refreshed with whatever the list already holds.
                        if (list.size() > 1) {
                            items.addAll(list);
                        }

                        findView(VillageSentimentContact.CalendarInfoView.class).getDataSuc(items);
                    }
                }
        );
    }

    @Override
    public void getCalendarYear(String id) {
        // Loads the years that have training history and hands them to the calendar view's
        // showDays.
        subscribeOn(HttpRetrofit.getService(VillageInterface.class)
                        .getTrainHistoryYear(id),
                new HttpSubscriber2<ArrayList<Integer>>() {
                    @Override
                    public void onSuccess(ArrayList<Integer> data) {
                        showHistoryYears(data);
                    }

                    private void showHistoryYears(ArrayList<Integer> years) {
                        findView(VillageSentimentContact.CalendarInfoView.class)
                                .showDays(years);
                    }
                });

    }
}
