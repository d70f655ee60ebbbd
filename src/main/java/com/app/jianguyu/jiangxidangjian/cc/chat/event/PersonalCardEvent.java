package com.app.jianguyu.jiangxidangjian.cc.chat.event;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;

/**
 * A personal card picked to be sent into the open chat.
 */
public class PersonalCardEvent {
    private final CardAttachment cardAttachment;

    public PersonalCardEvent(CardAttachment cardAttachment) {
        this.cardAttachment = cardAttachment;
    }

    public CardAttachment getCardAttachment() {
        return cardAttachment;
    }
}
