/*
 * Screen for editing the records of one activity, identified by activityId. initView injects the
 * id and asks the presenter for the record. getActivityRecordInfoSuc chooses between the server
 * copy and a locally stored JSON draft, builds each record's list of users with their sign-in
 * flags, and shows one ActivityRecordFragment page per record under tabs. Going back, including
 * through the save-draft button, stores the current record as a draft. Committing sends it through
 * the presenter and finishes with RESULT_OK on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityRecordBean1;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.ActivityRecordContact;
import com.app.jianguyu.jiangxidangjian.ui.activity.presenter.ActivityRecordPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动记录页面
 */
@Route(path = "/base/activityRecord")
public class ActivityRecordActivity extends BaseActivity<ActivityRecordPresenter>
        implements ActivityRecordContact.ActivityRecordView {
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Made visible only when no record has offline sign-ins; otherwise it keeps its layout
     * visibility.
     */
    @BindView(R.id.rtv_save_draft)
    TextView rtv_save_draft;
    /**
     * Filled from the intent by the ARouter injector, which writes this package-private field
     * directly.
     */
    @Autowired
    int activityId;
    /**
     * Null until a non-null result arrives; while null, commit does nothing and no draft is
     * written.
     */
    private ActivityRecordBean1 activityRecord;
    /**
     * Indexed by page position; an entry stays null until the pager adapter creates that page.
     */
    private ActivityRecordFragment[] fragments ;
    /**
     * Maps participant user id to name and is shared by every record page; a repeated id keeps the
     * last name, and HashMap order decides the order of users.
     */
    private Map<String, String> userMap = new HashMap<>();
    /**
     * Becomes true once any record has offline sign-ins and is never reset.
     */
    private boolean haveRecord;
    /**
     * Built on the first cancel and reused for later dialogs.
     */
    private AlertDialog.Builder builder;


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before the next line, which reads activityId.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("填写记录");
        mPresenter.getActivityRecordInfo(activityId);
    }

    @OnClick({R.id.img_back, R.id.rtv_cancel_edit, R.id.rtv_save_draft, R.id.rtv_save_commit})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                //返回
                onBackPressedSupport();
                break;
            case R.id.rtv_cancel_edit:
                //取消编辑
                showCancelEditDialog();
                break;
            case R.id.rtv_save_draft:
                //保存草稿
                onBackPressedSupport();
                ToastUtils.showLongToastDefault(this, "保存成功");
                break;
            case R.id.rtv_save_commit:
                //保存提交
                if(activityRecord != null)
                    insertOrEditActivityRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // saveDraftTime is set to now, so on a later load this draft wins over server records
        // modified before it.
        if (activityRecord != null) {
            activityRecord.setSaveDraftTime(System.currentTimeMillis());
            SpUtils.putValue(this, "activityRecord" + activityId, new Gson().toJson(activityRecord));
        }
    }

    /**
     * 保存活动记录
     */
    private void insertOrEditActivityRecord() {
        mPresenter.insertOrEditActivityRecord(activityRecord);
    }

    @Override
    public void getActivityRecordInfoSuc(ActivityRecordBean1 record) {
        if (record == null)
            return;
        // A stored non-empty string means a draft exists for this activity.
        if (!"".equals(SpUtils.getString2(this, "activityRecord"+activityId))) {
            ActivityRecordBean1 activityRecordBean1 = new Gson().fromJson(SpUtils.getString2(this, "activityRecord"+activityId), ActivityRecordBean1.class);
            // The draft is used only if it was saved after the first server record's gmt_modify,
            // e.g. draft saved 10:05 against a record modified 10:00. With no server records, the
            // server copy is used.
            if (activityRecordBean1 != null && !record.getRecord().isEmpty() && activityRecordBean1.getSaveDraftTime()
                    > AppUtils.parseToMillis(record.getRecord().get(0).getGmt_modify(), "yyyy-MM-dd HH:mm:ss"))
                activityRecord = activityRecordBean1;
            else
                activityRecord = record;
        } else {
            activityRecord = record;
        }
        // One tab label per record, in record order.
        String[] labels = new String[activityRecord.getRecord().size()];

        for (ActivityRecordBean1.ParticipantPeoplesBean bean : activityRecord.getParticipantPeoples()) {
            userMap.put(bean.getOperUserId(), bean.getOperUserName());
        }

        int i =0;
        for (ActivityRecordBean1.RecordBean recordBean : activityRecord.getRecord()) {
            // Zero values are filled in: the activity id from this screen and the due count from
            // the number of participants.
            if (recordBean.getActivity_id() == 0) {
                recordBean.setActivity_id(activityId);
            }
            if (recordBean.getDue_count() == 0) {
                recordBean.setDue_count(activityRecord.getParticipantNums());
            }
            List<String> offLineUserIds = new ArrayList<>();
            // Sign fields hold "##"-separated user ids, e.g. "u1##u2" gives [u1, u2]; an empty or
            // null field leaves an empty list.
            if(!TextUtils.isEmpty(recordBean.getOffline_sign_user())) {
                haveRecord = true;
                offLineUserIds = Arrays.asList(recordBean.getOffline_sign_user().split("##"));
            }
            List<String> onlineUserIds = new ArrayList<>();
            if(!TextUtils.isEmpty(recordBean.getSign_user()))
                onlineUserIds = Arrays.asList(recordBean.getSign_user().split("##"));

            List<ActivityRecordBean1.RecordUserBean> recordUserBeans = new ArrayList<>();
            // Every record gets a fresh entry for each participant, flagged by whether that id is
            // in each sign list.
            for (String key : userMap.keySet()) {
                ActivityRecordBean1.RecordUserBean recordUserBean = new ActivityRecordBean1.RecordUserBean();
                recordUserBean.setUserId(key);
                recordUserBean.setUserName(userMap.get(key));
                if(offLineUserIds.contains(key))
                    recordUserBean.setOfflineSign(true);
                if(onlineUserIds.contains(key))
                    recordUserBean.setSign(true);
                recordUserBeans.add(recordUserBean);
            }
            recordBean.setRecordUser(recordUserBeans);
            // i follows record order, so tab i and page i describe the same record.
            labels[i] = recordBean.getTagNames();
            i++;
        }
        initFragment(labels, activityRecord.getRecord());
        if(!haveRecord)
            rtv_save_draft.setVisibility(View.VISIBLE);
    }

    private void initFragment(String[] labels,  List<ActivityRecordBean1.RecordBean> recordBeans) {
        fragments = new ActivityRecordFragment[labels.length];
        // Keeping every page alive keeps edits and the entries in fragments valid.
        viewPager.setOffscreenPageLimit(labels.length);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), labels) {

            @Override
            public Fragment getItem(int position) {
                ActivityRecordFragment recordFragment = new ActivityRecordFragment();
                Bundle bundle = new Bundle();
                // Each page receives the record at its own position.
                bundle.putParcelable("record", recordBeans.get(position));
                recordFragment.setArguments(bundle);
                // Recorded so onActivityResult can reach this page.
                fragments[position] = recordFragment;
                return recordFragment;
            }
        });

        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 8));
    }

    @Override
    public void insertOrEditActivityRecordSuc() {
        ToastUtils.showLongToastDefault(this, "提交成功");
        // Reports success to the caller with an empty intent.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_ac_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the visible page's fragment once fragments is built and that
        // page created.
        if (fragments != null && fragments[viewPager.getCurrentItem()] != null) {
            fragments[viewPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showCancelEditDialog() {
        // The first call builds the dialog and shows it; later calls show a new dialog from the
        // same builder.
        if(builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setMessage("修改记录将不会保存，您确定取消吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // finish does not pass through onBackPressedSupport, so no draft is
                            // written here.
                            finish();
                        }
                    })
                    .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                        // Does nothing, so the dialog just closes.
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        } else {
            builder.show();
        }
    }
}
