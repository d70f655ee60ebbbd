/*
 * Provides a search screen that looks up a member by a typed keyword and opens the first match's
 * personal page. Typing copies the text into a tappable row and hides any earlier no-result
 * notice. Tapping that row sends the keyword to the presenter, and the result reaches
 * getMembersSuc, which either navigates or shows the no-result tips. The clear icon empties the
 * field, and through the watcher that hides the row again; cancel closes the screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.MemberRequestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.MemberBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.R2;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersContact;
import com.app.jianguyu.jiangxidangjian.common.unit.MembersPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.common.util.sys.WindowUtil;

import java.util.List;

@Route(path = "/chat/searchFriend")
public class SearchFriendActivity extends BaseActivity<MembersPresenter> implements MembersContact.MembersView {

    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.img_clear_input)
    ImageView imgClearInput;
    @BindView(R2.id.rll_search)
    RoundLinearLayout rllSearch;
    @BindView(R2.id.tv_cancel_search)
    TextView tvCancelSearch;
    @BindView(R2.id.ll_search_show)
    LinearLayout llSearchShow;
    @BindView(R2.id.tv_search_show)
    TextView tvSearchShow;
    @BindView(R2.id.ll_no_result_tips)
    LinearLayout llNoResultTips;

    private Context mContext;

    @Override
    public int setLayoutID() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        etSearch.addTextChangedListener(inputWatcher);
    }

    /**
     * One handler serves three views and picks its branch by comparing the clicked view's id with
     * R ids.
     */
    @OnClick({R2.id.img_clear_input, R2.id.tv_cancel_search, R2.id.ll_search_show})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.img_clear_input) {
            etSearch.setText("");
        } else if (id == R.id.tv_cancel_search) {
            finish();
        } else if (id == R.id.ll_search_show) {
            // The row is visible only while the field is non-empty, so the keyword sent here
            // normally has at least one character; it is sent untrimmed, as typed.
            WindowUtil.hideInputMethod(this);
            String content = etSearch.getText().toString();
            MemberRequestBean memberRequestBean = new MemberRequestBean();
            memberRequestBean.setKeyword(content);
            mPresenter.getMembers(memberRequestBean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden on close as well, so it does not stay over the screen underneath.
        WindowUtil.hideInputMethod(this);
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears an earlier no-result notice, because that notice referred to the
            // previous keyword.
            if(llNoResultTips.getVisibility() == View.VISIBLE) {
                llNoResultTips.setVisibility(View.GONE);
            }
            // Example: typing "a" shows the row with the text "a"; deleting back to "" hides it,
            // so a search can only be started with some input.
            if(s.toString().length()>0) {
                llSearchShow.setVisibility(View.VISIBLE);
            } else {
                llSearchShow.setVisibility(View.GONE);
            }
            tvSearchShow.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void getMembersSuc(List<MemberBean> membersSuc) {
        if (membersSuc != null && membersSuc.size() > 0) {
            llNoResultTips.setVisibility(View.GONE);
            // 跳转个人信息
            ARouter.getInstance()
                    .build("/base/personalCenter")
                    .withString("userId", membersSuc.get(0).getId())
                    .navigation();
        } else {
            llSearchShow.setVisibility(View.GONE);
            llNoResultTips.setVisibility(View.VISIBLE);
        }
    }
}
