/*
 * Camera screen that decodes a QR code and acts on its text. The scanner view's completion
 * listener hands each decode to handleScanResult, which first reports the raw text back to the CC
 * caller and then picks one branch by content: a JSON login code, a JSON redeem code, a web link,
 * an app-scheme link, or an unsupported tip. The login and attendance branches go through
 * ScanPresenter, whose answers come back through the LoginView and AttendanceView callbacks below.
 * Where the screen stays open, the preview restarts after the tip so another code can be read, and
 * the scanner follows onResume and onPause.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusView;
import com.evverio.component.utils.AppLogger;
import com.mylhyl.zxing.scanner.ScannerView;

import java.util.Calendar;

public class CodeScanActivity extends BaseActivity implements ScanContact.AttendanceView, ScanContact.LoginView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.tv_scan_result_tips)
    TextView tvScanResultTips;
    @BindView(R.id.scanner_view)
    ScannerView mScannerView;

    /**
     * Sends the login and attendance requests, then finds this activity again through the
     * LoginView and AttendanceView interfaces it implements to deliver results.
     */
    @Presenter
    ScanPresenter scanPresenter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_code_scan;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        statusView.setBackgroundColor(getResources().getColor(R.color.half_black));
        rlBg.setBackgroundColor(getResources().getColor(R.color.half_black));
        ivBack.setImageResource(R.drawable.ic_back_white);
        tvTitle.setText("扫描二维码");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Click handlers are set here with findViewById, not by the generated binding, which only
        // fills the view fields.
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_scan_result_tips).setOnClickListener(this::onResultTipsClick);
        mScannerView.setOnScannerCompletionListener((result, parsedResult, barcode) -> handleScanResult(result, parsedResult, barcode));
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Tapping the tip hides it and restarts the preview with no delay, but only when its text
     * contains the 再扫一次 phrase; otherwise the tap does nothing.
     */
    private void onResultTipsClick(View view) {
        if (tvScanResultTips.getText().toString().contains("再扫一次")) {
            tvScanResultTips.setVisibility(View.GONE);
            mScannerView.restartPreviewAfterDelay(0L);
        }
    }

    private void handleScanResult(Result result, ParsedResult parsedResult, Bitmap barcode) {
        String content = result.getText();
        // The async scan action waits for the scanned text; a call already answered ignores it.
        CC.sendCCResult(CCUtil.getNavigateCallId(this), CCResult.success("result", content));
        try {
            if (content.contains("QRuuid")) {
                org.json.JSONObject json = new org.json.JSONObject(content);
                String qrUuid = json.optString("QRuuid");
                // The login outcome arrives later in onLoginSuccess or onLoginFail, and the
                // preview is not restarted here.
                scanPresenter.scanLogin(qrUuid);
            } else if (content.contains("cdkey")) {
                org.json.JSONObject json = new org.json.JSONObject(content);
                String msg = json.optString("cdkey");
                ARouter.getInstance().build("/shop/exchange").withString("code", msg).navigation();
                finish();
            } else if (content.startsWith("http://") || content.startsWith("https://")) {
                ARouter.getInstance().build("/party/DevelopmentWeb").withString("url", content).withInt("fullscreen", content.contains("app/tp/") ? 2 : 0).navigation();
            } else if (content.startsWith("dangjian://")) {
                Uri uri = Uri.parse(content);
                String host = uri.getHost();
                Uri data = Uri.parse(content);
                if ("scanCheck".equals(host)) {
                    String unitId = data.getQueryParameter("unitId");
                    // Attendance is sent only when the code's unitId parameter equals the
                    // session's unit id exactly; otherwise the tip is shown and the preview
                    // restarts after 2000 ms.
                    if (UserSession.getInstance().getUnitId().equals(unitId)) {
                        Calendar calendar = Calendar.getInstance();
                        // 0 before noon, 1 after noon
                        scanPresenter.scanCheck(unitId, calendar.get(Calendar.AM_PM) != 0 ? 1 : 0);
                    } else {
                        tvScanResultTips.setText("您不是当前组织用户,无需考勤");
                        tvScanResultTips.setVisibility(View.VISIBLE);
                        mScannerView.restartPreviewAfterDelay(2000L);
                    }
                } else {
                    QrCodeResultHelper.handleScanResult(this, content);
                }
            } else {
                tvScanResultTips.setText("暂不支持此类二维码扫描");
                tvScanResultTips.setVisibility(View.VISIBLE);
                mScannerView.restartPreviewAfterDelay(2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvScanResultTips.setText("暂不支持此类二维码扫描");
            tvScanResultTips.setVisibility(View.VISIBLE);
            mScannerView.restartPreviewAfterDelay(2000L);
        }
    }

    @Override
    protected void onResume() {
        // The scanner's camera preview follows the activity lifecycle: it is resumed here and
        // paused in onPause.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed without a scan: the async scan action gets an error instead of waiting.
        CC.sendCCResult(CCUtil.getNavigateCallId(this), CCResult.error(""));
    }

    @Override
    public void onLoginSuccess(String result) {
        // userName and appName come from the CC call parameters that opened this screen, default
        // to empty strings, and are forwarded to the result screen before this one closes.
        Intent intent = new Intent(this, QrLoginSuccessActivity.class);
        intent.putExtra("userName", (String) CCUtil.getNavigateParam(this, "userName", ""));
        intent.putExtra("appName", (String) CCUtil.getNavigateParam(this, "appName", ""));
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFail(String msg) {
        // Only appName is forwarded; the failure message is only logged.
        AppLogger.logDebug("扫码登录", "失败: " + msg);
        Intent intent = new Intent(this, QrloginFailActivity.class);
        intent.putExtra("appName", (String) CCUtil.getNavigateParam(this, "appName", ""));
        startActivity(intent);
        finish();
    }

    @Override
    public void onCheckSuccess(int isSign, String msg) {
        AppLogger.logDebug("扫码考勤", "成功: " + msg);
        // The tip and the preview restart are followed by finish, so the activity closes right
        // after showing the server message.
        tvScanResultTips.setText(msg);
        tvScanResultTips.setVisibility(View.VISIBLE);
        mScannerView.restartPreviewAfterDelay(2000L);
        finish();
    }

    @Override
    public void onCheckFail(int isSign, String msg) {
        AppLogger.logDebug("扫码考勤", "失败: " + msg);
        // An isSign of 0 shows 上班 and any other value shows 下班 in the failure tip; the screen
        // stays open and scanning resumes after two seconds.
        tvScanResultTips.setText((isSign == 0 ? "上班" : "下班") + "考勤失败,稍后再试");
        tvScanResultTips.setVisibility(View.VISIBLE);
        mScannerView.restartPreviewAfterDelay(2000L);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
