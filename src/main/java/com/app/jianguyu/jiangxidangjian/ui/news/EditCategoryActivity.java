/*
 * Lets the user reorder, add and remove news channels in a four-column grid and reports the
 * outcome over EventBus. initView asks the presenter for the user's saved and unsaved channels.
 * onUserNewsMenu lays them out as one list (a header, the saved channels, a second header, the
 * unsaved ones) and then wires up drag sorting and clicks. In edit mode a tap moves a channel
 * between the two sections, and leaving edit mode sends the new split to the presenter;
 * onUserMenuUpdated then posts it and closes. Outside edit mode, tapping a saved channel or
 * pressing back posts a channel position instead.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;
import com.app.jianguyu.jiangxidangjian.bean.news.BpUserNewsMenu;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.NewsMenuHolder;
import com.app.jianguyu.jiangxidangjian.ui.news.adapter.EditCategoryAdapter;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;
import com.app.jianguyu.jiangxidangjian.ui.news.presenter.BpNewsPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditCategoryActivity extends BaseActivity<BpNewsPresenter>
        implements BpNewsContact.UserNewsMenuView, BpNewsContact.UserNewsMenuUpdateView {
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    /**
     * Holds headers and channels in one list. The click handlers treat item type 1 as a header and
     * type 0 as a channel, and edit mode is kept in the adapter.
     */
    private EditCategoryAdapter adapter;
    private ItemDragAndSwipeCallback dragCallback;
    private ItemTouchHelper itemTouchHelper;
    private List<BpNewsMenu> userMenus;

    @Override
    protected boolean isWhiteBar() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.acitivity_edit_category;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        rvCategory.setLayoutManager(new GridLayoutManager(this,4));
        rvCategory.setHasFixedSize(true);
        adapter = new EditCategoryAdapter(new ArrayList<>());
        rvCategory.setAdapter(adapter);
        adapter.bindToRecyclerView(rvCategory);
        // The reply arrives in onUserNewsMenu or onUserNewsMenuFail, and until then the grid is
        // empty.
        mPresenter.getUserNewsMenu(UserSession.getInstance().getUnitId(),UserSession.getInstance().getUserId());
    }

    /**
     * Failure is ignored, so the grid stays empty and the edit actions have nothing to act on.
     */
    @Override
    public void onUserNewsMenuFail(String message) {

    }

    @Override
    public void onUserNewsMenu(BpUserNewsMenu rsMenu) {
        showMenus(rsMenu.getUserSaved(), rsMenu.getUserUnsaved());
    }

    /**
     * 展示频道列表
     */
    private void showMenus(List<BpNewsMenu> userSaved, List<BpNewsMenu> userUnsaved) {

        userMenus = new ArrayList<>();
        userMenus.addAll(userSaved);

        // The intent extra "current" indexes userSaved directly (default 0) and must be below its
        // size, otherwise get throws. The channel marked here is the one back() later reports.
        userSaved.get(getIntent().getIntExtra("current",0)).setCurrent(true);
        //设置所有频道为选中状态
        for (BpNewsMenu menu : userSaved) {
            menu.setSelect(true);
        }
        List<BpNewsMenu> saveRecords = new ArrayList<>();
        List<BpNewsMenu> unSaveRecords = new ArrayList<>();
        // Resulting layout, for example with saved A, B and unsaved C: [header, A, B, header, C].
        // Position 0 holds the first header, so a saved channel's adapter position is its saved
        // index plus one.
        unSaveRecords.add(new BpNewsMenu("我的频道"));
        unSaveRecords.addAll(userSaved);
        unSaveRecords.add(new BpNewsMenu("可添加的频道"));
        unSaveRecords.addAll(userUnsaved);


        adapter.setNewData(unSaveRecords);

        final OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

            }
        };
        //设置拖动排序类
        dragCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(rvCategory);
        //开启拖动
        adapter.enableDragItem(itemTouchHelper);
        // The listener's callbacks are empty; drag order is read back from the adapter data only
        // when edit mode is left.
        adapter.setOnItemDragListener(dragListener);
        //Item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                final BpNewsMenu item = EditCategoryActivity.this.adapter.getData().get(i);
                final int viewType = item.getItemType();
                int dataSize = EditCategoryActivity.this.adapter.getData().size();
                // Only channel rows react; headers (type 1) fall through both branches.
                if (EditCategoryActivity.this.adapter.isEditMode() && viewType == 0) {
                    if (i == 1) {     //第一个频道不可编辑
                        return;
                    }

                    //如果已经选择 则移位到不选区
                    if (item.isSelect()) {
                        // Example: in [H, A, B, C, H, D], tapping B at 2 gives [H, A, C, H, D, B].
                        // The moved row is redrawn at the end so it shows as unselected.
                        item.setSelect(false);
                        //获取移动的位置
                        EditCategoryActivity.this.adapter.getData().remove(i);
                        EditCategoryActivity.this.adapter.getData().add(item);
                        EditCategoryActivity.this.adapter.notifyItemMoved(i, dataSize - 1);
                        EditCategoryActivity.this.adapter.notifyItemChanged(dataSize - 1);
                    } else {

                        //如果RecyclerView处在编辑状态下
                        item.setSelect(true);

                        //获取移动的位置
                        int targetPosition = 0;
                        // Finds the first header after position 0, which is the start of the
                        // unselected section, before the item is removed. Example: in [H, A, B, H,
                        // D], tapping D at 4 finds 3, and D is inserted there, giving [H, A, B, D,
                        // H]. If no header is found, targetPosition stays 0.
                        for (int j = 0; j < dataSize; j++) {
                            BpNewsMenu bean = EditCategoryActivity.this.adapter.getData().get(j);
                            if (j != 0 && bean.getItemType() == 1) {
                                targetPosition = j;
                                break;
                            }
                        }
                        EditCategoryActivity.this.adapter.getData().remove(i);
                        EditCategoryActivity.this.adapter.getData().add(targetPosition, item);
                        EditCategoryActivity.this.adapter.notifyItemMoved(i, targetPosition);
                        EditCategoryActivity.this.adapter.notifyItemChanged(targetPosition);
                    }
                } else if (!EditCategoryActivity.this.adapter.isEditMode() && item.isSelect() && viewType == 0) {
                    //点击实现switch to channel
                    EventBus.getDefault().post(new NewsMenuHolder(i - 1));
                    finish();
                }
            }
        });
        //设置编辑点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only the tv_category_edit child is handled; any other child view id is ignored.
                if (view.getId() == R.id.tv_category_edit) {
                    EditCategoryActivity.this.adapter.setEditMode(!EditCategoryActivity.this.adapter.isEditMode());
                    EditCategoryActivity.this.adapter.notifyDataSetChanged();
                    //退出编辑之后保存状态
                    if (!EditCategoryActivity.this.adapter.isEditMode()) {
                        ArrayList<BpNewsMenu> userSaved = new ArrayList<>();
                        ArrayList<BpNewsMenu> userUnSaved = new ArrayList<>();
                        List<BpNewsMenu> data = EditCategoryActivity.this.adapter.getData();
                        // Walks the adapter in its current order, so both drag reordering and
                        // section moves carry into the saved list. Headers are skipped, and the
                        // select flag alone decides which side a channel lands on.
                        for (int j = 0; j < data.size(); j++) {
                            BpNewsMenu item = data.get(j);
                            if (item.getItemType() == 0) {
                                if (item.isSelect()){
                                    userSaved.add(item);
                                }else{
                                    userUnSaved.add(item);
                                }
                            }
                        }
                        saveMenus(userSaved,userUnSaved);
                    }
                }
            }
        });
    }

    /**
     * The presenter answers through onUserMenuUpdated.
     */
    private void saveMenus(ArrayList<BpNewsMenu> userSaved, ArrayList<BpNewsMenu> userUnSaved) {
        mPresenter.updateUserNewsMenu(UserSession.getInstance().getUnitId(), UserSession.getInstance().getUserId(), userSaved, userUnSaved);
    }

    /**
     * On success the list returned by the presenter is posted and the screen closes. On failure a
     * toast is shown and the screen stays open with the edited grid.
     */
    @Override
    public void onUserMenuUpdated(boolean success, ArrayList<BpNewsMenu> userMenus) {
        if (success) {
            EventBus.getDefault().post(new NewsMenuHolder(userMenus));
            finish();
        }else{
            ToastUtils.showShortToast(this,"频道编辑失败,请稍后重试");
        }
    }

    /**
     * index counts every item before the current channel except the leading header, and falls
     * back to 0 when none is marked. Example: current at adapter position 2 posts 1.
     */
    @OnClick(R.id.img_back)
    public void back() {
        // finish only schedules the close, so the loop below still runs and the event is posted
        // from a finishing activity.
        finish();
        int index = 0;
        boolean found = false;
        // 取出确立的当前频道位置,将其位置赋值给Event,并传递
        for (BpNewsMenu item : adapter.getData()) {
            if (item.getItemType() == 0 && item.isSelect() && item.isCurrent()) {
                found = true;
                // Skips the leading "我的频道" header.
                index--;
                break;
            } else {
                index++;
            }
        }
        // 未找到当前频道时回到第一个位置
        if (!found) {
            index = 0;
        }

        NewsMenuHolder holder = new NewsMenuHolder(index);
        EventBus.getDefault().post(holder);
    }
}
