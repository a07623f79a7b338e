/*
 * Connects a SelectParamsDialogWithSearch to its layout. It looks up the list, title and
 * search-field views and stores them in the dialog's fields, and it routes clicks on the confirm
 * text, the close image and the search image to onViewClicked. The one-argument constructor
 * searches the window's decor view, so the dialog's content view must already be set. unbind
 * reverses each step and can run only once.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class SelectParamsDialogWithSearch_ViewBinding implements Unbinder {
  private SelectParamsDialogWithSearch target;

  private View view2131297430;

  private View view2131296605;

  private View view2131297631;

  @UiThread
  public SelectParamsDialogWithSearch_ViewBinding(SelectParamsDialogWithSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectParamsDialogWithSearch_ViewBinding(final SelectParamsDialogWithSearch target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is absent or has
    // another type, so the layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.order_coupon_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.searchEditView = Utils.findRequiredViewAsType(source, R.id.search_edit_view, "field 'searchEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.order_redpacket_affirm_tv, "method 'onViewClicked'");
    // The confirm view is kept so that unbind can detach its listener.
    view2131297430 = view;
    // The debouncing listener drops a click that follows too closely on another, so a double tap
    // on confirm does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClicked'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "method 'onViewClicked'");
    view2131297631 = view;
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
    SelectParamsDialogWithSearch target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title_tv = null;
    target.searchEditView = null;

    view2131297430.setOnClickListener(null);
    view2131297430 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
