/*
 * Groups three independent parts of one reminder response: a reminder list with its own total, a
 * page of priority work, and two lists of notice text. Each part is a separate object that stays
 * null until filled, so a caller checks each getter on its own.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.party;

import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;

import java.util.List;

/** The party-affairs reminders: to-dos with their total, priority work, and the notice popup's lines. */
public class PartyRemindResult {

    private RemindInfo remindInfo;
    private PageResult<PriorityWork> priorityWorkInfo;
    private NoticeInfo noticeInfo;

    public RemindInfo getRemindInfo() {
        return remindInfo;
    }

    public PageResult<PriorityWork> getPriorityWorkInfo() {
        return priorityWorkInfo;
    }

    public NoticeInfo getNoticeInfo() {
        return noticeInfo;
    }

    public static class RemindInfo {
        private List<PartyReminder> list;
        /**
         * total is a separate field, not computed from list, so it can differ from list.size().
         */
        private int total;

        public List<PartyReminder> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class NoticeInfo {
        private List<String> list;
        /**
         * A second string list kept beside list; nothing here ties its entries to those of list.
         */
        private List<String> checkList;

        public List<String> getList() {
            return list;
        }

        public List<String> getCheckList() {
            return checkList;
        }
    }
}
