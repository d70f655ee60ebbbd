/*
 * Shows one suggestion in detail: its title, type, text, attachments, reply status and at most one
 * reply, which the reply's author can edit or delete. initView reads the "id" extra, wires the
 * collapsing-toolbar styling and the suggestion's file manager, and asks the presenter for the
 * detail. getSuggestionBoxDetailSuc fills the screen and stores the current reply, its busId and
 * its attachment list. The edit and delete clicks depend on that stored state. Reply and edit
 * results trigger a reload through the same presenter call. Deletion resets the reply area locally
 * from the presenter's callbacks.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.suggestionBox.SuggestionBoxDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.SuggestionBoxContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.SuggestionBoxPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.files.FileListManager;
import com.app.jianguyu.jiangxidangjian.ui.FileListActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusBarUtils;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.ExpandableTextView;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.portrait.CircleImageView;

import java.util.ArrayList;

@Route(path = "/party/SuggestionBoxDetail")
public class SuggestionBoxDetailActivity extends BaseActivity<SuggestionBoxPresenter> implements SuggestionBoxContact.DeleteSuggestionBoxReplyView {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_content)
    ExpandableTextView tv_content;
    @BindView(R.id.tv_reply)
    TextView tv_reply;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.rv_files1)
    RecyclerView rv_files1;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_compile)
    TextView tv_compile;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.cl_reply)
    ConstraintLayout cl_reply;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.rv_files)
    RecyclerView rv_files;
    @BindView(R.id.tv_files)
    TextView tv_files;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.rv_photos1)
    RecyclerView rv_photos1;

    /**
     * Suggestion id taken from the "id" extra. It is sent with every detail request, reply and
     * edit.
     */
    private String id_2;
    /**
     * Created lazily the first time a reply with a busId appears, then reused on later reloads.
     */
    private FileListManager fileDelegate;
    private FileListManager suggestionFileDelegate;
    private ArrayList<FileBean> fileList;
    /**
     * fileList holds the reply's attachments, which are handed to the edit screen.
     * suggestionFileList holds the suggestion's own attachments.
     */
    private ArrayList<FileBean> suggestionFileList;
    /**
     * First entry of replyList from the latest load. It is non-null only after a load with a
     * non-empty replyList, and edit and delete read its id.
     */
    private SuggestionBoxDetailBean.ReplyBean reply;
    /**
     * Stays null until the first successful load. The title and file-count clicks depend on it.
     */
    private SuggestionBoxDetailBean suggestionBoxDetail;
    /**
     * One shared loading dialog, used by the file managers and by the delete flow.
     */
    private TextDialogLoading textDialogLoading;
    /**
     * busId of the current reply's attachments, handed to the edit screen. It is null when the
     * reply has none.
     */
    private String busId;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggestion_box_detail;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        id_2 = getIntent().getStringExtra("id");
        textDialogLoading = new TextDialogLoading(this);
        // Switches to the collapsed style once the app bar has scrolled 30% of its range. Example:
        // with a total scroll range of 400, the threshold is 120, so an offset of -150 (abs 150 ≥
        // 120) shows the white toolbar and the title, while -100 keeps it transparent.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            if (Math.abs(verticalOffset) >= layout.getTotalScrollRange() * 0.3) {
                StatusBarUtils.setDarkText(this);
                tvTitle.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(Color.WHITE);
                iv_back.setColorFilter(getResources().getColor(R.color.bp_color_5b8ef2));
            } else {
                StatusBarUtils.setLightText(this);
                toolbar.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setVisibility(View.GONE);
                iv_back.setColorFilter(Color.WHITE);
            }
        });

        suggestionFileDelegate = new FileListManager(this, this, textDialogLoading);
        // The callback stores the suggestion's files and reveals the file label and count only
        // when there is at least one file. For 3 files the text is "3项" ("3 items"). An empty
        // result leaves both views as the layout set them.
        suggestionFileDelegate.setCallback((type, files) -> {
            suggestionFileList = (ArrayList<FileBean>) files;
            if (!ContextUtils.isEmpty(suggestionFileList)) {
                tv2.setVisibility(View.VISIBLE);
                tv_files.setVisibility(View.VISIBLE);
                tv_files.setText(suggestionFileList.size() + "项");
            }
        });

        iv_back.setOnClickListener(v -> finish());

        // This is the first detail request. The result arrives in getSuggestionBoxDetailSuc.
        mPresenter.getSuggestionBoxDetail(id_2);
    }

    @OnClick({R.id.iv_back, R.id.tv_reply, R.id.tv_compile, R.id.tv_delete, R.id.tv_title1, R.id.tv_files})
    public void onViewClicked(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_reply) {
            // After a successful reply, the reply button is hidden at once and the detail is
            // reloaded so the new reply appears. A cancelled or failed result changes nothing.
            RequestHelper.startForResult(this, ARouter.getInstance().build("/party/SuggestionBoxReply").withString("id", id_2), (success, data) -> {
                if (success) {
                    tv_reply.setVisibility(View.GONE);
                    mPresenter.getSuggestionBoxDetail(id_2);
                }
            });
        } else if (viewId == R.id.tv_compile) {
            // Opens the same reply route in edit mode, prefilled with the shown reply text, its
            // id, busId and attachment list. This click relies on reply being set: tv_compile
            // becomes visible only inside the non-empty replyList branch, after reply is assigned.
            RequestHelper.startForResult(this, ARouter.getInstance().build("/party/SuggestionBoxReply")
                    .withBoolean("isEdit", true).withString("id", id_2).withString("replyId", reply.id).withString("busId", busId)
                    .withParcelableArrayList("fileList", fileList)
                    .withString("content", tv_content1.getText().toString()), (success, data) -> {
                if (success) {
                    mPresenter.getSuggestionBoxDetail(id_2);
                }
            });
        } else if (viewId == R.id.tv_delete) {
            // The dialog stays open until deleteSuggestionBoxReplySuc or
            // deleteSuggestionBoxReplyFail dismisses it.
            textDialogLoading.show();
            mPresenter.deleteSuggestionBoxReply(reply.id);
        } else if (viewId == R.id.tv_title1) {
            if (suggestionBoxDetail != null) {
                // An empty subType is sent as 0. A non-numeric subType makes Integer.parseInt
                // throw NumberFormatException. Taps before the first load do nothing.
                ARouter.getInstance().build("/party/TwoOpenDetail").withString("id", suggestionBoxDetail.publicMatterId).withInt("subType", TextUtils.isEmpty(suggestionBoxDetail.subType) ? 0 : Integer.parseInt(suggestionBoxDetail.subType)).navigation();
            }
        } else if (viewId == R.id.tv_files) {
            // tv_files becomes visible only in suggestionFileDelegate's callback. That delegate is
            // started only after suggestionBoxDetail is assigned, so the field is set by the time
            // this click can happen.
            Intent intent = new Intent(this, FileListActivity.class);
            intent.putExtra("busId", suggestionBoxDetail.busId);
            startActivity(intent);
        }
    }

    @Override
    public void getSuggestionBoxDetailSuc(SuggestionBoxDetailBean data) {
        // A null result leaves the screen as it was. Reloads after a reply or an edit come back
        // through this same method.
        if (data != null) {
            suggestionBoxDetail = data;
            suggestionFileDelegate.setLimits(3, 2);
            suggestionFileDelegate.startUploadWithViews(data.busId, false, rv_photos1, rv_files);
            tv_title1.setText(data.name);
            // Example: typeName "X" with subTypeName "Y" gives "X公开 > Y" ("公开" means "public"). An
            // empty subTypeName gives just "X公开".
            tv_type.setText(data.typeName + "公开" + (TextUtils.isEmpty(data.subTypeName) ? "" : " > " + data.subTypeName));
            tv_content.setText(data.adviceContext);
            // A replyStatus equal to "201734" shows the pending seal, and party workers also get
            // the reply button. Any other value, including null, shows the replied seal.
            if ("201734".equals(data.replyStatus)) {
                iv_state.setImageResource(R.drawable.ic_seal_pending_replied);
                if (UserSession.getInstance().isPartyWork()) {
                    tv_reply.setVisibility(View.VISIBLE);
                }
            } else {
                iv_state.setImageResource(R.drawable.ic_seal_replied);
            }

            // Only the first reply is shown. With an empty or null list the reply area and the
            // stored reply keep their previous state.
            if (!ContextUtils.isEmpty(data.replyList)) {
                cl_reply.setVisibility(View.VISIBLE);
                reply = data.replyList.get(0);

                tv_name.setText(reply.replyName);
                tv_content1.setText(reply.replyContext);
                // The last arguments are the display name and whether sex equals "男" ("male").
                civ_head.loadPortrait(reply.icon, reply.replyName, "男".equals(reply.sex), true);

                if (!TextUtils.isEmpty(reply.busId)) {
                    busId = reply.busId;
                    // Creating and registering the manager only once keeps a single callback
                    // across reloads. Each load then reuses it for the current reply's busId.
                    if (fileDelegate == null) {
                        fileDelegate = new FileListManager(this, this, textDialogLoading);
                        fileDelegate.setCallback((type, files) -> fileList = (ArrayList<FileBean>) files);
                    }
                    fileDelegate.startUploadWithViews(reply.busId, false, rv_photos, rv_files1);
                } else {
                    // Clearing both fields stops the edit screen from receiving an earlier reply's
                    // attachments when the current reply has none.
                    busId = null;
                    fileList = null;
                }

                // Edit and delete are offered only when the signed-in user created the reply. This
                // code only ever makes them visible and never hides them.
                if (UserSession.getInstance().getUserId().equals(reply.createBy)) {
                    tv_compile.setVisibility(View.VISIBLE);
                    tv_delete.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    public void deleteSuggestionBoxReplySuc() {
        // Rather than reloading, a successful delete restores the pending state locally: the reply
        // area is hidden, the pending seal returns, and party workers see the reply button again.
        textDialogLoading.dismissDelayed();
        cl_reply.setVisibility(View.GONE);
        iv_state.setImageResource(R.drawable.ic_seal_pending_replied);
        if (UserSession.getInstance().isPartyWork()) {
            tv_reply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSuggestionBoxReplyFail() {
        // On failure the reply stays as shown, and a long toast says "删除失败" ("delete failed").
        textDialogLoading.dismissDelayed();
        ToastUtils.showLongToastDefault(this, "删除失败");
    }
}
