/*
 * Declares the presenter and view pair for the library list screen. The presenter side adds
 * nothing to Unsubscribable. The view side receives each finished download with its bean and local
 * file, the tag list, and download progress.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.contract;

import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface LibContract {
  public interface LibPresenter extends Unsubscribable{

  }

  public interface LibView extends View2 {

    public void downloadSuc(LibBean bean, File file);

    public void getLibTagSuc(List<LibTagBean> tagBeanList);

    /**
     * A whole percentage from 0 to 100, as LibDownloadPresenter computes it.
     */
    public void downloadProgress(int progress);
  }
}
