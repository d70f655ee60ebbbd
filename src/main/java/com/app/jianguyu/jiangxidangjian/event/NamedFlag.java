/*
 * Event carrying a public title and an active flag.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class NamedFlag {

    public String title;
    public boolean active = false;

    public NamedFlag(String title,boolean enabled){
        // The enabled argument is stored in active, replacing the false initializer.
        this.active = enabled;
        this.title = title;
    }


}
