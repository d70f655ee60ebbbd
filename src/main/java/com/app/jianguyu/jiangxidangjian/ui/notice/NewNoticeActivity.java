/*
 * Screen for writing a notice and publishing it, either as a new notice or, when it is started
 * with an "id" extra, as an edit of an existing notice fetched through the presenter. The form
 * rows, the request-coded child screens and the presenter callbacks all share the activity's
 * state: the range flags, the send-mode flags, the unit id, the selected members and the
 * attachment list. onPostNewNotice validates the form, copies that state into one NoticeInfo and
 * hands it to the presenter. The save callbacks then upload the attachments under the notice's id,
 * and only a successful upload posts a refresh event, sets RESULT_OK and closes the screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.NoticeRefreshEvent;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileAdapter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.pick.utils.DateFormatter;
import com.app.jianguyu.jiangxidangjian.text.HtmlRenderer;
import com.app.jianguyu.jiangxidangjian.ui.notice.contact.NoticeModuleContact;
import com.app.jianguyu.jiangxidangjian.ui.notice.presenter.NoticePresenter;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;

/***
 * 通知公告发布
 **/
@Route(path = "/base/newNotice")
public class NewNoticeActivity extends BaseActivity implements NoticeModuleContact.NoticeInfoView, NoticeModuleContact.NoticeSaveView {
    /**
     * Request codes for the child screens; onActivityResult matches the returned code against
     * these to decide which extras to read.
     */
    public static final int SET_NOTICE_MORE = 6;
    public static final int SET_NOTICE_EXECUTOR = 7;
    public static final int SET_NOTICE_UNIT = 8;
    public static final int SET_NOTICE_TIME = 9;
    public static final int SET_NOTICE_FILES = 10;
    public static final int SET_NOTICE_CONTENT = 11;

    /**
     * Value sent under "select_member_type" when the executor picker is opened.
     */
    public static final int WORK_TASK = 1;//任务

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.rs_notice_belong_org)
    RSForm rs_notice_belong_org;//所属组织
    @BindView(R.id.rs_notice_name)
    RSForm rs_notice_name;//公告标题
    @BindView(R.id.rs_notice_select_fj)
    RSForm rs_notice_select_fj;//选择附件
    @BindView(R.id.rs_notice_more_setting)
    RSForm rs_notice_more_setting;//更多设置 通知方式
    @BindView(R.id.rs_notice_select_executor)
    RSForm rs_notice_select_executor;//执行人员设置
    @BindView(R.id.rs_notice_detail_desc)
    RSForm rs_notice_detail_desc;//公告内容
    @BindView(R.id.rs_notice_select_time)
    RSForm rs_notice_select_time;//公告时间
    @BindView(R.id.rv_file_show)
    RecyclerView rv_file_show;//附件

    /**
     * Starts true and is also the fallback when a settings result lacks "isPush"; a loaded notice
     * never changes it, because initNoticeData restores only the SMS flag.
     */
    private boolean isPush = true;//通知方式默认是App
    /**
     * The three range flags are read in priority order: all members, then committee, then
     * next-level committee. The first true flag gives range code 1, 2 or 3, and all false means
     * range 4, an explicit member list.
     */
    private boolean isAllRange;//全体党员
    private boolean isRange;//本级党组织委员会
    private boolean isNextRange;
    private boolean smsStatu;//短信发送状态
    /**
     * Owning organization id, seeded from the session and replaced only when a unit result differs
     * from it; it is sent as the notice's unit id.
     */
    private String unitId;//当前Unit
    /**
     * Attachments shown in the list and uploaded after the notice is saved; replaced wholesale by
     * the file picker result, and appended to when an existing notice's files load.
     */
    private ArrayList<FileBean> uploadFileList = new ArrayList<>();
    /**
     * Members chosen in the executor picker; they become notify-user entries, and only when the
     * range code is 4.
     */
    private ArrayList<UserListBean> selMemList = new ArrayList<>();
    /**
     * Kept only so they can be handed back to the picker, which then reopens with the previous
     * choice.
     */
    private String selUnitIds, selUnitNames, selFreUnitIds, selFreUnitNames;
    /**
     * True when the last picker result held at least one member; decides whether earlier
     * selections are passed back to the picker.
     */
    private boolean hasSelectMember;
    private FileTransferHelper fileHelper;
    private FileAdapter fileAdapter;
    /**
     * Set from a loaded notice and rendered into the content row; publishing reads that row's
     * content, not this value.
     */
    private String contentHtml;//通知内容
    /**
     * Millis parsed from a loaded notice's publish and end strings, used only to fill the time
     * row.
     */
    private long startTime;//开始时间
    private long stopTime;//结束时间
    /**
     * Minute-precision display format; timeFormatAll adds seconds and is used to parse loaded time
     * strings and to write gmtCreate.
     */
    private String timeFormat = "yyyy-MM-dd HH:mm";
    private String timeFormatAll = "yyyy-MM-dd HH:mm:ss";
    /**
     * Null until a notice is loaded or a publish is attempted, and then reused; an id carried on
     * it turns the next publish into an update instead of a new post.
     */
    private NoticeInfo noticeDetailInfo;

    private TextDialogLoading mloading;

    /**
     * Receives the load, post and update requests; this class handles their outcomes in the Suc
     * and Fail callbacks below.
     */
    @Presenter
    NoticePresenter noticePresenter;

    /**
     * Wires up the form. The HTML renderer is initialized here so content can be rendered later
     * and released in onDestroy, the owning unit defaults to the session's unit, and each row
     * opens its child screen with a request code that onActivityResult later matches.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        HtmlRenderer.init(this);

        mloading = new TextDialogLoading(this);
        fileHelper = new FileTransferHelper(this, this);
        //设置默认隶属组织信息
        unitId = BeiPingSession.getInstance().getUnitId();
        rs_notice_belong_org.setContent(BeiPingSession.getInstance().getUnitName());
        titleBar.setTitleBarLeftListener(view -> finish());
        // The right title-bar button is the only route to publishing.
        titleBar.setTitleBarRightListener(v -> onPostNewNotice());//提交公告
        // Passes the current attachments so the picker starts from them; its result replaces
        // uploadFileList under SET_NOTICE_FILES.
        rs_notice_select_fj.setOnClickListener(v ->
                ARouter.getInstance().build("/party/FileSelection")
                        .withBoolean("uploadRecord", false)
                        .withParcelableArrayList("files", uploadFileList)
                        .navigation(this, SET_NOTICE_FILES)
        );
        // Passes the current SMS and push flags; the answer is read under SET_NOTICE_MORE.
        rs_notice_more_setting.setOnClickListener(v -> NoticeSettingActivity.startNoticeSettingAct(this, smsStatu, isPush));
        rs_notice_select_executor.setOnClickListener(v -> {
            Intent intent = new Intent(this, NoticeSettingActivity.class);
            //bundle传递参数 记录已选数据 和是否全体选择
            intent.putExtra("select_member_type", WORK_TASK);//选人模块
            intent.putExtra("ori_unit_id", unitId);//隶属组织ID
            intent.putExtra("ori_unit_name", rs_notice_belong_org.getContent());//隶属组织名称
            // Earlier unit and member choices are sent only after a result that contained members;
            // the three range flags are always sent.
            if (hasSelectMember) {
                //不为空再传递
                intent.putExtra("select_unit_ids", selUnitIds);
                intent.putExtra("select_unit_names", selUnitNames);
                intent.putExtra("select_fre_unit_ids", selFreUnitIds);
                intent.putExtra("select_fre_unit_names", selFreUnitNames);
                intent.putParcelableArrayListExtra("selected_mem_list", selMemList);
            }
            intent.putExtra("allCompany", isAllRange);
            intent.putExtra("company", isRange);
            intent.putExtra("nextCompany", isNextRange);
            intent.putExtra("type", "2");
            startActivityForResult(intent, SET_NOTICE_EXECUTOR);
        });
        initRecyclerView();
    }

    /**
     * The attachment list is editable: tapping a child view removes that row from the adapter's
     * data, while tapping the row opens or downloads the file through the transfer helper.
     */
    private void initRecyclerView() {
        fileAdapter = new FileAdapter();
        fileAdapter.setEditable(true);
        rv_file_show.setLayoutManager(new LinearLayoutManager(this ));
        rv_file_show.setAdapter(fileAdapter);
        fileAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            // Removes by adapter position; notifyItemRemoved keeps the positions of the later rows
            // in step with the data.
            adapter.getData().remove(pos);
            adapter.notifyItemRemoved(pos);
        });

        fileAdapter.setOnItemClickListener((adapter, view, pos) -> {
            FileBean fileBean = (FileBean) adapter.getData().get(pos);
            fileHelper.openDownloadFile(fileBean);
        });
    }

    /**
     * Releases what HtmlRenderer.init set up for this activity before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        HtmlRenderer.clear(this);
        super.onDestroy();

    }

    /**
     * An "id" extra switches the screen into edit mode, showing the loading dialog and fetching
     * the notice. Without it the form starts blank, and publishing posts a new notice.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) { //查看需要编辑的通知 不为空
            mloading.setMessage("\u6b63\u5728\u52a0\u8f7d...");
            mloading.show();
            noticePresenter.getNoticeInfo(id);
        }
    }

    /**
     * Copies a loaded notice into the form and into the range and SMS flags, so a later publish
     * sends the same values unless the user changes them.
     */
    private void initNoticeData() {
        rs_notice_name.setContent(noticeDetailInfo.getTitle());
        contentHtml = noticeDetailInfo.getText();
        showActivityContent(contentHtml);
        //开始结束时间二合一控件
        startTime = AppUtils.parseToMillis(noticeDetailInfo.getGmtPublish(), timeFormatAll);
        stopTime = AppUtils.parseToMillis(noticeDetailInfo.getGmtEnd(), timeFormatAll);
        // The time row takes each value twice, once as a minute-precision label and once as a
        // seconds-precision string.
        rs_notice_select_time.setStartTime(DateFormatter.format(startTime, timeFormat), DateFormatter.format(startTime, timeFormatAll));
        // The end time is set only when the parsed millis are positive; otherwise the row's end
        // stays as it was.
        if (stopTime > 0)
            rs_notice_select_time.setEndTime(DateFormatter.format(stopTime, timeFormat), DateFormatter.format(stopTime, timeFormatAll));
        // Only one flag is set from the code. Code 4 sets none, and selMemList is not filled from
        // the loaded notice, so publishing such a notice again needs members to be chosen again.
        if (1 == noticeDetailInfo.getIsRange()) {//全体党员
            isAllRange = true;
        } else if (2 == noticeDetailInfo.getIsRange()) {//本级党组织委员会
            isRange = true;
        } else if (3 == noticeDetailInfo.getIsRange()) {//本级及下级党组织委员会
            isNextRange = true;
        }

        // Only the SMS flag is restored; any value other than 1 leaves smsStatu as it was.
        if (1 == noticeDetailInfo.getIsMessage()) { //短信
            smsStatu = true;
        }
    }

    /**
     * Checks title, content, start time and range in that order and stops at the first failure
     * with a toast. Fields are copied into noticeDetailInfo as each check passes, so a failed
     * attempt leaves the earlier fields already set on the reused object.
     */
    private void onPostNewNotice() {//发布通知
        if (null == noticeDetailInfo) {
            noticeDetailInfo = new NoticeInfo();
        }

        if (TextUtils.isEmpty(rs_notice_name.getContent())) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u901a\u77e5\u516c\u544a\u6807\u9898");
            return;
        }
        noticeDetailInfo.setUnitId(unitId);
        noticeDetailInfo.setTitle(rs_notice_name.getContent());

        if (TextUtils.isEmpty(rs_notice_detail_desc.getContent())) {
            ToastUtils.showToast(this, "\u8bf7\u8f93\u5165\u4efb\u52a1\u8be6\u60c5");
            return;
        }
        noticeDetailInfo.setText(rs_notice_detail_desc.getContent());

        if (TextUtils.isEmpty(rs_notice_select_time.getStartTime())){
            ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u901a\u77e5\u65f6\u95f4");
            return;
        }
        noticeDetailInfo.setGmtPublish(rs_notice_select_time.getStartTime());
        // An empty end time clears any end time that a loaded notice carried.
        if (TextUtils.isEmpty(rs_notice_select_time.getEndTime())) {
            noticeDetailInfo.setGmtEnd(null);
        } else {
            noticeDetailInfo.setGmtEnd(rs_notice_select_time.getEndTime());
        }

        noticeDetailInfo.setCreateUserId(BeiPingSession.getInstance().getUserId());
        noticeDetailInfo.setUserName(BeiPingSession.getInstance().getName());
        noticeDetailInfo.setUnitName(rs_notice_belong_org.getContent());

        // With no range flag set, the notice goes to individual members, so at least one must be
        // selected.
        if (!isAllRange && !isRange && !isNextRange) {
            if (null == selMemList || selMemList.size() == 0) {
                ToastUtils.showToast(this, "\u8bf7\u9009\u62e9\u901a\u77e5\u8303\u56f4");
                return;
            }
        }

        if (isAllRange) {
            noticeDetailInfo.setIsRange(1);
        } else if (isRange) {
            noticeDetailInfo.setIsRange(2);
        } else if (isNextRange) {
            noticeDetailInfo.setIsRange(3);
        } else {
            noticeDetailInfo.setIsRange(4);
        }
        // The notice type follows the send flags. SMS only gives 2 and push only gives 1; both
        // give 3, because the later check overrides the earlier assignments. With neither flag
        // set, the type stays whatever the object already held.
        if (smsStatu) {
            noticeDetailInfo.setNoticeType(2);
            noticeDetailInfo.setIsMessage(1);//发短信
        } else {
            noticeDetailInfo.setIsMessage(0);//不发短信
        }
        if (isPush) {
            noticeDetailInfo.setIsPush(1);
            noticeDetailInfo.setNoticeType(1);//仅APP
        } else {
            noticeDetailInfo.setIsPush(0);
        }


        if (smsStatu && isPush) {
            noticeDetailInfo.setNoticeType(3);
        }
        noticeDetailInfo.setState(1);

        // Member entries are rebuilt from selMemList only for range 4, each copying unit id, unit
        // name, user id and user name.
        if (noticeDetailInfo.getIsRange() == 4 && selMemList != null && selMemList.size() > 0) {//用户数据
            List<NoticeInfo.NotifyUsersBean> notifyUsersBeanList = new ArrayList<>();
            for (int i = 0; i < selMemList.size(); i++) {
                NoticeInfo.NotifyUsersBean tempBean = new NoticeInfo.NotifyUsersBean();
                tempBean.setUnitId(selMemList.get(i).getUnitId());
                tempBean.setUnitName(selMemList.get(i).getUnitName());
                tempBean.setUserId(selMemList.get(i).getUserId());
                tempBean.setUserName(selMemList.get(i).getUserName());
                notifyUsersBeanList.add(tempBean);
            }
            noticeDetailInfo.setNotifyUser(notifyUsersBeanList);
        }

        mloading.setMessage("\u6b63\u5728\u53d1\u5e03\u901a\u77e5\u516c\u544a");
        mloading.show();
        // No id means the notice was never saved, so it is posted with a creation time of now. An
        // id from a loaded or previously posted notice sends an update instead.
        if (TextUtils.isEmpty(noticeDetailInfo.getId())) {
            noticeDetailInfo.setIsDraft(1);
            noticeDetailInfo.setIsEffective(1);
            noticeDetailInfo.setGmtCreate(DateFormatter.format(DateFormatter.now(), timeFormatAll));
            noticePresenter.postNewNotice(noticeDetailInfo);
        } else {
            noticeDetailInfo.setIsDraft(1);
            noticeDetailInfo.setIsEffective(1);
            noticePresenter.updateNotice(noticeDetailInfo);
        }
    }

    /**
     * Only RESULT_OK results are handled, and each case reads the extras of its own child screen.
     * For SET_NOTICE_MORE and SET_NOTICE_EXECUTOR, a null intent leaves the state unchanged.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The content field's editor answers through the base class.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SET_NOTICE_MORE:
                    if (data != null) {
                        smsStatu = data.getBooleanExtra("smsState", false);
                        isPush = data.getBooleanExtra("isPush", true);
                    }
                    break;
                case SET_NOTICE_EXECUTOR:
                    if (data != null) { //选择组织结构返回数据
                        // The picker's flags overwrite the current ones. A missing extra counts as
                        // false, so the range falls back to the member list when no flag comes
                        // back.
                        isAllRange = data.getBooleanExtra("allCompany", false);
                        isRange = data.getBooleanExtra("company", false);
                        isNextRange = data.getBooleanExtra("nextCompany", false);
                        selUnitIds = data.getStringExtra("select_unit_ids");
                        selUnitNames = data.getStringExtra("select_unit_names");
                        selFreUnitIds = data.getStringExtra("select_fre_unit_ids");
                        selFreUnitNames = data.getStringExtra("select_fre_unit_names");
                        selMemList = data.getParcelableArrayListExtra("selected_mem_list");
                        // The label below follows the same priority as the range code: range flags
                        // first, then the member count (three members puts 3 into the label), and
                        // otherwise the default label.
                        hasSelectMember = selMemList.size() > 0;
                        //重新设置界面
                        if (isAllRange) {//全体党员
                            rs_notice_select_executor.setContent("\u5168\u4f53\u515a\u5458");
                        } else if (isRange) {//本级党组织委员会
                            rs_notice_select_executor.setContent("\u672c\u7ea7\u515a\u7ec4\u7ec7\u59d4\u5458\u4f1a");
                        } else if (isNextRange) {//本级及下级党组织委员会
                            rs_notice_select_executor.setContent("\u672c\u7ea7\u53ca\u4e0b\u7ea7\u515a\u7ec4\u7ec7\u59d4\u5458\u4f1a");
                        } else if (hasSelectMember) {
                            rs_notice_select_executor.setContent("\u5df2\u9009" + selMemList.size() + "\u4eba");
                        } else {
                            rs_notice_select_executor.setContent("\u9009\u62e9");
                        }
                    }
                    break;
                case SET_NOTICE_UNIT:
                    String curUnitId = data.getStringExtra("current_unit_id");
                    String curUnitName = data.getStringExtra("current_unit_name");
                    // Only a real unit change matters. It discards earlier unit and member choices
                    // and shows a tip, while the range flags are kept.
                    if (!unitId.equals(curUnitId)) {
                        unitId = curUnitId;
                        rs_notice_belong_org.setContent(curUnitName);
                        if (hasSelectMember) {//存在选择人员的数据时进行判断
                            ToastUtils.showShortToast(this, getString(R.string.changed_unit_tips));
                            selUnitIds = "";
                            selUnitNames = "";
                            selMemList.clear();
                            hasSelectMember = false;
                        }
                    }
                    break;
                case SET_NOTICE_FILES:
                    uploadFileList = data.getParcelableArrayListExtra("files");//修改附件信息，已提交到Adapter
                    // A null result becomes an empty list, so the adapter and later uploads always
                    // get a list.
                    if (null == uploadFileList) {
                        uploadFileList = new ArrayList<>();
                    }
                    fileAdapter.setNewData(uploadFileList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 以富文本显示通知内容。
     */
    private void showActivityContent(final String activityDetail) {
        // Renders the HTML into the content row's view, cast to a TextView. Tapping an image opens
        // the photo browser on the image URLs at the tapped position, with autoFix turned off.
        HtmlRenderer.fromHtml(activityDetail)
                .onImageClick((urls, position) -> PhotoBrowseActivity.start(NewNoticeActivity.this,
                        PhotoBrowseInfo.create(urls, null, position))).autoFix(false)
                .into((TextView) rs_notice_detail_desc.getContentView());
    }

    /**
     * A non-null reply replaces noticeDetailInfo, so attachments upload under the server's notice
     * id. If that id is set, a retry after a failed upload goes through updateNotice. The screen
     * closes only after a successful upload, and an upload failure leaves it open with a toast.
     */
    @Override
    public void postNewNoticeSuc(NoticeInfo dataBean) {//提交成功回调
        if (null != dataBean) {//服务器返回数据
            mloading.setMessage("\u6b63\u5728\u4e0a\u4f20\u9644\u4ef6\u4fe1\u606f");
            noticeDetailInfo = dataBean;
            fileHelper.uploadFile(noticeDetailInfo.getId(), "files", null, uploadFileList,
                    new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> successFiles) {
                            mloading.dismissDelayed();
                            ToastUtils.showToast(NewNoticeActivity.this, "\u53d1\u5e03\u901a\u77e5\u6210\u529f");
                            // Subscribers to NoticeRefreshEvent are told before this screen
                            // returns RESULT_OK and closes.
                            EventBus.getDefault().post(new NoticeRefreshEvent());
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onUploadFailed() {
                            mloading.dismissDelayed();
                            ToastUtils.showToast(NewNoticeActivity.this, "\u9644\u4ef6\u4e0a\u4f20\u5931\u8d25");
                        }
                    });
        } else {//服务器无返回数据
            mloading.dismissDelayed();
            ToastUtils.showToast(this, "\u53d1\u5e03\u901a\u77e5\u5931\u8d25");
        }
    }

    /**
     * Takes the same upload-then-close path as a new post, but keyed by the id the notice already
     * had, since an update reports only a flag.
     */
    @Override
    public void updateNoticeSuc(boolean isSuc) {
        if (isSuc) {
            mloading.setMessage("\u6b63\u5728\u4e0a\u4f20\u9644\u4ef6\u4fe1\u606f");
            fileHelper.uploadFile(noticeDetailInfo.getId(), "files", null, uploadFileList,
                    new FileTransferHelper.UploadResultCallback() {
                        @Override
                        public void onUploadSucceeded(List<FileBean> successFiles) {
                            mloading.dismissDelayed();
                            ToastUtils.showToast(NewNoticeActivity.this, "\u53d1\u5e03\u901a\u77e5\u6210\u529f");
                            EventBus.getDefault().post(new NoticeRefreshEvent());
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onUploadFailed() {
                            mloading.dismissDelayed();
                            ToastUtils.showToast(NewNoticeActivity.this, "\u9644\u4ef6\u4e0a\u4f20\u5931\u8d25");
                        }
                    });
        } else {//更新失败
            mloading.dismissDelayed();
            ToastUtils.showToast(this, "\u53d1\u5e03\u901a\u77e5\u5931\u8d25");
        }
    }

    /**
     * A null notice leaves the form blank. Otherwise the form is filled first, then the notice's
     * existing files are fetched, appended to uploadFileList and handed to the adapter.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void getNoticeInfoSuc(NoticeInfo dataBean) {
        mloading.dismissDelayed();
        noticeDetailInfo = dataBean;
        if (null != this.noticeDetailInfo) {
            initNoticeData();//设置界面信息

            fileHelper.loadingAllFile(noticeDetailInfo.getId(), "files", files -> {
                if (files != null)
                    uploadFileList.addAll(files);
                fileAdapter.setNewData(uploadFileList);
            });
        }
    }

    /**
     * The presenter's message is shown as is. noticeDetailInfo stays null, so publishing from this
     * screen would post a new notice.
     */
    @Override
    public void getNoticeInfoFail(String msg) {
        mloading.dismissDelayed();
        ToastUtils.showToast(this, msg);
    }

    /**
     * Layout resource for this screen, supplied to the base activity.
     */
    @Override
    public int setLayoutID() {
        return R.layout.activity_new_notice;
    }

}
