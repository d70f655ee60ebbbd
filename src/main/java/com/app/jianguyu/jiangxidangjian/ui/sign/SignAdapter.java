/*
 * Binds a mixed list of sign-in rows into three layouts chosen by item type: type 1 shows one
 * person's sign-in status, type 5 shows a day's summary state, and type 6 shows one sign-in record
 * with its time, address and a status badge. The adapter starts with an empty list, and rows are
 * added later through the base adapter. Each row's payload comes from MultiItemResult.getData()
 * and is cast to the class its type expects, so a payload that does not match its type throws a
 * ClassCastException. Tapping a type-1 row opens the personal sign page for that user, and taps on
 * the other types do nothing.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignDayBean;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfoShuji;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.app.jianguyu.jiangxidangjian.util.DateUtils2;
import com.app.jianguyu.jiangxidangjian.views.custom.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
    public SignAdapter() {
        // Starts with an empty list; the caller adds rows later with the base adapter's data
        // methods.
        super(new ArrayList<>(0));

        // Each number here must match the getItemType() of the rows that are added, or the base
        // adapter has no layout for that row.
        addItemType(1, R.layout.item_new_sign);
        addItemType(5, R.layout.item_firstsj_sign_today);
        addItemType(6, R.layout.item_firstsj_sign_detail);

        setOnItemClickListener(this::onItemClicked);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult item = getItem(position);
        if (item != null) {
            // Only type 1 reacts to a tap; types 5 and 6 fall through the switch with no action.
            switch (item.getItemType()) {
                case 1:
                    SignUser user = (SignUser) item.getData();
                    // Passes the tapped user's ids and names, and passes isSJ under the key isSj,
                    // so the personal page gets the same flag that this adapter uses for the post
                    // text.
                    ARouter.getInstance().build("/base/personalSign")
                            .withString("userId", user.userId)
                            .withString("userName", user.name)
                            .withString("unitId", user.unitId)
                            .withString("unitName", user.unitName)
                            .withBoolean("isSj", user.isSJ)
                            .navigation();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        // All binding is done in bindItem. It is protected, so a subclass can override it.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case 1:
                SignUser user = (SignUser) item.getData();
                // A signState of 1 shows 已签到, and any other value shows 未签到.
                helper.setText(R.id.tv_name, user.name)
                        .setText(R.id.rtv_sign, user.getSignState() == 1 ? "已签到" : "未签到");

                RoundTextView rtvSign = helper.getView(R.id.rtv_sign);
                // The text and stroke use bp_color_5b8ef2 when signState is 1 and bp_color_fbad02
                // otherwise. The white background and 1px stroke are set on every bind, so a
                // recycled row never keeps the old style.
                rtvSign.setTextColor(mContext.getResources().getColor(user.getSignState() == 1 ? R.color.bp_color_5b8ef2 : R.color.bp_color_fbad02));
                rtvSign.getDelegate().setBackgroundColor(Color.WHITE);
                rtvSign.getDelegate().setStrokeWidth(1);
                rtvSign.getDelegate().setStrokeColor(mContext.getResources().getColor(user.getSignState() == 1 ? R.color.bp_color_5b8ef2 : R.color.bp_color_fbad02));

                RoundImageView imageView = (RoundImageView) helper.getView(R.id.riv_portrait);
                // Any sex value other than 男, null included, is passed to the portrait as not
                // male.
                boolean isMale = "男".equals(user.sex);
                imageView.setUserInfo(user.icon, user.name, isMale);

                // Builds the post text. If isSJ is set and unitName is non-empty, it is unitName
                // followed by 第一书记; if isSJ is set and unitName is empty, it stays empty;
                // otherwise it is postId when non-empty. For example, isSJ with unitName X gives
                // X第一书记.
                String post = "";
                if (user.isSJ) {
                    if (!TextUtils.isEmpty(user.unitName)) {
                        post = user.unitName + "第一书记";
                    }
                } else if (!TextUtils.isEmpty(user.postId)) {
                    post = user.postId;
                }
                helper.setText(R.id.tv_post, post);
                // The address line is visible only when address is non-empty. Its text is still
                // set, with an empty address after the prefix when there is none.
                helper.setGone(R.id.tv_info, !TextUtils.isEmpty(user.address))
                        .setText(R.id.tv_info, "签到地址：" + (TextUtils.isEmpty(user.address) ? "" : user.address));
                break;

            case 5:
                // The row tag holds a state string. "1" shows the rest-day text and icon, "2"
                // shows the no-record text and icon, and any other value hides both.
                String state = (String) item.getTag();
                // Hides the hour label and the confirm badge first, so a recycled row does not
                // keep them. Only state "2" can show them again.
                helper.setGone(R.id.tv_sign_time_hour, false)
                        .setGone(R.id.rtv_sign_confirm, false);
                ImageView ivIcon = (ImageView) helper.getView(R.id.iv_sign_state_icon);
                if ("1".equals(state)) {
                    helper.setText(R.id.tv_sign_state_text, "当天休息")
                            .setVisible(R.id.tv_sign_state_text, true);
                    ivIcon.setImageResource(R.drawable.sign_holiday_icon);
                    ivIcon.setVisibility(View.VISIBLE);
                } else if ("2".equals(state)) {
                    // Only state "2" needs the payload, and it must be a SignInfoShuji.
                    SignInfoShuji signInfoShuji = (SignInfoShuji) item.getData();
                    helper.setText(R.id.tv_sign_state_text, "当天没有打卡记录")
                            .setVisible(R.id.tv_sign_state_text, true);
                    ivIcon.setImageResource(R.drawable.nosign_address_icon);
                    ivIcon.setVisibility(View.VISIBLE);
                    // The hour label and badge come back only when the day is not today.
                    if (!signInfoShuji.isToday()) {
                        helper.setVisible(R.id.tv_sign_time_hour, true)
                                .setVisible(R.id.rtv_sign_confirm, true);
                    }
                } else {
                    helper.setGone(R.id.tv_sign_state_text, false);
                    ivIcon.setVisibility(View.GONE);
                }
                break;

            case 6:
                // The payload of a type-6 row must be a SignDayBean.
                SignDayBean signDayBean = (SignDayBean) item.getData();
                helper.setImageResource(R.id.iv_start_time, R.drawable.ic_sigin_clock);
                // A type of -1 means there is no sign time to format, so 无 is shown. Every other
                // type formats signTime.
                if (signDayBean.type != -1) {
                    helper.setText(R.id.tv_sign_time_hour, "签到时间：" + DateUtils2.formatTime(signDayBean.signTime));
                } else {
                    helper.setText(R.id.tv_sign_time_hour, "签到时间：无");
                }
                // An empty or null address hides both the address text and its location icon.
                if (TextUtils.isEmpty(signDayBean.address)) {
                    helper.setGone(R.id.tv_info, false)
                            .setGone(R.id.iv_ic_location, false);
                } else {
                    helper.setVisible(R.id.tv_info, true)
                            .setVisible(R.id.iv_ic_location, true);
                    helper.setText(R.id.tv_info, signDayBean.address);
                }

                RoundTextView rtv = helper.getView(R.id.rtv_sign_confirm);
                // The badge reads 正常 for a type of 0 or more and 缺勤 for a negative type. For
                // example, type -1 shows 无 as the time and 缺勤 on the badge.
                helper.setText(R.id.rtv_sign_confirm, signDayBean.type >= 0 ? "正常" : "缺勤");
                rtv.getDelegate().setBackgroundColor(mContext.getResources().getColor(signDayBean.type < 0 ? R.color.bp_color_fbad02 : R.color.bp_color_5b8ef2));
                break;
        }
    }
}
