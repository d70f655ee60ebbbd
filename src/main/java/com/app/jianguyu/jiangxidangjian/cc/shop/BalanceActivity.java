/*
 * Shows the user's shop balance and offers three ways on: scanning a code, listing balance
 * changes, or typing a redeem code. The balance is requested from ShopPresenter on start and again
 * whenever the activity receives a new intent, and it arrives through getLastBalanceSuc. A typed
 * code is first looked up through the presenter with a one-off CardView2 callback, and only a
 * successful lookup opens the exchange screen. Scanning asks for camera permission first and then
 * calls the QR component.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.CardBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@Route(path = "/shop/Balance")
public class BalanceActivity extends BaseActivity<ShopPresenter> implements ShopContact.BalanceView {

    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.tv_balance)
    TextView tvBalance;
    @BindView(R2.id.tv_exchange)
    TextView tvExchange;
    @BindView(R2.id.tv_flow_list)
    TextView tvFlowList;
    @BindView(R2.id.et_code)
    EditText etCode;
    @BindView(R2.id.rtv_changed)
    RoundTextView rtvChanged;
    /**
     * Holds the camera permission request so onDestroy can dispose it and no permission callback
     * runs after the activity is gone.
     */
    Disposable disposable;
    @Override
    public int setLayoutID() {
        return R.layout.activity_balance;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fires the balance request; the value comes back later through getLastBalanceSuc.
        mPresenter.getLastBalance();
        // The title bar's right action opens the shop settings screen.
        titleBar.setTitleBarRightListener(view -> ARouter.getInstance().build("/shop/ShopSetting").navigation());
    }

    @OnClick({R2.id.tv_exchange, R2.id.tv_flow_list})

    public void onViewClicked(View view) {
        // The annotation lists R2 ids while this comparison uses R ids; both refer to the same
        // views.
        if (view.getId() == R.id.tv_exchange) {
            goToScan();
        } else if (view.getId() == R.id.tv_flow_list) {
            ARouter.getInstance().build("/shop/BalanceList").navigation();
        }
    }

    void goToScan() {
        BalanceActivity activity = this;
        // requestEach emits one Permission per requested permission, here only CAMERA. The scanner
        // call uses the non-async "showActivityCodeScan" action, so no scanned text comes back to
        // this screen.
        disposable = new RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe((Consumer<Permission>) permission -> {
                    if (permission.granted) {
                        CC.obtainBuilder("ComponentQRCode")
                                .setActionName("showActivityCodeScan")
                                .build()
                                .call();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // When the user has denied access but can still be asked, a non-cancelable
                        // dialog forces a choice: open the app's settings page, or leave this
                        // screen entirely.
                        new AlertDialog.Builder(activity).setTitle("相机权限不可用")
                                .setMessage("请在-应用设置-权限-中，允许相机权限不可用，正常使用扫描功能")
                                .setPositiveButton("立即开启", (dialog, which) -> {
                                    activity.goToAppSetting();
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    activity.finish();
                                })
                                .setCancelable(false)
                                .show();
                    }
                });
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from this app's package name makes the details page open for this
        // app rather than a general settings list.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void getLastBalanceSuc(double balacne) {
        // %s prints the double with Java's default conversion, so 10 shows as "10.0" and 12.5 as
        // "12.5".
        tvBalance.setText(String.format("%s", balacne));
    }

    @OnClick(R2.id.rtv_changed)
    public void onViewClicked() {
        String code = etCode.getText().toString();
        // An empty code is rejected here with a toast before the presenter is called.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenteredToast(this, "请输入兑换码");
            return;
        }
        BalanceActivity activity = this;
        // The lookup's outcome is handled by this anonymous CardView2 rather than by the activity
        // itself. The lambda captures code, so the same string reaches the exchange screen on
        // success.
        mPresenter.view(() -> mPresenter.getCdKeyDetail(code), new ShopContact.CardView2() {
            @Override
            public void getCardDetailSuc(CardBean cardBean) {
                // Only navigation happens here; the exchange itself is carried out on that screen
                // with the typed code.
                ARouter.getInstance().build("/shop/exchange")
                        .withString("code",code)
                        .navigation();
            }

            @Override
            public void getCardDetailFail(String msg) {
                ToastUtils.showCenteredToast(activity.getActivity(), msg);
            }

            @Override
            public void exchangeCardStatus(boolean success, String msg) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes the balance each time this instance receives a new intent.
        mPresenter.getLastBalance();
    }

    @Override
    protected void onDestroy() {
        // disposable stays null if the exchange text was never tapped.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
