package com.app.jianguyu.jiangxidangjian.cc.chat.nim.chatroom;

/**
 * Chat-room screen customisation. The app opens no chat rooms, so there is nothing to set up.
 */
public class ChatRoomSessionHelper {

    public static void init() {
    }
}
