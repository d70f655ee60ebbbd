package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.OrgHomeBean;
import com.app.jianguyu.jiangxidangjian.bean.news.NewsBannerBean;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.google.gson.Gson;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

class PartAffairItemBuilder {
    private SparseArray<List<MultiItemResult>> sectionItems ;

    //当前页暂需要根据用户及菜单缓存信息构建的展示项
    private int[] sectionTypes;
    private BpPartAffairPresenter presenter;
    /**
     * sectionTypes decides both which cached sections appear in buildItems and in what order.
     */
    PartAffairItemBuilder(BpPartAffairPresenter phr, int[] sectionTypes){
        this.presenter = phr;
        this.sectionTypes = sectionTypes;
        sectionItems = new SparseArray<>();
    }

    /**
     * Builds a new list on each call from the session and the cached sections.
     */
    List<MultiItemResult> getItems(){
        return buildItems();
    }

    @NonNull
    List<MultiItemResult> buildItems() {
        List<MultiItemResult> itemResults = new ArrayList<>(20);
        // Application entries from the session's user info come before every section, each wrapped
        // as a type 16 item.
        List<BeiPingUserInfo.ApplyBean> applications = BeiPingSession.getInstance().getUserInfo().getApplyList();
        if (!ContextUtils.isEmpty(applications)){
            for (BeiPingUserInfo.ApplyBean apply:applications){
                itemResults.add(new MultiItemResult(16, apply));
            }
        }
        // A type listed in sectionTypes that no fill method has filled returns null from the
        // SparseArray and is skipped by the isEmpty check.
        for (int sType:sectionTypes){
            List<MultiItemResult> section = sectionItems.get(sType);
            if (!ContextUtils.isEmpty(section)){
                itemResults.addAll(section);
            }
        }

        return itemResults;
    }

    synchronized void fillMenuItems(List<MenuBean> menuBeans){
        int sectionType = 3;
        List<MultiItemResult> menuList = getSection(sectionType);
        int index = 0;
        if (!ContextUtils.isEmpty(menuBeans)) {
            for (MenuBean top : menuBeans) {
                // A top-level menu with ext set is read as banner JSON. Its carousel list becomes
                // one type 7 item, and the menu's own header and children are not shown even when
                // the carousel is empty.
                if (!TextUtils.isEmpty(top.ext)) {
                    //如果是图片列表 添加轮播后跳过
                    NewsBannerBean item = new Gson().fromJson(top.ext, NewsBannerBean.class);
                    if (item != null && !ContextUtils.isEmpty(item.carouselList)) {
                        menuList.add(new MultiItemResult(7, item.carouselList));
                    }
                    continue;
                }
                // Header item carrying the group name, followed by one type 6 item for each usable
                // child.
                menuList.add(new MultiItemResult(1, 6, top.getName()));
                appendPadding(menuList, index);
                index++;
                if (!ContextUtils.isEmpty(top.getChildren())) {
                    for (MenuBean menuBean : top.getChildren()) {
                        if (menuBean == null || (TextUtils.isEmpty(menuBean.getUrl()))) {
                            continue;
                        }
                        // The type mark is the text after the last dot of the child URL:
                        // "a.b.LIVEROOM" gives "LIVEROOM". A URL without a dot splits into one
                        // element, so that child is dropped.
                        String[] urlArr = menuBean.getUrl().split("\\.");
                        String typeMark = null;
                        if (urlArr.length > 1) {
                            String cmd = urlArr[urlArr.length - 1];
                            typeMark = cmd;
                        } else {
                            continue;
                        }
                        MultiItemResult mi = null;
                        OrgHomeBean homeBean = new OrgHomeBean();
                        // The icon string is decoded into a bitmap for display, while the raw icon
                        // string and the full URL are kept alongside the short type mark.
                        homeBean.setBitmap(AppMenuPresenter.stringToBitmap(menuBean.getIcon()));
                        homeBean.setName(menuBean.getName());
                        homeBean.setUrl(typeMark);
                        homeBean.setOriginalUrl(menuBean.getUrl());
                        homeBean.setIcon(menuBean.getIcon());
                        mi = new MultiItemResult(6, homeBean);
                        // Runs once for each kept child, so two LIVEROOM children in one fill
                        // trigger two live-count requests.
                        handleMenuType(typeMark);
                        menuList.add(mi);
                    }
                }
            }
        }
    }

    /**
     * Only the exact mark "LIVEROOM" has an effect, which is asking the presenter to fetch the
     * live count. A null presenter skips it.
     */
    private void handleMenuType(String typeMarker) {
        if ("LIVEROOM".equals(typeMarker)){
            if (presenter != null){
                presenter.getALiveCount();
            }
        }
    }

    /**
     * Rebuilds section 1 as a single type 12 item wrapping one NoticeInfoBean per record, taking
     * its title and publish time. With no records the section is left cleared and empty.
     */
    synchronized void fillNotices(BPPageResult<NoticeInfo> noticeInfos) {
        List<MultiItemResult> noticeItems = getSection(1);
        if (!ContextUtils.isEmpty(noticeInfos.getRecords())) {
            List<NoticeInfoBean> noList = new ArrayList<>();
            for (int i = 0; i < noticeInfos.getRecords().size(); i++) {
                NoticeInfoBean ni = new NoticeInfoBean(noticeInfos.getRecords().get(i).getTitle(), "1", noticeInfos.getRecords().get(i).getGmtPublish());
                noList.add(ni);
            }
            noticeItems.add(new MultiItemResult(12, noList));
        }
    }
    /**
     * Rebuilds section 0. A header is always added, then one type 5 item per record, and a
     * placeholder when the total is zero. A null page or null records gives header count 0 plus
     * the placeholder.
     */
    synchronized void fillTodos(BPPageResult<BpTodoBean> todoByViewType){
        List<MultiItemResult> todoItems = getSection(0);
        List<BpTodoBean> todoBeans = new ArrayList<>();
        int backLogs = 0;
        if (todoByViewType != null && todoByViewType.getRecords() != null) {
            todoBeans = todoByViewType.getRecords();
            backLogs = todoByViewType.getTotal();
        }
        // The count comes from getTotal, the server total, and not from the records on this page.
        // For example, a total of 12 with 5 records gives the header "当前待办（12）" followed by 5
        // items.
        todoItems.add(new MultiItemResult(2, "当前待办（" + backLogs + "）", backLogs));
        if (todoBeans != null) {
            for (BpTodoBean bean : todoBeans) {
                todoItems.add(new MultiItemResult(5, bean));
            }
        }
        // The placeholder depends on the total alone, so a page reporting total 0 but holding
        // records shows both the records and the placeholder.
        if (backLogs == 0) {
            todoItems.add(new MultiItemResult<>(8, "暂无待办事项"));
        }
    }

    /**
     * The first call for a type creates and registers its list. Later calls clear that same list
     * and return it, so each fill replaces the old content instead of appending to it. Because the
     * registered list object never changes, buildItems sees the new content without another put.
     */
    private synchronized List<MultiItemResult> getSection(int sectionType) {
        List<MultiItemResult> cacheSection = sectionItems.get(sectionType);
        if (cacheSection == null){
            cacheSection = new ArrayList<>(5);
            sectionItems.put(sectionType,cacheSection);
        }else {
            cacheSection.clear();
        }
        return cacheSection;
    }

    private void appendPadding(List<MultiItemResult> menuList, int index) {
    }
}
