/*
 * Lets the user assemble a list of attachments. Files picked with the system picker are uploaded
 * through OssTransferService, and each finished upload comes back as a FileBean event that is
 * appended to the list. Files passed in by the caller are shown first. uploadFileList mirrors the
 * adapter's rows and is what the confirm button returns, both as the activity result and as a
 * FileList event, before the screen closes. Every transfer service created is kept so onDestroy
 * can cancel it.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.OssTransferService;
import com.app.jianguyu.jiangxidangjian.event.FileList;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.util.IdGenerator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.utils.UriUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/base/uploadFiles")
public class UploadFilesActivity extends BaseActivity {

    /**
     * Result code passed to setResult by callBack, alongside the uploadFiles extra.
     */
    public static final int UPLOAD_FILE_RESULT = 1001;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_file)
    TextView tvAddFile;

    RecyclerEmptyHelper emptyView;
    @Autowired
    boolean isFileId;//是否是fileid
    @Autowired
    ArrayList<FileBean> uploadFiles;//已选择的文件

    /**
     * Upload type forwarded to every upload call: 14 when isFileId is set, otherwise 13.
     */
    private int type;


    private UploadFileAdapter mAdapter;

    OssTransferService ossService;

    private final ArrayList<OssTransferService> ossServices = new ArrayList<>();

    private KProgressHUD progress;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first so isFileId is filled before type is chosen below.
        ARouter.getInstance().inject(this);
        // Cancellable spinner shown while an upload runs and dismissed when its FileBean event
        // arrives.
        progress = KProgressHUD.create(this)
                .setWindowColor(0)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
       uploadFiles = getIntent().getParcelableArrayListExtra("uploadFiles");
        tvBarTitle.setText("附件");
        // Confirm starts disabled and turns on once at least one file is shown or uploaded.
        changeConfirm(false);
        imgBarRight.setText("确定");
        if (isFileId){
            type = 14;
        }else {
            type = 13;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        mAdapter = new UploadFileAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The adapter and uploadFileList lose the same position, so both must hold
                        // the files in the same order.
                        mAdapter.remove(position);
                        uploadFileList.remove(position);
                        if (uploadFileList.size() == 0){
                            tvAddFile.setText("上传附件");
                        }
                        ToastUtils.showLongToastDefault(UploadFilesActivity.this,"删除成功");
                        break;
                    case R.id.tv_file_name:
                        FileBean file = mAdapter.getItem(position);
                        // Files without a local path are not opened.
                        if (file != null && !TextUtils.isEmpty(file.getFilePath())){
                            FileUtils.openFile(file.getFilePath(), UploadFilesActivity.this);
                        }
                        break;
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFullScreen(false)
                .setNoDataIcon(R.drawable.ic_no_file)
                .setLoadingText("您还没有上传材料哦~")
                .build();
        emptyView.showNoData();

        //显示已选择的文件
        if (uploadFiles != null && uploadFiles.size() > 0){
            uploadFileList.clear();
            uploadFileList.addAll(uploadFiles);
            mAdapter.setNewData(uploadFiles);
            changeConfirm(true);
        }
    }

    /**
     * Both bar buttons are handled here: confirm returns the list, while back closes without
     * setting a result.
     */
    @OnClick({R.id.img_back, 2131298988, R.id.img_bar_right, R.id.tv_add_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_bar_right:
                callBack();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_file:
                FileUtils.selectFile(this);
                break;
        }
    }

    private ArrayList<FileBean> uploadFileList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. A missing intent or uri is ignored silently, while an
        // unresolved path shows a toast and starts no upload.
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = UriUtils.getPath(this, uri);
                    if (AppUtils.isNotBlank(path)) {
                        progress.show();
                        uploadFile(new File(path));
                    }else {
                        ToastUtils.showLongToastDefault(this,"文件路径无效");
                    }
                }
            }
        }
    }

    private void uploadFile(File inputFile) {
        // The object name joins the user's phone, an id from IdGenerator and the file's own name,
        // in the form phone/id@name.
        String fileName = UserSession.getInstance().getUserPhone() + "/" + IdGenerator.nextId() + "@"  + inputFile.getName();
        // Each pick creates a new service. Every one is kept and released in onDestroy.
        ossService = new OssTransferService(this, new Handler());
        ossServices.add(ossService);
        ossService.upload(fileName, inputFile.getPath(),type);

    }

    @Override
    protected void onDestroy() {
        for (OssTransferService service : ossServices) {
            service.cancelAll();
        }
        ossServices.clear();
        super.onDestroy();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 返回新上传文件
     * @param file
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FileBean file) {
        if (file != null){
            mAdapter.addData(file);
            uploadFileList.add(file);
            changeConfirm(true);
            if (progress != null){
                progress.dismiss();
            }
        }
    }

    private class UploadFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

        public UploadFileAdapter() {
            super(R.layout.item_upload_file);
        }

        @Override
        protected void convert(BaseViewHolder holder, FileBean item) {
            // The name and the delete icon are registered as child clicks, which the listener set
            // in initView handles.
            holder.setText(R.id.tv_file_name, item.getName())
                    .setText(R.id.tv_file_size, FileUtils.formatSize(item.getSize()))
                    .addOnClickListener(R.id.tv_file_name)
                    .addOnClickListener(R.id.iv_delete);

            ImageView imageView = holder.getView(R.id.iv_file);
            imageView.setImageResource(FileUtils.getFileIconResId(item.getName()));
        }
    }

    public void callBack(){
        // With an empty list the event carries a FileList whose files were never set, while the
        // result intent still carries the empty list.
        FileList mFileList = new FileList();
        if (uploadFileList.size() > 0){
            mFileList.setFiles(uploadFileList);
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("uploadFiles",uploadFileList);
        setResult(UPLOAD_FILE_RESULT,intent);

        EventBus.getDefault().post(mFileList);
        finish();
    }

    /**
     * Also switches the add button's label between its continue text and its first-upload text;
     * does nothing when the bar button is not bound.
     */
    void changeConfirm(boolean enabled) {
        if (imgBarRight != null) {
            if (enabled) {
                imgBarRight.setEnabled(true);
                imgBarRight.setTextColor(Color.parseColor("#0097ee"));
                tvAddFile.setText("继续上传");
            } else {
                imgBarRight.setEnabled(false);
                imgBarRight.setTextColor(Color.parseColor("#999999"));
                tvAddFile.setText("上传附件");
            }
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_upload_files;
    }

}
