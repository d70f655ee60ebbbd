/*
 * Shows attachments as pages of AttachmentListFragment in a view pager with a tab strip above. The
 * intent's "tag" picks the page set. Tags 1 and 3 show one page built from the intent's parcelable
 * file list, with the strip hidden. Tags 2 and 4 show a comment attachment page, plus a second
 * page created with true when "needPaper" is set, and the strip appears only then. initView reads
 * the extras into fields, and setupTabs builds pages and tabs from them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.gtlm.app.comm.R;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

public class AttachmentListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.v2)
    View v2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.psts_attachment_list)
    PagerSlidingTabStrip pstsAttachmentList;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.mvp_attachment_list)
    MyViewPager mvpAttachmentList;
    /**
     * Pages in tab order; setupTabs clears and refills this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String taskId;
    private int listType;
    private ViewPageFragmentAdapter pagerAdapter;
    private Intent intent;
    /**
     * When true, tags 2 and 4 add the 材料上报 page and show the tab strip.
     */
    private boolean needPaper;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_attachment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        intent = getIntent();
        taskId = intent.getStringExtra("taskID");
        listType = intent.getIntExtra("tag", 0);
        needPaper = intent.getBooleanExtra("needPaper",false);
        tvTitle.setText("附件");
        tvConfirm.setVisibility(View.GONE);

        pstsAttachmentList.setSelectedTabColor(R.color.color_0097ee);
        pstsAttachmentList.setUnselectedTabColor(R.color.center_color);
        setupTabs();
    }

    /**
     * Rebuilds pages from scratch: the fragment list and any earlier adapter's tabs are cleared
     * first, so a second call does not duplicate pages. The offscreen limit equals the page count,
     * so needPaper true gives 2 and both pages stay alive. A tag outside 1 to 4 adds no page and
     * no tab.
     */
    private void setupTabs() {
        String[] attachTabs = {"附件"};
        String[] commentTabs = {"评论附件"};
        String[] usePaperTabs = {"评论附件", "材料上报"};
        fragments.clear();
        if (pagerAdapter != null) {
            pagerAdapter.removeAll();
        }

        switch (listType) { // 看列表 类型
            case 1:
                ArrayList provideData = intent.getParcelableArrayListExtra("fileList");
                fragments.add(AttachmentListFragment.newInstance(1, taskId, provideData));
                mvpAttachmentList.setOffscreenPageLimit(attachTabs.length);
                break;
            case 2:
                fragments.add(AttachmentListFragment.newInstance(2, taskId, false));
                if(needPaper) {
                    fragments.add(AttachmentListFragment.newInstance(2, taskId, true));
                }
                mvpAttachmentList.setOffscreenPageLimit(needPaper ? usePaperTabs.length : commentTabs.length);
                break;
            case 3:
                ArrayList fileList = intent.getParcelableArrayListExtra("fileList");
                fragments.add(AttachmentListFragment.newInstance(3, taskId, fileList));
                mvpAttachmentList.setOffscreenPageLimit(attachTabs.length);
                break;
            case 4:
                fragments.add(AttachmentListFragment.newInstance(4,taskId,false));
                if(needPaper) {
                    fragments.add(AttachmentListFragment.newInstance(4, taskId, true));
                }
                mvpAttachmentList.setOffscreenPageLimit(needPaper ? usePaperTabs.length : commentTabs.length);
                break;
        }
      // fragment 为 1
        if (fragments.size() == 1){
              v2.setVisibility(View.GONE);
          }
        // The adapter takes the strip, the pager and the fragment list; the tab titles added below
        // must follow the same order as the fragments.
        pagerAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pstsAttachmentList, mvpAttachmentList, fragments);
// attachTabs 附件试图  commentTabs 评论附件
        pstsAttachmentList.setSlidingRatio(0.4f);
        switch (listType) {
            case 1:
            case 3:
                pagerAdapter.addAllTab(attachTabs);
                pstsAttachmentList.setVisibility(View.GONE);
                break;
            case 2:
            case 4:
                if(needPaper) {
                    pagerAdapter.addAllTab(usePaperTabs);
                } else {
                    pagerAdapter.addAllTab(commentTabs);
                }
                // The strip only appears when there are two pages to switch between.
                pstsAttachmentList.setVisibility(needPaper ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Only the back icon is bound here, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
