/*
 * Connects GoodsCouponDialog's annotated RecyclerView field and its onViewClicked handler to views
 * inside the dialog. It finds the list and the two clickable views by id under a source view and
 * routes their clicks through DebouncingOnClickListener to onViewClicked. unbind undoes this once,
 * clearing the field and both listeners, and throws if it is called again.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class GoodsCouponDialog_ViewBinding implements Unbinder {
  private GoodsCouponDialog target;

  private View viewCloseImg;

  private View viewAffirmTv;

  @UiThread
  public GoodsCouponDialog_ViewBinding(GoodsCouponDialog target) {
    // The default source is the dialog window's decor view. The dialog's content view must already
    // be set, as the dialog's constructor does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCouponDialog_ViewBinding(final GoodsCouponDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error that names the field if the id is missing from the layout or the view is
    // not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_coupon_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_coupon_close_img, "method 'onViewClicked'");
    viewCloseImg = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_coupon_affirm_tv, "method 'onViewClicked'");
    viewAffirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above instead of clearing
    // things twice.
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners stops the views from holding references back to the dialog.
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewAffirmTv.setOnClickListener(null);
    viewAffirmTv = null;
  }
}
