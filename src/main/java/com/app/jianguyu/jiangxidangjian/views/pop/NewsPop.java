/*
 * Shows a small dropdown popup for one news item, with like, collect and share actions. show2
 * builds a presenter bound to this object and asks it for the user's current like and collect
 * state; the two buttons stay unclickable until queryOperationSuc delivers that state. A tap sends
 * an add or a delete operation through the presenter, depending on the liked and collected flags.
 * The addOperationSuc and deleteOperationSuc callbacks then update those flags, the buttons'
 * selected state and the like count, which is also written back into the news object. Share opens
 * a bottom dialog that either routes to a share-selection screen or opens InfoPublishActivity.
 */
package com.app.jianguyu.jiangxidangjian.views.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.LikeCollectionBean;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionContact;
import com.app.jianguyu.jiangxidangjian.common.likecollection.LikeCollectionPresenter;
import com.app.jianguyu.jiangxidangjian.pick.util.DateFormatter;
import com.app.jianguyu.jiangxidangjian.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsPop implements LikeCollectionContact.LikeCollectionView {
    LikeCollectionPresenter presenter;

    /*******************************点赞收藏************************************/
    private TextView supportView;
    private TextView favView;
    private TextView starView;
    /**
     * Last known like state for the current user; it decides whether a tap on the star adds or
     * deletes the like.
     */
    private boolean liked;
    /**
     * Local copy of the news item's like count, adjusted by one on each successful like or unlike.
     */
    private int supportCount;
    private BpRsNews news;

    /**
     * Last known collect state; it decides whether a tap on the fav view adds or deletes the
     * collection.
     */
    private boolean collected;

    private Context context;

    public NewsPop(Context context) {
        this.context = context;
    }

    /**
     * The context passed here replaces the constructor's one and must be a BaseActivity, since it
     * is cast and handed to the presenter.
     */
    public void show2(View v, BpRsNews rsNews, Context context) {
        this.context = context;

        BaseActivity baseActivity = (BaseActivity) context;
        presenter = new LikeCollectionPresenter();
        presenter.setProvider(null, baseActivity, baseActivity);
        presenter.view(this);

        View layout = View.inflate(context, R.layout.pop_comment_news, null);

        supportView = layout.findViewById(R.id.tv_support_num);
        news = rsNews;
        supportCount = rsNews.userLikeNo;
        favView = layout.findViewById(R.id.tv_fav);
        // Disabled until queryOperationSuc reports the real state, so the first tap cannot send
        // the wrong add or delete.
        favView.setClickable(false);
        starView = layout.findViewById(R.id.tv_star);
        starView.setClickable(false);

        // The reply arrives through queryOperationSuc, which sets liked and collected and
        // re-enables both buttons.
        presenter.queryOperation(rsNews.getContentId(), UserSession.getInstance().getUserId());

        layout.findViewById(R.id.tv_fav).setOnClickListener(v1 -> onFavClick(rsNews, context, v1));
        layout.findViewById(R.id.tv_star).setOnClickListener(v1 -> onLikeClick(rsNews, context, v1));
        // Repeated because setOnClickListener makes a view clickable again, undoing the calls
        // above.
        favView.setClickable(false);
        starView.setClickable(false);

        // 110 by 140 dp popup with a 15 dp inset; at density 3 this is 330 by 420 px with a 45 px
        // margin.
        int popWidth = (int) DensityUtil2.dp2px(context, 110);
        int popHeight = (int) DensityUtil2.dp2px(context, 140);
        int margin = (int) DensityUtil2.dp2px(context, 15);
        PopupWindow popupWindow = new PopupWindow(layout, popWidth, popHeight, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Set after the PopupWindow exists, because the share handler dismisses it.
        layout.findViewById(R.id.tv_share).setOnClickListener(v1 -> onShareClick(rsNews, popupWindow, v1));

        popupWindow.setAnimationStyle(R.style.ShowUpAnimation_TR);
        // Preselects both buttons from the flags carried by the news item; queryOperationSuc later
        // overrides them with the queried state.
        refreshState(layout, rsNews);

        // The x offset puts the popup's right edge one margin inside the anchor's right edge: for
        // a 300 px anchor, 330 px popup and 45 px margin, xoff = 300 - 330 - 45 = -75. The popup
        // sits one margin below the anchor.
        popupWindow.showAsDropDown(v, v.getWidth() - popWidth - margin, margin);
    }


    /**
     * Only users with a unit list may collect; everyone else gets a permission toast. The add call
     * stamps the current time as yyyy-MM-dd HH:mm:ss.
     */
    private void onFavClick(BpRsNews rsNews, Context context, View v1) {
        if (UserSession.getInstance().hasUnitList()) {
            // 10150015: collection operation type
            if (collected) {
                presenter.deleteOperation(rsNews.getContentId(), UserSession.getInstance().getUserId(), 10150015);
            } else {
                presenter.addOperation(rsNews.getContentId(), UserSession.getInstance().getUserId(), 10150015, DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            }
        } else {
            ToastUtils.showLongResToast(context, R.string.no_permission_tip);
        }
    }

    /**
     * Same permission gate as collecting; the current liked field decides between unlike and like.
     */
    private void onLikeClick(BpRsNews rsNews, Context context, View v1) {
        if (UserSession.getInstance().hasUnitList()) {
            toggleLike(v1, liked, rsNews.getContentId());
        } else {
            ToastUtils.showLongResToast(context, R.string.no_permission_tip);
        }
    }

    private void onShareClick(BpRsNews rsNews, PopupWindow popupWindow, View v1) {
        showShareDialog(rsNews);
        popupWindow.dismiss();
    }

    /**
     * Also re-points the starView and favView fields at the views in this layout.
     */
    private void refreshState(View layout, BpRsNews rsNews) {
        if (layout != null) {
            starView = layout.findViewById(R.id.tv_star);
            starView.setSelected(rsNews.isUserLikeFlag());
            favView = layout.findViewById(R.id.tv_fav);
            favView.setSelected(rsNews.isCollectionFlag());
        }
    }

    /**
     * Acts on the liked argument rather than the field. The field is changed only in the success
     * callbacks, so repeated taps before a reply send the same operation again.
     */
    private void toggleLike(View v, boolean liked, String contentId) {
        // 10150014: like operation type
        if (liked) {
            presenter.deleteOperation(contentId,
                    UserSession.getInstance().getUserId(), 10150014);
        } else {
            presenter.addOperation(contentId,
                    UserSession.getInstance().getUserId(), 10150014, DateFormatter.getCurrentTime("yyyy-MM-dd HH:mm:ss"));

        }
    }

    /**
     * Bottom-anchored share dialog with no padding; only the three listed view ids report clicks
     * to onShareDialogClick.
     */
    private void showShareDialog(BpRsNews rsNews) {
        new BaseDialog.Builder(context)
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.dialog_inner_share)
                .setClickViewIds(R.id.tv_dialog_share, R.id.tv_dialog_cancel, R.id.tv_dialog_share_circle)
                .setOnClickListener2((baseDialog, view) -> onShareDialogClick(rsNews, baseDialog, view))
                .build().show();
    }

    /**
     * Every branch cancels the dialog, including the two that start another screen first.
     */
    private void onShareDialogClick(BpRsNews rsNews, BaseDialog baseDialog, View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_share: {
                ARouter.getInstance().build("/chat/shareSelection").withParcelable("rsNews", rsNews).navigation();
                baseDialog.cancel();
                break;
            }
            case R.id.tv_dialog_share_circle: {
                InfoPublishActivity.startActivity(context, rsNews);
                baseDialog.cancel();
                break;
            }
            case R.id.tv_dialog_cancel: {
                baseDialog.cancel();
                break;
            }
        }
    }


    @Override
    public void queryOperationSuc(LikeCollectionBean lb) {
        collected = lb.isCollected();
        favView.setSelected(collected);
        favView.setClickable(true);

        liked = lb.isLiked();
        starView.setSelected(liked);
        starView.setClickable(true);
    }

    @Override
    public void deleteOperationSuc(int type, boolean dealResult) {
        if (type == 10150014) {
            if (dealResult && starView != null) {
                supportCount -= 1;
                // Written back into the shared news object so that other holders of it see the new
                // count.
                news.userLikeNo = supportCount;
                supportView.setText(supportCount + "");

                if (supportCount <= 0) {
                    supportView.setVisibility(View.GONE);
                } else {
                    supportView.setVisibility(View.VISIBLE);
                }

                liked = false;
                starView.setSelected(liked);
            }
        } else if (type == 10150015) {
            if (favView != null && dealResult) {
                collected = false;
                favView.setSelected(false);
            }
        }
    }

    @Override
    public void addOperationSuc(int type, boolean dealResult) {
        if (type == 10150014) {
            if (dealResult && starView != null) {
                supportCount += 1;
                news.userLikeNo = supportCount;
                supportView.setText(supportCount + "");

                if (supportCount <= 0) {
                    supportView.setVisibility(View.GONE);
                } else {
                    supportView.setVisibility(View.VISIBLE);
                }

                liked = true;
                starView.setSelected(liked);
            }
        } else if (type == 10150015) {
            if (favView != null && dealResult) {
                collected = true;
                favView.setSelected(true);
            }
        }
    }
}
