/*
 * Shows one party unit's details and lets users whose session reports party work switch into an
 * edit mode, pick an address, change the introduction and photos, and save. On start it asks the
 * main presenter for the unit info and the OSS presenter for the stored photo list; the two
 * success callbacks fill the fields and set up the photo picker. Saving runs a sensitive-info
 * check, then uploads new local photos through the file presenter, whose success callback copies
 * the edits into the held bean and sends it to the main presenter. mMode flips between 0 and 1
 * through the edit button and the back key, and switchMode reapplies enabled states, hints and
 * visibility each time. One loading dialog serves both loading and saving and is dismissed by the
 * success callbacks or by onError.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.PartyUnitInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.common.oss.OSSPresenter;
import com.app.jianguyu.jiangxidangjian.common.sensitiveinfo.SensitiveInfoChecker;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.ui.unit.contract.PartyUnitContract;
import com.app.jianguyu.jiangxidangjian.ui.unit.presenter.PartyUnitInfoPresenter;
import com.billy.cc.core.component.CC;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/partyUnitInfo")
public class PartyUnitInfoActivity extends BaseActivity<PartyUnitInfoPresenter> implements FileContact.GroupUploadView,FileContact.FileListView, PartyUnitContract.PartyUnitView {


    /**
     * Bean from the last non-null load result; it stays null until getPartyUnitInfoSuc runs, and
     * onUploadSuc writes the edits into it before sending it back.
     */
    private PartyUnitInfoBean partyUnitInfoBean;

    @BindView(R.id.et_unit_name)
    TextView etUnitName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_doorplate)
    EditText etDoorplate;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Presenter
    FileUploadPresenter fileUploader;
    @Presenter
    OSSPresenter ossPresenter;
    private PhotoPicker photoPicker;
    /**
     * Stored file list from getFileListSuc; uploadImg prunes it in place to the entries still
     * selected and passes it to the uploader as the kept files.
     */
    private List<FileBean> oldImgList;

    private TextDialogLoading uploading;
    /**
     * These three are set only by the address-selection callback; areaCode stays null until an
     * address is picked, and onUploadSuc builds map data only when it is non-null.
     */
    private double longitude;
    private double latitude;
    private String areaCode;

    private static final int SELECT_ADDRESS = 1;
    // 0 = display mode, 1 = edit mode
    private int mMode = 0;

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_unit_info;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        uploading = new TextDialogLoading(this);
        recyclerView.setNestedScrollingEnabled(false);
        photoPicker = new PhotoPicker();
        // Starts in display mode (mMode 0), so inputs are disabled before any data arrives.
        switchMode();
        uploading.setMessage("获取数据中...");
        uploading.show();
        // Two independent requests whose callbacks may return in either order; uploadImg refuses
        // to run until both have set their fields.
        mPresenter.getPartyUnitInfo();
        ossPresenter.getFileList(BeiPingSession.getInstance().getUnitId());

    }



    @Override
    public void updatePartyUnitInfoSuc() {
        uploading.dismissDelayed();
        ToastUtils.showCenteredToast(this,"修改成功");
        finish();
        // The saved name is written under key "unitName" in the "jiangxidangjian" preferences
        // after the screen is finished.
        SharedPreferences preferences =                  getSharedPreferences(
                "jiangxidangjian", Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("unitName",etUnitName.getText().toString());
        editor.apply();
    }

    @Override
    public void getPartyUnitInfoSuc(PartyUnitInfoBean partyUnitInfoBean) {
        uploading.dismissDelayed();
        // A null result leaves the earlier bean and the fields untouched.
        if (partyUnitInfoBean == null) return;
        this.partyUnitInfoBean = partyUnitInfoBean;
        updateDisplayView();
    }

    /**
     * Copies only non-empty bean values into the fields, so empty ones keep the hint set by
     * switchMode; a null bean does nothing, which lets switchMode call this before loading
     * completes.
     */
    private void updateDisplayView() {
        if (partyUnitInfoBean != null){


            if (!TextUtils.isEmpty(partyUnitInfoBean.getAddress())){
                etDoorplate.setText(partyUnitInfoBean.getAddress());
            }

            if (!TextUtils.isEmpty(partyUnitInfoBean.getAddress())){
                tvAddress.setText(partyUnitInfoBean.getAddress());
            }

            if (!TextUtils.isEmpty(partyUnitInfoBean.getName())){
                etUnitName.setText(partyUnitInfoBean.getName());
            }

            if (!TextUtils.isEmpty(partyUnitInfoBean.getIntroduction())){
                etProfile.setText(partyUnitInfoBean.getIntroduction());
            }
        }
    }


    @Override
    public void onError(int requestType) {
        if (requestType == 0) {
            uploading.dismissDelayed();
        } else if (requestType == 1) {
            ToastUtils.showShortToast(this, "修改失败，请稍后再试");
            uploading.dismissDelayed();
        }
    }

    @Override
    public void onUploadSuc(String uploadTag, List<FileBean> newlyUploadFileBeans) {
        partyUnitInfoBean.setAddress(tvAddress.getText().toString());
        partyUnitInfoBean.setIntroduction(etProfile.getText().toString());
        // Map data is built only when an address was picked on this screen, reusing the bean's map
        // object or creating one; the plain latitude and longitude are set to 0 and the picked
        // coordinates go into the Gd fields.
        if (areaCode != null){
            if (partyUnitInfoBean.infoUnitMapVo == null)
            partyUnitInfoBean.infoUnitMapVo = new PartyUnitInfoBean.InfoUnitMapVo();
            partyUnitInfoBean.infoUnitMapVo.unitId = BeiPingSession.getInstance().getUnitId();
            partyUnitInfoBean.infoUnitMapVo.adcode = areaCode;
            partyUnitInfoBean.infoUnitMapVo.latitude = 0;
            partyUnitInfoBean.infoUnitMapVo.longitude = 0;
            partyUnitInfoBean.infoUnitMapVo.latitudeGd = latitude;
            partyUnitInfoBean.infoUnitMapVo.longitudeGd = longitude;
            partyUnitInfoBean.infoUnitMapVo.unitAddress = tvAddress.getText().toString();
        }

        mPresenter.updatePartyUnitInfo(partyUnitInfoBean);


    }

    @Override
    public void onUploadFail(String errorMsg) {
        onError(1);
    }

    @Override
    public void onUploadProgress(int progress) {

    }

    @Override
    public void getFileListSuc(List<FileBean> fileBeans) {
        oldImgList = fileBeans;
        List<String> selectedImgPaths = new ArrayList<>();

        for (FileBean fileBean : fileBeans) {
            selectedImgPaths.add(fileBean.getPath());
        }

        photoPicker.setup(this,
                recyclerView, selectedImgPaths);

        if (selectedImgPaths.size() > 0){
            tvPhoto.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            photoPicker.setShowAdd(false);
        }
    }

    @Override
    public void onBackPressedSupport() {

        // In edit mode, back cancels to display mode instead of leaving; updateDisplayView then
        // refills the fields from the bean wherever it holds a value.
        if (mMode == 1){
            // 1 - mMode flips 0 to 1 and 1 to 0.
            mMode = 1 - mMode;
            switchMode();
        }else{
            super.onBackPressedSupport();
        }
    }

    private void switchMode() {
        // Mode 0 disables the inputs, hides the arrow, the confirm button and the add button, and
        // hides the grid when no photo is selected. Mode 1 enables them, sets editing hints and
        // always shows the grid.
        if (mMode == 0){
            initHint();
            etProfile.setEnabled(false);
            etDoorplate.setEnabled(false);
            llSelectAddress.setEnabled(false);
            tvEdit.setText("编辑");
            ivArrow.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            if (photoPicker != null){
                photoPicker.setShowAdd(false);
                if (photoPicker.getSelectedPaths().size() == 0){
                    recyclerView.setVisibility(View.GONE);
                }
            }

        }else {
            tvEdit.setText("取消");
            tvAddress.setHint("请选择地址");
            tvPhoto.setHint("暂无组织照片");
            etDoorplate.setHint("例：5号楼203室");
            etProfile.setHint("请输入支部介绍");

            etProfile.setEnabled(true);
            etDoorplate.setEnabled(true);
            llSelectAddress.setEnabled(true);
            ivArrow.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            if (photoPicker != null){
                photoPicker.setShowAdd(true);
            }

            recyclerView.setVisibility(View.VISIBLE);
        }
        updateDisplayView();
    }

    private void initHint() {
        // Only party-work users see the edit button; others get hints that suggest asking the
        // organisation contact to add the missing details.
        if (BeiPingSession.getInstance().isPartyWork()){
            tvEdit.setVisibility(View.VISIBLE);
            tvAddress.setHint("暂无地址");
            tvPhoto.setHint("暂无组织照片");
            etDoorplate.setHint("暂无门牌号");
            etProfile.setHint("暂无组织介绍");
        }else {
            tvEdit.setVisibility(View.GONE);
            tvAddress.setHint("暂无地址，可提醒组织联系人添加");
            tvPhoto.setHint("暂无组织照片，可提醒组织联系人添加");
            etDoorplate.setHint("暂无门牌号");
            etProfile.setHint("暂无组织介绍，可提醒组织联系人添加");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the picker without filtering by request code here.
        photoPicker.onActivityResult2(requestCode,resultCode,data);
    }

    @OnClick({R.id.img_back,R.id.ll_select_address,R.id.tv_confirm,R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_select_address:
                // The address picker is reached by a component call whose callback runs on the
                // main thread. On success a non-empty address replaces the text, areaCode is
                // overwritten even when it is absent, and missing coordinates fall back to fixed
                // defaults.
                CC.obtainBuilder("ComponentAddress")
                        .setActionName("showActivityAddressSelection")
                        .setContext(this)
                        .build()
                        .callAsyncCallbackOnMainThread((cc1, result) -> {


                            if (result.isSuccess()) {

                                if (!TextUtils.isEmpty(result.getDataItem("address", null)))
                                    tvAddress.setText(result.getDataItem("address"));
                                areaCode = result.getDataItem("areaCode", null);
                                longitude = result.getDataItem("longitude", 115.848541d);
                                latitude = result.getDataItem("latitude", 28.692136d);

                            }
                        });
                break;
            case R.id.tv_confirm:
                // The save goes ahead only when the check passes; the dialog shown here is
                // dismissed later by updatePartyUnitInfoSuc or onError.
                SensitiveInfoChecker.checkSensitiveInfo(this, (verificationResult, errorsIndex) -> {
                    if (verificationResult){
                        uploading.show();
                        uploadImg();
                    }
                });

                break;
            case R.id.tv_edit:
                mMode = 1 - mMode;
                switchMode();
                break;
        }
    }

    /**
     * Splits the selection: paths starting with "http" count as already stored, and all others are
     * local files to upload. For example, old [A, B] with selection [A, /sdcard/x.jpg] uploads
     * [/sdcard/x.jpg] and keeps [A]. The result arrives through onUploadSuc or onUploadFail.
     */
    private void uploadImg() {
        // Without the unit's info or its saved photo list there is nothing to update, and the
        // kept photos are unknown.
        if (partyUnitInfoBean == null || oldImgList == null) {
            onError(1);
            return;
        }
        List<String> imagesToUpload = new ArrayList<>();
        List<String> netImagesUrl = new ArrayList<>();

        // remote URLs are already uploaded; only local paths need uploading
        for (String img : photoPicker.getSelectedPaths()){
            if (img.startsWith("http")){
                netImagesUrl.add(img);
            }else {
                imagesToUpload.add(img);
            }
        }

        // drop old files the user removed from the selection
        for (int i = oldImgList.size() - 1; i >= 0; i--) {
            if (!netImagesUrl.contains(oldImgList.get(i).getPath()))
                oldImgList.remove(i);
        }

        fileUploader.autoUploadFile(BeiPingSession.getInstance().getUnitId(),
                imagesToUpload, oldImgList, this);

    }
}
