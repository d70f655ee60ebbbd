// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.business.session.activity): the chat screen of a team.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

public class TeamMessageActivity extends BaseMessageActivity {
    /** The team, or null when it is not known on this device. */
    protected Team team;

    @Override
    protected SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        team = NimUIKit.getTeamProvider().getTeamById(getIntent().getStringExtra("account"));
        super.onCreate(savedInstanceState);
    }
}
