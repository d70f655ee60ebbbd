/*
 * Defines the contracts for managing related meetings. Each view pairs one success callback with
 * one failure callback, and one Presenter declares the list, create, remove, change and update
 * requests. Only removal passes data back on success, as a position; the other success callbacks
 * carry nothing, and no failure carries a message.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRelatedBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface RelatedMeetingContact {

    /**
     * Answers requestRelatedMeetingList(gcode) with the whole list at once, with no paging.
     */
    interface RelatedMeetingListView extends View2 {
        void requestRelatedMeetingListSuc(List<ActivityRelatedBean> list);

        void requestRelatedMeetingListFail();
    }

    /**
     * Answers requestRelatedMeetingNew, which takes a host id, a name, its pinyin form and a group
     * flag.
     */
    interface RelatedMeetingNewView extends View2 {
        void getRelatedMeetingNewSuc();

        void getRelatedMeetingNewFail();
    }

    /**
     * removeRelatedMeetingSuc reports an int position, matching the position argument that
     * requestRelatedMeetingRemove takes with the id, name and status.
     */
    interface RemoveRelatedMeetingView extends View2 {
        void removeRelatedMeetingSuc(int position);

        void removeRelatedMeetingFail();
    }


    /**
     * Answers requestRelatedMeetingChangeRelatedMeeting, which takes an adjust type, a sources
     * string and a target id.
     */
    interface ChangeRelatedMeetingView extends View2 {
        void getRelatedMeetingChangeRelatedMeetingSuc();

        void getRelatedMeetingChangeRelatedMeetingFail();
    }

    /**
     * Answers requestRelatedMeetingUpdateAdditional, keyed by a conversation id, an id and a
     * pinyin id.
     */
    interface UpdateAdditionalView extends View2 {
        void updateAdditionalSuc();

        void updateAdditionalFail();
    }

    abstract class Presenter extends MultiPresenter {

        public abstract void requestRelatedMeetingList(String gcode);

        public abstract void requestRelatedMeetingNew(String hostId, String name, String pinyinname, boolean isGroup);

        public abstract void requestRelatedMeetingRemove(String id, String name, String status , int position);

        public abstract void requestRelatedMeetingChangeRelatedMeeting(String adjustType, String sources, String targetId);

        public abstract void requestRelatedMeetingUpdateAdditional(String conversationId, String id, String pinyinid);
    }
}
