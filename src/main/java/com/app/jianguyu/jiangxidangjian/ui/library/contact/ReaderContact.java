/*
 * Declares what a document reader screen is told: download progress, the file with a flag for
 * whether it was fetched now or was already present, and the result of sharing to a friend or to
 * all.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.contact;

import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.View2;

import java.io.File;

public interface ReaderContact {

    public interface ReaderPresenterContract extends Unsubscribable {
    }

    public interface ReaderView extends View2 {
        void alreadyDownload();

        void downloadProgress(int progress);

        void downloadSuc(String url, File file, boolean downloaded);

        void shareFriendFailed();

        void shareFriendSuc();

        void shareToAllFailed();

        void shareToAllSus();
    }
}
