/*
 * Shows a chat-details screen for one peer account, built in code with no layout file: the peer's
 * avatar, their name and a button that starts group creation. Other code opens it either through
 * startActivity, which puts the account into the intent, or through the router path in the
 * annotation, in which case the caller must supply the same extra itself.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;

/**
 * Details of a one-to-one chat (extra "EXTRA_ACCOUNT": the peer): the peer, and a way to start a
 * group chat with them.
 */
@Route(path = "/chat/messageInfo")
public class MessageInfoActivity extends AppCompatActivity {
    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";

    /**
     * The account goes in under EXTRA_ACCOUNT, the only key onCreate reads back.
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent(context, MessageInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle("聊天信息");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        HeadImageView head = new HeadImageView(this);
        head.loadBuddyAvatar(account);
        // The avatar is fixed at 160 by 160. LinearLayout.LayoutParams takes these sizes in
        // pixels, so the avatar is not scaled for screen density.
        root.addView(head, new LinearLayout.LayoutParams(160, 160));
        TextView name = new TextView(this);
        name.setText(UserInfoHelper.getUserName(account));
        root.addView(name);
        Button createTeam = new Button(this);
        createTeam.setText("发起群聊");
        createTeam.setOnClickListener(v -> {
            ArrayList<String> members = new ArrayList<>();
            members.add(account);
            // The peer goes to the group-creation route as a one-element userIds list, and this
            // screen is finished right after navigation starts.
            ARouter.getInstance().build("/chat/CreateGroupActivity").withStringArrayList("userIds", members).navigation(this);
            finish();
        });
        root.addView(createTeam);
        setContentView(root);
    }
}
