/*
 * Builds the discover screen's recommendation list from two network requests, one for a library
 * document and one for a community answer. Each successful response is wrapped as a typed list
 * item, marked selected or pinned from values stored through SpUtils, and kept in its own field.
 * Any change then goes through notifyDataSetChanged, which rebuilds a list from whichever items
 * exist, sorts pinned items first and newer items next, and hands the list to the attached view.
 * The two top methods write the current pin flag back to storage.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover.mvp;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.AnswerBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibRecommendBean;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.SpUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DiscoverPresenter extends BasePresenter<DiscoverContract.DiscoverView> {
    /**
     * Bit tested in an item's tag; when set, the comparator places the item ahead of unset ones.
     */
    public static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag
    /**
     * Latest answer card (item type 1); null until loadRecommendAnswer succeeds, and then replaced
     * on each success.
     */
    private MultiItemResult answer;
    /**
     * Latest library card (item type 2); null until a recommendation list with at least one entry
     * arrives.
     */
    private MultiItemResult wenku;

    /**
     * Asks for library recommendations and keeps only the first entry of the returned list.
     */
    public void loadRecommendLib() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).getLibRecommend(1, 1),
                new HttpSubscriber2<LibRecommendBean>("result") {
                    @Override
                    public void onSuccess(LibRecommendBean result) {
                        handleLibRecommend(result);
                    }

                    void handleLibRecommend(LibRecommendBean libRecommendBean) {
                        // A null or empty list leaves the previous card and the view untouched.
                        if (libRecommendBean.getList() != null && libRecommendBean.getList().size() > 0) {
                            LibRecommendBean.LibBean libBean = libRecommendBean.getList()
                                    .get(0);
                            MultiItemResult<LibRecommendBean.LibBean> file = new MultiItemResult<>(2, libBean);
                            String communityDocId = SpUtils.getString2(getContext(), "communityDocId");
                            // The card shows as selected only when its id is non-empty and matches
                            // the id stored under "communityDocId".
                            if (!TextUtils.isEmpty(libBean.getId()) && libBean.getId().equals(communityDocId)) {
                                file.setSelect(true);
                            } else {
                                file.setSelect(false);
                            }
                            // Restores the pinned state from storage: true gives tag 1 (sticky),
                            // false or no stored value gives 0.
                            libBean.setTag(SpUtils.getBoolean2(DiscoverPresenter.this.context, "communityWenkuTop", false) ? RECENT_TAG_STICKY : 0);
                            DiscoverPresenter.this.wenku = file;
                            // Republishes the whole list so the view also keeps the answer card if
                            // it has already loaded.
                            notifyDataSetChanged();
                        }
                    }

                    // A failed request is ignored, so the view keeps whatever it last received.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Same flow as loadRecommendLib for the single recommended answer, without a list to unwrap.
     */
    public void loadRecommendAnswer() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getIndexRecommend(),
                new HttpSubscriber2<AnswerBean>() {
                    @Override
                    public void onSuccess(AnswerBean result) {
                        handleAnswer(result);
                    }

                    void handleAnswer(AnswerBean answerBean) {
                        MultiItemResult<AnswerBean> item = new MultiItemResult<>(1, answerBean);
                        String communityAnswerId = SpUtils.getString2(getContext(), "communityAnswerId");
                        // Selected when the answer id is non-empty and equals the stored
                        // "communityAnswerId".
                        if (!TextUtils.isEmpty(answerBean.getId()) && answerBean.getId().equals(communityAnswerId)) {
                            item.setSelect(true);
                        } else {
                            item.setSelect(false);
                        }
                        // Pinned state comes from the "communityAnswerTop" flag, defaulting to not
                        // pinned.
                        answerBean.setTag(SpUtils.getBoolean2(DiscoverPresenter.this.context, "communityAnswerTop", false) ? RECENT_TAG_STICKY : 0);
                        DiscoverPresenter.this.answer = item;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Orders pinned items before unpinned ones, then newer before older, using the {tag, time}
     * pairs from getCompare. For example, tags 1 and 0 give c = 1, so the first item sorts ahead.
     * With equal tags and times 2000 and 1000, t = 1000 > 0 and it again sorts ahead. Equal tag
     * bits and equal times return 0.
     */
    private static Comparator<MultiItemResult> comp = (t1, t2) -> {
        long[] para1 = getCompare(t1);
        long[] para2 = getCompare(t2);
        long tag1 = para1[0];
        long time1 = para1[1];
        long tag2 = para2[0];
        long time2 = para2[1];
        // Only the sticky bit is compared, so other bits in a tag do not affect order.
        long c = (tag1 & RECENT_TAG_STICKY) - (tag2 & RECENT_TAG_STICKY);
        if (c != 0) {
            return c > 0 ? -1 : 1;
        } else {
            long t = time1 - time2;
            // Returns signs rather than the raw difference, so large millisecond gaps cannot
            // overflow an int result.
            return t != 0 ? t > 0 ? -1 : 1 : 0;
        }
    };

    private void sortRecentContacts(List<MultiItemResult> list) {
        if (list.size() == 0) {
            return;
        }
        // Collections.sort is stable, so items that compare equal keep their insertion order:
        // answer first, then library.
        Collections.sort(list, comp);
    }

    /**
     * Saves whether the answer card's tag is currently 1; it does not change the tag or rebuild
     * the list. answer must already be loaded, because it is dereferenced.
     */
    public void topAwnswer() {
        SpUtils.putValue(context, "communityAnswerTop", ((AnswerBean) answer.getData()).getTag() == 1);

    }

    /**
     * Library counterpart of topAwnswer: it stores the current tag state of wenku, which must be
     * non-null.
     */
    public void topLibRecommend() {
        SpUtils.putValue(context, "communityWenkuTop", ((LibRecommendBean.LibBean) wenku.getData()).getTag() == 1);

    }

    // Returns {tag, time} of an item for sorting
    private static long[] getCompare(MultiItemResult messages) {
        // Type 0 is a recent chat contact; its tag and time come directly from the contact object.
        if (messages.getItemType() == 0) {
            RecentContact contact = (RecentContact) messages.getData();
            return new long[]{contact.getTag(), contact.getTime()};
        } else if (messages.getItemType() == 1) {
            AnswerBean answerBean = (AnswerBean) messages.getData();
            // Types 1 and 2 have string creation times, which are parsed with the full date-time
            // pattern before comparing.
            long time = AppUtils.parseToMillis(answerBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            return new long[]{answerBean.getTag(), time};
        } else if (messages.getItemType() == 2) {
            LibRecommendBean.LibBean libBean = (LibRecommendBean.LibBean) messages.getData();
            long time = AppUtils.parseToMillis(libBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            return new long[]{libBean.getTag(), time};
        } else {
            // Unknown types get tag 0 and time 0, so they sort after any unpinned item that has a
            // later time.
            return new long[]{0L, 0};
        }
    }

    /**
     * Rebuilds the list from scratch on each call rather than editing a previous one, so a second
     * response replaces its own card instead of adding a duplicate.
     */
    public void notifyDataSetChanged() {
        subscribeOn(Observable.create(subscriber -> {
            List<MultiItemResult> list = new ArrayList<>();
            // answer is added before wenku, which decides their order whenever the comparator
            // returns 0.
            if (answer != null) list.add(answer);
            if (wenku != null) list.add(wenku);
            sortRecentContacts(list);
            subscriber.onNext(list);
        }),new Subscriber<List<MultiItemResult>>() {
            @Override
            public void onNext(List<MultiItemResult> list) {
                notifyChatList(list);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            void notifyChatList(List<MultiItemResult> list) {
                // Skips delivery when no view is attached, so a response that arrives after
                // detaching is dropped.
                if (DiscoverPresenter.this.view != null) {
                    DiscoverPresenter.this.view.notifyChatChanged(list);
                }
            }
        });
    }
}
