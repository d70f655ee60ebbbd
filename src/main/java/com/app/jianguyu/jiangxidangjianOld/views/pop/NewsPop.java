/*
 * Shows a small action popup for one news item, anchored near a view, with buttons to collect,
 * like and share it. Each showPopup call inflates fresh content, stores its like-count TextView in
 * a field, and starts an asynchronous request for the user's like and collect state and like
 * count, which fills the buttons once it returns. Like and collect taps send requests built from
 * the UserSessionManager phone, token and user id. They change a button's selected state only when
 * ResponseParser reports success. The supportCount and supportCountView fields are shared by the
 * state load and the like handler, and supportCountView points at the most recently shown popup.
 */
package com.app.jianguyu.jiangxidangjianOld.views.pop;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.util.DensityUtil2;
import com.evverio.component.view.dialog.BaseDialog;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class NewsPop {

    /**
     * Like count as last loaded from the server, then moved up or down by one per successful like
     * toggle; it is 0 until a load sets it.
     */
    private int supportCount;
    private TextView supportCountView;

    private Context context;

    public NewsPop(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new PopupWindow; after it is shown, only the share listener keeps a
     * reference to it, to dismiss it.
     */
    public void showPopup(View anchor, RsNews news) {

        PopupWindow popupWindow;
        View contentView = View.inflate(context, R.layout.oldpop_comment_news, null);
        // Kept in a field so the asynchronous load and like callbacks can update the count text; a
        // later showPopup call replaces it.
        supportCountView = contentView.findViewById(com.gtlm.app.comm.R.id.tv_support_num);

        //收藏
        contentView.findViewById(com.gtlm.app.comm.R.id.tv_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state stands for "collected": it is set from the server on load and
                // flipped only after a successful add or remove request, so a tap before the load
                // returns tries to add.
                if (v.isSelected()) {
                    removeCollection(v, news.getId());
                } else {
                    addCollection(v, news.getId());
                }
            }
        });

        //点赞
        contentView.findViewById(com.gtlm.app.comm.R.id.tv_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the state the user wants, the opposite of the current one; the button
                // itself is flipped only in the success callback of recordSupportAction.
                recordSupportAction(v, !v.isSelected(), news.getId());
            }
        });

        //popupWindow
        int width = (int) DensityUtil2.dpToPx(context, 110);
        // Size and offset are fixed in dp and converted to pixels, 110 by 140 with a 15 dp margin,
        // so they scale with screen density.
        int heigth = (int) DensityUtil2.dpToPx(context, 140);
        int margin = (int) DensityUtil2.dpToPx(context, 15);

        // The true argument makes the popup focusable so it receives key events such as back.
        popupWindow = new PopupWindow(contentView, width, heigth, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        //分享
        contentView.findViewById(com.gtlm.app.comm.R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(news);
                // The dialog is shown first and the popup is closed afterwards; the dialog does
                // not need the popup to stay open.
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(com.gtlm.app.comm.R.style.ShowUpAnimation_TR);

        // The request is asynchronous, so the popup appears with the layout's default button
        // states and count, and these change once the response arrives.
        loadSupportAndCollectionState(contentView, news);

        // The x offset right-aligns the popup inside the anchor with a margin: at density 2 the
        // popup is 220 px wide and the margin 30 px, so for a 600 px anchor x is 600 - 220 - 30 =
        // 350 and the popup's right edge sits 30 px left of the anchor's right edge; y puts it 30
        // px below the anchor.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - width - margin, margin);

    }

    // 判断用户是否已经点赞与收藏
    private void loadSupportAndCollectionState(View view, RsNews news) {
        // Sends the session's phone, token and user id with the news id; results arrive on the
        // main thread, so the views can be touched directly.
        RetrofitClient.getInstance().getHttpInterface()
                .judgeSupportAndCollection(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), news.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(context, "") {

                    @Override
                    public void onSuccess(Object result) {
                        bindState((String) result);
                    }

                    // Failures are ignored: the buttons keep their default state and the count
                    // stays as laid out.
                    @Override
                    public void onFail(Throwable e) {
                    }

                    public void bindState(String result) {
                        if (view != null) {
                            // Any value of 1 or more counts as liked or collected; 0 or a negative
                            // value leaves the button unselected.
                            view.findViewById(com.gtlm.app.comm.R.id.tv_star).setSelected(getInt("isSupported") >= 1);
                            view.findViewById(com.gtlm.app.comm.R.id.tv_fav).setSelected(getInt("isCollected") >= 1);

                            // The loaded count replaces supportCount, which the like handler then
                            // adjusts; a count of 0 or less leaves the count text as the layout
                            // set it.
                            supportCount = getInt("supportCount");
                            if (supportCount > 0) {
                                supportCountView.setText("" + supportCount);
                            }
                        }
                    }
                });
    }

    // 点赞
    private void recordSupportAction(View view, boolean support, int newsId) {
        // The fourth argument is fixed at 2, and the fifth is 1 to like and 2 to unlike, followed
        // by the news id.
        RetrofitClient.getInstance().getHttpInterface()
                .recordUserActions(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getUserId(), 2, support ? 1 : 2, newsId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    private void handleResponse(ResponseBody response) {
                        // ResponseParser decides whether the body counts as success; only its
                        // success callback is handled here.
                        ResponseParser.parseResponse(context, response, new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String result) {
                                if (view != null) {
                                    if (support) {
                                        // The count is adjusted locally instead of reloaded: with
                                        // 3 likes, a like makes 4 and a later unlike makes 3
                                        // again.
                                        supportCount++;
                                    } else {
                                        supportCount--;
                                    }

                                    supportCountView.setText("" + supportCount);

                                    // The text is set first either way; the count view is then
                                    // hidden at 0 or below and shown again once positive.
                                    if (supportCount <= 0) {
                                        supportCountView.setVisibility(View.GONE);
                                    } else {
                                        supportCountView.setVisibility(View.VISIBLE);
                                    }

                                    // The star button shows the new state only after the server
                                    // accepted it.
                                    view.setSelected(support);
                                }
                            }
                        });
                    }
                });
    }

    // 收藏内容
    private void addCollection(View view, int newsId) {
        // Marks the button collected only after a successful response; errors are dropped as in
        // recordSupportAction.
        RetrofitClient.getInstance().getHttpInterface()
                    .addUserContentCollection(UserSessionManager.getInstance().getUserPhone(),
                            UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), newsId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseBody) o);
                        }

                        private void handleResponse(ResponseBody response) {
                            ResponseParser.parseResponse(context, response, new ResponseParser.ResponseCallback() {
                                @Override
                                public void success(String result) {
                                    if (view != null) {
                                        view.setSelected(true);
                                    }
                                }
                            });
                        }
                    });
    }

    // 取消收藏
    private void removeCollection(View view, int newsId) {
        // Mirror of addCollection that clears the selected state after a successful delete.
        RetrofitClient.getInstance().getHttpInterface()
                    .deleteUserContentCollection(UserSessionManager.getInstance().getUserPhone(),
                            UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), newsId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseBody) o);
                        }

                        private void handleResponse(ResponseBody response) {
                            ResponseParser.parseResponse(context, response, new ResponseParser.ResponseCallback() {
                                @Override
                                public void success(String result) {

                                    if (view != null) {
                                        view.setSelected(false);
                                    }
                                }
                            });
                        }
                    });
    }

    /**
     * Display share dialog.
     */
    private void showShareDialog(RsNews news) {
        // Bottom-aligned dialog with padding cleared and three clickable views, share, share to
        // the circle and cancel, each of which cancels the dialog after acting.
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        BaseDialog baseDialog = builder
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.olddialog_inner_share)
                .setClickViewIds(com.gtlm.app.comm.R.id.tv_dialog_share, R.id.tv_dialog_cancel,
                        com.gtlm.app.comm.R.id.tv_dialog_share_circle)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog, View dialogView) {
                        switch (dialogView.getId()) {
                            case com.gtlm.app.comm.R.id.tv_dialog_share: {
                                // Navigates by ARouter path, passing the news as a Parcelable
                                // under the key rsNews.
                                ARouter.getInstance().build("/old/shareSelection")
                                        .withParcelable("rsNews", news).navigation();
                                baseDialog.cancel();
                                break;
                            }
                            case com.gtlm.app.comm.R.id.tv_dialog_share_circle: {
                                // Opens InfoPublishActivity with this news item.
                                InfoPublishActivity.startActivity(context, news);
                                baseDialog.cancel();
                                break;
                            }
                            case R.id.tv_dialog_cancel: {
                                baseDialog.cancel();
                                break;
                            }
                            // Any other id is ignored and the dialog stays open.
                            default: {
                                break;
                            }
                        }
                    }
                }).build();

        baseDialog.show();
    }
}
