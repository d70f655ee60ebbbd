/*
 * Lists file approval records for one of three list types and opens a record's detail on tap.
 * newInstance stores the type in the arguments, initView reads it back, and onStart asks the
 * presenter for the list with arguments fixed per type, so the request repeats each time the
 * fragment starts. The presenter answers through getFileApprovalSuc, which builds a fresh adapter
 * and either fills it or shows an empty state. The static helpers turn a status code into the
 * row's label and colour.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileApprovalContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.FileApprovalPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;

public class FileApprovalFragment extends BaseFragment<FileApprovalPresenter> implements FileApprovalContract.FileApprovalView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RecyclerEmptyHelper emptyView;
    /**
     * Stays 0 when no arguments were set, which onStart treats as the first list type.
     */
    private int fileType;

    public static FileApprovalFragment newInstance(int fileType) {
        FileApprovalFragment fragment = new FileApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_file_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            fileType = getArguments().getInt("type");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Type 0 requests (-1, 2, -1), type 1 requests (1, 1, 0) and type 2 requests (-1, 1, 3);
        // for any other type onStart sends no request.
        switch (fileType) {
            case 0:
                mPresenter.getFileApprovalList(-1, 2, -1);
                break;
            case 1:
                mPresenter.getFileApprovalList(1, 1, 0);
                break;
            case 2:
                mPresenter.getFileApprovalList(-1, 1, 3);
                break;
        }
    }

    @Override
    public void getFileApprovalSuc(FileApprovalBean bean) {
        // A new adapter and layout manager are set on every response, replacing the list shown
        // before, along with any read marks set by earlier taps.
        FileApprovalAdapter2 fileAdapter = new FileApprovalAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fileAdapter);
        // A null bean, a null list and an empty list all take the empty-state branch.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            fileAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // The row is marked read and redrawn before navigating, so its read state
                        // changes on screen at once, before the detail screen opens.
                        fileAdapter.getItem(position).setReaded(true);
                        fileAdapter.notifyItemChanged(position);
                        // The id must be a decimal string: Long.parseLong throws
                        // NumberFormatException for null or non-numeric text such as "12a", while
                        // "1024" is passed on as 1024L.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/old/fileReportDetail")
                                .withInt("type", fileType)
                                // the bean's id is a String; the detail screen reads a long
                                .withLong("fileReportId", Long.parseLong(fileAdapter.getItem(position).getId()))
                                .navigation();
                    }
            );
            fileAdapter.setNewData(bean.getList());
        } else {
            // The empty-state helper is rebuilt on each empty response and shown full screen with
            // its no-data icon.
            emptyView = new RecyclerEmptyHelper.Builder(getContext(),recyclerView).setFullScreen(true)
                    .setNoDataIcon(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_file_approval_empty).setLoadingText("当前未发起审批")
                    .build();
            emptyView.showNoData();
        }
    }
    /**
     * Row adapter built on the item layout; convert hands each row and its item to bindItem.
     */
    private class FileApprovalAdapter2 extends BaseQuickAdapter<FileApprovalBean.ListBean, BaseViewHolder> {

                public FileApprovalAdapter2() {
                        super(com.app.jianguyu.jiangxidangjian.R.layout.olditem_file_approval);
                    }

                @Override
                protected void convert(BaseViewHolder holder, FileApprovalBean.ListBean item) {
                        bindItem(holder, item);
                    }

                protected void bindItem(BaseViewHolder holder, FileApprovalBean.ListBean bean) {
                        // Fills a row: the title, the status label and colour from the static
                        // helpers, the reporter name after the 上报人员： prefix, and the report time
                        // formatted as yyyy-MM-dd.
                        holder.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, bean.getFileTitle())
                               .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_state, FileApprovalFragment.getStateText(bean.getStatus()))
                                .setTextColor(com.app.jianguyu.jiangxidangjian.R.id.tv_state, FileApprovalFragment.getStateColor(bean.getStatus()))
                               .setText(com.app.jianguyu.jiangxidangjian.R.id.tv_send_name, "上报人员：" + bean.getReportPersonName())
                                .setText(com.netease.nim.uikit.R.id.tv_time, StringUtils2.formatTime(bean.getReportTime(),"yyyy-MM-dd"));
                    }
            }
    /**
     * 获取审批状态相关的文本颜色
     * @param status 审批状态
     */
    public static int getStateColor(int status) {
        // Statuses 3 and 4 get green and red; 0, 1, 2 and any other value share the blue #0097ee,
        // so getStateColor(7) equals getStateColor(0).
        switch (status) {
            case 0:
                return Color.parseColor("#0097ee");
            case 1:
                return Color.parseColor("#0097ee");
            case 2:
                return Color.parseColor("#0097ee");
            case 3:
                return Color.parseColor("#55A947");
            case 4:
                return Color.parseColor("#FD2841");
            default:
                return Color.parseColor("#0097ee");
        }
    }

    /**
     * 获取审批状态相关文本
     * @param status 审批状态
     */
    public static String getStateText(int status) {
        // Only 3 and 4 have their own labels; 0 to 2 and every unknown code, such as -1, fall
        // through to 待审批.
        switch (status) {
            case 0:
                return "待审批";
            case 1:
                return "待审批";
            case 2:
                return "待审批";
            case 3:
                return "审批通过";
            case 4:
                return "审批驳回";
        }
        return "待审批";
    }
}
