/*
 * Holds three kinds of constants: empty source-retention annotations, a lookup from numeric
 * workflow status codes to Chinese display names, and three committee-role ValueLabel constants
 * that pair a numeric code with its label.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class EnumConstant {

    /**
     * Like every annotation here, this one has SOURCE retention and no members, so the compiler
     * drops it and it only marks parameters or fields for readers and lint tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface productType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SEX {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UnitTreeType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface UnitLevelType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityTypeGroup {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WFTask_ACTION {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ApplyType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LT_TRANSITION_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BUSINESS_STATE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TODO_TITLE_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BUSINESS_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TRANSITION_EXPORT_WORD_TYPE {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ADType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ADPage {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VCodeType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PriorityWorkReportType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PublicForm {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VillageType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VillageOrgType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GDFlowState {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GDFlowType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GDBusinessType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommitteeState {

    }

    // 流程状态码对应的状态名称
    public static SparseArray<String> getStatusNames(){
        // A fresh SparseArray is built on each call, so callers may change it freely; a code not
        // listed here makes get(code) return null.
        SparseArray<String > statusNames = new SparseArray<>();

        // Several codes share a label: 151001 and 151611 both read 草稿, and 151602, 151604 and
        // 151613 all read 领导审批, so the name alone cannot recover the code.
        statusNames.put(151001, "草稿");
        statusNames.put(151011, "已撤销");
        statusNames.put(151004, "驳回");
        statusNames.put(151601, "拟定议题");
        statusNames.put(151602, "领导审批");
        statusNames.put(151603, "意见收集");
        statusNames.put(151604, "领导审批");
        statusNames.put(151605, "完善材料");
        statusNames.put(151606, "会议记录");
        statusNames.put(151607, "会议确认");
        statusNames.put(151608, "责任落实");
        statusNames.put(151003, "已完成");
        statusNames.put(151610, "已备案");

        // The second block continues the numbering from 151611; 151609 and 151614 have no entry
        // and resolve to null.
        statusNames.put(151611, "草稿");
        statusNames.put(151612, "综合意见");
        statusNames.put(151613, "领导审批");
        statusNames.put(151615, "会前准备录入");
        statusNames.put(151616, "会前准备审批");
        statusNames.put(151617, "会议请示录入");
        statusNames.put(151618, "会议请示审批");

        return statusNames;
    }

    /**
     * These three fields are public static but not final, so an assignment anywhere replaces the
     * value for every reader; each pairs a committee-role code (100054, 100061, 100064) with its
     * display label.
     */
    public static ValueLabel partyWorkCommittee = new ValueLabel(100054, "党（工）委委员");
    public static ValueLabel partyGeneralCommittee = new ValueLabel(100061, "党总支部委员");
    public static ValueLabel partyBranchCommittee = new ValueLabel(100064, "党支部委员");
}
