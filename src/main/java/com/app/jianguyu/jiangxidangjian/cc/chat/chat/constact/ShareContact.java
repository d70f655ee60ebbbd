/*
 * Declares the contract for picking share targets. The presenter loads recent sessions, teams and
 * member lists, searches by text, and shares to one target or several. The view receives each
 * list, a member-load failure, search results split into recent sessions and members, or an
 * empty-search signal.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface ShareContact {

    interface View extends View2 {
        void getRecentContactSuc(List<RecentContact> recentContacts);

        void getTeamsSuc(List<Team> teams);

        void getPartMembersSuc(List<MultiItemEntity> members);

        void getPartMembersFailure();

        void searchRecentContactSuc(List<RecentContact> recentContacts);

        void searchPartMemberSuc(List<MultiItemEntity> members);

        void searchEmpty();
    }

    interface Presenter {
        void getRecentContact();

        void queryTeamList();

        void queryPartList();

        void share(String id, boolean isTeam);

        /**
         * The batch form passes ids and team flags as two separate lists, not as single pairs.
         */
        void share(List<String> ids, List<Boolean> isTeams);

        void search(String content);
    }
}
