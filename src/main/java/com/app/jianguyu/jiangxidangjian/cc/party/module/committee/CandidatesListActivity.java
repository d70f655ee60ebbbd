/*
 * Shows and edits the candidate list of one term-change step. initView injects the route extras,
 * decides editability from businessState, wires the candidate and related-activity lists, and
 * requests the candidates and the basis text. Each presenter callback then updates the screen.
 * Adding goes through the AddCandidate route and returns via onActivityResult, deleting uses a
 * long press, and both reload the list on success. The confirming flag tells the single
 * updateTransitionCandidateBasis callback whether it answers a save or a confirm.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.CandidateBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.CommitteeContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.CommitteePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;

/**
 * Candidate list step of a term change: the candidates (added from the unit's members, removed by a
 * long press), the basis text, and the related activities. Save keeps the step's state; confirm
 * marks the step done (151003) and closes with RESULT_OK. A finished step is read only.
 */
@Route(path = "/party/CandidatesList")
public class CandidatesListActivity extends BaseActivity<CommitteePresenter> implements CommitteeContact.TransitionCandidateView {
    /**
     * onActivityResult parses selected users only for this request code, while every result is
     * also passed to relatedActivityHelper.
     */
    private static final int ADD_CANDIDATE_CODE = 0x401;
    /**
     * This is the businessState value of a finished step. It makes the screen read only and is
     * also the state sent on confirm.
     */
    private static final int STATE_FINISHED = 151003;

    /**
     * These are filled by the ARouter injection in initView and hold null or 0 before then, so
     * nothing may read them earlier.
     */
    @Autowired
    String transitionId, businessId, unitId, type, applicationBuId;
    @Autowired
    int businessState;
    @Autowired
    boolean isSupplement;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rtv_save)
    TextView rtvSave;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.recycler_candidate)
    RecyclerView recyclerCandidate;
    @BindView(R.id.recycler_activity)
    RecyclerView recyclerActivity;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.tv_add_candidate)
    TextView tvAddCandidate;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_state)
    ImageView ivState;

    private BaseQuickAdapter<CandidateBean, BaseViewHolder> adapter;
    private RelatedActivityHelper relatedActivityHelper;
    /**
     * Set just before each updateTransitionCandidateBasis request so the shared callback knows
     * which click it answers. If two requests are in flight, the later click's value wins.
     */
    private boolean confirming;

    @Override
    public int setLayoutID() {
        return R.layout.activity_candidates_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before businessState, transitionId or businessId are read below, or they still
        // hold their defaults.
        ARouter.getInstance().inject(this);
        tvTitle.setText("候选人名单");
        // Any state other than STATE_FINISHED keeps the step editable, including the default 0
        // when the extra is missing.
        boolean editable = businessState != STATE_FINISHED;
        adapter = new BaseQuickAdapter<CandidateBean, BaseViewHolder>(R.layout.item_candidate_person) {
            @Override
            protected void convert(BaseViewHolder helper, CandidateBean item) {
                // The avatar's third argument is true only when the sex code equals 100351; any
                // other code, including 0, gives false.
                helper.setText(R.id.tv_name, item.getUserName())
                        .setText(R.id.tv_branch, item.getUnitName())
                        .setText(R.id.tv_post, item.getPostName());
                ((CircleImageView) helper.getView(R.id.iv_photo)).setUserInfo(item.getIcon(), item.getUserName(), item.getSex() == 100351);
            }
        };
        if (editable) {
            // The long press is installed only when the step is editable, so a finished step
            // cannot lose candidates.
            adapter.setOnItemLongClickListener((a, v, position) -> {
                // Deletes by the candidate entry's id within this transition; the row stays on
                // screen until deleteTransitionCandidateSuc reloads the list.
                mPresenter.deleteTransitionCandidate(adapter.getItem(position).getId(), transitionId);
                return true;
            });
        }
        recyclerCandidate.setLayoutManager(new LinearLayoutManager(this));
        recyclerCandidate.setAdapter(adapter);
        // The helper gets the step's businessId and the same editable flag, so related activities
        // lock along with the candidates.
        relatedActivityHelper = new RelatedActivityHelper(this, this, recyclerActivity, businessId, editable);

        ivState.setImageResource(editable ? R.drawable.ic_seal_ing : R.drawable.ic_seal_finish);
        etContent.setEnabled(editable);
        tvAddCandidate.setVisibility(editable ? View.VISIBLE : View.GONE);
        tvActivity.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Hiding the bottom bar removes both save and confirm, so a finished step cannot be
        // resubmitted from here.
        llBottom.setVisibility(editable ? View.VISIBLE : View.GONE);

        // These two requests are independent, so the list and the basis text may arrive in either
        // order.
        mPresenter.getTransitionCandidateList(transitionId);
        mPresenter.getTransitionCandidateBasis(transitionId);
    }

    @OnClick({R.id.rtv_save, R.id.rtv_confirm, R.id.tv_add_candidate, R.id.tv_activity, R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_add_candidate) {
            // Only unitId is passed to the picker, and the chosen users come back in
            // onActivityResult under selectUserList.
            ARouter.getInstance().build("/party/AddCandidate")
                    .withString("unitId", unitId)
                    .withString("title", "添加候选人")
                    .navigation(this, ADD_CANDIDATE_CODE);
        } else if (id == R.id.tv_activity) {
            relatedActivityHelper.openRelateActivity();
        } else if (id == R.id.rtv_save) {
            // Save resends the current businessState, so the step keeps its state and the screen
            // stays open on success.
            confirming = false;
            mPresenter.updateTransitionCandidateBasis(etContent.getText().toString(), transitionId, unitId, businessId, businessState);
        } else if (id == R.id.rtv_confirm) {
            // Confirm requires at least one candidate, checked against the adapter's data, which
            // mirrors the last loaded list.
            if (adapter.getData().isEmpty()) {
                ToastUtils.showCenteredToast(this, "请添加候选人");
                return;
            }
            confirming = true;
            // Sends STATE_FINISHED instead of businessState; on success the callback closes the
            // screen with RESULT_OK.
            mPresenter.updateTransitionCandidateBasis(etContent.getText().toString(), transitionId, unitId, businessId, STATE_FINISHED);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper first, whatever its request code, so the helper can
        // handle its own requests.
        relatedActivityHelper.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADD_CANDIDATE_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<SelectUserBean> users = data.getParcelableArrayListExtra("selectUserList");
            // An absent or empty selection sends nothing.
            if (users == null || users.isEmpty()) return;
            Long[] userIds = new Long[users.size()];
            for (int i = 0; i < users.size(); i++) {
                // Each user id string is parsed as a Long, so a non-numeric id throws
                // NumberFormatException. For example, three selected users give a Long[3] in
                // selection order.
                userIds[i] = Long.valueOf(users.get(i).getUserId());
            }
            mPresenter.insertTransitionCandidateList(transitionId, userIds);
        }
    }

    @Override
    public void getTransitionCandidateListSuc(BPPageResult<CandidateBean> bean) {
        // A null page clears the list instead of keeping the old rows.
        adapter.setNewData(bean != null ? bean.getRecords() : new ArrayList<>());
    }

    @Override
    public void getTransitionCandidateBasisSuc(String candidateBasis) {
        // An empty basis leaves the text already in the field rather than clearing it.
        if (!TextUtils.isEmpty(candidateBasis)) {
            etContent.setText(candidateBasis);
        }
    }

    @Override
    public void updateTransitionCandidateBasis(boolean isSuc) {
        // On failure the screen stays open, and confirming keeps its value until the next click
        // resets it.
        if (!isSuc) {
            ToastUtils.showCenteredToast(this, confirming ? "提交失败" : "保存失败");
            return;
        }
        ToastUtils.showCenteredToast(this, confirming ? "提交成功" : "保存成功");
        // Only a successful confirm closes the screen; RESULT_OK tells the caller the step is now
        // finished.
        if (confirming) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void deleteTransitionCandidateSuc(boolean isSuc) {
        ToastUtils.showCenteredToast(this, isSuc ? "删除成功" : "删除失败");
        // Reloads from the server instead of removing the row locally; on failure the old list
        // stays as it is.
        if (isSuc) mPresenter.getTransitionCandidateList(transitionId);
    }

    @Override
    public void insertTransitionCandidateListSuc(boolean isSuc) {
        ToastUtils.showCenteredToast(this, isSuc ? "添加成功" : "添加失败");
        // Reloads the same way as after a delete, so new candidates appear only after the fresh
        // list arrives.
        if (isSuc) mPresenter.getTransitionCandidateList(transitionId);
    }
}
