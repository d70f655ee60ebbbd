/*
 * Lets the user pick one of their unit/post pairs and switch to it. initView sets up the list and
 * fetches the pairs from the server, and a pull-to-refresh fetches them again. Tapping a row only
 * moves the adapter's selected index. The confirm button sends that row's unit and post ids. On a
 * successful reply, the new role is stored in shared preferences, the session is reloaded, and the
 * activity closes.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.event.VersionSwitchEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PostBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 职务切换页面<br>
 * 职务切换成功后，发送{@link VersionSwitchEvent}事件
 */
@Route(path = "/old/switchRole")
public class SwitchRoleActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    TextView imgBarRight;
    @BindView(com.evverio.component.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the fetched pairs and the selected index that changeUserRoles reads.
     */
    private Adapter mAdapter;
    private RecyclerEmptyHelper emptyView;
    /**
     * The loading dialog shown for the confirm request, and only for that request.
     */
    private TextDialogLoading loading;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("职务切换");
        imgBarRight.setText("确定");
        imgBarRight.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new Adapter();
        // Load-more is off because one request returns the full list; refresh is the only reload.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestUnitAndPost();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the highlight moves here; nothing is sent until the confirm button is
                // pressed.
                mAdapter.setSelectedPosition(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .build();
        loading = new TextDialogLoading(this);
        // The loading state stays until the first response: a success calls emptyView.clear(), a failure shows it.
        emptyView.showLoading();
        requestUnitAndPost();
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_swtich_role;
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.img_bar_right)
    public void onClick() {
        // The dialog is shown before the request. It is dismissed in handleChangeResponse,
        // onCompleted or onError, or at once when there is no row to send.
        loading.show();
        changeUserRoles();
    }

    /**
     * 获取可选的unit和post
     */
    private void requestUnitAndPost() {
        // The request carries the session's phone and token, and onSuccess or onFail decides how
        // the list and the empty view end up.
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().getUnitAndPost(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken()),
                new HttpSubscriber<List<PostBean>>(this, "postList") {
                    @Override
                    public void onSuccess(List<PostBean> list) {
                        showPostList(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The refresh spinner must be stopped here as well, or a failed
                        // pull-to-refresh would keep spinning. Earlier list data stays in the
                        // adapter.
                        emptyView.showFailure();
                        refreshLayout.finishRefresh();
                    }

                    public void showPostList(List<PostBean> list) {
                        emptyView.clear();
                        // Preselects the first row whose getMobile_post_choose() is 1. For flags
                        // [0, 1, 1], row 1 is selected. If no row has 1, the previous index stays,
                        // which is 0 at first.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getMobile_post_choose() == 1) {
                                mAdapter.setSelectedPosition(i);
                                break;

                            }
                        }
                        refreshLayout.finishRefresh();
                        // Setting the index before replacing the data is harmless, since both
                        // calls rebind the rows.
                        mAdapter.setNewData(list);
                    }
                });
    }

    /**
     * 切换用户职务
     */
    private void changeUserRoles() {
        // BaseQuickAdapter.getItem returns null for an index outside the data. So with an empty
        // list, index 0 gives null and the else branch only closes the dialog.
        PostBean item = mAdapter.getItem(mAdapter.selectedPosition);
        if (item != null) {
            subscribeOn(RetrofitClient.getInstance().getHttpInterface().changeUserPosts(UserSessionManager.getInstance()
                            .getUserPhone()
                    , UserSessionManager.getInstance().getToken()
                    , item.getUnit_id()
                    , item.getPost_id())
                    , new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleChangeResponse((ResponseBody) o);
                        }

                        @Override
                        public void onCompleted() {
                            if (!isFinishing()) { //界面未关闭时才关闭加载框
                                loading.dismissDelayed();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Unlike onCompleted, this closes the dialog without checking
                            // isFinishing.
                            ToastUtils.show(SwitchRoleActivity.this, "切换职务失败");
                            loading.dismissDelayed();
                        }

                        public void handleChangeResponse(ResponseBody response) {
                            // Closed before parsing, so the dialog goes away even if the reply
                            // turns out to be malformed.
                            loading.dismissDelayed();
                            ResponseParser.parseResponse(SwitchRoleActivity.this, response
                                    , new ResponseParser.ResponseCallback() {
                                        @Override
                                        public void success(String msg) {
                                            try {
                                                // Any missing key or wrong type here throws
                                                // JSONException. The catch below then only prints
                                                // it, so nothing is saved, no event is sent and the
                                                // activity stays open.
                                                JSONObject object = new JSONObject(msg);
                                                String unitID = object.getString("UnitId");
                                                String postName = object.getString("postsName");
                                                String unitName = object.getString("unitName");
                                                int postId = object.getInt("postId");
                                                int postType = object.getInt("postType");
                                                // Mode 0 is Context.MODE_PRIVATE.
                                                SharedPreferences sharedPreferences = getSharedPreferences("jiangxidangjian", 0);
                                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                                edit.putString("unitName", unitName);
                                                edit.putInt("postType", postType);
                                                edit.putString("UnitId", unitID);
                                                edit.putString("postName", postName);
                                                edit.putInt("postId", postId);
                                                // apply updates the in-memory preferences at once,
                                                // so loadUserInfo just below already sees the new
                                                // values even before the disk write ends.
                                                edit.apply();

                                                // Defaults to 2 when the key is absent, and 2 does
                                                // not count toward the old UI.
                                                int minimalism = sharedPreferences.getInt("minimalism", 2);
                                                UserSessionManager.getInstance().loadUserInfo();
                                                boolean isA0031D = UserSessionManager.getInstance().getPid().equals("A0031D");
                                                // The old UI is chosen only for postType 0, and then
                                                // only for that pid or minimalism 1. For example,
                                                // postType 0 with minimalism 1 gives true, while
                                                // postType 1 gives false whatever the rest.
                                                boolean showOldUI = postType == 0 && (isA0031D || minimalism == 1);
                                                EventBus.getDefault().post(new VersionSwitchEvent(showOldUI));
                                                Toast.makeText(SwitchRoleActivity.this, "切换职务成功", Toast.LENGTH_LONG).show();
                                                finish();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    });
        } else {
            loading.dismissDelayed();
        }
    }

    /**
     * post Adapter
     */
    public static class Adapter extends BaseQuickAdapter<PostBean, BaseViewHolder> {
        private int selectedPosition;

        public Adapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_swtich_role);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostBean item) {
            bindRole(helper, item);
        }

        protected void bindRole(BaseViewHolder helper, PostBean item) {
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_role_org, item.getUnitName());
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_role_position, item.getPostName());
            // Selection is matched by adapter position, so it follows the row's place in the list
            // rather than its data.
            helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // Every row is rebound so the old highlight is cleared along with the new one being
            // set.
            notifyDataSetChanged();
        }
    }
}
