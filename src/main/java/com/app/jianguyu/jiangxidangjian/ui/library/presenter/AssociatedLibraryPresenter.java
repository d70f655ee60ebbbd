/*
 * Loads data for the associated library search screen over Retrofit and passes it to the
 * AssociatedLibraryView found through findView. Each request goes through MultiPresenter's
 * subscribeOn with an HttpSubscriber2 callback. Failures are not raised as errors: the view's
 * success method is called with null, so it has to treat null as a failed load.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.SearchLibBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.AssociatedLibraryContact;

import java.util.List;

public class AssociatedLibraryPresenter extends AssociatedLibraryContact.Presenter {
    @Override
    public void searchDocumentList(int catId, int pageIndex, String key) {
        // A null or empty key lists the category page for catId, and any other key searches within
        // that category. For example, key "" with catId 3 and page 1 requests the category
        // listing, while key "law" requests a keyword search.
        subscribeOn(
                TextUtils.isEmpty(key) ? HttpRetrofit.getInstance().getMainService(LibraryInterface.class).getDocumentListByCategory(catId, pageIndex)
                        : HttpRetrofit.getInstance().getMainService(LibraryInterface.class).searchDocumentListByKey(catId, pageIndex, key), new HttpSubscriber2<BPPageResult>() {
                    @Override
                    public void onSuccess(BPPageResult result) {
                        handleSearchResult(result);
                    }

                    public void handleSearchResult(BPPageResult<SearchLibBean> searchResult) {
                        // On success a null body is dropped without telling the view, whereas a
                        // failure does send null.
                        if (searchResult != null) {
                            findView(AssociatedLibraryContact.AssociatedLibraryView.class).searchDocumentListSuc(searchResult);
                        }
                    }

                    @Override
                    public void onFail(Throwable tr) {
                        findView(AssociatedLibraryContact.AssociatedLibraryView.class).searchDocumentListSuc(null);
                    }
                });
    }

    @Override
    public void getLibTag() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).getLibTag(), new HttpSubscriber2<List<LibTagBean>>() {
            @Override
            public void onSuccess(List<LibTagBean> result) {
                handleLibTags(result);
            }

            public void handleLibTags(List<LibTagBean> libTagBean) {
                findView(AssociatedLibraryContact.AssociatedLibraryView.class).getLibTagSuc(libTagBean);
            }

            @Override
            public void onFail(Throwable tr) {
                // A failed tag request is likewise reported as a null list.
                findView(AssociatedLibraryContact.AssociatedLibraryView.class).getLibTagSuc(null);
            }
        });
    }
}
