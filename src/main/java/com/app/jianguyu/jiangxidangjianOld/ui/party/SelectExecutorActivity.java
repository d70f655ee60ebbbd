/*
 * Lets the user pick organizations and then members for a purpose given by the select_member_type
 * extra, and returns the selection to the caller. initView reads that type to set the title, the
 * tip texts and showPhone, then restores earlier unit ids, names and members from the intent and
 * renders the counts. The organization row starts PartyContactActivity with request 9, whose
 * result is read in onActivityResult. The member row starts PartyUnitUserActivity with request 16,
 * but member choices arrive through MemberSelectEvent on the event bus, which replaces
 * selectedSortModels. Confirm turns selectedSortModels back into UserListBean objects and returns
 * them with the unit ids and names as RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

import com.app.jianguyu.jiangxidangjianOld.event.MemberSelectEvent;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitUserActivity;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectExecutorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_select_org)
    ImageView ivSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_num)
    TextView tvSelectOrgNum;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_selected_org_show)
    TextView tvSelectedOrgShow;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_select_org)
    RelativeLayout rlSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.iv_select_member)
    ImageView ivSelectMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_please)
    TextView tvSelectOrgPlease;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_please)
    TextView tvSelectMemberPlease;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_selected_member_show)
    TextView tvSelectedMemberShow;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rl_select_member)
    RelativeLayout rlSelectMember;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_select_org)
    LinearLayout llSelectOrg;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.ll_select_member)
    LinearLayout llSelectMember;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_tips)
    TextView tvSelectOrgTips;

    private Context context;

    // 选择执行人(任务)，参与人(活动) 类型变量
    private int selectType;//1-执行人 2-参与人 3-建议对象 4-上报对象
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_more_tips)
    TextView tvMoreTips;
    /**
     * The member names joined with "、", shown under the member row.
     */
    private String selectedMemberNames;
    /**
     * The working member selection. Confirm and the selMemList extra read only this list, and
     * onEventMainThread replaces it wholesale.
     */
    private ArrayList<SortModel> selectedSortModels = new ArrayList<SortModel>();
    /**
     * Seeded from the intent and used only to build selectedSortModels in initView; it may become
     * null if the extra is missing.
     */
    private ArrayList<UserListBean> selectedMembers = new ArrayList<UserListBean>();

    // 选择成员，传递进来的组织参数
    private String oriUnitId; // 原始的组织id
    private String oriUnitName; // 原始的组织名称
    private String selUnitIds;//选择的组织
    private String selUnitNames;//选择的组织名称
    private String selFreUnitIds;//选择的常用组织
    private String selFreUnitNames;//选择的常用组织名称
    /**
     * The *NameParts arrays are split on spaces and counted in onActivityResult. The *IdParts
     * arrays are split on commas and counted in initView.
     */
    private String[] selUnitNameParts;
    private String[] selUnitIdParts;
    private String[] selFreUnitNameParts;
    private String[] selFreUnitIdParts;

    /**
     * Sent to the member picker as is_show_phone. Type 4 never sets it, so it stays false for that
     * type.
     */
    private boolean showPhone;

    /**
     * Unit counts derived from the comma-separated id extras in initView.
     */
    private int orgCount;
    private int freOrgCount;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;

        Intent intent = getIntent();
        // Defaults to 1 (executor) when the extra is absent. Values outside 1–5 leave the layout's
        // default title and tips.
        selectType = intent.getIntExtra("select_member_type", 1);
        switch (selectType) {
            case 1:
                tvTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.executor));
                tvSelectOrgTips.setVisibility(View.VISIBLE);
                tvMoreTips.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.select_task_executor_tips));
                tvMoreTips.setVisibility(View.VISIBLE);
                showPhone = true;
                break;
            case 2:
                tvTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.participant));
                tvSelectOrgTips.setVisibility(View.VISIBLE);
                tvMoreTips.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.select_activity_executor_tips));
                tvMoreTips.setVisibility(View.VISIBLE);
                showPhone = true;
                break;
            case 3:
                tvTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.suggest_object));
                tvSelectOrgTips.setVisibility(View.INVISIBLE);
                tvMoreTips.setVisibility(View.INVISIBLE);
                showPhone = false;
                break;
            // Unlike the other cases, this one sets the tip text without changing its visibility
            // and leaves showPhone false.
            case 4:// 上报对象
                tvTitle.setText("上报对象");
                tvSelectOrgTips.setVisibility(View.INVISIBLE);
                tvMoreTips.setText("文件将由选择的人员进行审批");
                break;
            case 5:
                tvTitle.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.executor));
                tvSelectOrgTips.setVisibility(View.VISIBLE);
                tvMoreTips.setVisibility(View.GONE);
                showPhone = true;
                break;
        }
        oriUnitId = intent.getStringExtra("ori_unit_id");
        oriUnitName = intent.getStringExtra("ori_unit_name");
        selUnitIds = intent.getStringExtra("select_unit_ids");
        selUnitNames = intent.getStringExtra("select_unit_names");
        selFreUnitIds = intent.getStringExtra("select_fre_unit_ids");
        selFreUnitNames = intent.getStringExtra("select_fre_unit_names");

        // The original unit name is shown first and may be overwritten by the count logic below.
        if (!TextUtils.isEmpty(oriUnitName)) {
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvSelectOrgNum.setText(oriUnitName);
        }

        if(selUnitIds != null){
            selUnitIdParts = selUnitIds.split(",");
        }

        if(selFreUnitIds != null){
            selFreUnitIdParts = selFreUnitIds.split(",");
        }

        // Splitting "" on "," yields one empty element, hence the isEmpty check on a single part.
        // Thus "a,b,c" gives 3, "a" gives 1 and "" gives 0.
        if(selUnitIdParts != null){
            if(selUnitIdParts.length > 1){
                orgCount = selUnitIdParts.length;
            } else if(selUnitIdParts.length > 0 && !TextUtils.isEmpty(selUnitIdParts[0])){
                orgCount = 1;
            } else {
                orgCount = 0;
            }
        } else {
            orgCount = 0;
        }

        if(selFreUnitIdParts != null){
            if(selFreUnitIdParts.length > 1){
                freOrgCount = selFreUnitIdParts.length;
            } else if(selFreUnitIdParts.length > 0 && !TextUtils.isEmpty(selFreUnitIdParts[0])){
                freOrgCount = 1;
            } else {
                freOrgCount = 0;
            }
        } else {
            freOrgCount = 0;
        }

        // More than one unit shows "N selected" with the names underneath. Exactly one shows its
        // name in the count slot. Zero leaves the original unit name, if any.
        if(orgCount + freOrgCount  > 1 ){
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvSelectOrgNum.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.selected_org_num, orgCount + freOrgCount));
            tvSelectedOrgShow.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(selFreUnitNames)) {
                tvSelectedOrgShow.setText(selUnitNames);
            } else {
                // The two name strings are joined as they are, with no separator added here.
                tvSelectedOrgShow.setText(selUnitNames + selFreUnitNames);
            }
        } else if (orgCount + freOrgCount > 0) {
            if (TextUtils.isEmpty(selFreUnitNames)) {
                tvSelectOrgNum.setText(selUnitNames);
            } else {
                tvSelectOrgNum.setText(selUnitNames + selFreUnitNames);
            }
            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvSelectedOrgShow.setVisibility(View.GONE);

        } else {
            tvSelectedOrgShow.setVisibility(View.GONE);
        }

        // Replaces the list created at field init.
        selectedMembers = intent.getParcelableArrayListExtra("selected_mem_list");
        if(selectedMembers != null && selectedMembers.size() > 0){
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvSelectMemberNum.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.selected_mem_num, selectedMembers.size()));
            tvSelectedMemberShow.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            selectedSortModels.clear();
            // Each member is converted to the SortModel form that the event path also uses, so
            // confirm and the picker see one format.
            for(UserListBean item : selectedMembers){
                SortModel model = new SortModel();
                model.setUser_id(item.getUserId());
                model.setUser_name(item.getUserName());
                model.setUnit_id(item.getUnitId());
                model.setMobile_number(item.getMobile());
                selectedSortModels.add(model);
                builder.append("、" + item.getUserName());
            }
            // substring(1) drops the leading "、". The list is known to be non-empty here, so for A
            // and B, "、A、B" becomes "A、B".
            selectedMemberNames = builder.toString().substring(1);
            tvSelectedMemberShow.setText(selectedMemberNames);
        } else {
            tvSelectedMemberShow.setVisibility(View.GONE);
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
            tvSelectMemberNum.setText(com.app.jianguyu.jiangxidangjian.R.string.please_select_string);
        }
    }


    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_select_executor;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @OnClick({R.id.iv_back, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_select_org:
                // Passes the current selection under the key names PartyContactActivity reads; its
                // result comes back in onActivityResult under request 9.
                Intent intent0 = new Intent(context, PartyContactActivity.class);
                intent0.putExtra("oriUnitID", oriUnitId);
                intent0.putExtra("oriUnitName", oriUnitName);

                intent0.putExtra("selUnitIds", selUnitIds);
                intent0.putExtra("selUnitNames", selUnitNames);

                if (!TextUtils.isEmpty(selFreUnitIds)) {
                    intent0.putExtra("selFreUnitIds", selFreUnitIds);
                    intent0.putExtra("selFreUnitNames", selFreUnitNames);
                }
                // Only the report-object type adds the "upSelf" mode and the type itself.
                if(selectType == 4){
                    intent0.putExtra("selType", "upSelf"); // 上报对象的时候
                    intent0.putExtra("selectType", selectType);
                }
                startActivityForResult(intent0, 9);
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.rl_select_member:
                // The empty if-body means "continue". The member picker needs at least one of the
                // fre, selected or original unit ids.
                if (!TextUtils.isEmpty(selFreUnitIds) || !TextUtils.isEmpty(selUnitIds) || !TextUtils.isEmpty(oriUnitId)){

                }else {
                    ToastUtils.showToast(this, "请先选择组织");
                    return;
                }
                Intent intent = new Intent(context, PartyUnitUserActivity.class);
                intent.putExtra("freUnitID", selFreUnitIds);

                // With fre ids set, unitID is selUnitIds even if that is empty. oriUnitId is used
                // only when both the selected and fre ids are empty.
                if(!TextUtils.isEmpty(selFreUnitIds)){ // 首先判断是否选择了常用组织
                    intent.putExtra("unitID", selUnitIds);
                } else {
                    if(!TextUtils.isEmpty(selUnitIds)){
                        intent.putExtra("unitID", selUnitIds);
                    } else { // 如果一个也没有选，则使用原始的组织id
                        intent.putExtra("unitID", oriUnitId);
                    }
                }

                // Each member becomes "##userId,unitId", and substring(2) drops the first "##".
                // For example, u1/d1 and u2/d2 give "u1,d1##u2,d2".
                if (selectedSortModels.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = selectedSortModels.iterator();
                    while (iterator.hasNext()){
                        SortModel sortModel = (SortModel) iterator.next();
                        builder.append("##" + sortModel.getUser_id() + "," + sortModel.getUnit_id());
                    }
                    intent.putExtra("selMemList", builder.toString().trim().substring(2));
                }
                // Only the executor type limits the picker to party workers.
                if(1 == selectType)
                    intent.putExtra("isOnlyPartyWorker", true);
                else
                    intent.putExtra("isOnlyPartyWorker", false);
                intent.putExtra("is_show_phone", showPhone);
                if(selectType == 4){
                    intent.putExtra("type", selectType);
                }
                startActivityForResult(intent, 16);
                break;
            case R.id.tv_confirm:
                // Confirm requires at least one member. The unit ids and names are returned as
                // they stand, even if null.
                if (selectedSortModels.size() > 0) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("select_unit_ids", selUnitIds);
                    intent2.putExtra("select_unit_names", selUnitNames);
                    if (!TextUtils.isEmpty(selFreUnitIds)) {
                        intent2.putExtra("select_fre_unit_ids", selFreUnitIds);
                        intent2.putExtra("select_fre_unit_names", selFreUnitNames);
                    }
                    // Turns the SortModel selection back into the UserListBean list format that
                    // initView reads from selected_mem_list.
                    ArrayList<UserListBean> data = new ArrayList<>();
                    Iterator iterator = selectedSortModels.iterator();
                    while (iterator.hasNext()){
                        SortModel sortModel1 = (SortModel) iterator.next();
                        UserListBean bean = new UserListBean();
                        bean.setUserId(sortModel1.getUser_id());
                        bean.setUserName(sortModel1.getUser_name());
                        bean.setUnitId(sortModel1.getUnit_id());
                        bean.setMobile(sortModel1.getMobile_number());
                        bean.setUnitName(sortModel1.getUnit_name());
                        data.add(bean);
                    }
                    intent2.putParcelableArrayListExtra("selected_mem_list", data);
                    setResult(RESULT_OK, intent2);
                    finish();
                } else {
                   ToastUtils.showTip(context, "您尚未选择成员,请确认");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 9 is handled here. Request 16 has no case; members arrive through
        // onEventMainThread instead.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 9:
                    if (data != null) {
                        selUnitIds = data.getStringExtra("selunitID");
                        selUnitNames = data.getStringExtra("selunitName");
                        selFreUnitIds = data.getStringExtra("selFreUnitID");
                        selFreUnitNames = data.getStringExtra("selFreUnitName");
                        // The organization count here comes from space-separated names, not
                        // comma-separated ids as in initView.
                        selUnitNameParts = selUnitNames.split(" ");
                        selFreUnitNameParts = selFreUnitNames.split(" ");
                        int count = 0;
                        // "".split(" ") still has length 1, so empty name strings are counted as 0
                        // through isEmpty rather than through the array length. For example, "A B"
                        // plus an empty fre string gives a count of 2.
                        if (TextUtils.isEmpty(selUnitNames)) {
                            count = 0;
                        } else {
                            count = selUnitNameParts.length;
                        }
                        if (TextUtils.isEmpty(selFreUnitNames)) {
                            count = count + 0;
                        } else {
                            count = count + selFreUnitNameParts.length;
                        }
                        if (count > 1) {
                            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.color_0097ee));
                            tvSelectOrgNum.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.selected_org_num, count));
                            tvSelectedOrgShow.setVisibility(View.VISIBLE);
                            // The name strings are joined as they are, as in initView.
                            tvSelectedOrgShow.setText(selUnitNames + selFreUnitNames);
                        } else if (count > 0) {
                            tvSelectOrgNum.setText(selUnitNames + selFreUnitNames);
                            tvSelectOrgNum.setTextColor(getResources().getColor(R.color.color_0097ee));
                            tvSelectedOrgShow.setVisibility(View.GONE);

                        } else {
                            // With zero units the count text is cleared, rather than the original
                            // unit name being restored as initView does.
                            tvSelectOrgNum.setText("");
                            tvSelectedOrgShow.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * MAIN thread mode lets this handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemberSelectEvent event) {
        // The event's list becomes the selection that confirm returns.
        selectedSortModels = (ArrayList) event.getMemberList();
        int count = selectedSortModels.size();
        if (count > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = selectedSortModels.iterator();
            while (iterator.hasNext()){
                SortModel sortModel = (SortModel) iterator.next();
                builder.append("、" + sortModel.getUser_name());
            }
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.color_0097ee));
            tvSelectMemberNum.setText(getString(com.app.jianguyu.jiangxidangjian.R.string.selected_mem_num, count));
            tvSelectedMemberShow.setVisibility(View.VISIBLE);
            // The same "、" join as in initView; the loop guarantees at least one entry, so
            // substring(1) is in range.
            selectedMemberNames=builder.toString().substring(1);
            tvSelectedMemberShow.setText(selectedMemberNames);
        } else {
            // An empty selection hides the name line and restores the grey "please select" prompt.
            tvSelectedMemberShow.setVisibility(View.GONE);
            tvSelectMemberNum.setTextColor(getResources().getColor(R.color.base_text_color));
            tvSelectMemberNum.setText(com.app.jianguyu.jiangxidangjian.R.string.please_select_string);
        }
    }
}
