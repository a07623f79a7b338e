/*
 * Connects SelectEvolutionAttrDialog's seven annotated view fields and its onViewClicked handler
 * to views found by id under a source view. The buy view serves as both a field and a click
 * target; the close image is only a click target. Both clicks pass through
 * DebouncingOnClickListener. unbind clears every field and listener once and throws if it is
 * called again.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.view.CalculateView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectEvolutionAttrDialog_ViewBinding implements Unbinder {
  private SelectEvolutionAttrDialog target;

  private View viewBuyTv;

  private View viewCloseImg;

  @UiThread
  public SelectEvolutionAttrDialog_ViewBinding(SelectEvolutionAttrDialog target) {
    // The default source is the dialog window's decor view, so the dialog's content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEvolutionAttrDialog_ViewBinding(final SelectEvolutionAttrDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent from the
    // layout or the view has a different type.
    target.calculateView = Utils.findRequiredViewAsType(source, R.id.calculateView, "field 'calculateView'", CalculateView.class);
    target.attr_goods_img = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goods_img, "field 'attr_goods_img'", RoundedImageView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_price_tv, "field 'price_tv'", TextView.class);
    target.number_tv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goods_number_tv, "field 'number_tv'", TextView.class);
    target.attr_tv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_tv, "field 'attr_tv'", TextView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    // The buy view is looked up once as a plain View, so the same instance becomes the click
    // target and, after castView checks its type, the TextView field.
    view = Utils.findRequiredView(source, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv' and method 'onViewClicked'");
    target.dialog_attr_buy_tv = Utils.castView(view, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv'", TextView.class);
    viewBuyTv = view;
    // Rapid repeated taps are collapsed, so a double tap on buy calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_attr_close_img, "method 'onViewClicked'");
    viewCloseImg = view;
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
    SelectEvolutionAttrDialog target = this.target;
    // Because target is nulled just below, a second call fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any dialog code that still uses them will find null.
    target.calculateView = null;
    target.attr_goods_img = null;
    target.price_tv = null;
    target.number_tv = null;
    target.attr_tv = null;
    target.goods_name_tv = null;
    target.dialog_attr_buy_tv = null;

    // Removing the listeners means the views no longer hold references back to the dialog.
    viewBuyTv.setOnClickListener(null);
    viewBuyTv = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
  }
}
