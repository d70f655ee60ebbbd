/*
 * Builds a party birthday screen around a header view that holds the user's greeting, join date,
 * years of membership, greeting card image, portrait and a nested list of birthday cards. The
 * title comes from the routed "title" extra, with a fixed default when it is absent or empty.
 * initView builds the views and then starts up to three independent requests: personal info,
 * birthday cards, and, for party-work users only, a unit member list. Each success callback binds
 * its data into views that initView has already created. Every failure callback is empty, so a
 * failed request leaves the views as the layout defined them.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.DangRiBean;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyBirthBean;
import com.app.jianguyu.jiangxidangjian.bean.user.PersonInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.DensityUtil2;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/base/birthDay")
public class DangRiActivity extends BaseActivity {

    /**
     * Set to this activity in initView; bindPersonalInfo uses it to look up colour resources.
     */
    private Context mContext;

    @BindView(R.id.titleBar)
    CommTitleBar tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Main list adapter; it carries the header view, and its rows come only from the unit member
     * request.
     */
    private DangRiAdapter mAdapter;

    /**
     * The header views below are found in initView, so they are null until it runs, and every bind
     * method depends on them.
     */
    private RoundImageView imageView;
    private TextView tvName;
    private TextView tvTime1;
    private TextView tvTime;

    private RecyclerView rv_birth;
    private ImageView iv_greeting_card;
    /**
     * Filled by ARouter.getInstance().inject(this) in initView from the "title" Intent extra.
     */
    @Autowired
    String title;

    @Override
    public int setLayoutID() {
        return R.layout.activity_dang_ri1;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // Must run before title is read; otherwise title is still null and the default title is
        // always shown.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            tvBarTitle.setTitle(title);
        } else {
            tvBarTitle.setTitle("政治生日");
        }
        View headView = View.inflate(this, R.layout.head_dang_ri, null);
        TextView tvOath = headView.findViewById(R.id.tv_oath);
        // Tapping the oath text opens the "/base/oathWeb" route with a URL made from the service
        // base URL plus a fixed path, and a fixed page title.
        tvOath.setOnClickListener(v -> ARouter.getInstance().build("/base/oathWeb").withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/sp/rdsc/").withString("title", "入党誓词").navigation());
        imageView = headView.findViewById(R.id.icon_user_portrait);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DangRiAdapter();
        // The header holds every per-user view, so it is attached before the adapter is set, and
        // the list shows it even when no unit rows are loaded.
        mAdapter.addHeaderView(headView);
        recyclerView.setAdapter(mAdapter);

        tvName = headView.findViewById(R.id.tv_name);
        tvTime = headView.findViewById(R.id.tv_time);
        tvTime1 = headView.findViewById(R.id.tv_time1);
        iv_greeting_card = headView.findViewById(R.id.iv_greeting_card);
        rv_birth = headView.findViewById(R.id.rv_birth);

        tvName.setText("尊敬的" + UserSession.getInstance().getName());

        rv_birth.setLayoutManager(new LinearLayoutManager(this));
        birthAdapter = new BirthAdapter();
        // Positions here index birthAdapter directly because that adapter has no header. The
        // target URL carries the card id and the session access token as query parameters, and the
        // id is also passed on its own.
        birthAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance()
                    .build("/base/partyBirth")
                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/birth/" + "?id=" + birthAdapter.getItem(position).getId() + "&token=" + UserSession.getInstance().getAccessToken())
                    .withString("infoCardBirthdayId", birthAdapter.getItem(position).getId())
                    .navigation();
        });

        rv_birth.setAdapter(birthAdapter);
        // birthAdapter must already be set at this point, because bindBirthList writes into it
        // when the request returns.
        listUserBirthdayCard();

        getPersonalInformation();
        // Only party-work users see the divider and member title, and only they trigger the unit
        // list request that fills the main rows.
        if (UserSession.getInstance().isPartyWork()) {
            headView.findViewById(R.id.v3).setVisibility(View.VISIBLE);
            headView.findViewById(R.id.tv_member_title).setVisibility(View.VISIBLE);
            getUnitInfomation();
        }
    }

    private void getPersonalInformation() {
        // Queries by the session's user id and unit id; the result goes to bindPersonalInfo.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getPersonalInformation(UserSession.getInstance().getUserId(), UserSession.getInstance().getUnitId()),
                new HttpSubscriber2<PersonInfoBean>() {
                    @Override
                    public void onSuccess(PersonInfoBean source) {
                        bindPersonalInfo(source);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Ignores null data; each field below is applied only when its value is usable.
     */
    public void bindPersonalInfo(PersonInfoBean data) {
        if (data == null) {
            return;
        }
        // Keeps the first 10 characters, e.g. "2001-07-01 12:00:00" becomes "2001-07-01". A value
        // of 10 characters or fewer leaves tvTime unchanged.
        if (data.getJoinTime() != null && data.getJoinTime().length() > 10) {
            tvTime.setText("您的入党时间：" + data.getJoinTime().substring(0, 10));
        }
        String string = "您已入党 " + data.getPartyTime() + " 周年";
        SpannableString spannableString = new SpannableString(string);
        // With partyTime 12 the text is "您已入党 12 周年". The start is the index of " 12", which is 4,
        // and the stop is the index of "周年", which is 8. The colour and size spans therefore cover
        // " 12 ", characters 4 to 7.
        int indexOfNumStart = string.indexOf(" " + data.getPartyTime());
        int indexOfNumStop = string.indexOf("周年");
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.bp_color_5b8ef2)), indexOfNumStart, indexOfNumStop, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // AbsoluteSizeSpan(int) measures in pixels, so the 24dp size is converted first.
        int fontSizeInPixcel = DensityUtil2.dpToPx(this, 24.0F);
        spannableString.setSpan(new AbsoluteSizeSpan(fontSizeInPixcel), indexOfNumStart, indexOfNumStop, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvTime1.setText(spannableString);

        // The greeting card image is shown and loaded only when a URL is present; otherwise it
        // keeps its layout visibility.
        if (AppUtils.isNotBlank(data.getUrl())) {
            iv_greeting_card.setVisibility(View.VISIBLE);
            Glide.with(DangRiActivity.this).load(data.getUrl()).into(iv_greeting_card);
        }
        if (AppUtils.isNotBlank(data.getIcon())) {
            imageView.setUserInfo(data.getIcon(), data.getUserName(), true);
        }
    }


    /**
     * Sends the session unit id as a JSON body {"unitId": ...} built with Gson; the resulting list
     * goes to bindUnitList.
     */
    private void getUnitInfomation() {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", UserSession.getInstance().getUnitId());
        MediaType mediaType = MediaType.parse("application/json");
        String param = new Gson().toJson(map);
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getUnitInfomation(RequestBody.create(mediaType, param)),
                new HttpSubscriber2<List<DangRiBean>>() {
                    @Override
                    public void onSuccess(List<DangRiBean> source) {
                        bindUnitList(source);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    /**
     * Created in initView before the birthday card request is started.
     */
    private BirthAdapter birthAdapter;

    private void listUserBirthdayCard() {
        // Loads the birthday cards of the current session user; the result goes to bindBirthList.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).listUserBirthdayCard(UserSession.getInstance().getUserId()),
                new HttpSubscriber2<PartyBirthBean>() {
                    @Override
                    public void onSuccess(PartyBirthBean source) {
                        bindBirthList(source);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    public void bindBirthList(PartyBirthBean data) {
        // Replaces all birthday card rows with the list carried in the response bean.
        birthAdapter.setNewData(data.getList());
    }


    public void bindUnitList(List<DangRiBean> data) {
        // When ContextUtils.isEmpty reports the list empty, the adapter keeps its current rows and
        // only the header shows.
        if (!ContextUtils.isEmpty(data)) {
            mAdapter.setNewData(data);
        }
    }

    private class BirthAdapter extends BaseQuickAdapter<PartyBirthBean.ListBean, BaseViewHolder> {

        public BirthAdapter() {
            super(R.layout.item_party_birth);
        }

        @Override
        protected void convert(BaseViewHolder helper, PartyBirthBean.ListBean item) {
            // Each row reads as the creation time reformatted to "yyyy年-MM-dd", then two spaces,
            // then the card title.
            helper.setText(R.id.tv_birth, DateUtils2.reformatDateString(item.getCreateTime(), "yyyy年-MM-dd") + "  " + item.getTitle());
        }
    }

    private class DangRiAdapter extends BaseQuickAdapter<DangRiBean, BaseViewHolder> {

        public DangRiAdapter() {
            super(R.layout.item_dang_ri);
        }

        @Override
        protected void convert(BaseViewHolder helper, DangRiBean item) {
            helper.setText(R.id.tv_unit_name, item.getUnitName())
                    .setText(R.id.tv_user_name, item.getUserName());
            // Same 10-character cut as the personal join date. The else branch blanks the text so
            // a recycled row does not keep the previous item's date.
            if (item.getTime() != null && item.getTime().length() > 10) {
                helper.setText(R.id.tv_join_time, item.getTime().substring(0, 10));
            } else {
                helper.setText(R.id.tv_join_time, "");
            }
            CircleImageView imageView = helper.getView(R.id.iv_user);
            // The last argument is true only when the numeric sex code equals 100351.
            imageView.setUserInfo(item.icon, item.getUserName(), item.sex == 100351);
        }
    }
}
