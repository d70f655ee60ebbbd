/*
 * Shows a titled full-screen web page for the points area, opened from page messages. It answers
 * "view.goto" by stacking another instance of itself with the given url and title, and posts a
 * ToggleState event when the page reports a finished lottery. Back, from the system or the
 * on-screen icon, first walks back through the web history and only then leaves the activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

import org.greenrobot.eventbus.EventBus;

public class IntegralWebActivity extends BaseCompatActivity implements RSWebView.OnWebProcessListener {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.webView)
    RSWebView webView;

    public static void start(Activity sourceActivity, String url, String title){
        Intent intent = new Intent(sourceActivity, IntegralWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starts for a result with request code 3, so the source activity gets a result callback
        // when this page closes.
        sourceActivity.startActivityForResult(intent, 3);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_integral_web_red;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreate, while tvLabel and webView are used only after
        // it returns.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        super.onCreate(savedInstanceState);

        webView.setOnWebProcessListener(this);
        tvLabel.setText(title);
        webView.loadUrl(url);
    }

    @Override
    public boolean onIntercept(String path) {
        return false;
    }

    @Override
    public void invoke(JsMessage jsMessage) {
        // Handler names other than the two cases are ignored.
        switch (jsMessage.handlerName){
            case "view.goto":
                // A failure while reading title or url is caught and printed, and no new page is
                // opened.
                try {
                    String title = jsMessage.data.getString("title");
                    String url = jsMessage.data.getString("url");
                    IntegralWebActivity.start(IntegralWebActivity.this, url, title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "app.score.notifyUserLotteried"://抽奖之后返回
                EventBus.getDefault().post(new ToggleState(true));
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null){
            webView.destroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.icon_back)
    public void onViewClicked() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Web history is used up first; only when the page cannot go back does the activity's own
        // back handling run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }
    @Override
    protected boolean changedToolBarColor() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
