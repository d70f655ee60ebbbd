/*
 * Opens one-to-one and team chat screens with their own input actions. init builds the two
 * customizations once: card, file and call robot for one-to-one chats, card and file for teams.
 * Each start call passes the target id, the matching customization and an optional anchor message
 * to the chat activity. init must run before any start call, or a null customization is sent.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session;

import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomTeamMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action.CallRobotAction;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action.CardAction;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action.FileAction;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * Opens the app's chat screens with their extra input actions: card and file, and in one-to-one
 * chats the call robot.
 */
public class SessionHelper {
    /**
     * Both stay null until init runs.
     */
    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;

    public static void init() {
        p2pCustomization = customization(new CardAction(), new FileAction(), new CallRobotAction());
        teamCustomization = customization(new CardAction(), new FileAction());
    }

    /**
     * Actions are kept in argument order.
     */
    private static SessionCustomization customization(BaseAction... actions) {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        for (BaseAction action : actions) customization.actions.add(action);
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    /** anchor: a message of the conversation to show, e.g. a search hit. */
    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // The anchor may be null, and the no-anchor overload passes null.
        start(context, CustomP2PMessageActivity.class, account, p2pCustomization, anchor);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        start(context, CustomTeamMessageActivity.class, tid, teamCustomization, anchor);
    }

    private static void start(Context context, Class<?> screen, String id, SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent(context, screen);
        // Team ids also go under "account", so both chat screens read the id from the same key.
        intent.putExtra("account", id);
        intent.putExtra("customization", customization);
        // The anchor is attached only when given, so the screen gets no "anchor" extra otherwise.
        if (anchor != null) intent.putExtra("anchor", anchor);
        // CLEAR_TOP with SINGLE_TOP reuses a chat screen already in the task and closes the
        // screens above it. NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
