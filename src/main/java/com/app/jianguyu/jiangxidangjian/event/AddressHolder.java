package com.app.jianguyu.jiangxidangjian.event;

/**
 * Posted when an address is picked for a sign-in site.
 */
public class AddressHolder {

    private final String address;

    public AddressHolder(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
