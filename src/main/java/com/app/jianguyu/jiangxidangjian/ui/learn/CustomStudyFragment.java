/*
 * Shows the study columns of a chosen organisational unit. On init it asks the parent-units
 * presenter for units and picks one from a per-user stored position. It then asks the column
 * presenter for that unit's columns and builds a horizontal column strip plus a ViewPager with one
 * LearnEducationFragment per column. Strip and pager stay in step both ways: tapping a chip sets
 * the page, and a page change scrolls the strip and moves the selected flag. When from is
 * "GDSPECIAL", a synthetic "all" unit goes first in the unit list, and picking it shows one fixed
 * "all" column without the strip.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.FlagHolder;
import com.app.jianguyu.jiangxidangjian.bean.study.DWBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.BpCustomLearnStudyContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.constact.StudyEducationContact;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.BpCustomLearnStudyPresenter;
import com.app.jianguyu.jiangxidangjian.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomStudyFragment extends BaseFragment<BpCustomLearnStudyPresenter> implements BpCustomLearnStudyContact.ParentUnitsView,
        StudyEducationContact.StudyEducationView {
    /**
     * Unit id sent to the presenters: it starts as the session unit id or "0", then becomes the
     * selected unit's id, which is "all" for the synthetic option.
     */
    private String unitId;
    /**
     * Units listed in the dropdown dialog. The presenter result replaces this list, and in the
     * GDSPECIAL case index 0 is the synthetic "all" entry that createFragment skips.
     */
    private List<DWBean> units = new ArrayList<>();
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;
    @BindView(R.id.rv_column)
    RecyclerView rvColumn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Presenter
    GetStudyEducationColumnPresenter columnPresenter;
    private ColumnAdapter columnAdapter;
    private DialogPlus unitDialog;
    private UnitSelectAdapter unitAdapter;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    /**
     * Launch argument compared against "GDSPECIAL" to switch on the "all" behaviour.
     */
    private String from;
    /**
     * True while the synthetic "all" unit is selected, so getStudyEducationColumnSuc hides the
     * column strip.
     */
    private boolean allSelected;
    /**
     * Channel to open first after each column load; if none matches, page 0 opens. Bundle.getLong
     * gives 0 when the argument is absent.
     */
    private long channelId;
    /**
     * Fixed one-entry list holding a column named "all". It is shown instead of making a presenter
     * call when the "all" unit is picked, and the isEmpty check stops a repeated initView from
     * adding a second entry.
     */
    private ArrayList<StudyBean> columnList=new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if(getArguments()!=null){
            channelId = getArguments().getLong("channelId");
            from = getArguments().getString("from");
            if("GDSPECIAL".equals(from)&&columnList.isEmpty()){
                StudyBean studyBean = new StudyBean();
                studyBean.setChannelName("all");
                columnList.add(studyBean);
            }
        }
        columnAdapter = new CustomStudyFragment.ColumnAdapter();
        columnAdapter.setOnItemClickListener(this::onColumnItemClick);
        // Keeps the strip following swipes, which relies on strip positions matching page
        // positions.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                rvColumn.smoothScrollToPosition(position);
                updateColumnSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rvColumn.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Every chip gets 12dp top and bottom. The first gets 16dp at the start, the last gets
        // 12dp start and 16dp end, and the rest get 12dp start only, so gaps are 12dp and both
        // ends are 16dp. With a single chip the first-position branch wins and no end padding is
        // added.
        rvColumn.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int itemType) {
                return false;
            }

            @Override
            public boolean isSpanningType(int itemType) {
                return true;
            }

            @Override
            public void applyOffsets(Rect outRect, int position, int spanCount, boolean headerOrFooter, boolean spanningColumn) {
                // The dp conversion needs a context, so offsets stay unset while the fragment is
                // detached.
                if(getContext()!=null) {
                    int startPadding = DensityUtils.dpToPx(getContext(), 16.0F);
                    int padding = DensityUtils.dpToPx(getContext(), 12.0F);
                    if (position == 0) {
                        outRect.set(startPadding, padding, 0, padding);
                    } else if (position == columnAdapter.getData().size() - 1) {
                        outRect.set(padding, padding, startPadding, padding);
                    } else {
                        outRect.set(padding, padding, 0, padding);
                    }
                }
            }
        });
        rvColumn.setAdapter(columnAdapter);
        // Without a unit list in the session, "0" is sent as the unit id; the answer arrives in
        // getParentUnitsPartySuc.
        unitId= BeiPingSession.getInstance().hasUnitList()? BeiPingSession.getInstance().getUnitId():"0";
        mPresenter.getParentUnitsParty(unitId);
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_custom_study;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Only the page is changed here; onPageSelected then moves the highlight and scrolls the
     * strip.
     */
    private void onColumnItemClick(BaseQuickAdapter adapter, View view, int position) {
        viewPager.setCurrentItem(position);
    }

    @OnClick(R.id.tv_selected_unit_name)
    public void onViewClicked() {
        showUnitDialog();
    }

    /**
     * Builds the dialog once, anchored at the top of fl_content, and afterwards only refreshes its
     * data. Each call toggles the dialog open or closed. The unit label's selected state marks the
     * dialog as open, and the dismiss listener clears it.
     */
    private void showUnitDialog(){
        if(unitDialog==null){
            View contentView = View.inflate(getContext(), R.layout.dialog_unit_name_list, null);
            unitDialog= new DialogPlus.Builder(getContext())
                    .setContainer(frameLayout)   //设定容器
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(contentView)) //设置自定义布局
                    .setDismissOnBackPressed(true)
                    .setOnDismissListener(this::onUnitDialogDismiss)
                    .create();
            unitDialog.setDismissOnOverlayClick(true);
            RecyclerView rv_unit = (RecyclerView)contentView.findViewById(R.id.rv_unit);
            rv_unit.setLayoutManager(new LinearLayoutManager(getContext()));
            // getParentUnitsPartySuc replaces the units object, so later opens hand the new list
            // over through setNewData instead.
            unitAdapter = new UnitSelectAdapter(units);
            rv_unit.setAdapter(unitAdapter);
            unitAdapter.bindToRecyclerView(rv_unit);
            unitAdapter.setOnItemClickListener(this::onUnitItemClick);
        }else{
            unitAdapter.setNewData(units);
        }
        if(unitDialog.isShowing()){
            unitDialog.dismiss();
        }else{
            unitDialog.show();
            tvSelectedUnitName.setSelected(true);
        }
    }

    private void onUnitDialogDismiss(DialogPlus dialog) {
        tvSelectedUnitName.setSelected(false);
    }


    /**
     * Dismisses the dialog, saves the tapped index under a per-user key so the next unit load
     * restores it, then loads that unit's columns. When the "all" entry is present, the saved
     * index counts it.
     */
    private void onUnitItemClick(BaseQuickAdapter adapter, View view, int position) {
        unitDialog.dismiss();
        SharedStorage.getInstance().put("CustomStudyPosition"+ BeiPingSession.getInstance().getUserId(),position);
        selectUnit(units.get(position));
    }

    /**
     * The null check skips everything once views are unbound. For the "all" id no request is made
     * and the fixed one-column list is shown at once; any other id goes to the column presenter,
     * which answers through getStudyEducationColumnSuc.
     */
    private void selectUnit(DWBean dwBean) {
        if(null!=tvSelectedUnitName){
            tvSelectedUnitName.setText(dwBean.getName());
            unitId=dwBean.getId();
            if("all".equals(unitId)){
                allSelected=true;
                getStudyEducationColumnSuc(columnList);
            }else {
                allSelected=false;
                columnPresenter.getStudyEducationColumn(unitId);
            }
        }
    }

    /**
     * Dropdown rows for the units: each row hides its drop arrow, and the row at adapter position
     * 0 gets a different background from the white rows.
     */
    private class UnitSelectAdapter extends BaseQuickAdapter<DWBean, BaseViewHolder> {

        private UnitSelectAdapter(@Nullable List<DWBean> data) {
            super(R.layout.item_unit_select, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, DWBean item) {
            convertUnit(holder,item);
        }

        protected void convertUnit(final BaseViewHolder holder, DWBean item) {
            holder.setText(R.id.tv_unit_name, item.getName())
                    .setGone(R.id.img_drop,false)
            .setBackgroundColor(R.id.cl_content,holder.getAdapterPosition()==0? Color.parseColor("#F6F9FF"):
                    Color.WHITE);
        }
    }

    /**
     * Swaps between the strip plus pager and the empty text; exactly one of the two is visible.
     */
    private void showEmptyState(boolean show) {
         if(show){
             rvColumn.setVisibility(View.GONE);
             viewPager.setVisibility(View.GONE);
             tv_empty.setVisibility(View.VISIBLE);
         }else{
             rvColumn.setVisibility(View.VISIBLE);
             viewPager.setVisibility(View.VISIBLE);
             tv_empty.setVisibility(View.GONE);
         }
    }

    /**
     * Horizontal strip of column chips. Its data is set only in getStudyEducationColumnSuc, and
     * each chip's colours follow the StudyBean selected flag.
     */
    private class ColumnAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {
        private ColumnAdapter() {
            super(R.layout.item_custom_study_column);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudyBean item) {
            convertColumn(helper, item);
        }

        protected void convertColumn(BaseViewHolder holder, StudyBean item) {
            RoundTextView tvColumn = (RoundTextView) holder.getView(R.id.tv_column);
            tvColumn.setText(item.getChannelName());
            if (item.isSelected()) {
                tvColumn.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                tvColumn.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                tvColumn.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tvColumn.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_f5f5f5));
                tvColumn.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.bp_color_f5f5f5));
                tvColumn.setTextColor(mContext.getResources().getColor(R.color.base_text_color));
            }
        }
    }

    /**
     * Sets the flag on exactly the item at itemPosition and clears it on every other item, then
     * redraws the whole strip. An index outside the list leaves every chip unselected, and an
     * empty list does nothing.
     */
    public void updateColumnSelection(int itemPosition) {
        for (int i = 0; i < columnAdapter.getItemCount(); i++) {
            if (i == itemPosition) {
                columnAdapter.getData().get(i).setSelected(true);
            } else {
                columnAdapter.getData().get(i).setSelected(false);
            }
        }
        columnAdapter.notifyDataSetChanged();
    }

    @Override
    public void getParentUnitsPartySuc(final List<DWBean> result) {
        // The result list itself is kept, and addAllUnitOption inserts into it.
        this.units=result;
        if(units!=null&&units.size()>0){
            if("GDSPECIAL".equals(from)){
                addAllUnitOption();
            }
            int position = SharedStorage.getInstance().getInt("CustomStudyPosition"+ BeiPingSession.getInstance().getUserId());
            if(units.size()<=position){
                position=0;
            }
            selectUnit(units.get(position));
        }else{
            DWBean dwBean = new DWBean();
            dwBean.setName(BeiPingSession.getInstance().getUnitName());
            dwBean.setId(unitId);
            units=new ArrayList<>();
            if("GDSPECIAL".equals(from)){
                addAllUnitOption();
            }
            units.add(dwBean);
            selectUnit(units.get(0));
        }
    }

    /**
     * Inserts a synthetic unit with id "all" at index 0, shifting real units to 1..n. selectUnit
     * matches on this id, and createFragment relies on this position.
     */
    private void addAllUnitOption() {
        DWBean allUnit = new DWBean();
        allUnit.setName("全部学习任务");
        allUnit.setId("all");
        units.add(0,allUnit);
    }

    /**
     * Any FlagHolder event reloads units from the session's current unit, exactly as initView
     * does; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwtichEvent(FlagHolder flagHolder){
        unitId= BeiPingSession.getInstance().hasUnitList()? BeiPingSession.getInstance().getUnitId():"0";
        mPresenter.getParentUnitsParty(unitId);
    }

    @Override
    public void getStudyEducationColumnSuc(final ArrayList<StudyBean> result) {
        if(!ContextUtils.isEmpty(result)){
            showEmptyState(false);
            // For the "all" view the strip is hidden and its data is not refilled.
            if("GDSPECIAL".equals(from)&&allSelected){
                rvColumn.setVisibility(View.GONE);
            }else{
                columnAdapter.setNewData(result);
                // Highlights the first chip; if the page chosen below differs, onPageSelected
                // moves the highlight.
                updateColumnSelection(0);
            }
            viewPager.setAdapter(new BaseFragmentStatePagerAdapter2(getChildFragmentManager(), result) {

                @Override
                public Fragment getItem(int position, Object item) {
                    return createFragment(position, (StudyBean) item);
                }

                @Override
                public CharSequence getPositionTitle(Object item) {
                    return channelTitle((StudyBean) item);
                }

                // In the GDSPECIAL case, the list may be exactly the fixed "all" column while
                // units holds the "all" entry plus at least one real unit. Then the fragment gets
                // the ids of units 1..n-1, so units [all, A, B] gives [A, B]. In every other case
                // it gets null.
                public Fragment createFragment(int position, StudyBean item) {
                    String[] requestUnitId=null;
                    if("GDSPECIAL".equals(from)){
                        if(result.size()==1&&"all".equals(result.get(0).getChannelName())&&units!=null&&units.size()>1){
                            requestUnitId=new String[units.size()-1];
                            for(int i=1;i<units.size();i++){
                                requestUnitId[i-1]=units.get(i).getId();
                            }
                        }
                    }
                    return LearnEducationFragment.newInstance(item,from,requestUnitId);
                }

                public CharSequence channelTitle(StudyBean item) {
                    return item.getChannelName();
                }
            });
            // Linear search by channel id: index ends at the matching position, and comparable
            // records whether any match was found.
            boolean comparable = false;
            int index = 0;
            for (StudyBean data : columnAdapter.getData()) {//使用增强for循环遍历
                if (channelId==data.getChannelId()) {//如果遍历出来的值与传进来的相等
                    comparable = true;
                    break;
                }
                index++;
            }
            if(comparable){
                viewPager.setCurrentItem(index);
            }else {
                viewPager.setCurrentItem(0);
            }
        } else {
            showEmptyState(true);
        }
    }



}
