package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Posted when a suggestion was added or answered, with its id (null for a new one).
 */
public class SuggestChangedEvent {
    private String suggestId;

    public SuggestChangedEvent(String suggestId) {
        this.suggestId = suggestId;
    }

    public String getSuggestId() {
        return suggestId;
    }
}
