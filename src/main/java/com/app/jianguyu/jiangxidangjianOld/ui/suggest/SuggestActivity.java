/*
 * Lets a user write a suggestion and submit it, optionally tagged with organizations picked on
 * another screen. The picker zone is shown only when the session pid equals a fixed code. Tapping
 * it launches PartyContactActivity with the user's own unit and any earlier picks, and
 * onActivityResult stores the returned ids and names. Confirm is throttled by ClickUtils, then
 * validityCheck rejects blank or emoji text before insertInfoCongress sends the text and the
 * semicolon-joined ids. On success a SuggestChangedEvent is posted so listening screens reload,
 * and the activity closes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.SuggestChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@Route(path = "/old/addSuggest")
public class SuggestActivity extends BaseActivity {

    /**
     * Request code that ties the picker launch in onClick to its result in onActivityResult.
     */
    private static final int SELECT_ORGANIZE = 1;
    @BindView(R.id.et_suggest)
    EditText et_suggest;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.netease.nim.uikit.R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.rl_goto_select)
    RelativeLayout rlGotoSelect;
    @BindView(R.id.ll_suggester_zone)
    LinearLayout llSuggesterZone;
    @BindView(R.id.tv_selected_org_name)
    TextView tvSelectedOrgName;
    private String unitName;
    private String unitId;
    private TextDialogLoading loading;
    private Context mContext;
    /**
     * Comma-separated ids and their matching names from the last picker result. selUnitIds stays
     * null when nothing was picked, and insertInfoCongress then sends no target.
     */
    private String selUnitIds, selUnitNames;
    private String[] unitIds;
    /**
     * hasSelectOrg becomes true only after a result whose first id is non-empty. It decides
     * whether earlier picks are passed back into the picker.
     */
    private boolean hasSelectOrg, isJiangtou;
    private String[] split;
    private ArrayList<UserListBean> selMemList = new ArrayList<>();


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.mContext = this;
        tvBarTitle.setText("建言献策");

        loading = new TextDialogLoading(this);
        loading.setLoadingText("提交中...");
        // The session's own unit is sent to the picker as its starting organization.
        unitName = UserSessionManager.getInstance().getUnitName();
        unitId = UserSessionManager.getInstance().getUnitId();

        // Compares the session pid with a fixed code. Only a match shows the organization picker
        // zone, so for other users selUnitIds stays null and no organization is targeted.
        isJiangtou = "A0052D".equals(UserSessionManager.getInstance().getPid());
        llSuggesterZone.setVisibility(isJiangtou ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_suggest;
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.bt_confirm, R.id.rl_goto_select})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Drops rapid repeat taps so one suggestion is not submitted twice.
                if (ClickUtils.isFastClick())
                    return;
                validityCheck();
                break;

            case R.id.rl_goto_select:
                Bundle bundle = new Bundle();
                bundle.putString("oriUnitID", unitId);
                bundle.putString("oriUnitName", unitName);
                bundle.putString("selType", "upSelf");
                // Prior picks are sent back to the picker only once a non-empty selection exists.
                if (hasSelectOrg) {
                    bundle.putString("selUnitIds", selUnitIds);
                    bundle.putString("selUnitNames", selUnitNames);
                }
                Intent intent = new Intent(mContext, PartyContactActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, SELECT_ORGANIZE);
                break;

            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Both checks read the current field text. Either failure shows a toast and nothing is sent.
     */
    private void validityCheck() {
        if (!StringUtils2.hasContent(et_suggest.getText().toString())) {
            ToastUtils.showMessage(this, "请输入内容");
            return;
        }
        if (StringUtils2.containsEmoji(et_suggest.getText().toString())) {
            ToastUtils.showMessage(this, "暂不支持表情符号,无法提交");
            return;
        }

        insertInfoCongress();
    }

    private void insertInfoCongress() {
        loading.showLoading();
        // Ids arrive comma-joined from the picker but are sent semicolon-joined, e.g. "12,34"
        // becomes "12;34". A null or empty value sends null.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().insertSelective(
                et_suggest.getText().toString(),
                TextUtils.isEmpty(selUnitIds) ? null : selUnitIds.replaceAll(",", ";")), new HttpSubscriber<String>(this, "") {
            @Override
            public void onSuccess(String result) {
                onInsertSuccess((String) result);
            }

            // Clears the field and records an integral action before posting the change event and
            // finishing.
            public void onInsertSuccess(String rep) {
                ToastUtils.showMessage(SuggestActivity.this, "提交成功");
                loading.dismissLoading();
                et_suggest.setText("");
                UserSessionManager.getInstance().addIntegralAction("APP_XX_JYXC");
                EventBus.getDefault().post(new SuggestChangedEvent(null));
                finish();
            }

            @Override
            public void onFail(Throwable error) {
                // The loading dialog is dismissed on the failure path too, so a failed submit does
                // not leave it showing.
                loading.dismissLoading();
                ToastUtils.showMessage(SuggestActivity.this, "提交失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and other request codes. A null Intent leaves the previous
        // selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_ORGANIZE) {
            if (data != null) {
                selUnitIds = data.getStringExtra("selunitID");
                selUnitNames = data.getStringExtra("selunitName");

                // Worked cases: "12,34" splits into two ids, so the label shows a count of 2 and
                // the names. An empty string splits into a single empty element, so the else
                // branch resets the label and hides the names.
                split = selUnitIds.split(",");
                if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                    hasSelectOrg = true;
                    tvSelectedNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.colorBlue));
                    tvSelectedNum.setText("已选" + split.length + "个组织");
                    tvSelectedOrgName.setVisibility(View.VISIBLE);
                    tvSelectedOrgName.setText(selUnitNames);

                } else {
                    hasSelectOrg = false;
                    tvSelectedNum.setTextColor(getResources().getColor(com.gtlm.app.comm.R.color.center_color));
                    tvSelectedNum.setText("请选择");
                    tvSelectedOrgName.setVisibility(View.GONE);

                }
            }
        }
    }

}
