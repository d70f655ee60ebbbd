/*
 * Feedback form: the user picks one of two category tabs, types text, optionally attaches photos
 * from a three-column grid, and submits. In initView, the file-record presenter gets a callback
 * that stores a business id when one arrives. On commit, blank text is rejected. If photos are
 * selected, they are uploaded under that id before submitFeedback sends the type, the trimmed text
 * and the id through mPresenter. The presenter replies with onFeedbackSubmitted or
 * showFeedbackError; both dismiss the dialog, open the result page with a success flag and close
 * this screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.FeedbackBean;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FeedbackContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.FeedbackPresenter;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.List;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.FeedbackResultActivity;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContact.FeedbackView {

    /**
     * A second presenter, separate from mPresenter; it only supplies the business id used for
     * uploads and for the feedback record.
     */
    @Presenter
    FileRecordPresenter fileRecordPresenter;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_welcome_tips)
    TextView tvWelcomeTips;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.rcv_feedback_pic)
    RecyclerView rcvFeedbackPic;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private PhotoPicker photoPicker;
    private FileTransferHelper fileUploader;

    /**
     * True means the function tab is chosen; submitFeedback maps it to type 1 and the product tab
     * to type 2.
     */
    private boolean functionSelected = true;
    private TextDialogLoading loadingDialog;

    /**
     * Stays null until getBusinessIDSuc fires. A commit with photos refuses to go on without it,
     * and a commit without photos sends whatever value it holds.
     */
    private String businessId;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");

        // The same dialog is handed to fileUploader, so the upload and the submit share one
        // loading indicator.
        loadingDialog = new TextDialogLoading(this);
        tvConfirm.setVisibility(View.GONE);
        updateTabs(functionSelected);


        // The handler always returns false, so the EditText still receives the touch for cursor
        // placement and scrolling.
        etFeedbackContent.setOnTouchListener((v, event) -> FeedbackActivity.this.onFeedbackTouch(v, event));

        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcvFeedbackPic.setLayoutManager(manager);
        rcvFeedbackPic.setNestedScrollingEnabled(false);

        // Gives the presenter requestBusinessId as a callable and a receiver; only the success
        // path changes state, by storing the id.
        fileRecordPresenter.view(() -> FeedbackActivity.this.requestBusinessId(), new FileContact.BusinessIdView() {
            @Override
            public void getBusinessIDFail(String msg) {

            }

            @Override
            public void getBusinessIDSuc(String id) {
                businessId = id;
            }
        });

        // setup binds the picker to the grid; selected paths are read on commit, and
        // onActivityResult forwards picker results to it.
        photoPicker = new PhotoPicker();
        photoPicker.setup(this, rcvFeedbackPic);
        fileUploader = new FileTransferHelper(this, this, loadingDialog);
    }

    private boolean onFeedbackTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_feedback_content:
                if (canScrollText(etFeedbackContent)) {
                    // While the text can scroll, the parent is told not to intercept, so a drag
                    // inside the box scrolls the text instead of the outer container.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Masking strips the pointer-index bits; only ACTION_UP, the last finger lifting,
                // hands interception back to the parent.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }

    private void requestBusinessId() {
        fileRecordPresenter.getBusinessId();
    }

    /**
     * Scroll range is the text layout height minus the visible inner height. For example, 600 px
     * of text in a 300 px view with 20 px top and bottom padding gives 600 - 260 = 340, so y = 0
     * returns true. A range of 0 returns false, and a negative range also ends in false at y = 0.
     */
    public static boolean canScrollText(EditText editText) {
        int y = editText.getScrollY();
        int height = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (height == 0) {
            return false;
        }
        return y > 0 || y < height - 1;
    }

    /**
     * Restyles both tabs together so exactly one is selected, white and bold, and the other is
     * grey and normal; the style is derived from each tab's current typeface.
     */
    private void updateTabs(boolean functionSelected) {
        if (functionSelected) {
            tvFunction.setSelected(true);
            tvFunction.setTextColor(getResources().getColor(R.color.white));
            tvFunction.setTypeface(tvFunction.getTypeface(), Typeface.BOLD);

            tvProduct.setSelected(false);
            tvProduct.setTextColor(getResources().getColor(R.color.color_grey_999999));
            tvProduct.setTypeface(tvProduct.getTypeface(), Typeface.NORMAL);
        } else {
            tvFunction.setSelected(false);
            tvFunction.setTextColor(getResources().getColor(R.color.color_grey_999999));
            tvFunction.setTypeface(tvFunction.getTypeface(), Typeface.NORMAL);

            tvProduct.setSelected(true);
            tvProduct.setTextColor(getResources().getColor(R.color.white));
            tvProduct.setTypeface(tvProduct.getTypeface(), Typeface.BOLD);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.iv_back, R.id.tv_function, R.id.tv_product, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_function:
                // Tapping the tab that is already selected does nothing.
                if (!functionSelected) {
                    functionSelected = true;
                    updateTabs(functionSelected);
                }
                break;
            case R.id.tv_product:
                if (functionSelected) {
                    functionSelected = false;
                    updateTabs(functionSelected);
                }
                break;
            case R.id.tv_commit:
                String content = etFeedbackContent.getText().toString();
                // The first check catches an empty box and the second catches whitespace only,
                // such as "   ". Both show the same toast.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCenteredToast(this, "尚未填入反馈意见内容");
                } else if (TextUtils.isEmpty(content.trim())) {
                    ToastUtils.showCenteredToast(this, "尚未填入反馈意见内容");
                } else {
                    content = content.trim();
                    loadingDialog.setMessage("图片上传中...");
                    loadingDialog.show();

                    // With photos selected, the upload needs a business id first; without photos,
                    // the feedback is submitted directly.
                    if (!ContextUtils.isEmpty(photoPicker.getSelectedPaths())) {
                        // Without an id, the dialog is dismissed, the user is asked to retry and a
                        // new id request is made, so a later tap may succeed. The return stops
                        // this submission.
                        if (TextUtils.isEmpty(businessId)) {
                            loadingDialog.dismissDelayed();
                            ToastUtils.showCenteredToast(this, "业务编号获取失败，请稍后重试");
                            requestBusinessId();
                            return;
                        }
                        fileUploader.uploadFile(businessId, photoPicker.getSelectedPaths(), null, new FileTransferHelper.UploadResultCallback() {

                            @Override
                            public void onUploadFailed() {

                            }

                            @Override
                            public void onUploadSucceeded(List<FileBean> fileInfos) {
                                FeedbackActivity.this.submitFeedback();
                            }
                        });
                    } else {
                        FeedbackActivity.this.submitFeedback();
                    }
                }
                break;

        }
    }

    private void submitFeedback() {
        FeedbackBean feedbackBean = new FeedbackBean();
        // Maps the tab choice to the type code: 1 for the function tab, 2 for the product tab.
        feedbackBean.setType(functionSelected ? 1 : 2);
        // Reads the box again instead of reusing the local from the click, so the sent text is
        // whatever the box holds when the upload finishes.
        feedbackBean.setContent(etFeedbackContent.getText().toString().trim());
        feedbackBean.setId(businessId);
        mPresenter.commitFeedback(feedbackBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that photos picked in another screen reach the picker and its grid.
        photoPicker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void showFeedbackError(String errorMsg) {
        // Both outcomes dismiss the dialog and go to the same result page; only the success flag
        // differs.
        loadingDialog.dismissDelayed();
        openResultPage(false);
    }

    @Override
    public void onFeedbackSubmitted() {
        loadingDialog.dismissDelayed();
        openResultPage(true);
    }

    /**
     * The outcome travels as the boolean extra "result"; finish removes the form, so going back
     * from the result page does not return to it.
     */
    private void openResultPage(boolean success) {
        Intent intent = new Intent(this, FeedbackResultActivity.class);
        intent.putExtra("result", success);
        startActivity(intent);
        finish();
    }
}
