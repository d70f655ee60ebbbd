/*
 * Lets a user write a suggestion, optionally pick target organizations, and submit it through the
 * presenter. initView reads the user's unit from UserSession and asks AppMenuPresenter for the
 * menu, whose UNIT_WORK, PARTYJYXC and SELECTUNIT entries drive the organization zone.
 * Organizations are picked in PartyContactActivity, which returns comma-joined ids and names to
 * onActivityResult. Sending checks the text, shows the loading dialog and calls addSuggest. On
 * success the screen clears the input, completes the integral task, posts an event and closes; on
 * failure it only dismisses the dialog and shows a toast.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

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
import com.app.jianguyu.jiangxidangjian.event.EventHolder;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.AddSuggestResult;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.app.jianguyu.jiangxidangjian.ui.suggest.presenter.BpSuggestPresenter;
import com.app.jianguyu.jiangxidangjian.ui.unit.PartyContactActivity;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ClickThrottle;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/base/addSuggest")
public class SuggestActivity extends BaseActivity<BpSuggestPresenter> implements AppMenuContact.AppMenuView, BpSuggestContact.AddSuggestView {
    @BindView(R.id.et_suggest)
    EditText et_suggest;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.rl_goto_select)
    RelativeLayout rlGotoSelect;
    @BindView(R.id.ll_suggester_zone)
    LinearLayout llSuggesterZone;
    @Presenter
    AppMenuPresenter appMenuPresenter;
    @BindView(R.id.tv_selected_org_name)
    TextView tvSelectedOrgName;
    @BindView(R.id.tv_send)
    TextView tv_send;
    private TextDialogLoading loading;
    private MenuBean menu;
    private ArrayList<UserListBean> selMemList =new ArrayList<>();
    private String unitId;
    private String unitName;
    private String[] unitIds;
    private boolean isJiangtou;
    /**
     * Request code that onActivityResult matches for the organization picker.
     */
    private static final int SELECT_ORGANIZE=1;
    private Context mContext;
    /**
     * True only after the picker returns a first id that is not empty. It decides whether the
     * previous selection is passed back into the picker.
     */
    private boolean hasSelectOrg;
    /**
     * The comma-separated ids and names from the picker, kept as returned.
     */
    private String selUnitIds;
    private String selUnitNames;
    private String[] split;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggest;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext=this;
        // Root menu whose url is requested below. getAppMenuSuc fills its children from the
        // response.
        menu = new MenuBean("建言献策", "HOMEPAGE");
        loading = new TextDialogLoading(this);
        loading.setMessage("提交中...");

        unitName= UserSession.getInstance().getUnitName();
        unitId=UserSession.getInstance().getUnitId();

        // The zone's visibility is settled only when this request succeeds. getAppMenuFail does
        // nothing, so on failure the zone keeps its layout state.
        appMenuPresenter.getAppMenu(menu.getUrl());
    }

    @Override
    public void getAppMenuSuc(List<MenuBean> menus) {
        menu.setChildren(menus);
        MenuBean menuCongress = menu.getChild("UNIT_WORK");
        // Each level is null-checked, so a menu without UNIT_WORK or PARTYJYXC leaves the zone
        // unchanged.
        if (menuCongress != null) {
            MenuBean menuCongressIn = menuCongress.getChild("PARTYJYXC");
            if (menuCongressIn != null) {
                //按菜单配置控制选择组织区域
                menuCongressIn.setChildState("SELECTUNIT", llSuggesterZone);
            }
        }
    }

    @Override
    public void getAppMenuFail(String msg) {

    }

    @OnClick({R.id.rl_goto_select, R.id.tv_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // Guards against repeated submissions from quick taps, on top of the binding's
                // debounce listener.
                if(ClickThrottle.isCalledTooSoon())return;
                validityCheck();
                break;
            case R.id.rl_goto_select:
                Intent intentSelectOrg = new Intent(mContext, PartyContactActivity.class);
                intentSelectOrg.putExtra("oriUnitID", unitId);
                intentSelectOrg.putExtra("oriUnitName", unitName);
                intentSelectOrg.putExtra("selType","upSelf");
                // The earlier selection is sent back only when it held an id, so the picker can
                // open with it.
                if(hasSelectOrg){
                    intentSelectOrg.putExtra("selUnitIds",selUnitIds);
                    intentSelectOrg.putExtra("selUnitNames",selUnitNames);
                }
                startActivityForResult(intentSelectOrg,SELECT_ORGANIZE);
                break;
        }
    }

    private void validityCheck() {
        // Blank text stops here with a toast. Text that contains emoji is rejected next, before
        // anything is sent.
        if (!AppUtils.isNotBlank(et_suggest.getText().toString() )){
            ToastUtils.showLongToastDefault(this, "请输入内容");
            return;
        }
        if (AppUtils.containsEmoji(et_suggest.getText().toString())) {
            ToastUtils.showLongToastDefault(this, "暂不支持表情符号,无法提交");
            return;
        }
        insertInfoCongress();
    }


    private void insertInfoCongress() {
        loading.show();
        // The picker joins ids with commas, and addSuggest gets them joined with semicolons; for
        // example, "a,b" becomes "a;b". An empty or null selection is sent as null.
        mPresenter.addSuggest( et_suggest.getText().toString(),TextUtils.isEmpty(selUnitIds)?null: selUnitIds.replaceAll(",",";"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the previous selection and labels as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_ORGANIZE:
                    if(data!=null){
                        selUnitIds=data.getStringExtra("selunitID");
                        selUnitNames=data.getStringExtra("selunitName");
                        split = selUnitIds.split(",");
                        // Splitting "" gives one empty element, so an empty result goes to the
                        // else branch. "a,b,c" gives length 3 and the label "已选3个组织".
                        if (split.length>0&&!TextUtils.isEmpty(split[0])){
                            hasSelectOrg=true;
                            tvSelectedNum.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                            tvSelectedNum.setText("已选" + split.length + "个组织");
                            tvSelectedOrgName.setVisibility(View.VISIBLE);
                            tvSelectedOrgName.setText(selUnitNames);
                        }else {
                            hasSelectOrg=false;
                            tvSelectedNum.setTextColor(getResources().getColor(R.color.bp_color_666666));
                            tvSelectedNum.setText("请选择");
                            tvSelectedOrgName.setVisibility(View.GONE);
                        }

                    }
                    break;
            }
        }
    }

    @Override
    public void addSuggestSuc(AddSuggestResult addSuggestResult) {
        ToastUtils.showLongToastDefault(this, "提交成功");
        // The dialog is dismissed after a delay, and finish then closes the screen.
        loading.dismissDelayed();
        et_suggest.setText("");
        NewIntegralTask.getInstance().completeTask("APP_XX_JYXC");
        // Posts an EventHolder with null content on the default EventBus for any subscribers to
        // receive.
        EventHolder holder = new EventHolder(null);
        EventBus.getDefault().post(holder);
        finish();
    }

    @Override
    public void addSuggestFail(String msg) {
        loading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "提交失败");
    }
}
