/*
 * Wires ClassifyFragment's annotated fields and click handler to views in a layout, and undoes
 * that wiring in unbind. The constructor looks up each required view, casts it and assigns it to
 * the target's field, then attaches a debouncing click listener to four views, each forwarding to
 * target.onClick. The four clicked views are kept in fields so unbind can remove their listeners,
 * and target is cleared so the binding can be released only once.
 */
package com.lc.solontechnologiesapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View view2131297935;

  private View view2131297647;

  private View view2131297637;

  private View view2131296472;

  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.barHighLayout = Utils.findRequiredViewAsType(source, R.id.bar_high_layout, "field 'barHighLayout'", FrameLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.base_title_name_tv, "field 'titleTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", RecyclerView.class);
    target.mListRightView = Utils.findRequiredViewAsType(source, R.id.list_right_view, "field 'mListRightView'", RecyclerView.class);
    // The quoted method name appears in the error if this view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.search_left_img, "method 'onClick'");
    view2131297935 = view;
    // The debouncing listener drops a click that follows too closely on another, so double taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left_name, "method 'onClick'");
    view2131297637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_title_left_img, "method 'onClick'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind fails fast, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barHighLayout = null;
    target.titleTv = null;
    target.swipeRefreshLayout = null;
    target.mListView = null;
    target.mListRightView = null;

    // Removing each listener ends its reference to the fragment, so the view no longer keeps it
    // alive.
    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297637.setOnClickListener(null);
    view2131297637 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
  }
}
