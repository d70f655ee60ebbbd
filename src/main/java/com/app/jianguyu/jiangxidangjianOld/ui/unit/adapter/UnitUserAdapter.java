/*
 * Shows contact rows grouped by unit in a ListView, with optional checkboxes and a header row that
 * can select every member of a unit at once. models gives the row text and selection, while
 * contacts, indexed by the same positions, gives each row's unit name. Selection is kept in a set
 * of models when mode is 4 and otherwise in a map keyed by user id. Every selection method
 * branches on mode the same way. Changes made through toggleSelect and toggleUnitSelectAll send an
 * empty message 0 to the given Handler so the owner can react.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit.adapter;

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
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UnitUserAdapter extends BaseAdapter implements SectionIndexer {

    public static class UserViewHolder {
        public TextView catalogView;
        public TextView titleView;
        public TextView numberView;
        public CheckBox checkBox;
        public CheckBox selectAllBox;
        public LinearLayout contactLayout;
        private View unitLayout;
    }

    public interface UnitClickListener {

        void onItemClick(View itemView, int position);

        void onUnitCheckChanged(View view, int position, boolean checked);
    }

    public interface UserClickListener {
        void onCheck(View view, int position);

        void onUncheck(View view, int position);
    }

    /**
     * models and contacts are read at the same positions in getView and the unit-selection
     * methods, so both lists must be the same length and in the same order. Members of one unit
     * are expected to sit next to each other.
     */
    private List<SortModel> models;
    private List<Contact> contacts;
    private Context context;
    public boolean hideUnitHeaders;
    private Boolean showCheckboxes = false;
    private String tag = "UnitUserSortAdapter";
    private UserClickListener userClickListener;
    private UnitClickListener unitClickListener;
    private Handler handler;
    /**
     * Selects the selection store: 4 uses selectedModels, and any other value uses selectedMap.
     * The values 65 and 66 also hide unit headers.
     */
    private int mode;
    /**
     * One entry per distinct unit name in the current contacts, holding its user ids and
     * count. setModelsAndContacts rebuilds it.
     */
    private List<SelectUnitUserBean> unitBeans = new ArrayList<>();
    private Set<SortModel> selectedModels = new HashSet<>();
    /**
     * Keyed by user id, so in any mode other than 4 one user can be selected only once, even from
     * several units.
     */
    private ArrayMap<String, SortModel> selectedMap = new ArrayMap<>();
    private boolean showNumber;

    public int getSelectedCount() {
        if (mode == 4) {
            return selectedModels.size();
        } else {
            return selectedMap.size();
        }
    }

    public void selectModel(SortModel model) {
        if (model != null) {
            if (mode == 4) {
                selectedModels.add(model);
            } else {
                selectedMap.put(model.getUser_id(), model);
            }
        }
    }

    /**
     * contacts is used as given here and iterated at once by buildUnitBeans, so it must be
     * non-null. setModelsAndContacts, by contrast, replaces a null list with an empty one.
     */
    public UnitUserAdapter(Context context, List<SortModel> models, Handler handler, List<Contact> contacts, int mode, boolean showNumber) {
        this.context = context;
        this.handler = handler;
        this.contacts = contacts;
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
        this.mode = mode;
        this.showNumber = showNumber;
        buildUnitBeans();
    }

    /**
     * Groups contacts by unit name in the order units first appear. Contacts with units A, B, A
     * give two beans: A with userNum 2 and ids [u1, u3], and B with userNum 1. A contact whose
     * unit name is null never matches an existing bean, so each one adds a new bean.
     */
    private void buildUnitBeans() {
        unitBeans.clear();
        for (Contact contact : contacts) {
            int index = findUnitIndex(unitBeans, contact);
            if (-1 != index) {
                SelectUnitUserBean bean = unitBeans.get(index);
                List<String> ids = bean.getContainUserIds();
                ids.add(contact.getUser_id());
                bean.setContainUserIds(ids);
                bean.setUserNum(bean.getUserNum() + 1);
            } else {
                SelectUnitUserBean bean = new SelectUnitUserBean();
                bean.setUnitName(contact.getUnit_name());
                bean.setUserNum(1);
                ArrayList<String> ids = new ArrayList<>();
                ids.add(contact.getUser_id());
                bean.setContainUserIds(ids);
                unitBeans.add(bean);
            }
        }
    }

    private int findUnitIndex(List<SelectUnitUserBean> units, Contact contact) {
        if (units.size() > 0) {
            for (int i = 0; i < units.size(); i++) {
                if (units.get(i).getUnitName() != null && units.get(i).getUnitName().equals(contact.getUnit_name())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a new list, so the caller can change it without touching the adapter's selection.
     */
    public List<SortModel> getSelected() {
        if (mode == 4)
            return new ArrayList<>(selectedModels);
        else
            return new ArrayList<>(selectedMap.values());
    }

    /**
     * Only models is replaced; contacts and unitBeans stay as they were. Use setModelsAndContacts
     * when the unit grouping changes too.
     */
    public void setModels(List<SortModel> models) {
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
        notifyDataSetChanged();
    }

    public void setModelsAndContacts(List<SortModel> models, List<Contact> contacts) {
        if (models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
        if (contacts == null) {
            this.contacts = new ArrayList<>();
        } else {
            this.contacts = contacts;
        }
        buildUnitBeans();

        notifyDataSetChanged();
    }

    public void showCheckboxes() {
        showCheckboxes = true;
    }

    @Override
    public int getCount() {
        return this.models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are reused through the UserViewHolder stored as the view's tag. Every per-row setting
     * below is reapplied on each call so a recycled view never shows an earlier row's header or
     * check state.
     */
    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        UserViewHolder viewHolder;
        final SortModel model = models.get(position);
        if (view == null) {
            viewHolder = new UserViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.olditem_unit_user, null);
            viewHolder.titleView = view.findViewById(butterknife.R.id.title);
            viewHolder.numberView = view.findViewById(R.id.number);
            viewHolder.catalogView = view.findViewById(R.id.catalog);
            viewHolder.checkBox = view.findViewById(R.id.cbChecked);
            viewHolder.selectAllBox = view.findViewById(R.id.cb_selectAll);
            viewHolder.contactLayout = view.findViewById(R.id.ll_contact);
            viewHolder.unitLayout = view.findViewById(R.id.rv_unit);
            view.setTag(viewHolder);
        } else {
            viewHolder = (UserViewHolder) view.getTag();
        }


        // The handler calls onCheck and then onUncheck, both with the same position, on every tap.
        // The caller decides what each does, for example calling toggleSelect.
        if (userClickListener != null) {
            final UserViewHolder finalViewHolder = viewHolder;
            viewHolder.contactLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userClickListener.onCheck(finalViewHolder.contactLayout, position);
                    userClickListener.onUncheck(finalViewHolder.contactLayout, position);
                }
            });
        }
        if (unitClickListener != null) {
            final UserViewHolder finalViewHolder1 = viewHolder;
            viewHolder.unitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unitClickListener.onUnitCheckChanged(finalViewHolder1.unitLayout, position, true);
                    unitClickListener.onItemClick(finalViewHolder1.unitLayout, position);
                }
            });
        }

        // unit headers are not shown in modes 66 and 65
        if (!hideUnitHeaders && mode != 66 && mode != 65) {
            if (contacts.size() > 0) {
                // findUnitPosition gives the first index with the same unit name. Only that row
                // shows the header, so with units A, A, B the header appears at positions 0 and 2.
                int indexUnit = findUnitPosition(contacts.get(position).getUnit_name());
                if (indexUnit == position) {
                    viewHolder.catalogView.setVisibility(View.VISIBLE);
                    viewHolder.selectAllBox.setVisibility(View.VISIBLE);
                    viewHolder.unitLayout.setVisibility(View.VISIBLE);
                    viewHolder.catalogView.setText(contacts.get(position).getUnit_name());
                    boolean isSelectAll = true;
                    // The header box is checked only if the userNum rows starting at this position
                    // are all selected. With A at positions 0 and 1 and only position 0 selected,
                    // the box is unchecked.
                    for (SelectUnitUserBean bean : unitBeans) {
                        if (!TextUtils.isEmpty(bean.getUnitName()) && bean.getUnitName().equals(contacts.get(position).getUnit_name())) {
                            //同一个单位的时候
                            for (int i = position; i < (position + bean.getUserNum()); i++) {
                                if (!isSelected(models.get(i))) {
                                    isSelectAll = false;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    if (isSelectAll) {
                        viewHolder.selectAllBox.setChecked(true);
                    } else {
                        viewHolder.selectAllBox.setChecked(false);
                    }
                } else {
                    viewHolder.unitLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.unitLayout.setVisibility(View.GONE);
            }
        } else {
            viewHolder.unitLayout.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(this.models.get(position).getUser_name());
        viewHolder.numberView.setVisibility(showNumber ? View.VISIBLE : View.INVISIBLE);
        viewHolder.numberView.setText(this.models.get(position).getMobile_number());
        viewHolder.checkBox.setChecked(isSelected(model));
        // The checkbox is only ever made visible here, never hidden, so its starting visibility
        // comes from the layout.
        if (showCheckboxes) viewHolder.checkBox.setVisibility(View.VISIBLE);
        return view;

    }


    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the first sort letter as the section number, with no case
        // change.
        int index = this.models.get(position).sortLetters.charAt(0);
        return index;
    }

    public int findUnitPosition(String unitName) {
        if (unitName == null) {
            return -1;
        } else {
            for (int i = 0; i < contacts.size(); i++) {
                if (unitName.equals(contacts.get(i).getUnit_name())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the last index of the run of unitName that starts at start, or -1 when the run
     * reaches the end of contacts. For units A, A, B, a start of 0 gives 1 and a start of 2 gives
     * -1.
     */
    public int findUnitEnd(int start, String unitName) {
        int end = -1;
        for (int i = start; i < contacts.size(); i++) {
            if (!unitName.equals(contacts.get(i).getUnit_name())) {
                end = i - 1;
                break;
            }
        }
        return end;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = models.get(i).sortLetters;
            // Upper-casing with Locale.CHINESE means that lower-case sort letters still match an
            // upper-case section character.
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * In mode 4 a model counts as selected if any stored model has the same user id and unit id,
     * even when it is a different object. In other modes only the user id is compared.
     */
    private boolean isSelected(SortModel model) {
        if (mode == 4) {
            Iterator<SortModel> iterator = selectedModels.iterator();
            while (iterator.hasNext()) {
                SortModel selected = iterator.next();
                if (selected.getUser_id().equals(model.getUser_id()) && selected.getUnit_id().equals(model.getUnit_id())) {
                    return true;
                }
            }
            return false;
        } else {
            return selectedMap.containsKey(model.getUser_id());
        }
    }

    /**
     * Flips one row's selection, redraws the whole list and then signals the handler with message
     * 0.
     */
    public void toggleSelect(int position) {
        SortModel model = models.get(position);
        if (model != null) {
            if (isSelected(model)) {
                if (mode == 4) {
                    selectedModels.remove(model);
                } else {
                    selectedMap.remove(model.getUser_id());
                }
            } else {
                if (mode == 4) {
                    selectedModels.add(model);
                } else {
                    selectedMap.put(model.getUser_id(), model);
                }
            }
        }
        notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }


    /**
     * The header box is flipped on the view that was passed in, and the selection then follows its
     * new state. No notifyDataSetChanged is called here, so member rows refresh on the owner's
     * next redraw.
     */
    public void toggleUnitSelectAll(int position, View view) {
        CheckBox unitSelectAllBox = (CheckBox) view.findViewById(R.id.cb_selectAll);
        if (unitSelectAllBox.isChecked()) {
            unitSelectAllBox.setChecked(false);
        } else {
            unitSelectAllBox.setChecked(true);
        }
        int selectNum = 1;
        String unitName = contacts.get(position).getUnit_name();
        //同一个单位中邻接的位置
        int endPosition = findUnitEnd(position, unitName);
        // For units A, A, B and a position of 0, the end is 1, so 2 rows change. For a position of
        // 2 the end is -1, so 3 - 2 = 1 row changes.
        if (endPosition == -1) {
            selectNum = contacts.size() - position;

        } else {
            selectNum = endPosition - position + 1;
        }

        if (unitSelectAllBox.isChecked()) {
            selectUnit(position, selectNum, unitName);

        } else {
            deselectUnit(position, selectNum, unitName);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Sets the unit's selected count to its full userNum, then adds each model in the range to the
     * store that the current mode uses.
     */
    private void selectUnit(int start, int selectNum, String unitName) {
        for (SelectUnitUserBean bean : unitBeans) {
            if (!TextUtils.isEmpty(bean.getUnitName()) && bean.getUnitName().equals(unitName)) {
                bean.setSelectUserNum(bean.getUserNum());
                break;
            }
        }
        for (int i = start; i < (start + selectNum); i++) {
            final SortModel model = models.get(i);
            if (model != null) {
                if (mode == 4) {
                    selectedModels.add(model);
                } else {
                    selectedMap.put(model.getUser_id(), model);
                }
            }

        }
    }

    /**
     * Sets the unit's selected count to 0 and removes each model in the range. In modes other than
     * 4 the removal is by user id, so the same user is also deselected under other units.
     */
    private void deselectUnit(int start, int selectNum, String unitName) {
        for (SelectUnitUserBean bean : unitBeans) {
            if (!TextUtils.isEmpty(bean.getUnitName()) && bean.getUnitName().equals(unitName)) {
                bean.setSelectUserNum(0);
                break;
            }
        }
        for (int i = start; i < (start + selectNum); i++) {
            final SortModel model = models.get(i);
            if (model != null) {
                if (mode == 4) {
                    selectedModels.remove(model);
                } else {
                    selectedMap.remove(model.getUser_id());
                }
            }
        }
    }

    public void setUserClickListener(UserClickListener listener) {
        userClickListener = listener;
    }

    public void setUnitClickListener(UnitClickListener listener) {
        unitClickListener = listener;
    }
}
