/*
 * Shows a list of EnumBean options with radio icons and returns the tapped one to the caller.
 * initView first copies the enums and selectedEnum extras into fields, then builds an adapter that
 * marks the row whose id matches selectedEnum. A tap replaces selectedEnum, puts it in a result
 * Intent under selectedEnum with RESULT_OK, and finishes. The caller must start this screen for a
 * result to receive the choice.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

/**
 * Callers reach this screen through ARouter by this path, passing the enums list and an optional
 * selectedEnum as extras.
 */
@Route(path = "/base/heartToHeartPublishType")
public class HeartToHeartTypeSelectActivity extends BaseActivity {

    @BindView(R.id.title)
    CommTitleBar                    title;
    @BindView(R.id.rcv_service_type)
    RecyclerView                    rcvServiceType;
    private   BaseQuickAdapter      adapter;
    @Autowired
    ArrayList<EnumBean> enums;
    @Autowired
    EnumBean            selectedEnum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_heart_to_heart_type_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the adapter is built, because the adapter receives the enums
        // list when it is constructed.
        ARouter.getInstance().inject(this);
        rcvServiceType.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<EnumBean, BaseViewHolder>(R.layout.item_service_type,
                enums) {
            @Override
            protected void convert(BaseViewHolder helper, EnumBean item) {
                bindItem(helper,item);
            }

            protected void bindItem(BaseViewHolder helper, EnumBean item){
                helper.setText(R.id.tv_type_name,item.getName());
                // With no preselection, or a preselection without an id, the check icon is left as
                // the layout supplies it. Otherwise each row is checked or unchecked by id
                // equality: for example, ids 2 and 2 give ic_radio_check.
                if(selectedEnum!=null&&selectedEnum.getId()!=null){
                    helper.setBackgroundRes(R.id.iv_type_check_status, item.getId()
                            .equals(selectedEnum.getId())?
                            R.drawable.ic_radio_check:R.drawable.ic_radio_uncheck);
                }

            }
        };
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            selectedEnum=(EnumBean)adapter1.getData().get(i);
            adapter1.notifyDataSetChanged();
            Intent intent=new Intent();
            // The Parcelable cast requires EnumBean to implement Parcelable, which matches the
            // getParcelableExtra read used when the extras come in.
            intent.putExtra("selectedEnum",(Parcelable) selectedEnum);
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        rcvServiceType.setAdapter(adapter);
    }
}
