/*
 * Declares the presenter and view pair for the document reader. The view is told about file
 * download progress and results, the server download record, collecting, the two sharing actions,
 * and collect-status lookups. Each success callback has a matching failure callback, except for
 * the download callbacks.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.contract;

import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.io.File;

public interface ReaderContract {
  public interface DocPresenter extends Unsubscribable{

  }

  public interface DocView extends View2 {

    void downloadSuc(String url, File file);

    void downloadProgress(int progress);

    void downloadDocSuc();

    void collectSuc();

    void collectFailed();

    void shareFriendSuc();

    void shareFriendFailed();

    void shareToAllSus();

    void shareToAllFailed();

    void getCollectStatusSuc(String status);

    void getCollectStatusFail();

    /**
     * ReaderPresenter calls this when the file is already on disk, and after the final download
     * record succeeds.
     */
    void alreadyDownload();
  }
}
