/*
 * Wires the views of a TermChangePreviewActivity layout into the activity's fields, and later
 * releases them. The constructor looks up each id under the given root view and stores every
 * result straight into the target's fields. It uses typed lookups for views the activity needs as
 * a specific class and plain View lookups for the rest. unbind then clears the same fields. The
 * two calls must happen in that order, and unbind only once: calling it again throws instead of
 * clearing a second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * Holds the one activity it was built for until unbind. After that this binding cannot be reused,
 * because the target reference is what unbind checks.
 */
public class TermChangePreviewActivity_ViewBinding implements Unbinder {
  private TermChangePreviewActivity target;

  @UiThread
  public TermChangePreviewActivity_ViewBinding(TermChangePreviewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    // Plain View lookups like this one give the field no narrower type, so the activity reaches
    // these views only through the View API.
    target.llUploadKey = Utils.findRequiredView(source, R.id.ll_upload_key, "field 'llUploadKey'");
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.vApplyLine = Utils.findRequiredView(source, R.id.v_apply_line, "field 'vApplyLine'");
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.dividerActivity = Utils.findRequiredView(source, R.id.divider_activity, "field 'dividerActivity'");
    target.clReply = Utils.findRequiredView(source, R.id.cl_reply, "field 'clReply'");
    target.tvLtUnit = Utils.findRequiredViewAsType(source, R.id.tv_lt_unit, "field 'tvLtUnit'", TextView.class);
    target.tvLtTitle = Utils.findRequiredViewAsType(source, R.id.tv_lt_title, "field 'tvLtTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvReplyFile = Utils.findRequiredViewAsType(source, R.id.rv_reply_file, "field 'rvReplyFile'", RecyclerView.class);
    target.tvUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_upload_count, "field 'tvUploadCount'", TextView.class);
    target.tvReplyUploadCount = Utils.findRequiredViewAsType(source, R.id.tv_reply_upload_count, "field 'tvReplyUploadCount'", TextView.class);
    target.vFile = Utils.findRequiredView(source, R.id.v_file, "field 'vFile'");
    target.llReplyUploadKey = Utils.findRequiredViewAsType(source, R.id.ll_reply_upload_key, "field 'llReplyUploadKey'", LinearLayout.class);
    target.llAttach = Utils.findRequiredView(source, R.id.ll_attach, "field 'llAttach'");
    target.vReplyFile = Utils.findRequiredView(source, R.id.v_reply_file, "field 'vReplyFile'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TermChangePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference so the activity no longer holds the view tree. The list matches
    // the constructor's assignments one for one, so a field added there must also be cleared here.
    target.titleBar = null;
    target.llUploadKey = null;
    target.rvFile = null;
    target.rvPhoto = null;
    target.rvActivity = null;
    target.flContent = null;
    target.vApplyLine = null;
    target.tvApplyName = null;
    target.rvApply = null;
    target.bottomBar = null;
    target.llActivity = null;
    target.dividerActivity = null;
    target.clReply = null;
    target.tvLtUnit = null;
    target.tvLtTitle = null;
    target.tvContent = null;
    target.tvUnitName = null;
    target.tvDate = null;
    target.rvReplyFile = null;
    target.tvUploadCount = null;
    target.tvReplyUploadCount = null;
    target.vFile = null;
    target.llReplyUploadKey = null;
    target.llAttach = null;
    target.vReplyFile = null;
  }
}
