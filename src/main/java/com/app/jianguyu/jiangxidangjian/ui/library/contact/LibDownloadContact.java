/*
 * Declares the callbacks a library download screen receives: progress as a percentage, a completed
 * file paired with its LibBean, a failure cause that may be null, and the tag list. The presenter
 * contract adds nothing beyond unsubscription.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.contact;

import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface LibDownloadContact {

    public interface LibDownloadPresenterContract extends Unsubscribable {
    }

    public interface LibDownloadView extends View2 {
        void downloadFail(Exception exception);

        void downloadProgress(int progress);

        void downloadSuc(LibBean libBean, File file);

        void getLibTagSuc(List<LibTagBean> list);
    }
}
