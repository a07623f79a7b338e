// Stand-in for XPopup (com.lxj.xpopup.core.BottomPopupView): a bottom sheet whose content is getImplLayoutId(),
// with the lifecycle hooks subclasses override. Nothing in the app shows one, so only dismiss() is driven here.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends FrameLayout {
    public BottomPopupView(Context context) {
        super(context);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Takes the popup off the screen. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
    }
}
