/*
 * Collects a new "three affairs public" record from a form, optionally uploads its attachments
 * first, then submits it through the presenter. On start it asks for an attachment business id and
 * for the area code of the session's unit. Both replies arrive later through getBusinessIDSuc and
 * ucInfoAreaSuc and are kept in busId and areaId, which the save handler reads when the title-bar
 * action is tapped. Form-item clicks open picker screens whose results update the labels and the
 * publicType/publicForm state. The two radio rows switch isForever, which decides whether a time
 * range is sent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.model.Choice;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.ThreeAffairPublicContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.ThreeAffairPublicPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/party/ThreeAffairPublicAdd")
public class ThreeAffairPublicAddActivity extends BaseActivity<ThreeAffairPublicPresenter> implements FourPlusTwoContact.FourPlusTwoView, ThreeAffairPublicContact.ThreePublicAddView, FileContact.BusinessIdView {

    @BindView(R.id.title)
    CommTitleBar title;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    @BindView(R.id.rs_public_time)
    RSForm rsPublicTime;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.iv_select_forever)
    ImageView ivSelectForever;
    @BindView(R.id.ll_select_forever)
    LinearLayout llSelectForever;
    /**
     * 0 (the default) means a start/end range is used; 1 means the record is public with no end.
     * Only onViewClicked changes it, and the save handler sends startTime/endTime only while it is
     * 0.
     */
    private int isForever;
    /**
     * Code returned by the form picker, sent as-is; it holds a comma when both options were
     * picked.
     */
    private String publicForm = "";
    /**
     * Stays 0 until the type picker returns a non-zero value, so an unpicked type is submitted as
     * 0.
     */
    private int publicType;
    /**
     * Null until getBusinessIDSuc runs; a save with attachments is refused while it is empty.
     */
    String busId;
    /**
     * Stays empty unless the area lookup returns at least one entry, and is then submitted empty.
     */
    private String areaId = "";

    /**
     * Helper presenters used next to mPresenter: one supplies the attachment id, the other the
     * area lookup.
     */
    @Presenter FileRecordPresenter fileRecordPresenter;
    @Presenter FourPlusTwoPresenter fourPlusTwoPresenter;
    TextDialogLoading loading;
    private Context mContext;

    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_public_add;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        loading = new TextDialogLoading(this);
        mContext = ThreeAffairPublicAddActivity.this;
        // Requested up front so the id is usually ready before the user saves; the reply lands in
        // getBusinessIDSuc.
        fileRecordPresenter.getBusinessId();
        UcInfoAreaParams ucInfoAreaParams = new UcInfoAreaParams();
        ucInfoAreaParams.unitId = BeiPingSession.getInstance().getUnitId();
        // The area is looked up by the session's unit id; the reply sets areaId.
        fourPlusTwoPresenter.ucInfoArea(ucInfoAreaParams);
        title.setTitleBarRightListener(v -> {
            // Nothing is built or sent unless every form field passes validation.
            if (rsFormGroup.validate()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("name", rsFormGroup.getContent("affair_name"));
                params.put("type", publicType);
                params.put("publicForm", publicForm);
                params.put("content", rsFormGroup.getContent("public_content"));
                params.put("subType", "");
                params.put("isForever", isForever);
                // In permanent mode (isForever 1) no time keys are added to the request at all.
                if (isForever == 0) {
                    params.put("startTime", rsFormGroup.getForm("public_time").getStartTime());
                    params.put("endTime", rsFormGroup.getForm("public_time").getEndTime());
                }
                params.put("address", rsFormGroup.getContent("public_place"));
                params.put("monitorMember", rsFormGroup.getContent("supervising_members"));
                params.put("areaId",areaId);
                // Attachments need the business id first, because it is set on the file delegate
                // and sent as busId with the record.
                if (rsFormGroup.getForm("add_file").getFileDelegate().getFiles().size() > 0) {
                    // If the id has not arrived yet, ask for it again and abort this save, so the
                    // user can tap save once more later.
                    if (TextUtils.isEmpty(busId)) {
                        fileRecordPresenter.getBusinessId();
                        ToastUtils.showToast(getActivity(), "附件编号获取失败,请稍后重试");
                        return;
                    }

                    loading.show();
                    // Files upload first, and the record is submitted only from the success
                    // callback. A failed upload shows a toast and sends nothing.
                    rsFormGroup.getForm("add_file").getFileDelegate().submitUpload(new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> fileList) {
                            params.put("busId",busId);
                            // The loading dialog stays up until threePublicAddSuc or
                            // threePublicAddFail dismisses it.
                            mPresenter.threePublicAdd(params);
                        }

                        @Override
                        public void onUploadFailed() {
                            loading.dismissDelayed();
                            ToastUtils.showToast(getActivity(), "文件上传失败");
                        }
                    });
                }else {
                    loading.show();
                    mPresenter.threePublicAdd(params);
                }


            }
        });
        rsFormGroup.setOnFormClickListener((key, form, view) -> {
            if ("affair_type".equals(key)) {
                // Passes the current type to the picker; the picker's reply carries the chosen
                // type back.
                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/ThreePublicTypeSelect").withInt("publicType", publicType), (resultCode, data) -> {
                    if (resultCode && data != null) {
                        if (resultCode && data != null) {
                            publicType = data.getIntExtra("publicType", 0);
                            // 0 is the fallback when the reply has no "publicType" extra, and in
                            // that case the label is left unchanged.
                            if (0 != publicType) {
                                // PARTY_AFFAIR maps to 党务公开, COUNTRY_AFFAIR to 村务公开, and any other
                                // non-zero type to 财务公开. For example, a reply equal to
                                // COUNTRY_AFFAIR shows 村务公开.
                                String publicTypeName = (publicType == ThreeAffairPublicListWebActivity.PARTY_AFFAIR) ? "党务公开" : ((publicType == ThreeAffairPublicListWebActivity.COUNTRY_AFFAIR) ? "村务公开" : "财务公开");
                                rsFormGroup.setContent("affair_type", publicTypeName);

                            }
                        }
                    }
                });

            } else if ("public_type".equals(key)) {

                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/PublicFormSelect").withString("publicForm", publicForm), (resultCode, data) -> {
                    if (resultCode && data != null) {
                        publicForm = data.getStringExtra("publicForm");
                        if (!TextUtils.isEmpty(publicForm)) {
                            // A comma means both forms were picked, so both labels and both
                            // default places are filled in.
                            if (publicForm.contains(",")) {
                                rsFormGroup.setContent("public_type", "党内公开,社会公开");
                                // Each new form choice overwrites public_place with defaults,
                                // replacing any places chosen earlier in the tag picker.
                                rsFormGroup.setContent("public_place", "党建平台,微信公众号");
                            } else {
                                // A single code sets one label and its matching default place; any
                                // other single code leaves both fields as they were.
                                if ("201721".equals(publicForm)) {
                                    rsFormGroup.setContent("public_type", "党内公开");
                                    rsFormGroup.setContent("public_place", "党建平台");
                                } else if ("201722".equals(publicForm)) {
                                    rsFormGroup.setContent("public_type", "社会公开");
                                    rsFormGroup.setContent("public_place", "微信公众号");
                                }
                            }
                        }
                    }
                });

            } else if ("public_place".equals(key)) {
                // The place field is comma-separated, but the tag picker uses "##". For example,
                // "A,B" is sent as "A##B" and converted back on return.
                String tags = rsFormGroup.getContent("public_place").replaceAll(",","##");
                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/TagSelect").withString("tags", tags), (resultCode, data) -> {
                    if (resultCode && data != null) {
                        String publicPlace = data.getStringExtra("tags");
                        rsFormGroup.setContent("public_place", publicPlace.replaceAll("##",","));

                    }
                });

            }
        });

    }

    /**
     * Dismisses the loading dialog and posts a Choice TYPE_ONE event so EventBus subscribers learn
     * a record was added, then closes the screen.
     */
    @Override
    public void threePublicAddSuc(Boolean add) {
        loading.dismissDelayed();
        ToastUtils.showShortToast(ThreeAffairPublicAddActivity.this, "添加三务公开记录成功");
        EventBus.getDefault().post(new Choice(Choice.TYPE_ONE));
        finish();
    }

    @Override
    public void threePublicAddFail(String message) {
        loading.dismissDelayed();
        ToastUtils.showShortToast(ThreeAffairPublicAddActivity.this, "添加三务公开记录失败,请稍后重试");
    }

    @Override
    public void getBusinessIDSuc(String businessID) {
        busId=businessID;
        rsFormGroup.getForm("add_file").getFileDelegate().setBusinessId(businessID);
    }

    @Override
    public void getBusinessIDFail(String message) {

    }

    @OnClick({R.id.ll_select_time, R.id.ll_select_forever})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_select_time) {
            if (1 == isForever) {
                isForever = 0;
                ivSelectTime.setBackgroundResource(R.drawable.ic_radio_check);
                ivSelectForever.setBackgroundResource(R.drawable.ic_radio_uncheck);
                // The time range field is visible only in timed mode, matching when
                // startTime/endTime are sent.
                rsPublicTime.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.ll_select_forever) {
            if (0 == isForever) {
                isForever = 1;
                ivSelectTime.setBackgroundResource(R.drawable.ic_radio_uncheck);
                ivSelectForever.setBackgroundResource(R.drawable.ic_radio_check);
                rsPublicTime.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void ucInfoAreaSuc(List<UcInfoAreaBean> beanList) {
        // Only the first entry's code is used; any further entries are ignored.
        if (!ContextUtils.isEmpty(beanList)) {
            areaId = beanList.get(0).code;
        } else {
            Log.d("APPLOG", "获取区域编号失败");
        }
    }

    @Override
    public void ucInfoAreaFail(String message) {

        Log.d("APPLOG", "获取区域编号失败"+message);

    }
}
