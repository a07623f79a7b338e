/*
 * Connects ChangeBindPhoneActivity's bound fields and its click handler to views. The constructor
 * finds each id in the source view, casts it and assigns the activity field, failing on a missing
 * view or wrong type. For the two code buttons and submit it also installs a debouncing listener
 * that forwards to target.onClick, and keeps the view so unbind can remove that listener. unbind
 * nulls every field and listener and may run only once.
 */
package com.lc.solontechnologiesapp.activity.account;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;
import com.zcx.helper.view.AppGetVerification;

public class ChangeBindPhoneActivity_ViewBinding implements Unbinder {
  private ChangeBindPhoneActivity target;

  private View view2131296487;

  private View view2131296486;

  private View view2131297767;

  public ChangeBindPhoneActivity_ViewBinding(ChangeBindPhoneActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole activity layout,
    // which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeBindPhoneActivity_ViewBinding(final ChangeBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong class; the
    // quoted text names the field in that error.
    target.notifibarLayout = Utils.findRequiredViewAsType(source, R.id.notifibar_layout, "field 'notifibarLayout'", FrameLayout.class);
    target.old_views = Utils.findRequiredViewAsType(source, R.id.old_views, "field 'old_views'", LinearLayout.class);
    target.mBindPhonePhone = Utils.findRequiredViewAsType(source, R.id.bind_phone_phone, "field 'mBindPhonePhone'", EditText.class);
    target.mBindPhoneVer = Utils.findRequiredViewAsType(source, R.id.bind_phone_ver, "field 'mBindPhoneVer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_phone_getver, "field 'mBindPhoneGetver' and method 'onClick'");
    target.mBindPhoneGetver = Utils.castView(view, R.id.bind_phone_getver, "field 'mBindPhoneGetver'", AppGetVerification.class);
    // Stored because unbind needs the view to clear its listener after the target's fields are
    // nulled.
    view2131296487 = view;
    // The debouncing listener ignores a second click that arrives before clicks are re-enabled on
    // the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.new_views = Utils.findRequiredViewAsType(source, R.id.new_views, "field 'new_views'", LinearLayout.class);
    target.mBindPhonePhoneNew = Utils.findRequiredViewAsType(source, R.id.new_phone_ed, "field 'mBindPhonePhoneNew'", EditText.class);
    target.mBindPhoneVerNew = Utils.findRequiredViewAsType(source, R.id.new_phone_ver, "field 'mBindPhoneVerNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_new_phone_getver, "field 'mBindPhoneGetVerNew' and method 'onClick'");
    target.mBindPhoneGetVerNew = Utils.castView(view, R.id.bind_new_phone_getver, "field 'mBindPhoneGetVerNew'", AppGetVerification.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeBindPhoneActivity target = this.target;
    // A second unbind finds target null and fails here instead of touching the cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches repeated calls.
    this.target = null;

    target.notifibarLayout = null;
    target.old_views = null;
    target.mBindPhonePhone = null;
    target.mBindPhoneVer = null;
    target.mBindPhoneGetver = null;
    target.new_views = null;
    target.mBindPhonePhoneNew = null;
    target.mBindPhoneVerNew = null;
    target.mBindPhoneGetVerNew = null;
    target.submit = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listener classes.
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131297767.setOnClickListener(null);
    view2131297767 = null;
  }
}
