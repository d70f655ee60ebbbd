package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo.ReadUserInfosMap;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One tab of the notice status page. It lists units with the users who have (type 1) or have not
 * (type 2) viewed the notice. The unread tab also holds the remind controls.
 */
public class NoticeStateFragment extends BaseFragment {

    @BindView(R.id.tv_read_num)
    TextView tvReadNum;
    @BindView(R.id.rv_unit)
    RecyclerView rvUnit;
    @BindView(R.id.tv_choice_message)
    TextView tvChoiceMessage;
    @BindView(R.id.tv_choice_push)
    TextView tvChoicePush;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.cl_remind)
    ConstraintLayout clRemind;

    private List<ReadUserInfosMap> readUserInfos;
    private int userCount;
    private UnitAdapter unitAdapter;
    private String noticeId;
    private int type;
    private TextDialogLoading loadingDialog;
    /**
     * The default of 1 matches the push toggle being preselected in initView for the unread tab.
     */
    private int remindType = 1;//1：推送  2：短信  3：所有  0：未选择

    /**
     * Everything travels in the arguments Bundle, so the fragment can be restored from it.
     */
    public static NoticeStateFragment newInstance(int type, String id,ArrayList<ReadUserInfosMap> readUserInfosMap) {
        NoticeStateFragment fragment = new NoticeStateFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("noticeId", id);
        args.putParcelableArrayList("readUserInfosMap", readUserInfosMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstance) {
        Bundle args = getArguments();
        noticeId = args.getString("noticeId");
        type = args.getInt("type");
        readUserInfos = args.getParcelableArrayList("readUserInfosMap");
        // With a null or empty list, setup stops here. The adapter, loading dialog and count text
        // are never set.
        if (ContextUtils.isEmpty(readUserInfos)) {
            return;
        }
        rvUnit.setLayoutManager(new LinearLayoutManager(getContext()));
        unitAdapter = new UnitAdapter();
        rvUnit.setAdapter(unitAdapter);
        loadingDialog = new TextDialogLoading(getActivity());
        // Counts users across all units. Units with a null or empty list add nothing. For example,
        // units of 3 and 2 users give "共5人已查看" on the read tab.
        for (ReadUserInfosMap info : readUserInfos) {
            if (ContextUtils.isEmpty(info.list)) continue;
            for (ReadUserInfosMap.ListBean bean : info.list) {
                ++userCount;
            }
        }
        tvReadNum.setText("共" + userCount + "人"+(type==1?"已":"未")+"查看");
        unitAdapter.setNewData(readUserInfos);
        // Only the unread tab shows the remind panel. Push starts selected, consistent with
        // remindType = 1.
        if(type==2){
            this.clRemind.setVisibility(View.VISIBLE);
            tvChoicePush.setSelected(true);
        }

    }

    /**
     * Each row is a unit header over a nested list of its users, which is collapsed unless the
     * item's isExpand is set.
     */
    private class UnitAdapter extends BaseQuickAdapter<ReadUserInfosMap, BaseViewHolder> {

        UnitAdapter() {
            super(R.layout.item_notice_state_unit);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadUserInfosMap item) {
            bindUnit(helper, item);
        }

        protected void bindUnit(BaseViewHolder helper, ReadUserInfosMap item) {
            final TextView tvUnitName = (TextView) helper.getView(R.id.tv_unit_name);
            // An empty unit shows a blank header. Otherwise the header reads the unit name with
            // its user count, e.g. "name（3）".
            helper.setText(R.id.tv_unit_name, ContextUtils.isEmpty(item.list)?"":item.unitName + "（" + item.list.size() + "）");
            final RecyclerView rvUser = (RecyclerView) helper.getView(R.id.rv_user);
            rvUser.setNestedScrollingEnabled(false);
            rvUser.setLayoutManager(new LinearLayoutManager(getActivity()));
            final UserAdapter adapter;
            // One UserAdapter is cached per row position, so rebinding a recycled row reuses the
            // same user list adapter.
            if (userAdapters.containsKey(helper.getPosition())) {
                adapter = userAdapters.get(helper.getPosition());
            } else {
                adapter = new UserAdapter();
                if (!ContextUtils.isEmpty(item.list)) {
                    adapter.setNewData(item.list);
                }
                userAdapters.put(helper.getPosition(), adapter);
            }
            rvUser.setAdapter(adapter);
            // Expansion is stored on the item, not the view, so it survives rebinding. Taps on a
            // unit without users are ignored.
            tvUnitName.setOnClickListener((v) -> {
                if(ContextUtils.isEmpty(item.list)){
                    return;
                }
                if (item.isExpand) {
                    rvUser.setVisibility(View.GONE);
                    tvUnitName.setSelected(false);
                    item.isExpand = false;
                } else {
                    rvUser.setVisibility(View.VISIBLE);
                    tvUnitName.setSelected(true);
                    item.isExpand = true;
                }
            });
            // Reapplies expansion state on every bind, because holder views are recycled from
            // other rows.
            if(item.isExpand){
                tvUnitName.setSelected(true);
                rvUser.setVisibility(View.VISIBLE);
            }else{
                tvUnitName.setSelected(false);
                rvUser.setVisibility(View.GONE);
            }
            // On the read tab, row 0 is opened once through its click handler. Clearing
            // firstExpand stops later rebinds of row 0 from toggling it again.
            if(type == 1 && firstExpand && helper.getPosition() == 0){
                tvUnitName.performClick();
                firstExpand = false;
            }
        }


    }

    private class UserAdapter extends BaseQuickAdapter<ReadUserInfosMap.ListBean, BaseViewHolder> {


        UserAdapter() {
            super(R.layout.item_notice_state_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadUserInfosMap.ListBean item) {
            bindUser(helper, item);
        }

        protected void bindUser(BaseViewHolder helper, ReadUserInfosMap.ListBean item) {
            helper.setText(R.id.tv_user_name, item.userName);
            RoundImageView imgHead = (RoundImageView) helper.getView(R.id.clv_head);
            imgHead.setUserInfo(item.icon, item.userName, "100351".equals(item.sex));
        }
    }

    /**
     * Keyed by unit row position, as used in bindUnit.
     */
    private Map<Integer, UserAdapter> userAdapters = new HashMap<>();

    private boolean firstExpand = true;


    @Override
    public int setLayoutID() {
        return R.layout.fragment_notice_state;
    }
    @OnClick({R.id.tv_choice_message, R.id.tv_choice_push, R.id.tv_remind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choice_message:
                tvChoiceMessage.setSelected(!tvChoiceMessage.isSelected());
                updateRemindType();
                break;
            case R.id.tv_choice_push:
                tvChoicePush.setSelected(!tvChoicePush.isSelected());
                updateRemindType();
                break;
            case R.id.tv_remind:
                // 0 means neither channel is selected: show a prompt and send nothing.
                if(remindType==0){
                    ToastUtils.showLongToastDefault(getContext(),"请选择提醒方式");
                    return;
                }
                loadingDialog.show();
                submitRemind();
                break;
        }
    }

    /**
     * Maps the two toggles to remindType: both selected gives 3, push only 1, message only 2, none
     * 0.
     */
    private void updateRemindType(){
        if(tvChoicePush.isSelected()&&tvChoiceMessage.isSelected()){
            remindType=3;
            return;
        }
        if(tvChoicePush.isSelected()){
            remindType=1;
            return;
        }
        if(tvChoiceMessage.isSelected()){
            remindType=2;
            return;
        }
        remindType=0;
    }

    /**
     * Posts a JSON body such as {"infoNoticeId": noticeId, "noticeType": 3}.
     */
    private void submitRemind(){
        Map<String,Object> map = new HashMap<>();
        map.put("infoNoticeId",this.noticeId);
        map.put("noticeType",remindType);
        String json = new Gson().toJson(map);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType,json);
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .sendNoticeRemind(requestBody), new HttpSubscriber2<NoticeInfo>() {
            @Override
            public void onSuccess(NoticeInfo jsonResult) {
                handleRemindSuccess(jsonResult);
            }

            public void handleRemindSuccess(NoticeInfo info) {
                loadingDialog.dismissDelayed();
                ToastUtils.showLongToastDefault(getActivity(),"提醒成功");
            }

            @Override
            public void onFail(Throwable e) {
                loadingDialog.dismissDelayed();
            }
        });
    }
}
