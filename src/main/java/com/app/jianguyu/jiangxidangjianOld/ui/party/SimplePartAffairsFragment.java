/*
 * Simple party-affairs tab: the title from the session's desk name, a one-row reminder list, a
 * notice ticker and a scan button. initView loads the data at once, and pull-to-refresh loads it
 * again. The presenter answers through getItemSuc for the list and getStringListSuc for the
 * ticker. A tap on the scan icon goes through SimplePartAffairsFragmentPermissions, which ends in
 * openCodeScan, the rationale dialog, the denial toast or the never-ask dialog.
 * onRequestPermissionsResult must keep forwarding to that helper so a granted or refused reply
 * reaches those methods.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.ItemContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.presenter.SimplePartAffairPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.PermissionRequest;

/**
 * The simple version of the party-affairs tab: the reminder summary, the notice ticker and the
 * code scanner.
 */
public class SimplePartAffairsFragment extends BaseFragment<SimplePartAffairPresenter> implements ItemContract.ItemView {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_notice)
    View noticeView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.filpper)
    AdapterViewFlipper filpper;
    @BindView(R.id.iv_code_scan)
    ImageView ivCodeScan;

    /**
     * Each row shows its item's data cast to String, so the presenter must put a String in every
     * MultiItemResult it sends here.
     */
    private BaseQuickAdapter<MultiItemResult, BaseViewHolder> adapter;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_simple_part_affairs;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText(UserSessionManager.getInstance().getDeskName());
        adapter = new BaseQuickAdapter<MultiItemResult, BaseViewHolder>(R.layout.olditem_simple_part_affair, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MultiItemResult item) {
                helper.setText(R.id.tv_title, (String) item.getData());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A pull repeats the same load, and getItemSuc ends the spinner when the reply arrives.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.loadSimplePartData());
        mPresenter.loadSimplePartData();
    }

    @Override
    public void getItemSuc(MultiItemResult multiItem) {
        refreshLayout.finishRefresh();
        // The list is replaced with exactly this one item on every success, so refreshing never
        // adds duplicate rows.
        List<MultiItemResult> items = new ArrayList<>();
        items.add(multiItem);
        adapter.setNewData(items);
    }

    @Override
    public void getStringListSuc(List<String> itemData) {
        // The notice row is revealed only once strings arrive; the layout keeps it hidden until
        // then.
        noticeView.setVisibility(View.VISIBLE);
        // ArrayAdapter puts each string into olditem_simple_notice, which must therefore be a
        // TextView.
        filpper.setAdapter(new ArrayAdapter<>(getContext(), R.layout.olditem_simple_notice, itemData));
        // The flipper then cycles through the strings one at a time.
        filpper.startFlipping();
    }

    @Override
    public void getItemCountSuc(Integer val) {
        // the simple page shows no exam banner
    }

    @OnClick(R.id.iv_code_scan)
    void onViewClicked(View view) {
        // The camera permission is checked before scanning; the helper calls back into the methods
        // below.
        SimplePartAffairsFragmentPermissions.requestCamera(this);
    }

    /**
     * Reached only once the camera permission is held; routes to the scanner screen
     * "/old/codeScan".
     */
    void openCodeScan() {
        ARouter.getInstance().build("/old/codeScan").navigation();
    }

    void showCameraRationale(final PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must choose, and either proceed or cancel is
        // always called on the request.
        new AlertDialog.Builder(getContext())
                .setPositiveButton("好的", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage("需要相机权限，用于扫描二维码")
                .show();
    }

    void onCameraPermissionDenied() {
        ToastUtils.showToast(getContext(), "拒绝相机权限将无法开启二维码扫描功能");
    }

    void onCameraNeverAskAgain() {
        // "好的" opens this app's system settings page so the user can allow the camera there;
        // NEW_TASK starts that page as a separate task.
        new AlertDialog.Builder(getContext())
                .setPositiveButton("好的", (DialogInterface dialog, int which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getActivity().getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    dialog.cancel();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setMessage("您已经禁止了相机权限,是否现在去开启")
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Super runs first, then the reply is handed to the permission helper, which matches it to
        // the scan request.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SimplePartAffairsFragmentPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
