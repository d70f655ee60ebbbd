/*
 * Screen for writing and publishing a message tied to infoCardBirthdayId. Route extras prefill the
 * text box and a counter shows the length out of 100. The bar's right button posts the text
 * through the office API. A blank message is rejected locally with a toast. On success the text is
 * sent back in a "speak" extra with RESULT_OK and the screen closes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;

/**
 * 填写生日感言
 */
@Route(path = "/old/uploadPatrySpeak")
public class UploadPatrySpeakActivity extends BaseActivity {


    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.et_speak)
    EditText etSpeak;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Filled only by the inject call in initView, not by view binding.
     */
    @Autowired
    String speak;
    @Autowired
    String infoCardBirthdayId;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_upload_patry_speak;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // inject must run before speak is read below, or the prefill sees null.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("生日感言");
        imgBarRight.setText("发布");
        imgBarRight.setVisibility(View.VISIBLE);
        // The box is prefilled only when the caller passed existing text, so an edit starts from
        // the earlier message.
        if (StringUtils2.isNotEmpty(speak)) {
            etSpeak.setText(speak);
        }
    }


    /**
     * The back button and the publish button share this handler, told apart by view id.
     */
    @OnClick({com.netease.nim.uikit.R.id.img_back, com.netease.nim.uikit.R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case com.netease.nim.uikit.R.id.img_bar_right:
                if (!ClickUtils.isFastClick())
                    saveBirthdaySpeech();
                break;
        }
    }

    @OnTextChanged(R.id.et_speak)
    void OnEtSpeakChange() {
        // Shows the current length, for example "37/100" for 37 characters. This class never
        // enforces the 100.
        tvNum.setText(etSpeak.length() + "/100");
    }

    private void saveBirthdaySpeech() {
        // Trimming makes a message of only spaces count as empty; the text sent below is the
        // untrimmed box content.
        if(etSpeak.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "生日感言不得为空");
            return;
        }else {
            subscribeOn(RetrofitClient.getInstance().getOfficeInterface().saveBirthdaySpeech(etSpeak.getText().toString(), infoCardBirthdayId), new HttpSubscriber(this) {
                @Override
                public void onSuccess(Object o) {
                    // The response body is cast to String, so the API must answer this call with a
                    // string.
                    onSaveSuccess((String) o);
                }

                public void onSaveSuccess(String msg) {
                    ToastUtils.showToast(UploadPatrySpeakActivity.this, "发布成功");
                    Intent intent = new Intent();
                    // Returns the text as it now stands in the box, so the caller can show it
                    // without reloading.
                    intent.putExtra("speak", etSpeak.getText().toString());
                    UploadPatrySpeakActivity.this.setResult(Activity.RESULT_OK, intent);
                    UploadPatrySpeakActivity.this.finish();
                }

                @Override
                public void onFail(Throwable throwable) {

                }
            });
        }
    }
}
