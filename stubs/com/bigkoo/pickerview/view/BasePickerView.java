// Stand-in for Android-PickerView (com.bigkoo.pickerview): a dialog holding the custom layout and the wheels.
// The wheels go into the layout's ViewGroup with id "optionspicker"/"timepicker" if it has one, else below it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout container;
    private final View customView;
    private final ViewGroup wheelGroup;
    private int wheelCount;

    protected BasePickerView(PickerOptions options, String wheelGroupName) {
        this.options = options;
        Context context = options.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        if (options.bgColor != null) container.setBackgroundColor(options.bgColor);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        customView = options.layoutRes == 0 ? null : LayoutInflater.from(context).inflate(options.layoutRes, container, false);
        ViewGroup group = null;
        if (customView != null) {
            container.addView(customView);
            int id = context.getResources().getIdentifier(wheelGroupName, "id", context.getPackageName());
            View v = id == 0 ? null : customView.findViewById(id);
            if (v instanceof ViewGroup) group = (ViewGroup) v;
        }
        // A missing group is allowed here; the library's picker expects its custom layout to
        // contain it.
        if (group == null) {
            group = new LinearLayout(context);
            container.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheelGroup = group;
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Adds a wheel, styled by the options, ahead of the wheel group's own children. */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.textSizeContent);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        if (options.dividerColor != null) wheel.setDividerColor(options.dividerColor);
        if (options.textColorCenter != null) wheel.setTextColorCenter(options.textColorCenter);
        wheelGroup.addView(wheel, wheelCount++, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the custom layout to the app once the wheels exist. */
    protected void customized() {
        if (customView != null && options.customListener != null) options.customListener.customLayout(customView);
    }

    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }
}
