/*
 * Shows who takes part in a meeting as an expandable list of attendees and observers, each grouped
 * by branch. initView injects meetingId, sets up the adapter and requests the participants.
 * getEventMeetingParticipantsSuc turns the result into one flat list of section headers and branch
 * rows. Tapping a branch row expands or collapses its people.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.adapter.AttendanceAndParticipantsAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ExpandableBranchBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ExpandedPersonBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ParticipantsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/AttendanceAndParticipants")
public class AttendanceAndParticipantsActivity extends BaseActivity<PartyPresenter> implements PartyContact.MeetingParticipantsView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Identifies the meeting whose participants are requested.
     */
    @Autowired
    String meetingId;

    private AttendanceAndParticipantsAdapter adapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_attendance_and_participants;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to come first because the participant request at the end of this method
        // reads meetingId; if it ran later, the request would be sent with null.
        ARouter.getInstance().inject(this);

        StatusBarUtils.setStatusBar(this);
        tvTitle.setText("人员");
        tvConfirm.setVisibility(View.GONE);

        adapter = new AttendanceAndParticipantsAdapter();

        // Item type 1 marks a branch row, and a tap toggles it between expanded and collapsed;
        // taps on rows of any other type are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter hides the field of the same name, so the field is
            // reached through the outer class.
            MultiItemEntity item = (MultiItemEntity) AttendanceAndParticipantsActivity.this.adapter.getData().get(position);
            // 点击支部时展开或收起人员
            if (item.getItemType() == 1){
                ExpandableBranchBean branchBean = (ExpandableBranchBean) item;
                if (branchBean.isExpanded()){
                    AttendanceAndParticipantsActivity.this.adapter.collapse(position, true);
                } else {
                    AttendanceAndParticipantsActivity.this.adapter.expand(position, true);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        mPresenter.getEventMeetingParticipants(meetingId);

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void getEventMeetingParticipantsSuc(ParticipantsBean eventBean) {
        // This is a raw List because it mixes header items and ExpandableBranchBean rows in one
        // sequence.
        List items = new ArrayList<>();
        List<ExpandableBranchBean> attendBeanList = new ArrayList<>();
        List<ExpandableBranchBean> joinBeanList = new ArrayList<>();

        // attendCount totals the people across all attend branches, while each branch name carries
        // its own count: branches of 3 and 2 people get names ending in （3） and （2）, and the
        // header shows （5）.
        int attendCount = 0;
        // A null attend or join list yields no branch rows, but its header below is still added
        // with a count of 0.
        if (eventBean.getAttend() != null){
            for (ParticipantsBean.AttendBean attendBean: eventBean.getAttend()){
                ExpandableBranchBean branchBean = new ExpandableBranchBean();
                branchBean.setUnitId(attendBean.getUnitId());
                branchBean.setUnitName(attendBean.getUnitName() + String.format("（%d）", attendBean.getUserList().size()));
                List<ExpandedPersonBean> expandedPersonBeanList = new ArrayList<>();
                for (ParticipantsBean.UserListBean user: attendBean.getUserList()) {
                    ExpandedPersonBean personBean = new ExpandedPersonBean();
                    personBean.setId(user.getId());
                    personBean.setName(user.getName());
                    personBean.setIcon(user.getIcon());
                    personBean.setSex(user.getSex());
                    expandedPersonBeanList.add(personBean);
                    attendCount++;
                }
                branchBean.setList(expandedPersonBeanList);
                attendBeanList.add(branchBean);
            }
        }
        // Same conversion as above, for the join list, counted into joinCount.
        int joinCount = 0;
        if (eventBean.getJoin() != null){
            for (ParticipantsBean.JoinBean joinBean : eventBean.getJoin()){
                ExpandableBranchBean branchBean = new ExpandableBranchBean();
                branchBean.setUnitId(joinBean.getUnitId());
                branchBean.setUnitName(joinBean.getUnitName() + String.format("（%d）", joinBean.getUserList().size()));
                List<ExpandedPersonBean> expandedPersonBeanList = new ArrayList<>();
                for (ParticipantsBean.UserListBean user: joinBean.getUserList()) {
                    ExpandedPersonBean personBean = new ExpandedPersonBean();
                    personBean.setId(user.getId());
                    personBean.setIcon(user.getIcon());
                    personBean.setSex(user.getSex());
                    personBean.setName(user.getName());

                    expandedPersonBeanList.add(personBean);
                    joinCount++;
                }
                branchBean.setList(expandedPersonBeanList);
                joinBeanList.add(branchBean);
            }
        }

        // Final order is attendee header, attendee branches, observer header, observer branches;
        // setNewData replaces whatever was shown before.
        items.add(new MultiItemResult(0, String.format("参会人员（%d）", attendCount)));
        items.addAll(attendBeanList);
        items.add(new MultiItemResult(0, String.format("列席人员（%d）", joinCount)));
        items.addAll(joinBeanList);
        adapter.setNewData(items);
    }
}
