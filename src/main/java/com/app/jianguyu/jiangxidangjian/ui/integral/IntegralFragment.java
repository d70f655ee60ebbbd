/*
 * Hosts the points-mall web page and turns its script messages into a native redemption flow. A
 * "ui.alert" message from the score mall opens an exchange dialog where the user picks a quantity
 * and a phone number. Confirming there opens a second dialog, and accepting that sends the
 * exchange request off the main thread. The numeric result refreshes the page's exchanged amount
 * on success, posts a ToggleState event and shows a result dialog. The stock field, set from
 * outside, caps the quantity, and "view.goto" messages open pages in IntegralWebActivity.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.integral.IntegralMsg;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.google.gson.Gson;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;

public class IntegralFragment extends Fragment {

    private View rootView;
    private RSWebView webView;
    /**
     * Available stock read by the quantity stepper; -1 means it was never set, and while it stays
     * -1 the add button leaves the count unchanged.
     */
    private int stock = -1;

    /** The member's score changed: the mall page loads again to show it. */
    public void updateScore(int score) {
        // The null check covers calls made before onCreateView has assigned the web view.
        if (webView != null) {
            webView.reload();
        }
    }

    public static IntegralFragment newInstance(String url) {
        // The page address is kept in the arguments bundle so onCreateView can read it, including
        // when the system re-creates the fragment from its arguments.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_integral, container, false);

        webView = rootView.findViewById(R.id.webView);
        // Requires creation through newInstance, the only shown place that puts the "url"
        // argument.
        String url = getArguments().getString("url");
        webView.loadUrl(url);

        // Routes messages from the page: no path is intercepted, and invoke picks the action by
        // handlerName.
        webView.setOnWebProcessListener(new RSWebView.OnWebProcessListener() {
            @Override
            public boolean onIntercept(String path) {
                return false;
            }

            @Override
            public void invoke(JsMessage jsMessage) throws JSONException {
                //不需要打开新的页面
                if ("ui.alert".equals(jsMessage.handlerName) && jsMessage.response != null) {
                    String title = jsMessage.data.getString("title");
                    String mdu = jsMessage.response.getString("mdu");
                    // The response is replaced by the item under data.msg, which Gson maps onto
                    // IntegralMsg to supply id, type and price.
                    jsMessage.response = jsMessage.data.getJSONObject("msg");
                    IntegralMsg integralMsg = new Gson().fromJson(jsMessage.response.toString(), IntegralMsg.class);
                    // Only alerts from the "score.mall" module lead to the exchange dialog; other
                    // alerts are parsed and then dropped.
                    if ("score.mall".equals(mdu)) {
                        int id;
                        int type;
                        int price;
                        id = integralMsg.getId();
                        type = integralMsg.getType();
                        price = integralMsg.getPrice();
                        //弹出输入手机号的dialog
                        showExchangeDialog(title, id, type, price);
                    }
                } else if ("view.goto".equals(jsMessage.handlerName)) {//需要打开新的页面
                    String title = jsMessage.data.getString("title");
                    String url = jsMessage.data.getString("url");

                    // Opens the target in IntegralWebActivity, which the host activity starts for
                    // a result.
                    IntegralWebActivity.start(getActivity(), url, title);
                }
            }
        });

        return rootView;
    }

    /**
     * 显示兑换的结果
     *
     * @param title 物品名称
     * @param state 兑换状态
     */
    private void showExchangeResult(String title, int count, int state) {
        // Shows one result dialog per exchange; state 1 gets the success icon and any other value
        // the failure icon, e.g. state 3 shows the failure icon with the out-of-stock text.
        View view = View.inflate(getContext(), R.layout.dialog_integral_tip, null);

        TextView tvTitle = view.findViewById(R.id.tv_exchange_title);
        // Title and quantity are joined with an asterisk, e.g. title "Mug" and count 2 give
        // "Mug*2".
        tvTitle.setText(title + "*" + count);

        BaseDialog baseDialog = new BaseDialog.Builder(getContext())
                .setContentView2(view)
                .setFullHeight(false)
                .setFullWidth(true)
                .build();
        ImageView imageView = baseDialog.findViewById(R.id.img_exchange_state);
        imageView.setImageResource(state == 1 ? R.drawable.ic_exchange_suc : R.drawable.ic_exchange_failure);
        String tip;
        switch (state) {
            case 1:
                tip = "兑换成功,快去社区领取吧";
                break;
            case 2:
                tip = "红心余额不足";
                break;
            case 3:
                tip = "商品余额不足";
                break;
            case 4:
                tip = "用户信息有误";
                break;
            case 5:
                tip = "当前兑奖人数太多，稍后重试";
                break;
            default:
                // An unknown state code still shows the dialog, with the failure icon and an empty
                // tip.
                tip = "";
                break;
        }
        TextView exchangeTip = baseDialog.findViewById(R.id.tv_exchange_tip);
        exchangeTip.setText(tip);

        // The close button comes from the same inflated view and only dismisses this dialog.
        View imgSignClose = view.findViewById(R.id.img_sign_close);
        imgSignClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
            }
        });
        baseDialog.show();
    }

    /**
     * 显示弹出框
     *
     * @param title 商品的标题
     */
    private void showExchangeDialog(final String title, final int id, final int type, final int price) {
        // Builds the quantity and phone dialog: the price is shown as the unit cost in red hearts,
        // and the phone field starts with the session user's phone, which the user may edit.
        View view = View.inflate(getContext(), R.layout.dialog_integral_exchange, null);

        TextView tvTitle = view.findViewById(R.id.tv_exchange_title);
        tvTitle.setText(title);
        TextView tvRedHeartCount = view.findViewById(R.id.tv_red_heart_count);
        tvRedHeartCount.setText(price + "");
        EditText etPhone = view.findViewById(R.id.et_exchange_phone);
        UserSession userSession = UserSession.getInstance();
        etPhone.setText(userSession.getUserPhone());

        new BaseDialog.Builder(getContext())
                .setContentView2(view)
                .setFullHeight(false)
                .setFullWidth(true)
                .setClickViewIds(R.id.img_exchange_add, R.id.img_exchange_reduce, R.id.img_sign_close, R.id.tv_exchange)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(final BaseDialog baseDialog, final View view) {
                        // The quantity is read back from the dialog's text on every click, so that
                        // text view is the only store of the current count.
                        TextView tvCount = baseDialog.findViewById(R.id.tv_exchange_count);
                        String tempCountStr = tvCount.getText().toString();
                        final int tempCount = Integer.parseInt(tempCountStr);
                        switch (view.getId()) {
                            case R.id.img_sign_close:
                                baseDialog.dismiss();
                                break;
                            case R.id.img_exchange_add:
                                // Adding needs known stock and stock / price, in integer division,
                                // above the current count, e.g. stock 10 and price 3 give 3, so
                                // the count rises 1, 2, 3 and then stops.
                                if (stock != -1 && stock / price > tempCount) {
                                    tvCount.setText((tempCount + 1) + "");
                                }
                                break;
                            case R.id.img_exchange_reduce:
                                // Lowering stops at 1, so pressing reduce at 1 leaves 1.
                                int count = tempCount - 1;
                                if (count < 1) {
                                    count = 1;
                                }
                                tvCount.setText(count + "");
                                break;
                            case R.id.tv_exchange:
                                EditText editText = baseDialog.findViewById(R.id.et_exchange_phone);
                                String tempStr = editText.getText().toString();
                                // A phone that fails AppUtils.isPhoneNumber shows a toast and
                                // keeps this dialog open without going on to confirm.
                                if (!AppUtils.isPhoneNumber(editText.getText().toString())) {
                                    ToastUtils.showToast(getContext(), "请输入正确的手机号码");
                                    return;
                                }
                                // The open dialog is handed over so the confirm dialog can close
                                // it as well.
                                showConfirmDialog(baseDialog, title, tempCount, tempStr, id, type);

                                break;
                        }
                    }
                })
                .build()
                .show();


    }

    /**
     * 显示确认兑换的对话框
     *
     * @param title 物品名称
     * @param count 兑换数量
     * @param phone 手机号码
     * @param id    商品id
     */
    private void showConfirmDialog(final BaseDialog pBaseDialog, final String title, final int count, final String phone, final int id, final int type) {
        // Second step: cancel and confirm both close this dialog and the exchange dialog beneath
        // it, but only confirm sends the request.
        new BaseDialog.Builder(getContext())
                .setFullHeight(false)
                .setFullWidth(true)
                .setGravity(Gravity.CENTER)
                .setContentLayout(R.layout.dialog_base_tip)
                .setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_dialog_enter)
                .setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_dialog_cancel:
                                baseDialog.dismiss();
                                pBaseDialog.dismiss();
                                break;
                            case R.id.tv_dialog_enter:
                                // exchange only starts the request; its result arrives later on
                                // the main thread, after both dialogs are gone.
                                exchange(title, count, phone, id, type);
                                baseDialog.dismiss();
                                pBaseDialog.dismiss();
                                break;
                        }
                    }
                })
                .build()
                .setText2(R.id.tv_dialog_tip, "手机号正确,确定兑换?")
                .show();
    }

    /**
     * 兑换
     *
     * @param title 物品名称
     * @param count 兑换数量
     * @param phone 手机号码
     * @param id    商品id
     */
    private void exchange(final String title, final int count, final String phone, final int id, final int type) {
        UserSession userSession = UserSession.getInstance();
        // Sends the session's phone, token, unit and user ids along with the chosen count, entered
        // phone, item id and type; the call runs on the io scheduler and the result is delivered
        // on the main thread, where views can be touched.
        ApiClient.getInstance().getHttpInterface()
                .exchangeGoods(userSession.getUserPhone(), userSession.getToken(), userSession.getUnitId(), userSession.getUserId(),
                        count, phone, id, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    public void handleResult(String result) {
                        // The server answer is a numeric status string, and the same code chooses
                        // the icon and text in showExchangeResult, with 1 meaning success.
                        int resultInt = Integer.parseInt(result);
                        if (resultInt == 1) {
                            //通知网页刷新兑换数量
                            webView.callJs("app.store.refreshMallExchangeAmount", "{\\\"id\\\":" + id + ",\\\"count\\\":" + count + "}");
                        }

                        // The ToggleState event is posted for every result code, not only success,
                        // before the result dialog appears.
                        EventBus.getDefault().post(new ToggleState(true));
                        showExchangeResult(title, count, resultInt);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy; the null check covers a fragment whose
        // view was never created.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Needs a value other than -1 before the add button can raise the quantity in the exchange
     * dialog.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }
}
