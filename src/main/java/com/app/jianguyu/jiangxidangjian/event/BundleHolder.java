/*
 * Event carrying a Bundle in a public, reassignable extras field.
 */
package com.app.jianguyu.jiangxidangjian.event;

import android.os.Bundle;

public class BundleHolder {

    public Bundle extras;

    public BundleHolder(Bundle bundle){
        this.extras = bundle;
    }
}
