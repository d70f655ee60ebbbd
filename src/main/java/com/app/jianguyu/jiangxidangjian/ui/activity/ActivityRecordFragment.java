/*
 * Edits one activity record passed in as the "record" argument. initView copies the record's
 * fields into the form, builds the attachment and photo lists, and sorts its attendees into
 * signed, offline-signed and absent grids. After that the record is the shared state: the text
 * handlers, the date dialog and the file and photo callbacks write each change straight back into
 * it. The two clear handlers move users between the offline and absent lists and flip each user's
 * offline-sign flag. Activity results go to the photo and file pickers, which report back through
 * the listener methods here.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager2;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.round.RoundFrameLayout;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class ActivityRecordFragment extends BaseFragment implements FileListManager2.FileChangeListener, PhotoPicker.PhotoCallback, SelectDateDialog.OnDateSelectedListener {

    /**
     * Record being edited. initView fills it from the arguments, and every handler below changes
     * it in place.
     */
    private ActivityRecordBean1.RecordBean record;

    private FileListManager2 filePicker;
    private PhotoPicker photoPicker;
    private SelectDateDialog dateDialog;
    /**
     * Record time in epoch milliseconds, taken from the record or from the current time. It sets
     * the date dialog's starting time when the dialog is first opened.
     */
    private long startTime;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_host)
    EditText et_host;
    @BindView(R.id.et_recorder)
    EditText et_recorder;
    @BindView(R.id.et_presenter)
    EditText et_presenter;
    @BindView(R.id.tv_start_date)
    RoundTextView tv_start_date;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.et_attendance)
    EditText et_attendance;
    @BindView(R.id.rv_sign_users)
    RecyclerView rv_sign_users;
    @BindView(R.id.rv_offline_sign)
    RecyclerView rv_offline_sign;
    @BindView(R.id.rv_absence)
    RecyclerView rv_absence;
    @BindView(R.id.rfl_sign_users)
    RoundFrameLayout rfl_sign_users;
    @BindView(R.id.rfl_offline_sign)
    RoundFrameLayout rfl_offline_sign;
    @BindView(R.id.rfl_absence)
    RoundFrameLayout rfl_absence;
    @BindView(R.id.tv_sign_users_empty)
    TextView tv_sign_users_empty;
    @BindView(R.id.tv_offline_sign_users_empty)
    TextView tv_offline_sign_users_empty;
    @BindView(R.id.tv_absence_empty)
    TextView tv_absence_empty;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.rv_file)
    RecyclerView rv_file;

    /**
     * Attendee groups shown by the three grids. Each list is changed in place, and each change is
     * followed by a notification to the matching adapter.
     */
    private List<ActivityRecordBean1.RecordUserBean> signedUsers = new ArrayList<>();
    private List<ActivityRecordBean1.RecordUserBean> offlineSignUsers = new ArrayList<>();
    private List<ActivityRecordBean1.RecordUserBean> absentUsers = new ArrayList<>();

    private SignUserAdapter signUsersAdapter, offlineSignAdapter, absentUsersAdapter;
    private List<FileBean> files = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Without a record nothing is set up, so none of the pickers or adapters below exist.
        record = getArguments().getParcelable("record");
        if (record == null) {
            return;
        }
        photoPicker = new PhotoPicker();
        photoPicker.setup(getActivity(), rv_photos, record.getImgPath());

        photoPicker.setCallback(this);

        filePicker = new FileListManager2();
        filePicker.setFileChangeListener(this);
        if (record.getRecord_file_name() != null) {
            for (int i = 0; i < record.getRecord_file_name().size(); i++) {
                String recordFileName = record.getRecord_file_name().get(i);
                FileBean fileBean = new FileBean();
                fileBean.setName(recordFileName.substring(recordFileName.indexOf("@") + 1));
                fileBean.setAlikey(recordFileName);
                // Each size is stored at the same index as its name and is multiplied by 1024
                // here, e.g. "2.5" becomes 2560. OnFileAdd divides by 1024 going the other way.
                fileBean.setSize(Double.parseDouble(record.getRecord_file_size().get(i)) * 1024);
                files.add(fileBean);
            }
        }

        filePicker.setup(getActivity(), rv_file, false, files, true);

        et_title.setText(record.getActivity_title());
        et_host.setText(record.getHoster());
        et_recorder.setText(record.getNoter());
        et_presenter.setText(record.getSpeaker());

        // An empty record time falls back to now. A stored time is parsed with minute precision.
        startTime = TextUtils.isEmpty(record.getRecord_time()) ?
                System.currentTimeMillis() :
                AppUtils.parseToMillis(record.getRecord_time(), "yyyy-MM-dd HH:mm");
        tv_start_date.setText(AppUtils.formatTime(startTime, "yyyy年MM月dd日HH:mm"));

        et_address.setText(record.getRecord_addr());

        tv_number.setText(record.getDue_count() + "");
        et_attendance.setText(record.getLeader());
        // With no offline sign-in data, every attendee starts in the offline list and is flagged
        // as offline-signed. The signed and absent lists stay empty.
        if (TextUtils.isEmpty(record.getOffline_sign_user())) {
            offlineSignUsers.addAll(record.getRecordUser());
            for (int i = 0; i < record.getRecordUser().size(); i++) {
                record.getRecordUser().get(i).setOfflineSign(true);
            }
        } else {
            // Otherwise each user is placed by its flags: signed users go to the signed grid,
            // offline-signed users go to the offline grid only if they are not also signed, and
            // absent users go to the absence grid.
            for (int i = 0; i < record.getRecordUser().size(); i++) {
                ActivityRecordBean1.RecordUserBean recordUserBean = record.getRecordUser().get(i);
                if (recordUserBean.isSign()) {
                    signedUsers.add(recordUserBean);
                }
                if (recordUserBean.isOfflineSign() && !recordUserBean.isSign()) {
                    offlineSignUsers.add(recordUserBean);
                }
                if (recordUserBean.isAbsentUser()) {
                    absentUsers.add(recordUserBean);
                }
            }
        }
        if (!TextUtils.isEmpty(record.getActivity_mes())) {
            // The stored message is HTML, so it is rendered into styled text for editing.
            et_content.setText(Html.fromHtml(record.getActivity_mes()));
        }

        // The signed grid has no clear button and its list is not changed afterwards, so its
        // visibility and height are set once here. Above 15 users the frame is capped at 211dp.
        if (signedUsers.size() > 0) {
            rfl_sign_users.setVisibility(View.VISIBLE);
            if (signedUsers.size() > 15) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rfl_sign_users.getLayoutParams();
                layoutParams.height = AppUtils.dp2px(getContext(), 211);
                rfl_sign_users.requestLayout();
            }
        } else {
            tv_sign_users_empty.setVisibility(View.VISIBLE);
        }
        rv_sign_users.setLayoutManager(new GridLayoutManager(getContext(), 3));
        signUsersAdapter = new SignUserAdapter(false);
        rv_sign_users.setAdapter(signUsersAdapter);
        signUsersAdapter.setNewData(signedUsers);

        // Sets the visibility and height of the offline and absent frames from their current list
        // sizes.
        updateEmptyState();

        rv_offline_sign.setLayoutManager(new GridLayoutManager(getContext(), 3));

        offlineSignAdapter = new SignUserAdapter(true);

        // Clearing an offline-signed user turns off that user's flag in the record and moves the
        // user to the end of the absence list.
        offlineSignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_clear) {
                    // Looks up the same user in the record's list. If the user is not found, the
                    // flag is left alone but the move still happens.
                    int index = record.getRecordUser().indexOf(offlineSignUsers.get(position));
                    if (index >= 0) {
                        ActivityRecordBean1.RecordUserBean record_user = record.getRecordUser().get(index);
                        record_user.setOfflineSign(false);
                    }
                    // The user is read and appended before the removal, because removing first
                    // would shift a different user into this position.
                    absentUsers.add(offlineSignUsers.get(position));
                    absentUsersAdapter.notifyItemInserted(absentUsers.size() - 1);
                    offlineSignUsers.remove(position);
                    offlineSignAdapter.notifyItemRemoved(position);
                    // Refreshes the empty labels and frame heights, since either list may now be
                    // empty or may have crossed 15 entries.
                    updateEmptyState();
                }
            }

        });

        rv_offline_sign.setAdapter(offlineSignAdapter);
        offlineSignAdapter.setNewData(offlineSignUsers);

        rv_absence.setLayoutManager(new GridLayoutManager(getContext(), 3));
        absentUsersAdapter = new SignUserAdapter(true);
        // Does the reverse of the offline handler: clearing an absent user sets its offline flag
        // and appends it to the offline list.
        absentUsersAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_clear) {
                    int index = record.getRecordUser().indexOf(absentUsers.get(position));
                    if (index >= 0) {
                        ActivityRecordBean1.RecordUserBean record_user = record.getRecordUser().get(index);
                        record_user.setOfflineSign(true);
                    }
                    offlineSignUsers.add(absentUsers.get(position));
                    offlineSignAdapter.notifyItemInserted(offlineSignUsers.size() - 1);
                    absentUsers.remove(position);
                    absentUsersAdapter.notifyItemRemoved(position);
                    updateEmptyState();
                }
            }

        });
        rv_absence.setAdapter(absentUsersAdapter);
        absentUsersAdapter.setNewData(absentUsers);
    }

    /**
     * For each of the two editable lists, it shows the frame and hides the empty label when the
     * list has users, and does the reverse when it is empty. Above 15 users the frame height is
     * fixed at 211dp, otherwise it wraps its content; e.g. 16 users give 211dp and 15 give
     * wrap_content. requestLayout applies the changed parameters.
     */
    private void updateEmptyState() {
        ConstraintLayout.LayoutParams lpOfflineSign = (ConstraintLayout.LayoutParams) rfl_offline_sign.getLayoutParams();
        ConstraintLayout.LayoutParams lpAbsence = (ConstraintLayout.LayoutParams) rfl_absence.getLayoutParams();
        if (offlineSignUsers.size() > 0) {
            tv_offline_sign_users_empty.setVisibility(View.GONE);
            rfl_offline_sign.setVisibility(View.VISIBLE);

            if (offlineSignUsers.size() > 15) {
                lpOfflineSign.height = AppUtils.dp2px(getContext(), 211);
            } else {
                lpOfflineSign.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rfl_offline_sign.requestLayout();
        } else {
            rfl_offline_sign.setVisibility(View.GONE);
            tv_offline_sign_users_empty.setVisibility(View.VISIBLE);
        }
        if (absentUsers.size() > 0) {
            tv_absence_empty.setVisibility(View.GONE);
            rfl_absence.setVisibility(View.VISIBLE);
            if (absentUsers.size() > 15) {
                lpAbsence.height = AppUtils.dp2px(getContext(), 211);
            } else {
                lpAbsence.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            rfl_absence.requestLayout();
        } else {
            rfl_absence.setVisibility(View.GONE);
            tv_absence_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to both pickers, the photo picker first and then the file picker.
        photoPicker.onActivityResult2(requestCode, resultCode, data);
        filePicker.handleFileResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_start_date, R.id.tv_select_file})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_select_file:

                filePicker.pickFile();
                break;
            case R.id.tv_start_date:
                // The dialog is built once with the current startTime and reused on later clicks.
                if (dateDialog == null) {
                    dateDialog = new SelectDateDialog(getContext(), startTime, 0);

                    dateDialog.setListener(ActivityRecordFragment.this);
                }
                dateDialog.show();
                break;
        }
    }

    /**
     * Each text handler copies the whole field's text into the record on every change.
     */
    @OnTextChanged(R.id.et_title)
    void onEtTitleChange() {
        record.setActivity_title(et_title.getText().toString());
    }

    @OnTextChanged(R.id.et_host)
    void onEtHostChange() {
        record.setHoster(et_host.getText().toString());
    }

    @OnTextChanged(R.id.et_recorder)
    void onEtRecorderChange() {
        record.setNoter(et_recorder.getText().toString());
    }

    @OnTextChanged(R.id.et_presenter)
    void onEtPresenterChange() {
        record.setSpeaker(et_presenter.getText().toString());
    }


    @OnTextChanged(R.id.et_address)
    void onEtAddressChange() {
        record.setRecord_addr(et_address.getText().toString());
    }

    @OnTextChanged(R.id.et_attendance)
    void onEtAttendanceChange() {
        record.setLeader(et_attendance.getText().toString());
    }

    @OnTextChanged(R.id.et_content)
    void onEtContentChange() {
        // Stores the editor's plain text, so markup that was rendered in initView is not written
        // back as HTML.
        record.setActivity_mes(et_content.getText().toString());
    }

    /**
     * Shows the chosen time in the display format and stores it in the record with seconds
     * included.
     */
    @Override
    public void onSelectDate(long time) {
        tv_start_date.setText(AppUtils.formatTime(time, "yyyy年MM月dd日HH:mm"));
        record.setRecord_time(AppUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void OnFileAdd(FileBean fileBean) {
        // Creates the name and size lists on the record when they are missing, so each added file
        // puts one entry in each list at the same index.
        List<String> names;
        if (record.getRecord_file_name() != null)
            names = record.getRecord_file_name();
        else {
            names = new ArrayList<>();
            record.setRecord_file_name(names);
        }
        names.add(fileBean.getAlikey());
        List<String> sizes;
        if (record.getRecord_file_size() != null)
            sizes = record.getRecord_file_size();
        else {
            sizes = new ArrayList<>();
            record.setRecord_file_size(sizes);
        }
        // The size is stored divided by 1024, and a result of exactly 0 is stored as "1.0". For
        // example, 2048 gives "2.0" and 0 gives "1.0".
        double size = fileBean.getSize() / 1024;
        sizes.add(size == 0 ? 1.0 + "" : size + "");

    }

    @Override
    public void OnFileDelete(FileBean fileBean) {
        // Removes only the first entry whose key matches, together with the size at the same
        // index, so the two lists stay aligned.
        if (record.getRecord_file_name() != null) {
            for (int i = 0; i < record.getRecord_file_name().size(); i++) {
                if (fileBean.getAlikey().equals(record.getRecord_file_name().get(i))) {
                    record.getRecord_file_name().remove(i);
                    record.getRecord_file_size().remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onPhotosSelected(ArrayList<String> paths) {
        // Replaces the record's image paths with the picker's full current selection, not just the
        // paths passed in.
        record.setImgPath(photoPicker.getSelectedPaths());
    }

    @Override
    public void onPhotoRemoved(String photo) {
        // Removes the first matching path, if there is one.
        int index = record.getImgPath().indexOf(photo);
        if (index >= 0) {
            record.getImgPath().remove(index);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_ac_record;
    }

    /**
     * Grid adapter for attendee names. The clearable flag decides whether each row shows its clear
     * button.
     */
    private class SignUserAdapter extends BaseQuickAdapter<ActivityRecordBean1.RecordUserBean, BaseViewHolder> {

        private boolean clearable;

        private SignUserAdapter(boolean clearable) {
            super(R.layout.item_record_sign_user);
            this.clearable = clearable;
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityRecordBean1.RecordUserBean item) {
            bindUser(helper, item);
        }

        protected void bindUser(final BaseViewHolder helper, final ActivityRecordBean1.RecordUserBean item) {
            // Clicks on the clear button are sent to the adapter's item-child listener. setGone
            // hides the button when clearable is false.
            helper.setText(R.id.tv_user_name, item.getUserName())
                    .addOnClickListener(R.id.tv_clear)
                    .setGone(R.id.tv_clear, clearable);
        }

    }
}
