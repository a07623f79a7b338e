/*
 * Attaches a SelectPayTypeDialog to its layout. The recycler and title views are stored in its
 * fields, and the close image and the confirm text get debounced listeners that pass the clicked
 * view to onViewClicked. It uses the same view ids as the SelectParamsDialog binding. unbind nulls
 * the fields, removes both listeners and fails on a second call.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class SelectPayTypeDialog_ViewBinding implements Unbinder {
  private SelectPayTypeDialog target;

  private View view2131296717;

  private View view2131296908;

  @UiThread
  public SelectPayTypeDialog_ViewBinding(SelectPayTypeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPayTypeDialog_ViewBinding(final SelectPayTypeDialog target, View source) {
    this.target = target;

    View view;
    // A failed lookup throws an error naming the field, so the dialog_select_params2 layout must
    // contain both views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.goods_coupon_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_coupon_close_img, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_coupon_affirm_tv, "method 'onViewClicked'");
    view2131296908 = view;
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
    SelectPayTypeDialog target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_tv = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
