/*
 * Lets the user name a new chat group and creates it through the NIM team service, with the member
 * ids passed in the intent extra "userIds". onCreate binds the views, stores the member list in a
 * field, and wires the confirm button so that it checks the trimmed name before calling create.
 * create sends an asynchronous team-creation request. On success it opens the new team's chat
 * session and closes this screen. On failure or exception it only shows a toast and stays open, so
 * the user can retry.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.team;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/chat/CreateGroupActivity")
public class MyCreateGroupActivity extends AppCompatActivity {

    @BindView(R2.id.et_create2)
    EditText etCreate2;
    @BindView(R2.id.create_ok)
    RoundTextView createOk;

    private ArrayList<String> members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_create_group);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; without it etCreate2 and createOk stay null and the click wiring below fails.
        ButterKnife.bind(this);
        StatusBarUtils.setImmersive(this);
        // Null if the intent carries no such extra; the value is passed unchanged to createTeam.
        members = getIntent().getStringArrayListExtra("userIds");
        createOk.setOnClickListener(v -> {
            String name = etCreate2.getText().toString().trim();
            // Whitespace is trimmed first, so " a " becomes "a" (length 1): it is rejected with a
            // toast and no request is sent.
            if (name.length() < 2) {
                ToastUtils.showToast(getApplicationContext(), "群组名称过短");
                return;
            }
            create(members, name);
        });
    }

    private void create(ArrayList<String> members, String teamName) {
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        HashMap<TeamFieldEnum, Serializable> fieldSerializableMap = new HashMap<>();
        fieldSerializableMap.put(TeamFieldEnum.Name, teamName);
        // Any member may invite others, and invitees join without having to accept.
        fieldSerializableMap.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        fieldSerializableMap.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        // The result arrives later through the callback.
        NIMClient.getService(TeamService.class).createTeam(fieldSerializableMap, type, "", members).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                // The new team's id opens its session, and finish removes this screen so Back does
                // not return to the form.
                SessionHelper.startTeamSession(MyCreateGroupActivity.this, result.getTeam().getId());
                finish();
            }

            @Override
            public void onFailed(int i) {
                ToastUtils.showToast(getApplicationContext(), "创建失败");
            }

            @Override
            public void onException(Throwable throwable) {
                ToastUtils.showToast(getApplicationContext(), "创建失败");

            }
        });
    }

}
