package com.lc.solontechnologiesapp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainNavigationActivity_ViewBinding implements Unbinder {
  private MainNavigationActivity target;

  public MainNavigationActivity_ViewBinding(MainNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainNavigationActivity_ViewBinding(MainNavigationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_fl, "field 'containerLayout'", FrameLayout.class);
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.main_radio1, "field 'radio1'", RadioButton.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.main_radio2, "field 'radio2'", RadioButton.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.main_radio3, "field 'radio3'", RadioButton.class);
    target.radio4 = Utils.findRequiredViewAsType(source, R.id.main_radio4, "field 'radio4'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainNavigationActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.radioGroup = null;
  }
}
