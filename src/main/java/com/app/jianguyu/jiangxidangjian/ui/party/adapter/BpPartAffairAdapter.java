package com.app.jianguyu.jiangxidangjian.ui.party.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.branch.OrgHomeBean;
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.party.PartAffairBean;
import com.app.jianguyu.jiangxidangjian.bean.party.UnReadCountBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.ad.LinkRouter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.workflow.WorkFlowNavigator;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuRouter;
import com.app.jianguyu.jiangxidangjian.common.todo.BPTodoPresenter;
import com.app.jianguyu.jiangxidangjian.util.IconResolver;
import com.app.jianguyu.jiangxidangjian.views.rollPage.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.Component;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.view.flipper.FlipperAdapter;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import com.app.jianguyu.jiangxidangjian.bean.news.NewsBannerBean;

public class BpPartAffairAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

    /**
     * Type keys for the rows; each must match the item type that producers set on MultiItemResult.
     */
    private static final int ITEM_TITLE = 1;
    private static final int ITEM_CALENDAR = 2;
    private static final int ITEM_TODO = 5;
    private static final int ITEM_MODELS = 6;
    private static final int ITEM_BANNER1 = 7;
    private static final int ITEM_EMPTY = 8;
    private static final int ITEM_NOTIFICATION = 12;
    private static final int ITEM_BANNER2 = 13;
    private static final int ITEM_USER_JOIN = 16;

    /**
     * Badge counts keyed by module url, since bindItem looks them up with OrgHomeBean.getUrl.
     */
    private Map<String, Integer> unReadCounts = new HashMap<>();
    /**
     * Text badges, shown only when a module's resolved count is not positive.
     */
    private HashMap<String, String> unReadTexts = new HashMap<>();

    /**
     * Sent as the "gd_calendar" extra when the calendar row is clicked; it is null until
     * setGdCalendar runs.
     */
    private String gdCalendar;
    private BPTodoPresenter todoPresenter;
    public boolean needRefresh = false;

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemResult item) {
        bindItem(helper, item);
    }

    public BpPartAffairAdapter() {
        super(new ArrayList<MultiItemResult>(0));
        addItemType(ITEM_TITLE, R.layout.item_party_affairs_bp_title);
        addItemType(ITEM_CALENDAR, R.layout.item_party_affairs_bp_more);
        addItemType(ITEM_TODO, R.layout.item_party_affairs_remind);
        addItemType(ITEM_MODELS, R.layout.item_party_affair_bp_moudle);
        addItemType(ITEM_BANNER1, R.layout.item_party_affair_banner2);
        addItemType(ITEM_EMPTY, R.layout.item_party_affairs_bp_empty);
        addItemType(ITEM_NOTIFICATION, R.layout.item_party_affairs_bp_notice);
        addItemType(ITEM_BANNER2, R.layout.item_party_affair_banner3);
        addItemType(ITEM_USER_JOIN, R.layout.item_party_user_join);

        setSpanSizeLookup((gridLayoutManager, position) -> spanSizeFor(gridLayoutManager, position));
        setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * Module cells take 1 span and all other rows take 4, which fills the row when the grid has
     * four columns; for example, four module cells share one row.
     */
    private int spanSizeFor(GridLayoutManager gridLayoutManager, int position) {
        if (getData().get(position).getItemType() == ITEM_MODELS) {
            return 1;
        } else {
            return 4;

        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem yields null for a position outside the data, so a stale click does nothing.
        MultiItemResult multiItemResult = getItem(position);
        if (multiItemResult == null) {
            return;
        }
        switch (multiItemResult.getItemType()) {

            case ITEM_TITLE:
                break;
            case ITEM_CALENDAR:
                ARouter.getInstance().build("/party/ActivityRemind").withString("gd_calendar", gdCalendar).navigation();
                break;

            case ITEM_TODO: {
                final BpTodoBean bpTodoBean = (BpTodoBean) multiItemResult.getData();
                if (bpTodoBean == null) {
                    return;
                }
                // The flag is raised before navigating so that postRefreshEvent posts after the
                // user comes back.
                needRefresh = true;
                WorkFlowBean workFlowBean = new WorkFlowBean();
                workFlowBean.setId(bpTodoBean.getFlowId());
                // The tenant id comes from the unit of the current session.
                workFlowBean.setTenantId(BeiPingSession.ensureInstance().getUnitId());
                WorkFlowNavigator.navigate(mContext, bpTodoBean, workFlowBean);
                // The presenter reports the result through the callback, and the row is redrawn
                // only when that result is true.
                todoPresenter.readTodo(bpTodoBean.getId(), result -> updateTodoRead(bpTodoBean, position, result));
                break;
            }
            case ITEM_MODELS: {
                final OrgHomeBean bean = (OrgHomeBean) multiItemResult.getData();
                openModule(view, bean, position);
                break;
            }
            case ITEM_BANNER1: {
                // The instanceof check means data of any other shape makes the click do nothing.
                if (multiItemResult.getData() instanceof PartAffairBean.BannerBean) {
                    final PartAffairBean.BannerBean bannerBean = (PartAffairBean.BannerBean) multiItemResult.getData();
                    LinkRouter.openLink(bannerBean.getTargetUrl());
                }
            }
            break;
            case ITEM_BANNER2: {
                // Only the first banner in the list is opened, so the list must not be empty.
                List<PartAffairBean.BannerBean> bannerBeans = unwrap(multiItemResult.getData());
                final PartAffairBean.BannerBean bannerBean = bannerBeans.get(0);
                LinkRouter.openLink(bannerBean.getTargetUrl());
            }
            break;
            default: {
                break;
            }
        }
    }

    /**
     * Setting readState to 155921 makes bindItem hide the unread dot; the bean is changed in
     * place, so redrawing the row is enough.
     */
    private void updateTodoRead(BpTodoBean bpTodoBean, int position, boolean result) {
        if (result) {
            bpTodoBean.setReadState(155921);
            notifyItemChanged(position);
        }
    }

    public void postRefreshEvent() {
        if (needRefresh) {
            EventBus.getDefault().post(new BlankBeanX());
            needRefresh = false;
        }
    }


    private void openModule(View view, OrgHomeBean bean, int position) {
        MenuRouter.openMenu(mContext, bean.getName(), bean.getUrl());

    }

    protected void bindItem(BaseViewHolder helper, MultiItemResult item) {
        switch (item.getItemType()) {
            case ITEM_TITLE:
                helper.setText(R.id.tv_title, (String) item.getData());
                break;

            case ITEM_CALENDAR: {
                // The tag must be an Integer: a positive value gives the grey background, and zero
                // or a negative value gives white.
                helper.setText(R.id.tv_message_more, (String) item.getData())
                        .setBackgroundColor(R.id.cl_content, mContext.getResources().getColor(((Integer) item.getTag()) > 0 ? R.color.bp_color_f5f5f5 : R.color.white));
                break;
            }

            case ITEM_TODO: {
                BpTodoBean bpTodoBean = unwrap(item.getData());
                RoundTextView rtv_mark = helper.getView(R.id.rtv_mark);
                // Times are parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as month, day
                // and time; with no end time only the start text shows, otherwise the result is
                // "start-end".
                String startDate = AppUtils.formatTime(AppUtils.parseToMillis(bpTodoBean.getStartTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm");
                String endDate = TextUtils.isEmpty(bpTodoBean.getEndTime()) ? "" : "-" + AppUtils.formatTime(AppUtils.parseToMillis(bpTodoBean.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "MM月dd日 HH:mm");

                helper.setText(R.id.tv_message_title, bpTodoBean.getTitle())
                        .setText(R.id.tv_message_content, bpTodoBean.getContent())
                        .setGone(R.id.tv_message_content, !TextUtils.isEmpty(bpTodoBean.getContent()))
                        .setText(R.id.tv_activity_time, startDate + endDate)
                        .setText(R.id.tv_activity_status, bpTodoBean.getStateName())
                        .setTextColor(R.id.tv_activity_status, getStatusColor(mContext, bpTodoBean.getBusinessState()))
                        .setGone(R.id.tv_activity_time, !TextUtils.isEmpty(bpTodoBean.getStartTime()))
                        .setText(R.id.tv_activity_unit, bpTodoBean.getStartUnitName())
                        .setGone(R.id.iv_no_read, bpTodoBean.getReadState() != 155921)
                        .setGone(R.id.tv_remove, bpTodoBean.isCanBeDelete())
                        .addOnClickListener(R.id.tv_remove);
                ImageView statusView = helper.getView(R.id.img_msg_status);
                statusView.setColorFilter(getStatusColor(mContext, bpTodoBean.getBusinessState()));
                // The mark color is checked in order: task type 152601 or 150011 first, then a
                // form key starting with "wf.task.", and otherwise the third color.
                if (bpTodoBean.getTaskType() == 152601 || bpTodoBean.getTaskType() == 150011) {
                    rtv_mark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_f7534f));
                } else if (bpTodoBean.getFormKey().startsWith("wf.task.")) {
                    rtv_mark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_5b8ef2));
                } else {
                    rtv_mark.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.bp_color_fbad02));
                }
                break;
            }

            case ITEM_MODELS: {
                //圆点未读数
                OrgHomeBean bean = unwrap(item.getData());
                // The url is also the key for the fallback icon and both badge maps.
                String moduleName = bean.getUrl();
                helper.setText(R.id.tv_title, bean.getName())
                        .setImageBitmap(R.id.img_title, bean.getBitmap());
                if (TextUtils.isEmpty(bean.getIcon())) {
                    if (bean.resIcon != 0) {
                        helper.setImageResource(R.id.img_title, bean.resIcon);
                    } else {
                        helper.setImageResource(R.id.img_title, IconResolver.getIconRes(mContext, moduleName));
                    }
                }
                // A positive bean count overrides the map. For example, a map value of 5 with a
                // bean count of 0 shows "5", and a bean count of 120 shows "99+". When neither is
                // positive, the text badge shows if it is non-empty, and otherwise the badge is
                // hidden.
                Integer unReadCount = unReadCounts.get(moduleName);
                int realCount = unReadCount != null ? unReadCount : 0;
                if (bean.getCount() > 0)
                    realCount = bean.getCount();
                if (realCount > 0) {
                    helper.setVisible(R.id.rtv_count, true)
                            .setText(R.id.rtv_count, realCount > 99 ? "99+" : "" + realCount);
                } else if (!TextUtils.isEmpty(unReadTexts.get(moduleName))) {
                    helper.setVisible(R.id.rtv_count, true)
                            .setText(R.id.rtv_count, unReadTexts.get(moduleName));
                } else {
                    helper.setVisible(R.id.rtv_count, false);
                }

                break;
            }

            case ITEM_BANNER1: {
                RollPagerView bannerView = helper.getView(R.id.img_banner);
                List<NewsBannerBean.CarouselListBean> bannerBeans = unwrap(item.getData());
                // A new pager adapter is created on every bind of this row.
                bannerView.setAdapter(new BannerPagerAdapter(mContext, bannerView, bannerBeans));
                break;
            }
            case ITEM_NOTIFICATION: {
                // With null data the row is bound without skinning the icon or filling the
                // flipper.
                if (item.getData() != null) {
                    List<NoticeInfoBean> infos = unwrap(item.getData());
                    View ivNotice = helper.getView(R.id.iv_notice);
                    Component.getInstance().getSkinManager().switchSkin(ivNotice);
                    if (infos != null && infos.size() > 0) {
                        setupNoticeFlipper(infos, (AdapterViewFlipper) helper.getView(R.id.filpper));
                    }
                }
                break;
            }
            case ITEM_BANNER2: {
                List<PartAffairBean.BannerBean> bannerBeans = unwrap(item.getData());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.ic_part_banner)
                        .error(R.drawable.ic_part_banner).fitCenter()
                        .priority(Priority.HIGH);
                ImageView imgBanner = helper.getView(R.id.img_banner);
                Glide.with(mContext)
                        .load(bannerBeans.get(0).getBannerUrl())
                        .apply(options)
                        .into(imgBanner);
                break;
            }
            case ITEM_USER_JOIN: {
                BeiPingUserInfo.ApplyBean applyBean = unwrap(item.getData());
                helper.setImageResource(R.id.img_banner, R.drawable.ic_join_origan)
                        .setText(R.id.tv_join_title, applyBean.getTitle())
                        .setText(R.id.tv_join_content, applyBean.getMessage())
                        .setText(R.id.tv_join_apply, applyBean.getButtonTitle())
                        .addOnClickListener(R.id.tv_join_apply)
                        .setTextColor(R.id.tv_join_apply, ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2))
                        .getView(R.id.tv_join_apply);
                break;
            }

            default:
                break;
        }

    }

    /**
     * Each call builds a new adapter and starts flipping again; a null flipper leaves the row
     * unchanged.
     */
    private void setupNoticeFlipper(List<NoticeInfoBean> infos, AdapterViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        FlipperAdapter<NoticeInfoBean> adapter = new FlipperAdapter<NoticeInfoBean>(mContext, R.layout.item_party_affair_notice_bp_item, infos) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeInfoBean item) {
                TextView tvNotice = (TextView) helper.getView(R.id.tv_notice);
                // A bold label is put before the notice, and Html.fromHtml also interprets any
                // markup inside the notice text.
                tvNotice.setText(Html.fromHtml("<b><tt>• 通知公告：</tt></b>" + item.getNotice()));
                TextView tvTime = (TextView) helper.getView(R.id.tv_time);
                tvTime.setText(DateUtils2.getRelativeTime(item.getTime()));
            }

            @Override
            protected void onItemClick(FlipperAdapter adapter, NoticeInfoBean item) {
                // Clicking any notice opens the full notice list with isMine set to false, not the
                // clicked notice.
                ARouter.getInstance().build("/base/noticeList").withBoolean("isMine", false).navigation();
            }
        };
        flipper.setInAnimation(mContext, R.animator.flipper_in);
        flipper.setOutAnimation(mContext, R.animator.flipper_out);
        flipper.setAdapter(adapter);
        flipper.startFlipping();

    }

    /**
     * Maps a business state to a status color; 151007 and any unlisted state share the same blue.
     */
    private static int getStatusColor(Context mContext, int status) {
        switch (status) {
            case 151003:
                return ContextCompat.getColor(mContext, R.color.bp_color_30c617);
            case 151010:
                return ContextCompat.getColor(mContext, R.color.bp_color_fbad02);
            case 151012:
                return ContextCompat.getColor(mContext, R.color.bp_color_f7534f);
            case 151007:
                return ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
            default:
                return ContextCompat.getColor(mContext, R.color.bp_color_5b8ef2);
        }
    }


    /**
     * Replaces all counts. A duplicate funCode keeps the last total. The screen is redrawn only
     * when at least one entry arrives, so an empty list empties the map without an immediate
     * redraw.
     */
    public void setUnReadCounts(List<UnReadCountBean> unReadCountBeans) {
        unReadCounts.clear();
        for (UnReadCountBean countBean : unReadCountBeans) {
            unReadCounts.put(countBean.getFunCode(), countBean.getTotal());
        }
        if (unReadCounts.size() != 0) {
            notifyDataSetChanged();
        }

    }

    /**
     * Redraws only the first module row whose url matches; with no match the map still changes,
     * but nothing is redrawn until the next bind.
     */
    public void setModuleCount(String moduleName, int count) {
        unReadCounts.put(moduleName, count);
        for (int i = 0; i < getData().size(); i++) {
            MultiItemResult item = getData().get(i);
            if (item.getItemType() == ITEM_MODELS && moduleName.equals(((OrgHomeBean) item.getData()).getUrl())) {
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * Stores the text and redraws the first matching module row; the text shows only while that
     * module's resolved count is not positive.
     */
    public void setModuleText(String moduleName, String text) {
        unReadTexts.put(moduleName, text);
        for (int i = 0; i < getData().size(); i++) {
            MultiItemResult item = getData().get(i);
            if (item.getItemType() == ITEM_MODELS && moduleName.equals(((OrgHomeBean) item.getData()).getUrl())) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setGdCalendar(String gdCalendar) {
        this.gdCalendar = gdCalendar;
    }

    public void setTodoPresenter(BPTodoPresenter todoPresenter) {
        this.todoPresenter = todoPresenter;
    }

    /**
     * Unchecked cast helper: a wrong type fails with ClassCastException where the result is
     * assigned, not inside this method.
     */
    private <T> T unwrap(Object data) {
        return (T) data;
    }
}
