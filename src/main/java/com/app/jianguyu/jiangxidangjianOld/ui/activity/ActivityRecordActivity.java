/*
 * Shows a screen to fill in the records of one activity. It loads the record data through the
 * presenter, may merge it with a locally saved draft, and shows one ActivityRecordFragment per
 * record in a tabbed ViewPager. activityRecord is the shared state. The load callback sets it,
 * every back exit saves it to SharedPreferences as JSON, and a commit sends it to the presenter.
 * initView must inject the intent extras before the load call, because the load uses activityId.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.ActivityRecordContract;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter.ActivityRecordPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened by ARouter at this path, with activityId, address and activityContent passed as extras.
 */
@Route(path = "/old/activityRecord")
public class ActivityRecordActivity extends BaseActivity<ActivityRecordPresenter> implements ActivityRecordContract.ActivityRecordView {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rtv_save_draft)
    TextView rtv_save_draft;
    /**
     * One slot per page. A slot stays null until the adapter's getItem creates that page's
     * fragment.
     */
    private ActivityRecordFragment[] fragments;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_ac_record;
    }

    @Autowired
    int activityId;
    @Autowired
    String address;
    @Autowired
    String activityContent;

    /**
     * Stays null until getActivityRecordInfoSuc runs. Until then, commit and the draft save on
     * back do nothing.
     */
    private ActivityRecordBean1 activityRecord;
    /**
     * userMap maps participant ids to names, and the first entry for a given id wins.
     * signStatusMap gets an entry for the same id at the same time, so the two maps always share
     * their keys.
     */
    private Map<String, String> userMap = new HashMap<>();
    private Map<String, Integer> signStatusMap = new HashMap<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to happen before the fetch below, or activityId would still be 0.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);

        tvBarTitle.setText("填写记录");
        mPresenter.getActivityRecordInfo(activityId);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.rtv_save_commit, R.id.rtv_cancel_edit, R.id.rtv_save_draft})
    public void onClicked(View view) {
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.rtv_cancel_edit:
                showCancelEditDialog();
                break;
            case R.id.rtv_save_commit:
                // Commit is ignored until the record has loaded.
                if (activityRecord != null) {
                    insertOrEditActivityRecord();
                }
                break;
            case R.id.rtv_save_draft:
                // Saving a draft works like going back: onBackPressedSupport writes the JSON
                // draft, and then the toast is shown.
                onBackPressedSupport();
                ToastUtils.show(this, "保存成功");
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // super runs first, then the record is stored under "activityRecord" plus the id. For
        // example, id 12 gives the key "activityRecord12", so every back exit leaves a local
        // draft.
        super.onBackPressedSupport();
        if (activityRecord == null) return;
        SpUtils.putValue(this, "activityRecord" + activityId, new Gson().toJson(activityRecord));
    }

    private void insertOrEditActivityRecord() {
        mPresenter.insertOrEditActivityRecord(activityRecord);
    }

    /**
     * True only when the server data matches the server copy stored on the previous load, which
     * means the local draft was built on the same data.
     */
    private boolean isDraft;

    @Override
    public void getActivityRecordInfoSuc(ActivityRecordBean1 activityRecord) {
        if (activityRecord == null) return;

        // The fresh server JSON is compared with the copy saved last time. If they are equal, the
        // server has not changed, so the local edits still apply.
        String activityRecordOnline = SpUtils.getString2(this, "activityRecordOnline" + activityId);
        String onlineJson = new Gson().toJson(activityRecord);
        if (activityRecordOnline.equals(onlineJson)) {
            isDraft = true;
        }
        // This load's server copy is stored so that the next load can compare against it.
        SpUtils.putValue(this, "activityRecordOnline" + activityId, onlineJson);

        //取出本地存储
        if (!"".equals(SpUtils.getString2(this, "activityRecord" + activityId))) {
            ActivityRecordBean1 spBean = new Gson().fromJson(SpUtils.getString2(this, "activityRecord" + activityId), ActivityRecordBean1.class);
            // The local draft is used only when it parses and the server is unchanged. Otherwise
            // the server data wins and isDraft is reset.
            if (spBean == null || !isDraft) {
                this.activityRecord = activityRecord;
                isDraft = false;
            } else {
                this.activityRecord = spBean;
            }
        } else {
            this.activityRecord = activityRecord;
            isDraft = false;
        }

        // Reads the first record, so the record list must not be empty. The save-draft button is
        // shown only when that record has no offline sign users yet.
        if (TextUtils.isEmpty(this.activityRecord.getRecord().get(0).getOffline_sign_user())) {
            rtv_save_draft.setVisibility(View.VISIBLE);
        }

        // Each record becomes one tab, titled with its tag names.
        String[] mTitles = new String[this.activityRecord.getRecord().size()];

        int i = 0;
        for (ActivityRecordBean1.RecordBean record : this.activityRecord.getRecord()) {
            mTitles[i++] = record.getTagNames();
        }
        // For a draft, only the activity intro and each record's message are refreshed, and only
        // when activityContent differs from the stored intro. The participant lists stay as they
        // were edited. This path needs the activityContent extra.
        if (isDraft) {
            for (ActivityRecordBean1.RecordBean record : this.activityRecord.getRecord()) {
                if (!activityContent.equals(this.activityRecord.getActivity_intr())) {
                    record.setActivity_mes(activityContent);
                }
            }
            if (!activityContent.equals(this.activityRecord.getActivity_intr())) {
                this.activityRecord.setActivity_intr(activityContent);
            }
            initFragment(mTitles, this.activityRecord.getRecord());
            return;
        }

        // Duplicate participant ids are skipped, so userMap.size() is the number of distinct
        // participants.
        for (ActivityRecordBean1.ParticipantPeoplesBean user : this.activityRecord.getParticipantPeoples()) {
            if (!userMap.containsKey(user.getOperUserId())) {
                userMap.put(user.getOperUserId(), user.getOperUserName());
                signStatusMap.put(user.getOperUserId(), user.getSignStatus());
            }
        }

        this.activityRecord.setActivity_intr(activityContent);
        // Fills each record's empty fields from the activity data. The due count is the number of
        // distinct participants, and the address comes from the record's location, or from the
        // address extra when there is no location.
        for (ActivityRecordBean1.RecordBean record : this.activityRecord.getRecord()) {
            if (record.getActivity_id() == 0) {
                record.setActivity_id(activityId);
            }
            record.setDue_count(userMap.size());
            if (TextUtils.isEmpty(record.getRecord_time())) {
                // The title is copied only together with a missing record time. A record that
                // already has a time keeps its title.
                record.setRecord_time(record.getStartTime());
                record.setActivity_title(record.getActivityName());
            }
            if (TextUtils.isEmpty(record.getRecord_addr())) {
                if (!TextUtils.isEmpty(record.getLocation())) {
                    record.setRecord_addr(record.getLocation());
                } else {
                    record.setRecord_addr(address);
                }

            }
            if (TextUtils.isEmpty(record.getActivity_mes())) {
                record.setActivity_mes(activityContent);
            }

            List<String> offUserIds = new ArrayList<>();
            if (!TextUtils.isEmpty(record.getOffline_sign_user())) {
                // Sign lists are stored as ids joined by "##". For example, "u1##u2" becomes [u1,
                // u2].
                offUserIds = Arrays.asList(record.getOffline_sign_user().split("##"));
            }

            List<String> userIds = new ArrayList<>();
            if (!TextUtils.isEmpty(record.getSign_user())) {
                userIds = Arrays.asList(record.getSign_user().split("##"));
            }

            List<ActivityRecordBean1.RecordUserBean> recordUserss = new ArrayList<>();
            // userMap is a HashMap, so the users are listed in no fixed order rather than in
            // participant order.
            for (String userId : userMap.keySet()) {
                ActivityRecordBean1.RecordUserBean recordUser = new ActivityRecordBean1.RecordUserBean();
                recordUser.setUserId(userId);
                recordUser.setUserName(userMap.get(userId));
                if (offUserIds.contains(userId)) {
                    recordUser.setOfflineSign(true);
                }
                // A user counts as signed if listed in sign_user or if their sign status is 0.
                if (userIds.contains(userId) || signStatusMap.get(userId) == 0) {
                    recordUser.setSign(true);
                }
                recordUserss.add(recordUser);
            }
            record.setRecordUser(recordUserss);
        }
        initFragment(mTitles, this.activityRecord.getRecord());
    }

    /**
     * Takes the tab titles and the records in the same order, so position i pairs title i with
     * record i.
     */
    private void initFragment(String[] records, List<ActivityRecordBean1.RecordBean> mRecord) {
        fragments = new ActivityRecordFragment[records.length];

        // The offscreen limit equals the page count, so every page stays created once it is built.
        viewPager.setOffscreenPageLimit(records.length);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), records) {
            @Override
            public Fragment getItem(int position) {
                ActivityRecordFragment recordFragment = new ActivityRecordFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("record", mRecord.get(position));
                // isDraft is read when getItem runs, not when the adapter is created.
                bundle.putBoolean("isDraft", isDraft);
                recordFragment.setArguments(bundle);

                // Keeps the page's fragment so that activity results can be forwarded to it.
                fragments[position] = recordFragment;
                return recordFragment;
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 8.0F));
    }

    @Override
    public void insertOrEditActivityRecordSuc(){
        ToastUtils.show(this, "提交成功");
        // Tells the caller that a record was submitted.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible page's fragment gets the result, and only if that page has already been
        // created.
        if (fragments != null && fragments[viewPager.getCurrentItem()] != null) {
            fragments[viewPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The builder is created on the first cancel. Later cancels show a new dialog from the same
     * builder.
     */
    private AlertDialog.Builder builder;

    private void showCancelEditDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage("修改记录将不会保存，您确定取消吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // finish() does not go through onBackPressedSupport, so cancelling
                            // writes no draft.
                            finish();
                        }
                    })
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    }).show();
        } else {
            builder.show();
        }
    }
}
