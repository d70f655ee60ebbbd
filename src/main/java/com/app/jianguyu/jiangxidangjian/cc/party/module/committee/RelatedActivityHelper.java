/*
 * Manages the list of activities related to one business record: it loads them through
 * RelatedMeetingPresenter, shows them with ActivityAdapter, and handles adding, removing, opening
 * and annotating entries. Each request goes through presenter.view, which pairs a request lambda
 * with the callback object that receives its result. Mode 1 adds dividers, loading/empty/failure
 * states, a footer button and an editable note per row; mode 0 shows swipeable rows. The host
 * screen must forward onActivityResult so picked activities and edited notes reach this helper.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.party.MeetingBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityRelatedBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.RelatedMeetingContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.RelatedMeetingPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.EnumConstant;
import com.app.jianguyu.jiangxidangjian.text.ExpandTextHelper;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.mvp.controller.LifecycleController;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.DrawableDividerItemDecoration;
import com.evverio.component.view.swipe.EasySwipeMenuLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * description : 关联活动管理Helper
 */
public class RelatedActivityHelper {

  private Activity activity;
  private ActivityAdapter adapter;
  private RecyclerEmptyHelper stateLayout;
  private ExpandTextHelper expandHelper;
  /**
   * Sent with every list, add, remove and note request, and captured by the constructor's
   * callbacks.
   */
  private String businessId;
  /**
   * Only the value 1 turns on dividers, the loading/no-data/failure states and the footer; the
   * adapter uses its compact swipe layout only for 0.
   */
  private int mode;

  private RelatedMeetingPresenter presenter;
  /**
   * Data index (not counting the header) of the row whose note is being edited. showExplain sets
   * it and updateAdditional reads it when the editor returns text, so only one edit is tracked at
   * a time.
   */
  private int selectedPosition;
  private RelateCountListener listener;

  /**
   * Passed when opening the picker route and matched again in onActivityResult to recognise the
   * picked activity.
   */
  private final int relateRequestCode = 0x301;
  private final int editRequestCode = 0x302;

  public RelatedActivityHelper(Activity activity, LifecycleController controller, RecyclerView recyclerView,
                               String businessId, int mode, boolean isChairman, String emptyPage, String hint) {
    this(activity, controller, recyclerView, businessId, mode, isChairman, emptyPage, hint, false);
  }

  /**
   * Uses mode 0, the default empty text and no hint. isChairman becomes the adapter's editable
   * flag, which controls right swipe and the more-info button.
   */
  public RelatedActivityHelper(Activity activity, LifecycleController controller, RecyclerView recyclerView,
                               String businessId, boolean isChairman) {
    this(activity, controller, recyclerView, businessId, 0, isChairman, "暂无关联活动", "");
  }

  /**
   * The adapter and layout manager are attached before RecyclerEmptyHelper is built on the same
   * RecyclerView. The header is added before the loading state is shown, and the list request is
   * issued last.
   */
  public RelatedActivityHelper(Activity activity, LifecycleController controller, RecyclerView recyclerView,
                               String businessId, int mode, boolean isChairman, String emptyPage, String hint, boolean header) {
    this.activity = activity;
    this.mode = mode;
    this.businessId = businessId;
    this.expandHelper = new ExpandTextHelper(activity, controller);
    this.presenter = new RelatedMeetingPresenter();
    presenter.setProvider(null, controller, activity);

    adapter = new ActivityAdapter(mode, isChairman, hint, expandHelper);
    // Lets the adapter show its header together with the empty view instead of hiding one of them.
    adapter.setHeaderAndEmpty(true);

    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    if (mode == 1) {
      recyclerView.addItemDecoration(new DrawableDividerItemDecoration(activity, R.drawable.bg_recycler_item_decoration) {
        @Override
        protected boolean shouldDrawDividerAt(int position) {
          // With a header present, no divider is drawn at position 0 under the header. For
          // example, a header count of 1 skips position 0, while a count of 0 draws a divider
          // there.
          return position != 0 || adapter.getHeaderLayoutCount() <= 0;
        }

        @Override
        public boolean shouldDrawLast() {
          return false;
        }
      });
    }
    recyclerView.setAdapter(adapter);

    // The empty/loading page fills the whole list only when no header is shown. Both the tap area
    // and the button open the relate picker.
    stateLayout = new RecyclerEmptyHelper.Builder(activity, recyclerView)
        .setNoDataIcon(R.drawable.thought_work_empty)
        .setShowButton(true)
        .setBackgroundColor(activity.getResources().getColor(R.color.bp_color_ffffff))
        .setFullScreen(!header)
        .setButtonText("关联活动")
        .setTapListener(v -> onEmptyClick(v))
        .setLoadingText(emptyPage)
        .setButtonListener(v -> onRetryClick(v))
        .build();

    adapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(activity, adapter, view, position));
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

    if (header) {
      showHeader();
    }
    if (mode == 1) {
      stateLayout.showLoading();
    }
    // A non-empty response replaces the rows and ensures the footer. An empty response shows the
    // no-data page only in mode 1; mode 0 leaves the list as it was.
    presenter.view(() -> requestList(businessId), new RelatedMeetingContact.RelatedMeetingListView() {
      @Override
      public void requestRelatedMeetingListSuc(List<ActivityRelatedBean> response) {
        if (!ContextUtils.isEmpty(response)) {
          List<MeetingBean> list = toMeetingList(response);
          adapter.setNewData(list);
          showFooter();
        } else {
          if (mode == 1) {
            stateLayout.showNoData();
          }
        }

        // The count is reported after empty and failed loads as well, so a listener always gets a
        // value after the first request.
        notifyCount();
      }

      @Override
      public void requestRelatedMeetingListFail() {
        if (mode == 1) {
          stateLayout.showFailure();
        }

        notifyCount();
      }
    });

    // Edited note text is written into the row at selectedPosition, which showExplain recorded
    // before opening the editor.
    expandHelper.setOnTextEditedListener((textView, text) -> updateAdditional(businessId, activity, textView, text));
  }


  private void onEmptyClick(View v) {
    openRelateActivity();
  }

  private void onRetryClick(View v) {
    openRelateActivity();
  }

  /**
   * position is a data index, so rows are read from this.adapter's data list. The branch is chosen
   * by the id of the child view that was clicked.
   */
  private void onChildClick(Activity activity, BaseQuickAdapter adapter, View view, int position) {
    MeetingBean meetingBean = (MeetingBean) this.adapter.getData().get(position);
    if (view.getId() == R.id.tv_more_info) {
      BasePopWindow popupWindow = new BasePopWindow(activity, R.layout.popupwindow_activity_more);
      popupWindow.getViewHolder().setOnClickListener(R.id.tv_delete_activity, v -> onMoreDeleteClick(popupWindow, position, meetingBean, v));
      // The popup is anchored to the more-info button, shifted 70dp to the left.
      popupWindow.toggle(view, -DensityUtils.dp2px(activity, 70.0F), 0);
    } else if (view.getId() == R.id.right) {
      // The swipe menu's right action removes the entry at once, without the popup.
      removeRelated(position, meetingBean);
    } else if (view.getId() == R.id.expandable_text) {
      showExplain(position, (TextView) view);
    } else if (view.getId() == R.id.content) {
      openDetail(meetingBean);
    }
  }

  private void onMoreDeleteClick(BasePopWindow popupWindow, int position, MeetingBean meetingBean, View v) {
    popupWindow.dismiss();
    removeRelated(position, meetingBean);
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    openDetail((MeetingBean) this.adapter.getData().get(position));
  }

  private void requestList(String businessId) {
    presenter.requestRelatedMeetingList(businessId);
  }

  /**
   * The row is updated and redrawn before the server answers. The server result only decides which
   * toast is shown.
   */
  private void updateAdditional(String businessId, Activity activity, TextView textView, String additionalContent) {
    MeetingBean meetingBean = (MeetingBean) adapter.getData().get(selectedPosition);
    if (meetingBean != null) {
      meetingBean.setAdditionalContent(additionalContent);
      // Adapter positions count the header, so the data index is shifted by one when a header
      // exists. For example, index 2 with a header redraws adapter position 3.
      adapter.notifyItemChanged(selectedPosition + (adapter.getHeaderLayoutCount() > 0 ? 1 : 0));

      presenter.view(() -> requestUpdateAdditional(meetingBean, businessId, additionalContent), new RelatedMeetingContact.UpdateAdditionalView() {
        @Override
        public void updateAdditionalSuc() {
          ToastUtils.showCenteredToast(activity, "更新成功");
        }

        @Override
        public void updateAdditionalFail() {
          ToastUtils.showCenteredToast(activity, "更新失败");
        }
      });
    }
  }

  private void requestUpdateAdditional(MeetingBean meetingBean, String businessId, String additionalContent) {
    presenter.requestRelatedMeetingUpdateAdditional(meetingBean.getId(), businessId, additionalContent);
  }

  private void openDetail(MeetingBean meetingBean) {
    // Entries matching either code open the creation screen as a draft. All others open the
    // read-only detail screen without its check button.
    if (151001 == meetingBean.getStatus() ||
        151601 == meetingBean.getProcedureCode()) {
      ARouter.getInstance().build("/party/CreateOrganizeLife")
          .withString("meetingId", meetingBean.getId())
          .withBoolean("formDraft", true)
          .navigation(activity);
    } else {
      ARouter.getInstance().build("/party/OrganizeLifeDetail")
          .withString("meetingId", meetingBean.getId())
          .withBoolean("noCheckButton", true)
          .navigation(activity);
    }
  }

  /**
   * The adapter rebinds every row, so right swipe and the more-info button follow the new flag.
   */
  public void setSwipeEnabled(boolean enabled) {
    adapter.setEditable(enabled);
  }

  private void notifyCount() {
    if (listener != null) {
      listener.onRelateCount(adapter.getData().size());
    }
  }

  /**
   * The clicked position travels with the remove request. The int passed back to the success
   * callback is used as the adapter index to remove.
   */
  private void removeRelated(int position, MeetingBean meetingBean) {
    presenter.view(() -> requestRemove(meetingBean, position), new RelatedMeetingContact.RemoveRelatedMeetingView() {
      @Override
      public void removeRelatedMeetingSuc(int bean) {
        ToastUtils.showCenteredToast(activity, "删除关联活动成功");
        adapter.remove(bean);
        // Emptying the list in mode 1 drops the footer and shows the no-data page. Otherwise
        // showFooter adds the footer only if it is missing.
        if (ContextUtils.isEmpty(adapter.getData()) && mode == 1) {
          adapter.removeAllFooterView();
          stateLayout.showNoData();
        } else {
          showFooter();
        }

        notifyCount();
      }

      @Override
      public void removeRelatedMeetingFail() {
        ToastUtils.showCenteredToast(activity, "删除关联活动失败");
      }
    });
  }

  private void requestRemove(MeetingBean meetingBean, int position) {
    presenter.requestRelatedMeetingRemove(meetingBean.getId(), businessId, "活动", position);
  }

  /**
   * Adds at most one footer, and only in mode 1; its button opens the relate picker like the empty
   * page does.
   */
  private void showFooter() {
    if (adapter.getFooterLayoutCount() == 0 && mode == 1) {
      View footer = LayoutInflater.from(activity).inflate(R.layout.view_footer_thought_work_party, null);
      footer.findViewById(R.id.tv_related_activity).setOnClickListener(v -> onFooterClick(v));
      adapter.addFooterView(footer);
    }
  }

  private void onFooterClick(View v) {
    openRelateActivity();
  }

  /**
   * Adds the header only once, however often it is called.
   */
  private void showHeader() {
    if (adapter.getHeaderLayoutCount() == 0) {
      View header = LayoutInflater.from(activity).inflate(R.layout.view_header_election_edu_party, null);
      adapter.addHeaderView(header);
    }
  }

  /**
   * Builds one new MeetingBean per related entry in the same order, copying id, text, times, unit,
   * type, process and note. The status is taken from the entry's status name.
   */
  private static List<MeetingBean> toMeetingList(List<ActivityRelatedBean> response) {
    List<MeetingBean> empty = new ArrayList<>();
    for (ActivityRelatedBean activity : response) {
      MeetingBean bean = new MeetingBean();
      bean.setId(activity.getId());
      bean.setContent(activity.getContent());
      bean.setStartTime(activity.getStartTime());
      bean.setEndTime(activity.getEndTime());
      bean.setStatus(activity.getStatusName());
      bean.setTitle(activity.getTitle());
      bean.setUnitName(activity.getCreateUnit());
      bean.setTypeCodeName(activity.getTypeCodeName());
      bean.setProcessName(activity.getProcessName());
      bean.setAdditionalContent(activity.getAdditionalContent());
      empty.add(bean);
    }
    return empty;
  }

  /**
   * The result comes back through onActivityResult with relateRequestCode.
   */
  public void openRelateActivity() {
    ARouter.getInstance().build("/party/RelateActivity").navigation(activity, relateRequestCode);
  }

  /**
   * Every result is first handed to expandHelper so note-editor results are handled. Only an OK
   * result for the picker request with data continues.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    expandHelper.onActivityResult(requestCode, resultCode, data);
    if (requestCode == relateRequestCode && resultCode == Activity.RESULT_OK && data != null) {
      MeetingBean meetingBean = data.getParcelableExtra("RELATE_ACTIVITY");
      // An activity whose id is already listed is ignored, so the same entry is never added twice.
      for (Object item : adapter.getData()) {
        MeetingBean bean = (MeetingBean) item;
        if (bean.getId().equals(meetingBean.getId())) {
          return;
        }
      }

      // The row is appended before the add request is sent. Footer and count are refreshed only
      // after the server confirms.
      adapter.addData(meetingBean);
      presenter.view(() -> requestNew(meetingBean), new RelatedMeetingContact.RelatedMeetingNewView() {
        @Override
        public void getRelatedMeetingNewSuc() {
          showFooter();
          notifyCount();
        }

        @Override
        public void getRelatedMeetingNewFail() {
          ToastUtils.showCenteredToast(activity, "新增关联活动失败");
        }
      });
    }
  }

  private void requestNew(MeetingBean meetingBean) {
    presenter.requestRelatedMeetingNew(meetingBean.getId(), businessId, null, false);
  }

  /**
   * Records which row the editor belongs to, then opens the editor over that row's note view.
   */
  private void showExplain(int position, TextView tvExplain) {
    selectedPosition = position;
    expandHelper.openEditor(tvExplain, "关联活动说明", false);
  }

  public void setRelateCountListener(RelateCountListener relateCountListener) {
    listener = relateCountListener;
  }

  /**
   * Reports whether the adapter currently holds no rows; header and footer are not counted.
   */
  public boolean isEmpty() {
    return ContextUtils.isEmpty(adapter.getData());
  }

  /**
   * Receives the row count after loads, successful removals and successful additions.
   */
  public interface RelateCountListener {
    void onRelateCount(int count);
  }

  /**
   * Marks the adapter's mode parameter; it is kept only in source and declares no allowed values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MODE {
  }

  /**
   * Holds untyped rows that are always cast to MeetingBean when bound.
   */
  public static class ActivityAdapter extends BaseQuickAdapter {

    /**
     * Fallback status labels looked up by procedure code when a row has no process name.
     */
    SparseArray<String> statusNames = EnumConstant.getStatusNames();

    private int mode;
    private ExpandTextHelper expandHelper;
    public String hint;
    private boolean editable;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
      bindItem(baseViewHolder, ((MeetingBean) o));
    }

    public void setEditable(boolean editable) {
      this.editable = editable;
      notifyDataSetChanged();
    }

    /**
     * Mode 0 inflates item_activity_list; any other mode inflates item_thought_work_party.
     */
    public ActivityAdapter(@MODE int mode, boolean editable, String hint, ExpandTextHelper expandHelper) {
      super(mode == 0 ? R.layout.item_activity_list : R.layout.item_thought_work_party);
      this.mode = mode;
      this.hint = hint;
      this.editable = editable;
      this.expandHelper = expandHelper;
    }

    protected void bindItem(BaseViewHolder baseViewHolder, MeetingBean meetingBean) {
      // Code 151007 and code 151003 each get their own colour, and every other status falls to the
      // third colour. The same colour tints the status text and icon.
      @ColorInt
      int statusColor = ContextCompat.getColor(mContext, (meetingBean.getStatus() == 151007) ? R.color.bp_color_5b8ef2 :
          (meetingBean.getStatus() == 151003) ? R.color.bp_color_30c617 : R.color.bp_color_fbad02);
      // Mode 0 rows must have an EasySwipeMenuLayout root, and right swipe is allowed only when
      // editable. The status text comes from the same three-way choice as the colour. For the
      // not-started case, the process name is used if present, otherwise the statusNames label for
      // the procedure code. Type names joined by "##" are shown with commas, so "A##B" becomes
      // "A,B".
      if (mode == 0) {
        ((EasySwipeMenuLayout) baseViewHolder.itemView).setCanRightSwipe(editable);
        baseViewHolder
            .setText(R.id.tv_unit_name, "发起支部：" + meetingBean.getUnitName())
            .setText(R.id.tv_message_content, meetingBean.getTitle())
            .setText(R.id.tv_activity_status, (meetingBean.getStatus() == 151007)
                ? "进行中" : (meetingBean.getStatus() == 151003) ? "已结束" :
                ("未开始(" + (TextUtils.isEmpty(meetingBean.getProcessName()) ? statusNames.get(meetingBean.getProcedureCode()) : meetingBean.getProcessName()) + ")"))
            .setTextColor(R.id.tv_activity_status, statusColor)
            .setText(R.id.tv_message_title, TextUtils.isEmpty(meetingBean.getTypeCodeName()) ? "" : meetingBean.getTypeCodeName().replace("##", ","))
            .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(meetingBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
            .addOnClickListener(R.id.tv_more_info)
            .addOnClickListener(R.id.right)
            .addOnClickListener(R.id.content)
            .setVisible(R.id.tv_more_info, editable);
        ((ImageView) baseViewHolder.getView(R.id.img_msg_status)).setColorFilter(statusColor);
      } else {
        // Mode 1 rows also render the note as HTML, with an empty note leaving the text blank so
        // the hint shows.
        baseViewHolder
            .setText(R.id.tv_activity_time, DateUtils2.convertDateFormat(meetingBean.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"))
            .setText(R.id.tv_message_title, TextUtils.isEmpty(meetingBean.getTypeCodeName()) ? "" : meetingBean.getTypeCodeName().replace("##", ","))
            .setText(R.id.tv_message_content, meetingBean.getTitle())
            .setText(R.id.tv_activity_status, (meetingBean.getStatus() == 151007)
                ? "进行中" : (meetingBean.getStatus() == 151003) ? "已结束" :
                ("未开始(" + (TextUtils.isEmpty(meetingBean.getProcessName()) ? statusNames.get(meetingBean.getProcedureCode()) : meetingBean.getProcessName()) + ")"))
            .setText(R.id.expandable_text, TextUtils.isEmpty(meetingBean.getAdditionalContent()) ? "" : Html.fromHtml(meetingBean.getAdditionalContent()))
            .setTextColor(R.id.tv_activity_status, statusColor)
            .setVisible(R.id.tv_more_info, editable);
        ((ImageView) baseViewHolder.getView(R.id.img_msg_status)).setColorFilter(statusColor);
        TextView expandView = baseViewHolder.getView(R.id.expandable_text);
        expandView.setHint(hint);
        // expandHelper takes over the note view's display, using the raw note text.
        expandHelper.bindText(expandView, meetingBean.getAdditionalContent());
        // These child clicks arrive in onChildClick: more-info opens the delete popup and the note
        // opens the editor.
        baseViewHolder.addOnClickListener(R.id.tv_more_info).addOnClickListener(R.id.expandable_text);
      }
    }
  }
}
