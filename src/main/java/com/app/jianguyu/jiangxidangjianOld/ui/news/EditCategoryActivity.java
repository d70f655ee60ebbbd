/*
 * Lets the user reorder, add and remove news channels in a four-column grid, then reports the
 * outcome through EventBus. The current channels come from the launching intent and the full set
 * from the server. setupChannelLists merges them into one adapter list laid out as a header, my
 * channels, a second header, then the channels not yet added. While edit mode is on, taps move
 * rows between the two sections; when it is off, a tap picks a channel to show. Leaving edit mode
 * collects the first section, and saveChannels sends its additions, kept entries and removals to
 * the server.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.news.Category;
import com.app.jianguyu.jiangxidangjianOld.event.CategoryChangedEvent;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.news.adapter.EditCategoryAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditCategoryActivity extends BaseCompatActivity {

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    private EditCategoryAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private ItemDragAndSwipeCallback dragCallback;

    /**
     * Snapshot of the channels passed in by the intent, set once the server list arrives;
     * saveChannels compares the new selection against it. It holds the same Category objects the
     * adapter shows.
     */
    private List<Category> categories;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rvCategory.setLayoutManager(new GridLayoutManager(this, 4));
        rvCategory.setHasFixedSize(true);
        // The adapter starts empty and is bound before the request, so the grid exists while
        // loadChannels waits for the server.
        adapter = new EditCategoryAdapter(new ArrayList<Category>());
        rvCategory.setAdapter(adapter);
        adapter.bindToRecyclerView(rvCategory);
        loadChannels();
    }

    private void loadChannels() {
        // Requests every channel available to this user and area on an IO thread and handles the
        // reply on the main thread. A failure leaves the grid empty, since onFail does nothing.
        RetrofitClient.getInstance().getHttpInterface().getAllEditionChannel(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getAreaCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<Category>>(this, "list") {
                    @Override
                    public void onSuccess(List<Category> result) {
                        handleChannelResponse((List<Category>) result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleChannelResponse(List<Category> channels) {
                        setupChannelLists(channels);
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    private void setupChannelLists(List<Category> channels) {
        // Requires the "category" extra. The index in "current" (0 by default) marks which of
        // these channels is shown now and must lie within the list.
        List<Category> myChannels = getIntent().getParcelableArrayListExtra("category");
        categories = new ArrayList<>();
        categories.addAll(myChannels);
        myChannels.get(getIntent().getIntExtra("current", 0)).setCurrent(true);
        List<Category> myRights = new ArrayList<>();
        // Keeps each server channel whose id is not among my channels, so it appears in the
        // addable section. Each inner pass also marks the my-channel entries it scans as selected,
        // up to the first id match.
        for (Category temp : channels) {
            boolean sort = true;
            for (Category my : myChannels) {
                my.setSelect(true);
                if (my.getId() == temp.getId()) {
                    sort = false;
                    break;
                }
            }
            if (sort) {
                myRights.add(temp);
            }
        }
        // Final layout, for example with kept channels A and B and one other channel C:
        // [my-channels header, A, B, addable header, C]. The click and save logic find the
        // sections by these header positions.
        List<Category> all = new ArrayList<>();
        all.add(new Category("我的频道"));
        all.addAll(myChannels);
        all.add(new Category("可添加的频道"));
        all.addAll(myRights);
        adapter.setNewData(all);

        OnItemDragListener listener = new OnItemDragListener() {

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };
        // Attaching the ItemTouchHelper to the grid and passing it to enableDragItem lets the
        // adapter move rows by dragging.
        dragCallback = new ItemDragAndSwipeCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(rvCategory);
        // 开启拖拽
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(listener);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Category t = (Category) EditCategoryActivity.this.adapter.getData().get(position);
                if (EditCategoryActivity.this.adapter.isEditMode() && t.getItemType() == 0) {
                    int size = EditCategoryActivity.this.adapter.getData().size();
                    int i;
                    // Position 1 is the first of my channels, which a tap can neither remove nor
                    // move.
                    if (position == 1) {
                        return;
                    } else if (!t.isSelect()) {
                        t.setSelect(true);
                        // 移到“可添加的频道”标题之前
                        i = 0;
                        // Scans past index 0 for the next non-channel row, the addable header, and
                        // inserts the tapped channel there so it becomes the last of my channels.
                        // Example: in [H, A, B, H2, C, D], tapping D at 5 stops at i = 3 and gives
                        // [H, A, B, D, H2, C]. Since the tapped row lies after that header,
                        // removing it first does not shift i.
                        while (i < size) {
                            Category c = (Category) EditCategoryActivity.this.adapter.getData().get(i);
                            if (i == 0 || c.getItemType() != 1) {
                                i++;
                            } else {
                                EditCategoryActivity.this.adapter.getData().remove(position);
                                EditCategoryActivity.this.adapter.getData().add(i, t);
                                EditCategoryActivity.this.adapter.notifyItemMoved(position, i);
                                EditCategoryActivity.this.adapter.notifyItemChanged(i);
                                return;
                            }
                        }
                        // Reached only if no header follows index 0; the channel then goes to the
                        // very top.
                        i = 0;
                        EditCategoryActivity.this.adapter.getData().remove(position);
                        EditCategoryActivity.this.adapter.getData().add(i, t);
                        EditCategoryActivity.this.adapter.notifyItemMoved(position, i);
                        EditCategoryActivity.this.adapter.notifyItemChanged(i);
                        return;
                    } else {
                        // Deselecting moves the channel to the end of the list, the bottom of the
                        // addable section, and notifies with the last index, size - 1.
                        t.setSelect(false);
                        EditCategoryActivity.this.adapter.getData().remove(position);
                        EditCategoryActivity.this.adapter.getData().add(t);
                        EditCategoryActivity.this.adapter.notifyItemMoved(position, size - 1);
                        EditCategoryActivity.this.adapter.notifyItemChanged(size - 1);
                        return;
                    }
                } else if (!EditCategoryActivity.this.adapter.isEditMode() && t.isSelect() && t.getItemType() == 0) {
                    EventBus.getDefault().post(new CategoryChangedEvent(position - 1));
                    finish();
                    return;
                } else {
                    return;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (view.getId() == R.id.tv_category_edit) {
                    EditCategoryActivity.this.adapter.setEditMode(!EditCategoryActivity.this.adapter.isEditMode());
                    EditCategoryActivity.this.adapter.notifyDataSetChanged();
                    if (!EditCategoryActivity.this.adapter.isEditMode()) {
                        ArrayList<Category> result = new ArrayList<>();
                        // Leaving edit mode gathers rows from index 1 while they are selected
                        // channels, stopping at the first header or unselected row. This yields my
                        // channels in their on-screen order.
                        int j = 1;
                        while (j < EditCategoryActivity.this.adapter.getData().size()) {
                            Category c = (Category) EditCategoryActivity.this.adapter.getData().get(j);
                            if (c.getItemType() != 0 || !c.isSelect()) {
                                break;
                            } else {
                                result.add(c);
                                j++;
                            }
                        }
                        saveChannels(result);
                        return;
                    }
                    return;
                }
            }
        });
    }

    private void saveChannels(List<Category> result) {
        List<Category> list = new ArrayList<>();
        int i = 0;
        // 标记频道变更：old 保留，plus 新增，minus 删除
        for (Category item : result) {
            // i is the 1-based priority, the channel's place in the new selection.
            i++;
            boolean isPlus = true;
            // Because categories holds the very objects shown in the adapter, a kept channel found
            // here is normally the same object as item, so marking temp also marks the row in
            // result.
            for (Category temp : categories) {
                if (item.getId() == temp.getId()) {
                    temp.setAction("old");
                    temp.setPriority(i);
                    isPlus = false;
                    break;
                }
            }
            if (isPlus) {
                item.setPriority(i);
                item.setAction("plus");
            }
        }
        list.addAll(result);
        // Any original channel still without an action was not kept and is sent as a removal.
        // Example: originals [A, B, C] and result [B, D] give B old 1 and D plus 2, then A and C
        // minus, posted as [B, D, A, C].
        for (Category temp : categories) {
            if (TextUtils.isEmpty(temp.getAction())) {
                temp.setAction("minus");
                list.add(temp);
            }
        }
        // Copy taken before the request, so the success event carries the new selection in its
        // order.
        final ArrayList<Category> changed = new ArrayList<>(result);
        RetrofitClient.getInstance().getHttpInterface().editUserContentChannel(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId(), new Gson().toJson(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(this, "") {
                    @Override
                    public void onSuccess(String result) {
                        handleSaveResult((String) result);
                    }

                    @Override
                    public void onCompleted() {
                        // The screen closes when the stream completes, not inside onSuccess.
                        EditCategoryActivity.this.finish();
                    }

                    public void handleSaveResult(String string) {
                        EventBus.getDefault().post(new CategoryChangedEvent(changed));
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
        // Reports the index of the current channel among my channels, as a tap does.
        EventBus.getDefault().post(new CategoryChangedEvent(getCurrentPosition()));
    }

    private int getCurrentPosition() {
        int i = 0;
        for (Category category : adapter.getData()) {
            if (category.getItemType() == 0 && category.isSelect() && category.isCurrent()) {
                // The "我的频道" header sits at 0.
                return i - 1;
            }
            i++;
        }
        // Falls back to index 0 when no selected channel is marked current.
        return 0;
    }

    @Override
    protected boolean isWhiteBar() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldacitivity_edit_category;
    }
}
