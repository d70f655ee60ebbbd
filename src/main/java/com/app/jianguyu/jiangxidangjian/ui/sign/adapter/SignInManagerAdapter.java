/*
 * Binds each sign-in record to a row showing the person's name, avatar and a check mark. Rows are
 * filled through convert, which defers to fillItem. A check mark is drawn selected when the
 * adapter-wide checkAll flag is on or the record's own check flag is set.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.BpActivitySignBean;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc   : 到会管理-----Adapter
 */

public class SignInManagerAdapter extends BaseQuickAdapter<BpActivitySignBean, BaseViewHolder> {

    /**
     * Overrides each item's own flag while true; changing it only affects rows bound afterwards,
     * since setCheckAll does not refresh the list.
     */
    private boolean checkAll = false;//是否全选

    public SignInManagerAdapter() {
        super(R.layout.item_signin_manager_person);
    }

    /**
     * 设置是否全选
     *
     * @param isAll 是否全选
     */
    public void setCheckAll(boolean isAll) {
        this.checkAll = isAll;
    }

    protected void fillItem(BaseViewHolder helper, BpActivitySignBean item) {
        ImageView ivIcon = helper.getView(R.id.riv_signin_man_person_icon);
        // Resets the avatar first because row views are reused, so a row never keeps the previous
        // person's picture when this one has no icon or no load is started.
        ivIcon.setImageResource(R.drawable.icon_default_header_user);
        helper.setText(R.id.tv_signin_man_person_name, item.getUserName());
        // The remote avatar is loaded only while the app is in the foreground and the icon URL is
        // non-empty; otherwise the default header stays.
        if (AppUtils.isAppInForeground(mContext) && !TextUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(item.getIcon()).into(ivIcon);
        }
        ImageView ivCheck = helper.getView(R.id.iv_choice_do);
        // Selected state works out to checkAll || item.isCheck(); for example checkAll false and
        // an unchecked item gives an unselected mark.
        if (checkAll) {
            ivCheck.setSelected(true);
        } else {
            if (item.isCheck()) {
                ivCheck.setSelected(true);
            } else {
                ivCheck.setSelected(false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BpActivitySignBean item) {
        fillItem(helper, item);
    }

}
