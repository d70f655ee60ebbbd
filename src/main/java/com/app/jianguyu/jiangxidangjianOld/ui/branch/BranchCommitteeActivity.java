/*
 * Shows the branch committee members under a header that can announce when the committee's term
 * ends, and lets eligible users set how many months ahead that reminder starts. onCreate reads
 * session values from shared preferences, shows a progress spinner and starts two requests without
 * waiting on either. loadRemindInfo fills termYears, remindMonths and the header banner, while
 * loadLeaders fills the list and dismisses the spinner. The remind icon opens a dialog prefilled
 * from those fields, and its confirm button calls submitRemind. postType decides whether the month
 * count can be edited and sent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.branch.BranchUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.session.SessionHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.adapter.BranchCommitteeAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.view.dialog.BaseDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public class BranchCommitteeActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * Rebuilt on each tap of the remind icon; the cancel and confirm branches dismiss the most
     * recent one.
     */
    BaseDialog remindDialog;
    EditText remindMonthInput;
    @BindView(R.id.re_branch_committee)
    RecyclerView re_branch_committee;
    /**
     * userPhone, token and unitId are read once in onCreate and sent with the requests; each is
     * null if the preferences lack it.
     */
    String userPhone;
    String token;
    String unitId;
    @BindView(R.id.img_remind)
    ImageView remindImg;
    private KProgressHUD progressHud;
    private BranchCommitteeAdapter committeeAdapter;
    /**
     * Read from preferences, defaulting to 0; only the values 1 and 2 may edit and submit the
     * reminder month count.
     */
    private int postType;
    /**
     * These defaults of 3 feed the dialog until loadRemindInfo replaces them; remindMonths also
     * takes any submitted value that parses as an integer.
     */
    private int remindMonths = 3;
    private int termYears = 3;
    /**
     * Header row added to the adapter; loadRemindInfo looks up the banner text view inside it.
     */
    private View headerView;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_branch_committee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the requests start and dismissed in loadLeaders' onCompleted.
        progressHud = KProgressHUD.create(BranchCommitteeActivity.this)
                .setBackgroundColor(Color.TRANSPARENT)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(true).setAnimationSpeed(2)
                .setDimAmount(0.5f);
        progressHud.show();
        SharedPreferences sharedPreferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        userPhone = sharedPreferences.getString("userphone", null);
        token = sharedPreferences.getString("token", null);
        unitId = sharedPreferences.getString("UnitId", null);
        postType = sharedPreferences.getInt("postType", 0);
        re_branch_committee.setLayoutManager(new LinearLayoutManager(this));
        committeeAdapter = new BranchCommitteeAdapter(new ArrayList<BranchUserInfo>());
        committeeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a one-to-one chat session with the tapped member's user id.
                SessionHelper.startP2PSession(BranchCommitteeActivity.this,
                        ((BranchUserInfo) committeeAdapter.getData().get(position)).getUser_id());
            }
        });
        // A missing pId becomes an empty string, so trim never sees null; the icon is visible only
        // when the value equals A0030D exactly.
        String pId = sharedPreferences.getString("pId", "").trim();
        remindImg.setVisibility("A0030D".equals(pId)?View.VISIBLE:View.INVISIBLE);
        headerView = View.inflate(this, R.layout.oldlayout_branch_commitee_head, null);
        committeeAdapter.addHeaderView(headerView);
        re_branch_committee.setAdapter(committeeAdapter);
        // Both requests start here, and neither waits for the other.
        loadRemindInfo();
        loadLeaders();
    }

    public void loadRemindInfo() {
        RetrofitClient.getInstance().getHttpInterface().getRemindInformation(userPhone, token, unitId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Map<String, Long>>(this, "trasitionInfo") {
                    @Override
                    public void onSuccess(Map<String, Long> longMap) {
                        handleRemindInfo(longMap);
                    }

                    // Expects endTime, remindTime and selectedTime in milliseconds. Each is
                    // unboxed to a long, so all three keys must be present.
                    private void handleRemindInfo(Map<String, Long> longMap) {
                        if (longMap != null) {
                            long endTime = longMap.get("endTime");
                            long remindTime = longMap.get("remindTime");
                            long selectedTime = longMap.get("selectedTime");
                            // For example, a span of 1096 days gives 1096 / 365.0 ≈ 3.003, which
                            // rounds to termYears 3.
                            int days = (int) ((endTime - selectedTime) / 1000 / 60 / 60 / 24);
                            termYears = Math.round(days / 365.0f);
                            // Whole days are divided by 30 with integer division, so 91 days gives
                            // remindMonths 3 and 59 days gives 1.
                            long remindDays = (endTime - remindTime) / 1000 / 60 / 60 / 24;
                            remindMonths = (int) (remindDays / 30);
                            long now = System.currentTimeMillis();
                            // The banner appears only inside the reminder window, strictly after
                            // remindTime and before endTime; outside it the header text view is
                            // left untouched.
                            if (now > remindTime && now < endTime) {
                                TextView textView = (TextView) headerView.findViewById(R.id.tv_commitee_remind);
                                textView.setVisibility(View.VISIBLE);
                                String endDateString = TimeUtil.getDateTimeString(endTime, "yyyy-MM-dd");
                                SpannableStringBuilder ssBuilder = new SpannableStringBuilder("委员会于" + endDateString + "任期届满");
                                // The span starts at index 4, right after the four-character
                                // prefix, and ends where the date ends, so only the date is
                                // colored.
                                ssBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#db752c")), 4, ("委员会于" + endDateString).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                textView.setText(ssBuilder);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Sends the month text exactly as typed. On success it shows a toast, and on completion it
     * dismisses the progress spinner. It does not change remindMonths; onClick does that after
     * calling it.
     */
    public void submitRemind(String monthCount) {
        RetrofitClient.getInstance().getHttpInterface()
                .remindUnitMembersTransition(userPhone, token, unitId, monthCount)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(this, "") {
                    @Override
                    public void onSuccess(String s) {
                        onRemindSet(s);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    private void onRemindSet(String s) {
                        ToastUtils.showToast(BranchCommitteeActivity.this, "设置提醒成功");
                    }

                    @Override
                    public void onCompleted() {
                        progressHud.dismiss();
                    }
                });

    }

    /**
     * Replaces the list with the returned members; setNewData changes only the data rows, so the
     * header stays.
     */
    public void loadLeaders() {
        RetrofitClient.getInstance().getHttpInterface()
                .getleaders(userPhone, token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<BranchUserInfo>>(this, "datamap") {

                    @Override
                    public void onSuccess(List<BranchUserInfo> userInfos) {
                        showLeaders(userInfos);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    private void showLeaders(List<BranchUserInfo> userInfos) {
                        committeeAdapter.setNewData(userInfos);

                    }

                    @Override
                    public void onCompleted() {
                        // Closes the spinner shown in onCreate when this request completes,
                        // whether or not remind info has arrived.
                        progressHud.dismiss();
                    }
                });
    }

    @OnClick({R.id.img_remind})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_remind) {
            View view = View.inflate(this, R.layout.olddialog_committee_remind, null);
            remindDialog = new BaseDialog.Builder(this)
                    .setFullWidth(true)
                    .setFullHeight(false)
                    .setGravity(Gravity.CENTER)
                    .setContentView2(view)
                    .build();
            view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_enter).setOnClickListener(this);
            remindMonthInput = (EditText) view.findViewById(R.id.et_dialog_month);
            // A negative remindMonths, which happens when remindTime is after endTime, leaves the
            // field empty. The field is read-only unless postType is 1 or 2.
            remindMonthInput.setText(remindMonths>=0?remindMonths+"":"");
            remindMonthInput.setEnabled(postType == 1 || postType == 2);
            TextView termYearText = (TextView) view.findViewById(R.id.et_dialog_year);
            // term_year is a format string filled with termYears.
            termYearText.setText(String.format(getString(R.string.term_year),termYears));
            remindDialog.show();
        } else if (id == R.id.tv_dialog_cancel) {
            remindDialog.dismiss();
        } else if (id == R.id.tv_dialog_enter) {
            // Other post types skip submission and only close the dialog.
            if (postType == 1 || postType == 2) {
                String monthCount = remindMonthInput.getText().toString();
                if (!TextUtils.isEmpty(monthCount)) {
                    submitRemind(monthCount);
                    // The request is sent before parsing, so non-numeric text still reaches the
                    // server, and remindMonths then keeps its previous value.
                    try {
                        remindMonths = Integer.parseInt(monthCount);
                    } catch (NumberFormatException e) {
                        // remindMonths keeps its previous value.
                    }
                } else {
                    // Returns before dismiss so the dialog stays open for the user to enter a
                    // value.
                    ToastUtils.showToast(this, "请填入提前提醒月数");
                    return;
                }

            }
            remindDialog.dismiss();
        }
    }

    @OnClick(R.id.icon_back)
    public void back() {
        finish();
    }
}
