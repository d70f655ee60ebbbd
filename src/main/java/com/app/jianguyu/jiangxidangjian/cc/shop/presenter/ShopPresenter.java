/*
 * Turns shop screen actions into calls on ShopInterface and routes each result to one ShopContact
 * view. Every method follows the same steps: get the service from HttpRetrofit, and build a JSON
 * body with body().put(...).build() when the endpoint needs one. It then passes the Observable and
 * an HttpSubscriber2 of the expected type to subscribeOn. onSuccess casts the data and hands it to
 * a helper that calls findView with the matching view interface. getOpenUser, isExitPayPwd,
 * getLastBalance and getFlowDetail don't override onFail, so this class sends their failures to no
 * view.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.CardBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.FlowBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.bean.OrderBean;
import com.app.jianguyu.jiangxidangjian.cc.shop.http.ShopInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no fields of its own. Per-request state such as isRefresh or orderBean lives in the
 * parameters captured by each anonymous subscriber.
 */
public class ShopPresenter extends ShopContact.Presenter {
    @Override
    public void sendValidCode(int smsType) {
        // smsType is sent as the form field type. The server's boolean picks the success or
        // failure text, and a failed request passes the server message with false.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .sendSecurityCode(smsType), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean dataBool = (Boolean) data;
                handleSendResult(dataBool);
            }

            public void handleSendResult(Boolean isSuc) {
                findView(ShopContact.SendCodeView.class).sendValidCodeCallback(isSuc, isSuc ? "发送验证码成功" : "发送验证码失败");
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.SendCodeView.class).sendValidCodeCallback(false, message);
            }
        });
    }

    @Override
    public void getOpenUser() {
        // The user info map is passed to OpenUserView as received, with no keys checked.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .getOpenUser(), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                Map<String, String> dataMap = (Map<String, String>) data;
                handleOpenUser(dataMap);
            }

            public void handleOpenUser(Map<String, String> dataMap) {
                findView(ShopContact.OpenUserView.class).getOpenUser(dataMap);
            }
        });
    }


    public void modifyPayPwd(String pwd, String userCode) {
        // Sends password and userCode as JSON. A false result and a failed request both reach
        // modifyPay with false: the first with fixed failure text, the second with the error
        // message.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .updatePayPassword(body().put("password", pwd).put("userCode", userCode).build()), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean dataBool = (Boolean) data;
                handleModifyResult(dataBool);
            }

            public void handleModifyResult(Boolean isTrue) {
                findView(ShopContact.ModifyPayView.class).modifyPay(isTrue, isTrue ? "修改支付密码成功" : "修改支付密码失败");
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.ModifyPayView.class).modifyPay(false, message);
            }
        });
    }


    public void setPayPwd(String pwd, String userCode) {
        // Follows the same steps as modifyPayPwd against the setPassword endpoint. It reports
        // through ModifyPayView with the same texts, so that view receives both set and modify
        // results.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .setPayPassword(body().put("password", pwd).put("userCode", userCode).build()), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean dataBool = (Boolean) data;
                handleModifyResult(dataBool);
            }

            public void handleModifyResult(Boolean isTrue) {
                findView(ShopContact.ModifyPayView.class).modifyPay(isTrue, isTrue ? "修改支付密码成功" : "修改支付密码失败");
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.ModifyPayView.class).modifyPay(false, message);
            }
        });
    }


    public void isTrueOfOldPassport(String pwd) {
        // Any successful response counts as a correct password: isTruePwd gets true with the
        // returned string, and only onFail reports false.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .isTrueOfOldPassport(body().put("oldPassword", pwd).build()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String data) {
                handlePwdResult((String) data);
            }

            public void handlePwdResult(String data) {
                findView(ShopContact.PwdCheckView.class).isTruePwd(true, data);
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.PwdCheckView.class).isTruePwd(false, message);
            }
        });
    }


    public void isExitPayPwd() {
        // Asks whether a payment password exists and, if so, for the salt that comes with it.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .isExistPayPwd(), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                Map<String, String> dataMap = (Map<String, String>) data;
                handleExitPwd(dataMap);
            }

            public void handleExitPwd(Map<String, String> dataMap) {
                String salt = dataMap.get("salt");
                // Boolean.parseBoolean gives false for a missing key or any value other than a
                // case-insensitive "true", so both read as having no password.
                boolean isExit = Boolean.parseBoolean(dataMap.get("isHavePassword"));
                findView(ShopContact.ExitPwdView.class).exitPwd(isExit, salt);
            }
        });
    }

    public void getLastBalance() {
        // The balance arrives as a Double and is unboxed when passed to getLastBalanceSuc, so a
        // null result would throw there.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .getLastBalance(), new HttpSubscriber2<Double>() {
            @Override
            public void onSuccess(Double data) {
                Double dataDouble = (Double) data;
                handleBalance(dataDouble);
            }

            public void handleBalance(Double balance) {
                findView(ShopContact.BalanceView.class).getLastBalanceSuc(balance);
            }
        });
    }

    public void getFlowList(boolean isRefresh) {
        // getPage(isRefresh) chooses the page number, and each request asks for 20 records.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .flowAccount(getPage(isRefresh), 20), new HttpSubscriber2<BPPageResult<FlowBean>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(BPPageResult<FlowBean> data) {
                BPPageResult<FlowBean> dataBp = (BPPageResult<FlowBean>) data;
                handleFlowPage(dataBp);
            }

            public void handleFlowPage(BPPageResult<FlowBean> dataBp) {
                // The list counts as finished when current >= pages. For example, current 3 of 3
                // pages stops further loading, and current 1 with 0 pages also counts as the last
                // page.
                findView(ShopContact.FlowView.class).setData(isRefresh, dataBp.getRecords(), dataBp.getCurrent() >= dataBp.getPages());
            }

            @Override
            public void onFail(String message) {
                // isRefresh tells the list whether the failed load was a refresh or a load-more.
                findView(ShopContact.FlowView.class).onFail(isRefresh, message);
            }
        });
    }

    public void getFlowDetail(String id) {
        // The detail result goes to FlowView, the same view that shows the paged list.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .geFlowAccountDetail(id), new HttpSubscriber2<FlowBean>() {
            @Override
            public void onSuccess(FlowBean data) {
                FlowBean bean = (FlowBean) data;
                handleFlowDetail(bean);
            }

            public void handleFlowDetail(FlowBean bean) {
                findView(ShopContact.FlowView.class).getFlowDetailSuc(bean);
            }
        });
    }

    @Override
    public void newTrade(String sign, String requestClient, String json) {
        // Strip escape backslashes from the incoming JSON before sending it as the body
        String content = json.replace("\\", "");
        // Every backslash is removed, including any inside string values. The remaining text is
        // sent as an application/json body, with sign and requestClient as query parameters.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .newTrade(sign, requestClient, RequestBody.create(MediaType.parse("application/json"), content)), new HttpSubscriber2<OrderBean>() {
            @Override
            public void onSuccess(OrderBean data) {
                OrderBean bean = (OrderBean) data;
                handleTradeCreated(bean);
            }

            public void handleTradeCreated(OrderBean bean) {
                findView(ShopContact.TradeView.class).tradeCreated(bean);
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.TradeView.class).tradeFailed(message);
            }
        });
    }


    @Override
    public void completeTrade(String password, final OrderBean orderBean) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .completeTrade(body().put("password", password).put("payment", Double.valueOf(orderBean.totalAmount)).put("tradeId", orderBean.id).build()), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean dataBool = (Boolean) data;
                handleTradeCompleted(dataBool);
            }

            public void handleTradeCompleted(Boolean istrue) {
                // Both branches pass getString("info") rather than the failure message. Both give
                // back the same orderBean, so the screen knows which trade the result belongs to.
                findView(ShopContact.TradeView.class).tradeCompleted(istrue, getString("info"), orderBean);
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.TradeView.class).tradeCompleted(false, getString("info"), orderBean);
            }
        });
    }

    public void validCode(String code) {
        // As with isTrueOfOldPassport, any successful response means the code is valid, and only
        // onFail reports false.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .isTrueOfCode(body().put("code", code).build()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String data) {
                handleValidCode((String) data);
            }

            public void handleValidCode(String data) {

                findView(ShopContact.ValidCodeView.class).validCode(true, data);
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.ValidCodeView.class).validCode(false, message);
            }
        });
    }

    public void getCdKeyDetail(String cdKey) {
        // The key goes in the URL path of a POST. Failures reach getCardDetailFail with the error
        // message.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .getCdKeyDetail(cdKey), new HttpSubscriber2<CardBean>() {
            @Override
            public void onSuccess(CardBean data) {
                CardBean bean = (CardBean) data;
                handleCardDetail(bean);
            }

            public void handleCardDetail(CardBean bean) {
                findView(ShopContact.CardView2.class).getCardDetailSuc(bean);
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.CardView2.class).getCardDetailFail(message);
            }
        });
    }

    public void exchangeCdKey(String cardId, String password) {
        // Sends the card id with the payment password. The boolean result picks the success or
        // failure text, and a failed request reports false with the error message.
        subscribeOn(HttpRetrofit.getInstance().getMainService(ShopInterface.class)
                .convertCdKey(body().put("password", password).put("id", cardId).build()), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                Boolean dataBool = (Boolean) data;
                handleExchangeResult(dataBool);
            }

            public void handleExchangeResult(Boolean isTrue) {
                findView(ShopContact.CardView2.class).exchangeCardStatus(isTrue, isTrue ? "兑换福利成功" : "兑换福利失败");
            }

            @Override
            public void onFail(String message) {
                findView(ShopContact.CardView2.class).exchangeCardStatus(false, message);

            }
        });
    }
}
