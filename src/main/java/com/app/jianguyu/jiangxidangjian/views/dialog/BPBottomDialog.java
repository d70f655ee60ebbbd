/*
 * Builds a bottom-anchored, full-width action sheet on BaseDialog, with a RecyclerView of text
 * entries above a single bottom button. The entries form either a vertical list (type 0) or a
 * four-column grid with optional icons (type 1). The Builder collects the context, items, icons,
 * title and item listener, and the private constructor turns them into adapter rows and wires the
 * clicks. Tapping an entry forwards it to the item listener and then cancels the dialog. The
 * bottom button cancels unless a button listener is present. show and addItems act on the dialog
 * that was already built.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;
import com.evverio.component.view.dialog.BaseDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BPBottomDialog {
    /**
     * Created once in the constructor, and every other member reads it.
     */
    private BaseDialog dialog;

    public BaseDialog getDialog() {
        return dialog;
    }

    /**
     * Source-only marker for the int type, with no values and no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
    }

    public static class Builder {
        private Context context;
        /**
         * 0 selects the list layout and 1 the grid. Which constructor is used decides the value.
         */
        private @DialogType
        int type;
        private BaseQuickAdapter.OnItemClickListener itemClickListener;
        private BaseDialog.BaseDialogClickListener buttonListener;
        private String title;
        private List<String> items;
        private List<Integer> icons;

        /**
         * List constructor with type 0 and no icons.
         */
        public Builder(Context context, List<String> items) {
            this.context = context;
            this.type = 0;
            this.items = items;
        }

        /**
         * Varargs form of the list constructor. Arrays.asList wraps the array, so the resulting
         * list has a fixed size.
         */
        public Builder(Context context, String... items) {
            this.context = context;
            this.type = 0;
            this.items = Arrays.asList(items);
        }

        /**
         * Grid constructor with type 1. Icons are matched to items by index, and they must be
         * non-null whenever items is non-null, because the grid branch reads icons.size().
         */
        public Builder(Context context, List<String> items, List<Integer> icons) {
            this.context = context;
            this.type = 1;
            this.items = items;
            this.icons = icons;
        }

        /**
         * The title is shown on the bottom button, not as a heading. A null or empty title falls
         * back to the default cancel text.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BPBottomDialog build() {
            return new BPBottomDialog(this);
        }

        public Builder setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }
    }

    private BPBottomDialog(Builder builder) {
        dialog = new BaseDialog.Builder(builder.context)
                .setGravity(Gravity.BOTTOM)
                .setFullWidth(true)
                .clearPadding()
                .setContentLayout(R.layout.dialog_base_action_with_button)
                .setClickViewIds(R.id.tv_bottom)
                .setOnClickListener2((dialog, view) -> onButtonClick(builder, dialog, view))
                .build();
        BaseViewHolder holder = dialog.getViewHolder();
        holder.setText(R.id.tv_bottom, TextUtils.isEmpty(builder.title) ? "取消" : builder.title);

        RecyclerView rv = holder.getView(R.id.recyclerView);
        DividerItemDecoration decoration = new DividerItemDecoration(builder.context, DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the decoration's default line between rows.
        decoration.setDrawable(builder.context.getResources().getDrawable(R.drawable.bottom_dialog_divider));
        rv.addItemDecoration(decoration);
        switch (builder.type) {
            case 0:
                rv.setLayoutManager(new LinearLayoutManager(builder.context, RecyclerView.VERTICAL, false));
                // Each string becomes a MultiItemResult of item type 0, which ItemAdapter maps to
                // the list row layout. A null items list gives an empty adapter.
                List<MultiItemResult> items = new ArrayList<>();
                if (builder.items != null) {
                    for (String str : builder.items) {
                        items.add(new MultiItemResult(0, str));
                    }
                }
                ItemAdapter adapter = new ItemAdapter(items);
                adapter.setOnItemClickListener((adapter1, view, position) -> onListItemClick(builder, adapter1, view, position));
                rv.setAdapter(adapter);
                break;
            case 1:
                rv.setLayoutManager(new GridLayoutManager(builder.context, 4, RecyclerView.VERTICAL, false));
                List<MultiItemResult> list = new ArrayList<>();
                if (builder.items != null) {
                    for (int i = 0; i < builder.items.size(); i++) {
                        // A missing icon becomes 0, which bindItem skips. For example, 5 items
                        // with 3 icons leave rows 3 and 4 (0-based) without an image.
                        list.add(new MultiItemResult(1, builder.items.get(i), builder.icons.size() > i ? builder.icons.get(i) : Integer.valueOf(0)));
                    }
                }
                ItemAdapter gridAdapter = new ItemAdapter(list);
                gridAdapter.setOnItemClickListener((adapter2, view, position) -> onGridItemClick(builder, adapter2, view, position));
                rv.setAdapter(gridAdapter);
                break;
        }
    }

    /**
     * Only the bottom button is registered as clickable, so this reacts to that id alone.
     */
    private static void onButtonClick(Builder builder, BaseDialog dialog, View view) {
        if (view.getId() == R.id.tv_bottom) {
            if (builder.buttonListener != null) {
                builder.buttonListener.onClick(dialog, view);
            } else {
                dialog.cancel();
            }
        }
    }

    /**
     * The listener runs first with the adapter position, and then the dialog is cancelled whether
     * or not a listener is set.
     */
    private void onListItemClick(Builder builder, BaseQuickAdapter adapter, View view, int position) {

        if (builder.itemClickListener != null) {
            builder.itemClickListener.onItemClick(adapter, view, position);
        }
        dialog.cancel();
    }

    /**
     * Same order as list clicks: notify first, then cancel.
     */
    private void onGridItemClick(Builder builder, BaseQuickAdapter adapter, View view, int position) {

        if (builder.itemClickListener != null) {
            builder.itemClickListener.onItemClick(adapter, view, position);
        }
        dialog.cancel();

    }

    /**
     * 添加Item
     */
    public void addItems(String... items) {
        // New entries are always grid-type rows (type 1) with icon 0, so they get no image.
        // Nothing happens if no adapter is attached.
        RecyclerView rv = dialog.getViewHolder().getView(R.id.recyclerView);
        ItemAdapter adapter = (ItemAdapter) rv.getAdapter();
        if (adapter != null) {
            List<MultiItemResult> list = new ArrayList<>(items.length);
            for (String str : items)
                list.add(new MultiItemResult(1, str, 0));
            adapter.addData(list);
        }
    }

    public void show() {
        dialog.show();
    }

    /**
     * Maps item type 0 to the list row layout and 1 to the grid cell layout. Its data comes from
     * the constructor or from addItems.
     */
    private class ItemAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        public ItemAdapter(List<MultiItemResult> data) {
            super(data);
            addItemType(0, R.layout.item_dialog_list);
            addItemType(1, R.layout.item_dialog_grid);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, MultiItemResult item) {
            if (item.getItemType() == 0) {
                holder.setText(R.id.tv_content, (String) item.getData());
            } else {
                holder.setText(R.id.tv_content, (String) item.getData());
                // The tag holds the icon resource id. Only positive values are applied, so 0
                // leaves the image view untouched.
                if ((int) item.getTag() > 0)
                    holder.setImageResource(R.id.iv_content, (int) item.getTag());
            }

        }


    }
}
