package com.app.jianguyu.jiangxidangjian.cc.chat.nim.contact;

/**
 * Contact-list customisation. The app shows its own address book (AddressBookActivity), so the
 * UIKit's contact list needs none.
 */
public class ContactHelper {

    public static void init() {
    }
}
