/*
 * Shows who has viewed, completed or signed in for one task, with one tab per group of people.
 * initView injects the extras and routes through onNewIntent. onNewIntent uses tag to choose a
 * LoadStatus, set the title and the presenter's work flag, and start the fetch. Each success
 * callback passes the flat result list to status.loadGrouped. That method splits the list into an
 * ordered header-to-members map, and setViewPager then builds one ParticipantReadFragment and one
 * tab for each header. taskID, tag, status and loading are shared by all of these steps, and
 * onActivityResult re-fetches through the same status.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpParticipantContact;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.BpParticipantPresenter;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.WorkTaskDetailPresenter;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 参与人员的查看、完成、签到情况
 */
@Route(path = "/base/ParticipantDetail2")
public class ParticipantDetailsActivity2 extends BaseActivity implements BpParticipantContact.PeopleReadView, BpParticipantContact.SignListStateView,
        WorkTaskDetailContact.CompletionView, WorkTaskDetailContact.RemindView {

    /**
     * Serves the read list and the sign list; onNewIntent sets its work flag from the tag before
     * any fetch.
     */
    @Presenter
    BpParticipantPresenter bpParticipantPresenter;
    /**
     * Used only by CompletionStatus; its answer comes back through getWorkTaskCompletionListSuc.
     */
    @Presenter
    WorkTaskDetailPresenter workTaskDetailPresenter;
    //标记查看签到人数的类型
    public static final int TAG_ACTIVITY_CHECK_LIST = 2;
    public static final int TAG_ACTIVITY_SIGN_LIST = 3;
    /**
     * Tags 0 and 1 put the presenter in work mode; tags 2 and 3 clear that flag (see onNewIntent).
     */
    public static final int TAG_WORK_CHECKLIST = 0;
    public static final int TAG_WORK_COMPLETION = 1;
    /**
     * Filled from the "taskID" extra on launch and on each new intent, and passed to every fetch
     * and reload.
     */
    @Autowired
    String taskID;
    /**
     * Picks the LoadStatus in onNewIntent. A value other than 0 to 3 picks none, so nothing is
     * fetched while status is still null.
     */
    @Autowired
    int tag;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.pager)
    MyViewPager viewPager;
    /**
     * The current list strategy, replaced on each recognised tag. The success callbacks and
     * onActivityResult act on it.
     */
    private LoadStatus status;
    /**
     * Shown before every fetch and dismissed when its answer or its failure comes.
     */
    private TextDialogLoading loading;

    @Override
    public int setLayoutID() {
        // This layout must hold the four views that the binding class looks up: titleBar,
        // tabStrip, v_divider and pager.
        return R.layout.activity_notice_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Created before onNewIntent runs, because onNewIntent calls loading.show().
        loading = new TextDialogLoading(this);
        loading.show();
        // The first launch goes through the same path as later intents, so the title, the status
        // and the fetch are set up in one place.
        onNewIntent(getIntent());
        // The tabs stay hidden until setViewPager receives the first grouped result.
        tabStrip.setVisibility(View.GONE);
        viewPager.setScroll(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Activity.getIntent() still returns the launch intent unless setIntent is called, so this
        // injection re-reads the old extras. The hasExtra checks below then take values from the
        // new intent.
        ARouter.getInstance().inject(this);
        loading.show();
        if (intent.hasExtra("taskID")) {
            taskID = intent.getStringExtra("taskID");
        }
        if (intent.hasExtra("tag")) {
            tag = intent.getIntExtra("tag", 0);
        }
        // For example, tag 3 sets the title "签到情况", chooses SignListStatus, clears the work flag,
        // and then fetch calls getSignList(taskID).
        switch (tag) {
            case TAG_WORK_CHECKLIST:
                titleBar.setTitle("查看情况");
                status = new ReadStatus();
                bpParticipantPresenter.setWork(true);
                break;
            case TAG_WORK_COMPLETION:
                titleBar.setTitle("执行人情况");
                status = new CompletionStatus();
                bpParticipantPresenter.setWork(true);
                break;
            case TAG_ACTIVITY_CHECK_LIST:
                titleBar.setTitle("查看情况");
                status = new CheckListStatus();
                bpParticipantPresenter.setWork(false);
                break;
            case TAG_ACTIVITY_SIGN_LIST:
                titleBar.setTitle("签到情况");
                status = new SignListStatus();
                bpParticipantPresenter.setWork(false);
                break;
        }
        // status stays null only if no intent so far has carried a tag from 0 to 3.
        if (status != null) {
            status.fetch();
        }

    }
    //获取签到列表数据
    @Override
    public void getSignListSuc(List<MultiItemResult> result) {
        // Dismisses the dialog shown in onNewIntent. A null result leaves the current tabs
        // unchanged.
        loading.dismissDelayed();
        if (result != null) {
            status.loadGrouped(result);
        }
    }

    @Override
    public void getSignListFail(String message) {
        loading.dismissDelayed();
        // Only a toast is shown; any tabs that are already built stay on screen.
        ToastUtils.showCenteredToast(this, "获取签到人员数据失败");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from a started activity re-fetches the current list without showing the
        // loading dialog again.
        status.reload();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getWorkTaskCompletionListSuc(List<MultiItemResult> result) {
        loading.dismissDelayed();
        if (result != null) {
            status.loadGrouped(result);
        }
    }

    @Override
    public void workTaskRemind(boolean result) {
        // The remind answer only produces a toast; the lists are not reloaded.
        loading.dismissDelayed();
        Toast.makeText(this, result ? "催办成功" : "催办失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void getPeopleReadListSuc(List<MultiItemResult> result) {
        loading.dismissDelayed();
        if (result != null) {
            status.loadGrouped(result);
        }
    }

    /**
     * Replaces the pager contents with one page per group, keeping the map's order. This runs on
     * every load and reload.
     */
    private void setViewPager(Map<MultiItemResult, List<MultiItemResult>> groups) {
        loading.dismissDelayed();
        tabStrip.setVisibility(View.VISIBLE);
        final String[] titles = new String[groups.size()];
        final Fragment[] fragments = new Fragment[titles.length];
        int i = 0;
        for (Map.Entry<MultiItemResult, List<MultiItemResult>> entry : groups.entrySet()) {
            MultiItemResult group = entry.getKey();
            String name = "";
            // Maps the group header's tag to the tab title. Tags 1–2 and 9–10 are viewed/not
            // viewed, 3–4 done/not done, 5–6 signed/not signed, 7–8 voted/not voted, and 11 is on
            // leave. Any other tag gives an empty title. The fragment also reads this tag: 5
            // listens for sign-ins, and 6 shows sign buttons.
            switch ((int) group.getTag()) {
                case 2:
                    name = "未查看";
                    break;
                case 1:
                    name = "已查看";
                    break;
                case 4:
                    name = "未完成";
                    break;
                case 3:
                    name = "已完成";
                    break;
                case 6:
                    name = "未签到";
                    break;
                case 5:
                    name = "已签到";
                    break;
                case 10:
                    name = "未查看";
                    break;
                case 9:
                    name = "已查看";
                    break;
                case 8:
                    name = "未投票";
                    break;
                case 7:
                    name = "已投票";
                    break;
                case 11:
                    name = "已请假";
                    break;
            }
            // Each fragment gets the tab title, its header and that header's members.
            fragments[i] = ParticipantReadFragment.newInstance(name, group, entry.getValue());
            titles[i] = name;
            i++;
        }
        // getItem hands back the prebuilt fragment for each position; the titles are passed to the
        // adapter for the tab strip.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        // Keeps every page alive, so switching tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(titles.length);
        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 20.0F));
    }

    /**
     * Subclasses choose only which presenter call fetches the data. Grouping the answer and
     * rendering it are shared here.
     */
    public abstract class LoadStatus {

        public abstract void fetch();

        public void loadGrouped(List<MultiItemResult> items) {
            // groupItems runs inside Observable.create. Its onError does nothing, so a failure
            // while grouping leaves the old tabs in place.
            subscribeOn(Observable.create(emitter -> groupItems(items, emitter)), new Subscriber<Map<MultiItemResult,
                    List<MultiItemResult>>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onNext(Map<MultiItemResult, List<MultiItemResult>> groups) {
                    renderGroups(groups);
                }
            });
        }

        private void renderGroups(Map<MultiItemResult, List<MultiItemResult>> groups) {
            setViewPager(groups);
        }

        public abstract void reload();

        // 类型为1的条目作为分组头，其后的条目归入该分组
        private void groupItems(List<MultiItemResult> items, Subscriber<? super Map<MultiItemResult,
                List<MultiItemResult>>> emitter) {
            // LinkedHashMap keeps the headers in list order, and that order becomes the tab order.
            Map<MultiItemResult, List<MultiItemResult>> groups = new LinkedHashMap<>();
            MultiItemResult lastDepartment = null;
            for (MultiItemResult item : items) {
                // For example, [H1, a, b, H2, c] gives {H1: [a, b], H2: [c]}. Items that come
                // before the first type-1 header are dropped.
                if (item.getItemType() == 1) {
                    groups.put(item, new ArrayList<>());
                    lastDepartment = item;
                } else if (lastDepartment != null) {
                    List<MultiItemResult> children = groups.get(lastDepartment);
                    if (children != null) {
                        children.add(item);
                    }
                }
            }
            // Emits the map once; onCompleted is never signalled.
            emitter.onNext(groups);
        }
    }

    /**
     * Same calls as CheckListStatus; the two differ only in the work flag that onNewIntent sets
     * for each.
     */
    public class ReadStatus extends LoadStatus {
        @Override
        public void fetch() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }

        @Override
        public void reload() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }
    }

    public class CheckListStatus extends LoadStatus {
        @Override
        public void fetch() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }

        @Override
        public void reload() {
            bpParticipantPresenter.getPeopleReadList(taskID);
        }
    }

    /**
     * The answer arrives through getSignListSuc; a failure arrives through getSignListFail.
     */
    public class SignListStatus extends LoadStatus {
        @Override
        public void fetch() {
            bpParticipantPresenter.getSignList(taskID);
        }

        @Override
        public void reload() {
            bpParticipantPresenter.getSignList(taskID);
        }
    }

    /**
     * The only status that uses workTaskDetailPresenter.
     */
    public class CompletionStatus extends LoadStatus {
        @Override
        public void fetch() {
            workTaskDetailPresenter.getWorkTaskCompletionList(taskID);
        }

        @Override
        public void reload() {
            workTaskDetailPresenter.getWorkTaskCompletionList(taskID);
        }

    }
}
