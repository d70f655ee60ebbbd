/*
 * Connects the record fragment's views and handlers. The constructor finds each view by ID,
 * assigns it to the matching fragment field, and gives each editor a text watcher that forwards
 * onTextChanged to the fragment's handler for that field. The date and file-select views get click
 * listeners that call onViewClicked. Each view that gets a listener is stored with its watcher, so
 * unbind can detach exactly those listeners, null the fragment's fields and drop the fragment
 * reference, after which a second unbind throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundFrameLayout;
import com.evverio.component.view.round.RoundTextView;

public class ActivityRecordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ActivityRecordFragment target;

  /**
   * Each view with a listener is paired with its watcher, so unbind can remove that same watcher
   * instance from that same view.
   */
  private View titleView;
  private TextWatcher titleWatcher;
  private View hostView;
  private TextWatcher hostWatcher;
  private View recorderView;
  private TextWatcher recorderWatcher;
  private View presenterView;
  private TextWatcher presenterWatcher;
  private View startDateView;
  private View addressView;
  private TextWatcher addressWatcher;
  private View attendanceView;
  private TextWatcher attendanceWatcher;
  private View contentView;
  private TextWatcher contentWatcher;
  /**
   * The select-file view has no fragment field. It is kept only so that its click listener can be
   * cleared.
   */
  private View selectFileView;

  @UiThread
  public ActivityRecordFragment_ViewBinding(final ActivityRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fetches the view untyped, because it is used both for the field and for the
    // listener. castView then checks that it is an EditText before assigning it.
    view = Utils.findRequiredView(source, R.id.et_title, "field 'et_title' and method 'onEtTitleChange'");
    target.et_title = Utils.castView(view, R.id.et_title, "field 'et_title'", EditText.class);
    titleView = view;
    // Only onTextChanged forwards to the fragment, so the fragment sees every edit as it happens,
    // including text set from code. The before and after callbacks do nothing.
    titleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtTitleChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(titleWatcher);
    view = Utils.findRequiredView(source, R.id.et_host, "field 'et_host' and method 'onEtHostChange'");
    target.et_host = Utils.castView(view, R.id.et_host, "field 'et_host'", EditText.class);
    hostView = view;
    hostWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtHostChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(hostWatcher);
    view = Utils.findRequiredView(source, R.id.et_recorder, "field 'et_recorder' and method 'onEtRecorderChange'");
    target.et_recorder = Utils.castView(view, R.id.et_recorder, "field 'et_recorder'", EditText.class);
    recorderView = view;
    recorderWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtRecorderChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(recorderWatcher);
    view = Utils.findRequiredView(source, R.id.et_presenter, "field 'et_presenter' and method 'onEtPresenterChange'");
    target.et_presenter = Utils.castView(view, R.id.et_presenter, "field 'et_presenter'", EditText.class);
    presenterView = view;
    presenterWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtPresenterChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(presenterWatcher);
    // The date view is both a field and a click target, so it gets a field assignment and a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'onViewClicked'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", RoundTextView.class);
    startDateView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view to the fragment's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'onEtAddressChange'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", EditText.class);
    addressView = view;
    addressWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtAddressChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(addressWatcher);
    // Views with no handler are found and cast in one step. Nothing needs to be detached for them
    // at unbind, only their fields nulled.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_attendance, "field 'et_attendance' and method 'onEtAttendanceChange'");
    target.et_attendance = Utils.castView(view, R.id.et_attendance, "field 'et_attendance'", EditText.class);
    attendanceView = view;
    attendanceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtAttendanceChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(attendanceWatcher);
    // The grids, frames, empty labels, photo list and file list only need field assignment.
    target.rv_sign_users = Utils.findRequiredViewAsType(source, R.id.rv_sign_users, "field 'rv_sign_users'", RecyclerView.class);
    target.rv_offline_sign = Utils.findRequiredViewAsType(source, R.id.rv_offline_sign, "field 'rv_offline_sign'", RecyclerView.class);
    target.rv_absence = Utils.findRequiredViewAsType(source, R.id.rv_absence, "field 'rv_absence'", RecyclerView.class);
    target.rfl_sign_users = Utils.findRequiredViewAsType(source, R.id.rfl_sign_users, "field 'rfl_sign_users'", RoundFrameLayout.class);
    target.rfl_offline_sign = Utils.findRequiredViewAsType(source, R.id.rfl_offline_sign, "field 'rfl_offline_sign'", RoundFrameLayout.class);
    target.rfl_absence = Utils.findRequiredViewAsType(source, R.id.rfl_absence, "field 'rfl_absence'", RoundFrameLayout.class);
    target.tv_sign_users_empty = Utils.findRequiredViewAsType(source, R.id.tv_sign_users_empty, "field 'tv_sign_users_empty'", TextView.class);
    target.tv_offline_sign_users_empty = Utils.findRequiredViewAsType(source, R.id.tv_offline_sign_users_empty, "field 'tv_offline_sign_users_empty'", TextView.class);
    target.tv_absence_empty = Utils.findRequiredViewAsType(source, R.id.tv_absence_empty, "field 'tv_absence_empty'", TextView.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.rv_file = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rv_file'", RecyclerView.class);
    // The content editor is bound last, with the same find, cast and watcher steps as the other
    // editors.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'et_content' and method 'onEtContentChange'");
    target.et_content = Utils.castView(view, R.id.et_content, "field 'et_content'", EditText.class);
    contentView = view;
    contentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtContentChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(contentWatcher);
    // Only a click handler is bound here, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_select_file, "method 'onViewClicked'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment holds no view references after unbinding.
    target.et_title = null;
    target.et_host = null;
    target.et_recorder = null;
    target.et_presenter = null;
    target.tv_start_date = null;
    target.et_address = null;
    target.tv_number = null;
    target.et_attendance = null;
    target.rv_sign_users = null;
    target.rv_offline_sign = null;
    target.rv_absence = null;
    target.rfl_sign_users = null;
    target.rfl_offline_sign = null;
    target.rfl_absence = null;
    target.tv_sign_users_empty = null;
    target.tv_offline_sign_users_empty = null;
    target.tv_absence_empty = null;
    target.rv_photos = null;
    target.rv_file = null;
    target.et_content = null;

    ((TextView) titleView).removeTextChangedListener(titleWatcher);
    titleWatcher = null;
    titleView = null;
    ((TextView) hostView).removeTextChangedListener(hostWatcher);
    hostWatcher = null;
    hostView = null;
    ((TextView) recorderView).removeTextChangedListener(recorderWatcher);
    recorderWatcher = null;
    recorderView = null;
    ((TextView) presenterView).removeTextChangedListener(presenterWatcher);
    presenterWatcher = null;
    presenterView = null;
    // Click listeners are removed by setting the listener to null.
    startDateView.setOnClickListener(null);
    startDateView = null;
    ((TextView) addressView).removeTextChangedListener(addressWatcher);
    addressWatcher = null;
    addressView = null;
    ((TextView) attendanceView).removeTextChangedListener(attendanceWatcher);
    attendanceWatcher = null;
    attendanceView = null;
    ((TextView) contentView).removeTextChangedListener(contentWatcher);
    contentWatcher = null;
    contentView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
  }
}
