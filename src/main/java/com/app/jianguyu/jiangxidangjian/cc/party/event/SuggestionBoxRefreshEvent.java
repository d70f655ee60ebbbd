package com.app.jianguyu.jiangxidangjian.cc.party.event;

/** Posted when the suggestion box list must reload. */
public class SuggestionBoxRefreshEvent {
}
