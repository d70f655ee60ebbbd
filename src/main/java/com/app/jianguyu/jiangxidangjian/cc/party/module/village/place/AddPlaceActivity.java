/*
 * Builds and submits a form that adds an activity place for the session's unit. initData requests
 * the unit's field configuration. getPlaceUnitConfigListSuc then turns each config entry into an
 * RSForm added to the group, choosing the form type from the entry's input-type and upload-type
 * codes. Tapping the address field opens an address picker through the component bus and keeps the
 * returned coordinates. The title bar's right action runs dataProcessing, which validates the form
 * and copies the fixed fields plus per-config detail entries into an AddPlaceBean. addPlace then
 * uploads any pending image sets one at a time before sending the bean to the presenter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.AddPlaceBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.village.PlaceUnitConfigBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PlaceContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PlacePresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/AddPlace")
public class AddPlaceActivity extends BaseActivity<PlacePresenter> implements PlaceContact.AddPlaceView, PlaceContact.PlaceUnitConfigView {

    @BindView(R.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R.id.rsFormGroup)
    RSFormGroup rsFormGroup;
    /**
     * Set only by the address picker callback. If no address was picked they stay null and are
     * sent that way.
     */
    private String longitude;
    private String latitude;
    /**
     * Config entries in the order their forms were added. dataProcessing walks the same list and
     * reads each form back using the config ID that was set as its tag.
     */
    private List<PlaceUnitConfigBean> placeUnitConfigBeans = new ArrayList<>();
    /**
     * Detail entries whose local images still have to be uploaded. addPlace consumes this list
     * from the front, one upload per call.
     */
    private List<AddPlaceBean.UnionDetailsVosBean> needUpload = new ArrayList<>();
    private TextDialogLoading mLoading;
    private FileTransferHelper fileHelper;

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_place;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLoading = new TextDialogLoading(this);
        fileHelper = new FileTransferHelper(this, this, mLoading);
        this.rsFormGroup.setOnFormClickListener((formTag, formItem, view) -> {
            if ("sitePlace".equals(formTag)) {
                // Only the sitePlace form reacts to taps. The picker result is delivered on the
                // main thread, so the tapped view can be updated directly.
                CC.obtainBuilder("ComponentAddress")
                        .setActionName("showActivityAddressSelection")
                        .setContext(AddPlaceActivity.this)
                        .build()
                        .callAsyncCallbackOnMainThread((cc, result) -> {
                            if (result.isSuccess()) {

                                if (!TextUtils.isEmpty(result.getDataItem("address", null))) {
                                    view.setText((CharSequence) result.getDataItem("address"));
                                }
                                // If the result lacks a coordinate, the given default is used
                                // instead. Appending an empty string turns whichever value comes
                                // back into text.
                                longitude = result.getDataItem("longitude", (Object) 115.848541) + "";
                                latitude = result.getDataItem("latitude", (Object) 28.692136) + "";
                            }
                        });
            }
        });
        this.titleBar.setTitleBarRightListener(view -> dataProcessing());
    }

    private void dataProcessing() {
        // If any form fails validation, nothing is built or sent.
        if (this.rsFormGroup.validate()) {
            // Cleared so that entries queued by a previous attempt are not uploaded again.
            needUpload.clear();
            AddPlaceBean placeBean = new AddPlaceBean();
            placeBean.unitId = (BeiPingSession.getInstance().getUnitId());
            placeBean.name = (this.rsFormGroup.getContent("constructionName"));
            placeBean.area = (this.rsFormGroup.getContent("siteArea"));
            placeBean.address = (this.rsFormGroup.getContent("sitePlace"));
            placeBean.latitude = (this.latitude);
            placeBean.longitude = (this.longitude);
            placeBean.constructionCost = (this.rsFormGroup.getContent("constructionCost"));
            // The place type is sent as the selected enum ID, not as the displayed text.
            placeBean.type = (this.rsFormGroup.getForm("placeType").getSelectEnumId());
            placeBean.constructionTime = (this.rsFormGroup.getContent("constructionTime"));
            List<AddPlaceBean.UnionDetailsVosBean> unionDetailsVosBeans = new ArrayList<>();
            if (!ContextUtils.isEmpty(placeUnitConfigBeans)) {
                for (PlaceUnitConfigBean placeUnitConfigBean : placeUnitConfigBeans) {
                    RSForm rsForm = this.rsFormGroup.getForm(placeUnitConfigBean.getId());
                    AddPlaceBean.UnionDetailsVosBean unionDetailsVosBean = new AddPlaceBean.UnionDetailsVosBean();
                    // The entry is added to the list before its fields are set. It is the same
                    // object, so the assignments below still reach the list.
                    unionDetailsVosBeans.add(unionDetailsVosBean);
                    unionDetailsVosBean.id = (placeUnitConfigBean.getId());
                    unionDetailsVosBean.inputType = (placeUnitConfigBean.getInputType());
                    List<MultiItemResult> result = rsForm.getMultipleChoiceData();
                    // For input type 155408, the parent's own checkbox state is sent, followed by
                    // one extra entry per child option holding "1" if selected and "0" otherwise.
                    // A parent with three children therefore adds four entries.
                    if (155408 == placeUnitConfigBean.getInputType()) {
                        unionDetailsVosBean.inputValues = (rsForm.isChecked() ? "1" : "0");
                        if (!ContextUtils.isEmpty(result)) {
                            for (MultiItemResult item : result) {
                                PlaceUnitConfigBean configBean = (PlaceUnitConfigBean) item.getData();
                                // Reassigning the local variable leaves the parent entry already
                                // in the list untouched.
                                unionDetailsVosBean = new AddPlaceBean.UnionDetailsVosBean();
                                unionDetailsVosBean.inputValues = (item.isSelect() ? "1" : "0");
                                unionDetailsVosBean.id = (configBean.getId());
                                unionDetailsVosBean.inputType = (configBean.getInputType());
                                unionDetailsVosBeans.add(unionDetailsVosBean);
                            }
                        }
                    } else if (155402 == placeUnitConfigBean.getInputType()) {
                        // Upload type 151401 holds local image paths that must be uploaded first,
                        // so the entry is queued. Any other upload type except -1 carries files
                        // that are already held and are marked state 1, as the upload callback
                        // also does. With -1, nothing is attached.
                        if (151401 == placeUnitConfigBean.getUploadType()) {
                            unionDetailsVosBean.paths = (rsForm.getFileDelegate().getImagePaths());
                            needUpload.add(unionDetailsVosBean);
                        } else if (-1 != placeUnitConfigBean.getUploadType()) {
                            List<FileBean> files = rsForm.getFileDelegate().getFiles();
                            for (FileBean fileBean : files) {
                                fileBean.setState(1);
                            }
                            unionDetailsVosBean.files = (files);
                        }
                    } else if (155404 == placeUnitConfigBean.getInputType()) {
                        // Input type 155404 takes the value the radio listener stored on the
                        // config bean, not a value read from the form.
                        unionDetailsVosBean.inputValues = (placeUnitConfigBean.inputValues);
                    } else {
                        unionDetailsVosBean.inputValues = (rsForm.getContent());
                    }
                }
            }

            placeBean.unionDetailsVos = (unionDetailsVosBeans);

            addPlace(placeBean);
        }
    }

    /**
     * Works recursively. Each successful upload stores the files on the first queued entry, drops
     * its paths, removes the entry and calls addPlace again. With two image entries this makes two
     * uploads and then one submission. The queued entries are the same objects held in
     * placeBean.unionDetailsVos, so the bean carries the uploaded files when it is finally sent.
     */
    private void addPlace(AddPlaceBean placeBean) {

        if (needUpload.size() > 0) {
            mLoading.setMessage("正在上传图片");
            // Each call uploads only the first queued entry's paths.
            fileHelper.uploadFile(null, null, false, needUpload.get(0).paths, null, new FileTransferHelper.UploadResultCallback() {
                @Override
                public void onUploadSucceeded(List<FileBean> files) {
                    for (FileBean fileBean : files) {
                        fileBean.setState(1);
                    }
                    needUpload.get(0).files=files;
                    needUpload.get(0).paths=null;
                    needUpload.remove(0);
                    addPlace(placeBean);
                }

                @Override
                public void onUploadFailed() {

                }
            });
        } else {
            // The loading dialog stays up until addPlaceSuc or addPlaceFail dismisses it.
            mLoading.setMessage("正在新增活动场所");
            mLoading.show();
            mPresenter.addPlace(placeBean);
        }
    }

    @Override
    public void initData() {
        mLoading.setMessage("正在获取配置信息");
        mLoading.show();
        // The unit name comes from the session and is shown before the config request is made.
        this.rsFormGroup.getForm("unitName").setContent(BeiPingSession.getInstance().getUnitName());
        mPresenter.getPlaceUnitConfigList(BeiPingSession.getInstance().getUnitId());
    }

    @Override
    public void getPlaceUnitConfigListSuc(List<PlaceUnitConfigBean> unionDetailsVos) {
        mLoading.dismissDelayed();
        // Clearing first means a repeated response replaces the config list rather than appending
        // to it.
        this.placeUnitConfigBeans.clear();
        if (!ContextUtils.isEmpty(unionDetailsVos)) {
            this.placeUnitConfigBeans.addAll(unionDetailsVos);
            for (PlaceUnitConfigBean configBean : this.placeUnitConfigBeans) {
                RSForm rsForm = new RSForm(this);
                rsForm.setFormTag(configBean.getId());
                rsForm.setTitleType(3);
                rsForm.setTitle(configBean.getName());
                // Only an IsRequired value of 1 makes the form mandatory.
                rsForm.setMust(1 == configBean.getIsRequired());
                rsForm.setSpace(true);
                if (155408 == configBean.getInputType()) {
                    rsForm.setFormType(20);
                    List<MultiItemResult> chooses = new ArrayList<>();
                    if (!ContextUtils.isEmpty(configBean.getChildren())) {
                        for (PlaceUnitConfigBean child : configBean.getChildren()) {
                            chooses.add(new MultiItemResult(0, child, child.getName()));
                        }
                    }
                    rsForm.setMultipleChoiceData(chooses);
                } else if (155402 == configBean.getInputType()) {
                    if (151401 == configBean.getUploadType()) {
                        rsForm.setCamera(true);
                        rsForm.setTitleType(2);
                        rsForm.setFormType(10);
                        rsForm.setTipColor(getResources().getColor(R.color.base_text_color));
                        rsForm.setTip("(为保证展示效果,请您尽量上传大于3M,手机横屏拍摄的图片)");
                    } else if (-1 != configBean.getUploadType()) {
                        rsForm.setFormType(9);
                    }
                } else if (155404 == configBean.getInputType()) {
                    rsForm.setFormType(5);
                    rsForm.setRadioStyle(1);
                    rsForm.addRadioButtons(23, new String[]{"有", "无"});
                    // The value starts as "0". The listener stores "0" when the checked ID is 1
                    // and "1" for any other ID.
                    configBean.inputValues = "0";
                    rsForm.setRadioChecked(1, (group, checkedId) -> configBean.inputValues = (checkedId == 1 ? "0" : "1"));
                } else if (155401 == configBean.getInputType()) {
                    rsForm.setFormType(2);
                    rsForm.setContent("请输入" + configBean.getName());
                } else if (155405 == configBean.getInputType()) {
                    rsForm.setLineFeed(true);
                    rsForm.setFormType(13);
                    rsForm.setContent("请输入" + configBean.getName());
                } else if (155407 == configBean.getInputType()) {
                    rsForm.setFormType(4);
                    rsForm.setContent("请选择" + configBean.getName());
                }
                rsFormGroup.addView(rsForm);
            }
        }
        // Runs after the dynamic forms have been added, and also when no configuration came back.
        this.rsFormGroup.collectForms(this.rsFormGroup);
    }

    @Override
    public void addPlaceSuc(boolean b) {
        // The screen closes with RESULT_OK only when the presenter reports true. Otherwise it
        // stays open without a message.
        mLoading.dismissDelayed();
        if (b) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void addPlaceFail(String msg) {
        mLoading.dismissDelayed();
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showLongToastDefault(this, msg);
        }
    }

}
