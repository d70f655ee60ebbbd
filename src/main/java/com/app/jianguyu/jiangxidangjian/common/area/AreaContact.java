/*
 * Declares the area contract: a paged view and a list view that receive area results, and the
 * presenter operations that fill them, one paged by a refresh flag and one unpaged.
 */
package com.app.jianguyu.jiangxidangjian.common.area;

import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.PageView;
import com.evverio.component.mvp.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Map;

public interface AreaContact {
  interface AreaPageView extends PageView<AreaBean> {
  }
  interface AreaListView extends ResultCallback<ArrayList<AreaBean>>{
  }

  abstract class Presenter extends MultiPresenter {
    public abstract void getAreaInfoPage(boolean refresh, Map<String,Object> map);
    public abstract void getAreaInfo(Map<String,Object> map);
  }
}
