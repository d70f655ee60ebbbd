/*
 * Checks a verification code before payment password setup. It shows the masked mobile number,
 * requests a code and counts down before another can be requested, and checks the entered code
 * through ShopPresenter. On success it forwards the salt it was launched with, the mobile number
 * and the text the check returned to the password setup screen, then closes itself. The confirm
 * button only becomes usable once four or more characters are entered.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/shop/PayAuth")
public class PayAuthActivity extends BaseActivity implements ShopContact.SendCodeView {

    @BindView(R2.id.et_valid_code)
    EditText etValidCode;
    @BindView(R2.id.img_clear)
    ImageView imgClear;
    @BindView(R2.id.tv_valid_code)
    TextView tvValidCode;
    @BindView(R2.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R2.id.tv_mobile)
    TextView tvMobile;
    @Presenter
    ShopPresenter shopPresenter;
    /**
     * Countdown for the resend label; it is kept so the zero tick and onDestroy can stop it.
     */
    Subscription timeSubscription;
    String mobile;
    @Autowired
    String salt;
    /**
     * Counts failed checks for this activity instance only; from the fifth failure on, the toast
     * wording changes.
     */
    private int errorCount ;

    @Override
    public int setLayoutID() {
        return R.layout.activity_shop_auth;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before salt is used; it fills salt from the "salt" extra.
        ARouter.getInstance().inject(this);
        PayAuthActivity activity = this;
        RxTextView.textChanges(etValidCode)
                .subscribe(sequence -> {
                    // Each text change toggles the clear icon and gates confirm on length: "123"
                    // leaves it disabled with the grey background, and "1234" enables it and
                    // switches the colour.
                    activity.imgClear.setVisibility(TextUtils.isEmpty(sequence) ? View.INVISIBLE : View.VISIBLE);
                    activity.rtvConfirm.getDelegate().setBackgroundColor(activity.getResources()
                            .getColor(sequence.length()>=4 ? R.color.bp_color_5b8ef2 : R.color.bp_color_cccccc));
                    activity.rtvConfirm.setEnabled(sequence.length()>=4);
                });
        BeiPingUserInfo info= BeiPingSession.getInstance().getUserInfo();
        // Kept for forwarding to the password setup screen after a successful check.
        mobile = info.getMobile();
        if (!TextUtils.isEmpty(info.getMobile())){
            // Keeps the first three and last four digits of an eleven-digit run, so 13812345678
            // shows as 138****5678; text with no such run is shown unchanged.
            String str=info.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            tvMobile.setText(String.format("当前手机号码 %s",str));
        }
    }

    @OnClick({R2.id.img_clear, R2.id.tv_valid_code,R2.id.rtv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_clear) {
            etValidCode.setText("");
        } else if (view.getId() == R.id.tv_valid_code) {
            // The code request is sent and the countdown starts at once, without waiting for
            // sendValidCodeCallback.
            shopPresenter.sendValidCode(100005);
            PayAuthActivity activity = this;
            // interval(0, 1s) emits 0 immediately and then 1, 2, and so on, so the label reads 59
            // at once and reaches 0 on the sixtieth tick, about 59 seconds later. Ticks are moved
            // to the main thread because they update views.
            timeSubscription=Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Long num) -> {
                    activity.tvValidCode.setTextColor(activity.getResources().getColor(R.color.bp_color_666666));
                    activity.tvValidCode.setText(String.format(Locale.getDefault(), "%d秒后重新获取", 59-num));
                    activity.tvValidCode.setEnabled(false);
                    // At zero the subscription is stopped and the label restored, replacing the
                    // "0" text set just above.
                    if (59-num==0){
                        if (timeSubscription!=null) {
                            timeSubscription.unsubscribe();
                            activity.tvValidCode.setTextColor(activity.getResources().getColor(R.color.bp_color_5b8ef2));
                            activity.tvValidCode.setText("重新获取验证码");
                            activity.tvValidCode.setEnabled(true);
                        }
                    }
            });
        }else if (view.getId() == R.id.rtv_confirm) {
            String code=etValidCode.getText().toString().trim();
            PayAuthActivity activity=this;
            // The check's outcome comes to this anonymous ValidCodeView; on success, msg is
            // forwarded as validCode instead of being shown.
            shopPresenter.view(() -> activity.shopPresenter.validCode(code), new ShopContact.ValidCodeView() {
                @Override
                public void validCode(boolean success, String msg) {
                    if (success){
                        ARouter.getInstance().build("/shop/PayPwdSet")
                                .withString("salt",activity.salt)
                                .withString("mobile",activity.mobile)
                                .withString("validCode",msg)
                                .navigation();
                        // Finishing removes this screen from the back stack, so Back from password
                        // setup skips verification.
                        activity.finish();
                    }else {
                        activity.errorCount++;
                        ToastUtils.showCenteredToast(activity.getActivity(), activity.errorCount>=5 ?
                                "验证码错误次数过多，请稍后重试" : "验证码错误,请重新输入");
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown keeps its ticks from touching this activity's views after it is
        // destroyed.
        if (timeSubscription != null) {
            timeSubscription.unsubscribe();
        }
    }

    @Override
    public void sendValidCodeCallback(boolean success, String msg) {
        // Shows the presenter's message for both success and failure of the send.
        ToastUtils.showCenteredToast(this,msg);
    }
}
