/*
 * Names two callback types for RSMap results, one built on ResultCallback and one on DataCallback,
 * neither adding methods of its own.
 */
package com.app.jianguyu.jiangxidangjian.contact;

import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.evverio.component.mvp.callback.DataCallback;
import com.evverio.component.mvp.callback.ResultCallback;

public interface RSMapContact {


    interface RSMapListener extends ResultCallback<RSMap> {

    }

    interface RSMapCallback extends DataCallback<RSMap> {

    }

}
