/*
 * Binds and clears the two views AllOrderActivity declares with @BindView, on top of what the base
 * binding handles. The constructor lets the superclass bind first, then looks up each view by id,
 * failing when it is missing or of another type. unbind nulls them before the superclass unbinds
 * its own.
 */
package com.lc.solontechnologiesapp.activity.mall_order;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.base.OrderListActivity_ViewBinding;

public class AllOrderActivity_ViewBinding extends OrderListActivity_ViewBinding {
  private AllOrderActivity target;

  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.searchEdit_view, "field 'searchEditView'", EditText.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.searchEditView = null;

    super.unbind();
  }
}
