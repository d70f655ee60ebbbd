package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * An address picked while choosing a site.
 */
public class AddressEvent {
    private String address;

    public AddressEvent(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
