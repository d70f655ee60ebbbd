/*
 * Screen where the user writes an opinion on a public matter and may attach files. On start it
 * asks FileRecordPresenter for a business id, and getBusinessIDSuc stores it and hands it to the
 * form's file delegate. The title bar's right button checks the text, uploads any attached files
 * under that id and only then calls addAdvice on the main presenter. The presenter reports back
 * through addAdviceSuc, which closes the screen, or addAdviceFail.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

@Route(path = "/party/SendOpinion")
public class SendOpinionActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.AdviceView, FileContact.BusinessIdView {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.rsFrom)
    RSForm rsFrom;
    @Autowired
    String publicMatterId;

    @Presenter
    FileRecordPresenter fileRecordPresenter;
    /**
     * Business id that groups uploaded files with the opinion; it stays null until
     * getBusinessIDSuc runs, and the submit handler retries the request while it is null.
     */
    String buId;
    @Override
    public int setLayoutID() {
        return R.layout.activity_send_opinion;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the click handler reads publicMatterId, or the id sent to addAdvice is
        // null.
        ARouter.getInstance().inject(this);

        // Requested up front so the id is usually ready by the time the user attaches files and
        // submits.
        fileRecordPresenter.getBusinessId();
        titleBar.setTitleBarRightListener(v -> {
            String s = et_opinion.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast(getActivity(),"请输入意见");
                return;
            }
            // With no attachments the opinion is sent at once with a null business id and no
            // upload.
            if (rsFrom.getFileDelegate().getFiles().size() > 0) {
                // Files cannot be linked without an id, so the submit is refused and the id is
                // requested again; the user has to tap again once it arrives.
                if (buId == null) {
                    ToastUtils.showToast(getActivity(),"文件上传失败");
                    fileRecordPresenter.getBusinessId();
                    return;
                }
                // Upload the attached files first, then submit the opinion under the business id
                rsFrom.getFileDelegate().submitUpload(new FileTransferHelper.UploadResultCallback() {
                    @Override
                    public void onUploadSucceeded(List<FileBean> fileBeans) {
                        // The opinion is sent only after every attached file has uploaded, using
                        // the same buId the delegate uploaded them under.
                        mPresenter.addAdvice(buId,publicMatterId,s);
                    }

                    @Override
                    public void onUploadFailed() {
                        ToastUtils.showToast(getActivity(),"文件上传失败");
                    }
                });
            }else {
                mPresenter.addAdvice(null,publicMatterId,s);
            }
        });
    }

    @Override
    public void addAdviceSuc() {
        ToastUtils.showToast(getActivity(),"意见发表成功");
        // The screen closes only on success; on failure it stays open so the text can be sent
        // again.
        finish();
    }

    @Override
    public void addAdviceFail(String msg) {
        ToastUtils.showToast(getActivity(),msg);
    }

    @Override
    public void getBusinessIDSuc(String buId) {
        this.buId = buId;
        // The delegate needs the id before submitUpload is called, so both copies are set
        // together.
        rsFrom.getFileDelegate().setBusinessId(buId);
    }

    @Override
    public void getBusinessIDFail(String msg) {
        ToastUtils.showToast(getActivity(),msg);
    }
}
