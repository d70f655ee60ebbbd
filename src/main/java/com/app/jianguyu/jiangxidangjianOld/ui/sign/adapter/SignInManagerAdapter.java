/*
 * Feeds a grid list of sign-in entries in which type 1 rows are titles and type 2 rows are people.
 * A span lookup lets titles fill a five-cell row while each person takes one cell, so the host's
 * GridLayoutManager is expected to have five spans. Only person rows are bound with data: each
 * shows a default avatar, loads the remote one when allowed, and draws its check mark from either
 * the edit flag or the entry's own selected field.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignInManagerAdapter extends BaseMultiItemQuickAdapter<MultiItemResult,BaseViewHolder> {

    //编辑模式
    private boolean editMode = false;

    public SignInManagerAdapter(List<MultiItemResult> data) {
        super(data);
        addItemType(1, R.layout.olditem_signin_manage_title);
        addItemType(2, R.layout.olditem_signin_manager_person);

        // Assumes five spans: a person row takes 1 of 5 cells, and any other type spans the whole
        // row of 5.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup(){
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                if (getData().get(position).getItemType() == 2) {
                    return 1;
                } else {
                    return 5;
                }
            }
        });
    }

    /**
     * Only stores the flag. Rows already on screen keep their look until they are rebound, for
     * example by notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case 2:
                convertPerson(helper, item);
                break;
        }
    }

    protected void convertPerson(BaseViewHolder helper, MultiItemResult item) {
        // Guards direct calls; convert already routes only type 2 here.
        if (item.getItemType() != 2) {
            return;
        }
        ImageView imageView = helper.getView(R.id.riv_signin_man_person_icon);
        // Reset first, because a recycled holder may still show the previous person's avatar, and
        // an entry with no URL keeps this default.
        imageView.setImageResource(R.drawable.old_icon_default_header_user);
        // Type 2 items must carry a SignInPersonItem, or this cast throws ClassCastException.
        SignInPersonItem signInPersonItem = (SignInPersonItem) item.getData();

        helper.setText(R.id.tv_signin_man_person_name, signInPersonItem.userName);

        if (StringUtils2.canLoadImage(mContext)) {
            if (!TextUtils.isEmpty(signInPersonItem.avatarUrl)) {
                Glide.with(mContext)
                        .load(signInPersonItem.avatarUrl)
                        .into(imageView);
            }
        }

        ImageView iv_choice_do = helper.getView(R.id.iv_choice_do);

        //编辑模式
        if (editMode) {
            iv_choice_do.setSelected(true);
        } else {
            if (signInPersonItem.selected) {
                iv_choice_do.setSelected(true);
            } else {
                iv_choice_do.setSelected(false);
            }
        }

    }

    public static class SignInPersonItem {
        public String avatarUrl;
        public String userName;
        public String userId;
        public boolean selected;
    }

}
