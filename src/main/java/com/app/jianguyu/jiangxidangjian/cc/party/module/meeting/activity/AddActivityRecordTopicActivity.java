/*
 * Shows a meeting topic form with title, abstract and content fields, in one of three modes chosen
 * by the type extra. Edit prefills the fields; show prefills them, makes them read-only and hides
 * confirm; any other value opens an empty add form. Confirm needs all three fields filled in. When
 * no original title was passed, it first asks the presenter for a new business id and returns that
 * id in getBusinessIDSuc; otherwise it returns at once with an empty id. The result Intent carries
 * the entered values back to the caller.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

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
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

@Route(path = "/party/AddActivityRecordTopic")
public class AddActivityRecordTopicActivity extends BaseActivity<FileRecordPresenter> implements FileContact.BusinessIdView {
    /**
     * These fields are filled by the injector from Intent extras and are null until inject runs.
     */
    @Autowired
    String topicTile;
    @Autowired
    String contentAbstract;
    @Autowired
    String topicContent;
    @Autowired//add\show\edit
    String type;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_topic_title)
    EditText etTopicTitle;
    @BindView(R.id.et_content_abstract)
    EditText et_content_abstract;
    @BindView(R.id.et_topic_content)
    EditText etTopicContent;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_record_topic;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // This call must come before the type check, because the fields are still null until it
        // runs.
        ARouter.getInstance().inject(this);
        if ("edit".equals(type)) {
            tvTitle.setText("编辑议题");
            etTopicTitle.setText(topicTile);
            et_content_abstract.setText(contentAbstract);
            etTopicContent.setText(topicContent);
        } else if ("show".equals(type)) {
            tvTitle.setText("议题");
            etTopicTitle.setText(topicTile);
            // Turning off both focus flags stops editing and the keyboard; clearing hints keeps
            // placeholder text out of empty read-only fields.
            etTopicTitle.setFocusable(false);
            etTopicTitle.setFocusableInTouchMode(false);
            etTopicTitle.setHint(null);
            et_content_abstract.setText(contentAbstract);
            et_content_abstract.setFocusable(false);
            et_content_abstract.setFocusableInTouchMode(false);
            et_content_abstract.setHint(null);
            etTopicContent.setText(topicContent);
            etTopicContent.setFocusable(false);
            etTopicContent.setFocusableInTouchMode(false);
            etTopicContent.setHint(null);
            // With confirm hidden, show mode has no way to submit.
            tv_confirm.setVisibility(View.GONE);

        } else {
            tvTitle.setText("添加议题");
            // In add mode the loading dialog is created here.
            loading = new TextDialogLoading(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // The check compares against the empty string exactly, so whitespace-only input counts
            // as filled.
            if (etTopicTitle.getText().toString().equals("") || et_content_abstract.getText().toString().equals("") || etTopicContent.getText().toString().equals("")) {
                ToastUtils.showLongToastDefault(this, "请填写完整后提交");
                return;
            }
            // This branch depends on the title passed in, not on type. For example, type "edit"
            // with topicTile "Budget" returns at once with meetingTopicId set to "", while an edit
            // whose original title is blank requests a new id.
            if (TextUtils.isEmpty(topicTile)) {
                // initView only creates the dialog in add mode, so other modes create it here when
                // needed.
                if (loading == null) {
                    loading = new TextDialogLoading(this);
                }
                loading.show();
                mPresenter.getBusinessId();
            } else {
                back("");
            }
        }
    }

    /**
     * The title goes back under the key topicTitle, which differs from the incoming extra
     * topicTile; callers must read the result key.
     */
    private void back(String id) {
        Intent intent = new Intent();
        intent.putExtra("topicTitle", etTopicTitle.getText().toString());
        intent.putExtra("contentAbstract", et_content_abstract.getText().toString());
        intent.putExtra("topicContent", etTopicContent.getText().toString());
        intent.putExtra("meetingTopicId",id);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void getBusinessIDSuc(String id) {
        // The new id becomes meetingTopicId in the returned Intent.
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "新增成功");
        back(id);
    }


    @Override
    public void getBusinessIDFail(String message) {
        // Only the dialog is dismissed, so the form stays filled for another try.
        loading.dismissDelayed();
    }
}
