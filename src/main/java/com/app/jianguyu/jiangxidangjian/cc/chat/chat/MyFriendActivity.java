/*
 * Shows the user's friends as a refreshable list filled by AddressBookPresenter. The initial load
 * and each pull-to-refresh both call loadFriends, and the presenter answers through
 * notifyDataChanged, which ends the refresh and either replaces the rows or shows the empty state.
 * Tapping a contact row opens a one-to-one chat with that account.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact.AddressBookContact;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.presenter.AddressBookPresenter;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.SessionHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/chat/myFriend")
public class MyFriendActivity extends BaseActivity<AddressBookPresenter> implements AddressBookContact.View{

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ContactAdapter contactAdapter;
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_friend;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("我的好友");
        // Load-more is turned off, so every reload replaces the list in full.
        ARouter.getInstance().inject(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadFriends();
            }
        });
        recyclerView.setAdapter(contactAdapter);
        // Only CONTACT rows respond to taps; their payload is the account id passed to
        // SessionHelper to open the chat. Title and letter rows ignore taps.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemResult item = (MultiItemResult) adapter.getItem(position);
            if (item.getItemType() == ContactAdapter.CONTACT){
                SessionHelper.startP2PSession(MyFriendActivity.this, (String) item.getData());
            }
        });
        // The empty helper's loading text shows the no-friends message.
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setLoadingText("暂无好友").build();
        mPresenter.loadFriends();

    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.img_back) {
            finish();
        }
    }

    @Override
    public void notifyDataChanged(List<MultiItemResult> multiItemResults) {

        refreshLayout.finishRefresh();
        if (mPresenter.isHasFriend()){
            contactAdapter.setNewData(multiItemResults);
        }else {
            emptyView.showNoData();
        }
    }

    @Override
    public void listOfficialGroupChatSuccess(String qrcodeUrl) {

    }
}
