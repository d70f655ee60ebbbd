/*
 * Shows the political birthday screen: a header with the user's name, unit, portrait, join date,
 * years in the party, an optional greeting card and a birthday card list, above a paged list of
 * unit members for the current month. initView builds both adapters and puts the header on the
 * main list. It then starts separate requests whose replies fill the header and the lists. The
 * page field is shared by the refresh, load-more and reply handlers, which keep it in step with
 * the list and the spinners.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.app.jianguyu.jiangxidangjian.bean.party.DangRiBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyBirthBean;
import com.app.jianguyu.jiangxidangjian.bean.user.PersonInfoBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Calendar;
import java.util.List;

/**
 * 政治生日
 */
@Route(path = "/old/birthDay")
public class DangRiActivity extends BaseActivity {

    private ImageView iv_greeting_card;
    private UnitInfoAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page of the unit list; the request offset is page times 10, it is reset on
     * refresh, raised on load-more and lowered again when a load-more fails.
     */
    private int page = 0;
    private TextView tvName;
    private Context mContext;
    private TextView tvTime;
    private TextView tvTime1;
    private TextView tv_unit_name;
    private RoundImageView imageView;
    private RecyclerView rv_birth;
    /**
     * Adapter for the birthday cards inside the header; its click handler reads items back from it
     * by position.
     */
    private BirthCardAdapter birthAdapter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_dang_ri1;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        tvBarTitle.setText("政治生日");
        // This preference file supplies only the stored username for the greeting, or an empty
        // string if none was saved.
        SharedPreferences share = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);

        View headView = View.inflate(this, com.app.jianguyu.jiangxidangjian.R.layout.oldhead_dang_ri, null);
        imageView = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.icon_user_portrait);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UnitInfoAdapter();
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);

        tvName = headView.findViewById(com.gtlm.app.comm.R.id.tv_name);
        tvTime = headView.findViewById(com.netease.nim.uikit.R.id.tv_time);
        tvTime1 = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_time1);
        tv_unit_name = headView.findViewById(com.gtlm.app.comm.R.id.tv_unit_name);
        iv_greeting_card = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.iv_greeting_card);
        rv_birth = headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rv_birth);
        tv_unit_name.setText(UserSessionManager.getInstance().getUnitName());
        tvName.setText("尊敬的" + share.getString("username", ""));

        rv_birth.setLayoutManager(new LinearLayoutManager(this));
        birthAdapter = new BirthCardAdapter();
        birthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens the birthday card page with two extras: a full URL built from the
                // base URL, the card id and the encoded passport, and the card id on its own.
                ARouter.getInstance()
                        .build("/old/partyBirth")
                        .withString("url", RetrofitClient.baseUrl + "card/birth/?id=" + birthAdapter.getItem(position).getInfoCardBirthdayId() + "&passport=" + UserSessionManager.getInstance().getEncodedPassport())
                        .withString("infoCardBirthdayId", birthAdapter.getItem(position).getInfoCardBirthdayId())
                        .navigation();
            }
        });
        rv_birth.setAdapter(birthAdapter);

        // Birthday cards, personal info and, for users with a post, the unit list are separate
        // requests; each fills different views, so their replies may arrive in any order.
        listUserBirthdayCard();

        StringUtils2.loadUserPortrait(this,imageView);

        getPersonalInformation();

        // only users with a post see the unit's list, which supports refresh and paging
        if (UserSessionManager.getInstance().getPostType() != 0) {
            headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.v2).setVisibility(View.VISIBLE);
            headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.v3).setVisibility(View.VISIBLE);
            headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.ll_title).setVisibility(View.VISIBLE);
            headView.findViewById(com.app.jianguyu.jiangxidangjian.R.id.ll_title1).setVisibility(View.VISIBLE);
            getUnitInfomation();
        } else {
            // Users without a post never load the unit list, so both gestures are switched off.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so the reply replaces the list instead of
                // appending to it.
                page = 0;
                getUnitInfomation();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next block of 10; for example, page 1 requests offset 10
                // and page 2 offset 20.
                page++;
                getUnitInfomation();
            }
        });
    }

    /**
     * Fetches the signed-in user's profile with the session phone, token and user id; on success
     * it fills the join date, the years counter and, when a URL is present, the greeting card
     * image.
     */
    private void getPersonalInformation() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .getPersonalInformation(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId()), new HttpSubscriber<PersonInfoBean>(this) {
            @Override
            public void onSuccess(PersonInfoBean o) {
                showPersonInfo((PersonInfoBean) o);
            }

            public void showPersonInfo(PersonInfoBean data) {
                tvTime.setText("您的入党时间：" + data.getJoinTime());
                String content = "您已入党 " + data.getPartyTime() + " 周年";
                SpannableString span = new SpannableString(content);
                // highlight and enlarge the number of years
                int indexStart = content.indexOf(" " + data.getPartyTime());
                // For content "您已入党 5 周年", indexStart is 4 (the space before 5) and indexEnd is 7,
                // so both spans cover the space, the 5 and the next space;
                // SPAN_INCLUSIVE_INCLUSIVE only matters for text inserted at the edges later.
                int indexEnd = content.indexOf("周年");
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee)),
                        indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(ScreenUtil.sp2px(30)),
                        indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvTime1.setText(span);
                // The greeting card view is made visible only when the profile has a non-empty
                // URL; otherwise it keeps its layout visibility.
                if (StringUtils2.isNotEmpty(data.getUrl())) {
                    iv_greeting_card.setVisibility(View.VISIBLE);
                    Glide.with(DangRiActivity.this).load(data.getUrl()).into(iv_greeting_card);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Requests one page of unit members for the current month, passing the month, a limit of 10
     * and an offset of page times 10, along with the session phone and token.
     */
    private void getUnitInfomation() {
        // Calendar.MONTH counts from 0, so 1 is added; in March it gives 3.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .getUnitInfomation(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(),
                        Calendar.getInstance().get(Calendar.MONTH) + 1, 10, page * 10), new HttpSubscriber<List<DangRiBean>>(this) {
            @Override
            public void onSuccess(List<DangRiBean> o) {
                showUnitList((List<DangRiBean>) o);
            }

            // A failure must still stop the spinner that began the request, or the refresh or
            // load-more indicator keeps showing.
            @Override
            public void onFail(Throwable e) {
                if (page == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    // Rolling page back keeps the next load-more on the same block: if page 2
                    // fails it returns to 1, and the retry asks for offset 20 again.
                    page--;
                    refreshLayout.finishLoadMore();
                }
            }

            // On page 0 the reply replaces the whole list and ends the refresh; on later pages it
            // is appended and ends the load-more.
            public void showUnitList(List<DangRiBean> data) {
                if (page == 0) {
                    mAdapter.setNewData(data);
                    refreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(data);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Loads the birthday card list with no parameters and gives its list to birthAdapter,
     * replacing any earlier cards; a failure leaves the card list as it was.
     */
    private void listUserBirthdayCard() {
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface()
                .listUserBirthdayCard(), new HttpSubscriber<PartyBirthBean>(this) {
            @Override
            public void onSuccess(PartyBirthBean o) {
                showBirthCards((PartyBirthBean) o);
            }

            public void showBirthCards(PartyBirthBean data) {
                birthAdapter.setNewData(data.getList());
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Bound by the view binder to img_back; closes the screen.
     */
    @OnClick(com.netease.nim.uikit.R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Rows of the unit list, each showing one DangRiBean's unit, member name and time.
     */
    private class UnitInfoAdapter extends BaseQuickAdapter<DangRiBean, BaseViewHolder> {

        public UnitInfoAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_dang_ri);
        }

        @Override
        protected void convert(BaseViewHolder helper, DangRiBean item) {
            bindUnitItem(helper, item);
        }

        protected void bindUnitItem(BaseViewHolder helper, DangRiBean item) {
            helper.setText(com.gtlm.app.comm.R.id.tv_unit_name, item.getUnitName())
                    .setText(com.gtlm.app.comm.R.id.tv_user_name, item.getUserName())
                    .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_join_time, item.getTime());

        }
    }

    private class BirthCardAdapter extends BaseQuickAdapter<PartyBirthBean.ListBean, BaseViewHolder> {

        public BirthCardAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_party_birth);
        }

        @Override
        protected void convert(BaseViewHolder helper, PartyBirthBean.ListBean item) {
            bindBirthItem(helper, item);
        }

        protected void bindBirthItem(BaseViewHolder helper, PartyBirthBean.ListBean item) {
            // Each row shows the creation time formatted with the pattern yyyy年-MM-dd, then two
            // spaces and the card title.
            helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_birth, StringUtils2.formatTime(item.getCreateTime(), "yyyy年-MM-dd")
                    + "  " + item.getTitle());

        }
    }
}
