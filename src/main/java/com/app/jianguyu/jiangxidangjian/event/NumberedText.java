/*
 * Mutable pair of a number and a text, defaulting to 0 and null until the setters run.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class NumberedText {
    private int number;
    private String text;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
