/*
 * Edits a meeting activity record held in an ActivityRecordBean passed through the fragment
 * arguments. The record's title, type, site, host, note taker, times, attendance counts, topics,
 * photos and files are bound to the layout. initView splits the record's users into members,
 * leaders, app sign-ins, offline sign-ins, absentees and leave users, and builds the photo and
 * file lists from its sys file entries. Text watchers, pickers and the results of launched
 * selection screens write changes straight back into the same record object, and file or photo
 * changes set its changeFileNum flag. Request codes 2 to 6 tie each screen launched for a result
 * to its branch in onActivityResult.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.RecordTopicAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityRecordTopicActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.FileSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LeavePresenter;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PhotoPicker reports picked and removed photos to this fragment through the PhotoCallback
 * methods, which keep the record's file list in step with the photo grid.
 */
public class EditActivityRecordFragment extends BaseFragment implements PhotoPicker.PhotoCallback{
    /**
     * Filled from the arguments entry "recordTypeList" when the ARouter injector runs for this
     * fragment.
     */
    @Autowired
    ArrayList<ActivityRecordBean> recordList;
    @BindView(R2.id.et_title)
    EditText et_title;
    @BindView(R2.id.tv_type)
    TextView tv_type;
    @BindView(R2.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R2.id.tv_stop_time)
    TextView tv_stop_time;
    @BindView(R2.id.et_site)
    EditText et_site;
    @BindView(R2.id.tv_member_num)
    TextView tv_member_num;
    @BindView(R2.id.tv_leader_num)
    TextView tv_leader_num;
    @BindView(R2.id.tv_app_sign_num)
    TextView tv_app_sign_num;
    @BindView(R2.id.tv_offline_sign_num)
    TextView tv_offline_sign_num;
    @BindView(R2.id.tv_absent_num)
    TextView tv_absent_num;
    @BindView(R2.id.tv_app_leave_num)
    TextView tv_app_leave_num;
    @BindView(R2.id.et_host)
    EditText et_host;
    @BindView(R2.id.et_noter)
    EditText et_noter;
    @BindView(R2.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R2.id.rv_file)
    RecyclerView rv_file;
    @BindView(R2.id.rv_topic)
    RecyclerView rv_topic;
    private RecordTopicAdapter topic_adapter;
    private FileSelectionActivity.Adapter file_adapter;
    /**
     * The record being edited; every handler below changes this one object in place rather than
     * building a new one.
     */
    private ActivityRecordBean record;
    /**
     * Maps user id to name for the users in the record's user list; the leader result uses it to
     * tell which returned leaders still need a record entry.
     */
    private Map<String,String> userNames = new HashMap<>();
    private ArrayList<SelectUserBean> memberUsers = new ArrayList<>();
    private ArrayList<SelectUserBean> leaderUsers = new ArrayList<>();
    private ArrayList<SelectUserBean> appSignUsers = new ArrayList<>();
    private ArrayList<SelectUserBean> offlineSignUsers = new ArrayList<>();
    private ArrayList<SelectUserBean> absentUsers = new ArrayList<>();
    private ArrayList<SelectUserBean> leaveUsers = new ArrayList<>();
    /**
     * User id to leave description for the record's leave entries; it must be filled before the
     * user loop, since toSelectUser and the sign-in checks read it.
     */
    private LeavePresenter.SerializableMap leaveDescMap = new LeavePresenter.SerializableMap();
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Server image path to its alikey, so onPhotoRemoved can find the file entry of a server image
     * that has no local path.
     */
    private Map<String, String> imageAlikeys = new HashMap<>();
    /**
     * Offline attendees counted once in initView; the offline result later shows its own count
     * without updating this field.
     */
    private int offlineSignCount;
    /**
     * Index of the topic opened by editTopic, read back when its edit result (code 6) arrives.
     */
    private int topicPosition;
    private PhotoPicker photoPicker;
    /**
     * Ids of member and leader users, passed to the leader selection screen; leaderUserIds is
     * rebuilt from each leader result.
     */
    private ArrayList<String> memberUserIds = new ArrayList<>();
    private ArrayList<String> leaderUserIds = new ArrayList<>();
    private List<FileBean> files = new ArrayList<>();
    public EditActivityRecordFragment() {
    }
    @Override
    public int setLayoutID() {
        return R.layout.fragment_edit_activity_record;
    }

    /**
     * Stores the record under "activityRecord", the key initView reads it back from.
     */
    public static EditActivityRecordFragment newInstance(ActivityRecordBean record) {

        EditActivityRecordFragment fragment = new EditActivityRecordFragment();
        Bundle args = new Bundle();
        args.putParcelable("activityRecord", record);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        record = getArguments().getParcelable("activityRecord");
        // With no record, the views are left empty and no adapters or photo picker are set up.
        if(record == null){
            return;
        }
        leaveDescMap.setMap(new HashMap<>());
        for(LeaveBean bean: record.getUaUserLeaveVoList()){
            // Only leave entries whose businessState equals 151003 are taken; others enter neither
            // the leave list nor the description map.
            if(bean.getBusinessState() == 151003){
                leaveDescMap.getMap().put(bean.getUserId(),bean.getBusinessDesc());
                leaveUsers.add(toSelectUser(bean));
            }
        }
        et_title.setText(record.getMeetingTitle());
        tv_type.setText(record.getMeetingTypeName());
        et_site.setText(record.getMeetingAddress());
        for(ActivityRecordBean.MeetingRecordUserVoListBean user: record.getMeetingRecordUserVoList()){
            userNames.put(user.getMeetingUserId(),user.getMeetingUserName());
            // Two separate copies are made so that marking the offline copy as selected does not
            // change the one held in the member, app-sign or absent lists.
            SelectUserBean tempUser = toSelectUser(user);
            SelectUserBean tempOfflineUser = toSelectUser(user);
            // Users whose userType is 151302 go only into the leader lists and are never counted
            // in the sign-in or absent totals.
            if(user.getUserType() == 151302){
                leaderUsers.add(tempUser);
                leaderUserIds.add(user.getMeetingUserId());
            }else{
                memberUsers.add(tempUser);
                memberUserIds.add(user.getMeetingUserId());
                // Members found in the leave map are kept out of every sign-in and absent list.
                // Example: a member with signType 0 and isAttend 1 who is not on leave lands in
                // memberUsers and, as a selected copy, in offlineSignUsers, and raises
                // offlineSignCount to 1.
                if(leaveDescMap.getMap() == null || !leaveDescMap.getMap().containsKey(user.getMeetingUserId())){
                    if(user.getSignType() == 1){
                        appSignUsers.add(tempUser);
                    }else{
                        if(user.getIsAttend() == 1){
                            tempOfflineUser.setSelected(true);
                            offlineSignCount++;
                        }else{
                            absentUsers.add(tempUser);
                        }
                    }
                }
            }
            //全部离线签到
            if(user.getUserType() != 151302 && user.getSignType() != 1 && (leaveDescMap.getMap() == null || !leaveDescMap.getMap().containsKey(user.getMeetingUserId()))){
                offlineSignUsers.add(tempOfflineUser);
            }
        }
        // These labels show list sizes, except the offline label, which shows only the attendees
        // counted above rather than the size of offlineSignUsers.
        tv_member_num.setText(memberUsers.size()+"人");
        tv_leader_num.setText(leaderUsers.size()+"人");
        tv_app_sign_num.setText(appSignUsers.size()+"人");
        tv_offline_sign_num.setText(offlineSignCount+"人");
        tv_absent_num.setText(absentUsers.size()+"人");
        tv_app_leave_num.setText(leaveUsers.size()+"人");

        et_host.setText(record.getMainName());
        et_noter.setText(record.getRecordName());
        if(!TextUtils.isEmpty(record.getStartTime())){
            // Keeps the first 16 characters, the yyyy-MM-dd HH:mm part of a stored yyyy-MM-dd
            // HH:mm:ss value; a non-empty string shorter than 16 characters throws here.
            tv_start_time.setText(record.getStartTime().substring(0,16));
        }
        if(!TextUtils.isEmpty(record.getEndTime())){
            tv_stop_time.setText(record.getEndTime().substring(0,16));
        }

        rv_topic.setNestedScrollingEnabled(false);
        rv_topic.setLayoutManager(new LinearLayoutManager(getContext()));
        topic_adapter = new RecordTopicAdapter();
        topic_adapter.setDeletable(true);
        // A row click opens the topic for editing; a child view click deletes the topic at that
        // position.
        topic_adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position)-> editTopic(adapter,view,position));
        topic_adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position)-> removeTopic(adapter,view,position));
        topic_adapter.setNewData(record.getMeetingRecordTopicVoList());
        rv_topic.setAdapter(topic_adapter);

        photoPicker = new PhotoPicker();
        photoPicker.setCallback(this);
        rv_photos.setNestedScrollingEnabled(false);

        file_adapter = new FileSelectionActivity.Adapter();
        file_adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> removeFile(adapter,view,position));
        // Walks the file entries from the end so that removing a missing local file leaves the
        // indexes still to be visited unchanged; as a result photos and files are listed in
        // reverse of the record's order.
        if(record.getSysFileVoList() != null && record.getSysFileVoList().size() > 0){
            for(int i=record.getSysFileVoList().size()-1;i>=0;i--){
                ActivityRecordBean.SysFileVoListBean temp = record.getSysFileVoList().get(i);
                if("imgs".equals(temp.getTag())){
                    // Images with type "151401" are server images shown by path and remembered
                    // with their alikey; other images are shown only when their local path points
                    // to an existing file, dropped from the record when that file is missing, and
                    // left in the record but not shown when the path is not local.
                    if("151401".equals(temp.getType())){
                        imagePaths.add(temp.getPath());
                        imageAlikeys.put(temp.getPath(),temp.getAlikey());
                    }else{
                        if(FileUtils.isLocalPath(temp.getLocalPath())){
                            if(FileUtils.isFileExist(temp.getLocalPath())){
                                imagePaths.add(temp.getLocalPath());
                            }else{
                                record.getSysFileVoList().remove(temp);
                            }
                        }
                    }
                }else{
                    FileBean fileBean = new FileBean();
                    // A non-image entry with a local path becomes a FileBean only if that file
                    // exists, otherwise it is removed from the record; one without a local path is
                    // built from its server name, alikey and size, and that size must parse as a
                    // double.
                    if(temp.getLocalPath() != null){
                        if(FileUtils.isFileExist(temp.getLocalPath())) {
                            fileBean.setName(FileUtils.getFileName(temp.getLocalPath()));
                            fileBean.setFilePath(temp.getLocalPath());
                        }else{
                            record.getSysFileVoList().remove(temp);
                            continue;
                        }
                    }else{
                        fileBean.setName(temp.getName());
                        fileBean.setAlikey(temp.getAlikey());
                        fileBean.setSize(Double.parseDouble(temp.getSize()));
                    }
                    files.add(fileBean);
                }
            }
        }

        // Set up only after the loop above, so the picker starts with the images gathered from the
        // record.
        photoPicker.setup(getActivity(),rv_photos,imagePaths);
        rv_file.setNestedScrollingEnabled(false);
        rv_file.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_file.setAdapter(file_adapter);
        file_adapter.setNewData(files);
        // Resizes the topic list to its content; removeTopic and the add-topic result call this
        // again after the list changes.
        AppUtils.fitRecyclerHeight(rv_topic, 150);
    }

    private void editTopic(BaseQuickAdapter adapter, View view, int position){
        // Remembered so the edit result can be applied to the same topic.
        topicPosition = position;
        Intent intent = new Intent(getContext(), AddActivityRecordTopicActivity.class);
        intent.putExtra("topicTile", topic_adapter.getItem(position).getTopicContent());
        intent.putExtra("contentAbstract", topic_adapter.getItem(position).getContentAbstract());
        intent.putExtra("topicContent", topic_adapter.getItem(position).getTopicResult());
        intent.putExtra("type","edit");
        // Request code 6 routes the edited title, abstract and result back to the branch that
        // updates this topic.
        startActivityForResult(intent,6);
    }
    private void removeTopic(BaseQuickAdapter adapter, View view, int position){
        // Removes from the record's topic list first, then notifies the adapter at the same
        // position and refits the list height.
        record.getMeetingRecordTopicVoList().remove(position);
        topic_adapter.notifyItemRemoved(position);
        AppUtils.fitRecyclerHeight(rv_topic, 150);
    }

    private void removeFile(BaseQuickAdapter adapter, View view, int position){
        if (view.getId() == view.getId()) {
            // Both keys are checked because a FileBean is built either with a local path or with a
            // server alikey; the entry is read before files.remove so the matching record entries
            // are dropped first.
            if(!TextUtils.isEmpty(files.get(position).getFilePath())){
                removeFileByPath(files.get(position).getFilePath());
            }

            if(!TextUtils.isEmpty(files.get(position).getAlikey())){
                removeFileByAlikey(files.get(position).getAlikey());
            }
            files.remove(position);
            file_adapter.notifyItemRemoved(position);
        }
    }

    private SelectUserBean toSelectUser(LeaveBean bean){
        SelectUserBean user = new SelectUserBean();
        user.setUserName(bean.getUserName());
        user.setUserId(bean.getUserId());
        user.setUnitName(bean.getUnitName());
        user.setUnitId(bean.getUnitId());
        user.setBusinessDesc(bean.getBusinessDesc());
        return user;
    }
    private SelectUserBean toSelectUser(ActivityRecordBean.MeetingRecordUserVoListBean bean){
        SelectUserBean user = new SelectUserBean();
        user.setUserName(bean.getMeetingUserName());
        user.setUserId(bean.getMeetingUserId());
        user.setUnitName(bean.getUnitName());
        user.setUnitId(bean.getUnitId());
        // A member on leave gets the leave description; this depends on leaveDescMap being filled
        // before the user loop in initView.
        if(leaveDescMap.getMap() != null && leaveDescMap.getMap().containsKey(bean.getMeetingUserId())){
            user.setBusinessDesc(leaveDescMap.getMap().get(bean.getMeetingUserId()));
        }
        return user;
    }
    @OnClick({R2.id.tv_start_time,R2.id.tv_stop_time,R2.id.tv_member_num,R2.id.tv_leader_num,R2.id.tv_app_sign_num,R2.id.tv_offline_sign_num,R2.id.tv_absent_num,R2.id.tv_app_leave_num,R2.id.tv_add_topic,R2.id.tv_add_file})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_start_time){
            // The picker opens at the current start time, with 0 passed when none is set; the
            // chosen time goes through onStartTimePicked.
            TimePickerDialog.show(getContext(),TextUtils.isEmpty(record.getStartTime())?0:DateUtils2.parseDefaultMillis(record.getStartTime()),0,
                    (Date date, View v)-> onStartTimePicked(date,v));
        }else if(view.getId() == R.id.tv_stop_time){
            TimePickerDialog.show(getContext(),TextUtils.isEmpty(record.getEndTime())?0:DateUtils2.parseDefaultMillis(record.getEndTime()),0,
                    (Date date, View v)-> onStopTimePicked(date,v));
        }else if(view.getId() == R.id.tv_member_num){
            openUserSelection(memberUsers, 0);
        }else if(view.getId() == R.id.tv_leader_num){
            openUserSelection(leaderUsers, 2);
        }else if(view.getId() == R.id.tv_app_sign_num){
            openUserSelection(appSignUsers, 0);
        }else if(view.getId() == R.id.tv_offline_sign_num){
            openUserSelection(offlineSignUsers, 3);
        }else if(view.getId() == R.id.tv_absent_num){
            openUserSelection(absentUsers, 0);
        }else if(view.getId() == R.id.tv_app_leave_num){
            // The leave list is only shown through the OfficerSelection route and no result is
            // read back, so leaveUsers is not changed here.
            ARouter.getInstance().build("/party/OfficerSelection")
                    .withParcelableArrayList("selectUserList", leaveUsers)
                    .withBoolean("isHideSelect", true)
                    .withBoolean("isLeave", true)
                    .withBoolean("isReturnAllUser", true).navigation();
        }else if(view.getId() == R.id.tv_add_topic){
            Intent intent = new Intent(getContext(), AddActivityRecordTopicActivity.class);
            intent.putExtra("meetingRecordId",record.getMeetingRecordId());
            // Request code 5 makes onActivityResult append a new topic for this record.
            startActivityForResult(intent,5);
        }
        else if(view.getId() == R.id.tv_add_file){
            Intent intent = new Intent(getContext(), FileSelectionActivity.class);
            intent.putExtra("uploadRecord",false);
            // Request code 4 makes onActivityResult append the chosen files; uploadRecord is
            // passed as false.
            startActivityForResult(intent,4);
        }
    }


    private void onStartTimePicked(Date date, View v){
        // A start later than the saved end is rejected with a toast and nothing changes, while an
        // equal time passes. Example: with the end at 10:00, picking 10:30 is refused and 10:00 is
        // accepted. The label keeps minutes while the record keeps seconds.
        if(!TextUtils.isEmpty(record.getEndTime()) && date.getTime() > DateUtils2.parseDefaultMillis(record.getEndTime())){
            ToastUtils.showLongToastDefault(getContext(),"开始时间需早于结束时间");
        }else{
            tv_start_time.setText(DateUtils2.formatDate(date,"yyyy-MM-dd HH:mm"));
            record.setStartTime(DateUtils2.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
        }
    }

    private void onStopTimePicked(Date date, View v){
        // Mirror of the start check: an end earlier than the saved start is refused, an equal one
        // is accepted.
        if(!TextUtils.isEmpty(record.getStartTime()) && date.getTime() < DateUtils2.parseDefaultMillis(record.getStartTime())){
            ToastUtils.showLongToastDefault(getContext(),"结束时间需晚于开始时间");
        }else{
            tv_stop_time.setText(DateUtils2.formatDate(date,"yyyy-MM-dd HH:mm"));
            record.setEndTime(DateUtils2.formatDate(date,"yyyy-MM-dd HH:mm:ss"));
        }
    }

    @OnTextChanged(R2.id.et_title)
    void onEtTitleChange(){
        // Each text watcher copies its field straight into the record, so the record follows the
        // text as it is typed without a separate save step.
        record.setMeetingTitle(et_title.getText().toString());
    }
    @OnTextChanged(R2.id.et_site)
    void onEtSiteChange(){
        record.setMeetingAddress(et_site.getText().toString());
    }
    @OnTextChanged(R2.id.et_host)
    void onEtHostChange(){
        record.setMainName(et_host.getText().toString());
    }
    @OnTextChanged(R2.id.et_noter)
    void onEtNoterChange(){
        record.setRecordName(et_noter.getText().toString());
    }

    // requestCode 0 only shows the list, 2 selects leaders, other codes return the edited selection
    private void openUserSelection(ArrayList<SelectUserBean> selectedUsers, int requestCode) {
        Intent intent = new Intent(getContext(), OfficerSelectionActivity.class);
        // Leader selection sends member ids and current leader ids instead of a user list, and
        // sets isSelectSub.
        if(requestCode == 2){
            intent.putStringArrayListExtra("deleteUserIdList",memberUserIds);
            intent.putStringArrayListExtra("selectUserIds",leaderUserIds);
            intent.putExtra("isSelectSub",true);
        }else{
            intent.putExtra("isReturnAllUser",true);
            intent.putParcelableArrayListExtra("selectUserList",selectedUsers);
            if(requestCode == 0){
                intent.putExtra("isHideSelect",true);
            }
        }
        // Only codes other than 0 wait for a result, so screens opened with 0 never reach
        // onActivityResult.
        if(requestCode == 0){
            startActivity(intent);
        }else{
            startActivityForResult(intent,requestCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the photo picker first, whatever its request code, before the
        // switch handles the codes this fragment started.
        photoPicker.onActivityResult2(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if(resultCode == Activity.RESULT_OK){
                    int count = 0;
                    // The returned list replaces leaderUsers, and count ends equal to its size.
                    // Example: with leaders A and B and a result of B and C, C gets a new record
                    // entry, A's entry is removed below, and the label shows 2.
                    leaderUsers = data.getParcelableArrayListExtra("selectUserList");
                    leaderUserIds.clear();
                    for(SelectUserBean bean:leaderUsers){
                        count++;
                        leaderUserIds.add(bean.getUserId());
                        if(!userNames.containsKey(bean.getUserId())){
                            ActivityRecordBean.MeetingRecordUserVoListBean record_user = new ActivityRecordBean.MeetingRecordUserVoListBean();
                            record_user.setMeetingUserId(bean.getUserId());
                            record_user.setMeetingUserName(bean.getUserName());
                            record_user.setUnitId(bean.getUnitId());
                            record_user.setUnitName(bean.getUnitName());
                            record_user.setUserType(151302);
                            // Leaders not yet in the record get an entry of userType 151302 and
                            // are added to userNames so they are not added twice.
                            record.getMeetingRecordUserVoList().add(record_user);
                            userNames.put(bean.getUserId(),bean.getUserName());
                        }
                    }
                    if(tv_leader_num != null)
                        tv_leader_num.setText(count+"人");
                    // Walks backwards so removing by index does not skip the next entry; only
                    // entries of userType 151302 missing from the new leader ids are dropped.
                    for(int i=record.getMeetingRecordUserVoList().size()-1;i>=0;i--){
                        ActivityRecordBean.MeetingRecordUserVoListBean temp =  record.getMeetingRecordUserVoList().get(i);
                        if(!leaderUserIds.contains(temp.getMeetingUserId())){
                            if( temp.getUserType() == 151302){
                                userNames.remove(temp.getMeetingUserId());
                                record.getMeetingRecordUserVoList().remove(i);
                            }
                        }
                    }
                }
                break;
            case 3:
                if(resultCode == Activity.RESULT_OK){
                    int signed_num  = 0;
                    // The returned list replaces offlineSignUsers; its selected users are counted
                    // as signed and its unselected users rebuild absentUsers.
                    offlineSignUsers = data.getParcelableArrayListExtra("selectUserList");
                    List<String> signedUserIds = new ArrayList<>();
                    absentUsers.clear();
                    for(SelectUserBean bean:offlineSignUsers){
                        if(bean.isSelected()){
                            signed_num ++;
                            signedUserIds.add(bean.getUserId());
                        }else{
                            absentUsers.add(bean);
                        }
                    }
                    // The null check skips label updates when the views are not bound; the record
                    // below is updated either way.
                    if(tv_offline_sign_num != null){
                        tv_offline_sign_num.setText(signed_num+"人");
                        tv_absent_num.setText(absentUsers.size()+"人");
                    }
                    // Users in the signed ids get isAttend 1; any other user is reset to 0 unless
                    // their signType is 1 (the app sign-in group in initView) or their userType is
                    // 151302.
                    for(ActivityRecordBean.MeetingRecordUserVoListBean user:record.getMeetingRecordUserVoList()){
                        if(signedUserIds.contains(user.getMeetingUserId())){
                            user.setIsAttend(1);
                        }else{
                            if(user.getSignType() != 1 && user.getUserType() != 151302)
                                user.setIsAttend(0);
                        }
                    }
                }
                break;
            case 4:
                if(resultCode == Activity.RESULT_OK){
                    // Chosen files are added to the displayed list and also recorded as local
                    // entries tagged "files", which initView reads back as files rather than
                    // images.
                    ArrayList<FileBean> selectedFiles = data.getParcelableArrayListExtra("files");
                    files.addAll(selectedFiles);
                    file_adapter.notifyDataSetChanged();
                    for(FileBean temp:selectedFiles){
                        ActivityRecordBean.SysFileVoListBean temp_file = new ActivityRecordBean.SysFileVoListBean();
                        temp_file.setLocalPath(temp.getFilePath());
                        temp_file.setTag("files");
                        // The record's file list may be null, so it is created on first use here
                        // and in onPhotosSelected.
                        if(record.getSysFileVoList() == null){
                            record.setSysFileVoList(new ArrayList<>());
                        }
                        record.getSysFileVoList().add(temp_file);
                    }
                    // changeFileNum is set by each handler that adds or removes file entries.
                    record.setChangeFileNum(true);
                }
                break;
            case 5:
                if(resultCode == Activity.RESULT_OK){
                    // A new topic takes the record id plus the id, title, abstract and result
                    // returned by the add screen, then the list is refreshed and resized.
                    ActivityRecordBean.MeetingRecordTopicVoListBean bean = new ActivityRecordBean.MeetingRecordTopicVoListBean();
                    bean.setMeetingRecordId(record.getMeetingRecordId());
                    bean.setMeetingTopicId(data.getStringExtra("meetingTopicId"));
                    bean.setTopicContent(data.getStringExtra("topicTitle"));
                    bean.setContentAbstract(data.getStringExtra("contentAbstract"));
                    bean.setTopicResult(data.getStringExtra("topicContent"));
                    record.getMeetingRecordTopicVoList().add(bean);
                    topic_adapter.notifyDataSetChanged();
                    AppUtils.fitRecyclerHeight(rv_topic, 150);
                }
                break;
            case 6:
                if(resultCode == Activity.RESULT_OK){
                    // Overwrites the topic at the position saved by editTopic with the returned
                    // title, abstract and result; its id is kept.
                    ActivityRecordBean.MeetingRecordTopicVoListBean bean = record.getMeetingRecordTopicVoList().get(topicPosition);
                    bean.setTopicContent(data.getStringExtra("topicTitle"));
                    bean.setContentAbstract(data.getStringExtra("contentAbstract"));
                    bean.setTopicResult(data.getStringExtra("topicContent"));
                    topic_adapter.notifyItemChanged(topicPosition);
                }
                break;
        }
    }

    @Override
    public void onPhotosSelected(ArrayList<String> files) {
        // Each picked path becomes a local entry tagged "imgs", which initView shows again later
        // as long as the file exists.
        for(String url:files){
            ActivityRecordBean.SysFileVoListBean temp_file = new ActivityRecordBean.SysFileVoListBean();
            temp_file.setLocalPath(url);
            temp_file.setTag("imgs");
            if(record.getSysFileVoList() == null){
                record.setSysFileVoList(new ArrayList<>());
            }
            record.getSysFileVoList().add(temp_file);
        }
        record.setChangeFileNum(true);
    }

    @Override
    public void onPhotoRemoved(String url) {
        // Matches a local image by path, or a server image through the alikey saved for its path
        // in initView, and removes only the first match.
        for(ActivityRecordBean.SysFileVoListBean bean: record.getSysFileVoList()){
            if(url.equals(bean.getLocalPath())){
                record.getSysFileVoList().remove(bean);
                // The break is required: removing from the list inside this for-each and then
                // continuing can throw ConcurrentModificationException.
                break;
            }else if(imageAlikeys.containsKey(url) && imageAlikeys.get(url).equals(bean.getAlikey())){
                record.getSysFileVoList().remove(bean);
                break;
            }
        }
        record.setChangeFileNum(true);
    }

    private void removeFileByPath(String path){
        // Drops the first entry whose local path matches and, like removeFileByAlikey, stops right
        // after removing so the changed list is not iterated further.
        for(ActivityRecordBean.SysFileVoListBean bean: record.getSysFileVoList()){
            if(path.equals(bean.getLocalPath())){
                record.getSysFileVoList().remove(bean);
                break;
            }
        }
        record.setChangeFileNum(true);
    }
    private void removeFileByAlikey(String alikey){
        for(ActivityRecordBean.SysFileVoListBean bean: record.getSysFileVoList()){
            // Same pattern keyed by alikey; changeFileNum is set even when no entry matched.
            if(alikey.equals(bean.getAlikey())){
                record.getSysFileVoList().remove(bean);
                break;
            }
        }
        record.setChangeFileNum(true);
    }

}
