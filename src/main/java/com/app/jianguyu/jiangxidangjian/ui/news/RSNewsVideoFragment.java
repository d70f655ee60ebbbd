/*
 * Shows short videos grouped by tag: the user's tags are fetched once, and each tag becomes a
 * ViewPager page with its own NewsVideoChildFragment. A dialog lists the tags in a four-column
 * grid that can be reordered by dragging. When the dialog closes after a drag, the pager adapter
 * is rebuilt in the new order and the order is sent to the server. The tags list is shared by the
 * pager callback, the click guard and the dialog's adapter. Playing videos are released whenever
 * the page changes or the fragment becomes invisible.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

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

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.study.VideoTagBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.study.adapter.UpdateVideoTagAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.evverio.component.view.dialogplus.DialogDismissListener;
import com.evverio.component.view.dialogplus.DialogPlus;
import com.evverio.component.view.dialogplus.ViewDialogHolder;

import java.util.ArrayList;
import java.util.List;

public class RSNewsVideoFragment extends Fragment {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.fl_updata_tag)
    FrameLayout flUpdataTag;

    /**
     * Taken from the host activity in onCreate and later used to inflate the dialog layout.
     */
    private Context context;
    private VideoTagPagerAdapter pagerAdapter;
    private DialogPlus dialog;
    private UpdateVideoTagAdapter tagAdapter;
    /**
     * Starts empty and is replaced by the fetched list only when that list is non-empty. The tag
     * dialog's adapter is built on the list held here at the time the dialog first opens.
     */
    private List<VideoTagBean> tags = new ArrayList<>();
    /**
     * Cached across onCreateView calls, so the layout is inflated, bound and loaded only once for
     * each fragment instance.
     */
    View rootView;
    Unbinder unbinder;

    /**
     * The channel id travels in the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static RSNewsVideoFragment newInstance(String channelId){
        RSNewsVideoFragment fragment = new RSNewsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId",channelId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a later call the cached view is returned unchanged, which keeps the pager, the tabs
        // and any loaded tags.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rs_news_video, container, false);
            unbinder = ButterKnife.bind(this,rootView);
            loadVideoTags();
            // Switching pages makes the same JzvdStd.releaseAllVideos() call as this fragment does when it
            // becomes invisible.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    JzvdStd.releaseAllVideos();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return rootView;
    }



    /**
     * Requests the user's video tags with the session's phone, token and user id. The request runs
     * on the io scheduler, and the result is delivered on the main thread, where the views are
     * touched.
     */
    private void loadVideoTags() {
        ApiClient.getInstance().getHttpInterface().getUserContentVideoTag(
                UserSession.getInstance().getUserPhone(),
                UserSession.getInstance().getToken(),
                UserSession.getInstance().getUserId()).

        subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber2<ArrayList<VideoTagBean>>("list") {
            @Override
            public void onSuccess(ArrayList<VideoTagBean> obj) {
                onTagList(obj);
            }
            //获取到标签
            public void onTagList(ArrayList<VideoTagBean> tagBeans) {
                // If the arguments have no channel id, the default "0" is used.
                String channelId = getArguments().getString("channelId", "0");
                // An empty or null result leaves the pager without an adapter and tags empty, so
                // the tag button does nothing.
                if (tagBeans != null && tagBeans.size() > 0) {
                    pagerAdapter = new VideoTagPagerAdapter(getChildFragmentManager(), tagBeans, channelId + "");
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                    //设置多个Fragment，避免重复创建
                    viewPager.setOffscreenPageLimit(3);

                    // The fetched list becomes the list that the click guard and the dialog
                    // adapter use.
                    tags = tagBeans;
                }
            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
        // The binding is released only in onDestroy, and any exception from unbind is swallowed.
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        }catch (Exception e){
        }
    }

    @OnClick(R.id.fl_updata_tag)
    public void onViewClicked() {
        // The dialog opens only after a non-empty tag list has loaded.
        if(tags != null && tags.size() > 0){
            showTagDialog(flUpdataTag);
        }
    }

    private void showTagDialog(View view) {
        // The dialog and its adapter are built on the first open and reused afterwards.
        if(dialog == null) {

            View dialogView = View.inflate(context, R.layout.popupwindow_update_tag, null);
            dialog = new DialogPlus.Builder(getContext())
                    .setContainer(((ViewGroup) rootView))
                    .setGravity(DialogPlus.Gravity.TOP)
                    .setHolder(new ViewDialogHolder(dialogView))
                    .setDismissOnBackPressed(true)
                    .setOnDismissListener(new DialogDismissListener() {
                        //更新pagerAdapter的fragments顺序
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            // The tag adapter's moving flag shows whether the list was rearranged
                            // while the dialog was open. Resetting it keeps the next close without
                            // a drag from rebuilding the pages or saving again.
                            if (tagAdapter.getMoving()) {
                                pagerAdapter.updateTags(tagAdapter.getData());
                                tagAdapter.setMoving(false);
                                saveTagOrder();
                            }
                        }
                    }).create();
            RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            // The adapter works on the tags list itself, so a drag reorders the same data that
            // updateTags receives.
            tagAdapter = new UpdateVideoTagAdapter(tags);
            recyclerView.setAdapter(tagAdapter);
            tagAdapter.bindToRecyclerView(recyclerView);
            ItemDragAndSwipeCallback itemTouchCallback = new ItemDragAndSwipeCallback(tagAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Dragging needs both steps: the touch helper attached to the RecyclerView and the
            // adapter told to use it.
            tagAdapter.enableDragItem(itemTouchHelper);
            //点击标签回到视频
            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    dialog.dismiss();
                    // The tapped position is used as the pager index, because the pages follow the
                    // adapter's order.
                    viewPager.setCurrentItem(position);
                }
            });
            ImageView iv_dialog_close = dialogView.findViewById(R.id.iv_dialog_close);
            iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * Writes each tag's index as its order, then sends the whole list to the server as JSON. For
     * example, after a user drags tag C to the front of [A, B, C], the orders become C=0, A=1,
     * B=2.
     */
    private void saveTagOrder() {
        for(int i=0;i<tagAdapter.getData().size();i++){

            //保存最新的排序
            ((VideoTagBean) tagAdapter.getData().get(i)).setTagOrder(i);
        }
        ApiClient.getInstance().getHttpInterface().editUserVideoOrder(

                UserSession.getInstance().getUserPhone(),
                UserSession.getInstance().getToken(),
                UserSession.getInstance().getUserId(),
                new Gson().toJson(tagAdapter.getData())).

        subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String obj) {
                onOrderSaved(obj);
            }

            public void onOrderSaved(String success) {

            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onCompleted() {
            }
        });
    }


    /**
     * Releasing videos when the fragment is hidden stops playback on pages the user can no longer
     * see.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Each page fragment is created on first request and cached in an array that has one slot per
     * tag.
     */
    public static class VideoTagPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;

        private List<VideoTagBean> tags;

        private long createdTime = System.currentTimeMillis();//加到 item id 上，更新标签后让 fragment 重新创建

        private String channelId;

        private VideoTagPagerAdapter(FragmentManager fm, ArrayList<VideoTagBean> tags,String channelId) {
            super(fm);
            this.tags = tags;
            // The page count is fixed by this array's length, so it always equals the size of the
            // tag list given here or in updateTags.
            fragments = new Fragment[tags.size()];
            this.channelId = channelId;
        }

        @Override
        public Fragment getItem(int i) {
            if (fragments[i] == null) {
                // Each page is built from the shared channel id and the tag at the same index.
                fragments[i] = NewsVideoChildFragment.newInstance(channelId,tags.get(i).getTagId());
            }
            return fragments[i];
        }

        @Override
        public long getItemId(int position) {
            // By default the item id is the position. The creation time is added so that ids
            // change after updateTags, and the pager then builds new fragments instead of reusing
            // those cached under the old ids. For example, at time T position 2 has id T+2, and
            // after an update at T' it has id T'+2.
            return super.getItemId(position) + createdTime;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // which updateTags depends on.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getTagName();
        }

        /**
         * A new timestamp and an empty fragment array are set before notifying, so every page is
         * rebuilt for the new tag order.
         */
        public void updateTags(List<VideoTagBean> data) {
            createdTime =  System.currentTimeMillis();
            tags = data;
            fragments = new Fragment[data.size()];
            notifyDataSetChanged();

        }
    }

}
