/*
 * Binds DoughListActivity's recycler view and refresh layout from a view tree, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails when an id is missing or points to a view of another type.
 */
package com.lc.solontechnologiesapp.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoughListActivity_ViewBinding implements Unbinder {
  private DoughListActivity target;

  @UiThread
  public DoughListActivity_ViewBinding(DoughListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoughListActivity_ViewBinding(DoughListActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tab_order_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoughListActivity target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
