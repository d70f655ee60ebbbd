/*
 * Collects the settings for a new live room (title, cover and audience range) and hands them back
 * to the calling screen as a RoomBean result. A fixed four-row list picks the range type kept in
 * mRoleType. Choosing the custom row opens a user picker whose result fills selectedUsers. Tapping
 * the cover opens LiveCoverSelectionActivity, and the file it returns supplies the cover's buId.
 * The start button checks these values in order, adds the session's unit and user ids, and
 * finishes with the room in the "room" extra.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 创建直播间的页面，包含直播标题、直播封面、发布范围的选择
 */
public class CreateRoomActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.img_room)
    ImageView imgRoom;
    @BindView(R.id.fl_room)
    FrameLayout flRoom;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_start)
    RoundTextView rtvStart;
    @BindView(R.id.v_background)
    View vBackground;

    /**
     * 直播信息
     */
    RoomBean mRoom;
    // 发布范围类型：1 本级和下级党员，2 本级和下级委员会成员，3 自定义选择人员，4 公开直播
    private volatile int mRoleType = 1;
    /**
     * 已选择的发布范围人员变量
     */
    ArrayList<SelectUserBean> selectedUsers;

    @Override
    public int setLayoutID() {
        return R.layout.activity_create_room;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Each screen starts with an empty room. The cover callback fills buId, a row click fills
        // designeeType, and the start button fills the rest only after its checks pass.
        mRoom = new RoomBean();

        // The right title-bar action opens the notice route with request code 1.
        titleBar.setTitleBarRightListener(this::openNoticeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The rows are the four range types in display order. Each row's value is compared with
        // mRoleType to decide its check mark.
        final List<Integer> roleTypes = Arrays.asList(1, 2, 3, 4);

        final BaseQuickAdapter<Integer, BaseViewHolder> adapter = new BaseQuickAdapter<Integer,
                BaseViewHolder>(R
                .layout
                .item_room, roleTypes) {
            @Override
            protected void convert(BaseViewHolder helper, Integer integer) {
                bindItem(helper, integer);
            }

            // Rows 1, 2 and 4 show a check mark that is selected only when the row's value equals
            // mRoleType, so after a rebind at most one row is marked. Row 3 never shows a check
            // mark and shows the picked-user count instead.
            protected void bindItem(BaseViewHolder helper, Integer item) {
                switch (item) {
                    case 1:
                        helper.setText(R.id.tv_title, "本级和下级党员")
                                .setVisible(R.id.tv_select, false)
                                .setVisible(R.id.rb_check, true);
                        final boolean checked1 = item == mRoleType;
                        helper.getView(R.id.rb_check).setSelected(checked1);
                        break;
                    case 2:
                        final boolean checked2 = item == mRoleType;
                        helper.setText(R.id.tv_title, "本级和下级委员会成员")
                                .setVisible(R.id.tv_select, false)
                                .setVisible(R.id.rb_check, true);
                        helper.getView(R.id.rb_check).setSelected(checked2);
                        break;
                    case 3:
                        helper.setText(R.id.tv_title, "自定义选择人员")
                                .setVisible(R.id.tv_select, true)
                                .setVisible(R.id.rb_check, false);
                        // The label stays empty until a selection exists; for example, five picked
                        // users give "已选择5人".
                        helper.setText(R.id.tv_select, ContextUtils.isEmpty(selectedUsers) ? "" : "已选择" + selectedUsers.size() + "人");
                        break;
                    case 4:
                        helper.setText(R.id.tv_title, "公开直播")
                                .setVisible(R.id.tv_select, false)
                                .setVisible(R.id.rb_check, true);
                        final boolean checked3 = item == mRoleType;
                        helper.getView(R.id.rb_check).setSelected(checked3);
                        break;
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onRoleItemClick);
    }

    private void openNoticeList(View view) {
        ARouter.getInstance().build("/base/newNotice").navigation(getActivity(), 1);

    }

    /**
     * Stores the tapped row's value in mRoleType, which drives the check marks, and in
     * mRoom.designeeType, which the start checks read. It then rebinds every row so the mark
     * moves. For example, tapping position 1 sets both to 2.
     */
    private void onRoleItemClick(BaseQuickAdapter<Integer, BaseViewHolder>
                                         quickAdapter, View view, int position) {
        final Integer item = quickAdapter.getItem(position);
        if (item == null) return;
        mRoleType = item;
        mRoom.designeeType = mRoleType;
        quickAdapter.notifyDataSetChanged();
        // Choosing the custom row opens the user picker and passes the current selectedUsers, so
        // earlier picks carry over. The type stays 3 even if that picker is cancelled.
        if (item == 3) {
            RequestHelper.startForResult(this,
                    ARouter.getInstance()
                            .build("/party/OfficerSelectionProxy")
                            .withBoolean("isSelectSub", true)
                            .withBoolean("isShowSelectAll", true)
                            .withParcelableArrayList("selectUserList", selectedUsers)
                            .withBoolean("isSearch", true)
                            .withString("unitId", UserSession.ensureInstance().getUnitId()), this::onSelectUsersResult);

        }
    }

    /**
     * A cancelled picker or a missing list leaves selectedUsers unchanged. Otherwise the new list
     * replaces it and the rows are rebound, so row 3 shows the new count.
     */
    private void onSelectUsersResult(boolean resultOK, Intent data) {
        if (resultOK) {
            ArrayList<SelectUserBean> userList = data.getParcelableArrayListExtra("selectUserList");
            if (userList != null) {
                selectedUsers = userList;
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

    }

    @OnClick({R.id.rtv_start, R.id.img_cover})
    public void onViewClicked(View view) {
        // The start checks run in order and stop at the first failure: the title, then the cover
        // buId, then, for the custom range, a non-empty user list.
        if (view.getId() == R.id.rtv_start) {
            final String title = etInput.getText().toString();
            if (TextUtils.isEmpty(title)) {
                // 请输入直播标题
                ToastUtils.showCenteredToast(this, "请输入直播标题");
                return;
            }
            if (TextUtils.isEmpty(mRoom.buId)) {
                // 请选择直播封面
                ToastUtils.showCenteredToast(this, "请选择直播封面");
                return;
            }
            mRoom.roomName = title;
            // designeeType is set only by a row click, so this branch runs only after the custom
            // row has been tapped.
            if (mRoom.designeeType == 3) {
                if (CollectionUtils.isCollectionEmpty(selectedUsers)) {
                    // 请选择直播范围人员
                    ToastUtils.showCenteredToast(this, "请选择直播范围人员");
                    return;
                }

                // Writes each user id followed by a comma, then drops the last character. For
                // example, ids a and b give "a,b," and then "a,b". The empty check above
                // guarantees at least one comma, so length is at least 1.
                StringBuilder builder = new StringBuilder();
                CollectionUtils.forEachIndexed(selectedUsers, (v, index) -> appendUserId(builder, v, index));
                final int length = builder.length();
                mRoom.designeeUserIds = builder.substring(0, length - 1);
            }
            showKeyboard(false);
            Intent intent = new Intent();
            // The unit and user ids are taken from the session at the moment of submission, not
            // when the screen opened.
            mRoom.unitId = UserSession.ensureInstance().getUnitId();
            mRoom.userId = UserSession.ensureInstance().getUserId();
            // The caller reads the finished room from the "room" extra of this RESULT_OK intent.
            intent.putExtra("room", mRoom);
            setResult(RESULT_OK, intent);
            oldFinish();
        } else if (view.getId() == R.id.img_cover) {
            // The cover screen answers through onCoverResult.
            RequestHelper.startForResultWithIntent(this, new Intent(this, LiveCoverSelectionActivity.class), this::onCoverResult);
        }
    }

    /**
     * Appends one id and a trailing comma; the index is not used.
     */
    private static void appendUserId(StringBuilder builder, SelectUserBean v, int index) {
        builder.append(v.getUserId());
        builder.append(",");
    }

    /**
     * Expects the chosen cover under "file". The file's buId becomes the room's cover id, the
     * background view is hidden, and the image is loaded into imgRoom. A cancelled result or a
     * null file leaves the current cover as it was.
     */
    private void onCoverResult(boolean resultOK, Intent data) {
        if (resultOK) {
            final FileBean file = data.getParcelableExtra("file");
            if (file != null) {
                mRoom.buId = file.getBuId();
                vBackground.setVisibility(View.GONE);
                Glide.with(getActivity()).load(file.getPath()).into(imgRoom);
            }
        }
    }
}
