/*
 * Shows the detail screen of one work task. Each incoming intent reads the task id, unit and type,
 * builds a fresh TaskDetailStateImpl and asks the presenter for the task detail, the participant
 * summary and the first page of feedback. Presenter callbacks go through mStatus, which puts
 * detail rows at the head of the shared mItemResults list and appends feedback pages after them,
 * and sets the bottom button and satellite menu from the task state. Attachment downloads are
 * guarded by per-file "isDownloading" flags in SharedPreferences. Download callbacks post messages
 * to a MessageHandler, which updates a progress notification, shows a finished dialog and
 * notification, or cancels the notification.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.AttachmentListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ParticipantDetailsActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileDownloadContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PersonInfoContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.WorkTaskDetailContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.ToDoDetailAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.AttachmentDownloadPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.ParticipantPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.ToDoDetailPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.PromptDialog;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.RemindDialog;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.SatelliteMenu;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view contracts. mPresenter loads the task detail, participants and feedback;
 * participantPresenter sends reminders; attachmentDownloadPresenter downloads attachments. Their
 * results come back through the callbacks below.
 */
@Route(path = "/old/toDoDetail")
public class ToDoDetailActivity extends BaseActivity<ToDoDetailPresenter> implements FileDownloadContract.FileDownloadView,
        PersonInfoContract.PersonInfoView, WorkTaskDetailContract.WorkTaskDetailView {
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bt_task)
    TextView bt_task;

    /**
     * The adapter's backing list. Detail rows sit at its head and feedback rows are appended after
     * them, so every change must be followed by the matching adapter notify call or positions
     * drift.
     */
    private List<MultiItemResult> mItemResults;
    private ToDoDetailAdapter toDoDetailAdapter;
    /**
     * Read from the launching intent in onNewIntent. When type is 3, unitId is replaced with the
     * session user's unit.
     */
    private String taskID, unitId, userUnitName, fromType;
    private int type;
    /**
     * Replaced with a new instance on each onNewIntent; presenter callbacks always act on the
     * current one.
     */
    private TaskDetailState mStatus;
    /**
     * Kept so that init can remove the previous decoration before adding a new one; without that,
     * each new intent would stack another bubble-drawing decoration.
     */
    private RecyclerView.ItemDecoration participantDecoration;
    /**
     * Holds the "isDownloading"+name flags and the "deskName" text shown in download messages;
     * every edit is committed synchronously through editor.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Static, so the sweep of stale download flags in initView runs once per process, not on every
     * recreation of the activity. Flags left over from an earlier process are removed before any
     * download in this process can set one.
     */
    private static boolean sStaleDownloadFlagsCleared;
    /**
     * A MessageHandler created in initView; it runs its messages on the looper of the thread that
     * created it.
     */
    private Handler handler;
    /**
     * Reused buffer of image URLs; cleared each time showTaskDetail finds attachments.
     */
    private List<String> allImgUrlList = new ArrayList<>();
    private NotificationManager mNotifyManager;
    /**
     * One builder shared by every progress notification; updateProgress overwrites its title, text
     * and progress before each notify, so concurrent downloads differ only by notification id.
     */
    private NotificationCompat.Builder mBuilder;

    @BindView(R.id.satelliteMenu)
    SatelliteMenu satelliteMenu;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_to_do_detail;
    }

    @Presenter
    ParticipantPresenter participantPresenter;

    /**
     * Holds the activity weakly so queued messages do not keep it alive. Messages that arrive
     * after it is collected are dropped. what 0 means finished (obj File, arg1 notification id).
     * what 1 means progress (obj title, arg1 id, arg2 percent). what 2 or 3 cancels the notification
     * with id arg1. Any other code is ignored.
     */
    private static class MessageHandler extends Handler {
        /**
         * A weak reference, so a message still queued after the activity is gone does not keep it
         * in memory.
         */
        WeakReference<ToDoDetailActivity> activityRef;

        MessageHandler(ToDoDetailActivity toDoDetailActivity) {
            activityRef = new WeakReference<>(toDoDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected; the message is then dropped.
            ToDoDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // Finished download: the dialog and the notification refer to the same
                        // file, and the notification uses arg1, so it replaces the progress
                        // notification posted under that id.
                        activity.showDownloadSuccessDialog((File) msg.obj);
                        activity.showDownloadSuccessNotification((File) msg.obj, msg.arg1);
                        break;
                    case 1:
                        activity.updateProgress((String) msg.obj, msg.arg1, msg.arg2);
                        break;
                    case 2:
                    case 3:
                        // Removes the progress notification for a failed download; what 3 is
                        // treated the same way.
                        activity.getmNotifyManager().cancel(msg.arg1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Lets the static handler reach the notification manager without touching the field directly.
     */
    public NotificationManager getmNotifyManager() {
        return mNotifyManager;
    }

    @Presenter
    AttachmentDownloadPresenter attachmentDownloadPresenter;

    /**
     * Spinner shown in onNewIntent and before a reminder is sent; dismissed by showTaskDetail,
     * sendMesToUnfinishedTaskPersonSuc and onError.
     */
    public KProgressHUD progress;


    /**
     * 显示通知栏
     */
    private void showDownloadSuccessNotification(File file, int notifyId) {
        // Builds a VIEW intent that opens the downloaded file with the MIME type from FileUtils.
        Intent openFileIntent = new Intent();
        openFileIntent.setAction(Intent.ACTION_VIEW);
        String type = FileUtils.getMimeType(file);
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this,
                    BaseApplication.getInstance().getPackageName() + ".FileProvider",
                    file);
            openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before API 24 a plain file URI is still allowed.
            uri = Uri.fromFile(file);
        }
        openFileIntent.setDataAndType(uri, type);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                openFileIntent, 0);
        // Title and text name the file and the folder label stored under "deskName", falling back
        // to the app name. The notification cancels itself when tapped.
        Notification notification = new NotificationCompat.Builder(this)
                .setContentTitle(file.getName() + "下载完成")
                .setContentText("已存入" + sp.getString("deskName", getString(R.string.appName)) + "文件夹下")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(getApplicationInfo().icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.old_launcher))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setChannelId("下载")
                .build();
        // Posted under the download's notification id, so it replaces that download's progress
        // notification.
        mNotifyManager.notify(notifyId, notification);
    }

    /**
     * Runs on the handler thread for message what 1. progress is a percent; the bar is determinate
     * with a maximum of 100. For example, 42 shows a bar 42% full and passes 42 to the progress
     * text resource.
     */
    public void updateProgress(String appName, int notifyId, int progress) {
        mBuilder.setChannelId("下载");
        mBuilder.setContentTitle(appName).setSmallIcon(getApplicationInfo().icon);
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).
                // param2 进度最大值param3是否使用模糊进度条
                        setProgress(100, progress, false);

        // The content intent wraps an empty Intent; FLAG_CANCEL_CURRENT cancels any earlier
        // PendingIntent built from it before a new one is made.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        // Re-notifying with the same id updates the existing progress notification instead of
        // adding a new one.
        mNotifyManager.notify(notifyId, notification);
    }

    @Override
    public void getTaskDetailSuc(WorkTaskDetailBean bean) {
        // The bean must be stored before showTaskDetail runs, because showTaskDetail reads every
        // field through getTaskDetailBean.
        mStatus.setDetail(bean);
        mStatus.showTaskDetail();

    }

    @Override
    public void getFeedBackListSuc(List<MultiItemResult> itemResults, boolean isRefresh) {
        // isRefresh tells the state which refresh animation to stop and whether an empty first
        // page needs a placeholder row.
        mStatus.showFeedBack(itemResults, isRefresh);
    }

    @Override
    public void getPersonInfoSuc(List<MultiItemResult> itemResults) {


    }

    @Override
    public void getTaskPersonListSuc(String result) {
        // Replaces the bubble text, which starts as the loading text.
        mStatus.setLoadingText(result);
        // Only when the bubble is showing: the change notification on row 0 triggers a new layout
        // and draw pass, so onDrawOver redraws with the new text.
        if (toDoDetailAdapter.isParticipantSelected()) {
            toDoDetailAdapter.notifyItemRangeChanged(0, 1);
        }
    }

    @Override
    public void sendMesToUnfinishedTaskPersonSuc() {
        // Ends the spinner shown when the reminder was sent from the remind dialog.
        progress.dismiss();
        ToastUtils.showToast(this, "催办通知已发送至未完成人员");
    }

    @Override
    public void getOtherInfoSuc(List<MultiItemResult> itemResults) {
    }

    /**
     * Posts a message instead of touching the notification here, so updateProgress runs on the
     * handler's looper thread whichever thread reports progress.
     */
    @Override
    public void downloadProgress(String appName, int progressLength, int notifyId) {
        Message message = new Message();
        message.what = 1;
        message.obj = appName;
        message.arg1 = notifyId;
        message.arg2 = progressLength;
        handler.sendMessage(message);
    }


    @Override
    public void downloadSuc(File file, int notifyId) {
        // Clears the in-progress flag so the same attachment can be downloaded again. The key must
        // equal the one set in the item click listener, which uses the part of the name after the
        // first '@'.
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        Message message = new Message();
        message.obj = file;
        message.what = 0;
        message.arg1 = notifyId;
        // The handler shows the finished dialog and notification on its own thread.
        handler.sendMessage(message);
    }

    @Override
    public void downloadError(Exception e, String appName, int notifyId) {
        // The flag is cleared by the name the download was started with, so a failed file can be
        // retried.
        editor.remove("isDownloading" + appName);
        editor.commit();
        ToastUtils.showToast(this, "下载" + appName + "失败");
        Message message = new Message();
        message.what = 2;
        message.arg1 = notifyId;
        // what 2 tells the handler to cancel this download's progress notification.
        handler.sendMessage(message);
    }

    @Override
    public void alreadyDownload(File file, int notifyId) {
        // The file is already on disk: the flag is cleared and the file is opened at once, with no
        // dialog or notification.
        editor.remove("isDownloading" + file.getName());
        editor.commit();
        FileUtils.openFile(file, this);
    }

    @Override
    public void onError(Throwable e) {
        // Skips the dismiss while the activity is finishing, when its window may be going away.
        if (!isFinishing()) {
            progress.dismiss();
        }
        // Stops both animations, because the failed request could have been a refresh or a
        // load-more, and a running animation would otherwise never end.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The back icon, the bottom task button and the issue-task view are all handled by the current
     * state.
     */
    @OnClick({R.id.icon_back, R.id.bt_task, R.id.issued_task})
    public void OnClick(View view) {
        mStatus.handleClick(view.getId());
    }

    /**
     * 显示下载成功Dialog
     */
    private void showDownloadSuccessDialog(final File file) {
        // A queued finish message can arrive after finish() was called; no dialog is shown then.
        if (!isFinishing()) {
            String title = file.getName() + "下载完成";
            String message = "文件已存入" + sp.getString("deskName", BaseApplication.getInstance().getString(R.string.appName)) + "文件夹下";
            // "Open" passes the file to FileUtils.openFile. The negative button has no action of
            // its own and only closes the dialog.
            new AlertDialog.Builder(this).setTitle(title).setPositiveButton("打开", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FileUtils.openFile(file, ToDoDetailActivity.this);
                }
            }).setMessage(message).setIcon(StringUtils2.getDialogIcon()).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show().setCanceledOnTouchOutside(false);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a positive result code reloads the screen; RESULT_CANCELED (0) and RESULT_OK (-1)
        // do not.
        if (resultCode > 0) {
            mStatus.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fills route-injected fields before anything else reads them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // The manager and builder must exist before any download callback, because the handler
        // uses both.
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(ToDoDetailActivity.this);
        handler = new MessageHandler(this);
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        // First creation in this process: removes every key that starts with "isDownloading",
        // since no download in this process has started yet.
        if (!sStaleDownloadFlagsCleared) {
            for (String spKey : sp.getAll().keySet()) {
                if (spKey.startsWith("isDownloading")) editor.remove(spKey);
            }
            editor.commit();
            sStaleDownloadFlagsCleared = true;
        }
        mItemResults = new ArrayList<>();
        // Spinner with a transparent background and half dim; the user can cancel it by tapping
        // back.
        progress = KProgressHUD.create(this).setBackgroundColor(0).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f);
        // Four spans per row in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        toDoDetailAdapter = new ToDoDetailAdapter(mItemResults);
        recyclerView.setAdapter(toDoDetailAdapter);
        // Pull-down calls mStatus.refresh and pull-up calls mStatus.loadMore; both end in
        // showFeedBack or onError, which stop the animation.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mStatus.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mStatus.loadMore();
            }
        });
        toDoDetailAdapter.initSystemServices(this);
        // Sends the launch intent through the same path used for later intents delivered to this
        // instance, so first load and reload share one setup.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The spinner stays until showTaskDetail or onError dismisses it.
        progress.show();
        taskID = intent.getStringExtra("taskID");
        unitId = intent.getStringExtra("userUnitId");
        userUnitName = intent.getStringExtra("userUnitName");
        // Defaults to 1 when the extra is missing; passed unchanged to every presenter request.
        type = intent.getIntExtra("type", 1);
        fromType = intent.getStringExtra("fromType");
        if (type == 3) {
            unitId = UserSessionManager.getInstance().getUnitId();
        }
        // Old rows are removed and the adapter told before the new state starts loading, so rows
        // from the previous task never mix with the new ones.
        mItemResults.clear();
        toDoDetailAdapter.notifyDataSetChanged();
        // init re-registers the decoration and click listeners and starts the three requests for
        // this task.
        mStatus = new TaskDetailStateImpl();
        mStatus.init();
    }


    /**
     * Draws the participant bubble. If row 2 (the participant button in the detail rows) is among
     * the visible rows, a triangle points up from 10dp above its bottom, at its horizontal centre.
     * Otherwise it is drawn from 23px above the top of the list. At density 3 and a list 1080px
     * wide, padding is 36px and dp15 is 45px, so the text wraps at 1080 - 2*(36+45) = 918px.
     */
    private void drawParticipant(Canvas canvas, RecyclerView parent, String text) {
        int top;
        int left;
        if (((GridLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition() <= 2) {
            View participantView = parent.getLayoutManager().findViewByPosition(2);
            top = participantView.getBottom() - DensityUtils.dp2px(this, 10);
            left = participantView.getLeft() + participantView.getWidth() / 2;

        } else {
            top = parent.getTop() - 23;
            left = 0;

        }
        TextPaint rctPaint = new TextPaint();
        rctPaint.setColor(Color.parseColor("#ffffff"));
        rctPaint.setTextSize(DensityUtils.sp2px(this, 12));
        rctPaint.setAntiAlias(true);
        int padding = DensityUtils.dp2px(this, 12);
        int dp15 = DensityUtils.dp2px(this, 15);
        int textWidth = parent.getWidth() - 2 * (padding + dp15);
        // Line spacing is 1.2 times the font height plus 1.2px; the layout's height sets how tall
        // the background box is.
        StaticLayout staticLayout = new StaticLayout(text, rctPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.2f, true);
        //画倒三角
        Paint triPaint = new Paint();
        // The same translucent black paint fills both the triangle and the box.
        triPaint.setColor(Color.parseColor("#b2000000"));
        Path path = new Path();
        // Triangle 25px high and 50px wide with its apex at (left, top); the box starts right at
        // its base.
        path.moveTo(left, top);
        path.lineTo(left - 25, top + 25);
        path.lineTo(left + 25, top + 25);
        path.close();
        canvas.drawPath(path, triPaint);

        //画主体背景
        RectF rectF = new RectF();
        // The box spans the list width minus 15dp each side. Its height is the text height plus
        // 15dp above and below.
        rectF.left = parent.getLeft() + dp15;
        rectF.top = top + 25;
        rectF.right = parent.getRight() - dp15;
        rectF.bottom = top + 25 + staticLayout.getHeight() + 2 * dp15;


        canvas.drawRoundRect(rectF, DensityUtils.dp2px(this, 2), DensityUtils.dp2px(this, 2), triPaint);
        //绘制主体
        canvas.save();
        //移动到绘制位置
        canvas.translate(padding + dp15, top + dp15 + 20);
        //绘制
        staticLayout.draw(canvas);
        canvas.restore();


    }

    /**
     * Base of the screen's state: holds the loaded detail and the bubble text, and declares the
     * operations the activity hands to it.
     */
    public abstract class TaskDetailState {
        protected Object detail;
        /**
         * Shown in the bubble until getTaskPersonListSuc supplies the real summary.
         */
        private String loadingText = "正在获取...";

        public Object getDetail() {
            return detail;
        }

        public void setDetail(Object detail) {
            this.detail = detail;
        }

        public String getLoadingText() {
            return loadingText;
        }

        public void setLoadingText(String loadingText) {
            this.loadingText = loadingText;
        }

        /**
         * 初始化设置
         */
        public abstract void init();

        /**
         * 处理点击事件
         */
        public abstract void handleClick(int viewId);

        /**
         * 显示反馈
         */
        public abstract void showFeedBack(List itemResults, boolean isRefresh);

        /**
         * 显示任务详情
         */
        public abstract void showTaskDetail();

        /**
         * 刷新
         */
        public abstract void refresh();

        /**
         * 加载更多
         */
        public abstract void loadMore();

    }


    /**
     * Treats the stored detail as a WorkTaskDetailBean. getTaskDetailBean returns null until
     * getTaskDetailSuc has stored one.
     */
    public class TaskDetailStateImpl extends TaskDetailState {

        @Override
        public Object getDetail() {
            return getTaskDetailBean();
        }

        public WorkTaskDetailBean getTaskDetailBean() {
            return (WorkTaskDetailBean) super.getDetail();
        }


        @Override
        public void init() {
            //展开参与者时绘制提示气泡
            if (participantDecoration != null) {
                // Removes the decoration added for the previous intent before the new one is
                // added.
                recyclerView.removeItemDecoration(participantDecoration);
            }
            // Adds no item offsets and no header or spanning rows; it only draws the bubble over
            // the list while the participant section is expanded.
            participantDecoration = new AbstractGridItemDecoration() {
                @Override
                public boolean isHeaderType(int position) {
                    return false;
                }

                @Override
                public boolean isSpanningType(int position) {
                    return false;
                }

                @Override
                public void applyOffsets(Rect outRect, int adapterPosition, int fullSpanType, boolean isFirstColumn, boolean isFirstRow) {
                }

                @Override
                public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    if (toDoDetailAdapter.isParticipantSelected()) {
                        drawParticipant(c, parent, getLoadingText());
                    }
                    super.onDrawOver(c, parent, state);
                }
            };
            recyclerView.addItemDecoration(participantDecoration);

            // Each new task starts with the participant section collapsed.
            toDoDetailAdapter.setParticipantSelected(false);
            toDoDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Type 1 is a single attachment row and type 2 is the "see all attachments"
                    // row; other rows do nothing when tapped.
                    switch (mItemResults.get(position).getItemType()) {
                        case 1:
                            String key = ((WorkTaskDetailBean.FileInfoBean) (mItemResults.get(position)).getData()).getKey();
                            String appName = ((WorkTaskDetailBean.FileInfoBean) mItemResults.get(position).getData()).getName();
                            String fileTag = "isDownloading";
                            appName = appName.substring(appName.indexOf("@") + 1);
                            // The flag stops a second tap from starting a duplicate download of
                            // the same name while one is running. It is cleared by downloadSuc,
                            // downloadError or alreadyDownload.
                            Boolean downloading = sp.getBoolean(fileTag + appName, false);
                            if (!downloading) {
                                editor.putBoolean(fileTag + appName, true);
                                editor.commit();
                                // The presenter is initialised before each download request.
                                attachmentDownloadPresenter.intOSS(ToDoDetailActivity.this);
                                attachmentDownloadPresenter.downloadByKey(appName, key, position);
                            } else {
                                ToastUtils.showToast(ToDoDetailActivity.this, "下载中...");
                            }
                            break;
                        case 2:
                            Intent intent = new Intent(ToDoDetailActivity.this, AttachmentListActivity.class);
                            intent.putExtra("taskID", taskID);
                            intent.putExtra("tag", 1);
                            // The cast needs getFileInfo to return an ArrayList whose elements are
                            // Parcelable.
                            intent.putParcelableArrayListExtra("fileList", (ArrayList<? extends Parcelable>) getTaskDetailBean().getFileInfo());
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            toDoDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rcl_task_detail_participant_title:
                            // Toggles the expanded flag and rebinds the tapped title row;
                            // onDrawOver draws the bubble while the flag is set.
                            toDoDetailAdapter.setParticipantSelected(!toDoDetailAdapter.isParticipantSelected());
                            toDoDetailAdapter.notifyItemRangeChanged(position, 1);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Three independent requests. Detail rows are inserted at index 0 and feedback rows
            // appended at the end, so the rows land in the right place whichever reply arrives
            // first.
            mPresenter.getTaskDetail(taskID, unitId, type);
            mPresenter.getTaskPersonList(taskID);
            mPresenter.getTaskAnswer(taskID, true, unitId, type);
        }


        @Override
        public void showTaskDetail() {

            // A reply can arrive after finish(); nothing is shown then.
            if (!isFinishing()) {
                progress.dismiss();
                // The state code sets the label and colours of the bottom button. A code with no
                // case, or "8" without send-backs, leaves the button as it was.
                switch (getTaskDetailBean().getState()) {

                    case "6":
                        bt_task.setBackgroundResource(com.gtlm.app.comm.R.color.color_0097ee);
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
                        bt_task.setText("去完成任务");
                        break;
                    case "2":
                        //可催办
                        bt_task.setBackgroundColor(Color.parseColor("#FF3254"));
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
                        bt_task.setText("催办");
                        break;
                    case "3":
                    case "7":
                        //已逾期
                        bt_task.setBackgroundColor(Color.parseColor("#FF3254"));
                        bt_task.setText("已逾期");
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
                        break;
                    case "1":
                    case "4":
                        //显示“任务已完成”
                        bt_task.setBackgroundColor(Color.parseColor("#cccccc"));
                        bt_task.setText("任务已完成");
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_text_color));
                        break;
                    case "5":
                        //显示“该任务本支部成员已完成”
                        bt_task.setBackgroundColor(Color.parseColor("#cccccc"));
                        bt_task.setText("该任务本支部成员已完成");
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                        break;
                    case "8":
                        // Only a task that was sent back at least once, viewed by someone other
                        // than its creator, gets the send-back label.
                        if (getTaskDetailBean().getSendbackCount() > 0 && !getTaskDetailBean().getIsCreate()) {
                            bt_task.setBackgroundColor(Color.RED);
                            bt_task.setText("已退回（查看详情）");
                            bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.white));
                        }
                        break;
                    case "9":
                        //编辑状态
                        bt_task.setBackgroundColor(Color.parseColor("#cccccc"));
                        bt_task.setText("任务已完成(编辑)");
                        bt_task.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                        break;
                    default:
                        break;
                }
                // The menu is hidden for a user who is not the creator when their post type is 0,
                // there is no unit id, or their unit differs from the task's. Creators always see
                // it.
                if (!getTaskDetailBean().getIsCreate() &&
                        (UserSessionManager.getInstance().getPostType() == 0 ||
                                unitId == null ||
                                !unitId.equals(getTaskDetailBean().getUnitId()))) {
                    satelliteMenu.setVisibility(View.GONE);

                } else {
                    List<Integer> images = new ArrayList<>();
                    images.add(R.drawable.old_task_detail_check);
                    images.add(R.drawable.old_task_detail_progress);
                    images.add(R.drawable.old_task_detail_appendice);
                    //卫星旋转菜单
                    satelliteMenu.setVisibility(View.VISIBLE);
                    satelliteMenu.getmBuilder().setMainIcon(R.drawable.old_task_detail_menu)
                            .setItemIcons(images)
                            .setOnMenuItemClickListener(new SatelliteMenu.MenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(View view, int index) {
                                    // Indexes 0 and 1 open participant details with the index as
                                    // tag; index 2 opens the attachment list with tag 2.
                                    if (index < 2) {
                                        //查看参与者
                                        Intent intent = new Intent(ToDoDetailActivity.this, ParticipantDetailsActivity.class);
                                        intent.putExtra("taskID", taskID);
                                        intent.putExtra("tag", index);
                                        startActivity(intent);
                                    } else {
                                        //查看附件
                                        Intent attachment = new Intent(ToDoDetailActivity.this, AttachmentListActivity.class);
                                        attachment.putExtra("taskID", taskID);
                                        attachment.putExtra("tag", 2);
                                        attachment.putExtra("needPaper", false);
                                        startActivity(attachment);
                                    }

                                }
                            }).build();
                }
                // Detail rows: type 6 text rows, type 5 participant button at index 2 (the anchor
                // drawParticipant uses), type 7 dividers, type 9 image grid, type 1 first
                // attachment, type 2 "see all" link.
                List<MultiItemResult> list = new ArrayList<>();
                //添加标题
                list.add(new MultiItemResult(6,
                        "工作任务: " + getTaskDetailBean().getTitle(), "TASK_TITLE"));
                //添加组织机构名称
                list.add(new MultiItemResult(6,
                        getTaskDetailBean().getUnitName(), "SPONSOR"));
                //添加阅读情况按钮
                list.add(new MultiItemResult(5, "", "PARTICIPANT_BTN"));
                //添加分割线
                list.add(new MultiItemResult(7, true, "DIVIDER"));
                list.add(new MultiItemResult(6,
                        "时间：" + getTaskDetailBean().getStartTime() + "至" + getTaskDetailBean().getEndTime(), "TIME"));
                //添加附件：有图片时显示图片，否则显示第一个附件
                if (getTaskDetailBean().getFileInfo() != null && getTaskDetailBean().getFileInfo().size() > 0) {
                    allImgUrlList.clear();
                    int imgCount = 0;
                    for (WorkTaskDetailBean.FileInfoBean fileInfoBean : getTaskDetailBean().getFileInfo()) {
                        if (StringUtils2.isImage(fileInfoBean.getUrl())) {
                            allImgUrlList.add(fileInfoBean.getUrl());
                            imgCount++;
                        }
                    }
                    if (imgCount > 0) {
                        list.add(new MultiItemResult(9, allImgUrlList));
                    } else {
                        //添加第一项附件
                        list.add(new MultiItemResult(1,
                                getTaskDetailBean().getFileInfo().get(0), "FILE"));

                    }
                    //查看所有附件
                    if (getTaskDetailBean().getFileInfo().size() > 1 && imgCount == 0 || (imgCount > 3 || getTaskDetailBean().getFileInfo().size() - imgCount > 0) && imgCount > 0) {
                        list.add(new MultiItemResult(2,
                                "查看所有附件 (" + getTaskDetailBean().getFileInfo().size() + ")", "FILE_MORE"));
                    }
                }
                //添加分割线
                list.add(new MultiItemResult(7, false, "DIVIDER"));
                //添加主题内容
                list.add(new MultiItemResult(6,
                        getTaskDetailBean().getContent(), "MAIN_CONTENT"));
                // Prepended, so feedback rows that arrived earlier stay below the detail rows.
                mItemResults.addAll(0, list);
                // The branch prefix is hidden only when the current user created the task and type
                // is 3.
                if (UserSessionManager.getInstance().getUserInfo().getUserId().equals(getTaskDetailBean().getCreaterId())&&type==3) {
                    toDoDetailAdapter.setHideBranchPrefix(true);
                } else {
                    toDoDetailAdapter.setHideBranchPrefix(false);

                }
                // Announces the detail rows inserted at the head of the list.
                toDoDetailAdapter.notifyItemRangeInserted(0, list.size());
            }
        }

        /**
         * Opens the completion screen with request code 1; a positive result reloads this screen
         * through onActivityResult. The unit name from the intent wins over the received unit name
         * in the detail.
         */
        private void completeTask() {
            Intent intent = new Intent(ToDoDetailActivity.this, CompleteWorkTaskActivity.class);
            intent.putExtra("taskName", getTaskDetailBean().getTitle());
            intent.putExtra("taskId", taskID);
            intent.putExtra("userUnitName", userUnitName != null ? userUnitName : getTaskDetailBean().getReceivedUnitName());
            intent.putExtra("createTime", StringUtils2.formatTime(getTaskDetailBean().getStartTime(), "yyyy-MM-dd HH:mm"));
            intent.putExtra("endTime", StringUtils2.formatTime(getTaskDetailBean().getEndTime(), "yyyy-MM-dd HH:mm"));
            intent.putExtra("unitActivity", getTaskDetailBean().getCheckOrglive());
            intent.putExtra("unitId", unitId);
            intent.putExtra("fromType", fromType);
            intent.putExtra("state", getTaskDetailBean().getState());
            startActivityForResult(intent, 1);
        }

        @Override
        public void handleClick(int viewId) {
            switch (viewId) {
                case R.id.icon_back:
                    finish();
                    break;
                case R.id.bt_task:
                    // Ignores taps on the button until the detail has loaded.
                    if (getTaskDetailBean() == null) {
                        return;
                    }
                    switch (getTaskDetailBean().getState()) {
                        // State "2" opens the remind dialog. Confirming shows the spinner and
                        // sends the reminder with the chosen push mode;
                        // sendMesToUnfinishedTaskPersonSuc or onError dismisses it.
                        case "2"://（可催办）
                            RemindDialog remindDialog = new RemindDialog(ToDoDetailActivity.this);
                            remindDialog.setOnCenterItemClickListener(new RemindDialog.OnCenterItemClickListener() {
                                @Override
                                public void OnCenterItemClick(RemindDialog dialog, View view) {
                                    progress.show();
                                    participantPresenter.remindTaskPerson(taskID, remindDialog.getPushMode(), 2);
                                }
                            });
                            remindDialog.show();
                            break;
                        case "6"://（可做任务）
                            completeTask();
                            break;
                        // State "7" asks for confirmation and only the confirm view goes on to the
                        // completion screen. State "3" shows the same label but has no action
                        // here.
                        case "7"://（已逾期）
                            PromptDialog dialog = new PromptDialog(ToDoDetailActivity.this);
                            dialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm(PromptDialog dialog, View view) {
                                    if (view.getId() == com.netease.nim.uikit.R.id.tv_dialog_confirm) {
                                        completeTask();
                                    }
                                }
                            });
                            dialog.show();
                            break;
                        case "8":
                            // Same condition as the send-back label in showTaskDetail, so the
                            // route opens only when that label is shown.
                            if (getTaskDetailBean().getSendbackCount() > 0 && !getTaskDetailBean().getIsCreate()) {
                                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/sendbackList").
                                        withString("unitId", unitId).
                                        withString("taskName", getTaskDetailBean().getTitle()).
                                        withString("userUnitName", userUnitName != null ? userUnitName : getTaskDetailBean().getReceivedUnitName()).
                                        withString("createTime", StringUtils2.formatTime(getTaskDetailBean().getStartTime(), "yyyy-MM-dd HH:mm")).
                                        withString("endTime", StringUtils2.formatTime(getTaskDetailBean().getEndTime(), "yyyy-MM-dd HH:mm")).
                                        withInt("unitActivity", getTaskDetailBean().getCheckOrglive()).
                                        withString("fromType", fromType).
                                        withString("taskId", taskID).
                                        navigation();
                            }
                            break;
                        case "9":
                            completeTask();
                            break;
                        default:
                            break;
                    }
                    break;
                // Opens the create-task screen with the loaded detail as the template.
                case R.id.issued_task:
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/old/createTask").
                            withParcelable("workTaskDetailBean", getTaskDetailBean()).
                            navigation();
                    break;
            }
        }

        @Override
        public void showFeedBack(List itemResults, boolean isRefresh) {
            // Stops only the animation that matches the request.
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (itemResults.size() > 0) {
                // A first page with exactly one row gets an "empty" placeholder appended, so a
                // refresh with one item inserts 2 rows.
                if (isRefresh && itemResults.size() == 1) {
                    itemResults.add(new MultiItemResult(8, "暂无反馈 ", "EMPTY"));
                }
                mItemResults.addAll(itemResults);
                // The inserted range starts at the old size. For example, 8 rows plus 3 new gives
                // start 11 - 3 = 8 and count 3.
                toDoDetailAdapter.notifyItemRangeInserted(mItemResults.size() - itemResults.size(), itemResults.size());

            }
        }

        @Override
        public void refresh() {
            // Re-requests everything, collapses the participant section and empties the list, just
            // as a new intent does but keeping the same state object.
            mPresenter.getTaskDetail(taskID, unitId, type);
            mPresenter.getTaskPersonList(taskID);
            mPresenter.getTaskAnswer(taskID, true, unitId, type);
            toDoDetailAdapter.setParticipantSelected(false);
            mItemResults.clear();
            toDoDetailAdapter.notifyDataSetChanged();
        }

        @Override
        public void loadMore() {
            // false asks the presenter for the next feedback page; the rows come back through
            // showFeedBack and are appended.
            mPresenter.getTaskAnswer(taskID, false, unitId, type);
        }

    }

}
