/*
 * Lists the user's IM teams and opens a tapped team's chat. The list fills asynchronously from
 * TeamService. Each kept team is added both to teams and to the adapter, so both stay in the same
 * order. The "message" extra turns the screen into a share target: the text is sent to the tapped
 * team before its chat opens. An itemType of ADVANCED_TEAM limits the list to advanced teams.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * My teams; a tap opens the team's chat. With the extra "message" the text is first sent into the
 * chosen team (sharing).
 */
@Route(path = "/chat/TeamListActivity")
public class TeamListActivity extends AppCompatActivity {
    /** Item type of advanced teams (start's itemType); other values list every team. */
    public static final int ADVANCED_TEAM = 0x20002;
    /**
     * Parallel to the adapter's rows; a row position indexes this list.
     */
    private final List<Team> teams = new ArrayList<>();

    /**
     * Starts the screen without a "message" extra, so a screen opened this way only opens chats.
     */
    public static void start(Context context, int itemType) {
        Intent intent = new Intent(context, TeamListActivity.class);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("群组");
        String message = getIntent().getStringExtra("message");
        // A missing itemType reads as 0, which lists every team.
        boolean advancedOnly = getIntent().getIntExtra("itemType", 0) == ADVANCED_TEAM;
        ListView list = new ListView(this);
        setContentView(list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // The list is empty until this callback runs, and stays empty if the query returns null.
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                if (result == null) return;
                for (Team team : result) {
                    if (!advancedOnly || team.getType() == com.netease.nimlib.sdk.team.constant.TeamTypeEnum.Advanced) {
                        teams.add(team);
                        // Rows show the team name and member count, e.g. "Team A（12人）".
                        adapter.add(team.getName() + "（" + team.getMemberCount() + "人）");
                    }
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            String tid = teams.get(position).getId();
            // A null or empty message sends nothing, so the tap just opens the chat.
            if (!TextUtils.isEmpty(message)) {
                NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, message), false);
                NimUIKit.setIsShareing(true);
            }
            // The chat opens for the tapped team id, then this screen closes so back skips the
            // list.
            SessionHelper.startTeamSession(this, tid);
            finish();
        });
    }
}
