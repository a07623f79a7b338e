/*
 * Connects the coupon activity's tab bar, RecyclerView and SmartRefreshLayout fields to views
 * looked up by id, and sets them back to null on unbind.
 */
package com.lc.solontechnologiesapp.activity.mall_goods;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lc.solontechnologiesapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponListActivity_ViewBinding implements Unbinder {
  private MyCouponListActivity target;

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if its id is missing or the view is not the expected
    // type, so all three views must exist in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
