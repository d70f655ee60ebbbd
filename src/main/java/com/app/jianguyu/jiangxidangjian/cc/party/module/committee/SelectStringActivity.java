/*
 * Shows the strings from the "names" extra as a single-choice list under the "title" extra. The
 * entry equal to "selectedName" is pre-marked. Tapping a row returns its index and text as
 * RESULT_OK and finishes. selectedPosition is shared by the click handler and the adapter, which
 * reads it when drawing each row.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

@Route(path = "/party/SelectString")
public class SelectStringActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private int selectedPosition = -1;

    @Override
    public int setLayoutID() {
        return R.layout.activity_select_string;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // No field here is injected; the extras below are read directly from the intent.
        ARouter.getInstance().inject(this);

        tv_confirm.setVisibility(View.GONE);
        tv_title.setText(getIntent().getStringExtra("title"));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The key is "selectedName", unlike the "selectName" extra that SelectEnumActivity uses.
        String selectName = getIntent().getStringExtra("selectedName");
        String[] names = getIntent().getStringArrayExtra("names");
        // An empty or absent selectedName leaves -1, so no row is marked. Otherwise it counts up
        // to the first equal name. Example: ["A","B","C"] with "B" gives 1. No match gives 3,
        // which no row has.
        if(!TextUtils.isEmpty(selectName)) {
            selectedPosition = 0;
            for(String name : names) {
                if(name.equals(selectName))
                    break;
                selectedPosition++;
            }
        }
        StringAdapter adapter = new StringAdapter(R.layout.item_select_string, Arrays.asList(names));
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Marks and redraws the tapped row before the result is set and the screen closes.
            selectedPosition = position;
            adapter.notifyDataSetChanged();

            Intent intent = new Intent();
            // The caller gets both the index into "names" and the chosen string itself.
            intent.putExtra("position", position);                    //返回获取的索引
            intent.putExtra("name", adapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    void onClick(View view) {
        if(view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        StringAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            bindStringItem(holder, item);
        }

        protected void bindStringItem(BaseViewHolder holder, String item) {
            holder.setText(R.id.name, item);

            // selectedPosition is read at bind time, so notifyDataSetChanged is what moves the
            // mark to a new row.
            if(holder.getAdapterPosition() == selectedPosition) {
                holder.setImageResource(R.id.iv_select, R.drawable.ic_select_on);
            }else {
                holder.setImageResource(R.id.iv_select, R.drawable.ic_select_off);
            }
        }
    }
}
