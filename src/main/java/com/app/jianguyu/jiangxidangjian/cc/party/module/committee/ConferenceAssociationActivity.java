/*
 * Shows a meeting linked to the given business id and lets the user switch that link. After
 * ARouter fills the intent extras, initView sets up the list and fires two independent requests,
 * one for meeting details and one for the file list. Each success callback builds its list items
 * on an IO thread and merges them on the main thread into a shared Vector, counting arrivals in an
 * atomic counter so that the adapter is refreshed only once both responses are in. Picking another
 * meeting returns through onActivityResult and asks the server to relink; on success the shared
 * state is reset and both requests run again with the new meeting id. Tapping a file item opens a
 * saved copy or downloads it first.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.ActivityInformationAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityInformationItemBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.EventMeetingInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.RelatedMeetingContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.RelatedMeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileDownloadPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileUploadPresenter;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 关联活动
 */
@Route(path = "/party/ConferenceAssociation")
public class ConferenceAssociationActivity extends BaseActivity<PartyPresenter> implements PartyContact.MeetingInfoView, PartyContact.FileListView, RelatedMeetingContact.ChangeRelatedMeetingView, FileContact.DownloadView {



    /**
     * Used only to send the relink request; the activity implements ChangeRelatedMeetingView to
     * receive its outcome.
     */
    @Presenter
    RelatedMeetingPresenter relatedMeetingPresenter;

    /**
     * These four fields stay null until initView calls ARouter inject, which copies them from the
     * launching intent's string extras; meetingId is overwritten later after a successful relink.
     */
    @Autowired
    String unitId;
    @Autowired
    String meetingId;
    @Autowired
    String transitionId;
    @Autowired
    String businessId;

    /**
     * True from the start of a download until its success or failure callback; one flag covers all
     * files, so while any download runs, tapping an already saved file shows the loading dialog
     * instead of opening it.
     */
    private boolean isDownloading;

    @Presenter FileUploadPresenter fileUploader;
    @Presenter FileDownloadPresenter fileDownloadPresenter;
    private ActivityInformationAdapter adapter;

    /**
     * Items from both responses collect here; meeting-info items are inserted at the front and
     * file items are appended, so the final order does not depend on which response arrives first.
     */
    private Vector<MultiItemEntity> data = new Vector<>();//接收rx链大小刷线程发射的数据
    /**
     * Counts main-thread arrivals, and the adapter is refreshed once it reaches 2. Example: the
     * file list arrives first, the count becomes 1 and nothing is shown; then the meeting info
     * arrives, the count becomes 2, and the merged Vector is copied into the adapter.
     */
    private AtomicInteger responseAtomicCount = new AtomicInteger(0);//请求回来响应累加总数，用于主线程判断是否两个请求都回来

    /**
     * The meeting picked on the relate screen; the relink success callback reads its id, so it
     * must stay set until that answer arrives.
     */
    private MeetingBean meetingBean;

    @OnClick({R.id.iv_back, R.id.rll_change_association})
    public void onViewClicked(View view) {
        // Only the two ids bound by @OnClick are handled; any other id does nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressedSupport();
        } else if (id == R.id.rll_change_association) {
            // Request code 3 here must match the check in onActivityResult.
            ARouter.getInstance().build("/party/RelateActivity").navigation(this, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK && requestCode == 3) {
            // Cleared before reading, so a result without the extra cannot relink to a meeting
            // that was chosen earlier.
            meetingBean = null;
            if (data != null) meetingBean = data.getParcelableExtra("RELATE_ACTIVITY");
            // A pick without an id sends no request.
            if (meetingBean != null && !TextUtils.isEmpty(meetingBean.getId()))
                relatedMeetingPresenter.requestRelatedMeetingChangeRelatedMeeting(meetingBean.getId(), businessId, meetingId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private TextDialogLoading mLoading;

    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_branch) TextView tvBranch;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.rll_change_association) RoundLinearLayout rllChangeAssociation;
    @Override
    public int setLayoutID() {
        return R.layout.activity_conference_association;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Must run first, because meetingId is read below and stays null without injection.
        ARouter.getInstance().inject(this);
        mLoading = new TextDialogLoading(this);
        adapter = new ActivityInformationAdapter(this, fileUploader);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            // Type 1 items open the attendance screen for the current meetingId. Type 4 items are
            // cast to the File item class, so the adapter's type 4 must belong to that class
            // alone. Clicks on other types do nothing.
            if (adapter.getData().get(position).getItemType() == 1) {
                ARouter.getInstance()
                        .build("/party/AttendanceAndParticipants")
                        .withString("meetingId", meetingId)//到会人员和列席人员
                        .navigation();
            } else if (adapter.getData().get(position).getItemType() == 4) {
                ActivityInformationItemBean.File item = (ActivityInformationItemBean.File) adapter.getData().get(position);
                initFile(item.getFileBean().getName(), item.getFileBean().getAlikey());
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The two requests run independently; their success callbacks meet through data and
        // responseAtomicCount.
        mPresenter.getEventMeetingInfo(meetingId);
        mPresenter.getFileList(meetingId, "files");
    }

    //活动信息
    @Override
    @SuppressLint("SetTextI18n")
    public void getEventMeetingInfoSuc(EventMeetingInfoBean eventMeetingInfoBean) {
        // Items are built on an IO thread and applied on the main thread, where the views and the
        // adapter are touched.
        addSubscription(Observable.<List<MultiItemEntity>>create(emitter -> {
            List<MultiItemEntity> itemList = new ArrayList<>();
            if (eventMeetingInfoBean.getUaMeetingTopicVoList() != null) {
                for (EventMeetingInfoBean.UaMeetingTopicVoListBean bean : eventMeetingInfoBean.getUaMeetingTopicVoList()) {
                    ActivityInformationItemBean.Topic item = new ActivityInformationItemBean.Topic();
                    if (!TextUtils.isEmpty(bean.getTopicContent())) item.setContent(bean.getTopicContent());
                    else item.setContent("");
                    // Only the first topic gets status 1, and only when the procedure code equals
                    // 151602; later topics keep their default status.
                    if (itemList.size() == 0 && "151602".equals(eventMeetingInfoBean.getProcedureCode())) {
                        item.setStatus(1);
                    }
                    itemList.add(item);
                }
            }
            if (eventMeetingInfoBean.getAttendeesList() != null) {//会议人员
                // A single summary item counts all attendees: user type 151302 adds to attendance,
                // and any other type adds to participant. Example: three entries with types
                // 151302, 151302 and another value add 2 to attendance and 1 to participant.
                ActivityInformationItemBean.Participant item = new ActivityInformationItemBean.Participant();
                for (EventMeetingInfoBean.AttendeesListBean bean : eventMeetingInfoBean.getAttendeesList()) {
                    if ("151302".equals(bean.getUserType()))
                        item.setAttendance(item.getAttendance() + 1);
                    else
                        item.setParticipant(item.getParticipant() + 1);
                }
                itemList.add(item);
            }
            if (!TextUtils.isEmpty(eventMeetingInfoBean.getContent())) {//会议说明
                ActivityInformationItemBean.Content item = new ActivityInformationItemBean.Content();
                item.setContent(eventMeetingInfoBean.getContent());
                itemList.add(item);
            }
            emitter.onNext(itemList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            // Each header view is set only when its value is non-empty, so a missing value leaves
            // the view's current text in place.
            if (data != null) {
                if (!TextUtils.isEmpty(eventMeetingInfoBean.getTypeCodeName())) tvType.setText(eventMeetingInfoBean.getTypeCodeName());
                if (!TextUtils.isEmpty(eventMeetingInfoBean.getTitle())) tvContent.setText(eventMeetingInfoBean.getTitle());
                // Keeps the first 16 characters of each time string, so both strings must be at
                // least that long or substring throws.
                if (!TextUtils.isEmpty(eventMeetingInfoBean.getStartTime()) && !TextUtils.isEmpty(eventMeetingInfoBean.getEndTime())) tvTime.setText(eventMeetingInfoBean.getStartTime().substring(0, 16) + " 至 " + eventMeetingInfoBean.getEndTime().substring(0, 16));
                if (!TextUtils.isEmpty(eventMeetingInfoBean.getAddress())) tvAddress.setText(eventMeetingInfoBean.getAddress());
                if (!TextUtils.isEmpty(eventMeetingInfoBean.getUnitName())) tvBranch.setText(eventMeetingInfoBean.getUnitName());
                responseAtomicCount.addAndGet(1);

                // Inserted at index 0 so meeting-info items come before any file items already
                // added.
                this.data.addAll(0, data);
                if (responseAtomicCount.get() >= 2) {
                    // The adapter gets a copy, so later changes to the Vector do not alter the
                    // list it shows.
                    adapter.setNewData(new ArrayList<>(this.data));
                    mLoading.dismissLoading();
                }
            }
        }));
    }

    //文件清单、会议照片
    @Override
    public void getFileListSuc(List<FileBean> fileBeans) {
        // Splits files by type: type 151401 fills the photo list (at most three URLs), and the
        // rest become file rows (at most two). Example: five type-151401 files and four others
        // give three photo URLs and two file rows, while the summary item still receives all nine
        // beans. Each getType value must parse as an integer.
        addSubscription(Observable.<List<MultiItemEntity>>create(emitter -> {
            List<MultiItemEntity> itemList = new ArrayList<>();//本次list
            if (fileBeans != null) {
                List<ActivityInformationItemBean.File> files = new ArrayList<>();//会议相关附件
                List<String> photo = new ArrayList<>();//会议留影

                for (FileBean fileBean : fileBeans) {
                    if (Integer.parseInt(fileBean.getType()) == 151401 && photo.size() < 3)//会议留影
                        photo.add(fileDownloadPresenter.getUrl(fileBean.getAlikey()));
                    else if (Integer.parseInt(fileBean.getType()) != 151401 && files.size() < 2) {//文件清单
                        ActivityInformationItemBean.File file = new ActivityInformationItemBean.File();
                        file.setFileBean(fileBean);
                        files.add(file);
                    }
                }

                // An empty list still emits an empty item list, which counts as a response, so the
                // meeting-info half is not left waiting.
                if (fileBeans.size() > 0) {
                    ActivityInformationItemBean.FileNumAndPhoto item = new ActivityInformationItemBean.FileNumAndPhoto();
                    item.setFileBeans(fileBeans);
                    item.setPhotos(photo);
                    itemList.add(item);
                    itemList.addAll(files);
                }
            }
            emitter.onNext(itemList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data != null) {
                responseAtomicCount.addAndGet(1);
                // Appended so that file items follow the meeting-info items.
                this.data.addAll(data);
                if (responseAtomicCount.get() >= 2) {
                    adapter.setNewData(new ArrayList<>(this.data));
                    mLoading.dismissLoading();
                }
            }
        }));
    }

    /**
     * 打开附件
     */
    private void initFile(String name, String key) {
        // An existing file opens from the download folder unless some download is running; a
        // missing file starts a download, and its callbacks close the dialog and clear the flag.
        if (fileDownloadPresenter.checkFileExists(name, null)) {//检查文件是否存在
            if (isDownloading) {
                mLoading.setLoadingText("下载中...");
                mLoading.showLoading();
            } else
                FileUtils.openFile(new File(fileDownloadPresenter.getDownloadPath(), name), this);
        } else {
            mLoading.setLoadingText("下载中...");
            mLoading.showLoading();
            // Cleared again by onDownloadSuc or onDownloadFail.
            isDownloading = true;
            fileDownloadPresenter.download(name, key);
        }
    }

    @Override
    public void onDownloadSuc(String name, File file) {
        mLoading.dismissLoading();
        isDownloading = false;
        // The dialog's right button opens the downloaded file with the same helper that opens
        // files already saved.
        new BPCenterDialog.Builder(this, 0, file.getName() + "已存入" + fileDownloadPresenter.getDeskName() + "文件夹下")
                .setTitle("下载完成")
                .setRightText("打开")
                .setRightListener((dialog, which) -> {
                    dialog.dismiss();
                    FileUtils.openFile(file, this);
                })
                .build()
                .show();
    }

    @Override
    public void onDownloadProgress(String name, int progress) {//下载进度
        // Only updates the text of the dialog that initFile showed.
        mLoading.setLoadingText("下载中" + progress + "%");
    }

    @Override
    public void onDownloadFail(String name, String error) {
        ToastUtils.showLongToastDefault(this, "下载失败");
        mLoading.dismissLoading();
        // Clearing the flag lets the next tap try again.
        isDownloading = false;
    }

    @Override
    public void getRelatedMeetingChangeRelatedMeetingSuc() {
        // Tells the calling screen the link changed, before the reload starts.
        setResult(RESULT_OK);
        // Clearing the Vector and resetting the counter must come before the new requests;
        // otherwise old items would merge with new ones and the adapter could refresh after a
        // single response.
        data.clear();
        responseAtomicCount.set(0);
        // Uses the meeting saved in onActivityResult, so meetingId now refers to the newly linked
        // meeting.
        ConferenceAssociationActivity.this.meetingId = meetingBean.getId();
        mPresenter.getEventMeetingInfo(meetingId);
        mPresenter.getFileList(meetingId, "files");
    }

    @Override
    public void getRelatedMeetingChangeRelatedMeetingFail() {

    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
