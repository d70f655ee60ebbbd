/*
 * Marker view interface that adds no methods to View2.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.evverio.component.mvp.View2;

public interface BaseContractView extends View2{
}
