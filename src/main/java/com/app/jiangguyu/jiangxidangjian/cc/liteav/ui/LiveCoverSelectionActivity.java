/*
 * Shows a two-column grid of cover images loaded from the server and returns the chosen one to the
 * caller as a FileBean under "file". The first cell is an empty placeholder that starts a
 * pick-and-upload chain. In that chain the user picks a photo, a business id is requested through
 * recordPresenter, and fileUploader uploads the photo under that id. The picked paths travel
 * between these steps as flow data. The uploaded file is returned under the same key as a server
 * cover.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteavInterface;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.ALiveSetBean;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileContact;
import com.app.jianguyu.jiangxidangjian.common.files.FileRecordPresenter;
import com.app.jianguyu.jiangxidangjian.common.files.FileTransferHelper;
import com.app.jianguyu.jiangxidangjian.http.request.RequestTask;
import com.app.jianguyu.jiangxidangjian.photo.pick.PhotoPicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.VoidCallback;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.runner.SupplierTask;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.recycler.AbstractGridItemDecoration;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public class LiveCoverSelectionActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private RecyclerEmptyHelper loadingView;

    @Override
    public int setLayoutID() {
        return R.layout.activity_live_record_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitle("直播封面");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 4 dp converted to pixels, used for every cell gap.
        final int spacing = DensityUtils.dp2px(getContext(), 4.0F);
        refreshLayout.setEnableRefresh(false);
        // Every cell gets right and bottom spacing. The first cell of a group also gets left
        // spacing, and the last cell of a group gets top spacing.
        recyclerView.addItemDecoration(new AbstractGridItemDecoration() {
            @Override
            public void applyOffsets(Rect outRect, int itemPosition, int groupIndex, boolean isFirstInGroup, boolean
                    isLastInGroup) {
                if (isFirstInGroup) {
                    outRect.left = spacing;
                }
                if (isLastInGroup) {
                    outRect.top = spacing;
                }
                outRect.right = outRect.bottom = spacing;
            }

            @Override
            public boolean isHeaderType(int itemType) {
                return false;
            }

            @Override
            public boolean isSpanningType(int itemType) {
                return true;
            }
        });
        final BaseQuickAdapter<ALiveSetBean, BaseViewHolder> adapter = new
                BaseQuickAdapter<ALiveSetBean,
                        BaseViewHolder>(R.layout
                .item_live_cover) {
            @Override
            protected void convert(BaseViewHolder helper, ALiveSetBean aLiveSetBean) {
                bindCover(helper, aLiveSetBean);
            }

            protected void bindCover(BaseViewHolder helper, ALiveSetBean aLiveSetBean) {
                // An empty id marks the placeholder cell, which shows no image. Other cells load
                // their file path and show the default room drawable while loading and on error. A
                // cell with an id but no sysFile skips loading.
                if (TextUtils.isEmpty(aLiveSetBean.id)) {
                    helper.setVisible(R.id.img_room, false);
                } else {
                    helper.setVisible(R.id.img_room, true);
                    if (aLiveSetBean.sysFile != null) {
                        final String path             = aLiveSetBean.sysFile.getPath();
                        final RequestOptions options = new RequestOptions().placeholder(R.drawable.bg_default_room)
                                .error(R.drawable.bg_default_room);
                        Glide.with(LiveCoverSelectionActivity.this.getActivity())
                                .load(path)
                                .apply(options)
                                .into(((ImageView) helper.getView(R.id.img_room)));
                    }
                }
            }
        };
        adapter.setOnItemClickListener(this::onCoverItemClick);
        recyclerView.setAdapter(adapter);
        loadingView = new RecyclerEmptyHelper.Builder(recyclerView).build();
        // The loading state is shown before the request below starts.
        loadingView.showLoading();

        // Requests only the first page with a page size of 200. Both values are sent as arguments
        // and again in the body, together with type 4 and the session's unit id. Refresh is
        // disabled above, so this single load fills the grid.
        Flow
                .create(new RequestTask<Void, BPPageResult<ALiveSetBean>>(this) {
                    @Override
                    public Observable<ResponseBody> buildRequest(Flow flow, Void
                            newData) {
                        return createService(LiteavInterface.class)
                                .getAliveSet(1,
                                        200,
                                        RequestParams
                                                .create()
                                                .put("page", "1")
                                                .put("pageSize", 200)
                                                .put("type", 4)
                                                .put("unitId", UserSession.ensureInstance().getUnitId())
                                                .toRequestBody());
                    }
                })
                .onResult((flow, result) -> showCovers(adapter, flow,
                        result))
                .catchException()
                .retry();
    }

    /**
     * The placeholder cell, which has an empty id, starts the upload chain; any other cell returns
     * its sysFile at once. CreateRoomActivity ignores a null file, so a cover without sysFile
     * leaves the room's cover unchanged.
     */
    private void onCoverItemClick(BaseQuickAdapter<ALiveSetBean, BaseViewHolder> quickAdapter, View view, int position) {
        final ALiveSetBean item = quickAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.id)) {
            pickCover();
        } else {
            Intent intent = new Intent();
            intent.putExtra("file", (Parcelable) item.sysFile);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Presenter
    FileRecordPresenter recordPresenter;

    /**
     * Inserts an empty bean at position 0 so the placeholder comes before the server covers; for
     * example, three records give four cells.
     */
    private static void showCovers(BaseQuickAdapter<ALiveSetBean, BaseViewHolder> adapter, Flow flow,
                                   BPPageResult<ALiveSetBean> result) {
        final List<ALiveSetBean> records = result.getRecords();
        records.add(0, new ALiveSetBean());
        adapter.setNewData(records);
    }

    /**
     * The steps run in order, each handing its result to the next: the photo list, then the
     * business id, then the upload. Binding to this activity ties the chain to the screen's
     * lifecycle.
     */
    public void pickCover() {
        Flow
                .createNamed("选择图片", (SupplierTask<List>) this::pickPhotos)
                .<String>thenNamed("获取业务ID", this::uploadCover)
                .thenNamed("上传文件", (VoidResultTask<String>) this::uploadFile)
                .bindLifecycle(this)
                .retry();
    }

    /**
     * Opens the photo picker with a count of 1 and hands the picked list to onPhotosPicked.
     */
    private void pickPhotos(Flow flow, Callback2 callback) {
        new PhotoPicker().attachTo(getActivity()).open(getActivity(), 1,
                photos -> onPhotosPicked(callback, flow, photos));
    }

    /**
     * An empty pick fails the chain here. Otherwise the list is stored as "paths", so uploadFile
     * can read it two steps later, because the business-id step passes on only the id.
     */
    private static void onPhotosPicked(Callback2 callback, Flow flow, List photos) {
        if (CollectionUtils.isCollectionEmpty(photos)) {
            callback.onFailure("请选择图片");
        } else {
            flow.putData("paths", photos);
            callback.onSuccess(photos);
        }
    }

    /**
     * The picked list is not used in this step. The step completes when the presenter reports a
     * business id, which is passed on, or fails with a message.
     */
    private void uploadCover(Flow flow, List cover, Callback2 callback) {
        recordPresenter.view(this::requestBusinessId, new FileContact.BusinessIdView() {
            @Override
            public void getBusinessIDSuc(String s) {
                callback.onSuccess(s);
            }

            @Override
            public void getBusinessIDFail(String s) {
                callback.onFailure("上传图片失败");
            }
        });
    }

    private void requestBusinessId() {
        recordPresenter.getBusinessId();
    }

    FileTransferHelper fileUploader;

    /**
     * The helper is created on the first upload and reused on later attempts. The paths are read
     * from the flow data saved after picking.
     */
    private void uploadFile(Flow flow, String businessId, VoidCallback callback) {
        if (fileUploader == null) {
            fileUploader = new FileTransferHelper(this, this);
        }
        final List paths = (List) flow.getData("paths");
        fileUploader.uploadFile(businessId, paths, new
                ArrayList(1), new FileTransferHelper.UploadResultCallback() {
            @Override
            public void onUploadSucceeded(List<FileBean> fileBeans) {
                Intent intent = new Intent();
                intent.putExtra("file", (Parcelable) fileBeans.get(0));
                setResult(RESULT_OK, intent);
                callback.onComplete();
                finish();
            }

            @Override
            public void onUploadFailed() {
                callback.onFailure("上传图片失败2");
            }
        });
    }

}
