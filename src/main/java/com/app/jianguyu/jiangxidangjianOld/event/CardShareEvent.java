package com.app.jianguyu.jiangxidangjianOld.event;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;

/**
 * A personal card picked to be sent into the open chat.
 */
public class CardShareEvent {
    private final CardAttachment attachment;

    public CardShareEvent(CardAttachment attachment) {
        this.attachment = attachment;
    }

    public CardAttachment getAttachment() {
        return attachment;
    }
}
