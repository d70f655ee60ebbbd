package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The older way: a group a branch member made on the IM server with him in it is listed by
 * the older share picker's 选择一个群; the shared video opens the older group chat
 * (/old/TeamMessage), where he writes to the group, and the IM server keeps both for the group.
 */
@RunWith(RobolectricTestRunner.class)
public class OldGroupChatJobTest {

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberWritesInAGroupHeIsIn() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // 王芳 made the group with 赵强 in it (in the current version, say)
            NIMClient.getService(AuthService.class).login(new LoginInfo("1002", "t"));
            String tid = makeGroup("支部学习群", "1004");
            NIMClient.getService(AuthService.class).logout();

            ShareSelectionActivity share = OldShareNewsJobTest.openPicker(server);
            Screen.tap(share, "创建新的聊天");
            Screen.tap(share, "选择一个群");
            Screen.shown(share, "选择群聊");
            Screen.tap(share, "支部学习群");

            CustomTeamMessageActivity chat = Screen.next(CustomTeamMessageActivity.class);
            Screen.shown(chat, "支部学习群");
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("这个微党课大家都看看");
            Screen.tap(chat, "发送");
            Screen.shown(chat, "这个微党课大家都看看");

            List<IMMessage> kept = MainScreen.waitFor(() -> {
                List<IMMessage> l = NIMClient.getService(MsgService.class).queryMessageListBlock(tid, SessionTypeEnum.Team);
                return l.size() < 2 ? null : l;
            });
            assertEquals(OldShareNewsJobTest.VIDEO, ((NewsShareAttachment) kept.get(kept.size() - 2).getAttachment()).getTitle());
            assertEquals("这个微党课大家都看看", kept.get(kept.size() - 1).getContent());
            assertEquals("1004", kept.get(kept.size() - 1).getFromAccount());
        }
    }

    /** Makes a normal group on the IM server as the signed-in account, with the member in it; returns its id. */
    static String makeGroup(String name, String member) {
        Map<TeamFieldEnum, Serializable> fields = Collections.singletonMap(TeamFieldEnum.Name, name);
        CreateTeamResult[] made = new CreateTeamResult[1];
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, null, Collections.singletonList(member))
                .setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        made[0] = result;
                    }
                });
        return MainScreen.waitFor(() -> made[0] == null ? null : made[0].getTeam().getId());
    }
}
