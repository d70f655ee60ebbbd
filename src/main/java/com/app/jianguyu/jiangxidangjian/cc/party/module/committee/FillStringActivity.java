/*
 * Screen for editing one piece of text and returning it to the caller. initView injects the launch
 * extras, then shows the title, an optional hint and confirm label, and the preset content with
 * the cursor at its end and the keyboard open. Confirm rejects an empty box; otherwise it returns
 * the text as "content" with RESULT_OK. Back closes without a result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;

/**
 * 填写文字内容
 */
@Route(path = "/party/FillString")
public class FillStringActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_content)
    EditText etContent;
    @Autowired
    String title;
    @Autowired
    String hint;
    @Autowired
    String content;
    @Autowired
    String confirm;

    @Override
    public int setLayoutID() {
        return R.layout.activity_fill_string;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This must come before the reads below, because until it runs all four strings are null.
        ARouter.getInstance().inject(this);
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(hint)) {
            etContent.setHint(hint);
        }
        // A null content leaves the box empty, so the length below is 0 and the cursor sits at the
        // start.
        etContent.setText(content);
        etContent.setSelection(etContent.getText().length());
        AppUtils.showKeyboard(etContent);
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // Only a completely empty box is rejected; text made only of spaces is returned
            // unchanged.
            if ("".equals(etContent.getText().toString())) {
                ToastUtils.showLongToastDefault(this, "请填写内容后提交");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("content", etContent.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
