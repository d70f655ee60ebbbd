/*
 * Shows a web-based exam in an RSWebView and connects the page to the native screen. initView
 * copies router extras, falls back to the signed-in user's exam list when no url arrives, then
 * loads the page. The page calls invoke with action names that close the screen, open a share
 * dialog, hide or show the title bar, or step web history back. The isMain flag, switched by the
 * header actions, decides whether a back press closes the activity or is passed to the page's
 * script.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjian.views.dialog.ShareDialog;
import com.evverio.component.base.BaseActivity;

/**
 * Description: 考试页面
 */
@Route(path = "/old/exam")
public class ExamActivity extends BaseActivity implements RSWebView.OnWebPageListener, RSWebView.OnWebProcessListener2 {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.rsWebView)
    RSWebView rsWebView;
    @BindView(R.id.pb_progress)
    ProgressBar progressBar;
    /**
     * Set from the "url" intent extra by the router injection in initView; replaced by the exam
     * list address when it does not arrive non-empty.
     */
    @Autowired
    String url;
    @Autowired
    String title;
    @BindView(R.id.cl_title)
    ConstraintLayout cl_title;
    /**
     * True while the title bar is shown; false after the page sends app.exam.hideHeader, which
     * makes back presses go to the page script instead of closing the screen.
     */
    private boolean isMain = true;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_exam;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before url and title are read below, because this is where the intent extras
        // are copied into them.
        ARouter.getInstance().inject(this);
        rsWebView.setOnWebProgressListener(this);
        rsWebView.setOnWebProcessListener(this);
        // With no usable url extra, open the exam list for the signed-in user; for example, user
        // ID 42 gives RetrofitClient.baseUrl followed by exam/list/?userId=42. Any title extra is
        // overridden as well.
        if (!StringUtils2.isNotEmpty(url)) {
            url = RetrofitClient.baseUrl + "exam/list/?userId=" + UserSessionManager.getInstance().getUserId();
            title = "答题测试";
        }
        tvBarTitle.setText(title);

        rsWebView.loadUrl(url);
    }

    @Override
    public void invoke(String action, org.json.JSONObject data, org.json.JSONObject options, String callBackId) {
        // Actions not listed here fall to default and are ignored.
        switch (action) {
            case "view.close":
                finish();
                break;
            case "app.exam.share":
                // If data is null or has no "url" key, the call throws; the exception is caught
                // and only printed, so no dialog appears.
                try {
                    new ShareDialog(this, 1, "答题测试", "新的答题测试来了，快来抢答吧", data.getString("url")).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "app.exam.hideHeader":
                // runOnUiThread runs the view change on the main thread, at once if already there.
                // The null check skips the view after unbind has cleared it, but isMain still
                // changes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_title!=null)
                            cl_title.setVisibility(View.GONE);
                        isMain = false;
                    }
                });
                break;
            case "app.exam.tellNativeIsExamIndex":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (cl_title!=null)
                            cl_title.setVisibility(View.VISIBLE);
                        isMain = true;
                    }
                });
                break;
            case "view.back":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rsWebView.goBack();
                    }
                });
                // Logged right after posting the step back, so the message can appear before
                // goBack has run.
                LogUtil.debug("aaa", "返回考试列表界面");
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.img_back})
    void onClick(View view) {
        int viewID = view.getId();
        if (viewID == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }

    /**
     * Returns without sharing when content is null or empty, and adds the subject only when it is
     * non-empty. With a non-empty dlgTitle the user picks a target app from a chooser; otherwise
     * the plain ACTION_SEND intent is started.
     */
    private void shareText(String dlgTitle, String subject, String content) {
        if (content == null || "".equals(content)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        intent.putExtra(Intent.EXTRA_TEXT, content); // 分享的内容

        if (dlgTitle != null && !"".equals(dlgTitle)) {
            startActivity(Intent.createChooser(intent, dlgTitle)); // 目标应用选择对话框的标题
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Example: after hideHeader, isMain is false, so back runs JXRSApi.invoke('app.exam.back')
        // in the page and the activity stays open until the page sends tellNativeIsExamIndex or
        // view.close.
        if (isMain) {
            super.onBackPressedSupport();

        } else{
            rsWebView.loadUrl("javascript:JXRSApi.invoke('app.exam.back')");
            LogUtil.debug("aaa","javascript:JXRSApi.invoke('app.exam.back')");
        }
    }

    @Override
    public void onProgress(WebView view, int newProgress) {
        // progressBar is null after unbind, so late progress reports are dropped. At 100 the bar
        // is hidden but keeps its layout space; any lower value shows it again, so a new load
        // brings it back.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            if (newProgress == 100)
                progressBar.setVisibility(View.INVISIBLE);
            else
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onIntercept(String url) {
        return false;
    }

}
