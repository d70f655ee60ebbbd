/*
 * Shows the sign-in rule's addresses as a list. initView connects a RecyclerView to an adapter
 * over a shared list and then requests the sign rule detail from the network. On success, the
 * response's address array is read and each entry is appended to the shared list as a type-1 item.
 * The adapter is then notified, so each row appears with a fixed label prefix. Tapping the back
 * image closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Route(path = "/old/sjSignRule")
public class SJSignRuleActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backs the adapter, which receives it at construction. Rows appear only after entries are
     * added here and notifyDataSetChanged is called.
     */
    private List<MultiItemResult> mItemResults;
    private SignRuleAddressAdapter ruleAddressAdapter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_sj_sign_rule;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mItemResults = new ArrayList<>();
        // Must be built on mItemResults before the request starts, because the success callback
        // adds to that list and then notifies this adapter.
        ruleAddressAdapter = new SignRuleAddressAdapter(mItemResults);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(ruleAddressAdapter);
        requestSignRule();
    }

    private void requestSignRule() {
        // The getSignRuleDetail request is subscribed with a String subscriber. onFail is empty,
        // so a failed request leaves the list as it was.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getSignRuleDetail(),
                new HttpSubscriber<String>(this, "") {
                    @Override
                    public void onSuccess(String t) {
                        parseAddresses((String) t);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }

                    private void parseAddresses(String t) {
                        // The JSON parsed below is read with getString("result"). It must be an
                        // object that holds an "address" array.
                        String result = getString("result");
                        try {
                            org.json.JSONArray jsonArray = new org.json.JSONObject(result).getJSONArray("address");
                            new ArrayList<>();
                            // Each array element becomes one row. For example, an array of two
                            // addresses yields two type-1 items, each carrying its address string
                            // as data.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                mItemResults.add(new MultiItemResult(1, jsonArray.getString(i), "1"));
                            }
                            ruleAddressAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Maps item type 1 to the address row layout. convert hands every bound row to setAddressText.
     */
    public static class SignRuleAddressAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {
        protected void setAddressText(BaseViewHolder holder, MultiItemResult item) {
            // Only type 1 is filled in, with "签到地址: " followed by the item's data. Any other type
            // leaves its views untouched.
            switch (item.getItemType()) {
                case 1:
                    holder.setText(com.netease.nim.uikit.R.id.tv_info, "签到地址: " + item.getData().toString());
                    break;
            }
        }

        public SignRuleAddressAdapter(List<MultiItemResult> list) {
            super(list);
            addItemType(1, com.app.jianguyu.jiangxidangjian.R.layout.olditem_firstsj_sign_address);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemResult item) {
            setAddressText(holder, item);
        }
    }

    /**
     * Bound to the back image. Any click on it finishes the activity.
     */
    @OnClick(com.netease.nim.uikit.R.id.img_back)
    void Onclick(View view) {
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }
}
