/*
 * Shows who has viewed one public matter. initView takes publicMatterId from the route's extras
 * and asks FourPlusTwoPresenter for the viewer list. It also sets up a vertical RecyclerView whose
 * rows show each viewer's name and avatar. The presenter answers through lookPublicMatterListSuc,
 * which fills the adapter and the count line.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.LookPublicMatterBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.FourPlusTwoContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.FourPlusTwoPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.List;

/**
 * 公开事项的查看用户列表
 */
@Route(path = "/party/TwoOpenLookList")
public class TwoOpenLookListActivity extends BaseActivity<FourPlusTwoPresenter> implements FourPlusTwoContact.LookPublicMatterListView {
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by ARouter.inject in initView from the "publicMatterId" extra, and null if the route
     * supplied none.
     */
    @Autowired
    String publicMatterId;
    private BaseQuickAdapter<LookPublicMatterBean, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_two_open_look_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to run before the presenter call below, because publicMatterId is only filled by
        // this injection.
        ARouter.getInstance().inject(this);

        mPresenter.lookPublicMatterList(publicMatterId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BaseQuickAdapter<LookPublicMatterBean, BaseViewHolder>(R.layout.item_look_state_user){
            @Override
            protected void convert(BaseViewHolder holder, LookPublicMatterBean item) {
                bindUserItem(holder, item);
            }
            protected void bindUserItem(BaseViewHolder holder, LookPublicMatterBean info) {

                holder.setText(R.id.tv_user_name, info.createByName);
                CircleImageView civPartyHead = holder.getView(R.id.clv_head);
                // The gender flag is true only when sex equals "男" exactly. Calling equals on the
                // literal makes a null sex give false instead of throwing.
                civPartyHead.setUserInfo(info.icon, info.createByName, "男".equals(info.sex));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void lookPublicMatterListSuc(List<LookPublicMatterBean> bean) {
        adapter.setNewData(bean);
        // The count is the size of the list just shown, so three beans give "共3人已查看".
        tv_num.setText("共"+bean.size()+"人已查看");
    }

    @Override
    public void lookPublicMatterListFail(String msg) {

    }
}
