/*
 * Screen used while launching an activity (huodong) where the user chooses whether sign-in is
 * required and enters the place, then returns the choice to the caller as a RESULT_OK intent. The
 * caller passes sign_or_not, huodong_place and, when sign-in is on, place_longitude and
 * place_Latitude, and confirm sends back the same keys. The flag signOrNot follows the switch and
 * decides which of two input zones is shown and which field confirm reads. The sign-in coordinates
 * and address come either from the starting intent or from a ConfirmEvent delivered on the main
 * thread.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.ConfirmEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SelectTaskSiteActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起活动---设置活动地址、签到地址界面
 */

public class HuodongSetPlaceAndSignActivity extends BaseActivity {
    private Context context;
    /**
     * The coordinates are sent back only when signOrNot is true, and they stay 0.0 unless the
     * intent or a ConfirmEvent sets them.
     */
    private double placeLatitude, placeLongitude;
    private boolean signOrNot;
    /**
     * Passed to startActivityForResult when the site picker is opened.
     */
    private int requestCode = 1;


    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.switch_sign)
    SwitchButton switchSign;
    @BindView(R.id.rl_sign_or_not)
    RelativeLayout rlSignOrNot;
    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R.id.ll_select_location)
    LinearLayout llSelectLocation;
    @BindView(R.id.et_sign_location_detail)
    EditText etSignLocationDetail;
    @BindView(R.id.ll_clear_sign_location)
    LinearLayout llClearSingLocation;
    @BindView(R.id.location_no_sign)
    RelativeLayout locationNoSign;
    @BindView(R.id.ll_sign_location_zone)
    LinearLayout llSignLocationZone;
    @BindView(R.id.iv_no_sign_location)
    ImageView ivNoSignLocation;
    @BindView(R.id.ll_no_sign_location_zone)
    LinearLayout llNoSignLocationZone;
    @BindView(R.id.et_no_sign_location)
    EditText etNoSignLocation;
    @BindView(R.id.ll_clear_no_sign_location)
    LinearLayout llClearNoSignLocation;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.gtlm.app.comm.R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_site_detail)
    ImageView ivSiteDetail;


    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_huodong_set_place_and_sign;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        tvTitle.setText(R.string.sign_and_set_location);
        Intent intent = getIntent();
        signOrNot = intent.getBooleanExtra("sign_or_not", false);
        switchSign.setChecked(signOrNot);
        // Called directly because the change listener is attached only after setChecked, so the
        // initial state would otherwise never update the zones.
        updateSignZone(signOrNot);
        // Example: with sign_or_not true and no place_longitude extra, placeLongitude becomes 0.0,
        // while the place text still goes into the sign-in field.
        if (signOrNot) {
            //如果签到回显签到地址信息，否则回显活动信息
            placeLongitude=intent.getDoubleExtra("place_longitude",0.00);
            // The latitude key is spelled place_Latitude with a capital L both here and in the
            // result, so callers must use that exact key.
            placeLatitude=intent.getDoubleExtra("place_Latitude",0.00);
            etSignLocationDetail.setText(intent.getStringExtra("huodong_place"));
        } else {
            etNoSignLocation.setText(intent.getStringExtra("huodong_place"));
        }
        //监听签到开关
        switchSign.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                signOrNot = isChecked;
                updateSignZone(signOrNot);
            }
        });
    }

    /**
     * Runs on the main thread, so it may write to views. It overwrites the coordinates and the
     * sign-in address whatever the switch state is, but confirm with sign-in off still leaves them
     * out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfirmEvent event) {
        String confirmAddress = event.getAddress();
        placeLongitude = event.getLongitude();
        placeLatitude = event.getLatitude();

        etSignLocationDetail.setText(confirmAddress);

    }

    /**
     * 判断签到开关是否开启更新签到地址区域
     */
    private void updateSignZone(boolean signOrNot) {
        if (signOrNot) {
            llSignLocationZone.setVisibility(View.VISIBLE);
            llNoSignLocationZone.setVisibility(View.GONE);
        } else {
            llSignLocationZone.setVisibility(View.GONE);
            llNoSignLocationZone.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({com.gtlm.app.comm.R.id.iv_back, com.gtlm.app.comm.R.id.tv_confirm, R.id.rl_sign_or_not, R.id.ll_select_location,R.id.ll_clear_sign_location,R.id.et_no_sign_location,R.id.ll_clear_no_sign_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gtlm.app.comm.R.id.iv_back:
                finish();
                break;
            // Confirm reads only the trimmed field of the visible zone, and an empty or
            // whitespace-only value shows a toast and keeps the screen open. Example: with sign-in
            // on and "  Hall A " typed, the result has huodong_place "Hall A" plus both
            // coordinates. With sign-in off, it has only sign_or_not and huodong_place.
            case com.gtlm.app.comm.R.id.tv_confirm:
                if (signOrNot) {
                    //有签到地址
                    if (TextUtils.isEmpty(etSignLocationDetail.getText().toString().trim())) {
                        ToastUtils.showToast(context, "你还没有填写详情活动地址,请确认!");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("sign_or_not", signOrNot);
                        intent.putExtra("place_longitude", placeLongitude);
                        intent.putExtra("place_Latitude", placeLatitude);
                        intent.putExtra("huodong_place", etSignLocationDetail.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                } else {
                    //无签到地址
                    if (TextUtils.isEmpty(etNoSignLocation.getText().toString().trim())) {
                        ToastUtils.showToast(context, "你还没有填写活动地址,请确认!");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("sign_or_not", signOrNot);
                        intent.putExtra("huodong_place", etNoSignLocation.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }

                break;
            case R.id.rl_sign_or_not:
                // Tapping the row flips the switch, and the switch's listener then updates
                // signOrNot and the zones.
                if (signOrNot) {
                    switchSign.setChecked(false);
                } else {
                    switchSign.setChecked(true);

                }
                break;
            case R.id.ll_select_location:
                startActivityForResult(new Intent(this, SelectTaskSiteActivity.class),requestCode);
                break;
            case R.id.ll_clear_sign_location:
                // Clearing the text does not reset the stored coordinates, so they are still
                // returned if a new address is typed by hand.
                etSignLocationDetail.setText("");
                break;
            case R.id.ll_clear_no_sign_location:
                etNoSignLocation.setText("");
                break;


        }
    }
}
