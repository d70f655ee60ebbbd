/*
 * Builds the personal-center screen from a tree of menu items keyed by page. It loads that tree,
 * fills in built-in TOP, CENTER and BOTTOM groups where the tree lacks them, and binds each group
 * to its own list. Several asynchronous sources then toggle single items on or off: the session, a
 * remote config map, a user-info component call, the user-detail presenter and three count
 * requests. They all write into the shared rootMenu tree, and each toggle redraws the matching
 * adapter. The count and toggle work starts only after the tree is built and the lists exist,
 * because the toggles read rootMenu and notify adapters.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.FlagHolder;
import com.app.jianguyu.jiangxidangjian.event.ToggleState;
import com.app.jianguyu.jiangxidangjian.bean.UserDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.integral.RedHeartOperatorBean;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCircleAndQaCountBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuAdapter;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuController;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuRouter;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreeContact;
import com.app.jianguyu.jiangxidangjian.common.unitTree.UnitTreePresenter;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evverio.component.annotation.AutoInject;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.VoidCallback;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.scheduler.MainThreadScheduler;
import com.evverio.component.eventTask.function.TaskSchedulers;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundLinearLayout;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's user-detail view, so showUserDetail and onUserDetailFail receive the
 * result of the getUserInfo request made in onMenuLoaded.
 */
public class BpUserCenterFragment extends BaseFragment<UnitTreePresenter> implements
        UnitTreeContact.UserDetailView {


    @BindView(R.id.civ_user_photo)
    CircleImageView civUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_party_name)
    TextView tvUserPartyName;
    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * There is one list per menu group: TOP, CENTER and BOTTOM. setMenuEnabled chooses among them
     * by group key.
     */
    @BindView(R.id.rv_user_top)
    RecyclerView rvUserTop;

    @BindView(R.id.rv_user_center)
    RecyclerView rvUserCenter;

    @BindView(R.id.rv_user_bottom)
    RecyclerView rvUserBottom;

    @BindView(R.id.cl_personal)
    ConstraintLayout clPersonal;

    @BindView(R.id.rcl_personal)
    RoundLinearLayout rclPersonal;

    /**
     * Holds the page key from the arguments, defaulting to PERSONALCENTERPAGE. It is used both as
     * the root item's url and as the key of the menu request.
     */
    String pageUrl;

    /**
     * These are filled by the user-info call, or from the session when that call fails, and
     * refreshAvatar reads them afterwards.
     */
    private String userIcon, userName;
    /**
     * Stays 0 unless the user-info call succeeds. refreshAvatar compares it against a fixed code.
     */
    private int userSex;
    /**
     * Set only by loadConfig when isFC equals 1, and false until the config arrives. It drives the
     * region code, the JOIN_UNIT item and the customPlace extra used for branch navigation.
     */
    private boolean isFengCheng;

    /**
     * The menu tree that every callback reads and changes. It is null until loadMenu runs, so
     * findMenu and setMenuEnabled must only be called after that.
     */
    private MenuBean rootMenu;

    @AutoInject MenuController menuController;

    @Presenter ConfigPresenter configPresenter;

    @Override public void initView(@Nullable Bundle savedInstanceState) {
        // Requires an arguments bundle, since getArguments() is dereferenced directly.
        pageUrl = getArguments().getString("url", "PERSONALCENTERPAGE");
        // The steps run in this order: loadMenu supplies the tree, applyMenuChildren builds the
        // three adapters, and onMenuLoaded then starts the state requests. The supplier uses the
        // io scheduler and the results use the main-thread scheduler, with the chain tied to this
        // fragment's lifecycle.
        Flow
                .create((SupplierTask<MenuBean>) (flow, par) -> loadMenu(flow, par))
                .setSchedulers(TaskSchedulers.io(), MainThreadScheduler.getInstance())
                .onResult((flow, par) -> applyMenuChildren(flow, par))
                .onResultAsync((VoidResultTask<MenuBean>) (flow, par, voidCallback) -> onMenuLoaded(flow, par, voidCallback))
                .bindLifecycle(this)
                .retry();
    }

    /**
     * Delivers the tree through callback2 exactly once, from either the success or the failure
     * branch, and always after the defaults have been applied.
     */
    private void loadMenu(Flow flow, Callback2 callback2) {
        // A fresh root on every run means a repeated load never adds groups to an old tree.
        rootMenu = new MenuBean("我的", pageUrl);
        menuController.getMenuPresenter().getAppMenu(pageUrl, new AppMenuContact.AppMenuView() {
            @Override public void getAppMenuSuc(List<MenuBean> list) {
                // The server list replaces all children of the root, and the group checks below
                // then repair anything missing.
                rootMenu.setChildren(list);
                applyDefaults();
            }

            @Override public void getAppMenuFail(String msg) {
                applyDefaults();
            }

            // For each group key, a group that is missing or has no children is removed and
            // replaced with a built-in default, while a group with at least one child is kept as
            // delivered. Afterwards all three groups exist with children, which applyMenuChildren
            // depends on.
            void applyDefaults() {
                MenuBean topMenu = rootMenu.getChild("TOP");
                if (topMenu == null || CollectionUtils.isCollectionEmpty(topMenu.getChildren())) {
                    // Removing the group first keeps an existing empty group from sitting next to
                    // its replacement.
                    rootMenu.removeChild("TOP");
                    MenuBean menuBean = MenuBean.create("顶部", "TOP")
                            .addChild(MenuBean.create("收藏", "FAV"))
                            .addChild(MenuBean.create("个人主页", "PERSONAL_CENTER"))
                            .addChild(MenuBean.create("红心积分", "INTEGRAL"));

                    rootMenu.addChild(menuBean);
                }

                MenuBean centerMenu = rootMenu.getChild("CENTER");
                if (centerMenu == null || CollectionUtils.isCollectionEmpty(centerMenu.getChildren())) {
                    rootMenu.removeChild("CENTER");
                    MenuBean menuBean = MenuBean.create("中间", "CENTER")
                            .addChild(MenuBean.create("我的组织", "MY_ORG"))
                            .addChild(MenuBean.create("思想动态", "THOUGHT"))
                            .addChild(MenuBean.create("学习记录", "LEARN_RECORD"))
                            .addChild(MenuBean.create("政治生日", "PARTYBIRTH"));

                    rootMenu.addChild(menuBean);
                }

                MenuBean bottomMenu = rootMenu.getChild("BOTTOM");
                if (bottomMenu == null || CollectionUtils.isCollectionEmpty(bottomMenu.getChildren())) {
                    rootMenu.removeChild("BOTTOM");
                    MenuBean menuBean = MenuBean.create("底部", "BOTTOM")
                            .addChild(MenuBean.create("我的岗位", "MY_STATION", false))
                            .addChild(MenuBean.create("加入组织", "JOIN_UNIT"))
                            .addChild(MenuBean.create("我的职务", "MY_POST", false))
                            .addChild(MenuBean.create("连心服务", "HEARTTOHEART"))
                            .addChild(MenuBean.create("我的签到", "MY_SIGN"))
                            .addChild(MenuBean.create("发展历程", "ADDMISSION"))
                            .addChild(MenuBean.create("操作指南", "GUIDE"))
                            .addChild(MenuBean.create("意见反馈", "FEEDBACK"))
                            .addChild(MenuBean.create("设置中心", "SETTING"))
                            .addChild(MenuBean.create("我的二维码", "MY_QRCODE"));
                    rootMenu.addChild(menuBean);
                }
                // The result is sent only after all three groups have been checked, so the next
                // step always gets a complete tree.
                callback2.onResult(rootMenu);
            }
        });
    }

    /**
     * None of the three lookups can return null here, because applyDefaults has guaranteed every
     * group.
     */
    private void applyMenuChildren(Flow flow, MenuBean par) {
        MenuBean topMenu = par.getChild("TOP");
        MenuBean centerMenu = par.getChild("CENTER");
        MenuBean bottomMenu = par.getChild("BOTTOM");

        setupRecyclers(topMenu.getChildren(), centerMenu.getChildren(), bottomMenu.getChildren());
    }

    /**
     * Runs after the adapters exist, so every setMenuEnabled call it triggers can redraw a list.
     * It starts four independent requests and reports completion at once, without waiting for any
     * of them.
     */
    private void onMenuLoaded(Flow flow, MenuBean par, VoidCallback voidCallback) {
        refreshView();
        loadCounts();
        loadConfig();
        mPresenter.getUserInfo(BeiPingSession.getInstance().getUserId());
        voidCallback.onComplete();
    }

    /**
     * Reads the mine_item config. On failure nothing changes. The lxfw flag defaults to whether
     * the session has units, so a config without that key still hides HEARTTOHEART for users
     * without units.
     */
    private void loadConfig() {
        configPresenter.getConfigMap("mine_item", (success, data) -> {
            if (success) {
                boolean lxfwEnable = data.with().getBoolean("lxfw", BeiPingSession.getInstance().hasUnitList());
                boolean dtEnable = data.with().getBoolean("sxdt");

                setMenuEnabled("BOTTOM", lxfwEnable, "HEARTTOHEART");
                setMenuEnabled("CENTER", dtEnable, "THOUGHT");

                // Only an isFC value of exactly 1 counts as true; any other value clears the
                // region code.
                isFengCheng = data.with().getInt("isFC") == 1;
                if(isFengCheng) {
                    BeiPingSession.getInstance().setRegionCode("fengCheng");
                }
                else {
                    BeiPingSession.getInstance().setRegionCode("");
                }
                // JOIN_UNIT is also written by refreshView, showUserDetail and onUserDetailFail,
                // so whichever callback finishes last decides whether it shows.
                this.setMenuEnabled("BOTTOM", !isFengCheng, "JOIN_UNIT");
            }
        });
    }

    /**
     * Sets the enable flag on each listed child of the group, ignoring keys that are not found,
     * then redraws that group's list so the binders recompute row heights. For example, ("BOTTOM",
     * false, "GUIDE", "MY_QRCODE") clears both flags and the bottom rows for them shrink to height
     * 0.
     */
    public void setMenuEnabled(String groupKey, boolean enabled, String ...menuKeys) {
        MenuBean groupMenu = rootMenu.getChild(groupKey);
        if(groupMenu != null) {
            for(String menxuKey : menuKeys) {
                MenuBean menuBean = groupMenu.getChild(menxuKey);
                if(menuBean != null) {
                    menuBean.enable = enabled;
                }
            }
        }
        RecyclerView recyclerView = null;
        // Any key other than TOP or CENTER maps to the bottom list.
        switch (groupKey) {
            case "TOP": recyclerView = rvUserTop; break;
            case "CENTER": recyclerView = rvUserCenter; break;
            default: recyclerView = rvUserBottom; break;
        }
        // The adapter is still null before setupRecyclers runs, so the redraw is skipped until
        // then.
        if(recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns null when either the group or the item inside it is missing, and callers check for
     * that.
     */
    public MenuBean findMenu(String groupKey, String menuKey) {
        MenuBean groupMenu = rootMenu.getChild(groupKey);
        if(groupMenu != null) {
            return groupMenu.getChild(menuKey);
        }
        return null;
    }

    /**
     * Each binder hides a disabled item by giving its row a height of 0 instead of removing it, so
     * item positions and the tree stay unchanged.
     */
    public void setupRecyclers(List<MenuBean> topModuleList, List<MenuBean> centerModuleList, List<MenuBean> bottomModuleList) {
        menuController.setItemData(
                MenuController.create(rvUserTop, topModuleList.size(), "", R.layout.item_user_top, (adapter, holder, itemData) -> {
                    RecyclerView.LayoutParams rvLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    rvLayoutParams.height = itemData.enable ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
                    holder.itemView.setLayoutParams(rvLayoutParams);
                    // An empty ext shows as "0". For example, ext "12" renders as "12" over the
                    // name, with the two digits styled.
                    setTwoLineText(TextUtils.isEmpty(itemData.ext) ? "0" : itemData.ext, itemData.getName(), holder.getView(R.id.tv_count));
                }), topModuleList, true);

        menuController.setItemData(
                MenuController.create(rvUserCenter, centerModuleList.size(), "", R.layout.item_user_center, (adapter, holder, itemData) -> {
                    RecyclerView.LayoutParams rvLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    rvLayoutParams.height = itemData.enable ? RecyclerView.LayoutParams.WRAP_CONTENT : 0;
                    holder.itemView.setLayoutParams(rvLayoutParams);
                    holder.setText(R.id.tv_unit, itemData.getName());
                    // The icon goes above the label. setBounds is required because
                    // setCompoundDrawables draws using the drawable's current bounds, unlike the
                    // WithIntrinsicBounds variant.
                    Drawable right = getResources().getDrawable(getMenuIcon(itemData));
                    right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                    ((TextView)holder.getView(R.id.tv_unit)).setCompoundDrawables(null, right, null, null);
                }), centerModuleList, true);

        ((MenuAdapter)rvUserCenter.getAdapter()).setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            // This click handler assumes setItemData installed a MenuAdapter on the center list.
            // MY_ORG opens the branch page directly with customPlace set to "FC" or ""; every
            // other item opens its url through MenuRouter.
            MenuBean menuBean = (MenuBean) adapter.getItem(position);
            if(menuBean != null) {
                if("MY_ORG".equals(menuBean.getLastUrl())) {
                    ARouter.getInstance().build("/base/myBranch")
                            .withString("customPlace", isFengCheng ? "FC" : "")
                            .navigation();
                }
                else {
                    MenuRouter.openMenu(getContext(), "", menuBean.getUrl(), true);
                }
            }
        });

        // The bottom row height is 48dp converted to pixels once, outside the binder.
        int iconHeight = DensityUtils.dp2px(getContext(), 48);
        menuController.setItemData(
                MenuController.create(rvUserBottom, "", R.layout.item_user_bottom, 1, (adapter, holder, itemData) -> {
                    RecyclerView.LayoutParams rvLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    // Enabled bottom rows get this fixed height rather than wrap-content.
                    rvLayoutParams.height = ! itemData. enable ? 0 : iconHeight;
                    holder.itemView.setLayoutParams(rvLayoutParams);
                    holder.setText(R.id.tv_title, itemData.getName());
                    holder.setImageResource(R.id.img_icon, getBottomIcon(itemData));
                }), bottomModuleList, true);
    }

    /**
     * Keys that are not listed, including MY_ORG, fall back to the default unit icon.
     */
    public int getMenuIcon(MenuBean menuBean) {
        switch (menuBean.getLastUrl()) {
            case "THOUGHT": return R.drawable.tv_setting_thought;
            case "LEARN_RECORD": return  R.drawable.ic_study_record;
            case "PARTYBIRTH": return  R.drawable.ic_dang_ri;
            default: return R.drawable.ic_setting_unit;
        }
    }
    /**
     * SETTING and every key not listed get the default settings icon.
     */
    public int getBottomIcon(MenuBean menuBean) {
        switch (menuBean.getLastUrl()) {
            case "MY_STATION": return R.drawable.ic_setting_station;
            case "MY_POST": return R.drawable.ic_setting_post;
            case "JOIN_UNIT": return R.drawable.ic_setting_join;
            case "MY_ALIVE": return R.drawable.ic_my_live;
            case "MY_SIGN": return R.drawable.ic_my_sign;
            case "ADDMISSION": return R.drawable.ic_my_develop_history;
            case "HEARTTOHEART": return R.drawable.ic_setting_heart;
            case "MY_QRCODE": return R.drawable.ic_setting_qr_codee;
            case "GUIDE": return R.drawable.ic_setting_operate_guide;
            case "FEEDBACK": return R.drawable.ic_setting_feedback;
            default: return R.drawable.ic_setting_setting;
        }
    }

    @SuppressLint("SetTextI18n")
    private void refreshView() {
        // Returns early when the fragment is detached, since the view work below needs a context.
        if (getContext() == null) {
            return;
        }

        boolean hasUnit = BeiPingSession.getInstance().hasUnitList();

        // Without units, the organization-related center items and the guide and QR items are
        // hidden, and JOIN_UNIT is shown.
        if (!hasUnit) {
            setMenuEnabled("CENTER", false, "THOUGHT", "MY_ORG", "PARTYBIRTH");
            setMenuEnabled("BOTTOM", true, "JOIN_UNIT");
            setMenuEnabled("BOTTOM", false, "GUIDE", "MY_QRCODE");
        }
        else {
            setMenuEnabled("CENTER", true, "MY_ORG", "PARTYBIRTH");
            setMenuEnabled("BOTTOM", true, "GUIDE", "MY_QRCODE");
            // One specific unit-type code also hides THOUGHT, on top of the config flag set in
            // loadConfig.
            if (BeiPingSession.getInstance().getUnitType() == 100022) {
                setMenuEnabled("CENTER", false, "THOUGHT");
            }
            // MY_SIGN shows only when the session reports party work or first secretary.
            setMenuEnabled("BOTTOM", BeiPingSession.getInstance().isPartyWork() || BeiPingSession.getInstance().isFirstSecretary(), "MY_SIGN");
        }

        // The fallback label is used both when there are no units and when the unit name is empty.
        tvUserPartyName.setText(
                BeiPingSession.getInstance().hasUnitList() ? (TextUtils.isEmpty(BeiPingSession.getInstance().getUnitName()) ? "暂无组织" : BeiPingSession.getInstance().getUnitName()) : "暂无组织");

        // Fetches the user-center info through the ComponentUser component, with the callback
        // delivered on the main thread.
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity())
                .setActionName("getUserCenterInfo")
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    // The bound views can be null by the time the callback arrives, for example
                    // after the view is unbound, so the callback stops there.
                    if (tvUserPartyName == null || tvSignature == null || tvUserName == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        UserCenterInfoBean centerInfoBean = (UserCenterInfoBean) result.getDataItem("userCenterInfo");

                        userIcon = centerInfoBean.getIcon();
                        userName = centerInfoBean.getName();
                        userSex = centerInfoBean.getSex();
                        // When detail is null, the signature, MY_STATION and MY_POST keep their
                        // previous state.
                        if(centerInfoBean.getDetail() != null) {
                            String selfSignature = centerInfoBean.getDetail().getSignature();
                            if(!TextUtils.isEmpty(selfSignature)) {
                                tvSignature.setText("一句话承诺：" + selfSignature);
                            }
                            else {
                                tvSignature.setText("一句话承诺：可以描述自己的党内外职务等");
                            }

                            String posterPostName = centerInfoBean.getDetail().getPostResponsibilityStr();
                            // MY_STATION stores the post text in ext and shows only when that text
                            // is non-empty.
                            MenuBean stationMenu = findMenu("BOTTOM", "MY_STATION");
                            if(stationMenu != null) {
                                stationMenu.ext = posterPostName;
                                setMenuEnabled("BOTTOM", !TextUtils.isEmpty(posterPostName), "MY_STATION");
                            }

                            setMenuEnabled("BOTTOM", !CollectionUtils.isCollectionEmpty(centerInfoBean.getLeaderPostList()), "MY_POST");
                        }
                    } else {
                        // On failure only the name and icon fall back to the session, while the
                        // signature and menu flags are left as they were.
                        userIcon = BeiPingSession.getInstance().getIcon();
                        userName = BeiPingSession.getInstance().getName();
                    }
                    tvUserName.setText(TextUtils.isEmpty(userName) ? "群众" : userName);
                    refreshAvatar();
                });

    }

    /**
     * Returns early when detached. The photo is downloaded, then shown with the name; with no icon
     * the default image is used instead.
     */
    private void refreshAvatar() {
        if(getActivity() == null) return;
        if(!TextUtils.isEmpty(userIcon)) {
            AppUtils.downloadUserPhoto(getActivity(), userIcon);
        }
        if(civUserPhoto != null) {
            if(! TextUtils.isEmpty(userIcon)) {
                // The last argument is true unless userSex equals one specific code.
                civUserPhoto.setUserInfo(userIcon, TextUtils.isEmpty(userName) ? "群众" : userName, 100352 != userSex);
            }
            else {
                civUserPhoto.setImageResource(R.drawable.ic_setting_default);
            }
        }
    }

    @OnClick({R.id.cl_personal, R.id.tv_signature})
    public void onViewClicked(View view) {
        // Both targets open the same edit screen, and the signature target adds fromType 1. A
        // successful return re-runs refreshView so the header and flags pick up the edits.
        switch (view.getId()) {
            case R.id.cl_personal:
                CC.obtainBuilder("ComponentUser")
                        .setActionName("showActivityModifyPersonalInformation")
                        .build()
                        .callAsyncCallbackOnMainThread((cc, result) -> {
                            if (result.isSuccess()) {
                                refreshView();
                            }
                        });
                break;
            case R.id.tv_signature:
                CC.obtainBuilder("ComponentUser")
                        .setActionName("showActivityModifyPersonalInformation")
                        .addParam("fromType", 1)
                        .build()
                        .callAsyncCallbackOnMainThread((cc, result) -> {
                            if (result.isSuccess()) {
                                refreshView();
                            }
                        });
                break;
            case R.id.tv_unit:
                ARouter.getInstance().build("/base/myBranch")
                        .withString("customPlace", isFengCheng ? "FC" : "")
                        .navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionSwtichEvent(FlagHolder holder) {
        refreshView();
        loadConfig();
    }

    @Override public int setLayoutID() {
        return R.layout.fragment_bp_user_center;
    }

    @Override protected boolean useEventBus() {
        return true;
    }

    @Override public void onHiddenChanged(boolean hidden) {
        // Reloads the counts each time the fragment becomes visible again.
        if(! hidden) {
            loadCounts();
        }
        super.onHiddenChanged(hidden);
    }

    private void loadCounts() {
        // Starts three independent requests. Their failures are ignored, so each top item keeps
        // its previous ext.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class)
                .aggregation(BeiPingSession.getInstance().getUserId(), Arrays.asList(10150015, 10150016, 10150017, 10150018, 10150019)), new HttpSubscriber2<Map<String, Integer>>() {
            @Override public void onSuccess(Map<String, Integer> o) {
                showFavCount(o);
            }

            // Adds up the non-null values, so {3, null, 5} gives "8" for FAV.
            public void showFavCount(Map<String, Integer> data) {
                int count = 0;
                for(Integer num : data.values()) {
                    if(num != null) {
                        count += num;
                    }
                }
                MenuBean menuBean = findMenu("TOP", "FAV");
                if(menuBean != null) {
                    menuBean.ext = count + "";
                    setMenuEnabled("TOP", true, "FAV");
                }
            }

            @Override public void onFail(Throwable throwable) {

            }
        });

        // Reuses the event handler with an enabled state to fetch the score.
        onIntegralEvent(new ToggleState(true));

        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getTabDataNum(BeiPingSession.getInstance().getUserId()),
                new HttpSubscriber2<UserCircleAndQaCountBean>() {
                    @Override
                    public void onSuccess(UserCircleAndQaCountBean o) {
                        showCounts(o);
                    }

                    public void showCounts(UserCircleAndQaCountBean data) {
                        if(data == null) return;
                        // The moments and Q&A counts are added together: for example, 4 and 2 give
                        // "6" for PERSONAL_CENTER.
                        int circleCount = data.getMomentsCount();
                        int qaCount = data.getQaCount();
                        MenuBean menuBean = findMenu("TOP", "PERSONAL_CENTER");
                        if(menuBean != null) {
                            menuBean.ext = (circleCount + qaCount) + "";
                            setMenuEnabled("TOP", true, "HEARTTOHEART", "PERSONAL_CENTER");
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    /**
     * Puts the count and the name on two lines. Color and a 19sp size, converted to pixels, apply
     * only to the span from 0 to the count's length, so "12" styles the first two characters and
     * leaves the name plain.
     */
    private void setTwoLineText(String count, String name, TextView textView) {
        // 创建一个 SpannableString对象
        if(getActivity() == null) return;
        SpannableString sp = new SpannableString(count + "\n" + name);
        //设置高亮样式一
        sp.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.bp_color_5b8ef2)), 0, count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小（绝对值,单位：像素）
        sp.setSpan(new AbsoluteSizeSpan(AppUtils.sp2px(getActivity(), 19)), 0, count.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(sp);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralEvent(ToggleState toggleState) {
        // A disabled toggle state skips the request entirely.
        if(!toggleState.isEnabled()) return;
        subscribeOn(HttpRetrofit.getInstance().getMainService(HttpInterface.class)
                .getIntegralUserinfo(RequestParams.create()
                        .put("userId", BeiPingSession.getSession().getUserId()).toRequestBody()),
                new HttpSubscriber2<RedHeartOperatorBean.UserInfo>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(RedHeartOperatorBean.UserInfo o) {
                        showIntegral(o);
                    }

                    @SuppressLint("SetTextI18n")
                    public void showIntegral(RedHeartOperatorBean.UserInfo userInfo) {
                        if(userInfo == null) return;

                        MenuBean menuBean = findMenu("TOP", "INTEGRAL");
                        if(menuBean != null) {
                            // The score is shown as text by the top binder on the next redraw.
                            menuBean.ext = userInfo.getScore() + "";
                            setMenuEnabled("TOP", true, "INTEGRAL");
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }


    @Override public void showUserDetail(UserDetailBean bean) {
        // JOIN_UNIT is hidden when there is no detail or no party unit; otherwise its flag is left
        // as it is.
        if(bean == null || bean.partyUnit == null) {
            setMenuEnabled("BOTTOM", false, "JOIN_UNIT");
        }
    }

    @Override public void onUserDetailFail(String errMsg) {
        // When the request fails, JOIN_UNIT falls back to the region rule, shown only outside that
        // region.
        setMenuEnabled("BOTTOM", !isFengCheng, "JOIN_UNIT");
    }
}
