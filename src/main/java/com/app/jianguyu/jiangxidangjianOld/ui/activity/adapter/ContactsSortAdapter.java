/*
 * Backs a contacts ListView grouped by each contact's sortLetters, with multi-select. getView
 * shows a letter header on the first row of each letter group and checks the box of rows found in
 * mSelectedList. toggleChecked and toggleAllChecked change the selection, update the static
 * mSelectedNum counter, and then send message 0 to the supplied handler so the host can refresh.
 * freContactSelectedNum holds selections made outside this list. mSelectedNum includes that
 * number, so select-all and clear-all are worked out against it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RequiresApi(api = 3)
public class ContactsSortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * This counter is static, so it is shared by every instance. It counts this list's selections
     * plus freContactSelectedNum.
     */
    public static int mSelectedNum = 0;
    /**
     * This static count of contacts selected elsewhere is added into mSelectedNum but never
     * changed by this class.
     */
    public static int freContactSelectedNum = 0;
    private List<SortModel> mList = new ArrayList<>();
    private Context mContext;
    private List<SortModel> mSelectedList = new ArrayList<>();
    private Handler handler;
    /**
     * Once showCheckBox sets this flag, nothing resets it.
     */
    private Boolean isShowCheckBox = false;

    public ContactsSortAdapter(Context mContext, List<SortModel> list, Handler handler) {
        this.mContext = mContext;
        this.handler = handler;
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            // The caller's list is kept by reference; a null list becomes an empty list.
            this.mList = list;
        }
    }

    public List<SortModel> getSelectUsers() {
        return mSelectedList;
    }

    /**
     * The selection is not cleared here, so selected models that are no longer in the new list
     * stay in mSelectedList and in the count.
     */
    public void updateListView(List<SortModel> list) {
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
        notifyDataSetChanged();
    }

    public void showCheckBox() {
        isShowCheckBox = true;
    }

    public int getCount() {
        return this.mList.size();
    }

    public SortModel getItem(int position) {
        return this.mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final ContactsViewHolder viewHolder;
        final SortModel mContent = mList.get(position);
        if (view == null) {
            viewHolder = new ContactsViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.olditem_contact, null);
            // The select-all area is made visible on every newly inflated row.
            view.findViewById(R.id.rl_select_all).setVisibility(View.VISIBLE);
            viewHolder.nameView = (TextView) view.findViewById(butterknife.R.id.title);
            viewHolder.numberView = (TextView) view.findViewById(R.id.number);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cbChecked);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ContactsViewHolder) view.getTag();
        }

        int section = getSectionForPosition(position);
        // A header shows only on the first row of its letter. For example, with rows whose letters
        // are A, A, B, headers appear at positions 0 and 2.
        if (position == getPositionForSection(section)) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.sortLetters);
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(this.mList.get(position).getUser_name());
        viewHolder.numberView.setText(this.mList.get(position).getMobile_number());
        viewHolder.checkBox.setChecked(isSelected(mContent));
        // Visibility is only switched on here; this code never hides the checkbox again.
        if (isShowCheckBox) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public int getSectionForPosition(int position) {
        // The section is the character code of the first sort letter, so "A" gives 65. An empty
        // sortLetters string throws here.
        return mList.get(position).sortLetters.charAt(0);
    }

    /**
     * 传入某个数字 返回该字母首次出现的位置
     *
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).sortLetters;
            // Each letter is upper-cased with the Chinese locale before it is compared with the
            // section code.
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        // -1 means no row starts with that letter, so no row shows a header for it.
        return -1;
    }

    public boolean isSelected(SortModel content) {
        // Membership uses SortModel.equals, so it depends on how SortModel defines equality.
        return mSelectedList.contains(content);
    }

    /**
     * 选择或取消选择
     *
     */
    public void toggleChecked(int position) {
        if (isSelected(mList.get(position))) {
            removeSelected(position);
        } else {
            setSelected(position);
        }
        // Message 0 goes out after every toggle, whether the row was added or removed.
        handler.sendEmptyMessage(0);
    }

    private void setSelected(int position) {
        // The contains check keeps a model from being added or counted twice.
        if (!mSelectedList.contains(mList.get(position))) {
            mSelectedList.add(mList.get(position));
            mSelectedNum++;
        }
    }

    /**
     * Unlike the private overload, this method adds and counts without checking for duplicates.
     */
    public void setSelected(SortModel sortModel) {
        mSelectedList.add(sortModel);
        mSelectedNum++;
    }

    private void removeSelected(int position) {
        if (mSelectedList.contains(mList.get(position))) {
            mSelectedList.remove(mList.get(position));
            mSelectedNum--;
        }
    }

    /**
     * 全选或全不选
     */
    public void toggleAllChecked() {
        // For example, with 10 rows, freContactSelectedNum = 3 and mSelectedNum = 13, every row
        // counts as selected, so everything is cleared and mSelectedNum drops back to 3.
        if ((mSelectedNum - freContactSelectedNum) == mList.size()) {
            setAllRemove();
        } else {
            setAllSelected();
        }
        handler.sendEmptyMessage(0);
    }

    private void setAllSelected() {
        // With an empty list, both the selection and the count are left unchanged.
        if (mList.size() != 0) {
            mSelectedList.clear();
            mSelectedList.addAll(mList);
            // 更新已选中的人数，加上已选的联系人数量
            mSelectedNum = mList.size() + freContactSelectedNum;
        }
    }

    private void setAllRemove() {
        if (mList.size() != 0) {
            mSelectedList.clear();
            // 全不选时，已选中的人数等于已选的联系人数量
            mSelectedNum = freContactSelectedNum;
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; headers are drawn by getView instead.
        return null;
    }

    public static class ContactsViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView catalogView;
        public CheckBox checkBox;
    }
}
