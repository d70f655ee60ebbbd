/*
 * Form screen at /party/TwoOpenAdd that creates or edits one public-disclosure item, with isEdit
 * choosing the mode and subType choosing the title. initView either loads the existing item or
 * requests a fresh business id, fills in a default 20-day publication window, and sends taps on
 * three form rows to picker screens. The pickers reply through onActivityResult, which fills the
 * publicForm, address and monitorMember fields. The title bar's right button checks every field
 * and builds a PublicMatterBean; when attachments exist it uploads them first, then hands the bean
 * to the presenter's add or update call. The presenter callbacks toast the outcome and close the
 * screen on success.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.app.Activity;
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
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

//四议两公开 -- 新增决议公开 或 实施结果公开
@Route(path = "/party/TwoOpenAdd")
public class TwoOpenAddActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.AddPublicMatterView, FourPlusTwoContact.PublicMatterDetailView, FourPlusTwoContact.UpdatePublicMatterView, FileContact.BusinessIdView {

    /**
     * Request codes sent with each picker navigation. onActivityResult switches on them to know
     * which field the returned extra belongs to.
     */
    public static final int PUBLIC_FORM_SELECT = 17;
    public static final int MEMBER_SELECT = 18;
    public static final int ADDRESS_SELECT = 19;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @Autowired
    String importantMatterId;
    @Autowired
    int subType;
    @Autowired
    boolean isEdit;
    @Autowired
    String publicMatterId;//如果是编辑的话需要

    /**
     * Raw picker selections, kept apart from the text shown in the form rows. They start empty, so
     * the save checks fail until a choice is made, and these raw values are what go into the saved
     * bean.
     */
    private String publicForm = "";
    private String address = "";
    private String monitorMember = "";
    @Presenter
    FileRecordPresenter fileRecordPresenter;
    /**
     * Business id that attachments are filed under. A save with attachments cannot go ahead until
     * it is set, either by getBusinessIDSuc or from a loaded item's busId.
     */
    String buId;
    /**
     * Item loaded in edit mode. While it is still null, an edit-mode save is refused, because the
     * update needs its id.
     */
    private PublicMatterDetailBean detailBean;

    @Override
    public int setLayoutID() {
        return R.layout.activity_two_open_add;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to run first, because isEdit, subType and publicMatterId are all read on
        // the following lines.
        ARouter.getInstance().inject(this);
        if (isEdit) {
            // In edit mode no business id is requested here. getPublicMatterDetailSuc either
            // reuses the item's busId or requests a new one.
            mPresenter.getPublicMatterDetail(publicMatterId);
            //编辑的时候标题需要修改
            titleBar
                    .setTitle(subType == 201711 ?
                            "编辑决议公开" : "编辑实施结果公开");
        } else {
            fileRecordPresenter.getBusinessId();
            titleBar
                    .setTitle(subType == 201711 ?
                            "新增决议公开" : "新增实施结果公开");
        }


        //开始时间为当前时间，结束时间为20天后
        Date curDate = new Date();
        // Calendar.add rolls over month and year ends, so 20 days after a date near the end of a
        // month lands in the next month at the same time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(Calendar.DAY_OF_YEAR, 20);

        //时间
        RSForm rsForm = rsFormGroup.getForm("time");
        // Each time is passed twice, as a minute-precision string and a second-precision string of
        // the same moment. In edit mode these defaults are overwritten once the item arrives.
        rsForm.setStartTime(DateUtils2.formatDate(curDate, "yyyy-MM-dd HH:mm"), DateUtils2.formatDate(curDate, "yyyy-MM-dd HH:mm:ss"));
        Date later = calendar.getTime();
        rsForm.setEndTime(DateUtils2.formatDate(later, "yyyy-MM-dd HH:mm"), DateUtils2.formatDate(later, "yyyy-MM-dd HH:mm:ss"));
        //点击
        rsFormGroup.setOnFormClickListener((k, form, view) -> {
            // Keys are the form row names, and any other row is ignored here. The current
            // selection is sent along so the picker can show it, and the request code ties the
            // reply back to this row.
            switch (k) {
                case "publicForm":
                    ARouter.getInstance()
                            .build("/party/PublicFormSelect")
                            .withString("publicForm", publicForm)
                            .navigation(TwoOpenAddActivity.this.getActivity(), PUBLIC_FORM_SELECT);
                    break;
                case "monitorMember":
                    ARouter.getInstance()
                            .build("/party/TagSelect")
                            .withString("tags", monitorMember)
                            .withString("title", "村务公开监督小组成员")
                            .navigation(TwoOpenAddActivity.this.getActivity(), MEMBER_SELECT);
                    break;
                // The address picker receives the current address string, which may already have
                // been prefilled from the chosen public form.
                case "address":
                    ARouter.getInstance()
                            .build("/party/TagSelect")
                            .withString("tags", address)
                            .navigation(TwoOpenAddActivity.this.getActivity(), ADDRESS_SELECT);
                    break;
            }
        });
        titleBar
                .setTitleBarRightListener(v -> {
                    // Checks run in form order and stop at the first empty value with a toast.
                    // Nothing is sent until name, both times, public form, address, monitor
                    // members and content are all present.
                    PublicMatterBean bean = new PublicMatterBean();
                    //事项
                    String name = rsFormGroup.getForm("name").getContent();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(getActivity(), "请输入公开事项名称");
                        return;
                    }
                    //公开时间
                    RSForm rsFormTime = rsFormGroup.getForm("time");
                    String startTime = rsFormTime.getStartTime();
                    String endTime = rsFormTime.getEndTime();
                    if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                        ToastUtils.showToast(getActivity(), "请输入公开时间");
                        return;
                    }
                    //公开形式
                    if (TextUtils.isEmpty(publicForm)) {
                        ToastUtils.showToast(getActivity(), "请选择公开形式");
                        return;
                    }
                    if (TextUtils.isEmpty(address)) {
                        ToastUtils.showToast(getActivity(), "请输入公开地点");
                        return;
                    }
                    //村务监督小组
                    if (TextUtils.isEmpty(monitorMember)) {
                        ToastUtils.showToast(getActivity(), "请输入村务公开监督小组成员");
                        return;
                    }

                    //公开内容
                    String content = rsFormGroup.getForm("content").getContent();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(getActivity(), "请输入公开内容");
                        return;
                    }
                    // An update needs the loaded item's id. If the detail request has not returned
                    // yet, the save is refused rather than sending a bean without an id.
                    if (isEdit) {
                        if (detailBean == null) {
                            ToastUtils.showToast(getActivity(), "数据未加载完成，请稍后再试");
                            return;
                        }
                        bean.id = detailBean.id;
                    }
                    bean.name = name;
                    bean.startTime = startTime;
                    bean.endTime = endTime;
                    bean.publicForm = this.publicForm;

                    bean.address = this.address;
                    bean.monitorMember = this.monitorMember;

                    bean.content = content;
                    // type is a fixed constant, while subType comes from the launching Intent and
                    // is the same value that chose the screen title.
                    bean.type = 201701;
                    bean.subType = subType;
                    bean.importantMatterId = importantMatterId;
                    // A business id and an upload are needed only when the files row holds at
                    // least one file. Otherwise the bean is sent straight away with busId left
                    // unset.
                    if (rsFormGroup.getForm("files").getFileDelegate().getFiles().size() > 0) {//上传过附件
                        // Without a business id the upload cannot be filed, so the save stops and
                        // a new id is requested. The user has to tap save again after
                        // getBusinessIDSuc has stored the id.
                        if (TextUtils.isEmpty(buId)) {
                            ToastUtils.showToast(getActivity(), "业务编号获取失败，请稍后重试");
                            fileRecordPresenter.getBusinessId();
                            return;
                        }
                        //上传文件在上传文本
                        rsFormGroup.getForm("files").getFileDelegate().submitUpload(new FileTransferHelper.UploadResultCallback() {
                            @Override
                            public void onUploadSucceeded(List<FileBean> fileIds) {
                                //开始提交，首先要将buId加进去
                                bean.busId = buId;
                                if (isEdit) {
                                    mPresenter.updatePublicMatter(bean);
                                } else {
                                    mPresenter.addPublicMatter(bean);
                                }
                            }

                            @Override
                            public void onUploadFailed() {
                                ToastUtils.showToast(getActivity(), "文件上传失败");
                            }
                        });
                    } else { //没有上传过文件
                        if (isEdit) {
                            mPresenter.updatePublicMatter(bean);
                        } else {
                            mPresenter.addPublicMatter(bean);
                        }

                    }


                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a reply without data, leaves the current selections unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case PUBLIC_FORM_SELECT:
                    publicForm = data.getStringExtra("publicForm");
                    // An empty display name means the code maps to no known form, and the address
                    // is then cleared too. Otherwise the address is reset to the tags tied to that
                    // form, replacing any address picked earlier.
                    String name = PublicMatterBean.convertPublicForm(publicForm);
                    rsFormGroup.getForm("publicForm").setContent(name);
                    if (!TextUtils.isEmpty(name)) {
                        address = PublicMatterBean.convertPublicForm2Tag(publicForm);
                        // Tag strings use '##' between entries and are shown joined by commas. A
                        // stored 'A##B' displays as 'A,B', while address keeps the '##' form for
                        // saving.
                        rsFormGroup.getForm("address").setContent(address.replace("##", ","));
                    } else {
                        address = "";
                        rsFormGroup.getForm("address").setContent("");
                    }
                    break;
                case MEMBER_SELECT:
                    // The raw tag string is kept for saving and for reopening the picker; only the
                    // displayed text goes through convertTags.
                    monitorMember = data.getStringExtra("tags");
                    rsFormGroup.getForm("monitorMember").setContent(PublicMatterBean.convertTags(monitorMember, true));
                    break;
                case ADDRESS_SELECT:
                    address = data.getStringExtra("tags");
                    rsFormGroup.getForm("address").setContent(PublicMatterBean.convertTags(address, true));
                    break;
            }
        }
    }

    /**
     * Both success callbacks close the screen. The failure callbacks only toast the message,
     * leaving the form intact so the user can retry.
     */
    @Override
    public void addPublicMatterSuc() {
        ToastUtils.showToast(getActivity(), "新增成功");
        finish();
    }

    @Override
    public void addPublicMatterFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void getBusinessIDSuc(String Id) {
        // The id is stored in two places: here for the save check, and in the file delegate that
        // performs the uploads.
        this.buId = Id;
        rsFormGroup.getForm("files").getFileDelegate().setBusinessId(Id);
    }

    @Override
    public void getBusinessIDFail(String msg) {

    }


    /**
     * Fills every form row and the three selection fields from the loaded item, so saving without
     * changes sends the same values back.
     */
    @Override
    public void getPublicMatterDetailSuc(PublicMatterDetailBean bean) {

        this.detailBean = bean;
        rsFormGroup.getForm("name").setContent(bean.name);
        rsFormGroup.getForm("time").setStartTime(bean.startTime, bean.startTime);
        rsFormGroup.getForm("time").setEndTime(bean.endTime, bean.endTime);
        this.publicForm = bean.publicForm;
        rsFormGroup.getForm("publicForm").setContent(PublicMatterBean.convertPublicForm(bean.publicForm));
        address = bean.address;
        rsFormGroup.getForm("address").setContent(PublicMatterBean.convertTags(bean.address, true));
        rsFormGroup.getForm("content").setContent(bean.content);
        monitorMember = bean.monitorMember;
        rsFormGroup.getForm("monitorMember").setContent(PublicMatterBean.convertTags(bean.monitorMember, true));

        // An item that already has a business id keeps it and shows its existing attachments. An
        // item without one gets a new id, so files added now can be uploaded.
        if (!TextUtils.isEmpty(bean.busId)) {
            this.buId = bean.busId;
            rsFormGroup.getForm("files").getFileDelegate().loadBusinessFiles(bean.busId);
        } else {
            fileRecordPresenter.getBusinessId();
        }
    }

    @Override
    public void getPublicMatterDetailFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void updatePublicMatterSuc() {
        ToastUtils.showToast(getActivity(), "修改成功");
        finish();
    }

    @Override
    public void updatePublicMatterFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }
}
