/*
 * Shows one three-affairs record in a web view and links page actions to native screens through a
 * JS bridge. The page is either the given url or one built from the base URL, the session's user
 * id and token, and publicId. Like, unlike, browse-count and detail callbacks keep goodCount,
 * isLike and browseCount in step with the labels. initView issues none of those requests itself.
 * Tapping the suggestion label opens the opinion screen for this record.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.threeAffairPublic.ThreeAffairPublicDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ThreeAffairPublicContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.develop.ShareAndSaveBridgeHandler;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ThreeAffairPublicPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.FileHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.ImageHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.NavigationHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.StatusBarHandler;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

import org.json.JSONException;

@Route(path = "/party/ThreeAffairPublicDetail")
public class ThreeAffairPublicDetailActivity extends BaseActivity<ThreeAffairPublicPresenter> implements ThreeAffairPublicContact.AddLikeView, ThreeAffairPublicContact.DeleteLikeView, ThreeAffairPublicContact.PlusBrowseCountView, ThreeAffairPublicContact.ThreePublicDetailView {

    @BindView(R.id.commTitleBar)
    CommTitleBar commTitleBar;

    /**
     * Kept in a field so the bridge and its handlers stay tied to this activity's web view.
     */
    private JsBridge mInterfaceAgent;
    @BindView(R.id.rs_web)
    RSWebView rsWeb;
    /**
     * Filled from the "id" extra by inject; it is also sent as publicMatterId when opening the
     * suggestion screen.
     */
    @Autowired
    String publicId;
    /**
     * Optional "url" extra; when it is null, initView builds the detail address instead.
     */
    @Autowired
    String url;
    @BindView(R.id.tv_add_suggest)
    TextView tvAddSuggest;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.tv_watch_count)
    TextView tvWatchCount;
    /**
     * Set by the detail callback and the like callbacks, never read inside this class.
     */
    private boolean isLike;
    private int browseCount;
    private int goodCount;


    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_public_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the url check, because it is what fills url and publicId.
        ARouter.getInstance().inject(this);

        String userId = BeiPingSession.getInstance().getUserId();
        String accessToken = BeiPingSession.getInstance().getAccessToken();

        if (url == null) {
            // For example, with user U, token T and id P this loads base +
            // "app/fc_party/public/detail?userid=U&token=T&id=P&isApp=1".
            url = HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/public/detail?userid=" + userId + "&token=" + accessToken + "&id=" + publicId + "&isApp=1";
        }

        rsWeb.loadUrl(url);
        mInterfaceAgent = new JsBridge(this, rsWeb, new JsHandler[]{
                new FileHandler(),
                new ImageHandler(),
                new StatusBarHandler(),
                new ShareAndSaveBridgeHandler(),
                new NavigationHandler() {
                    // Only logs the target and reports it as handled; no screen is opened.
                    @Override
                    public boolean goH5(String url, org.json.JSONObject param, org.json.JSONObject callback,
                                        JsMessage msg) {
                        Log.d("APPLOG", "goH5:跳转url" + url);
                        return true;
                    }

                    @Override
                    public boolean goNative(String path, org.json.JSONObject params, org.json.JSONObject callback,
                                            JsMessage msg) throws JSONException {
                        Log.d("APPLOG", "goNative:跳转path" + path);
                        // An openDoc path reads url, mineType, id and fileName from params. A
                        // missing key raises JSONException, which the method declares.
                        if (path.startsWith("openDoc")) {
                            ARouter.getInstance().build("/base/reader").withString("url", params.getString("url"))
                                    .withString("type", params.getString("mineType")).withString("docid", params.getString("id"))
                                    .withString("from", "onlySend").withString("title", params.getString("fileName")).navigation();
                        }

                        // Returns false for every path, including after opening the reader.
                        return false;
                    }
                }
        });
    }


    @OnClick({R.id.tv_add_suggest, R.id.tv_like_count, R.id.tv_watch_count})
    public void onViewClicked(View view) {
        // Only the suggestion label does something; clicks on the like and watch labels are not
        // acted on here.
        if (view.getId() == R.id.tv_add_suggest) {
            ARouter.getInstance().build("/party/SendOpinion").withString("publicMatterId", publicId).navigation();
        }
    }

    @Override
    public void addLikeSuc(Boolean add) {
        // The count changes locally instead of being fetched again, so 5 likes become 6 on screen.
        if (add) {
            isLike = true;
            goodCount++;
            tvLikeCount.setText(goodCount + "");
        } else {
            ToastUtils.showShortToast(ThreeAffairPublicDetailActivity.this, "点赞失败");

        }
    }

    @Override
    public void addLikeFail(String message) {
        ToastUtils.showShortToast(ThreeAffairPublicDetailActivity.this, "点赞失败");

    }

    @Override
    public void deleteLikeSuc(Boolean delete) {
        // Mirrors addLikeSuc: for example, 6 becomes 5 and isLike is cleared.
        if (delete) {
            isLike = false;
            goodCount--;
            tvLikeCount.setText(goodCount + "");
        } else {
            ToastUtils.showShortToast(ThreeAffairPublicDetailActivity.this, "点赞取消失败");
        }

    }

    @Override
    public void deleteLikeFail(String message) {
        ToastUtils.showShortToast(ThreeAffairPublicDetailActivity.this, "点赞取消失败");

    }

    @Override
    public void plusBrowseCountViewSuc(Boolean plus) {
        if (plus) {
            Log.d("APPLOG", "plusBrowseCountViewSuc: 添加浏览数成功");
        } else {
            Log.d("APPLOG", "plusBrowseCountViewSuc: 添加浏览数失败");
        }
    }

    @Override
    public void plusBrowseCountViewFail() {
        Log.d("APPLOG", "plusBrowseCountViewSuc: 添加浏览数失败");
    }

    @Override
    public void threePublicDetailSuc(ThreeAffairPublicDetailBean detailBean) {
        // A null bean leaves the earlier counts and labels as they were.
        if (null != detailBean) {
            browseCount = detailBean.getBrowseCount();
            goodCount = detailBean.getGoodCount();
            tvWatchCount.setText(browseCount + "");
            tvLikeCount.setText(goodCount + "");
            List<ThreeAffairPublicDetailBean.GoodListBean> goodList = detailBean.getGoodList();
            if (!ContextUtils.isEmpty(goodList)) {
                // isLike is set at the first like whose creator equals the session unit id. It is
                // never set back to false here.
                for (ThreeAffairPublicDetailBean.GoodListBean good : goodList) {
                    if (good.getCreateBy() == BeiPingSession.getInstance().getUnitId()) {
                        isLike = true;
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void threePublicDetailFail(String message) {

    }
}
