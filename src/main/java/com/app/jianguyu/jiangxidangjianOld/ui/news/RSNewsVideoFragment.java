/*
 * Shows a tab strip and pager of video lists, one page per tag that the server returns for the
 * signed-in user, and lets the user reorder those tags in a drag-and-drop dialog. onCreateView
 * inflates and binds the view once, then starts loadVideoTags. When a non-empty tag list arrives,
 * showTags builds a VideoTagPagerAdapter from that list and the channelId argument, and connects
 * the TabLayout to the pager. The reorder dialog's adapter is built from videoTags, the same list
 * handed to the pager. When the dialog is dismissed after a drag, the pager is rebuilt in the new
 * order and saveTagOrder sends that order to the server. Video playback is released on every page
 * change and whenever the fragment stops being visible.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.VideoTagBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.ui.study.adapter.UpdateVideoTagAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.ViewDialogHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻视频fragment
 */

public class RSNewsVideoFragment extends Fragment {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.fl_updata_tag)
    FrameLayout flUpdataTag;

    private Context context;
    /**
     * Starts empty, so the tag-menu click does nothing until tags load. It is replaced only by a
     * non-empty server list.
     */
    private List<VideoTagBean> videoTags = new ArrayList<>();
    /**
     * Built on the first open of the tag menu and reused afterwards, so the grid, drag helper and
     * listeners are wired only once.
     */
    private DialogPlus tagDialog;
    private UpdateVideoTagAdapter tagAdapter;
    private VideoTagPagerAdapter pagerAdapter;

    /**
     * Cached so that later onCreateView calls return the same view, without inflating again or
     * requesting the tags again.
     */
    View rootView;

    /**
     * The channel id travels in the arguments Bundle and is read back in showTags when the pages
     * are built.
     */
    public static RSNewsVideoFragment newInstance(int channelId) {
        RSNewsVideoFragment fragment = new RSNewsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflating the tag dialog's layout later.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates, binds and loads; later calls fall through and return the
        // cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.oldfragment_rs_news_video, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            // Runs after bind because showTags writes to viewPager and tabLayout.
            loadVideoTags();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Any video playing on the page being left is stopped whenever another tab is
                    // selected.
                    Jzvd.releaseAllVideos();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        return rootView;
    }

    private void loadVideoTags() {
        // The request runs on the io scheduler and is observed on the main thread, because
        // showTags touches views.
        RetrofitClient.getInstance().getHttpInterface()                //获取标签
                .getUserContentVideoTag(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(), UserSessionManager.getInstance().getUserId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ArrayList<VideoTagBean>>(getActivity(), "list") {
                    @Override
                    public void onSuccess(ArrayList<VideoTagBean> result) {
                        showTags((ArrayList<VideoTagBean>) result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // Failures are ignored: the pager keeps no adapter and the tag menu stays
                    // inactive.
                    @Override
                    public void onFail(Throwable e) {
                    }

                    public void showTags(ArrayList<VideoTagBean> list) {
                        int channId = getArguments().getInt("channelId");

                        // A null or empty result leaves both the pager and videoTags untouched, so
                        // onViewClicked will not open the dialog.
                        if (list != null && list.size() > 0) {
                            pagerAdapter = new VideoTagPagerAdapter(getChildFragmentManager(), list, channId);
                            viewPager.setAdapter(pagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                            // ViewPager keeps up to three pages on each side of the current one
                            // alive instead of destroying them.
                            viewPager.setOffscreenPageLimit(3);
                            videoTags = list;
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding is skipped when bind never ran or returned the empty unbinder; any
            // exception from unbind is caught and dropped.
            if (unbinder != null && unbinder != Unbinder.EMPTY) {
                unbinder.unbind();
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.fl_updata_tag)    //标签菜单的点击
    public void onViewClicked() {
        // Opens the menu only once tags exist, since the dialog's adapter is built from videoTags.
        if (videoTags != null && videoTags.size() > 0) {
            showTagDialog(flUpdataTag);
        }
    }

    private void showTagDialog(View view) {
        if (tagDialog == null) {
            View tagView = View.inflate(context, R.layout.oldpopupwindow_update_tag, null);
            // The dialog is placed inside rootView, anchored to the top, and closes on back press.
            tagDialog = new DialogPlus.Builder(getContext())
                    .setContainer((ViewGroup) rootView)
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(tagView))
                    .setDismissOnBackPressed(true)
                    .setOnDismissListener(new DialogDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // The pager is rebuilt and the order saved only when the adapter
                            // reports movement. The flag is then cleared, so closing the dialog
                            // again without dragging does nothing.
                            if (tagAdapter.getMoving()) { //标签顺序有变化时刷新页面并保存顺序
                                pagerAdapter.setTags(tagAdapter.getData());
                                tagAdapter.setMoving(false);
                                saveTagOrder();
                            }
                        }
                    })
                    .create();

            RecyclerView recyclerView = (RecyclerView) tagView.findViewById(com.evverio.component.R.id.recyclerView);
            // Tags are laid out in a grid four columns wide.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            recyclerView.setHasFixedSize(true);
            tagAdapter = new UpdateVideoTagAdapter(videoTags);
            recyclerView.setAdapter(tagAdapter);
            tagAdapter.bindToRecyclerView(recyclerView);

            // ItemTouchHelper drives drags through the callback, which moves items inside
            // tagAdapter; enableDragItem lets the adapter start drags with the same helper.
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(tagAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            tagAdapter.enableDragItem(itemTouchHelper);

            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    tagDialog.dismiss();      //关闭弹窗
                    // The tapped position is used directly as the page index, which relies on the
                    // dialog and the pager listing tags in the same order.
                    viewPager.setCurrentItem(position);
                }
            });

            ((ImageView) tagView.findViewById(R.id.iv_dialog_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagDialog.dismiss();      //关闭弹窗
                }
            });
        }
        tagDialog.show();      //显示弹窗
    }

    private void saveTagOrder() {
        // Each tag's current index is written into tagOrder before serialising, so the third tag
        // in the grid is sent with tagOrder 2.
        for (int i = 0; i < tagAdapter.getData().size(); i++) {
            ((VideoTagBean) tagAdapter.getData().get(i)).setTagOrder(i);
        }

        // The whole tag list is sent as Gson JSON; the server reply is not used.
        RetrofitClient.getInstance().getHttpInterface()         //保存标签的顺序
                .editUserVideoOrder(UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getUserId(), new Gson().toJson(tagAdapter.getData()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String>(getActivity()) {
                    @Override
                    public void onSuccess(String o) {
                        handleResult((String) o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }

                    public void handleResult(String result) {

                    }
                });
    }

    /**
     * When a parent pager hides this fragment, every video player is released.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Pager adapter with one lazily created NewsVideoChildFragment per tag. setTags swaps in a new
     * order and forces every page to be recreated.
     */
    public static class VideoTagPagerAdapter extends FragmentPagerAdapter {
        /**
         * Sized to the tag list and used as getCount, so setTags replaces the array together with
         * the tags to keep the two in step.
         */
        private Fragment[] fragments;
        private List<VideoTagBean> tags;
        private int channelId;
        /**
         * Added to each position in getItemId. FragmentPagerAdapter finds existing fragments by
         * item id, so a new offset makes it build fresh fragments instead of reusing those that
         * belonged to the old order.
         */
        private long idOffset = System.currentTimeMillis();

        private VideoTagPagerAdapter(FragmentManager fm, ArrayList<VideoTagBean> tags, int channelId) {
            super(fm);
            this.tags = tags;
            fragments = new Fragment[tags.size()];
            this.channelId = channelId;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment is created on first request, using the tag id at that position,
            // and then kept in the array.
            if (fragments[position] == null) {
                fragments[position] = NewsVideoChildFragment.newInstance(channelId, tags.get(position).getTagId());
            }
            return fragments[position];
        }

        @Override
        public long getItemId(int position) {
            // For example, position 2 gets id 2 + idOffset; after setTags the same position gets a
            // different id.
            return super.getItemId(position) + idOffset;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which the
            // new tag order needs.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getTagName();
        }

        /**
         * The offset is renewed before notifyDataSetChanged so the pages built afterwards get ids
         * that none of the old fragments have.
         */
        public void setTags(List<VideoTagBean> tags) {
            idOffset = System.currentTimeMillis();
            this.tags = tags;
            fragments = new Fragment[tags.size()];
            notifyDataSetChanged();
        }
    }

}
