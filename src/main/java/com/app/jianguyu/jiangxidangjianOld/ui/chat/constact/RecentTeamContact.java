/*
 * Declares what a view of recent sessions and teams accepts: recent contacts and team lists
 * straight from the messaging SDK, already-built friend and team items, and calls to clear either
 * section.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public interface RecentTeamContact {
    interface RecentTeamView extends View2 {
        void showRecentContacts(List<RecentContact> recentContacts);

        void showTeams(List<Team> teamList);

        void clearRecent();

        void clearTeams();

        void showRecentChats(List<RecentContact> alist);

        void showFriendItems(List<MultiItemEntity> friendsItems);

        void showTeamItems(List<MultiItemEntity> teamItems);
    }
}
