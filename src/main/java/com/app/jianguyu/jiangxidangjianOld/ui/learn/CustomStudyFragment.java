/*
 * Shows the study columns of one organizational unit. It loads a unit list from the server, picks
 * the first unit, and asks the column presenter for that unit's columns, which arrive in
 * showColumns. The columns fill both a horizontal tab strip and a ViewPager of
 * LearnEducationFragment pages. The strip and the pager are kept in step by tab clicks and the
 * page-change callback. A second presenter tracks study sessions: each switch of unit or page ends
 * the running session before a new one starts, and the visibility and pause/resume hooks stop,
 * pause or restart the session for the page at currentPosition. A top-aligned dialog lets the user
 * pick another unit.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.study.DWBean;
import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.contract.StudyEducationContract;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.GetStudyEducationColumnPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.presenter.LearnStudyPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class CustomStudyFragment extends BaseFragment<GetStudyEducationColumnPresenter> implements View.OnClickListener, StudyEducationContract.StudyListView {

    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;
    @BindView(R.id.rv_column)
    RecyclerView rvColumn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private ColumnAdapter columnAdapter;

    private DialogPlus unitDialog;

    /**
     * Holds the units from the last successful load. showUnitDialog removes the first entry when
     * it builds the dialog, so after that the list holds only the units shown in the dialog's
     * list.
     */
    private List<DWBean.TrUnitListBean> unitList = new ArrayList<>();
    /**
     * Set only in bindUnitList, to the first loaded unit; tapping the dialog title selects this
     * unit again.
     */
    private DWBean.TrUnitListBean selectedUnit;
    /**
     * Unit name shown inside the dialog header. It is null until the dialog is first built, which
     * selectUnit checks for.
     */
    TextView dialogSelectedUnitName;

    /**
     * Column id read from the fragment arguments; showColumns opens the page whose channel id
     * matches it.
     */
    private long channelId;


    /**
     * Columns of the current unit as last passed to showColumns; startColumnStudy reads it by page
     * index.
     */
    private List<StudyBean> studyList;

    /**
     * Study-session presenter; its running session is ended before any new unit or page starts
     * one.
     */
    @Presenter(viewNull = true)
    public LearnStudyPresenter studyPresenter;

    /**
     * Page whose study session is running, or should restart when the fragment becomes visible
     * again.
     */
    private int currentPosition;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_custom_study;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The arguments bundle must be non-null; a bundle without the key yields 0.
        channelId = getArguments().getLong("channelId");
        columnAdapter = new ColumnAdapter();
        columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only moves the pager; highlighting and the study switch happen in
                // onPageSelected.
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The order is: the strip scrolls and highlights, the old session ends, then study
                // for the new page starts.
                rvColumn.smoothScrollToPosition(position);
                updateSelection(position);

                studyPresenter.endStudy();

                startColumnStudy(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rvColumn.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvColumn.setAdapter(columnAdapter);
        // Starts the chain of unit list, then the selected unit's columns, then the pages.
        loadUnitList();
    }

    @OnClick(R.id.ll_select_unit)
    public void onViewClicked() {
        showUnitDialog();
    }

    private void loadUnitList() {
        // On failure nothing is selected or shown, so the column area keeps its initial state.
        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getDWList(), new HttpSubscriber<DWBean>(getContext()) {
            @Override
            public void onSuccess(DWBean bean) {
                bindUnitList(bean);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void bindUnitList(DWBean bean) {
                unitList = bean.getTrUnitList();
                // A dialog built before the list arrived holds the old list, so it is rebuilt on
                // the next open.
                if (unitDialog != null) {
                    unitDialog.dismiss();
                    unitDialog = null;
                }
                // A null or empty list leaves any earlier selection and columns in place.
                if (unitList != null && unitList.size() > 0) {
                    selectedUnit = unitList.get(0);
                    selectUnit(selectedUnit);
                }
            }
        });
    }

    private void showUnitDialog() {
        // The dialog and its list are built from unitList on open; later opens show the same
        // dialog until bindUnitList drops it.
        if (unitDialog == null) {
            View view = View.inflate(getContext(), R.layout.olddialog_unit_name_list, null);
            unitDialog = new DialogPlus.Builder(getContext()).setContainer((ViewGroup) rootView).setGravity(DialogPlus.Gravity.TOP).setHolder(new ViewDialogHolder(view)).setDismissOnBackPressed(true).create();
            unitDialog.setDismissOnOverlayClick(true);
            TextView tvPersonalTrendTitle = view.findViewById(R.id.tv_unit_name_title);
            LinearLayout llSelectUnit = view.findViewById(R.id.ll_select_unit1);
            ImageView ivArrowDialog = view.findViewById(R.id.iv_arrow1);
            dialogSelectedUnitName = view.findViewById(R.id.tv_selected_unit_name1);
            // The header row, its name and its arrow only close the dialog, through onClick.
            llSelectUnit.setOnClickListener(this);
            dialogSelectedUnitName.setOnClickListener(this);
            ivArrowDialog.setOnClickListener(this);
            // The first unit is shown as the dialog title, the remaining ones in the list
            if (unitList != null && unitList.size() > 0) {
                tvPersonalTrendTitle.setText(unitList.get(0).getUnitName());
                dialogSelectedUnitName.setText(unitList.get(0).getUnitName());
                tvPersonalTrendTitle.setOnClickListener(this);
                // After the removal, adapter positions map straight onto unitList. For example,
                // with units A, B and C, A becomes the title and a tap on position 0 selects B.
                unitList.remove(0);
            }
            RecyclerView rvUnitName = view.findViewById(R.id.rv_unit);
            rvUnitName.setLayoutManager(new LinearLayoutManager(getContext()));
            rvUnitName.setHasFixedSize(true);
            UnitAdapter unitAdapter = new UnitAdapter(unitList);
            rvUnitName.setAdapter(unitAdapter);
            unitAdapter.bindToRecyclerView(rvUnitName);
            unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    unitDialog.dismiss();

                    studyPresenter.endStudy();

                    // selectedUnit is not changed here, so the dialog title still selects the
                    // first loaded unit.
                    selectUnit(unitList.get(position));
                }
            });
        }
        unitDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow1:
            case R.id.ll_select_unit1:
            case R.id.tv_selected_unit_name1:
                unitDialog.dismiss();
                break;
            // The title stands for the first loaded unit, so choosing it ends the current session
            // and reloads that unit's columns.
            case R.id.tv_unit_name_title:
                unitDialog.dismiss();

                studyPresenter.endStudy();

                selectUnit(selectedUnit);
                break;
        }
    }

    /**
     * Updates the main label and, once the dialog exists, its label too. Then it asks the column
     * presenter for the unit's columns, passing 1 as the second argument.
     */
    private void selectUnit(DWBean.TrUnitListBean unit) {
        tvSelectedUnitName.setText(unit.getUnitName());
        if (dialogSelectedUnitName != null) {
            dialogSelectedUnitName.setText(unit.getUnitName());
        }
        mPresenter.getStudyEducationColumn(unit.getUnitId(), 1);
    }

    @Override
    public void showColumns(List<StudyBean> channelList) {
        // Kept even when null or empty; startColumnStudy then finds no column and starts nothing.
        studyList = channelList;
        boolean send = false;
        if (channelList != null && channelList.size() > 0) {
            showEmptyState(false);
            columnAdapter.setNewData(channelList);
            // Highlights tab 0 first; if the loop below moves to another page, onPageSelected
            // moves the highlight.
            updateSelection(0);
            // A new adapter each time replaces every page with those of the new unit's columns.
            viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<StudyBean>(getChildFragmentManager(), channelList) {

                @Override
                public Fragment getItem(int position, StudyBean channel) {
                    return createFragment(position, channel);
                }

                @Override
                public CharSequence getPositionTitle(StudyBean channel) {
                    return getChannelTitle(channel);
                }

                Fragment createFragment(int position, StudyBean channel) {
                    return LearnEducationFragment.newInstance((StudyBean) channel);
                }

                CharSequence getChannelTitle(StudyBean channel) {
                    return channel.getChannelName();
                }
            });

            // Looks for the column whose channel id equals channelId. On a match, the activity
            // switches to its custom-study view and the pager jumps there. Example: with column
            // ids 5, 7 and 9 and a channelId of 7, page 1 is shown and its study starts from
            // onPageSelected.
            int i = 0;
            for (StudyBean studyEducationColumn : channelList) {
                if (channelId == studyEducationColumn.getChannelId()) {
                    StudyEducationActivity studyEducationActivity = (StudyEducationActivity) getActivity();
                    if (studyEducationActivity != null) {
                        studyEducationActivity.toCustomStudy();
                    }
                    viewPager.setCurrentItem(i);
                    send = true;

                    // Moving to another page starts study through the page-change callback; the
                    // first page fires no callback, so study is started here directly.
                    if (i == 0) {
                        startColumnStudy(i);
                    }
                    break;
                }
                i++;
            }
            // With no match, page 0 is shown and its study is started directly, as in the i == 0
            // case. channelId is never cleared, so a later unit that has the same column jumps to
            // it again.
            if (!send) {
                viewPager.setCurrentItem(0);
                startColumnStudy(0);
            }
        } else {
            showEmptyState(true);
        }
    }

    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            rvColumn.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            iv_empty.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            rvColumn.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            iv_empty.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }
    }

    public void updateSelection(int position) {
        // Marks exactly the column at position as selected; a position out of range leaves every
        // column unselected. The marks live on the StudyBean objects themselves, which bindColumn
        // reads on the redraw below.
        for (int i = 0; i < columnAdapter.getItemCount(); i++) {
            if (i == position) {
                columnAdapter.getData().get(i).setSelected(true);
            } else {
                columnAdapter.getData().get(i).setSelected(false);
            }
        }
        columnAdapter.notifyDataSetChanged();
    }

    private class ColumnAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {

        private ColumnAdapter() {
            super(R.layout.olditem_custom_study_column);
        }

        @Override
        protected void convert(BaseViewHolder holder, StudyBean item) {
            bindColumn(holder, item);
        }

        protected void bindColumn(BaseViewHolder holder, StudyBean item) {
            RoundTextView tvColumn = holder.getView(R.id.tv_column);
            tvColumn.setText(item.getChannelName());
            // The selected tab gets the highlight fill, border and text color; the others get a
            // plain fill, a transparent border and dark text.
            if (item.isSelected()) {
                tvColumn.getDelegate().setBackgroundColor(Color.parseColor("#EDF7FD"));
                tvColumn.getDelegate().setStrokeColor(Color.parseColor("#0097EE"));
                tvColumn.setTextColor(Color.parseColor("#0097EE"));
            } else {
                tvColumn.getDelegate().setBackgroundColor(Color.parseColor("#f5f5f5"));
                tvColumn.getDelegate().setStrokeColor(Color.parseColor("#00000000"));
                tvColumn.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    private class UnitAdapter extends BaseQuickAdapter<DWBean.TrUnitListBean, BaseViewHolder> {

        private UnitAdapter(List<DWBean.TrUnitListBean> unitList) {
            super(R.layout.olditem_unit_select, unitList);
        }

        @Override
        protected void convert(BaseViewHolder holder, DWBean.TrUnitListBean item) {
            bindUnit(holder, item);
        }

        protected void bindUnit(BaseViewHolder holder, DWBean.TrUnitListBean item) {
            // Each row shows only the unit's name.
            holder.setText(com.gtlm.app.comm.R.id.tv_unit_name, item.getUnitName());
        }
    }

    /**
     * Reacts to visibility changes from a parent pager. The null check covers calls that come
     * before the presenter is set up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (studyPresenter != null) {
            if (getUserVisibleHint()) {
                startColumnStudy(currentPosition);
            } else {
                studyPresenter.endStudy();
            }
        }
    }

    /**
     * The position is recorded even when no study starts, so a later visibility change retries
     * that page. Study starts only for a column with a non-empty URL while the fragment is visible
     * to the user, with the column name and "-1" as arguments.
     */
    private void startColumnStudy(int position) {
        currentPosition = position;
        if (studyList != null && studyList.size() > position) {
            StudyBean studyBean = studyList.get(position);
            if (StringUtils2.isNotEmpty(studyBean.getUrl()) && getUserVisibleHint()) {
                studyPresenter.startStudy(studyBean.getChannelName(), "-1");
            }
        }
    }

    @Override
    public void onPause() {
        // The session is paused before the base class pauses, and resumed below before the base
        // class resumes.
        studyPresenter.onPauseStudy();
        super.onPause();
    }

    @Override
    public void onResume() {
        studyPresenter.onResumeStudy();
        super.onResume();
    }
}
