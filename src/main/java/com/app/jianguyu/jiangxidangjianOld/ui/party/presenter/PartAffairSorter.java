/*
 * Keeps a SparseArray of item lists keyed by PartyType code, and each build method refills only
 * the sections its response covers. obtainSection clears and reuses a section's list, so every
 * build replaces that section instead of appending to it. collectItems then joins the sections in
 * the manager or member order into a new list, skipping missing or empty ones. Sections persist
 * between calls, so reminder, statistics and home responses built separately combine, and titles
 * use optional overrides before fixed defaults.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.home.StatisResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartAffairBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyRemindResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyReminder;
import com.app.jianguyu.jiangxidangjianOld.bean.suggest.SuggestBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua.PhoneRecordPlugin;
import com.evverio.component.utils.ContextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 首页条目排序，用于将不同的模块展现到不同的type上来
 */
public class PartAffairSorter {

    /**
     * Per-section item lists, created on first use and cleared on each later rebuild.
     */
    private SparseArray<List<MultiItemResult>> sectionItems;
    /**
     * Codes missing from an order array are built but never shown for that role.
     */
    private int[] manageSectionOrder;
    private int[] memberSectionOrder;
    /**
     * Null when the two-argument constructor is used, which makes every title fall back to its
     * default.
     */
    private SparseArray<String> sectionTitles;

    public PartAffairSorter(int[] manageSectionOrder, int[] memberSectionOrder) {
        this(manageSectionOrder, memberSectionOrder, null);
    }

    public PartAffairSorter(int[] manageSectionOrder, int[] memberSectionOrder, SparseArray<String> sectionTitles) {
        this.manageSectionOrder = manageSectionOrder;
        this.memberSectionOrder = memberSectionOrder;
        this.sectionItems = new SparseArray<>();
        this.sectionTitles = sectionTitles;
    }

    /**
     * Returns the stored sections without rebuilding; the presenter uses this after a failed
     * request.
     */
    public List<MultiItemResult> getCurrentItems() {
        return collectItems(UserSessionManager.getInstance().hasPost()
                ? manageSectionOrder : memberSectionOrder);
    }

    /**
     * 构建委员数据
     */
    public List<MultiItemResult> buildManagerItems(PartAffairBean bean) {
        addBannerSection(bean);
        addOrgSection(bean);
        addStudySection(bean);
        addSuggestSection(bean);
        // Only the sections listed above are replaced. REMIND, NOTICE and STATIS keep whatever
        // earlier calls built.
        addCalendarSection(bean);
        return collectItems(manageSectionOrder);
    }

    /**
     * 构建普通成员数据
     */
    public List<MultiItemResult> buildMemberItems(PartAffairBean bean) {
        addBannerSection(bean);
        addOnlineOrgSection(bean);
        addStudySection(bean);
        addSuggestSection(bean);
        addCalendarSection(bean);
        return collectItems(memberSectionOrder);
    }

    /**
     * 构建随时统计
     */
    public List<MultiItemResult> buildStatisItems(StatisResult statisBean, int month) {
        // Month 0 means the response's month is used, so "7" becomes 7 and is written back as
        // "07". An empty response month with month 0 ends as "00".
        if (month == 0) {
            if (!TextUtils.isEmpty(statisBean.getMonth())) {
                month = Integer.parseInt(statisBean.getMonth());
            }
        }
        List<MultiItemResult> statisItem = obtainSection(PartyType.STATIS);
        // This mutates the passed bean, so the caller's object now holds the padded month.
        statisBean.setMonth("" + (month > 9 ? month : "0" + month));

        statisItem.add(new MultiItemResult(11,
                TextUtils.isEmpty(getSectionTitle(PartyType.STATIS)) ? "本月数据统计" : getSectionTitle(PartyType.STATIS), statisBean.getMonth()));
        statisItem.add(new MultiItemResult(9, statisBean));
        // Collected in manager order regardless of the session's role.
        return collectItems(manageSectionOrder);
    }

    @NonNull
    private List<MultiItemResult> collectItems(int[] orderedSectionCodes) {
        // The capacity of 20 is only a hint. Because a fresh list is returned, later clears of
        // section lists don't change lists returned earlier.
        List<MultiItemResult> result = new ArrayList<>(20);
        for (int sectionCode : orderedSectionCodes) {
            List<MultiItemResult> sectionItems = this.sectionItems.get(sectionCode);
            if (!ContextUtils.isEmpty(sectionItems)) {
                result.addAll(sectionItems);
            }
        }
        return result;
    }

    /**
     * 建言献策信息
     */
    private void addSuggestSection(PartAffairBean bean) {
        List<MultiItemResult> titleItem = obtainSection(PartyType.SUGGEST);
        // The header is added only when there are suggestions; otherwise the section stays empty
        // and collectItems drops it.
        if (!ContextUtils.isEmpty(bean.getSuggest())) {
            titleItem.add(new MultiItemResult(1, 3, TextUtils.isEmpty(getSectionTitle(PartyType.SUGGEST))
                    ? "建言献策" : getSectionTitle(PartyType.SUGGEST)));
            for (SuggestBean b : bean.getSuggest()) {
                titleItem.add(new MultiItemResult(3, b));
            }
        }
    }

    /**
     * 日程信息
     */
    private void addCalendarSection(PartAffairBean bean) {
        List<MultiItemResult> calendar = obtainSection(PartyType.CALENDAR);
        if (!ContextUtils.isEmpty(bean.getCustomizedCalendar())) {
            // The whole calendar list becomes a single item.
            calendar.add(new MultiItemResult(13, bean.getCustomizedCalendar()));
        }
    }

    /**
     * 学习教育
     */
    private void addStudySection(PartAffairBean bean) {
        List<MultiItemResult> studyItems = obtainSection(PartyType.STUDY);
        List<PartAffairBean.StudyBean> studyHome = bean.getStudyHome();
        if (!ContextUtils.isEmpty(studyHome)) {
            // The header and the body use the same type code, chosen by list size.
            studyItems.add(new MultiItemResult(1, getStudyItemType(studyHome),
                    TextUtils.isEmpty(getSectionTitle(PartyType.STUDY)) ? "学习教育" : getSectionTitle(PartyType.STUDY)));
            studyItems.add(new MultiItemResult(getStudyItemType(studyHome), studyHome));
        }
    }

    // 按条目数量选择学习教育的展示类型
    private int getStudyItemType(List<PartAffairBean.StudyBean> studyHome) {
        // A size of 3 or more gives 4, exactly 2 gives 14, and 1 gives 15; the caller already
        // excludes an empty list.
        if (studyHome.size() >= 3) {
            return 4;
        } else if (studyHome.size() == 2) {
            return 14;
        } else {
            return 15;
        }
    }

    /**
     * 组织工作
     */
    private void addOrgSection(PartAffairBean bean) {
        List<MultiItemResult> orgItems = obtainSection(PartyType.WORK);
        List<PartAffairBean.OrgBean> orgHome = bean.getOrgHome();
        if (!ContextUtils.isEmpty(orgHome)) {
            orgItems.add(new MultiItemResult(1, 6, TextUtils.isEmpty(getSectionTitle(PartyType.WORK))
                    ? "组织工作" : getSectionTitle(PartyType.WORK)));
            for (PartAffairBean.OrgBean b : orgHome) {
                // For "LA_BMLD" entries, when the named plugin is installed, the bean's count is
                // overwritten with that plugin's unread record count, which assumes the plugin is
                // a PhoneRecordPlugin.
                if ("LA_BMLD".equals(b.getFunCode()) && PluginManager.getInstance().hasPlugin(
                        "com.guotailimin.plugin.dahua")) {
                    b.setCount(((PhoneRecordPlugin)
                            PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua")).getUnreadRecordCount());
                }
                orgItems.add(new MultiItemResult(6, b));
            }
        }
    }

    /**
     * 广告语
     */
    private void addBannerSection(PartAffairBean bean) {
        List<MultiItemResult> bannerItem = obtainSection(PartyType.BANNER);
        if (!ContextUtils.isEmpty(bean.getBannerList())) {
            bannerItem.add(new MultiItemResult(7, bean.getBannerList()));
        }
    }

    /**
     * 支部在线
     */
    private void addOnlineOrgSection(PartAffairBean bean) {
        List<MultiItemResult> onlineOrganization = obtainSection(PartyType.ORGLINE);
        List<PartAffairBean.OrgBean> orgHome = bean.getOrgHome();
        // Like the org section, but with no plugin count and the default title "支部在线".
        if (!ContextUtils.isEmpty(orgHome)) {
            onlineOrganization.add(new MultiItemResult(1, 6,
                    TextUtils.isEmpty(getSectionTitle(PartyType.ORGLINE)) ? "支部在线" : getSectionTitle(PartyType.ORGLINE)));
            for (PartAffairBean.OrgBean b : orgHome) {
                onlineOrganization.add(new MultiItemResult(6, b));
            }
        }
    }

    /**
     * Only this builder is synchronized, so it excludes concurrent runs of itself but not of the
     * other build methods.
     */
    public synchronized List<MultiItemResult> buildRemindItems(PartyRemindResult partyRemindResult) {
        List<MultiItemResult> noticeAndRemindItems = obtainSection(PartyType.REMIND);
        // remindInfo must be non-null.
        List<PartyReminder> remindInfoList = partyRemindResult.getRemindInfo().getList();
        int totalReminderCount = partyRemindResult.getRemindInfo().getTotal();
        boolean hasPriorityWork = false;

        // Any priority block goes in first, then the header is inserted at index 0 ahead of it.
        // For example, a reminder total of 3 plus a priority total of 2 gives "您当前有 5 条提醒".
        if (partyRemindResult.getPriorityWorkInfo() != null) {
            if (!ContextUtils.isEmpty(partyRemindResult.getPriorityWorkInfo().getList())) {
                noticeAndRemindItems.add(new MultiItemResult(16, partyRemindResult.getPriorityWorkInfo()));
                totalReminderCount += partyRemindResult.getPriorityWorkInfo().getTotal();
                hasPriorityWork = true;
            }
        }
        // 不管是不是有小组提醒等事件，都会有代办事项
        noticeAndRemindItems.add(0, new MultiItemResult(2, 5, "您当前有 " + totalReminderCount + " 条提醒"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdfTime = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
        // With priority work present, one fewer reminder is listed when there is more than one: 3
        // reminders show 2, while 1 stays 1.
        int thisCount = remindInfoList.size();
        if (hasPriorityWork) {
            if (thisCount > 1) {
                thisCount = thisCount - 1;
            }
        }
        for (int i = 0; i < thisCount; i++) {
            PartyReminder b = remindInfoList.get(i);
            // With both times set, they are reformatted as "MM月dd日 HH:mm - MM月dd日 HH:mm", and a
            // parse failure keeps the raw joined text. With only a start time, it is used as is;
            // with neither, the time is left untouched.
            if (b.getStartTime() != null && b.getEndTime() != null) {
                String s = b.getStartTime() + " - " + b.getEndTime();
                try {
                    s = sdfTime.format(sdf.parse(b.getStartTime()))
                            + " - " + sdfTime.format(sdf.parse(b.getEndTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                b.setTime(s);
            } else if (b.getStartTime() != null) {
                b.setTime(b.getStartTime());
            }
            noticeAndRemindItems.add(new MultiItemResult(5, b));
        }
        // The footer depends on the total including priority work: 0 adds a placeholder, more than
        // 2 adds "查看全部", and 1 or 2 add nothing.
        if (totalReminderCount == 0) {
            noticeAndRemindItems.add(new MultiItemResult(8, "暂无待办事项"));
        } else if (totalReminderCount > 2) {
            //这里判断的是总个数，不是显示的个数
            noticeAndRemindItems.add(new MultiItemResult(10, "查看全部"));
        }

        if (partyRemindResult.getNoticeInfo() != null && !ContextUtils.isEmpty(partyRemindResult.getNoticeInfo().getList())) {
            List<NoticeInfoBean> junyiFlagStrings = new ArrayList<>();
            // Each notice is paired with the checkList entry at the same index, and "1" is used
            // when checkList is null or shorter.
            for (int i = 0; i < partyRemindResult.getNoticeInfo().getList().size(); i++) {
                if (partyRemindResult.getNoticeInfo().getCheckList() != null
                        && i < partyRemindResult.getNoticeInfo().getCheckList().size()) {
                    junyiFlagStrings.add(new NoticeInfoBean(partyRemindResult.getNoticeInfo().getList().get(i),
                            partyRemindResult.getNoticeInfo().getCheckList().get(i)));
                } else {
                    junyiFlagStrings.add(new NoticeInfoBean(partyRemindResult.getNoticeInfo().getList().get(i), "1"));
                }
            }
            obtainSection(PartyType.NOTICE).add(new MultiItemResult(12, junyiFlagStrings));
        } else {
            // Clears the notice section so old notices disappear when none come back.
            obtainSection(PartyType.NOTICE);
        }

        return collectItems(UserSessionManager.getInstance().hasPost() ? manageSectionOrder : memberSectionOrder);
    }

    private List<MultiItemResult> obtainSection(int sectionCode) {
        List<MultiItemResult> sectionItemList = sectionItems.get(sectionCode);
        // The list object for a code stays the same once created, and only its contents are
        // replaced.
        if (sectionItemList == null) {
            sectionItemList = new ArrayList<>(5);
            sectionItems.put(sectionCode, sectionItemList);
        } else {
            sectionItemList.clear();
        }
        return sectionItemList;
    }

    private String getSectionTitle(@PartyType int sectionCode) {
        // Returns null when there are no overrides or no entry for the code, and callers then use
        // their default title.
        if (sectionTitles != null) {
            return sectionTitles.get(sectionCode);
        }
        return null;
    }

    /**
     * 首页各模块的编号
     */
    @IntDef(value = {
            PartyType.REMIND,
            PartyType.NOTICE,
            PartyType.BANNER,
            PartyType.WORK,
            PartyType.STUDY,
            PartyType.SUGGEST,
            PartyType.ORGLINE,
            PartyType.STATIS,
            PartyType.CALENDAR
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PartyType {
        // These codes are the keys of sectionItems and the entries of the order arrays; the IntDef
        // is kept only in source for lint checks.
        int REMIND = 0;
        int NOTICE = 1;
        int BANNER = 2;
        int WORK = 3;
        int STUDY = 4;
        int SUGGEST = 5;
        int ORGLINE = 6;
        int STATIS = 7;
        int CALENDAR = 8;
    }
}
