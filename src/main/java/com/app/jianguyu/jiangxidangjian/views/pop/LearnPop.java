/*
 * Shows a dropdown menu for a learning item with collect, like and share entries. Collect and like
 * each toggle according to the tapped view's selected state. With no presenter, they call
 * ApiClient endpoints directly and update on the response. With a presenter, they go through
 * LikeCollectionPresenter and update in its add or delete callback. Either way, the view's
 * selection and the bean's flag change only after a success result. Share opens a bottom dialog
 * whose options go to a share-selection route or to InfoPublishActivity.
 */
package com.app.jianguyu.jiangxidangjian.views.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.app.jianguyu.jiangxidangjian.pick.PickUtils;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPBottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;
import com.alibaba.android.arouter.launcher.ARouter;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 收藏/分享/点赞/菜单
 */

public class LearnPop {

    private Context context;
    /**
     * Null when the one-argument constructor is used; this choice switches every toggle between
     * the presenter path and the direct ApiClient path.
     */
    private LikeCollectionPresenter presenter;

    public LearnPop(Context context) {
        this.context = context;
    }

    public LearnPop(Context context, LikeCollectionPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public void showMenu(View view, LearningListBean bean) {
        View contentView = View.inflate(context, R.layout.pop_comment_news, null);
        contentView.findViewById(R.id.tv_fav).setOnClickListener(v -> toggleCollect(bean, v));
        contentView.findViewById(R.id.tv_star).setOnClickListener(v -> toggleSupport(bean, v));

        int width = (int) DensityUtil2.dpToPx(context, 110);
        int height = (int) DensityUtil2.dpToPx(context, 140);
        int space = (int) DensityUtil2.dpToPx(context, 15);
        // The popup is 110dp by 140dp and focusable. A background drawable is set because older
        // platform versions need one before a PopupWindow closes on outside touch or back.
        PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        contentView.findViewById(R.id.tv_share).setOnClickListener(v -> shareFromPopup(bean, popupWindow, v));
        popupWindow.setAnimationStyle(R.style.ShowUpAnimation_TR);
        // The initial selection comes from the bean's flags, and any value of 1 or more counts as
        // set. The click handlers read this state at tap time to choose between adding and
        // deleting.
        contentView.findViewById(R.id.tv_star).setSelected(bean.getSupporterFlag() >= 1);
        contentView.findViewById(R.id.tv_fav).setSelected(bean.getCollectFlag() >= 1);
        // The x offset lines the popup's right edge up 15dp inside the anchor's right edge. For
        // example, with a 360px anchor, a 330px popup and a 45px space, x is −15, so the right
        // edge lands at 315px. The y offset drops the popup 15dp below the anchor.
        popupWindow.showAsDropDown(view, view.getWidth() - width - space, space);
    }

    private void toggleCollect(LearningListBean bean, View view) {
        // Selected means the item is already collected, so a tap on a selected view deletes and a
        // tap on an unselected one adds.
        if (presenter == null) {
            if (view.isSelected()) {
                requestDelCollection(view, bean.getId(), bean);
            } else {
                requestAddCollection(view, bean.getId(), bean);
            }
        } else if (view.isSelected()) {
            // presenter.view receives the request to run and a callback view. Only
            // deleteOperationSuc acts here, and only when isSuc is true; the other callbacks are
            // left empty.
            presenter.view(() -> removeCollect(bean), new LikeCollectionContact.LikeCollectionView() {
                @Override
                public void addOperationSuc(int type, boolean isSuc) {

                }

                @Override
                public void deleteOperationSuc(int type, boolean isSuc) {
                    if (isSuc) {
                        view.setSelected(false);
                        bean.setCollectFlag(0);
                    }
                }

                @Override
                public void queryOperationSuc(LikeCollectionBean bean) {

                }
            });
        } else {
            // Mirror of the delete branch: only addOperationSuc acts, setting the view selected
            // and the collect flag to 1 on success.
            presenter.view(() -> addCollect(bean), new LikeCollectionContact.LikeCollectionView() {
                @Override
                public void addOperationSuc(int type, boolean isSuc) {
                    if (isSuc) {
                        view.setSelected(true);
                        bean.setCollectFlag(1);
                    }
                }

                @Override
                public void deleteOperationSuc(int type, boolean isSuc) {

                }

                @Override
                public void queryOperationSuc(LikeCollectionBean bean) {

                }
            });
        }
    }

    private void removeCollect(LearningListBean bean) {
        // Add and delete for collect use the same operation code; likes use a different one.
        presenter.deleteOperation(bean.getId(), UserSession.getInstance().getUserId(), 10150019);
    }

    private void addCollect(LearningListBean bean) {
        // The timestamp is the string PickUtils.DateFormatter.formatNow produces in the yyyy-MM-dd
        // HH:mm:ss pattern.
        presenter.addOperation(bean.getId(), UserSession.getInstance().getUserId(), 10150019, PickUtils.DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
    }


    /**
     * 点赞和取消
     */
    private void toggleSupport(LearningListBean bean, View view) {
        if (presenter == null) {
            // The target state passed on is the opposite of the current one. An unselected view
            // goes to requestAddSupporter with true and ends selected with flag 1; a selected view
            // goes to requestDelSupporter with false and ends unselected with flag 0.
            if (!view.isSelected()) {
                requestAddSupporter(view, !view.isSelected(), bean.getId(), bean);
            } else {
                requestDelSupporter(view, !view.isSelected(), bean.getId(), bean);
            }
        } else if (view.isSelected()) {
            // Same callback pattern as collect, with the like flag instead of the collect flag.
            presenter.view(() -> removeSupport(bean), new LikeCollectionContact.LikeCollectionView() {
                @Override
                public void addOperationSuc(int type, boolean isSuc) {

                }

                @Override
                public void deleteOperationSuc(int type, boolean isSuc) {
                    if (isSuc) {
                        view.setSelected(false);
                        bean.setSupporterFlag(0);
                    }
                }

                @Override
                public void queryOperationSuc(LikeCollectionBean bean) {

                }
            });
        } else {
            presenter.view(() -> addSupport(bean), new LikeCollectionContact.LikeCollectionView() {
                @Override
                public void addOperationSuc(int type, boolean isSuc) {
                    if (isSuc) {
                        view.setSelected(true);
                        bean.setSupporterFlag(1);
                    }
                }

                @Override
                public void deleteOperationSuc(int type, boolean isSuc) {

                }

                @Override
                public void queryOperationSuc(LikeCollectionBean bean) {

                }
            });
        }
    }

    private void removeSupport(LearningListBean bean) {
        presenter.deleteOperation(bean.getId(), UserSession.getInstance().getUserId(), 10150014);
    }

    private void addSupport(LearningListBean bean) {
        presenter.addOperation(bean.getId(), UserSession.getInstance().getUserId(), 10150014, PickUtils.DateFormatter.formatNow("yyyy-MM-dd HH:mm:ss"));
    }

    private void shareFromPopup(LearningListBean bean, PopupWindow popupWindow, View view) {
        // The dialog is shown from the LearnPop's context, and the menu popup is closed so it does
        // not stay over the dialog.
        showShareDialog(context, bean);
        popupWindow.dismiss();
    }

    private void requestAddSupporter(View v, boolean isSelected, String commentId, LearningListBean bean) {
        // The request runs on an io thread and results are observed on the main thread, so the
        // response handler updates views on the UI thread.
        ApiClient.getInstance().getOfficeInterface()
                .insertCommentSupporter(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber gives Object, so each result is cast to ResponseBody
                        // before ResponseHelper handles it.
                        handleResult((ResponseBody) o);
                    }

                    public void handleResult(ResponseBody response) {
                        // ResponseHelper.handleResponse calls this lambda with a string s, and s
                        // itself is not read. onError does nothing, so on failure the view and
                        // bean keep their state.
                        ResponseHelper.handleResponse(context, response, s -> updateSupporter(v, isSelected, bean, s));
                    }

                    private void updateSupporter(View v, boolean isSelected, LearningListBean bean, String s) {
                        if (v != null) {
                            v.setSelected(isSelected);
                            // The flag is always set to 1 here, while the selection follows the
                            // isSelected argument.
                            bean.setSupporterFlag(1);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void requestDelSupporter(View v, boolean isSelected, String commentId, LearningListBean bean) {
        ApiClient.getInstance().getOfficeInterface()
                .delCommentSupporter(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResponseBody) o);
                    }

                    public void handleResult(ResponseBody response) {
                        ResponseHelper.handleResponse(context, response, s -> updateSupporter(v, isSelected, bean, s));
                    }

                    private void updateSupporter(View v, boolean isSelected, LearningListBean bean, String s) {
                        if (v != null) {
                            v.setSelected(isSelected);
                            // The flag is always set to 0 here, matching the false selection
                            // passed in from toggleSupport.
                            bean.setSupporterFlag(0);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void requestAddCollection(View v, String commentId, LearningListBean bean) {
        ApiClient.getInstance().getOfficeInterface()
                .insertActivityCollection(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResponseBody) o);
                    }

                    public void handleResult(ResponseBody response) {
                        // The callback marks the view selected and sets the collect flag to 1; the
                        // update waits for the response, not the tap.
                        ResponseHelper.handleResponse(context, response, s -> updateCollection(v, bean, s));
                    }

                    private void updateCollection(View v, LearningListBean bean, String s) {
                        if (v != null) {
                            v.setSelected(true);
                            bean.setCollectFlag(1);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void requestDelCollection(View v, String commentId, LearningListBean bean) {
        ApiClient.getInstance().getOfficeInterface()
                .delCommentCollection(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResponseBody) o);
                    }

                    public void handleResult(ResponseBody response) {
                        // The callback unselects the view and sets the collect flag to 0.
                        ResponseHelper.handleResponse(context, response, s -> updateCollection(v, bean, s));
                    }

                    private void updateCollection(View v, LearningListBean bean, String s) {
                        if (v != null) {
                            v.setSelected(false);
                            bean.setCollectFlag(0);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Static so other screens can open the share options without a LearnPop. options and
     * optionIcons are parallel lists, and the index of each entry is the position given to
     * onShareOption.
     */
    public static void showShareDialog(Context context, LearningListBean item) {
        List<String> options = Arrays.asList(
                "发送给朋友",
                "分享到红土地"
        );
        List<Integer> optionIcons = Arrays.asList(
                R.drawable.share_friend,
                R.drawable.share_red_land
        );
        BPBottomDialog dialog = new BPBottomDialog.Builder(context, options, optionIcons)
                .setOnItemClickListener((adapter, view, position) -> onShareOption(item, context, adapter, view, position))
                .build();
        dialog.show();
    }

    private static void onShareOption(LearningListBean item, Context context, BaseQuickAdapter adapter, View view, int position) {
        // Position 0 opens the /chat/shareSelection route with the item as the learn extra, which
        // requires the item to be Parcelable. Any other position opens InfoPublishActivity.
        if (position == 0) {
            ARouter.getInstance().build("/chat/shareSelection").withParcelable("learn", item).navigation();
        } else {
            InfoPublishActivity.startActivity(context, item);
        }
    }

}
