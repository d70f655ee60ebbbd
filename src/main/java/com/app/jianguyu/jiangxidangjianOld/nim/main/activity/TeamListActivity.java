/*
 * Lists the user's IM groups from the team service and opens a group's chat on tap. initView sets
 * the title, reads the item-type extra that start puts in the intent, then queries the team list
 * asynchronously. The callback fills the teams field and the adapter's labels in the same order,
 * so the click listener can map a row position straight to teams.get(position) to get the id it
 * passes to the chat screen.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * The user's IM groups; a tap opens the group's chat. Started with the item type of advanced
 * teams, only those are listed.
 */
public class TeamListActivity extends BaseActivity {

    private static final int ADVANCED_TEAM = 0x20002;

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.add_group)
    ImageView addGroup;

    private final List<Team> teams = new ArrayList<>();

    public static void start(Context context, int itemType) {
        context.startActivity(new Intent(context, TeamListActivity.class).putExtra("itemType", itemType));
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_team_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("群组");
        // Any item type other than ADVANCED_TEAM, including a missing extra (which defaults to 0),
        // lists every team type.
        boolean advancedOnly = getIntent().getIntExtra("itemType", 0) == ADVANCED_TEAM;
        ListView list = findViewById(R.id.lv_team_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> result, Throwable exception) {
                // With no result the list stays empty; the code argument is not checked.
                if (result == null) return;
                for (Team team : result) {
                    if (!advancedOnly || team.getType() == TeamTypeEnum.Advanced) {
                        teams.add(team);
                        // The label is the name plus the member count, so a team named A with 12
                        // members shows as A（12人）. This add must stay paired with teams.add so
                        // that row positions match list indexes.
                        adapter.add(team.getName() + "（" + team.getMemberCount() + "人）");
                    }
                }
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> NimUIKit.startTeamSession(this, teams.get(position).getId()));
    }

    void onBack(View view) {
        finish();
    }
}
