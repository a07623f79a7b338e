/*
 * Wires a SelectParamsDialog to its layout by storing the list and title views in its fields and
 * sending clicks on the close image and the confirm text to its onViewClicked. Both listeners are
 * debounced and pass the clicked view through, so onViewClicked tells the buttons apart by view
 * id. unbind nulls the fields, detaches both listeners and throws if it is called again.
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

public class SelectParamsDialog_ViewBinding implements Unbinder {
  private SelectParamsDialog target;

  private View view2131296717;

  private View view2131296908;

  @UiThread
  public SelectParamsDialog_ViewBinding(SelectParamsDialog target) {
    // Searches the whole window, so the dialog's content view has to be set before this
    // constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectParamsDialog_ViewBinding(final SelectParamsDialog target, View source) {
    this.target = target;

    View view;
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
    SelectParamsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_tv = null;

    // Each stored view loses its listener before its reference is dropped, so later clicks no
    // longer reach the dialog.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
