/*
 * Scans QR codes and routes each decoded text to one of three actions: confirming a login,
 * recording attendance for the user's unit, or opening a business card. The scanner's completion
 * listener checks the raw text for "QRuuid" first, then "scanCheck", and otherwise decrypts it and
 * looks for a card link. The two presenters report back through the view callbacks at the end of
 * the class. Login results leave this page for a result screen, while attendance results stay here
 * and resume scanning.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjianOld.bean.user.ScanCheckBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.ScanLoginBean;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.ScanCheckContract;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.ScanLoginContract;
import com.app.jianguyu.jiangxidangjianOld.ui.user.presenter.ScanCheckPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.user.presenter.ScanLoginPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.BusinessCardHelper;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.QrContentCoder;
import com.gtlm.app.comm.R;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusView;
import com.mylhyl.zxing.scanner.ScannerView;

import java.util.Calendar;

/**
 * 老版二维码扫描页面
 */
@Route(path = "/old/codeScan")
public class CodeScanActivity extends BaseActivity implements ScanCheckContract.ScanCheckView, ScanLoginContract.ScanLoginView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.status_view)
    StatusView statusView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_scan_result_tips)
    TextView tvScanResultTips;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.scanner_view)
    ScannerView mScannerView;

    @Presenter
    ScanCheckPresenter scanCheckPresenter;

    @Presenter
    ScanLoginPresenter scanLoginPresenter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        statusView.setBackgroundColor(getResources().getColor(R.color.half_black));
        rlBg.setBackgroundColor(getResources().getColor(R.color.half_black));
        ivBack.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_back_white);
        tvTitle.setText("扫描二维码");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });

        // Tapping the tip resumes scanning only when its text contains "再扫一次". The tips this class
        // sets itself lack that phrase, so tapping them does nothing.
        findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_scan_result_tips).setOnClickListener(view -> {
            if (tvScanResultTips.getText().toString().contains("再扫一次")) {
                tvScanResultTips.setVisibility(View.GONE);
                mScannerView.restartPreviewAfterDelay(0L);
            }
        });

        // Branches are tested in order, so text containing both "QRuuid" and "scanCheck" is
        // handled as a login. Each outcome that stays on this page calls restartPreviewAfterDelay
        // to scan again; the login branch does not, because its callbacks close the page.
        mScannerView.setOnScannerCompletionListener((rawResult, parsedResult, barcode) -> {
            String text = rawResult.getText();
            try {
                LogUtil.log("扫码", "扫描数据: " + text);
                if (text.contains("QRuuid")) {
                    //确认登录
                    ScanLoginBean beean = JSON.parseObject(text, new TypeReference<ScanLoginBean>() {
                    });
                    // A null bean ends handling here with no tip and no restart.
                    if (beean != null) {
                        String uuid = beean.getQRuuid();
                        scanLoginPresenter.scanLogin(uuid);
                    }
                } else if (text.contains("scanCheck")) {
                    //扫码考勤签到
                    ScanCheckBean scanCheckBean = JSON.parseObject(text, new TypeReference<ScanCheckBean>() {
                    });
                    if (scanCheckBean != null) {
                        String unitId = scanCheckBean.getUnitId();
                        // Attendance is sent only when the scanned unitId equals the session's
                        // unitId; any other value, including a missing one, takes the else branch.
                        if (BeiPingSession.getInstance().getUnitId().equals(unitId)) {
                            //是当前组织用户,可以签到或签退
                            //调用考勤接口
                            Calendar calendar = Calendar.getInstance();
                            //AM_PM 上午还是下午
                            int ampm = calendar.get(Calendar.AM_PM);
                            //0 表示上午  1是 下午
                            scanCheckPresenter.scanCheck(unitId, ampm == Calendar.AM ? 0 : 1);
                        } else {
                            ToastUtils.show(getContext(), "您不是当前组织用户,无需考勤");
                            mScannerView.restartPreviewAfterDelay(2000L);
                        }
                    }
                } else {
                    //解密后是名片链接则跳转名片页
                    String dataStr = QrContentCoder.decrypt(text);
                    // dataStr may be null, so the null check comes before contains.
                    LogUtil.log("扫码", "解密后数据: " + dataStr);
                    if (dataStr != null && dataStr.contains("dangjian://bussinessCard")) {
                        BusinessCardHelper.openBusinessCard(CodeScanActivity.this, dataStr);
                    } else {
                        tvScanResultTips.setText("暂不支持此类二维码扫描");
                        tvScanResultTips.setVisibility(View.VISIBLE);
                        mScannerView.restartPreviewAfterDelay(2000L);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvScanResultTips.setText("暂不支持此类二维码扫描");
                tvScanResultTips.setVisibility(View.VISIBLE);
                mScannerView.restartPreviewAfterDelay(2000L);
            }
        });

    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle so the scanner's preview runs only while the page is in
        // the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_code_scan;
    }

    @Override
    public boolean isFullScreen() {
        // Makes the page full screen, so the half-black status and title backgrounds set in
        // initView sit over the scanner.
        return true;
    }

    /**
     * Opens the success screen and finishes, so returning does not come back to the scanner.
     */
    @Override
    public void scanLoginSuccess(String o) {
        startActivity(new Intent(this, QrLoginSuccessActivity.class));
        finish();
    }

    /**
     * Logs the reason, then opens the failure screen and finishes, just as success does.
     */
    @Override
    public void scanLoginFail(String s) {
        LogUtil.log("扫码登录", "失败: " + s);
        startActivity(new Intent(this, QrloginFailActivity.class));

        finish();
    }

    /**
     * Attendance results only show a toast and resume scanning after 2000 ms, so several codes can
     * be checked in one visit.
     */
    @Override
    public void scanCheckSuc(String o) {
        ToastUtils.show(getContext(), "扫码考勤成功");
        mScannerView.restartPreviewAfterDelay(2000L);
    }

    @Override
    public void scanCheckFail(String s) {
        ToastUtils.show(getContext(), "扫码考勤失败");
        mScannerView.restartPreviewAfterDelay(2000L);
    }
}
