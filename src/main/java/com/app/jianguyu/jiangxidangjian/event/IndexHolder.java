/*
 * Event carrying a public int position; the no-argument constructor leaves it at 0.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class IndexHolder {

    public int position;

    public IndexHolder(){}

    public IndexHolder(int position){
        this.position = position;
    }

}
