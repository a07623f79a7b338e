/*
 * Binds the pay screen's views into fields of PayActivity and routes taps on the confirm view to
 * its onViewClicked method. unbind undoes both steps. Each view is found by id under the given
 * root, and a missing required view makes the lookup fail. unbind may run only once for each
 * binding, after the constructor has filled the fields.
 */
package com.lc.solontechnologiesapp.activity.mall_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.view.WebViewWrapper;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the confirm view so that unbind can still detach its click listener after the activity's
   * own fields are nulled.
   */
  private View view7f09017a;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window's decor view, so this constructor should run only after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.notifibarLayout = Utils.findRequiredViewAsType(source, R.id.notifi_bar_layout, "field 'notifibarLayout'", FrameLayout.class);
    target.base_title_name_tv = Utils.findRequiredViewAsType(source, R.id.base_title_name_tv, "field 'base_title_name_tv'", TextView.class);
    target.select_recyclerView = Utils.findRequiredViewAsType(source, R.id.select_recyclerView, "field 'select_recyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.syt_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.syt_pay_price_tv, "field 'priceTv'", TextView.class);
    target.top_tags_tv = Utils.findRequiredViewAsType(source, R.id.top_tags_tv, "field 'top_tags_tv'", TextView.class);
    // One lookup serves both the confirm_tv field and the click wiring, and the view is also kept
    // in view7f09017a for unbind.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onViewClicked'");
    target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    view7f09017a = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap on confirm reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.web_service = Utils.findRequiredViewAsType(source, R.id.web_service, "field 'web_service'", WebViewWrapper.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here, because the target reference was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifibarLayout = null;
    target.base_title_name_tv = null;
    target.select_recyclerView = null;
    target.recyclerView = null;
    target.priceTv = null;
    target.top_tags_tv = null;
    target.confirm_tv = null;
    target.web_service = null;

    // Removing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
