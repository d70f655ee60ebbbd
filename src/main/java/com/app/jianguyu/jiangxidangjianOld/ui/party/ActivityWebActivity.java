/*
 * Shows a web page in an RSWebView under a title bar with more and close buttons, for the route
 * /old/activityWeb. The page address arrives as the "url" intent extra, which ARouter injection
 * copies into url in initView before the view loads it. The view reports loading progress back
 * through onProgress, which drives the progress bar. Back presses walk the web history first and
 * close the screen only when none is left. The more button opens a dropdown popup, and a bottom
 * share dialog can send a news item either to the share-selection route or to InfoPublishActivity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.ui.circle.InfoPublishActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.views.pop.DimPopupWindow;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.BaseDialog;

@Route(path = "/old/activityWeb")
public class ActivityWebActivity extends BaseActivity
        implements RSWebView.OnWebProcessListener2 {
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    @BindView(R.id.ll_title_more)
    LinearLayout llTitleMore;
    @BindView(R.id.ll_title_close)
    LinearLayout llTitleClose;
    private DimPopupWindow morePop;
    /**
     * Set from the "url" intent extra by ARouter injection in initView; it stays null before that,
     * and also when the extra was absent.
     */
    @Autowired
    String url;
    @BindView(R.id.rl_activity_title)
    RelativeLayout rlActivityTitle;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_web_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Injection must run before loadUrl below, or url is still null when the page is
        // requested.
        ARouter.getInstance().inject(this);
        rsWebView.setOnWebProgressListener(this);

        rsWebView.loadUrl(this.url);
        LogUtil.d("url", "url:" + url);
    }

    /**
     * Both title-bar buttons share this handler, and the view id picks the action; any other id
     * does nothing.
     */
    @OnClick({R.id.ll_title_more, R.id.ll_title_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_more:
                showMorePop();
                break;
            case R.id.ll_title_close:
                finish();
                break;
        }
    }

    /**
     * Builds a fresh popup on each call and replaces morePop, so the share item's dismiss acts on
     * the popup just created.
     */
    private void showMorePop() {
        morePop = new DimPopupWindow(this, R.layout.oldpopupwindow_activity_web_more);

        TextView tv_share = morePop.getViewHolder().getView(R.id.tv_share);
        TextView tv_activity_rules = morePop.getViewHolder().getView(R.id.tv_activity_rules);
        TextView tv_help = morePop.getViewHolder().getView(R.id.tv_help);

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePop.dismiss();
            }
        });

        tv_activity_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Anchored to the more button with an x offset of -95dp, converted to pixels for the
        // screen density, and no y offset.
        morePop.toggleDropDown(llTitleMore, -DensityUtils.dp2px(this, 95.0F), 0);
    }

    @Override
    public void onBackPressedSupport() {
        // The null check covers a back press after the bound views are cleared. While web history
        // remains, back returns to the previous page instead of closing the activity.
        if (rsWebView != null && rsWebView.canGoBack()) {
            rsWebView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        // Progress runs from 0 to 100. The bar stays visible while loading and becomes INVISIBLE
        // at exactly 100, which keeps its layout space so the page does not shift; for example, 45
        // shows a partly filled bar and 100 hides it.
        if (pbProgress != null) {
            pbProgress.setProgress(newProgress);
            pbProgress.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Builds a bottom-anchored dialog without padding whose three clickable ids are handled below;
     * every choice cancels the dialog after acting.
     */
    private void showShareDialog(final RsNews news) {
        BaseDialog shareDialog = new BaseDialog.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .clearPadding()
                .setContentLayout(R.layout.olddialog_inner_share)
                .setClickViewIds(R.id.tv_dialog_share, R.id.tv_dialog_cancel, R.id.tv_dialog_share_circle)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                     @Override
                    public void onClick(BaseDialog dialog, View v) {
                        switch (v.getId()) {
                            case R.id.tv_dialog_share:
                                // Passes the news item to the share-selection route as the
                                // "rsNews" Parcelable.
                                ARouter.getInstance().build("/old/shareSelection")
                                        .withParcelable("rsNews", news)
                                        .navigation();
                                dialog.cancel();
                                break;
                            case R.id.tv_dialog_share_circle:
                                InfoPublishActivity.startActivity(ActivityWebActivity.this, news);
                                dialog.cancel();
                                break;
                            case R.id.tv_dialog_cancel:
                                dialog.cancel();
                                break;
                        }
                    }
                }).build();
        shareDialog.show();
    }
}
