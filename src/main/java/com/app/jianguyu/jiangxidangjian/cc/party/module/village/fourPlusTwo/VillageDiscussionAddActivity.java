/*
 * Form screen that creates or edits a village meeting record of type buType, with the mode chosen
 * by isEdit. In edit mode it loads the record by id through FourPlusTwoPresenter and fills the
 * form in getMeetingDiscussSuc. In create mode it asks FileRecordPresenter for a business id,
 * which attachments and the saved record share, and it pre-fills the recorder from the session.
 * The title bar's right button validates the form, builds a MeetingDiscussBean, uploads any
 * attachments first and then saves; saveMeetingDiscussSuc closes the screen. The recorder value
 * lives in the recorder string, which the tag-picker result updates; it is not read back from the
 * form.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.List;

/**
 * 村"两委"商议及村民或村民代表大会决议的新增与编辑
 */
@Route(path = "/party/VillageDiscussionAdd")
public class VillageDiscussionAddActivity extends BaseActivity<FourPlusTwoPresenter>implements FourPlusTwoContact.MeetingDiscussView, FourPlusTwoContact.SaveMeetingDiscussView, FileContact.BusinessIdView {
    /**
     * Request code for the recorder tag picker, matched again in onActivityResult.
     */
    public static final int RECORDER_SELECT = 0x14;
    /**
     * Record type taken from the route. 201601 selects the "两委" titles, and any other value
     * selects the assembly-resolution titles.
     */
    @Autowired
    int buType;
    @Autowired
    String importantMatterId;
    /**
     * True opens the existing record named by id for editing; false creates a new record.
     */
    @Autowired
    boolean isEdit;
    @Autowired
    String id;
    /**
     * Raw tag string for the recorder. It is sent to the picker as the preselection and stored in
     * the bean unchanged, while the form row shows the converted text. An empty value blocks
     * saving.
     */
    private String recorder = "";
    @BindView(R.id.title_bar)
    CommTitleBar title_bar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    /**
     * Business id that links attachments to the record. It comes from getBusinessIDSuc in create
     * mode or from the loaded record in edit mode, and it can still be null when the user taps
     * save.
     */
    private String buId;
    /**
     * Set only once the record has loaded in edit mode, and the save handler refuses to save while
     * it is null.
     */
    private MeetingDiscussBean meetingDiscussBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_village_discussion_add;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because every branch below reads isEdit, buType or id.
        ARouter.getInstance().inject(this);

        if (isEdit) {
            title_bar.setTitle(buType==201601?"编辑村\"两委\"商议":"编辑村民或村民代表大会决议");
            mPresenter.getMeetingDiscuss(id);
        } else {
            title_bar.setTitle(buType==201601?"新增村\"两委\"商议":"新增村民或村民代表大会决议");
            // The id arrives later, asynchronously, in getBusinessIDSuc or getBusinessIDFail.
            fileRecordPresenter.getBusinessId();
            recorder = BeiPingSession.getInstance().getName();
            // Here the session name serves as both the stored tag string and the shown text,
            // without convertTags.
            rsFormGroup.getForm("recorder").setContent(recorder);
        }
        rsFormGroup.setOnFormClickListener((name, form, view1) -> {
            switch (name) {
                case "recorder":
                    // The result returns to onActivityResult under RECORDER_SELECT. Passing the
                    // current recorder lets the picker show the existing choice.
                    ARouter.getInstance().build("/party/TagSelect").withString("tags", recorder).withString("title", "记录人").navigation(VillageDiscussionAddActivity.this.getActivity(), RECORDER_SELECT);
                    break;
            }
        });
        title_bar.setTitleBarRightListener(v -> {
            // Checks run in form order and stop at the first empty required field with a toast.
            // joinNum and content are not checked.
            String title = rsFormGroup.getForm("title").getContent();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.showToast(getActivity(), "请输入会议主题");
                return;
            }
            RSForm timeForm = rsFormGroup.getForm("time");
            String startTime = timeForm.getStartTime();
            String endTime = timeForm.getEndTime();
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils.showToast(getActivity(), "请输入会议时间");
                return;
            }
            String address = rsFormGroup.getForm("address").getContent();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(getActivity(), "请输入会议地址");
                return;
            }
            String host = rsFormGroup.getForm("host").getContent();
            if (TextUtils.isEmpty(host)) {
                ToastUtils.showToast(getActivity(), "请输入主持人姓名");
                return;
            }
            if (TextUtils.isEmpty(recorder)) {
                ToastUtils.showToast(getActivity(), "请输入记录人姓名");
                return;
            }
            String joinNum = rsFormGroup.getForm("joinNum").getContent();
            MeetingDiscussBean bean = new MeetingDiscussBean();
            // Edit mode sets id so the save targets that record. The loaded check keeps a save
            // from running before the form was filled from the server.
            if (isEdit) {
                if (meetingDiscussBean == null) {
                    ToastUtils.showToast(getActivity(), "数据未加载完成，请稍后再试");
                    return;
                }
                bean.id = id;
            }
            bean.importantMatterId = importantMatterId;
            // buType goes out as a string, so 201601 becomes "201601".
            bean.buType = buType + "";
            bean.title = title;
            bean.host = host;
            bean.address = address;
            bean.joinNum = joinNum;
            bean.startTime = startTime;
            bean.endTime = endTime;
            bean.content = rsFormGroup.getForm("content").getContent();
            bean.recorder = recorder;
            bean.unitId = BeiPingSession.getInstance().getUnitId();
            bean.unitName = BeiPingSession.getInstance().getUnitName();
            bean.buId = buId;
            // 有附件时先上传附件再保存
            if (rsFormGroup.getForm("files").getFileDelegate().getFiles().size() > 0) {
                // In create mode, attachments need a business id. If that request has not returned
                // yet, it is sent again and the user has to tap save once more.
                if (!isEdit && TextUtils.isEmpty(buId)) {
                    ToastUtils.showToast(getActivity(), "业务编号获取失败，请稍后重试");
                    fileRecordPresenter.getBusinessId();
                    return;
                }
                // The save call sits inside onUploadSucceeded, so with attachments the record is
                // saved only after the upload reports success.
                rsFormGroup.getForm("files").getFileDelegate().submitUpload(new FileTransferHelper.UploadResultCallback() {
                    @Override
                    public void onUploadSucceeded(List<FileBean> data) {
                        mPresenter.saveMeetingDiscuss(bean);
                    }

                    @Override
                    public void onUploadFailed() {

                    }
                });
            } else {
                mPresenter.saveMeetingDiscuss(bean);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null Intent leaves the recorder unchanged.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case RECORDER_SELECT:
                    // Keeps the raw tag string for saving, while the form row gets the converted
                    // text.
                    recorder = data.getStringExtra("tags");
                    rsFormGroup.getForm("recorder").setContent(PublicMatterBean.convertTags(recorder, true));
                    break;
            }
        }
    }

    @Override
    public void saveMeetingDiscussSuc() {
        ToastUtils.showToast(getActivity(), isEdit ? "修改完成" : "新增完成");
        finish();
    }

    @Override
    public void saveMeetingDiscussFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);

    }

    @Override
    public void getMeetingDiscussSuc(MeetingDiscussBean bean) {
        // Storing the bean unblocks the save handler's edit-mode check.
        this.meetingDiscussBean = bean;
        rsFormGroup.getForm("title").setContent(bean.title);
        RSForm form = rsFormGroup.getForm("time");
        // Both arguments receive the same stored value.
        form.setStartTime(bean.startTime, bean.startTime);
        form.setEndTime(bean.endTime, bean.endTime);
        rsFormGroup.getForm("address").setContent(bean.address);
        rsFormGroup.getForm("host").setContent(bean.host);
        rsFormGroup.getForm("joinNum").setContent(bean.joinNum);
        rsFormGroup.getForm("content").setContent(bean.content);
        // Stored raw, like a picker result, so saving sends back the same tag string that was
        // loaded.
        recorder = bean.recorder;
        rsFormGroup.getForm("recorder").setContent(PublicMatterBean.convertTags(recorder, true));
        // Reuses the record's business id, so its existing attachments load and any new ones
        // attach under the same id.
        buId = bean.buId;
        rsFormGroup.getForm("files").getFileDelegate().loadBusinessFiles(buId);

    }

    @Override
    public void getMeetingDiscussFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void getBusinessIDSuc(String buId) {
        // Also hands the id to the file delegate, so that uploads are filed under it.
        this.buId = buId;
        rsFormGroup.getForm("files").getFileDelegate().setBusinessId(buId);

    }

    @Override
    public void getBusinessIDFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
