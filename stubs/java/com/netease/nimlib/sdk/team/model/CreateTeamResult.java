// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk.team.model): the outcome of creating a team.
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateTeamResult implements Serializable {
    private final Team team;
    private final ArrayList<String> failedInviteAccounts;

    public CreateTeamResult(Team team, List<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = new ArrayList<>(failedInviteAccounts);
    }

    public Team getTeam() {
        return team;
    }

    public ArrayList<String> getFailedInviteAccounts() {
        return failedInviteAccounts;
    }
}
