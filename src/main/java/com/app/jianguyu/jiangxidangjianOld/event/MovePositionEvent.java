package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * Asks the main screen to show the tab at the position.
 */
public class MovePositionEvent {
    private int position;

    public MovePositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
