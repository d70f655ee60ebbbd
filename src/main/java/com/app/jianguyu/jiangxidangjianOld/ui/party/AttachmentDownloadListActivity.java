/*
 * Shows a task's or activity's attachments in a list and downloads the file the user taps,
 * reporting progress and completion through notifications and a dialog. The launching intent's
 * "tag" decides where the rows come from. Tags 1 and 3 ask the presenter, which answers through
 * getOtherInfoSuc. Tags 2 and 4 turn a parcelable file list from the intent into rows on an IO
 * thread. The presenter's download callbacks post messages to MessageHandler, which updates
 * notifications and shows the dialog, and each ending removes the "isDownloading" plus file name
 * preference.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.AttachmentDownloadAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileDownloadContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.AttachmentDownloadPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.netease.nim.uikit.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 附件下载界面
 */
public class AttachmentDownloadListActivity extends BaseActivity<AttachmentDownloadPresenter> implements FileDownloadContract.FileDownloadView {
  @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_choice)
    TextView tvChoice;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_download_file)
    TextView tvDownloadFile;
    /**
     * Placeholder shown over the list when there are no rows; it is shown once in initView before
     * any data arrives.
     */
    RecyclerEmptyHelper emptyView;
    private NotificationManager notificationManager;
    private AttachmentDownloadAdapter adapter;
    private String taskId;
    /**
     * Gate checked on every tap before a download starts. For tags 1 and 3 it is set as soon as
     * the request is sent; for tags 2 and 4 it is set when the rows are handed to the adapter.
     */
    private boolean isDataLoaded;
    /**
     * MessageHandler that carries download events to its thread: what 0 means finished, 1 means
     * progress and 2 means failed.
     */
    private Handler handler;
    private SharedPreferences sharedPreferences;
    /**
     * Shared editor for the download flags; every use ends with commit, so the removal is written
     * synchronously.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * One builder reused for every progress update, so each call overwrites the title, text and
     * bar before building.
     */
    private NotificationCompat.Builder notificationBuilder;
    // 是否 批量下载
    private boolean isEditing = false;
    /**
     * Lets MessageHandler cancel a failed download's notification by its id.
     */
    public NotificationManager getNotificationManager() {
        return notificationManager;
    }
    /**
     * img_back closes the screen and img_bar_right toggles batch mode. tv_choice selects every row
     * unless all are already selected, in which case it clears them, and then refreshes the
     * select-all check.
     */
    @OnClick({R.id.img_back, R.id.img_bar_right, com.app.jianguyu.jiangxidangjian.R.id.tv_choice, com.app.jianguyu.jiangxidangjian.R.id.tv_download_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                setEditMode(!isEditing);
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_choice:
                adapter.selectAll(!adapter.isAllSelected());
                updateChoiceState();
                break;

        }
    }

    /**
     * Reads the request from an intent; initView passes the launching intent, so the same setup
     * runs on first start and for any later intent delivered to this instance. Edit mode is reset
     * and the select button hidden before "tag" picks the source. A tag outside 1 to 4 loads
     * nothing and leaves the empty view showing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tvBarTitle.setText("附件");
// 任务ID
        taskId = intent.getStringExtra("taskID");
        setEditMode(false);
        imgBarRight.setVisibility(View.GONE);
        switch (intent.getIntExtra("tag", 0)) {
            case 1:
                // Rows for tags 1 and 3 arrive later through getOtherInfoSuc.
                mPresenter.getFeedbackFileList(taskId);
                isDataLoaded = true;
                break;
            case 2:
                // Tag 2 carries WorkTaskDetailBean file entries; they are mapped to rows on an IO
                // thread and handed to the adapter on the main thread.
                List<WorkTaskDetailBean.FileInfoBean> fileList = intent.getParcelableArrayListExtra("fileList");
                Observable.create(new Observable.OnSubscribe<List<MultiItemResult>>() {
                    @Override
                    public void call(Subscriber<? super List<MultiItemResult>> subscriber) {
                        List<MultiItemResult> items = new ArrayList<>();
                        // A type 2 row with no data goes first, and the click listener ignores
                        // type 2 rows. So three files give four rows, and only positions 1 to 3
                        // start downloads.
                        items.add(new MultiItemResult(2, null, "no_name"));
                        for (WorkTaskDetailBean.FileInfoBean bean : fileList) {
                            AttachmentDownloadAdapter.FileInfo fileInfo = new AttachmentDownloadAdapter.FileInfo();
                            fileInfo.fileName = bean.getName();
                            fileInfo.fileSize = bean.getFileSize();
                            // The entry's key, not a web address, is stored in fileUrl and later
                            // passed to downloadByKey.
                            fileInfo.fileUrl = bean.getKey();
                            items.add(new MultiItemResult(1, fileInfo, ""));
                        }
                        // Emits the single list and never calls onCompleted; the subscriber only
                        // needs the one value.
                        subscriber.onNext(items);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<MultiItemResult>>() {
                    @Override
                    public void call(List<MultiItemResult> results) {
                        handleItems(results);
                    }

                    public void handleItems(List<MultiItemResult> results) {
                        isDataLoaded = true;
                        adapter.setItems(results);
                    }
                });
                break;

            case 3:
                mPresenter.getActivityCommentsAllFile(taskId);
                isDataLoaded = true;
                break;
            case 4:
                // Tag 4 does the same mapping as tag 2, for NewActivityDetailBean file entries.
                List<NewActivityDetailBean.FilesBean> provideData = intent.getParcelableArrayListExtra("fileList");
                Observable.create(new Observable.OnSubscribe<List<MultiItemResult>>() {
                    @Override
                    public void call(Subscriber<? super List<MultiItemResult>> subscriber) {
                        List<MultiItemResult> items = new ArrayList<>();
                        items.add(new MultiItemResult(2, null, "no_name"));
                        for (NewActivityDetailBean.FilesBean bean : provideData) {
                            AttachmentDownloadAdapter.FileInfo fileInfo = new AttachmentDownloadAdapter.FileInfo();
                            fileInfo.fileName = bean.getName();
                            fileInfo.fileSize = bean.getFileSize();
                            fileInfo.fileUrl = bean.getKey();
                            items.add(new MultiItemResult(1, fileInfo, ""));
                        }
                        subscriber.onNext(items);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<MultiItemResult>>() {
                    @Override
                    public void call(List<MultiItemResult> results) {
                        handleItems(results);
                    }

                    public void handleItems(List<MultiItemResult> results) {
                        isDataLoaded = true;
                        adapter.setItems(results);
                    }
                });
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_attachment_download_list;
    }

    /**
     * Prepares notifications, the handler, preferences and the adapter, then runs onNewIntent.
     * That call must come last because it uses the adapter and the bound views.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);//通知管理器
        notificationBuilder = new NotificationCompat.Builder(this);//创建把控通知 对象
        // Created with no looper argument, so it uses the looper of the thread that runs initView.
        handler = new MessageHandler(this);// 处理消息  内部静态类

        sharedPreferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE); // 存储文件名 访问权限
        prefsEditor = sharedPreferences.edit(); //可设置下载信息

        List<MultiItemResult> items = new ArrayList<>();
       // 列表视图
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AttachmentDownloadAdapter(items);// 列表的适配器
        adapter.initServices(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 2 rows hold no FileInfo, so the click returns before the cast below.
                int itemType = ((MultiItemResult) AttachmentDownloadListActivity.this.adapter.getData().get(position)).getItemType();
                if (itemType == 2)
                    return;
// 如果是编辑模式
                if (isEditing) {
// 切换 选中状态
                    AttachmentDownloadListActivity.this.adapter.toggleSelection(position);
                    updateChoiceState();
                } else {
// 取出 地址对象 工作任务详情 的文件详情 对象主要里面的key
                    AttachmentDownloadAdapter.FileInfo fileInfo = (AttachmentDownloadAdapter.FileInfo)
                            ((MultiItemResult)AttachmentDownloadListActivity.this.adapter.getData().get(position)).getData();
// 是否已经加载出来了内容
                    if (isDataLoaded) {
                        // intOSS runs on every tap, just before downloadByKey. downloadByKey gets
                        // the file name, the stored key and the row position.
                        mPresenter.intOSS(AttachmentDownloadListActivity.this);
// 去下载
                        mPresenter.downloadByKey(fileInfo.fileName, fileInfo.fileUrl, position);
                    }
                }
            }
        });// 设置适配器
        recyclerView.setAdapter(adapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setFullScreen(false)
                .setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_no_attachment)
                .setFullScreen(true)
                .setBackgroundColor(Color.parseColor("#f5f5f5"))
                .setLoadingText("暂无附件哦~")
                .build();
        // The no-data view stays until rows are set; getOtherInfoSuc shows it again when the
        // presenter returns nothing.
        emptyView.showNoData();
// 经行 意图处理
        onNewIntent(getIntent());
    }
// 设置当前页面是否处于 编辑状态
    private  void setEditMode(boolean isEdit) {
        isEditing = isEdit;
        adapter.setEditMode(isEdit);
        adapter.notifyDataSetChanged();
        updateChoiceState(); // 更新  选中 状态
        //imgBack 回退按钮 tvChoice 选择按钮 imgBarRight 右上交选择 tvDownloadFile 下载文件按钮
        if (isEdit) {
            imgBack.setVisibility(View.GONE);
            tvChoice.setVisibility(View.VISIBLE);
            imgBarRight.setText("取消");
            tvDownloadFile.setVisibility(View.VISIBLE);
        } else {
            imgBack.setVisibility(View.VISIBLE);
            tvChoice.setVisibility(View.GONE);
            imgBarRight.setText("选择");
            tvDownloadFile.setVisibility(View.GONE);
        }
    }

    /**
     * Offers to open a finished file, and does nothing while the activity is finishing so no
     * dialog is put on a closing screen. The folder named in the message comes from the "deskName"
     * preference, or the appName string when that is unset.
     */
    private void showDownloadCompleteDialog(final File file) {
        //当前页面不是处于 销毁状态
        if (!isFinishing()) {
            String fileName = file.getName();
            String title = fileName + "下载完成";
            String path = "文件已存入" + sharedPreferences.getString("deskName", getString(com.app.jianguyu.jiangxidangjian.R.string.appName)) + "文件夹下";

            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FileUtils.openFile(file, AttachmentDownloadListActivity.this);
                }
            }).setMessage(path).setIcon(StringUtils2.getIcon()).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 取消
                }
            }).show();
            // Touching outside does not dismiss it; the user has to press 打开 or the negative
            // button.
            dialog.setCanceledOnTouchOutside(false);
        }
    }
    // notificationId 消息ID    file 下载完成的文件
    private  void showDownloadNotification(File file, int notificationId) {
        // The download's progress notice shares this id, so it is removed before the completion
        // notice is posted.
        notificationManager.cancel(notificationId);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
//         获取文件类型
        String mimeType = FileUtils.getMimeType(file);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(this, BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, mimeType);
        // Tapping the notice opens the file in whatever app handles its MIME type.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(file.getName() + "下载完成") //标题
                .setContentText("已存入" + sharedPreferences.getString("deskName", getString(com.app.jianguyu.jiangxidangjian.R.string.appName)) + "文件夹下")
                .setWhen(System.currentTimeMillis())  //什么时候发出  现在
                .setSmallIcon(getApplicationInfo().icon) // 小的 logo 跟 app  icon 一致
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), com.app.jianguyu.jiangxidangjian.R.drawable.old_launcher))
                .setContentIntent(pendingIntent)// 打开 文件 意图
                .setAutoCancel(true) // 点击一次 就移除吧
                .setPriority(Notification.PRIORITY_MAX) // 优先级
                .setDefaults(Notification.DEFAULT_ALL)
                .setChannelId("下载")
                .build();
        // Posted under the download's own id, so notices for different downloads stay separate.
        notificationManager.notify(notificationId, notification);
    }
    // title 附件标题   notificationId 消息ID  progress 进度条 值  更新下载进度
    public  void updateDownloadProgress(String title, int notificationId, int progress) {
        notificationBuilder.setChannelId("下载");
        notificationBuilder.setContentTitle(title).setSmallIcon(getApplicationInfo().icon);
        notificationBuilder.setContentText(getString(com.app.jianguyu.jiangxidangjian.R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * The select-all button's selected state mirrors whether the adapter reports every row
     * selected.
     */
    private void updateChoiceState() {
        if (adapter.isAllSelected()) {
            tvChoice.setSelected(true);
        } else {
            tvChoice.setSelected(false);
        }
    }

    @Override
    public void getOtherInfoSuc(List<MultiItemResult> resultList) {
        if (resultList == null || resultList.size() == 0) {
            emptyView.showNoData();
            return;
        }
        adapter.setItems(resultList);
    }

    @Override // 下载进度
    public void downloadProgress(String title, int progress, int notificationId) {
        Message message = new Message();
        message.what = 1;
        message.obj = title;
        message.arg1 = notificationId;
        message.arg2 = progress;
        handler.sendMessage(message);
    }


    @Override// 下载成功
    public void downloadSuc(File f, int notificationId) {
        prefsEditor.remove("isDownloading" + f.getName());
        prefsEditor.commit();

        Message message = new Message();
        message.obj = f;
        message.what = 0;
        message.arg1 = notificationId;
        handler.sendMessage(message);
    }
// e 异常 notificationId 几号消息
    @Override //下载失败
    public void downloadError(Exception e, String message, int notificationId) {
        prefsEditor.remove("isDownloading" + message);
        prefsEditor.commit();
                ToastUtils.showToast(AttachmentDownloadListActivity.this, "下载" + message + "失败");
        Message message2 = new Message();
        message2.what = 2;
        message2.arg1 = notificationId;
        handler.sendMessage(message2);

    }

    @Override// 重复下载
    public void alreadyDownload(File f, int notificationId) {
     //对应的 SharedPreferences
        prefsEditor.remove("isDownloading" + f.getName());
        prefsEditor.commit(); // 提交之前的 更改
        FileUtils.openFile(f,this);
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Keeps only a weak reference. A message handled after the activity has been collected is
     * dropped, and pending messages do not hold the activity in memory.
     */
    private static class MessageHandler extends Handler {
        WeakReference<AttachmentDownloadListActivity> downloadRef;

        MessageHandler(AttachmentDownloadListActivity activity) {
            downloadRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AttachmentDownloadListActivity attachmentDownloadActivity = downloadRef.get();
            if (attachmentDownloadActivity != null) {
                // The codes match the senders: 0 from downloadSuc, 1 from downloadProgress and 2
                // from downloadError.
                switch (msg.what) {
                    case 0:
                        attachmentDownloadActivity.showDownloadCompleteDialog((File) msg.obj);
                        attachmentDownloadActivity.showDownloadNotification((File) msg.obj, msg.arg1);
                        break;
                    case 1:
                        attachmentDownloadActivity.updateDownloadProgress((String) msg.obj, msg.arg1, msg.arg2);
                        break;
                    case 2:
                        attachmentDownloadActivity.getNotificationManager().cancel(msg.arg1);
                        break;
                }
            }
        }
    }
}
