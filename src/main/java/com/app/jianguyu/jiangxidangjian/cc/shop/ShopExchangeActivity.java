/*
 * Redeems a card by its code and a password. A lookup runs for the code from the route and again
 * on each change of the code field. A successful lookup stores the card in cardBean and fills the
 * labels, and a failed one clears both. Confirming needs a stored card and a non-empty password,
 * sends the exchange to the presenter, and on success moves to the balance screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.CardBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopContact;
import com.app.jianguyu.jiangxidangjian.cc.shop.presenter.ShopPresenter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

@Route(path = "/shop/exchange")
public class ShopExchangeActivity extends BaseActivity<ShopPresenter>
    implements ShopContact.CardView2 {

  @BindView(R.id.tv_unit_name)
  TextView tvUnitName;
  @BindView(R.id.tv_cause)
  TextView tvCause;
  @BindView(R.id.tv_amount)
  TextView tvAmount;
  @BindView(R.id.tv_valid_time)
  TextView tvValidTime;
  @BindView(R.id.et_code)
  EditText etCode;
  @BindView(R.id.et_pwd)
  EditText etPwd;
  /**
   * Non-null only after the latest lookup succeeded. onViewClicked uses it both as the gate and as
   * the source of the card id.
   */
  private CardBean cardBean;
  private TextDialogLoading mLoading;
  @Autowired
  String code;

  @Override
  public int setLayoutID() {
    return R.layout.activity_shop_exchanged;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState) {
    ARouter.getInstance()
        .inject(this);
    mLoading = new TextDialogLoading(this);
    // The dialog is shown before the first lookup, and either lookup callback dismisses it.
    mLoading.show();
    mPresenter.getCdKeyDetail(code);
    // RxTextView.textChanges emits the field's current text on subscribe, so after setText the
    // same code is looked up a second time right away.
    etCode.setText(code);
    RxTextView.textChanges(etCode)
        .subscribe(code -> {
          // The lambda parameter shadows the field, so this.code is set from the field's text. An
          // empty code goes straight to the fail path without a request.
          this.code = etCode.getText()
              .toString();
          if (TextUtils.isEmpty(this.code)) {
            getCardDetailFail("暂未查询到有效兑换信息");
            return;
          }
          mPresenter.getCdKeyDetail(this.code);
        });
  }

  @Override
  public void getCardDetailSuc(CardBean cardBean) {
    this.cardBean = cardBean;
    mLoading.dismissDelayed();
    tvUnitName.setText(String.format("发放组织：%s", cardBean.unitName));
    tvAmount.setText(String.format("福利卡金额：%s元", cardBean.amount));
    tvValidTime.setText(String.format("福利卡兑换有效期：%s", cardBean.validity));
  }

  @Override
  public void getCardDetailFail(String msg) {
    // Clearing cardBean blocks confirm until a later lookup succeeds.
    cardBean = null;
    mLoading.dismissDelayed();
    ToastUtils.showCenteredToast(this, msg);
    tvUnitName.setText("暂未查询到有效兑换信息");
    tvAmount.setText("");
    tvValidTime.setText("");
  }

  /**
   * Dismisses the exchange dialog. On success it opens the balance route with
   * FLAG_ACTIVITY_CLEAR_TOP and closes this screen. On failure it stays so the password can be
   * re-entered.
   */
  @Override
  public void exchangeCardStatus(boolean isSuc, String msg) {
    mLoading.dismissDelayed();
    ToastUtils.showCenteredToast(this, msg);
    if (isSuc) {
      ARouter.getInstance().build("/shop/Balance")
          .withFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
      finish();
    }
  }

  @OnClick(R.id.rtv_confirm)
  public void onViewClicked() {
    if (cardBean == null) {
      ToastUtils.showCenteredToast(this, "请输入有效兑换码");
      return;
    }
    String pwd = etPwd.getText()
        .toString();
    if (TextUtils.isEmpty(pwd)) {
      ToastUtils.showCenteredToast(this, "请输入兑换密码");
      return;
    }
    mLoading.setMessage("兑换中...");
    mLoading.show();
    // The result arrives in exchangeCardStatus, which dismisses this dialog.
    mPresenter.exchangeCdKey(cardBean.id, pwd);
  }
}
