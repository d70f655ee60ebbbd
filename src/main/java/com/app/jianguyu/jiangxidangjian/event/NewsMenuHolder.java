/*
 * Event that carries either a menu position or a list of news menus, depending on the constructor
 * used.
 */
package com.app.jianguyu.jiangxidangjian.event;

import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;

import java.util.ArrayList;

public class NewsMenuHolder {
    private int position = -1;
    private ArrayList<BpNewsMenu> menus;

    /**
     * With this constructor menus stays null.
     */
    public NewsMenuHolder(int position){
        this.position = position;
    }

    /**
     * With this constructor position keeps its default of -1.
     */
    public NewsMenuHolder(ArrayList<BpNewsMenu> menus){
        this.menus = menus;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<BpNewsMenu> getMenus() {
        return menus;
    }
}
