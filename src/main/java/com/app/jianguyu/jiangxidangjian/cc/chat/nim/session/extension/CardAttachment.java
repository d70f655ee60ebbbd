/*
 * Carries a personal card in a chat message: the owner's account and display name plus a note,
 * packed into and parsed from the data object under keys of the same names.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A personal card: whose it is and a note.
 */
public class CardAttachment extends CustomAttachment {
    private String account;
    private String userName;
    private String content;

    public CardAttachment() {
        super(TYPE_CARD);
    }

    public static CardAttachment createAttchment(String account, String userName, String content) {
        CardAttachment a = new CardAttachment();
        a.account = account;
        a.userName = userName;
        a.content = content;
        return a;
    }

    public String getAccount() {
        return account;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Each key is read on its own, so a card missing userName still keeps its account, which is
     * all MsgViewHolderCard's tap needs.
     */
    @Override
    protected void parseData(JSONObject data) {
        account = data.isNull("account") ? null : data.optString("account");
        userName = data.isNull("userName") ? null : data.optString("userName");
        content = data.isNull("content") ? null : data.optString("content");
    }

    @Override
    protected JSONObject packData() throws JSONException {
        return new JSONObject()
                .put("account", account)
                .put("userName", userName)
                .put("content", content);
    }
}
