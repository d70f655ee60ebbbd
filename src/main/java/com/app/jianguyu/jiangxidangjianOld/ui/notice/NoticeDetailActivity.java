/*
 * Shows one notice as a list of typed rows and lets the user download its attachments, reporting
 * progress through system notifications. The presenter fetches the detail in initData and on
 * pull-to-refresh. onNoticeDetailSuscess rebuilds the shared row list and decides whether to show
 * the state button. Download callbacks from the presenter are turned into Messages for an
 * ActivityHandler, which updates the notifications and shows dialogs. SharedPreferences keys of
 * the form "isDownloading"+file name mark downloads in progress so a second tap does not start
 * another. These keys are removed on success, on failure and when the file already exists, and all
 * of them are cleared once per process.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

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
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.contract.NoticeDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.adapter.NoticeDetailAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.presenter.NoticeDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/noticeDetail")
public class NoticeDetailActivity extends BaseActivity implements NoticeDetailContract.NoticeDetailView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Dismissed in both the success and the failure detail callback, so a fetch that finishes
     * either way hides it.
     */
    public KProgressHUD progress;
    @BindView(R.id.notice_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_state)
    Button bt_state;
    private static final int START_NOTICE_EDIT = 17;
    @Presenter
    NoticeDetailPresenter noticeDetailPresenter;
    /**
     * The same list instance is handed to the adapter, so clearing or refilling it and then
     * calling notifyDataSetChanged is how the screen's rows change.
     */
    private List<MultiItemResult> mItemResults;
    private NoticeDetailAdapter noticeDetailAdapter;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Static, so the sweep of old "isDownloading" flags in initView runs once per process and not
     * on every activity start. Flags left by a process that died mid-download would otherwise
     * block those files for good.
     */
    private static boolean sStaleDownloadFlagsCleared;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private NoticeDetailInfo mDetailInfo;
    /**
     * Set by the ARouter injector and then overwritten in initData from the same intent extra.
     */
    @Autowired
    String noticeId;
    public NotificationManager getmNotifyManager() {
        return mNotifyManager;
    }

    /**
     * Uses the "noticeId" extra key, which is the key that initData and the injector read.
     */
    public static void startNoticeDetailById( Context context, String Id) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("noticeId", Id);
        context.startActivity(intent);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity alive. Messages are dropped once it has been collected.
     */
    private static class ActivityHandler extends Handler {

        WeakReference<NoticeDetailActivity> activityRef;

        ActivityHandler(NoticeDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoticeDetailActivity activity = activityRef.get();
            if (activity != null) {
                // what codes: 0 means a download finished (obj is the File), 1 is a progress
                // update (obj is the file name) and 2 is a failed download. In each case arg1 is
                // the notification id.
                switch (msg.what) {
                    case 0:
                        activity.showDownloadSuccessDialog((File) msg.obj);
                        // Uses the same notification id as the progress updates, so the success
                        // notification replaces the progress bar.
                        activity.showDownloadSuccessNotification((File) msg.obj, msg.arg1);
                        break;
                    case 2:
                        activity.getmNotifyManager().cancel(msg.arg1);
                        break;
                    case 1:
                        // arg1 carries the notification id and arg2 the percentage, which matches
                        // updateProgress's (fileName, notificationId, progress) parameter order.
                        activity.updateProgress((String) msg.obj, msg.arg1, msg.arg2);
                        break;

                    default:
                        break;
                }
            }

        }
    }

    @OnClick({R.id.icon_back, R.id.bt_state})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.bt_state:
                // Passes noticeId as it is, even if it is null or empty, although the detail fetch
                // falls back to a fixed id in that case.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/noticeState").withString("noticeId",noticeId).navigation();
                break;
            default:
                break;
        }
    }

    private Handler handler;
    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_notice_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // Re-reads the extra regardless of injection. If it is missing or empty, a fixed literal
        // id is requested. Long.parseLong throws NumberFormatException for a non-numeric id.
        noticeId=getIntent().getStringExtra("noticeId");
        if (TextUtils.isEmpty(noticeId)){
            noticeDetailPresenter.getNoticeDetail(Long.parseLong("476082393624100864"));
        }else {
            noticeDetailPresenter.getNoticeDetail(Long.parseLong(noticeId));

        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder is shared by every progress update, so concurrent downloads overwrite each
        // other's builder fields. Each notify call still uses its own id.
        mBuilder = new NotificationCompat.Builder(this);
        // A Handler made with no looper argument posts to the looper of the thread running
        // initView, which is where ActivityHandler runs its work.
        handler=new ActivityHandler(this);
        sp = this.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        editor = sp.edit();
        // Removes every stale "isDownloading…" key in one commit before any tap can test those
        // keys.
        if (!sStaleDownloadFlagsCleared) {
            for (String spKey : sp.getAll().keySet()) {
                if (spKey.startsWith("isDownloading")) editor.remove(spKey);
            }
            editor.commit();
            sStaleDownloadFlagsCleared = true;
        }
        mItemResults = new ArrayList<>();
        progress = KProgressHUD.create(this)

                .setWindowColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        //initRecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeDetailAdapter = new NoticeDetailAdapter(mItemResults);
        recyclerView.setAdapter(noticeDetailAdapter);
        // Load-more is switched off and onLoadMore is empty, so only pull-to-refresh triggers a
        // fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this); //刷新
        refreshLayout.setOnLoadMoreListener(this); //加载
        noticeDetailAdapter.initSystemServices(this);
        noticeDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item types match the rows built in onNoticeDetailSuscess: 2 is the first
                // attachment, and 3 is the row that opens the full attachment list.
                switch (mItemResults.get(position).getItemType()) {
                    case 2:
                        //doc attachments
                        String key = ((NoticeDetailInfo.FileListBean) mItemResults.get(position).getData()).getKey();
                        String name = ((NoticeDetailInfo.FileListBean) mItemResults.get(position).getData()).getName();
                        // The flag is keyed by file name only, so two attachments with the same
                        // name share one flag. A tap while it is set only shows a "downloading"
                        // toast.
                        if (!sp.getBoolean("isDownloading" + name, false)) {
                            editor.putBoolean("isDownloading" + name, true);
                            editor.commit();
                            // OSS is initialised again before every download request, and the item
                            // position is passed along with name and key.
                            noticeDetailPresenter.intOSS(NoticeDetailActivity.this);
                            noticeDetailPresenter.downloadByKey(name, key, position);
                        } else {
                            ToastUtils.showToast(NoticeDetailActivity.this, "下载中...");
                        }
                        break;
                    case 3:
                        Intent intent = new Intent(NoticeDetailActivity.this, AttachmentListActivity.class);
                        intent.putExtra("tag", 1);
                        NoticeDetailInfo detailInfo= (NoticeDetailInfo) mItemResults.get(position).getData();
                        // Each FileListBean is copied into a FileInfoBean with its size turned
                        // into a String. The list goes to AttachmentListActivity with tag 1.
                        List<WorkTaskDetailBean.FileInfoBean> infoBeans = new ArrayList<>(detailInfo.getFileList().size());
                        if (detailInfo!=null && detailInfo.getFileList()!=null && detailInfo.getFileList().size()>0){
                            for (NoticeDetailInfo.FileListBean fileBean:detailInfo.getFileList()){
                                WorkTaskDetailBean.FileInfoBean fileInfoBean = new WorkTaskDetailBean.FileInfoBean();
                                fileInfoBean.setName(fileBean.getName());
                                fileInfoBean.setKey(fileBean.getKey());
                                fileInfoBean.setFileSize(fileBean.getFileSize()+"");
                                infoBeans.add(fileInfoBean);
                            }
                        }
                        // The cast works because infoBeans was created as an ArrayList.
                        intent.putParcelableArrayListExtra("fileList",(ArrayList<? extends Parcelable>) infoBeans);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same fallback as initData: an empty noticeId requests the fixed literal id.
        if (TextUtils.isEmpty(noticeId)){
            noticeDetailPresenter.getNoticeDetail(Long.parseLong("476082393624100864"));
        }else {
            noticeDetailPresenter.getNoticeDetail(Long.parseLong(noticeId));

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    @Override
    public void onNoticeDetailSuscess(NoticeDetailInfo info) {
        progress.dismiss();
        refreshLayout.finishRefresh();
        mItemResults.clear();
        mDetailInfo = info;
        List<MultiItemResult> resultList = new ArrayList<>();
        //TODO 注意viewType 要和itemType相等不然 MultiItemType 异常
        resultList.add(new MultiItemResult(1, info, 1));
        if (info.getFileList() != null && info.getFileList().size() > 0) {
            resultList.add(new MultiItemResult(2, info.getFileList().get(0), 2));
            if (info.getFileList().size() > 1) {
                resultList.add(new MultiItemResult(3, info, 3));
            }
        }

        resultList.add(new MultiItemResult(4, info, 4));
        // The list was just cleared, so inserting at index 0 is the same as appending.
        mItemResults.addAll(0, resultList);
        noticeDetailAdapter.notifyDataSetChanged();
        // && binds tighter than ||, so the button shows when the user created the notice, or when
        // the unit matches and hasPost is true. Nothing here hides it again on a later refresh.
        if (UserSessionManager.getInstance().getUserId().equals(info.getCreate_user_id()) ||
                (UserSessionManager.getInstance().getUnitId().equals(info.getUnit_id())) && UserSessionManager.getInstance().hasPost()
        ){
            bt_state.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoticeDetailFail() {
        progress.dismiss();
        refreshLayout.finishRefresh();

    }
    @Override
    public void downloadProgress(String fileName, int progress,int notificationId) {
        // Callbacks only build Messages; the notification and dialog work runs on the handler's
        // looper thread.
        Message message = new Message();
        message.what = 1;
        message.obj = fileName;
        message.arg1 = notificationId;
        message.arg2 = progress;
        handler.sendMessage(message);
    }

    @Override
    public void downloadSuc(File file,int notificationId) {
        // Removes the flag by the downloaded file's name. This clears the tap's flag only when
        // that name equals the attachment name used when the flag was set.
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        Message message = new Message();
        message.obj = file;
        message.what = 0;
        message.arg1 = notificationId;
        handler.sendMessage(message);

    }
    @Override
    public void downloadError(Exception e, String fileName,int notificationId) {
        // The flag is cleared before the toast so the user can retry the same file right away.
        editor.remove("isDownloading" + fileName);
        editor.commit();
        ToastUtils.showToast(this, "下载" + fileName + "失败");
        Message message = new Message();
        message.what = 2;
        message.arg1 = notificationId;
        handler.sendMessage(message);
    }

    @Override
    public void alreadyDownload(File file,int index) {
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        // When the file already exists, the flag set by the tap is cleared and the file opens
        // directly, with no dialog or notification.
        FileUtils.openFile(file, this);

    }

    private void showDownloadSuccessDialog(final File file) {
        // Showing a dialog on an activity that is finishing can throw, so a download that
        // completes after the user leaves shows only the notification.
        if (!this.isFinishing()) {
            String title = file.getName() + "下载完成";
            // The folder name comes from the "deskName" preference, with the app name as the
            // fallback.
            String msg = "文件已存入" + sp.getString("deskName", getString(R.string.appName)) + "文件夹下";
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            FileUtils.openFile(file, NoticeDetailActivity.this);
                        }
                    })
                    .setMessage(msg)
                    .setIcon(StringUtils2.getDialogIcon())
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    })
                    .show();
            alertDialog.setCanceledOnTouchOutside(false);
        }

    }

    private void showDownloadSuccessNotification(File file, int noticationId) {
        Notification notification;
        PendingIntent pendingIntent;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileUtils.getMimeType(file);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                    BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {

            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, type);

        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        notification = new NotificationCompat.Builder(this)
                .setContentTitle(file.getName() + "下载完成")
                .setContentText("已存入" + sp.getString("deskName", getString(R.string.appName)) + "文件夹下")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.old_launcher))
                .setContentIntent(pendingIntent).setAutoCancel(true).setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setChannelId("下载")
                .build();

        // Reusing the download's notification id replaces its progress notification, and
        // auto-cancel removes the notification after it is tapped.
        mNotifyManager.notify(noticationId, notification);
    }

    /**
     * setProgress uses a maximum of 100, so progress is treated as a percentage. For example, 40
     * fills the bar to 40/100 and is also formatted into the content text.
     */
    public void updateProgress(String fileName, int notificationId, int progress) {
        mBuilder.setChannelId("下载");
        mBuilder.setContentTitle(fileName)
                // Set required fields, including the small icon, the
                // notification title, and text.
                .setSmallIcon(getApplicationInfo().icon);
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        Intent openItFromNotification = new Intent();
        // The empty intent with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for request
        // code 0 that matches it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, openItFromNotification, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        mNotifyManager.notify(notificationId, mBuilder.build());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the touch reaches any child view, so the adapter has its pending flag set by
        // the time a row handles a press.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            if (noticeDetailAdapter != null) noticeDetailAdapter.setUrlPending(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
