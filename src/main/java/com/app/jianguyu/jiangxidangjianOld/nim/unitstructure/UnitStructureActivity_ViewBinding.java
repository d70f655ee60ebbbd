/*
 * Butter Knife binding for UnitStructureActivity. The constructor looks up three views by resource
 * id and assigns them to the activity's fields: the search row, the unit-name RecyclerView and the
 * title TextView. unbind later clears those fields and the stored activity, and a binding can be
 * unbound only once.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UnitStructureActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null once unbinding has run.
   */
  private UnitStructureActivity target;

  @UiThread
  public UnitStructureActivity_ViewBinding(UnitStructureActivity target) {
    // Searches the window's decor view, so any view in the activity's whole layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitStructureActivity_ViewBinding(UnitStructureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.recyclerView_unit_Names = Utils.findRequiredViewAsType(source, R.id.recyclerView_unit_Names, "field 'recyclerView_unit_Names'", RecyclerView.class);
    target.tv_unit_title = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tv_unit_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitStructureActivity target = this.target;
    // A second unbind call ends here with an exception rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.recyclerView_unit_Names = null;
    target.tv_unit_title = null;
  }
}
