/*
 * Wires a SelectGoodsAttrDialogMax to the views inside its window. The constructor looks up seven
 * required views by id and stores them in the dialog's fields. It then attaches click listeners to
 * the buy text, the match-goods text and the close image, and all three route to the dialog's
 * single onViewClicked, which tells them apart by the view it receives. The three clickable views
 * are also kept here so unbind can detach their listeners and clear every field it filled; unbind
 * may run only once per binding.
 */
package com.lc.solontechnologiesapp.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.view.CalculateView;
import com.makeramen.roundedimageview.RoundedImageView;

public class SelectGoodsAttrDialogMax_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    private SelectGoodsAttrDialogMax target;
    private View view7f0901c3;
    private View view7f090578;
    private View view7f0901c5;

    public SelectGoodsAttrDialogMax_ViewBinding(SelectGoodsAttrDialogMax target) {
        // Uses the window's decor view as the search root, so the dialog's content must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGoodsAttrDialogMax_ViewBinding(final SelectGoodsAttrDialogMax target, View source) {
        this.target = target;
        // Each findRequired lookup throws, quoting the field description, if the id is missing
        // under source or the view has another type.
        target.calculateView = Utils.findRequiredViewAsType(source, R.id.dialog_attr_calculateView, "field 'calculateView'", CalculateView.class);
        target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
        target.attr_goods_img = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goods_img, "field 'attr_goods_img'", RoundedImageView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_price_tv, "field 'price_tv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attr_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The buy view fills a field and also gets a listener, so it is found once, cast, and held
        // in view7f0901c3 for unbind.
        View view = Utils.findRequiredView(source, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv' and method 'onViewClicked'");
        target.dialog_attr_buy_tv = Utils.castView(view, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv'", TextView.class);
        this.view7f0901c3 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.select_match_goods, "field 'select_match_goods' and method 'onViewClicked'");
        target.select_match_goods = Utils.castView(view2, R.id.select_match_goods, "field 'select_match_goods'", TextView.class);
        this.view7f090578 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The close image gets only a listener and no dialog field, so this binding is the only
        // place that holds it.
        View view3 = Utils.findRequiredView(source, R.id.dialog_attr_close_img, "method 'onViewClicked'");
        this.view7f0901c5 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectGoodsAttrDialogMax target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that any later unbind call hits the exception above.
        this.target = null;
        target.calculateView = null;
        target.goods_name_tv = null;
        target.attr_goods_img = null;
        target.price_tv = null;
        target.recyclerView = null;
        target.dialog_attr_buy_tv = null;
        target.select_match_goods = null;
        // Removing the listeners drops the anonymous listeners' references back to the dialog.
        this.view7f0901c3.setOnClickListener(null);
        this.view7f0901c3 = null;
        this.view7f090578.setOnClickListener(null);
        this.view7f090578 = null;
        this.view7f0901c5.setOnClickListener(null);
        this.view7f0901c5 = null;
    }
}
