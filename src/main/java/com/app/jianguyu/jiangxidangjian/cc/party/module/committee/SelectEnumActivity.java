/*
 * Shows a selectable list of EnumBean entries that can drill down through nested children. The
 * list comes either from a "data" extra, when this screen was opened for a child level, or from
 * the presenter, which answers through getEnumSuc or getEnumFail. Tapping a leaf returns its id
 * and name as the activity result, and also through CC when callId is set. Tapping an entry with
 * children opens this same route again for CHILD_CODE. onActivityResult then passes a child's pick
 * straight up and finishes, so a chain of these screens closes one after another. selectedPosition
 * is shared by the click handler, getEnumSuc and the adapter to mark the chosen leaf.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.enum_.EnumContact;
import com.app.jianguyu.jiangxidangjian.enum_.EnumPresenter;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/SelectEnum")
public class SelectEnumActivity extends BaseActivity<EnumPresenter> implements EnumContact.EnumView {

    @Autowired
    String parentId;
    @Autowired
    String title;
    @Autowired
    boolean isCategory;
    @Autowired
    String selectId;          //当前选中的类型Id
    @Autowired
    String selectName;

    @Autowired
    String unitId;
    @Autowired
    String type;

    @Autowired
    String callId;//CC调用id，不为空时通过CC回传选中结果

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private EnumAdapter mAdapter;

    /**
     * -1 means no row is marked. getEnumSuc recomputes it from selectId and selectName once a list
     * arrives.
     */
    private int selectedPosition = -1;
    /**
     * Filled only from the "data" extra. When non-null, the list is shown directly and no
     * presenter request is made.
     */
    ArrayList<EnumBean> data;

    /**
     * onActivityResult only reacts to results carrying this code, that is, from a child level
     * opened by this screen.
     */
    public static final int CHILD_CODE = 2;//打开下一级列表的请求码
    private RecyclerEmptyHelper emptyView;

    @Override
    public int setLayoutID(){
        return R.layout.activity_select_string;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState){
        // Must run before title, parentId, isCategory and the other injected fields are read
        // below.
        ARouter.getInstance().inject(this);
        data = this.getIntent().getParcelableArrayListExtra("data");
        tv_confirm.setVisibility(View.GONE);
        tv_title.setText(title);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EnumAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EnumBean enumBean = mAdapter.getItem(position);
            //直接点到孩子节点，不下钻了，就回传数据
            if(ContextUtils.isEmpty(enumBean.getChildren())){
                // Marks the tapped leaf and redraws before finishing, so the row shows as selected
                // while the screen closes.
                selectedPosition = position;
                mAdapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.putExtra("id", enumBean.getId());                    //返回id
                intent.putExtra("name", enumBean.getName());                    //返回名称
                setResult(RESULT_OK, intent);

                // Without a callId, the pick is only delivered through setResult to the calling
                // activity.
                if(callId != null){ //表示需要将后面的结果回传给cc侧
                    CC.sendCCResult(callId, com.billy.cc.core.component.CCResult.success().addData("enum", enumBean));
                }
                finish();
            }else {//继续下钻，把下一级的数据传给下一个页面
                // The child screen receives parentId, isCategory, a title and the children list,
                // but no callId, selectId or selectName. So the child never sends a CC result
                // itself; this screen does that in onActivityResult when the pick comes back.
                ARouter.getInstance().build("/party/SelectEnum").withString("parentId", parentId)
                        .withBoolean("isCategory", isCategory).withString("title", enumBean.getName()).withParcelableArrayList("data", enumBean.getChildren()).navigation(this, CHILD_CODE);
            }
        });
        recyclerView.setAdapter(mAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).setLoadingText("暂无相关类型").build();
        // The loading state stays until getEnumSuc shows the list or an empty state, or
        // getEnumFail shows the failure state.
        emptyView.showLoading();

         // Order matters. A passed-in list wins. Otherwise the fixed parent id routes to
         // getPartySort with unitId and type. Any other parentId picks between the enum lookup and
         // the category lookup by isCategory.
         if(data != null) getEnumSuc(parentId, data);
        else if(parentId.equals("10005100")) mPresenter.getPartySort(unitId, type);
        else if(!isCategory) mPresenter.getEnumByParentId(parentId);
        else mPresenter.getCategoryByParentId(parentId);
    }


    @OnClick({R.id.iv_back})
    void onClick(View view){
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    public void getEnumSuc(String parentId, List<EnumBean> data){
        // Counts selectedPosition up until the first entry whose id equals selectId or whose name
        // equals selectName; && binds tighter than ||. Example: ids [a, b, c] with selectId "b"
        // stops at 1. With no match it ends at 3, which no row has, so nothing is marked.
        if(!ContextUtils.isEmpty(data)){
            selectedPosition = 0;
            for(EnumBean model : data){
                if(model.getId() != null && model.getId().equals(selectId) || model.getName() != null && model.getName().equals(selectName))
                    break;
                selectedPosition++;
            }
            mAdapter.setNewData(data);
        }else {
            emptyView.showNoData();
        }
    }

    @Override
    public void getEnumFail(String parentId, String msg){
        emptyView.showFailure();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed with the back button gives no RESULT_OK, so this screen stays open and
        // the user can pick again.
        if (requestCode == CHILD_CODE && resultCode == RESULT_OK) {

            if(data != null){           //递归直接向上
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");

                Intent intent = new Intent();
                intent.putExtra("id", id);                    //返回id
                intent.putExtra("name", name);                    //返回名称
                setResult(RESULT_OK, intent);
                if(callId != null){
                    // Only id and name come back in the child's result, so the bean sent over CC
                    // carries just those two fields and no children.
                    EnumBean enumBean = new EnumBean();
                    enumBean.setName(name);
                    enumBean.setId(id);
                    CC.sendCCResult(callId, com.billy.cc.core.component.CCResult.success().addData("enum", enumBean));
                }
                finish();

            }
        }
    }

    private class EnumAdapter extends BaseQuickAdapter<EnumBean, BaseViewHolder> {

        EnumAdapter(){
            super(R.layout.item_select_string);
        }

        @Override
        protected void convert(BaseViewHolder holder, EnumBean item){
            bindEnumItem(holder, item);
        }

        protected void bindEnumItem(BaseViewHolder holder, EnumBean item) {
            // Splits the name at every "(" and shows the second piece as a grey description.
            // Example: "Foo(bar)" shows "Foo" and "(bar)". "A(b)(c)" shows "A" and "(b)", and the
            // "(c)" part is dropped.
            String[] texts = item.getName().split("\\(");
            if(texts.length > 1) {
                holder.setText(R.id.name, texts[0]).setVisible(R.id.tv_desc, true).setText(R.id.tv_desc, "(" + texts[1]);
            }else {
                // When the name has no "(", the description view is hidden so an old text from a
                // recycled row does not remain.
                holder.setText(R.id.name, item.getName()).setGone(R.id.tv_desc, false);
            }

            // Only leaves get a selected or unselected mark. Entries with children show an arrow,
            // since tapping them drills down instead of selecting.
            if (ContextUtils.isEmpty(item.getChildren())) {
                if (holder.getAdapterPosition() == SelectEnumActivity.this.selectedPosition) {
                    holder.setImageResource(R.id.iv_select, R.drawable.ic_select_on);
                } else {
                    holder.setImageResource(R.id.iv_select, R.drawable.ic_select_off);
                }
            } else {
                holder.setImageResource(R.id.iv_select, R.drawable.ic_arrow_right);
            }
        }
    }
}
