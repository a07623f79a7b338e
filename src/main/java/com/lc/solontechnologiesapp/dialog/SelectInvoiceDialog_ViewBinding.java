/*
 * Binds a SelectInvoiceDialog's recycler view and title text from its window, and attaches a
 * debounced click listener to the close image that calls the dialog's onViewClicked. unbind clears
 * both fields and detaches the listener, and it throws if it is called a second time.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class SelectInvoiceDialog_ViewBinding implements Unbinder {
    private SelectInvoiceDialog target;
    private View view7f0901cd;

    public SelectInvoiceDialog_ViewBinding(SelectInvoiceDialog target) {
        // Searches the decor view, so the content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectInvoiceDialog_ViewBinding(final SelectInvoiceDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // Only the close image gets a listener here; it is kept so unbind can remove it.
        View view = Utils.findRequiredView(source, R.id.dialog_coupon_close_img, "method 'onViewClicked'");
        this.view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectInvoiceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeat unbind throws.
        this.target = null;
        target.recyclerView = null;
        target.title_tv = null;
        this.view7f0901cd.setOnClickListener(null);
        this.view7f0901cd = null;
    }
}
