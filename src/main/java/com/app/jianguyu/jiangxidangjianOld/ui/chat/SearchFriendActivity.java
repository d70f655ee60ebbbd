/*
 * Lets the user type a query and look up one user, then opens that user's profile. The text
 * watcher mirrors each edit into a "search" row, which is shown only while the text is non-empty,
 * and it hides any earlier no-result tip. Tapping that row hides the keyboard and passes the raw
 * text to the presenter's searchFriendByPhone. The presenter answers through searchFriendSus or
 * searchFriendFail. A non-empty result routes to "/old/personalCenter" with the first entry's user
 * id, and an empty one shows the no-result tip.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.chat.SearchFriendBean;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.constact.SearchFriendContact;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.presenter.SearchFriendPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.common.util.sys.WindowUtil;

import java.util.List;

@Route(path = "/old/searchFriend")
public class SearchFriendActivity extends BaseActivity<SearchFriendPresenter> implements SearchFriendContact.SearchFriendView {


    @BindView(R.id.img_clear_input)
    ImageView imgClearInput;

    @BindView(R.id.ll_search_show)
    LinearLayout llSearchShow;

    @BindView(R.id.ll_no_result_tips)
    LinearLayout llNoResultTips;

    /**
     * Set in initView and used as the context for failure toasts.
     */
    private Context mContext;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rll_search)
    RoundLinearLayout rllSearch;
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;

    @BindView(R.id.tv_search_show)
    TextView tvSearchShow;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_friend;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // inputWatcher is declared further down, but instance field initializers run during
        // construction, so it is already non-null when initView runs.
        etSearch.addTextChangedListener(inputWatcher);
    }


    @OnClick({R.id.tv_cancel_search, R.id.ll_search_show, R.id.img_clear_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear_input:
                // Setting empty text fires the watcher, which hides the search row and the
                // no-result tip.
                etSearch.setText("");
                break;

            case R.id.tv_cancel_search:
                finish();
                break;

            case R.id.ll_search_show:
                WindowUtil.hideInputMethod(this);
                // The text goes to the presenter as typed, with no trimming or length check; the
                // row can only be tapped after the watcher has shown it for non-empty text.
                String s = etSearch.getText().toString();
                mPresenter.searchFriendByPhone(s);

                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard so it does not stay open over the screen that comes next.
        WindowUtil.hideInputMethod(this);
    }

    @Override
    public void searchFriendSus(List<SearchFriendBean> list, boolean notFriend) {

        // Only the first entry is used; with three results, list.get(0) decides which profile
        // opens.
        if (list!=null&&list.size()>0){
            llNoResultTips.setVisibility(View.GONE);

            ARouter.getInstance().build("/old/personalCenter")
                    .withString("userId", list.get(0).getUserId())
                    .navigation();
        }else {
            // The search row is hidden so only the tip shows; the next keystroke hides the tip
            // again through the watcher.
            llSearchShow.setVisibility(View.GONE);
            llNoResultTips.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void searchFriendFail(String msg) {
        ToastUtils.showToast(mContext, msg);
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any edit clears a stale no-result tip, because it belonged to the previous query.
            if (llNoResultTips.getVisibility() == View.VISIBLE) {
                llNoResultTips.setVisibility(View.GONE);
            }
            // Example: typing "1" shows the row, and deleting it again leaves length 0 and hides
            // it.
            if (s.toString().length() > 0) {
                llSearchShow.setVisibility(View.VISIBLE);
            } else {
                llSearchShow.setVisibility(View.GONE);
            }
            // 刷新
            tvSearchShow.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
