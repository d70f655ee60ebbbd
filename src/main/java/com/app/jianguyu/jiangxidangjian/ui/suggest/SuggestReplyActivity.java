/*
 * Screen for writing a reply to one suggestion or editing an existing one. initView takes the
 * suggestion and an optional existing reply from the Intent, shows the suggestion text and
 * pre-fills the editor with the old reply. On send it checks the text, shows a loading dialog and
 * asks BpSuggestPresenter to create or update the reply. The presenter answers through
 * replySuggestSuc or updateSuggestReplySuc. Each closes the dialog and, on success, posts the
 * suggestion id on EventBus and finishes.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpReplyBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.event.TextHolder;
import com.app.jianguyu.jiangxidangjian.ui.library.presenter.VoiceImportPresenter;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundTextView;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/base/suggestReply")
public class SuggestReplyActivity extends BaseActivity<BpSuggestPresenter> implements BpSuggestContact.ReplySuggestView,
        BpSuggestContact.UpdateReplyView {

    @BindView(R.id.tv_send)
    RoundTextView tvSend;
    @BindView(R.id.tv_upload_title)
    TextView tvUploadTitle;
    @BindView(R.id.et_upload_content)
    EditText etUploadContent;
    /**
     * Must arrive as the "suggest" extra: initView reads it right after injection without a null
     * check.
     */
    @Autowired
    BpSuggestBean suggest;
    /**
     * Null means a new reply is written; non-null turns sending into an update of this reply's id.
     */
    @Autowired
    BpReplyBean reply;
    @Presenter
    VoiceImportPresenter voiceImportPresenter;

    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggest_reply;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before suggest or reply is read, because the fields are filled only by this
        // call.
        ARouter.getInstance().inject(this);
        tvUploadTitle.setText(suggest.getSuggess());
        if (reply != null) {
            etUploadContent.setText(reply.getReply());
        }
        loading = new TextDialogLoading(this);
        tvSend.setOnClickListener(v -> {
            // This local shadows the reply field, so the field is reached as this.reply below.
            String reply = etUploadContent.getText().toString();
            // Empty text and text with emoji are rejected with a toast before the loading dialog
            // opens, so no request is sent for them.
            if (TextUtils.isEmpty(reply)) {
                ToastUtils.showToast(this, "回复不能为空");
                return;
            }
            if (AppUtils.containsEmoji(etUploadContent.getText().toString())) {
                ToastUtils.showLongToastDefault(this, "暂不支持表情符号,无法提交");
                return;
            }
            loading.show();
            // No existing reply: create one; otherwise update the existing reply
            if (this.reply == null) {
                mPresenter.replySuggest(suggest.getId(), reply);
            } else {
                mPresenter.updateSuggestReply(suggest.getId(), this.reply.getId(), reply);
            }
        });
    }

    @Override
    public void replySuggestSuc(BpReplyBean replyBean) {
        // A null bean, which the presenter passes when the request fails, only closes the dialog
        // and leaves the screen open with the text intact.
        loading.dismissDelayed();
        if (replyBean != null) {
            ToastUtils.showToast(this, "回复成功");
            // The id is posted on the default EventBus before finish, so subscribers get it while
            // this screen is still closing.
            EventBus.getDefault().post(new TextHolder(suggest.getId()));
            finish();
        }
    }

    @Override
    public void updateSuggestReplySuc(BpReplyBean replyBean) {
        loading.dismissDelayed();
        if (replyBean != null) {
            ToastUtils.showToast(this, "更新回复成功");
            EventBus.getDefault().post(new TextHolder(suggest.getId()));
            finish();
        } else {
            // A failed update gets a toast, unlike a failed new reply.
            ToastUtils.showToast(this, "更新回复失败");
        }
    }
}
