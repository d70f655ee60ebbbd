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
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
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
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class AttachmentListFragment extends BaseFragment<AttachmentDownloadPresenter>
                                  implements FileDownloadContract.FileDownloadView {
    @BindView(R.id.rcv_attachment_list)
    RecyclerView rcvAttachmentList;
    @BindView(R.id.srf_attachment_list)
    SmartRefreshLayout srfAttachmentList;
    private AttachmentDownloadAdapter adapter;
    private RecyclerEmptyHelper emptyView;
    private Context context;
    private List<WorkTaskDetailBean.FileInfoBean> workFileList;
    private List<NewActivityDetailBean.FilesBean> activityFileList;
    private int tagType;
    private NotificationManager notificationManager;
    private SharedPreferences.Editor prefsEditor;
    private SharedPreferences preferences;
    private boolean needPaper;
    private String taskId;
    private NotificationCompat.Builder notificationBuilder;
    private DownloadHandler downloadHandler;
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = getContext();
        tagType = getArguments().getInt("tag");
        taskId = getArguments().getString("taskID");
        needPaper = getArguments().getBoolean("needPaper");

        if (needPaper) {
            srfAttachmentList.setEnableRefresh(true);
            srfAttachmentList.setEnableLoadMore(true);

            // 刷新
            srfAttachmentList.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    pageIndex = 1;
                    mPresenter.getUploadPaperList(paperType(), taskId, pageIndex, pageSize);
                }
            });

            // 加载更多
            srfAttachmentList.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    pageIndex++;
                    mPresenter.getUploadPaperList(paperType(), taskId, pageIndex, pageSize);
                }
            });

        } else {
            srfAttachmentList.setEnableRefresh(false);
            srfAttachmentList.setEnableLoadMore(false);
        }


        if (1 == tagType) {
            workFileList = getArguments().getParcelableArrayList("fileList");
        } else if (3 == tagType) {
            activityFileList = getArguments().getParcelableArrayList("fileList");
        }

        notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        downloadHandler = new DownloadHandler();

        preferences = context.getSharedPreferences("jiangxidangjian", 0);
        prefsEditor = preferences.edit();

        List<MultiItemResult> data = new ArrayList<>();

        rcvAttachmentList.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        adapter = new AttachmentDownloadAdapter(data);
        adapter.initServices(context);
        adapter.setOnItemClickListener(((adapter, view, position) -> onAttachmentItemClick(adapter, view, position)));
        rcvAttachmentList.setAdapter(adapter);

        String emptyContent = 1 == tagType || 3 == tagType ? "暂无附件哦~" : (needPaper ? "暂无上报材料哦~" : "暂无评论附件哦~");
        emptyView = new RecyclerEmptyHelper.Builder(context, rcvAttachmentList)
            .setShowEmpty(false)
            .setEmptyImage(R.drawable.old_ic_no_attachment)
            .setShowEmpty(true)
            .setBackgroundColor(Color.parseColor("#f5f5f5"))
            .setText(emptyContent)
            .build();
        emptyView.showEmpty();
    }

    private void onAttachmentItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (((MultiItemResult) this.adapter.getData().get(position)).getItemType() == 2) {
            return;
        }
        AttachmentDownloadAdapter.FileInfo fileInfo = (AttachmentDownloadAdapter.FileInfo) ((MultiItemResult) this.adapter.getData().get(position)).getData();

        mPresenter.intOSS(context);

        mPresenter.downloadByKey(fileInfo.fileName, fileInfo.fileUrl, position);
    }

    @Override
    public void initData() {
        switch (tagType) {
            case 1: //工作
                Observable.create(new Observable.OnSubscribe<List<MultiItemResult>>() {
                    @Override
                    public void call(Subscriber<? super List<MultiItemResult>> subscriber) {
                        List<MultiItemResult> multiItemResultList = new ArrayList<>();

                        multiItemResultList.add(new MultiItemResult(2, null, "no_name"));
                        for (WorkTaskDetailBean.FileInfoBean fileInfo : workFileList) {
                            AttachmentDownloadAdapter.FileInfo file
                                = new AttachmentDownloadAdapter.FileInfo();
                            file.fileName = fileInfo.getName();
                            file.fileSize = fileInfo.getFileSize();
                            file.fileUrl = fileInfo.getKey();

                            multiItemResultList.add(new MultiItemResult(1, file, ""));
                        }

                        subscriber.onNext(multiItemResultList);
                    }
                })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<MultiItemResult>>() {
                        @Override
                        public void call(List<MultiItemResult> items) {
                            adapter.setItems(items);
                        }
                    });
                break;

            case 2: //评论
                if (!needPaper) {
                    mPresenter.getFeedbackFileList(taskId);
                }
                break;

            case 3: //活动
                Observable.create(new Observable.OnSubscribe<List<MultiItemResult>>() {
                    @Override
                    public void call(Subscriber<? super List<MultiItemResult>> subscriber) {
                        List<MultiItemResult> multiItemResultList = new ArrayList<>();

                        multiItemResultList.add(new MultiItemResult(2, null, "no_name"));
                        for (NewActivityDetailBean.FilesBean fileInfo : activityFileList) {
                            AttachmentDownloadAdapter.FileInfo file
                                = new AttachmentDownloadAdapter.FileInfo();
                            file.fileName = fileInfo.getName();
                            file.fileSize = fileInfo.getFileSize();
                            file.fileUrl = fileInfo.getKey();

                            multiItemResultList.add(new MultiItemResult(1, file, ""));
                        }

                        subscriber.onNext(multiItemResultList);
                    }
                })
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<MultiItemResult>>() {
                        @Override
                        public void call(List<MultiItemResult> items) {
                            adapter.setItems(items);
                        }
                    });
                break;

            case 4:
                if (needPaper) {
                    mPresenter.getUploadPaperList(paperType(), taskId, pageIndex, pageSize);
                } else {
                    mPresenter.getActivityCommentsAllFile(taskId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Activity material reports are stored with type 1 (see ReportInformationActivity), so tag 4
     * asks for type 1 on every page.
     */
    private int paperType() {
        return tagType == 4 ? 1 : tagType;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_attachment_list;
    }

    public static AttachmentListFragment newInstance(int tagType, String taskId, ArrayList<Parcelable> fileInfo) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tagType);
        bundle.putString("taskID", taskId);
        bundle.putParcelableArrayList("fileList", fileInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AttachmentListFragment newInstance(int tagType, String taskId, boolean needPaper) {
        AttachmentListFragment fragment = new AttachmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tagType);
        bundle.putString("taskID", taskId);
        bundle.putBoolean("needPaper", needPaper);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        if (needPaper) {
            if (pageIndex == 1) {
                srfAttachmentList.finishRefresh();
            } else {
                pageIndex -= 1;
                srfAttachmentList.finishLoadMore();
            }
        }
    }

    @Override
    public void downloadProgress(String key, int progress, int id) {
        Message msg = new Message();
        msg.what = DownloadHandler.DOWNLOADING;
        msg.obj = key;
        msg.arg1 = id;
        msg.arg2 = progress;
        downloadHandler.sendMessage(msg);
    }

    @Override
    public void downloadSuc(File file, int id) {
        prefsEditor.remove("isDownloading" + file.getName());
        prefsEditor.commit();
        Message msg = new Message();
        msg.obj = file;
        msg.what = DownloadHandler.DW_FINISH;
        msg.arg1 = id;
        downloadHandler.sendMessage(msg);
    }

    @Override
    public void downloadError(Exception e, String key, int id) {
        prefsEditor.remove("isDownloading" + key);
        prefsEditor.commit();
        ToastUtils.showToast(context, "下载" + key + "失败");
        Message msg = new Message();
        msg.what = DownloadHandler.FAILURE;
        msg.arg1 = id;
        downloadHandler.sendMessage(msg);
    }

    @Override
    public void alreadyDownload(File path, int id) {
        prefsEditor.remove("isDownloading" + path.getName());
        prefsEditor.commit();
        FileUtils.openFile(path, getActivity());
    }

    @Override
    public void getOtherInfoSuc(List<MultiItemResult> multiItemResults) {
        if (needPaper) {
            if (pageIndex == 1) {
                if (multiItemResults == null || multiItemResults.size() == 0) {
                    emptyView.showEmpty();
                } else {
                    adapter.setNewData(multiItemResults);
                }
                srfAttachmentList.finishRefresh();
            } else {
                if (multiItemResults == null || multiItemResults.size() == 0) {
                    pageIndex -= 1;
                } else {
                    adapter.addData(multiItemResults);
                }
                srfAttachmentList.finishLoadMore();
            }

        } else {
            if (multiItemResults == null || multiItemResults.size() == 0)  {
                emptyView.showEmpty();
            } else {
                adapter.setNewData(multiItemResults);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 显示下载进度通知
     **/
    public void showProgressNotification(String key, int notifyId, int progress) {
        notificationBuilder.setChannelId("下载");
        notificationBuilder.setContentTitle(key)
            .setSmallIcon(context.getApplicationInfo().icon);
        notificationBuilder.setContentText(
            getString(R.string.android_auto_update_download_progress,
                progress)).setProgress(100, progress, false);
        PendingIntent pendingintent = PendingIntent.getActivity(context, 0,
            new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingintent);
        notificationManager.notify(notifyId, notificationBuilder.build());
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    private void showDownloadCompleteDialog(final File file) {
        String title = file.getName() + "下载完成";
        String content = "文件已存入" + preferences.getString("deskName", getString(R.string.appName)) + "文件夹下";
        new AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FileUtils.openFile(file, getActivity());
                }
            })
            .setMessage(content)
            .setIcon(StringUtils2.getIcon())
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing
                }
            })
            .show()
            .setCanceledOnTouchOutside(false);
    }

    private void showDownloadFinishedNotification(
        final File apkFile, final int notifyId) {
        notificationManager.cancel(notifyId);
        PendingIntent pendingIntent = null;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        String type = FileUtils.getMimeType(apkFile);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, BaseApplication.getInstance().getPackageName() + ".FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uriForFile, type);
        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(context)
            .setContentTitle(apkFile.getName() + "下载完成")
            .setContentText("已存入" + preferences.getString("deskName", getString(R.string.appName)) + "文件夹下")
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(context.getApplicationInfo().icon)
            .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.old_launcher))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(Notification.PRIORITY_MAX)
            .setDefaults(Notification.DEFAULT_ALL)
            .setChannelId("下载")
            .build();
        notificationManager.notify(notifyId, notification);
    }

    private class DownloadHandler extends Handler {
        public static final int DOWNLOADING = 1;
        public static final int DW_FINISH = 0;
        public static final int FAILURE = 2;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case DOWNLOADING:
                    showProgressNotification((String) msg.obj, msg.arg1,
                        msg.arg2);
                    break;
                case DW_FINISH:
                    showDownloadCompleteDialog((File) msg.obj);
                    showDownloadFinishedNotification((File) msg.obj, msg.arg1);
                    break;
                case FAILURE:
                    getNotificationManager().cancel(msg.arg1);
                    break;
            }

        }
    }

}
