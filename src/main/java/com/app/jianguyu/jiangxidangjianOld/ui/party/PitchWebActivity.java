package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PitchImgBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Route(path = "/old/pitchWeb")
public class PitchWebActivity extends BaseActivity implements RSWebView.OnWebPageListener {

    @Autowired
    String url;
    @Autowired
    String title;

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView tvBarRight;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;

    /**
     * This path is appended to RetrofitClient.baseUrl for the default page. onActivityResult also
     * checks for it to tell whether that page is showing.
     */
    private String urlFirst = "app/gf/sfp/todos?passport=";

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_pitch;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title and url are read below; otherwise both are still null.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText(title);
        rsWebView.setOnWebProcessListener(this);
        if (TextUtils.isEmpty(url)) {
            url = RetrofitClient.baseUrl + urlFirst + UserSessionManager.getInstance().getEncodedPassport() + "&userid=" + UserSessionManager.getInstance().getUserId();
        }
        rsWebView.loadUrl(url);
    }

    @OnClick({R.id.img_back})
    void onClick(View view) {
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back always reports RESULT_OK. A parent that opened this screen with request 2 then
        // reloads if it shows the default page.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

    @Override
    public void invoke(String action, org.json.JSONObject params, org.json.JSONObject extra, String callbackId) throws JSONException {
        if ("view.goto".equals(action)) {
            // The local title and url hide the fields, so the field url keeps this page's own
            // address. getString throws JSONException if a key is missing, and the exception
            // passes to the caller.
            String title = params.getString("title");
            String url = params.getString("url");
            // An http or https link opens a nested copy of this screen. A native link opens the
            // answer screen only if it contains replyQuestionOfBMBT. Any other link is ignored.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ARouter.getInstance().build("/old/pitchWeb")
                              .withString("url", url)
                              .withString("title", title)
                              .navigation(PitchWebActivity.this, 2);
            } else if (url.startsWith("native://")) {
                org.json.JSONObject query = params.getJSONObject("query");
                //回复问题
                if (url.contains("replyQuestionOfBMBT")) {
                    // The question id from query becomes the "id" extra. Request 1 makes a
                    // successful answer reload this page.
                    ARouter.getInstance().build("/old/pitchAnswer")
                                  .withString("id", query.getString("quesId"))
                                  .navigation(PitchWebActivity.this, 1);
                }
            }
        } else if ("image.preview".equals(action)) {
            Type type = new TypeToken<List<PitchImgBean>>(){}.getType();
            // The imgs JSON array is reparsed through Gson into beans, and only their paths are
            // passed on.
            List<PitchImgBean> imgs = new Gson().fromJson(params.getJSONArray("imgs").toString(), type);
            List<String> paths = new ArrayList<>();
            for (PitchImgBean imgBean : imgs) {
                paths.add(imgBean.getPath());
            }
            // index picks which of paths is shown first.
            FileUtils.previewImages(paths, this, params.getInt("index"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the page as it is.
        if (resultCode == RESULT_OK)
        switch (requestCode) {
            case 1:
               rsWebView.reload();
                break;
            case 2:
                if (url != null && url.contains(urlFirst)) {
                    rsWebView.reload();
                }
                break;
        }
    }
}
