/*
 * Binds the views of PersonalCenterActivity: it looks up each @BindView field by id, casts it and
 * assigns it to the activity. It attaches a debouncing click listener that forwards to
 * onViewClicked on the four clickable views. It keeps references to those four views so unbind can
 * detach their listeners and null every bound field afterwards.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    private PersonalCenterActivity target;

    /**
     * These views are held only so unbind can remove their listeners. backView has no matching
     * field on the activity.
     */
    private View imgBarRightView;
    private View sendMsgView;
    private View addFriendView;
    private View backView;

    /**
     * Every lookup here is "required", so if the inflated layout lacks any of these ids,
     * ButterKnife throws during construction and the activity is left partly bound.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View view) {
        this.target = target;
        // The ids come from more than one R class: the imported R here is the NIM uikit one, and
        // others are written out in full. Each id must match the R class used in the matching
        // @BindView or @OnClick.
        target.tvBarTitle = Utils.findRequiredViewAsType(view, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        View s = Utils.findRequiredView(view, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
        target.imgBarRight = Utils.castView(s, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
        imgBarRightView = s;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a rapid double tap calls onViewClicked once.
        s.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(view, com.gtlm.app.comm.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrgan = Utils.findRequiredViewAsType(view, R.id.tv_organ, "field 'tvOrgan'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View v = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.rtv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
        target.tvSendMsg = Utils.castView(v, com.app.jianguyu.jiangxidangjian.R.id.rtv_send_msg, "field 'tvSendMsg'", TextView.class);
        sendMsgView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.pagerTabstrip = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'pager'", ViewPager.class);
        target.civPortrait = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
        target.tvUpOrgan = Utils.findRequiredViewAsType(view, com.app.jianguyu.jiangxidangjian.R.id.tv_up_organ, "field 'tvUpOrgan'", TextView.class);
        v = Utils.findRequiredView(view, com.app.jianguyu.jiangxidangjian.R.id.rtv_add_friend, "field 'rtvAddFriend' and method 'onViewClicked'");
        target.rtvAddFriend = Utils.castView(v, com.app.jianguyu.jiangxidangjian.R.id.rtv_add_friend, "field 'rtvAddFriend'", RoundTextView.class);
        addFriendView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back button has only a click handler and no field, so the view is kept just to clear
        // its listener later.
        v = Utils.findRequiredView(view, R.id.img_back, "method 'onViewClicked'");
        backView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * The target is nulled first, so a second unbind call throws IllegalStateException instead of
     * clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterActivity t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        t.tvBarTitle = null;
        t.imgBarRight = null;
        t.tvName = null;
        t.tvOrgan = null;
        t.tvPhone = null;
        t.tvSendMsg = null;
        t.pagerTabstrip = null;
        t.pager = null;
        t.civPortrait = null;
        t.tvUpOrgan = null;
        t.rtvAddFriend = null;

        // The listeners are removed because each anonymous listener holds the final target
        // parameter, which would keep the activity reachable through the views.
        imgBarRightView.setOnClickListener(null);
        imgBarRightView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
        addFriendView.setOnClickListener(null);
        addFriendView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
