/*
 * Shows one public-affairs list in a RecyclerView. Its type is fixed by the int passed to
 * newInstance and read back from the arguments in onCreate. initView maps that type to a badge
 * colour and label, and every row shows the same badge. Rows come from a fixed four-item list, and
 * bindItem sets only the badge on each row.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;

public class ThreeAffairPublicListOrgFragment extends BaseFragment {

    @BindView(R.id.rcv_three_public)
    RecyclerView rcvThreePublic;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout srRefresh;
    private int publicType;
    private String extraParam;

    /**
     * The arguments go into a Bundle so they come back when the system recreates the fragment.
     * onCreate reads them under the same keys, "public_type" and "param2".
     */
    public static ThreeAffairPublicListOrgFragment newInstance(int publicType, String param2) {
        ThreeAffairPublicListOrgFragment fragment = new ThreeAffairPublicListOrgFragment();
        Bundle args = new Bundle();
        args.putInt("public_type", publicType);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, publicType stays 0, which matches no type constant, so initView falls
        // through to the yellow colour and the financial label.
        if (getArguments() != null) {
            publicType = getArguments().getInt("public_type");
            extraParam = getArguments().getString("param2");
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_three_affair_public_list;
    }

    private BaseQuickAdapter adapter;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        int color = 0;
        String label = "";
        // The nested ternary gives pink for PARTY_AFFAIR, green for COUNTRY_AFFAIR, and yellow for
        // any other value, FINANCIAL_AFFAIR included. For example, 201701 fails the first test and
        // takes green.
        color = publicType == ThreeAffairPublicListOrgActivity.PARTY_AFFAIR
                ? getResources().getColor(R.color.color_schedule_pink)
                : publicType == ThreeAffairPublicListOrgActivity.COUNTRY_AFFAIR
                ? getResources().getColor(R.color.color_schedule_green)
                : getResources().getColor(R.color.color_schedule_yellow);
        label = publicType == ThreeAffairPublicListOrgActivity.PARTY_AFFAIR
                ? "党务公开"
                : publicType == ThreeAffairPublicListOrgActivity.COUNTRY_AFFAIR
                ? "村务公开"
                : "财务公开";
        rcvThreePublic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These effectively-final copies let the anonymous adapter capture the values; color and
        // label are reassigned after declaration, so they cannot be captured directly.
        int finalColor = color;
        String finalLabel = label;
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_three_affair_public_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                bindItem(baseViewHolder, s);
            }

            /**
             * 给组件设置内容
             */
            protected void bindItem(BaseViewHolder helper, String scheduleBean) {
                // The badge colour is set through the rounded view's delegate. The row's string
                // item is not used, so every row looks the same.
                RoundTextView publicTypeTv = helper.getView(R.id.tv_public_type);
                publicTypeTv.getDelegate().setBackgroundColor(finalColor);
                helper.setText(R.id.tv_public_type, finalLabel);
            }
        };
        rcvThreePublic.setAdapter(adapter);
        // setNewData replaces the adapter's data and refreshes the list, so four entries give four
        // rows.
        adapter.setNewData(Arrays.asList("as", "qwe", "sdf", "werffn"));

    }


}
