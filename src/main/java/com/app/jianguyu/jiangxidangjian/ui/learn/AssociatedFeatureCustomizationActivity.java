/*
 * Lets the user browse study columns for a chosen party unit and returns the study items passed
 * in. On start it asks for the parent units of the session unit and switches to the first one, or
 * to a fallback built from the session. It then loads that unit's columns. The columns fill a
 * horizontal strip and a ViewPager with one AssociatedFeatureCustomizationFragment per column, and
 * the strip and pager follow each other. A drop-down under the unit name switches units and
 * reloads the columns. The title bar's right action returns meetingAssociatedStudyBeans with
 * RESULT_OK.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingAssociatedStudyBean;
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
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 联想特色定制
 */
@Route(path = "/base/AssociatedFeatureCustomization")
public class AssociatedFeatureCustomizationActivity extends BaseActivity<BpCustomLearnStudyPresenter> implements BpCustomLearnStudyContact.ParentUnitsView, StudyEducationContact.StudyEducationView {
    private ColumnAdapter columnAdapter;
    /**
     * Items handed in by the caller. Their ids seed selected, and the same list goes back as the
     * result.
     */
    @Autowired
    ArrayList<MeetingAssociatedStudyBean> meetingAssociatedStudyBeans;
    @BindView(R.id.rv_column)
    RecyclerView rvColumn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @BindView(R.id.cl_content)
    ConstraintLayout constraintLayout;
    @BindView(R.id.title_bar)
    CommTitleBar titleBar;
    @BindView(R.id.tv_selected_unit_name)
    TextView tvSelectedUnitName;

    private DialogPlus dialogPlus;
    private UnitAdapter mAdapter;
    private TextDialogLoading mLoading;

    /**
     * Units offered in the drop-down. getParentUnitsPartySuc replaces the whole list, so
     * showDialogPlus refreshes its adapter from this field.
     */
    private List<DWBean> dwList = new ArrayList<>();
    /**
     * Ids of the associated items. The set is seeded in initView and exposed through getSelected,
     * and nothing else in this class changes it.
     */
    private Set<String> selected = new HashSet<>();
    /**
     * Unit whose columns are shown. It starts from the session, and every later change goes
     * through changeUnit.
     */
    private String unitId;

    /**
     * Loads the columns of one unit. mPresenter handles the parent-unit query instead.
     */
    @Presenter
    GetStudyEducationColumnPresenter getStudyEducationColumnPresenter;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.tv_empty)
    TextView tv_empty;


    public Set<String> getSelected() {
        return selected;
    }

    public ArrayList<MeetingAssociatedStudyBean> getMeetingAssociatedStudyBeans() {
        return meetingAssociatedStudyBeans;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first so the @Autowired list is read from the Intent before the null check
        // below.
        ARouter.getInstance().inject(this);

        if (meetingAssociatedStudyBeans == null) {
            meetingAssociatedStudyBeans = new ArrayList<>();
        }

        // The set collapses duplicate ids into one entry.
        for (MeetingAssociatedStudyBean bean : meetingAssociatedStudyBeans) {
            selected.add(bean.getId());
        }

        mLoading = new TextDialogLoading(this);
        titleBar.setTitleBarRightListener(view -> {
            Intent intent = new Intent();
            // Sends back the list received at launch under the same extra key, so the caller reads
            // it the way it passed it.
            intent.putParcelableArrayListExtra("meetingAssociatedStudyBeans", meetingAssociatedStudyBeans);
            setResult(RESULT_OK, intent);
            finish();
        });

        columnAdapter = new ColumnAdapter();
        // Tapping column i moves the pager to page i. onPageSelected then scrolls the strip and
        // calls setSelect, so tap and swipe share one highlight path.
        columnAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> viewPager.setCurrentItem(i));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                rvColumn.smoothScrollToPosition(i);
                setSelect(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rvColumn.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvColumn.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public boolean isHeaderType(int i) {
                return false;
            }

            @Override
            public void applyOffsets(Rect outRect, int position, int group, boolean first, boolean last) {
                // Every item gets 12dp top and bottom. The first item gets 16dp on the left, the
                // last gets 12dp left and 16dp right, and the others get 12dp left. With three
                // columns the left margins are 16, 12 and 12, and only the third has a right
                // margin. A single column takes the position 0 branch and gets no right margin.
                int start = DensityUtils.dp2px(AssociatedFeatureCustomizationActivity.this, 16.0F);
                int center = DensityUtils.dp2px(AssociatedFeatureCustomizationActivity.this, 12.0F);
                if (position == 0) {
                    outRect.set(start, center, 0, center);
                } else if (position == columnAdapter.getData().size() - 1) {
                    outRect.set(center, center, start, center);
                } else {
                    outRect.set(center, center, 0, center);
                }


            }

            @Override
            public boolean isSpanningType(int position) {
                return true;
            }
        });
        // This loading dialog stays up through the unit query and changeUnit until
        // getStudyEducationColumnSuc dismisses it.
        mLoading.show();
        rvColumn.setAdapter(columnAdapter);
        // Uses "0" when the session has no unit list; otherwise the session's unit id seeds the
        // parent-unit query.
        unitId = BeiPingSession.getInstance().hasUnitList() ? BeiPingSession.getInstance().getUnitId() : "0";
        mPresenter.getParentUnitsParty(unitId);




    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_associated_feature_customization;
    }

    private class ColumnAdapter extends BaseQuickAdapter<StudyBean, BaseViewHolder> {


        private ColumnAdapter() {
            super(R.layout.item_custom_study_column);
        }

        @Override
        protected void convert(BaseViewHolder helper, StudyBean item) {
            convertColumn(helper, item);
        }

        protected void convertColumn(BaseViewHolder helper, StudyBean item) {
            RoundTextView textView = helper.getView(R.id.tv_column);
            textView.setText(item.getChannelName());
            // A selected column gets a bp_color_5b8ef2 fill and stroke with white text. Others get
            // bp_color_f5f5f5 with the base text colour, so the flags set in setSelect control the
            // look.
            if (item.isSelected()) {
                textView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                textView.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                textView.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_f5f5f5));
                textView.getDelegate().setStrokeColor(mContext.getResources().getColor(R.color.bp_color_f5f5f5));
                textView.setTextColor(mContext.getResources().getColor(R.color.base_text_color));
            }
        }
    }


    @OnClick({R.id.tv_selected_unit_name})
    public void onViewClicked() {
        showDialogPlus();
    }

    /**
     * Builds the dialog and its adapter on first use and reuses them afterwards. Later calls
     * refresh the adapter with setNewData because dwList may have been replaced since the adapter
     * was created. The method then toggles: a showing dialog is dismissed, otherwise it is shown
     * and the unit label is marked selected until the dismiss listener clears it.
     */
    private void showDialogPlus() {
        if (dialogPlus == null) {
            View holderView = View.inflate(this, R.layout.dialog_unit_name_list, null);
            dialogPlus = new DialogPlus.Builder(this)
                    .setContainer(constraintLayout)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(holderView))
                    .setDismissOnBackPressed(true)
                    .setOnDismissListener(dialog -> tvSelectedUnitName.setSelected(false))
                    .create();
            dialogPlus.setDismissOnOverlayClick(true);
            RecyclerView recyclerView = holderView.findViewById(R.id.rv_unit);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new UnitAdapter(dwList);
            recyclerView.setAdapter(mAdapter);
            mAdapter.bindToRecyclerView(recyclerView);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {

                // position indexes dwList directly, which matches the adapter rows because the
                // adapter is always given that same list.
                dialogPlus.dismiss();
                changeUnit(dwList.get(position));
            });
        } else {
            mAdapter.setNewData(dwList);
        }

        if (dialogPlus.isShowing()) {
            dialogPlus.dismiss();
        } else {
            dialogPlus.show();
            tvSelectedUnitName.setSelected(true);
        }
    }


    /**
     * Shows loading, updates the label and unitId, and asks for that unit's columns. The answer
     * arrives in getStudyEducationColumnSuc. Both the drop-down and getParentUnitsPartySuc come
     * through here.
     */
    private void changeUnit(DWBean dwBean) {
        mLoading.show();

        tvSelectedUnitName.setText(dwBean.getName());
        unitId = dwBean.getId();
        getStudyEducationColumnPresenter.getStudyEducationColumn(unitId);


    }


    @Override
    public void getParentUnitsPartySuc(List<DWBean> dwList) {

        this.dwList = dwList;

        // On a non-empty result the first unit is chosen. On a null or empty result, a single unit
        // is built from the session's unit name and the current unitId, so the label, the
        // drop-down and the column query still have one unit.
        if (this.dwList != null && this.dwList.size() > 0) {

            changeUnit(this.dwList.get(0));
        } else {
            DWBean dwBean = new DWBean();
            dwBean.setName(BeiPingSession.getInstance().getUnitName());
            dwBean.setId(unitId);
            this.dwList = new ArrayList<>();
            this.dwList.add(dwBean);
            changeUnit(this.dwList.get(0));
        }

    }

    private class UnitAdapter extends BaseQuickAdapter<DWBean, BaseViewHolder> {


        private UnitAdapter(@Nullable List<DWBean> data) {
            super(R.layout.item_unit_select, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, DWBean item) {
            convertUnit(helper, item);
        }

        protected void convertUnit(BaseViewHolder helper, DWBean item) {
            // setGone(..., false) hides the drop arrow in every row. Row 0 gets the #F6F9FF
            // background and the others white; this depends on position, not on which unit is
            // current.
            helper.setText(R.id.tv_unit_name, item.getName())
                    .setGone(R.id.img_drop, false)
                    .setBackgroundColor(R.id.cl_content, helper.getAdapterPosition() == 0 ? Color.parseColor("#F6F9FF") : Color.WHITE);
        }


    }

    @Override
    public void getStudyEducationColumnSuc(ArrayList<StudyBean> studyBeans) {
        // Closes the loading dialog shown by initView and changeUnit. A null or empty column list
        // hides the strip and pager and shows the empty views.
        mLoading.dismissDelayed();
        if (!ContextUtils.isEmpty(studyBeans)) {
            showEmpty(false);
            columnAdapter.setNewData(studyBeans);
            // Runs after setNewData so index 0 refers to the new columns. A new pager adapter is
            // then installed each time: each page is a fragment built from its StudyBean and
            // titled with its channel name.
            setSelect(0);
            viewPager.setAdapter(new BaseFragmentStatePagerAdapter2(getSupportFragmentManager(), studyBeans) {
                @Override
                public CharSequence getPositionTitle(Object item) {
                    return getTitleOf((StudyBean) item);
                }

                @Override
                public Fragment getItem(int position, Object item) {
                    return getFragmentAt(position, (StudyBean) item);
                }

                public Fragment getFragmentAt(int position, StudyBean item) {
                    return AssociatedFeatureCustomizationFragment.newInstance(item);
                }

                public CharSequence getTitleOf(StudyBean item) {
                    return item.getChannelName();
                }
            });
            viewPager.setCurrentItem(0);
        } else {
            showEmpty(true);
        }


    }

    private void showEmpty(boolean isShow) {
        if (isShow) {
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

    public void setSelect(int currentIndex) {
        // Flags only currentIndex as selected and clears every other column, then redraws all
        // rows. With three columns and index 1 the flags become false, true, false. An index
        // outside 0 to count-1 leaves no column selected.
        for (int i = 0; i < columnAdapter.getItemCount(); i++) {
            if (i == currentIndex) {
                columnAdapter.getData().get(i).setSelected(true);
            } else {
                columnAdapter.getData().get(i).setSelected(false);
            }
        }

        columnAdapter.notifyDataSetChanged();
    }
}
