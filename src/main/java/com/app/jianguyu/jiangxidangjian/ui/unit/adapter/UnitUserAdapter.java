/*
 * Backs a ListView of users (SortModel), paired with a list of Contact entries that gives each row
 * its unit name; rows of one unit sit next to each other. The code reads sortModels and contacts
 * at the same index, so the two lists line up row for row. Selection is a map from user id to
 * model, written by single toggles, unit-wide toggles and selectModel, and each toggle posts empty
 * message 0 to the handler. The constructor builds per-unit summaries from contacts, and the unit
 * toggles update their selected counts. getView draws a unit header with a select-all box on each
 * unit's first row, and SectionIndexer maps sort letters to positions.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.contacts.Contact;
import com.app.jianguyu.jiangxidangjian.bean.contacts.SortModel;
import com.app.jianguyu.jiangxidangjian.bean.unit.SelectUnitUserBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UnitUserAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> sortModels = null;
    private Context context;
    /**
     * Keyed by user id, so two rows with the same id share one selection entry.
     */
    private ArrayMap<String, SortModel> selectedUsers;
    private String tag = "UnitUserSortAdapter";
    private Handler handler;
    private boolean showNumber;
    //单位信息
    private List<Contact> contacts;
    public boolean flatList;
    private int unitType;
    private UnitSelectListener selectListener;
    /**
     * Filled only in the constructor; setData replaces contacts without rebuilding these
     * summaries.
     */
    private List<SelectUnitUserBean> selectedUnits = new ArrayList<>();
    private UnitCheckListener checkListener;

    /**
     * A null model list becomes an empty list. For contacts whose units are A, A, B, the loop
     * builds A with two user ids and userNum 2, and B with one id and userNum 1.
     */
    public UnitUserAdapter(Context mContext, List<SortModel> mSortModels, Handler mHandler,
                           List<Contact> contacts, int unitType, boolean showNumber) {
        this.selectedUsers = new ArrayMap<>();
        this.context = mContext;
        this.handler = mHandler;
        this.contacts = contacts;
        if (null == mSortModels) {
            sortModels = new ArrayList<>();
        } else {
            this.sortModels = mSortModels;
        }
        this.unitType = unitType;
        this.showNumber = showNumber;
        for (Contact contact : contacts) {
            //存在返回坐标，否则返回-1
            int index = indexOfUnit(selectedUnits, contact);
            if (-1 != index) {
                //单位已存在
                SelectUnitUserBean selectUnitUserBean = selectedUnits.get(index);
                List<String> containUserIds = selectUnitUserBean.getContainUserIds();
                containUserIds.add(contact.getUser_id());
                selectUnitUserBean.setContainUserIds(containUserIds);
                selectUnitUserBean.setUserNum(selectUnitUserBean.getUserNum() + 1);
            } else {
                SelectUnitUserBean selectUnitUserBean = new SelectUnitUserBean();
                selectUnitUserBean.setUnitName(contact.getUnit_name());
                selectUnitUserBean.setUserNum(1);
                List<String> userList = new ArrayList<>();
                userList.add(contact.getUser_id());
                selectUnitUserBean.setContainUserIds(userList);
                selectedUnits.add(selectUnitUserBean);
            }
        }
    }

    /**
     * Linear search by unit name. Summaries with a null name never match, so each contact with a
     * null unit name gets its own new summary.
     */
    private int indexOfUnit(List<SelectUnitUserBean> selectedUnits, Contact contact) {
        if (selectedUnits.size() > 0) {
            for (int i = 0; i < selectedUnits.size(); i++) {
                if (null != selectedUnits.get(i).getUnitName() &&
                        selectedUnits.get(i).getUnitName().equals(contact.getUnit_name())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a new list of the selected models, so changing it does not change the selection.
     */
    public List<SortModel> getSelectedModels() {
        return new ArrayList<SortModel>(selectedUsers.values());
    }

    /**
     * Replaces only the rows; contacts and the current selection are kept.
     */
    public void setModels(List<SortModel> mSortModels) {
        if (null == mSortModels) {
            sortModels = new ArrayList<>();
        } else {
            this.sortModels = mSortModels;
        }
        this.notifyDataSetChanged();
    }

    public void setData(List<SortModel> mSortModels, List<Contact> mContacts) {
        if (null == mSortModels) {
            sortModels = new ArrayList<>();
        } else {
            this.sortModels = mSortModels;
        }
        if (null == mContacts) {
            contacts = new ArrayList<>();
        } else {
            this.contacts = mContacts;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Once enabled, it stays on, because getView only ever makes the row checkbox visible.
     */
    private Boolean showCheckBoxes = false;

    public void enableCheckBoxes() {
        showCheckBoxes = true;
    }


    @Override
    public int getCount() {
        return this.sortModels.size();
    }

    @Override
    public Object getItem(int position) {
        return sortModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UnitUserViewHolder unitUserViewHolder = null;
        final SortModel mContent = sortModels.get(position);
        // New views store their holder as a tag, and recycled views read it back, so findViewById
        // runs only once per view.
        if (convertView == null) {
            unitUserViewHolder = new UnitUserViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unit_user, null);
            unitUserViewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
            unitUserViewHolder.numberView = (TextView) convertView.findViewById(R.id.number);
            unitUserViewHolder.catalogView = (TextView) convertView
                    .findViewById(R.id.catalog);
            unitUserViewHolder.checkBox = convertView.findViewById(R.id.cbChecked);
            unitUserViewHolder.selectAllBox = convertView.findViewById(R.id.cb_selectAll);
            unitUserViewHolder.contactLayout = convertView.findViewById(R.id.ll_contact);
            unitUserViewHolder.unitLayout = convertView.findViewById(R.id.rv_unit);
            convertView.setTag(unitUserViewHolder);
        } else {
            unitUserViewHolder = (UnitUserViewHolder) convertView.getTag();
        }
        if (null != selectListener) {

            // The holder is copied to an effectively final local so the click handler can use it.
            UnitUserViewHolder finalUnitUserViewHolder = unitUserViewHolder;
            unitUserViewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectListener.onUnitClick(finalUnitUserViewHolder.contactLayout, position);
                    selectListener.onUnitCheck(finalUnitUserViewHolder.contactLayout, position);
                }
            });
        }
        if (null != checkListener) {
            UnitUserViewHolder finalUnitUserViewHolder1 = unitUserViewHolder;
            unitUserViewHolder.unitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkListener.onItemCheck(finalUnitUserViewHolder1.unitLayout, position, true);
                    checkListener.onItemClick(finalUnitUserViewHolder1.unitLayout, position);
                }
            });
        }

        // A row is a header when it is the first index in contacts with its unit name. For units
        // [A, A, B], rows 0 and 2 are headers and row 1 is not. flatList, or unitType 65 or 66,
        // turns headers off.
        if (!flatList && unitType != 66 && unitType != 65
                && contacts.size() > 0 && positionOfUnit(contacts.get(position).getUnit_name()) == position) {
            unitUserViewHolder.catalogView.setVisibility(View.VISIBLE);
            unitUserViewHolder.selectAllBox.setVisibility(View.VISIBLE);
            unitUserViewHolder.unitLayout.setVisibility(View.VISIBLE);
            unitUserViewHolder.catalogView.setText(contacts.get(position).getUnit_name());
            //判断当前单位人员是否全部被选中
            boolean isAllSelect = true;
            // Checks the unit's contiguous rows from its header to its last row in contacts.
            // Example: header at 4 with rows 4 to 6 in that unit checks rows 4 to 6. If no unit
            // entry matches, the box stays checked.
            for (SelectUnitUserBean userBean : selectedUnits) {
                if (!TextUtils.isEmpty(userBean.getUnitName()) && userBean.getUnitName()
                        .equals(contacts.get(position).getUnit_name())) {
                    int unitEnd = unitEndPosition(position, contacts.get(position).getUnit_name());
                    // A result of -1 means the unit continues to the end of contacts, so the range
                    // is extended to the last index.
                    if (unitEnd == -1) {
                        unitEnd = contacts.size() - 1;
                    }
                    for (int i = position; i <= unitEnd; i++) {
                        isAllSelect = isSelected(sortModels.get(i));
                        if (!isAllSelect) {
                            break;
                        }
                    }
                    break;
                }
            }
            if (isAllSelect) {
                unitUserViewHolder.selectAllBox.setChecked(true);
            } else {
                unitUserViewHolder.selectAllBox.setChecked(false);
            }
        } else {
            // Non-header rows hide the whole unit block, including the clickable unitLayout.
            unitUserViewHolder.unitLayout.setVisibility(View.GONE);
        }

        //显示标题
        unitUserViewHolder.titleView.setText(this.sortModels.get(position).getUser_name());
        unitUserViewHolder.numberView.setVisibility(showNumber ? View.VISIBLE : View.INVISIBLE);
        //显示电话
        unitUserViewHolder.numberView.setText(this.sortModels.get(position).getMobile_number());

        // The box is set on every bind because recycled views keep the previous row's checked
        // state.
        unitUserViewHolder.checkBox.setChecked(selectedUsers.containsKey(mContent.getUser_id()));
        if (showCheckBoxes) {
            unitUserViewHolder.checkBox.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first sort letter as it is stored, with no upper-casing.
     */
    @Override
    public int getSectionForPosition(int position) {
        //返回字母A－Z 的ASCII值
        return sortModels.get(position).sortLetters.charAt(0);
    }

    /**
     * Finds the first row whose sort letter, upper-cased, equals section. Section 'B' matches a
     * row starting with 'b' or 'B', and -1 means no row matches.
     */
    @Override
    public int getPositionForSection(int section) {
        //是selection所对应的字母A-Z对应的ASCII值
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);//转化为大写
            if (firstChar == section)
                //因为是从0开始的，返回对应section的第一个坐标
                return i;
        }
        return -1;//-1(无效坐标)
    }

    public static class UnitUserViewHolder {
        public TextView titleView;
        public TextView numberView;
        public TextView catalogView;
        public CheckBox checkBox;
        public CheckBox selectAllBox;
        public LinearLayout contactLayout;
        private View unitLayout;
    }

    /**
     * Returns the first contacts index with an equal unit name, which getView treats as the header
     * row.
     */
    public int positionOfUnit(String unit) {
        if (unit == null) {
            return -1;//无效坐标
        }
        //单位名字相同的就为同一单位
        for (int i = 0; i < contacts.size(); i++) {
            if (unit.equals(contacts.get(i).getUnit_name()))
                return i;
        }
        return -1;//无效坐标
    }

    /**
     * 获取单位的结束坐标
     */
    public int unitEndPosition(int position, String unit) {
        // For units [A, A, B], position 0 returns 1 and position 2 returns -1, because B runs to
        // the end.
        for (int i = position; i < contacts.size(); i++) {
            if (!unit.equals(contacts.get(i).getUnit_name()))
                return i - 1;
        }
        return -1;//-1(无效坐标)
    }

    //判断当前用户是否在被选择的用户中
    private boolean isSelected(SortModel item) {
        return selectedUsers.containsKey(item.getUser_id());
    }

    /**
     * Adds or removes the row's user by id, redraws the list, then notifies the handler.
     */
    public void toggleSelection(int position) {
        SortModel item = sortModels.get(position);
        if (item != null) {
            if (isSelected(item)) {
                selectedUsers.remove(item.getUser_id());
            } else {
                selectedUsers.put(item.getUser_id(), item);
            }
        }
        notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }

    /**
     * Flips the select-all box found in the given view and applies the new state to the whole
     * unit. For example, a unit ending at 1 from position 0 gives unitNum 2, and a -1 end from
     * position 3 among 5 contacts also gives 2. notifyDataSetChanged is not called here.
     */
    public void toggleUnitSelection(int position, View view) {
        CheckBox selectAllBox = view.findViewById(R.id.cb_selectAll);
        boolean isSelect;
        if (selectAllBox.isChecked()) {
            selectAllBox.setChecked(false);
            isSelect = false;
        } else {
            selectAllBox.setChecked(true);
            isSelect = true;
        }
        String unitName = contacts.get(position).getUnit_name();
        //单位人员数量
        int unitNum = unitEndPosition(position, unitName);
        if (unitNum == -1) {
            unitNum = contacts.size() - position;
        } else {
            unitNum = unitNum - position + 1;
        }
        if (isSelect) {
            selectUnitUsers(position, unitNum, unitName);
        } else {
            deselectUnitUsers(position, unitNum, unitName);
        }
        handler.sendEmptyMessage(0);
    }


    /**
     * Marks the unit's summary as fully selected by copying userNum to selectUserNum, then adds
     * the unitNum rows starting at position.
     */
    private void selectUnitUsers(int position, int unitNum, String unit) {
        //获取当前单位人员数量
        for (SelectUnitUserBean userBean : selectedUnits) {
            if (!TextUtils.isEmpty(userBean.getUnitName()) && userBean.getUnitName().equals(unit)) {
                userBean.setSelectUserNum(userBean.getUserNum());
                break;
            }
        }
        //添加当前所有该单位用户
        for (int i = position; i < position + unitNum; i++) {
            SortModel item = sortModels.get(i);
            if (item != null) {
                selectedUsers.put(item.getUser_id(), item);
            }
        }
    }

    /**
     * Sets the unit's summary count to 0 and removes the unitNum rows starting at position from
     * the selection.
     */
    private void deselectUnitUsers(int position, int unitNum, String unit) {
        //获取当前单位人员数量
        for (SelectUnitUserBean userBean : selectedUnits) {
            if (!TextUtils.isEmpty(userBean.getUnitName()) && userBean.getUnitName().equals(unit)) {
                userBean.setSelectUserNum(0);
                break;
            }
        }
        //清除当前所有该单位用户
        for (int i = position; i < position + unitNum; i++) {
            SortModel item = sortModels.get(i);
            if (item != null) {
                selectedUsers.remove(item.getUser_id());
            }
        }
    }


    public void setSelectListener(UnitSelectListener listener) {
        selectListener = listener;
    }

    public void setCheckListener(UnitCheckListener listener) {
        checkListener = listener;
    }

    /**
     * On a tap of a row's contact area, getView calls onUnitClick and then onUnitCheck.
     */
    public interface UnitSelectListener {
        void onUnitClick(View view, int position);

        void onUnitCheck(View view, int position);
    }

    public int selectedCount() {
        return selectedUsers.size();
    }

    /**
     * Adds to the selection without redrawing the list or messaging the handler.
     */
    public void selectModel(SortModel model) {
        if (model != null) {
            selectedUsers.put(model.getUser_id(), model);
        }
    }

    /**
     * On a tap of a header, getView calls onItemCheck with true and then onItemClick.
     */
    public interface UnitCheckListener {
        void onItemClick(View view, int position);

        void onItemCheck(View view, int position, boolean isCheck);
    }
}
