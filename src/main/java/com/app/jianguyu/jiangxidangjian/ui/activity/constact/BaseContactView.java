package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.evverio.component.mvp.View2;

/**
 * description： view层基类
 */

public interface BaseContactView extends View2 {

}
