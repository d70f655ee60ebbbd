/*
 * Fragment for editing one activity record that arrives as the "record" Parcelable argument.
 * initView copies the record's fields into the form and splits its users into signed,
 * offline-signed and absent lists, each shown in a three-column grid. Edits are written straight
 * back into the same record object: text watchers, the date dialog, the photo picker and the file
 * manager each update it. A clear button moves users between the offline and absent lists.
 * initView must run before any callback, because each callback dereferences record and the helpers
 * it creates.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.PhotoPicker;
import com.app.jianguyu.jiangxidangjianOld.ui.comm.UploadFileManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjian.views.dialog.SelectDateDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.EditTextWithScrollView;
import com.evverio.component.view.round.RoundFrameLayout;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as listener for the photo picker, the file manager and the date dialog, so their results
 * come back through the callbacks below.
 */
public class ActivityRecordFragment extends BaseFragment implements PhotoPicker.PhotoPickerListener, UploadFileManager.UploadFileListener, SelectDateDialog.OnDateSelectedListener {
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
    @BindView(R.id.et_content)
    EditTextWithScrollView et_content;

    /**
     * signAdapter gets no child-click listener, so its clear button does nothing. The other two
     * adapters move users between their lists.
     */
    private SignUserAdapter signAdapter, offlineSignAdapter, absenceAdapter;
    /**
     * These lists hold the same user objects as record.getRecordUser(), so a setOfflineSign call
     * through either one changes the record itself.
     */
    private List<ActivityRecordBean1.RecordUserBean> signUsers = new ArrayList<>();
    private List<ActivityRecordBean1.RecordUserBean> offlineSignUsers = new ArrayList<>();
    private List<ActivityRecordBean1.RecordUserBean> absenceUsers = new ArrayList<>();

    private SelectDateDialog dateDialog;

    /**
     * Owned and mutated in place by every change callback. The fragment keeps no separate copy to
     * diff against.
     */
    private ActivityRecordBean1.RecordBean record;
    private boolean isDraft;
    private PhotoPicker photoHelper;
    private UploadFileManager fileHelper;

    /**
     * Epoch time parsed from record_time. It is only used for the first display and as the date
     * dialog's start time; onSelectDate does not update it.
     */
    private long recordTime;

    /**
     * Built from the record's parallel name and size lists and handed to fileHelper as its
     * starting content.
     */
    private List<UploadFileBean> fileList = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_ac_record;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        record = (ActivityRecordBean1.RecordBean) getArguments().getParcelable("record");
        isDraft = getArguments().getBoolean("isDraft");
        // Without a record, no helpers, adapters or field values are set up.
        if (record == null) return;

        //图片
        photoHelper = new PhotoPicker();
        photoHelper.setupGridWithPhotos(getActivity(), rv_photos, record.getImgPath());
        photoHelper.setListener(this);

        //文件
        fileHelper = new UploadFileManager();

        fileHelper.setListener(this);

        // Entry i of record_file_name pairs with entry i of record_file_size, so the size list
        // needs an entry at every index the name list has.
        if (record.getRecord_file_name()!=null){
            for (int i = 0;i<record.getRecord_file_name().size();i++){
                UploadFileBean bean = new UploadFileBean();
                bean.setName(record.getRecord_file_name().get(i).substring(record.getRecord_file_name().get(i).indexOf("@")+1));
                bean.setKey(record.getRecord_file_name().get(i));
                bean.setFileSize(Double.parseDouble(record.getRecord_file_size().get(i)));
                fileList.add(bean);
            }
        }

        // Called only after fileList is filled, so the grid opens with the existing attachments.
        fileHelper.setup(getActivity(), rv_file, false, fileList, true);

        // The view binding attaches its text watchers before initView runs, so each setText here
        // also fires the matching onEt*Change and writes the value back into record.
        et_title.setText(record.getActivity_title());
        et_host.setText(record.getHoster());
        et_recorder.setText(record.getNoter());
        et_presenter.setText(record.getSpeaker());
        // The stored form is "yyyy-MM-dd HH:mm"; the label on the next line uses the Chinese
        // year/month/day format.
        recordTime = StringUtils2.parseDate(record.getRecord_time(), "yyyy-MM-dd HH:mm");

        tv_start_date.setText(StringUtils2.formatDate(recordTime, "yyyy年MM月dd日HH:mm"));

        et_address.setText(record.getRecord_addr());

        tv_number.setText(record.getDue_count() + "");
        et_attendance.setText(record.getLeader());

        //签到人列表
        if (TextUtils.isEmpty(record.getOffline_sign_user()) && !isDraft) {
            for (int i = 0; i < record.getRecordUser().size(); i++) {
                ActivityRecordBean1.RecordUserBean user = record.getRecordUser().get(i);
                if (user.isSign()) signUsers.add(user);
                else {
                    offlineSignUsers.add(user);
                    user.setOfflineSign(true);
                }
            }
        } else {
            for (int i = 0; i < record.getRecordUser().size(); i++) {
                ActivityRecordBean1.RecordUserBean user = record.getRecordUser().get(i);
                if (user.isSign()) signUsers.add(user);
                else if(user.isOfflineSign()) offlineSignUsers.add(user);
                else absenceUsers.add(user);
            }
        }

        //内容
        if (!TextUtils.isEmpty(record.getActivity_mes()))
            et_content.setText(Html.fromHtml(record.getActivity_mes()));

        if (signUsers.size() > 0) {
            rfl_sign_users.setVisibility(View.VISIBLE);
            // With three columns, 15 users fill five rows. From 16 users on, the frame gets a
            // fixed height of 211dp, so the grid scrolls inside it instead of growing.
            if (signUsers.size() > 15) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) rfl_sign_users.getLayoutParams();
                lp.height = StringUtils2.dp2px(getContext(), 211);
                rfl_sign_users.requestLayout();
            }
        } else {
            tv_sign_users_empty.setVisibility(View.VISIBLE);
        }

        rv_sign_users.setLayoutManager(new GridLayoutManager(getContext(), 3));
        signAdapter = new SignUserAdapter(false);
        rv_sign_users.setAdapter(signAdapter);
        signAdapter.setNewData(signUsers);

        // This only reads the two lists, so it can run before their adapters exist. The signed
        // list is not handled there because it never changes after this point.
        refreshEmptyViews();

        rv_offline_sign.setLayoutManager(new GridLayoutManager(getContext(), 3));
        offlineSignAdapter = new SignUserAdapter(true);
        // absenceAdapter is assigned further down, but this listener only runs on a click, by
        // which time it is set.
        offlineSignAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_clear) {
                    // indexOf relies on equals. If the user is not found, the flag stays unchanged
                    // but the user still moves lists.
                    int index = record.getRecordUser().indexOf(offlineSignUsers.get(position));
                    if (index >= 0) {
                        record.getRecordUser().get(index).setOfflineSign(false);
                    }
                    // The user is read by position before removal. For example, with offline
                    // [A,B,C] and a clear on position 1, B is appended to absent as its last item
                    // and offline becomes [A,C].
                    absenceUsers.add(offlineSignUsers.get(position));
                    absenceAdapter.notifyItemInserted(absenceUsers.size() - 1);
                    offlineSignUsers.remove(position);
                    offlineSignAdapter.notifyItemRemoved(position);
                    refreshEmptyViews();
                }
            }
        });
        rv_offline_sign.setAdapter(offlineSignAdapter);
        offlineSignAdapter.setNewData(offlineSignUsers);

        rv_absence.setLayoutManager(new GridLayoutManager(getContext(), 3));
        absenceAdapter = new SignUserAdapter(true);
        absenceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_clear) {
                    // This is the mirror of the offline listener: the user is flagged
                    // offline-signed again and moves from absent to the end of the offline list.
                    int index = record.getRecordUser().indexOf(absenceUsers.get(position));
                    if (index >= 0) {
                        record.getRecordUser().get(index).setOfflineSign(true);
                    }
                    offlineSignUsers.add(absenceUsers.get(position));
                    offlineSignAdapter.notifyItemInserted(offlineSignUsers.size() - 1);
                    absenceUsers.remove(position);
                    absenceAdapter.notifyItemRemoved(position);
                    refreshEmptyViews();
                }
            }
        });
        rv_absence.setAdapter(absenceAdapter);
        absenceAdapter.setNewData(absenceUsers);
    }

    /**
     * Each of the two editable lists shows either its grid frame or its empty-text view. The 211dp
     * cap applies above 15 users; otherwise the height goes back to wrap content, so a list that
     * shrinks also loses its fixed height.
     */
    private void refreshEmptyViews() {
        ConstraintLayout.LayoutParams offlineLp = (ConstraintLayout.LayoutParams) rfl_offline_sign.getLayoutParams();
        ConstraintLayout.LayoutParams absenceLp = (ConstraintLayout.LayoutParams) rfl_absence.getLayoutParams();

        if (offlineSignUsers.size() > 0) {
            tv_offline_sign_users_empty.setVisibility(View.GONE);
            rfl_offline_sign.setVisibility(View.VISIBLE);

            if (offlineSignUsers.size() > 15) {
                offlineLp.height = StringUtils2.dp2px(getContext(), 211);
            } else
                offlineLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

            rfl_offline_sign.requestLayout();
        } else {
            rfl_offline_sign.setVisibility(View.GONE);
            tv_offline_sign_users_empty.setVisibility(View.VISIBLE);
        }

        if (absenceUsers.size() > 0) {
            tv_absence_empty.setVisibility(View.GONE);
            rfl_absence.setVisibility(View.VISIBLE);

            if (absenceUsers.size() > 15) {
                absenceLp.height = StringUtils2.dp2px(getContext(), 211);
            } else
                absenceLp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;

            rfl_absence.requestLayout();
        } else {
            rfl_absence.setVisibility(View.GONE);
            tv_absence_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers, photos first.
        photoHelper.onPhotoResult(requestCode, resultCode, data);
        fileHelper.onFilePicked(requestCode, resultCode, data);
    }

    @OnClick({R.id.tv_start_date, R.id.tv_select_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                // The dialog is built once, starting at recordTime, and reused on later clicks.
                if (dateDialog == null) {
                    dateDialog = new SelectDateDialog(getContext(), recordTime, 0);
                    dateDialog.setListener(this);
                }
                dateDialog.show();
                break;
            case R.id.tv_select_file:
                fileHelper.pickFile();
                break;
        }
    }

    @OnTextChanged(R.id.et_title)
    void onEtTitleChange() {
        // Each keystroke overwrites the record field with the full current text.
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
        // toString drops any spans, so activity_mes is saved as plain text.
        record.setActivity_mes(et_content.getText().toString());
    }

    @Override
    public void onSelectDate(long time) {
        // The display keeps the Chinese format, but the stored value adds seconds ("yyyy-MM-dd
        // HH:mm:ss"). This is a different pattern from the one parsed in initView.
        tv_start_date.setText(StringUtils2.formatDate(time, "yyyy年MM月dd日HH:mm"));
        record.setRecord_time(StringUtils2.formatDate(time, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void onPhotosAdded(ArrayList<String> list) {
        // The whole image list is replaced with the picker's full selection, not only the newly
        // added list.
        record.setImgPath(photoHelper.getSelectedPaths());
    }

    @Override
    public void onPhotoRemoved(String filePath) {
        // Only the first matching path is removed.
        int index = record.getImgPath().indexOf(filePath);
        if (index >= 0)
            record.getImgPath().remove(index);
    }

    @Override
    public void OnFileAdd(UploadFileBean file) {
        // Both lists are created on first use, and each add appends to both, so a name and its
        // size stay at the same index.
        List<String> names;
        if (record.getRecord_file_name() != null)
            names = record.getRecord_file_name();
        else {
            names = new ArrayList<>();
            record.setRecord_file_name(names);
        }
        names.add(file.getKey());

        List<String> sizes;
        if (record.getRecord_file_size() != null)
            sizes = record.getRecord_file_size();
        else {
            sizes = new ArrayList<>();
            record.setRecord_file_size(sizes);
        }
        double size = file.getFileSize();
        // A zero size is stored as 1. The ternary yields a double, so a size of 0 becomes "1.0"
        // and 2048 becomes "2048.0".
        sizes.add((size == 0 ? 1 : size) + "");
    }

    @Override
    public void OnFileDelete(UploadFileBean file) {
        // Only the first entry with a matching key is removed, at the same index in both lists,
        // which keeps them aligned.
        if (record.getRecord_file_name() != null) {
            for (int i = 0; i < record.getRecord_file_name().size(); i++) {
                if (file.getKey().equals(record.getRecord_file_name().get(i))) {
                    record.getRecord_file_name().remove(i);
                    record.getRecord_file_size().remove(i);
                    break;
                }
            }
        }
    }


    /**
     * One item layout is shared by all three grids. The constructor flag only controls the clear
     * button.
     */
    private class SignUserAdapter extends BaseQuickAdapter<ActivityRecordBean1.RecordUserBean, BaseViewHolder> {
        private boolean hideClear;

        private SignUserAdapter(boolean hideClear) {
            super(R.layout.olditem_record_sign_user);
            this.hideClear = hideClear;
        }

        @Override
        protected void convert(BaseViewHolder helper, ActivityRecordBean1.RecordUserBean item) {
            bindUser(helper, item);
        }

        protected void bindUser(BaseViewHolder helper, ActivityRecordBean1.RecordUserBean user) {
            // The name view's id comes from com.gtlm.app.comm.R. addOnClickListener routes
            // tv_clear taps to the adapter's child-click listener, and the flag is passed to
            // setGone for tv_clear.
            helper.setText(com.gtlm.app.comm.R.id.tv_user_name, user.getUserName())
                    .addOnClickListener(R.id.tv_clear)
                    .setGone(R.id.tv_clear, hideClear);
        }
    }
}
