/*
 * Builds a chat customization holding a card action and a file action, then opens a one-to-one or
 * team chat with it. The two-argument starters pass a null anchor on to the three-argument ones.
 * The one-to-one path hands everything to CustomP2PMessageActivity.start, while the team path
 * builds its own Intent.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.session;

import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action.CardAction;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.action.FileAction;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.CustomTeamMessageActivity;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

import java.util.ArrayList;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Opens the older version's chat screens (/old/P2PMessage, /old/TeamMessage), with the card and
 * file actions of the chat module; anchor is a message of the conversation to show.
 */
public class SessionHelper {

    /**
     * A new customization is built on every call, so sessions never share one action list. The
     * card action is added before the file action, which fixes their order in that list.
     */
    private static SessionCustomization customization() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new CardAction());
        customization.actions.add(new FileAction());
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        CustomP2PMessageActivity.start(context, account, customization(), anchor);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        // The team id travels under the "account" key. The anchor extra is left out entirely when
        // anchor is null.
        Intent intent = new Intent(context, CustomTeamMessageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", customization());
        if (anchor != null) intent.putExtra("anchor", anchor);
        // CLEAR_TOP with SINGLE_TOP reuses a team chat already on the back stack instead of
        // stacking another. NEW_TASK lets a context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
