/*
 * Shows one month's reminders in a pull-to-refresh list and routes a tapped reminder to its own
 * screen. newInstance stores the upload mode and the month in the arguments. initView reads them,
 * builds the adapter and listeners, and requests that month of the current year. Pull-to-refresh
 * and a MineUploadEvent repeat the same request. Each successful response goes through
 * bindReminders, which rewrites every reminder's time text before handing the list to
 * ActivityAdapter on the UI thread. The mineUpload flag is shared by the request, the adapter's
 * unread marker and the to-do route, and only initView and onRemindEvent change it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.event.ActivityEvent;
import com.app.jianguyu.jiangxidangjianOld.event.MineUploadEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.party.PartyReminder;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityReminderChildFragment extends BaseFragment {
           @BindView(R.id.recyclerView)
       RecyclerView recyclerView;
   @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout)
       SmartRefreshLayout refreshLayout;
   private ActivityAdapter adapter;
   /**
    * Selects the query mode: true sends 2 to getNoticeRemindList and false sends 1. The same value
    * is passed to the to-do detail screen and decides whether the adapter shows the unread marker.
    */
   private boolean mineUpload;
   private int month;
   private RecyclerEmptyHelper emptyHelper;
   /**
    * Set once in initView from the current calendar, so every reload of this page asks for that
    * same year.
    */
   private int year;

    /**
     * The argument keys written here must match the ones initView reads. position is stored
     * unchanged as the month, so position 3 yields a key ending in -03 and position 0 one ending
     * in -00.
     */
    public static ActivityReminderChildFragment newInstance(boolean mineUpload,int position) {
        ActivityReminderChildFragment fragment = new ActivityReminderChildFragment();
        Bundle args = new Bundle();
        args.putBoolean("isMineUpload", mineUpload);
        args.putInt("month",position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mineUpload = getArguments().getBoolean("isMineUpload");
        month=getArguments().getInt("month");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActivityAdapter();
        adapter.setMineUpload(mineUpload);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Rebuilds the same key as the first load: month 3 gives a string ending in -03
                // and month 11 one ending in -11, because only months below 10 get the leading
                // zero.
                loadReminders(year+"-"+(month>=10?"":"0")+month);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PartyReminder reminder = (PartyReminder) ActivityReminderChildFragment.this.adapter.getItem(position);

                // The type decides the route: cost picks one of two payment screens by whether the
                // session has a post, birth opens the birthday page, ac opens an activity detail
                // with the id parsed as an int, and wt opens a to-do detail with the same 1 or 2
                // mode the list used. Any other type opens nothing but is still marked as read
                // below.
                if ("cost".equals(reminder.getType())) {//支部收费
                    if (UserSessionManager.getInstance().hasPost()) {
                        ARouter.getInstance().build("/old/paymentWithPost").navigation();
                    } else {
                        ARouter.getInstance().build("/old/payment").navigation();
                    }
                } else if ("birth".equals(reminder.getType())) {
                    ARouter.getInstance().build("/old/birthDay").navigation();
                } else if ("ac".equals(reminder.getType())) {//支部活动
                    ARouter.getInstance().build("/old/activityDetail")
                            .withInt("activityId",Integer.parseInt(reminder.getId()))
                            .navigation();
                } else if ("wt".equals(reminder.getType())) {//代办任务
                    ARouter.getInstance().build("/old/toDoDetail")
                            .withString("taskID",reminder.getId())
                            .withString("fromType", "提醒列表")
                            .withInt("type",mineUpload?2:1)
                            .withString("userUnitId",reminder.getReceiveUnitId())
                            .navigation();
                }
                // Marking as read happens locally after navigation: the flag becomes 1, only this
                // row is rebound so its unread marker disappears, and an ActivityEvent carrying
                // the type and id is posted. Items already read skip all three steps.
                if(reminder.getIsCheck()==0){//未查看过 ，
                    reminder.setIsCheck(1);
                    ActivityReminderChildFragment.this.adapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new ActivityEvent(reminder.getType(),reminder.getId()));
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The helper drives the loading, no-data and failure states. It must exist before
        // loadReminders runs, because that method calls showLoading first.
        emptyHelper = new RecyclerEmptyHelper.Builder(getContext(), recyclerView).setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_empty).setLoadingText("暂无提醒").build();
        Calendar calendar=Calendar.getInstance();
         year= calendar.get(Calendar.YEAR);
        loadReminders(year+"-"+(month>=10?"":"0")+month);
        emptyHelper.showLoading();
    }
    private void loadReminders(String date) {
        emptyHelper.showLoading();

        subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getNoticeRemindList(date,mineUpload?2:1), new HttpSubscriber<List<PartyReminder>>() {
            @Override
            public void onSuccess(List<PartyReminder> reminders) {
               bindReminders(reminders);
            }
// Each start and end time is parsed as yyyy-MM-dd HH:mm and reformatted to month, day and time. If
// either value fails to parse, the raw start and end strings joined by " - " are kept, so the item
// still shows. The refreshLayout check skips the UI update once the bindings have been cleared,
// since unbind sets that field to null.
public void bindReminders(final List<PartyReminder> reminders) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    for (PartyReminder reminder : reminders) {
        String time = reminder.getStartTime() + " - " + reminder.getEndTime();
        try {
            Date beginDate = simpleDateFormat.parse(reminder.getStartTime());
            Date endDate = simpleDateFormat.parse(reminder.getEndTime());

            String beginTime = outputDateFormat.format(beginDate);
            String endTime = outputDateFormat.format(endDate);
            time = beginTime + " - " + endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        reminder.setTime(time);
    }
    getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
            if (refreshLayout != null) {
                adapter.setNewData(reminders);
                refreshLayout.finishRefresh();
                if (reminders.size() == 0) {
                    emptyHelper.showNoData();
                }
            }
        }
    });

}



            // finishRefresh(false) reports the pull-to-refresh as failed, then the helper shows
            // its failure view; the null check skips both after the views are unbound.
            @Override
            public void onFail(Throwable t) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                            emptyHelper.showFailure();
                        }
                    }
                });
            }
        });
    }
    /**
     * Delivered on the main thread. It switches mode, updates the adapter before the reload so
     * rows bind with the new marker rule, and requests the same month again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindEvent(MineUploadEvent event) {
        mineUpload = event.mineUpload;
        emptyHelper.showLoading();
        adapter.setMineUpload(mineUpload);
        loadReminders(year+"-"+(month>=10?"":"0")+month);
    }
    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_activity_reminder;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
    public static class ActivityAdapter extends BaseQuickAdapter<PartyReminder, BaseViewHolder> {
        private boolean mineUpload;
        public void setMineUpload(boolean mineUpload){
            this.mineUpload = mineUpload;
        }
        public ActivityAdapter() {
            super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_remind_activity);
        }
        @Override
        protected void convert(BaseViewHolder helper, PartyReminder item) {
            bindItem(helper, item);
        }
        protected void bindItem(BaseViewHolder helper, PartyReminder item) {
            // Tags are joined with slashes: [a, b, c] becomes a/b/c, a single tag stays as it is,
            // and a null list leaves the title empty.
            String tagStr="";
            if(item.getTagList()!=null){
            int index = 0;
            for (String tag : item.getTagList()) {
                tagStr +=(index > 0 ? "/" : "") + tag;
                index++;
            }}
            // The status text gets the returned suffix only when the state is neither 4 nor 5 and
            // sendbackCount is above 0. So state 2 with one sendback shows the suffix, while state
            // 4 with one does not. The unread marker shows only in the non-upload mode and only
            // while isCheck is 0.
            helper.setText(com.gtlm.app.comm.R.id.tv_message_title, tagStr)
                    .setText(com.gtlm.app.comm.R.id.tv_message_content, item.getContent())
                    .setText(com.gtlm.app.comm.R.id.tv_activity_time, item.getTime())
                    .setText(com.gtlm.app.comm.R.id.tv_activity_status,
                            item.getStatusText() + (item.getState() == 4 || item.getState() == 5 || item.getSendbackCount() <= 0 ? "" : "（退回）"))
                    .setVisible(com.app.jianguyu.jiangxidangjian.R.id.tv_activity_check, !mineUpload && item.getIsCheck() == 0)
                    .setTextColor(com.gtlm.app.comm.R.id.tv_activity_status, item.getStatusColor());

            ImageView imgStatus = helper.getView(com.gtlm.app.comm.R.id.img_msg_status);
            helper.setText(com.gtlm.app.comm.R.id.tv_activity_unit  ,"发起支部：" + item.getUnitName());
            imgStatus.setColorFilter(item.getStatusColor());
        }
    }
}
