/*
 * Event type with no fields; an instance carries only its type.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.event;

public class PlaceholderEvent {
}
