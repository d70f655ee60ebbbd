/*
 * Shows attachment lists in a pager whose pages depend on an int type read from the intent. The
 * task and activity attachment types get one page; the two feedback types get one page, or two
 * when upload is required. initView reads the task id, type and upload flag, sets the title and
 * tab colours, and then initTabData builds the fragments before adding the tab titles. A
 * FileTransferHelper is created at start and exposed through getFileHelper.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/base/AttachmentList")
public class AttachmentListActivity extends BaseActivity {

    /**
     * These four values are the accepted ATTACHMENT_TYPE extras, and both switches in initTabData
     * branch on them.
     */
    public static final int WORK_TASK_ATTACHMENT = 1;//工作任务附件
    public static final int WORK_TASK_FEEDBACK_AND_UPLOAD = 2;//工作任务反馈稿纸
    public static final int ACTIVITY_ATTACHMENT = 3;//活动附件
    public static final int ACTIVITY_FEEDBACK_AND_UPLOAD = 4;//活动反馈稿纸
    public static final String ATTACHMENT_TYPE = "tag";//页面类型,选择显示的数据
    public static final String NEED_UPLOAD = "needPaper";//判断该活动需不需要上传稿纸
    public static final String TASK_ID = "taskID";//传输工作任务ID到Fragment
    public static final String WORK_TASK_PERSON_LIST = "WorkTaskPersonVoList";//传输任务参与人列表到Fragment
    public static final String FILE_LIST = "fileList";//传输任务(活动)列表到Fragment

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.psts_attachment_list)
    PagerSlidingTabStrip pstsAttachmentList;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.mvp_attachment_list)
    MyViewPager mvpAttachmentList;

    private Intent intent;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int attachment_type;
    private ViewPageFragmentAdapter mTabsAdapter;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private String taskID;
    private boolean needUpload;
    /**
     * Created in initView, so getFileHelper returns null before initView has run.
     */
    private FileTransferHelper fileHelper;


    @Override
    public int setLayoutID() {
        return R.layout.activity_attachment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this); // 注入
        fileHelper = new FileTransferHelper(this, this);

        //初始化数据
        intent = getIntent();
        taskID = intent.getStringExtra(AttachmentListActivity.TASK_ID);
        // Defaults to 0, which matches no case. With 0, no fragment or tab is added and the pager
        // stays empty.
        attachment_type = intent.getIntExtra(AttachmentListActivity.ATTACHMENT_TYPE, 0);
        // Without this flag, the feedback types show only the comment page, and the tab strip is
        // hidden.
        needUpload = intent.getBooleanExtra(AttachmentListActivity.NEED_UPLOAD, false);

        //title设置
        tvTitle.setText("附件");
        //rightButton设置
        tvConfirm.setVisibility(View.GONE);

        //tabStrip设置
        pstsAttachmentList.setSelectedTabColor(R.color.bp_color_5b8ef2);//设置选中的颜色
        pstsAttachmentList.setUnselectedTabColor(R.color.bp_color_666666);//设置未选中的颜色
        initTabData();

    }

    /**
     * Fragments are built first and titles are added after the adapter exists. Example: type 2
     * with needUpload true gives two fragments over the same boxList, with upload flags false then
     * true, titled 评论附件 and 材料上报 and with the strip visible. With needUpload false there is one
     * page titled 评论附件, and the strip is hidden.
     */
    private void initTabData() {

        //选择设置的TabTitle
        String[] tabSubTitles = {"附件"};
        String[] tabTitles = {"评论附件"};
        String[] doubleTabTitles = {"评论附件", "材料上报"};

        //移除列表之前的数据防止重复添加数据
        fragments.clear();
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }

        switch (attachment_type) {
            case WORK_TASK_ATTACHMENT://工作任务附件
                // A raw list read as parcelables; it is null if the caller did not put FILE_LIST.
                ArrayList fileList = intent.getParcelableArrayListExtra(FILE_LIST);
                fragments.add(AttachmentListFragment.newInstance(WORK_TASK_ATTACHMENT, taskID, fileList));
                mvpAttachmentList.setOffscreenPageLimit(tabSubTitles.length);
                break;
            case WORK_TASK_FEEDBACK_AND_UPLOAD:
                ArrayList boxList = intent.getParcelableArrayListExtra(WORK_TASK_PERSON_LIST);
                // The false page pairs with the first title, 评论附件, and the true page pairs with
                // 材料上报.
                fragments.add(AttachmentListFragment.newInstance(WORK_TASK_FEEDBACK_AND_UPLOAD, taskID, false, boxList));
                if (needUpload) {
                    fragments.add(AttachmentListFragment.newInstance(WORK_TASK_FEEDBACK_AND_UPLOAD, taskID, true, boxList));
                }
                // The limit equals the page count, 1 or 2, so every page stays loaded.
                mvpAttachmentList.setOffscreenPageLimit(needUpload ? doubleTabTitles.length : tabTitles.length);
                break;
            case ACTIVITY_ATTACHMENT:
                ArrayList list = intent.getParcelableArrayListExtra(FILE_LIST);
                fragments.add(AttachmentListFragment.newInstance(ACTIVITY_ATTACHMENT, taskID, list));
                mvpAttachmentList.setOffscreenPageLimit(tabSubTitles.length);
                break;
            case ACTIVITY_FEEDBACK_AND_UPLOAD:
                // Activity feedback passes no person list, unlike the task feedback case above.
                fragments.add(AttachmentListFragment.newInstance(ACTIVITY_FEEDBACK_AND_UPLOAD, taskID, false));
                if (needUpload) {
                    fragments.add(AttachmentListFragment.newInstance(ACTIVITY_FEEDBACK_AND_UPLOAD, taskID, true));
                }
                mvpAttachmentList.setOffscreenPageLimit(needUpload ? doubleTabTitles.length : tabTitles.length);
                break;
        }

        // The adapter takes the already filled fragment list, so the fragments must be added
        // before this line.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pstsAttachmentList, mvpAttachmentList, fragments);
        //PagerSlidingIndicator设置
        pstsAttachmentList.setSlidingRatio(0.4f); // 下划线长度占比
        //PagerSlidingIndicator设置数据
        switch (attachment_type) {
            // Single-page types still register the one title 附件, but the strip is hidden since
            // there is nothing to switch.
            case WORK_TASK_ATTACHMENT:
            case ACTIVITY_ATTACHMENT:
                mTabsAdapter.addAllTab(tabSubTitles);
                pstsAttachmentList.setVisibility(View.GONE);
                break;
            case WORK_TASK_FEEDBACK_AND_UPLOAD:
            case ACTIVITY_FEEDBACK_AND_UPLOAD:
                if (needUpload) {
                    mTabsAdapter.addAllTab(doubleTabTitles);
                } else {
                    mTabsAdapter.addAllTab(tabTitles);
                }
                // The strip is visible only when there are two pages.
                pstsAttachmentList.setVisibility(needUpload ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Only the back button is routed here, and it simply closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Gives callers the helper created in initView, bound to this activity.
     */
    public FileTransferHelper getFileHelper() {
        return fileHelper;
    }
}
