/*
 * A screen that picks units and members for a task, an activity or a suggestion, then returns them
 * to the caller. initView reads the type, the original unit and any earlier picks from the
 * launching intent and fills in the unit and member summary rows. The unit row opens a unit picker
 * with request code 9, and onActivityResult reads its answer back. The member row opens a member
 * picker. A SortedContacts event replaces the working member list. Confirm turns the members back
 * into UserListBean items and returns them with the unit ids and names as RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjian.event.SortedContacts;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyUnitUserActivity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectExecutorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_select_org_tips)
    TextView tvSelectOrgTips;

    @BindView(R.id.rl_select_org)
    RelativeLayout rlSelectOrg;

    @BindView(R.id.tv_select_org_please)
    TextView tvSelectOrgPlease;

    @BindView(R.id.tv_select_org_num)
    TextView tvSelectOrgNum;

    @BindView(R.id.iv_select_org)
    ImageView ivSelectOrg;

    @BindView(R.id.ll_select_org)
    LinearLayout llSelectOrg;

    @BindView(R.id.tv_selected_org_show)
    TextView tvSelectedOrgShow;

    @BindView(R.id.rl_select_member)
    RelativeLayout rlSelectMember;

    @BindView(R.id.tv_select_member_please)
    TextView tvSelectMemberPlease;

    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;

    @BindView(R.id.iv_select_member)
    ImageView ivSelectMember;

    @BindView(R.id.ll_select_member)
    LinearLayout llSelectMember;

    @BindView(R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;

    @BindView(R.id.tv_more_tips)
    TextView tvMoreTips;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Context context;

    /**
     * Defaults to 1 when the intent has no select_member_type extra.
     */
    private int selectType; // 1为任务执行人 2为活动参与人 3为建议选人
    /**
     * Set by selectType and passed to the member picker as is_show_phone; stays false for any type
     * other than 1 or 2.
     */
    private boolean isShowPhone;
    private String oriUnitId, oriUnitName;

    /**
     * Comma-separated ids are split and counted in initView; names from the unit picker are split
     * on spaces in onActivityResult.
     */
    private String selectedUnitIds, selectedUnitNames;
    private String freUnitIds, freUnitNames;
    private String[] selectedUnitIdArray;
    private String[] freUnitIdArray;
    private int selectedUnitCount, freUnitCount;
    private String[] selectedUnitNameParts;
    private String[] freUnitNameParts;
    /**
     * The working member list. The event handler and initView replace or fill it; the member row
     * and confirm read it.
     */
    private ArrayList<SortModel> selectedMembers = new ArrayList<>();
    /**
     * Only seeds selectedMembers from the intent; confirm builds a fresh list instead of reusing
     * it.
     */
    private ArrayList<UserListBean> selectedMemberList = new ArrayList<>();
    private String selectedMemberNames;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final SortedContacts event) {
        // The event's list replaces the current selection entirely rather than adding to it.
        selectedMembers = (ArrayList<SortModel>) event.getItems();
        int num = selectedMembers.size();
        if (num > 0) {
            StringBuilder buffer = new StringBuilder();
            for (SortModel member : selectedMembers) {
                // Each name is prefixed with a separator character, and the leading one is dropped
                // below. For example, A and B build "、A、B", shown as "A、B".
                buffer.append("\u3001" + member.getUser_name());
            }
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvSelectMemberNum.setText(getString(R.string.selected_mem_num, num));
            tvSelectedMemberShow.setVisibility(View.VISIBLE);
            // substring(1) removes the leading separator; num > 0 means there is at least one to
            // remove.
            selectedMemberNames = buffer.toString().substring(1);
            tvSelectedMemberShow.setText(selectedMemberNames);
        } else {
            tvSelectedMemberShow.setVisibility(View.GONE);
            // An empty selection puts the row back to its "please select" prompt in the base text
            // colour.
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
            tvSelectMemberNum.setText(R.string.please_select_string);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_select_executor;
    }

    @Override
    protected boolean useEventBus() {
        // Registering with the event bus is what lets onEventMainThread receive SortedContacts.
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        Intent intent = getIntent();
        //1为任务执行人 2为活动参与人, 3为建议选人
        selectType = intent.getIntExtra("select_member_type", 1);

        // An unmatched type leaves the title and tip texts from the layout and isShowPhone false.
        switch (selectType) {
            case 1:
                tvTitle.setText(getString(R.string.executor));
                tvSelectOrgTips.setVisibility(View.VISIBLE);
                tvMoreTips.setText(getString(R.string.select_task_executor_tips));
                tvMoreTips.setVisibility(View.VISIBLE);
                isShowPhone = true;
                break;
            case 2:
                tvTitle.setText(getString(R.string.participant));
                tvSelectOrgTips.setVisibility(View.VISIBLE);
                tvMoreTips.setText(getString(R.string.select_activity_executor_tips));
                tvMoreTips.setVisibility(View.VISIBLE);
                isShowPhone = true;
                break;
            case 3:
                tvTitle.setText(getString(R.string.suggest_object));
                tvSelectOrgTips.setVisibility(View.INVISIBLE);
                tvMoreTips.setVisibility(View.INVISIBLE);
                isShowPhone = false;
                break;
        }
        oriUnitId = intent.getStringExtra("ori_unit_id");
        oriUnitName = intent.getStringExtra("ori_unit_name");
        selectedUnitIds = intent.getStringExtra("select_unit_ids");
        selectedUnitNames = intent.getStringExtra("select_unit_names");
        freUnitIds = intent.getStringExtra("select_fre_unit_ids");
        freUnitNames = intent.getStringExtra("select_fre_unit_names");

        // The original unit name is shown first; the unit-count logic below overwrites it when any
        // unit ids were passed.
        if (!TextUtils.isEmpty(oriUnitName)) {
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvSelectOrgNum.setText(oriUnitName);
        }

        // A null extra leaves the array null, which counts as zero units below.
        if (selectedUnitIds != null) {
            selectedUnitIdArray = selectedUnitIds.split(",");
        }
        if (freUnitIds != null) {
            freUnitIdArray = freUnitIds.split(",");
        }
        // Splitting "" yields one empty element, so a single element counts only if it is
        // non-empty. For example, "a,b" gives 2, "a" gives 1 and "" gives 0.
        if (selectedUnitIdArray != null) {
            if (selectedUnitIdArray.length > 1) {
                selectedUnitCount = selectedUnitIdArray.length;
            } else if (selectedUnitIdArray.length > 0 && !TextUtils.isEmpty(selectedUnitIdArray[0])) {
                selectedUnitCount = 1;
            } else {
                selectedUnitCount = 0;
            }
        } else {
            selectedUnitCount = 0;
        }
        if (freUnitIdArray != null) {
            if (freUnitIdArray.length > 1) {
                freUnitCount = freUnitIdArray.length;
            } else if (freUnitIdArray.length > 0 && !TextUtils.isEmpty(freUnitIdArray[0])) {
                freUnitCount = 1;
            } else {
                freUnitCount = 0;
            }
        } else {
            freUnitCount = 0;
        }
        // With more than one unit in total, the row shows the count and the names appear below,
        // fre names appended directly to the selected names.
        if (selectedUnitCount + freUnitCount > 1) {
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvSelectOrgNum.setText(getString(R.string.selected_org_num, selectedUnitCount + freUnitCount));
            tvSelectedOrgShow.setVisibility(View.VISIBLE);
            tvSelectedOrgShow.setText(TextUtils.isEmpty(freUnitNames) ? selectedUnitNames : selectedUnitNames + freUnitNames);
        } else if (selectedUnitCount + freUnitCount > 0) {
            if (TextUtils.isEmpty(freUnitNames)) {
                tvSelectOrgNum.setText(selectedUnitNames);
            } else {
                tvSelectOrgNum.setText(selectedUnitNames + freUnitNames);
            }
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvSelectedOrgShow.setVisibility(View.GONE);
        } else {
            // With no units, the row keeps the original unit name if one was set.
            tvSelectedOrgShow.setVisibility(View.GONE);
        }

        // The extra may be absent, giving null, which falls into the else branch.
        selectedMemberList = intent.getParcelableArrayListExtra("selected_mem_list");
        if (selectedMemberList != null && selectedMemberList.size() > 0) {
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            tvSelectMemberNum.setText(getString(R.string.selected_mem_num, selectedMemberList.size()));
            tvSelectedMemberShow.setVisibility(View.VISIBLE);
            StringBuilder buffer = new StringBuilder();
            // Each passed member is converted to the SortModel form used by the event handler and
            // the member launch, so all later code reads one list type.
            selectedMembers.clear();
            for (UserListBean member : selectedMemberList) {
                SortModel sortModel = new SortModel();
                sortModel.setUser_id(member.getUserId());
                sortModel.setUser_name(member.getUserName());
                sortModel.setUnit_id(member.getUnitId());
                sortModel.setMobile_number(member.getMobile());
                selectedMembers.add(sortModel);
                buffer.append("\u3001" + member.getUserName());
            }
            // Drops the leading separator, as in the event handler; the size check guarantees one
            // exists.
            selectedMemberNames = buffer.toString().substring(1);
            tvSelectedMemberShow.setText(selectedMemberNames);

        } else {
            tvSelectedMemberShow.setVisibility(View.GONE);
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
            tvSelectMemberNum.setText(R.string.please_select_string);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_select_org, R.id.rl_select_member, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select_org:
                // The current unit selection is passed so the picker can preselect it; fre ids and
                // names are added only when non-empty.
                Intent unitIntent = new Intent(context, PartyContactActivity.class);
                unitIntent.putExtra("oriUnitID", oriUnitId);
                unitIntent.putExtra("oriUnitName", oriUnitName);
                unitIntent.putExtra("selUnitIds", selectedUnitIds);
                unitIntent.putExtra("selUnitNames", selectedUnitNames);
                if (!TextUtils.isEmpty(freUnitIds)) {
                    unitIntent.putExtra("selFreUnitIds", freUnitIds);
                    unitIntent.putExtra("selFreUnitNames", freUnitNames);
                }
                // Request code 9 is the one onActivityResult checks to read the unit selection.
                startActivityForResult(unitIntent, 9);
                break;
            case R.id.rl_select_member:
                Intent memberIntent = new Intent(context, PartyUnitUserActivity.class);
                // When fre ids exist, unitID is the selected ids as they are, even if empty;
                // otherwise an empty selection falls back to the original unit id.
                memberIntent.putExtra("freUnitID", freUnitIds);
                if (!TextUtils.isEmpty(freUnitIds)) {
                    memberIntent.putExtra("unitID", selectedUnitIds);
                } else {
                    memberIntent.putExtra("unitID", TextUtils.isEmpty(selectedUnitIds) ? oriUnitId : selectedUnitIds);
                }
                // Members are encoded as "##userId,unitId" pairs and the leading "##" is cut. For
                // example, (u1,n1) and (u2,n2) give "u1,n1##u2,n2".
                if (selectedMembers.size() > 0) {
                    StringBuilder buffer = new StringBuilder();
                    for (SortModel selectedMember : selectedMembers) {
                        buffer.append("##" + selectedMember.getUser_id() + "," + selectedMember.getUnit_id());
                    }
                    memberIntent.putExtra("selMemList", buffer.toString().trim().substring(2));
                }
                // Only task executors (type 1) restrict the picker to party workers.
                if (1 == selectType) {
                    memberIntent.putExtra("isOnlyPartyWorker", true);
                } else {
                    memberIntent.putExtra("isOnlyPartyWorker", false);
                }
                memberIntent.putExtra("is_show_phone", isShowPhone);
                startActivityForResult(memberIntent, 16);
                break;
            case R.id.tv_confirm:
                // Confirm requires at least one member; units alone are not enough.
                if (selectedMembers.size() > 0) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("select_unit_ids", selectedUnitIds);
                    resultIntent.putExtra("select_unit_names", selectedUnitNames);
                    if (!TextUtils.isEmpty(freUnitIds)) {
                        resultIntent.putExtra("select_fre_unit_ids", freUnitIds);
                        resultIntent.putExtra("select_fre_unit_names", freUnitNames);
                    }
                    // Members go back in the same UserListBean form and under the same extra key
                    // that initView reads, so reopening with this result restores the selection.
                    ArrayList<UserListBean> userListBeans = new ArrayList<>();
                    for (SortModel selectedMember : selectedMembers) {
                        UserListBean userListBean = new UserListBean();
                        userListBean.setUserId(selectedMember.getUser_id());
                        userListBean.setUserName(selectedMember.getUser_name());
                        userListBean.setUnitId(selectedMember.getUnit_id());
                        userListBean.setMobile(selectedMember.getMobile_number());
                        userListBeans.add(userListBean);
                    }
                    resultIntent.putParcelableArrayListExtra("selected_mem_list", userListBeans);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // With no member chosen, a short toast is shown and the screen stays open.
                    ToastUtils.showShortToast(context, "您尚未选择成员,请确认");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 单位选择成功
        if (RESULT_OK == resultCode && requestCode == 9) {
            if (null != data) {
                // The unit picker returns ids and names under keys that differ from those used to
                // launch it.
                selectedUnitIds = data.getStringExtra("selunitID");
                selectedUnitNames = data.getStringExtra("selunitName");
                freUnitIds = data.getStringExtra("selFreUnitID");
                freUnitNames = data.getStringExtra("selFreUnitName");
                // Names are space-separated; an empty string still splits into one element, so the
                // isEmpty checks below count it as zero. For example, "A B" and "C" give a count
                // of 3.
                selectedUnitNameParts = selectedUnitNames.split(" ");
                freUnitNameParts = freUnitNames.split(" ");
                int count = (TextUtils.isEmpty(selectedUnitNames) ? 0 : selectedUnitNameParts.length)
                        + (TextUtils.isEmpty(freUnitNames) ? 0 : freUnitNameParts.length);
                if (count > 1) {
                    tvSelectOrgNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    tvSelectOrgNum.setText(getString(R.string.selected_org_num, count));
                    tvSelectedOrgShow.setVisibility(View.VISIBLE);
                    // The count above 1 shows the total, with both name strings joined directly
                    // below.
                    tvSelectedOrgShow.setText(selectedUnitNames + freUnitNames);
                } else if (count > 0) {
                    tvSelectOrgNum.setText(selectedUnitNames + freUnitNames);
                    tvSelectOrgNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    tvSelectedOrgShow.setVisibility(View.GONE);
                } else {
                    // With no units chosen, the row text is cleared instead of going back to the
                    // original unit name.
                    tvSelectOrgNum.setText("");
                    tvSelectedOrgShow.setVisibility(View.GONE);
                }
            }
        }
    }

}
