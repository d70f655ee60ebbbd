/*
 * Shows a party unit's address, doorplate, introduction and up to nine photos, and lets a user
 * with a post edit and resubmit them. initView sets up the photo grid, applies view mode, shows a
 * loading dialog and asks the presenter for the unit; the showUnitInfo callback stores the
 * returned list bean and fills the views from it. editMode switches between 0 (view) and 1 (edit),
 * and each switch re-renders from the stored bean. On confirm, local photos are uploaded and
 * completions are counted through EventBus events; once every photo is accounted for, the joined
 * keys are sent to the presenter, and the loadUnits callback saves the unit name and closes the
 * screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.app.jianguyu.jiangxidangjian.views.dialog.DialogHelper;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.unit.PartyUnitInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.adapter.MediaAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.contract.UnitContract;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.presenter.PartyUnitInfoPresenter;
import com.app.jianguyu.jiangxidangjian.ui.video.RecordedActivity;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FullyGridLayoutManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.BaseDialog;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartyUnitInfoActivity extends BaseActivity<PartyUnitInfoPresenter> implements UnitContract.UnitCallback {
    /**
     * Created fresh by each uploadFiles call and kept here so onDestroy can cancel its pending
     * uploads.
     */
    OssTransferService ossUploader;
    @BindView(R.id.et_doorplate)
    EditText etDoorplate;
    @BindView(R.id.et_unit_name)
    TextView etUnitName;

    @BindView(R.id.et_profile)
    EditText etProfile;
    /**
     * fileSize is the photo count captured on confirm; uploadNum counts photos already remote plus
     * finished uploads, and submission fires when the two are equal.
     */
    private int fileSize,uploadNum;
    private TextDialogLoading loadingDialog;
    /**
     * Initialised from the loaded unit and replaced by the address picker result; both are sent
     * unchanged on submit.
     */
    private double longitude, latitude;
    private String areaCode;
    private PartyUnitInfoBean.ListBean unitInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    private MediaAdapter mediaAdapter;
    /**
     * Photo list behind the grid; it is rebuilt from unitInfo on every render and replaced or
     * extended by picker results.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * 0 means read-only view and 1 means edit; it is toggled with 1 - editMode, so no other value
     * is reached.
     */
    private int editMode = 0;
    private MediaAdapter.OnAddClickListener addListener = new MediaAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showSelectPicDialog();
        }
    };
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_unit_info;
    }



    @Override
    public void loadUnits() {
        // Success callback for the update: the unit name is read from the still-existing view
        // after finish() and stored under "unitName".
        loadingDialog.dismissDelayed();
        ToastUtils.showSuccess(PartyUnitInfoActivity.this, "");
        finish();
        SharedPreferences.Editor editor = getSharedPreferences("jiangxidangjian", 0).edit();
        editor.putString("unitName",etUnitName.getText().toString());
        editor.apply();
    }

    @Override
    public void showUnitInfo(PartyUnitInfoBean partyUnitInfoBean) {
        loadingDialog.dismissDelayed();
        // A null bean leaves the previous unitInfo and views untouched.
        if (partyUnitInfoBean == null)
            return;
        unitInfo = partyUnitInfoBean.getList();
        showUnitInfo();
    }

    private void showUnitInfo() {
        // Values are copied from unitInfo on every call, so leaving edit mode puts the loaded
        // photos, coordinates and non-empty texts back.
        if (unitInfo != null) {
            areaCode = unitInfo.getAreaCode();
            longitude = unitInfo.getLongitudeGd();
            latitude = unitInfo.getLatitudeGd();
            if (!TextUtils.isEmpty(unitInfo.getUnitAddress()))
                etDoorplate.setText(unitInfo.getUnitAddress());
            if (!TextUtils.isEmpty(unitInfo.getUnitAddress()))
                tvAddress.setText(unitInfo.getUnitAddress());
            //组织照片赋值
            ArrayList<LocalMedia> tempMediaList = new ArrayList<>();
            // Paths and file names are paired by index. For example, path "a,b" with fileName
            // "x,y" gives two items: path a with cut and compress path x, then path b with x
            // replaced by y.
            if(unitInfo.getFileName()!=null&&unitInfo.getPath()!=null){
                String[] fileNames=unitInfo.getPath().split(",");
                String[] cutFileNames=unitInfo.getFileName().split(",");
                for(int i=0;i<fileNames.length;i++){
                    LocalMedia localMedia=new LocalMedia();
                    localMedia.setCutPath(cutFileNames[i]);
                    localMedia.setCompressPath(cutFileNames[i]);
                    localMedia.setPath(fileNames[i]);
                    tempMediaList.add(localMedia);
                }
            }
            tvPhoto.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            selectedMedia=tempMediaList;
            // The text placeholder replaces the grid only when there are no photos and the user
            // either has no post or is in view mode; otherwise the empty grid stays visible so
            // photos can be added.
            if(selectedMedia.size()==0){
                if(!UserSessionManager.getInstance().hasPost()||editMode==0){
                    tvPhoto.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
            mediaAdapter.setData(selectedMedia);
            mediaAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(unitInfo.getUnitName()))
                etUnitName.setText(unitInfo.getUnitName());
            if (!TextUtils.isEmpty(unitInfo.getIntro()))
                etProfile.setText(unitInfo.getIntro());
        }
    }

    @Override
    public void onUnitSelected(int position) {
        // Position 0 only closes the loading dialog, position 1 also shows an error toast, and
        // other values do nothing.
        if (position == 0) {
            loadingDialog.dismissDelayed();
        } else if (position == 1) {
            ToastUtils.showError(PartyUnitInfoActivity.this, "");
            loadingDialog.dismissDelayed();
        }
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        loadingDialog = new TextDialogLoading(this);
        // Three columns; nested scrolling is turned off so the grid scrolls together with its
        // parent.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        mediaAdapter = new MediaAdapter(this,addListener);
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Tapping a photo opens a full-screen preview of the whole list, starting at the
                // tapped index.
                if (selectedMedia.size() > 0) {
                    PictureSelector.create(PartyUnitInfoActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectedMedia);
                }
            }
        });
        mediaAdapter.setSelectMax(9);
        recyclerView.setAdapter(mediaAdapter);

        // Applies view mode before any data arrives; its showUnitInfo call does nothing while
        // unitInfo is still null.
        refreshEditState();

        loadingDialog.setMessage("");
        loadingDialog.show();
        mPresenter.getPartyUnitInfo();
    }

    @Override
    public void onBackPressedSupport() {
        // In edit mode, back leaves edit mode instead of closing, which discards photo and
        // coordinate changes by re-rendering from unitInfo.
        if(editMode==1){
            editMode=1-editMode;
            refreshEditState();
        }else{
            super.onBackPressedSupport();
        }
    }

    private void refreshEditState() {
        // View mode disables every editable control and hides the arrow and confirm button; the
        // unit name view is never enabled in either mode.
        if(editMode==0){
            updateHints();
            etProfile.setEnabled(false);
            etDoorplate.setEnabled(false);
            llSelectAddress.setEnabled(false);
            tvEdit.setText("");
            ivArrow.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.GONE);
            mediaAdapter.setEditMode(false);
        }else{
            mediaAdapter.setEditMode(true);
            tvEdit.setText("");
            tvAddress.setHint("");
            tvPhoto.setHint("暂无组织照片");
            etDoorplate.setHint("");
            etProfile.setHint("");
            etProfile.setEnabled(true);
            etDoorplate.setEnabled(true);
            llSelectAddress.setEnabled(true);
            ivArrow.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
        }
        showUnitInfo();
    }

    private void updateHints() {
        //是否能看到“编辑”
        if(UserSessionManager.getInstance().hasPost()){
            tvEdit.setVisibility(View.VISIBLE);
            tvAddress.setHint("");
            tvPhoto.setHint("暂无组织照片");
            etDoorplate.setHint("");
            etProfile.setHint("暂无组织介绍");
        }else{
            tvEdit.setVisibility(View.GONE);
            tvAddress.setHint("暂无地址，可提醒组织联系人添加");
            tvPhoto.setHint("暂无组织照片，可提醒组织联系人添加");
            etDoorplate.setHint("");
            etProfile.setHint("暂无组织介绍，可提醒组织联系人添加");
        }
    }

    public void showError(String msg) {
        ToastUtils.showError(PartyUnitInfoActivity.this, msg);
        loadingDialog.dismissDelayed();
    }


    /**
     * Bottom sheet with three buttons; every button, including cancel, dismisses it after its
     * action.
     */
    private void showSelectPicDialog() {
        View view = getLayoutInflater().inflate(R.layout.olddialog_select_pic, null);
       TextView tvSelectVideo = view.findViewById(R.id.tv_select_video);
        tvSelectVideo.setText(R.string.take_photo);
        new BaseDialog.Builder(this).clearPadding().setGravity(Gravity.BOTTOM).setContentView2(view).setClickViewIds(R.id.tv_dialog_cancel, R.id.tv_select_video, R.id.tv_select_pic).setOnClickListener2(new BaseDialog.BaseDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog, View v) {
                switch (v.getId()) {
                    case R.id.tv_select_video:
                        // The take-photo option hands the current list to RecordedActivity, and
                        // its result comes back under request code 4.
                        Intent photoIntent = new Intent(PartyUnitInfoActivity.this, RecordedActivity.class);
                        photoIntent.putParcelableArrayListExtra("select_list", selectedMedia);
                        photoIntent.putExtra("use_type", 1);
                        photoIntent.putExtra("from", 4);
                        startActivityForResult(photoIntent, 4);
                        break;
                    case R.id.tv_select_pic:
                        // The gallery is opened with the current list preselected, so its result
                        // under 188 is the full new selection.
                        PictureSelector.create(PartyUnitInfoActivity.this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)// 主题样式设置
                                .maxSelectNum(9)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(true)// 是否可预览视频
                                .isCamera(false)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                .enableCrop(false)// 是否裁剪
                                .compress(false)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                                .isGif(true)// 是否显示gif图片
                                .openClickSound(false)// 是否开启点击声音
                                .selectionMedia(selectedMedia)// 传入已选图片
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .forResult(188);//结果回调onActivityResult code
                        break;
                }
                dialog.dismiss();
            }
        }).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current state stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The address text changes only when a non-empty address is returned, but
                    // areaCode and coordinates are always overwritten, falling back to the fixed
                    // defaults when the extras are missing.
                    if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                        tvAddress.setText(data.getStringExtra("address"));
                    }
                    areaCode = data.getStringExtra("areaCode");
                    longitude = data.getDoubleExtra("longitude", 115.848541);
                    latitude = data.getDoubleExtra("latitude", 28.692136);
                    break;
                case 188:
                    // Replaces the whole list, because the gallery already started with the
                    // previous selection.
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia)
                        Log.i("", media.getPath());
                    mediaAdapter.setData(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    break;
                case 4:
                    ArrayList newSelectedMedia = data.getParcelableArrayListExtra("images");
                    // Camera results are appended to the existing photos, or become the list when
                    // it is empty.
                    if (selectedMedia == null || selectedMedia.size() == 0)
                        selectedMedia = newSelectedMedia;
                    else
                        selectedMedia.addAll(newSelectedMedia);
                    mediaAdapter.setData(selectedMedia);
                    mediaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(ossUploader!=null)
            ossUploader.cancelAll();
        super.onDestroy();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    /**
     * Static with a weak reference, so messages still queued after the activity is destroyed do
     * nothing instead of keeping it alive.
     */
    public static class UiHandler extends Handler {
        WeakReference<PartyUnitInfoActivity> activityRef;

        UiHandler(PartyUnitInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries an error string in obj and is shown as a toast that also
                // closes the loading dialog.
                case 1:
                    if (activityRef != null && activityRef.get() != null)
                        activityRef.get().showError((String) msg.obj);
                    break;
            }
        }
    }

    private void uploadFiles() {
        ossUploader=new OssTransferService(PartyUnitInfoActivity.this,new UiHandler(this));
        if(mediaAdapter.getData().size()>0){
            for(LocalMedia media:mediaAdapter.getData()){
                // Paths containing "http" are already remote and count as finished at once. For
                // example, with 3 photos of which 2 are remote, uploadNum reaches 2 in this loop,
                // and the one local upload's event brings it to 3 and triggers submission.
                if(media.getPath().contains("http")){
                    uploadNum++;
                    if(fileSize==uploadNum) {
                        LogUtil.d("aa", "fileSize:" + fileSize + " uploadNum:" + uploadNum);
                        loadingDialog.setMessage("支部信息修改中...");
                        submitUnitInfo();
                       uploadNum=0;
                    }
                }else{
                    if(StringUtils2.isNotEmpty(media.getCutPath())){
                        // The object key is the user phone, then the current date, "@", and the
                        // cut path when present or otherwise a timestamp name ending in ".jpg".
                        ossUploader.uploadFile(UserSessionManager.getInstance().getUserPhone()+"/"+ TimeUtils.getCurrentDate()+"@"+
                                media.getCutPath(),media.getPath(),13);
                    }else{
                        ossUploader.uploadFile(UserSessionManager.getInstance().getUserPhone()+"/"+ TimeUtils.getCurrentDate()+"@"+
                                System.currentTimeMillis()+".jpg",media.getPath(),13);
                    }
                }
            }
        }else{
            // With no photos there is nothing to count, so the info is submitted immediately.
            loadingDialog.setMessage("支部信息修改中...");
            submitUnitInfo();
            uploadNum=0;
        }
    }
    private void submitUnitInfo() {
        // Compress paths are joined with commas: uploaded photos carry their upload key, and
        // loaded photos carry their stored file name. For example, keys k1 and k2 give "k1,k2",
        // and an empty list gives "".
        StringBuilder unitPics=new StringBuilder();
        for(LocalMedia media:mediaAdapter.getData()){
            if(TextUtils.isEmpty(unitPics.toString())){
                unitPics.append(media.getCompressPath());
            }else{
                unitPics.append(",");
                unitPics.append(media.getCompressPath());
            }
        }
        mPresenter.updatePartyUnitInfo(etProfile.getText().toString(), tvAddress.getText().toString(),  latitude, longitude, unitPics.toString(),areaCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UploadFileBean msg) {
        if (msg != null) {
            uploadNum++;
            for(LocalMedia media:mediaAdapter.getData()){
                if(media.getPath().equals(msg.getPath())){
                    media.setCutPath(msg.getName());
                    media.setMimeType(msg.getFileSize()+"");
                    media.setCompressPath(msg.getKey());
                    media.setPath(msg.getPath());
                }
            }
            // uploadNum is reset to 0 after submitting, so another round can start counting from
            // zero.
            if(fileSize==uploadNum) {
                LogUtil.d("aa", "fileSize:" + fileSize + " uploadNum:" + uploadNum);
                loadingDialog.setMessage("支部信息修改中...");
                submitUnitInfo();
                uploadNum=0;
            }
        }
    }
    @OnClick({2131297584, 2131299021, 2131297027, 2131299139})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.tv_edit:
                // The edit button toggles between modes; in both directions the views are
                // re-rendered from unitInfo.
                editMode=1-editMode;
                refreshEditState();
                break;
            case R.id.ll_select_address:
                // The address picker's result comes back under request code 1.
                startActivityForResult(new Intent(this, com.app.jianguyu.jiangxidangjian.cc.address.AddressSelectionActivity.class), 1);
                break;
            case com.gtlm.app.comm.R.id.tv_confirm:
                // Nothing is uploaded unless the dialog reports true; the counters are reset first
                // so earlier rounds do not affect this one.
                DialogHelper.showConfirmDialog(PartyUnitInfoActivity.this, UserSessionManager.getInstance().getPid().equals(""), "", getString(R.string.info_safe_tip), (index, confirmDialog) -> {
                    //确认后上传图片并提交
                    if (index) {
                        fileSize = mediaAdapter.getData().size();
                        uploadNum = 0;
                        loadingDialog.setMessage("");
                        loadingDialog.show();
                        uploadFiles();
                    }
                });
                break;
        }
    }
}
