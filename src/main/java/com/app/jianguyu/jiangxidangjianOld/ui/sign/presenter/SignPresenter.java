/*
 * Posts a personal sign-in with the current location and an optional remark, and re-posts after a
 * failure a limited number of times. On success it stamps the result with today's date and the
 * location address, keeps it as the current SignInfo, and vibrates when forced or when the stored
 * day differs from today. A village sign value of 4 is reported as failure. Any other value is
 * reported as success, records the daily integral action, and, when a remark is present, also
 * posts a SignEvent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjianOld.event.SignEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.contract.SignContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.Calendar;

public class SignPresenter extends BasePresenter<SignContract.SignView> {
    /**
     * Allows three attempts in total: the counter reaches 3 on the third failure, and that failure
     * only resets it.
     */
    private int MAX_NUM = 3;
    /**
     * Shared by every call on this presenter, so overlapping sign-ins count toward the same limit.
     */
    private int sign_num = 0;
    private SignInfo signInfo;

    public void sign (final AMapLocation location) {
        // Not forced, and with an empty remark.
        sign(location, false);
    }

    public void sign (final AMapLocation location, final boolean force) {
        sign(location, force, "");
    }

    public void sign (final AMapLocation location, final boolean force, final String remark) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface()
                .postSingInAdd(
                        location==null?"":location.getLongitude()+"",
                        location==null?"":location.getLatitude()+"",
                        location==null?"":location.getAdCode(),
                        location==null?"":location.getAddress(),
                        remark), new HttpSubscriber<SignInfo>(context, "result") {
            @Override
            public void onSuccess(SignInfo o) {
                // Reset so the next sign-in starts with its full number of attempts.
                sign_num = 0;
                handleSignResult((SignInfo) o);
            }

            @Override
            public void onFail(Throwable e) {
                // 失败后重试, 最多 MAX_NUM 次
                sign_num++;
                // Trace: the first and second failures re-post with the same arguments, and the
                // third resets the counter. In no case is the view told of the failure.
                if (sign_num < MAX_NUM) {
                    SignPresenter.this.sign(location, force, remark);
                } else {
                    sign_num = 0;
                }
            }

            public void handleSignResult(SignInfo info) {
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based, hence the +1. The parts are not zero-padded, so
                // this string only matches others built the same way.
                String nowTime = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
                SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
                // Defaults to today, so with nothing stored yet there is no vibration unless force
                // is true.
                String time = sp.getString("signTime", nowTime);
                if (!time.equals(nowTime) || force == true) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("signTime", nowTime);
                    editor.apply();
                    Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 800 milliseconds.
                    vibrator.vibrate(800);
                }
                info.signDate = nowTime;
                signInfo = info;
                if (location != null)
                signInfo.setAddress(location.getAddress());
                // A value of 4 still replaces the stored signInfo before signFail is called.
                if (signInfo.getVillageSign() == 4)
                    view.signFail();
                else {
                    view.signSuc(signInfo);

                    if(!TextUtils.isEmpty(remark)){
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SignEvent(signInfo));
                    }
                    UserSessionManager.getInstance().addIntegralAction("APP_DAYQD");
                }
            }
        });
    }

    public boolean isSign() {
        // False until a result has been stored, either by a sign-in or by setSignInfo.
        if (signInfo != null)
            return signInfo.isSignSuc();
        return false;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }
    public void setSignInfo(SignInfo info) {
        signInfo = info;
    }
}
