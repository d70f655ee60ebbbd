// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model): a chat group.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.LocalServer;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public class Team implements Serializable {
    private final String id;
    private final TeamTypeEnum type;
    private final String creator;
    private String name;
    private String introduce;
    private String icon;
    /** Set by the app server only (e.g. marks its official groups). */
    private String extServer;
    private TeamBeInviteModeEnum beInviteMode = TeamBeInviteModeEnum.NeedAuth;
    /** The members, kept by the server. */
    public final Set<String> members = new LinkedHashSet<>();

    public Team(String id, TeamTypeEnum type, String creator) {
        this.id = id;
        this.type = type;
        this.creator = creator;
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * There is no setter for the icon, so this always gives null here, where the SDK returns the
     * team's icon.
     */
    public String getIcon() {
        return icon;
    }

    public String getExtServer() {
        return extServer;
    }

    public void setExtServer(String extServer) {
        this.extServer = extServer;
    }

    public TeamBeInviteModeEnum getBeInviteMode() {
        return beInviteMode;
    }

    public void setBeInviteMode(TeamBeInviteModeEnum beInviteMode) {
        this.beInviteMode = beInviteMode;
    }

    public int getMemberCount() {
        return members.size();
    }

    public boolean isMyTeam() {
        return members.contains(LocalServer.currentAccount());
    }

    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        // Fixed at All here; the SDK reports the notification setting chosen for this team.
        return TeamMessageNotifyTypeEnum.All;
    }
}
