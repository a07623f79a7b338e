/*
 * Binds a SelectGoodsAttrDialog to its window's views in the same way as the Max variant, but with
 * six fields and two click targets. The buy text is stored in a field and also gets a listener,
 * while the close image gets only a listener. Both listeners call the dialog's onViewClicked. The
 * binding keeps both clickable views so unbind can detach them, and unbind clears every field it
 * set, throwing if it has already run.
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

public class SelectGoodsAttrDialog_ViewBinding implements Unbinder {
    private SelectGoodsAttrDialog target;
    private View view7f0901c3;
    private View view7f0901c5;

    public SelectGoodsAttrDialog_ViewBinding(SelectGoodsAttrDialog target) {
        // The decor view is the lookup root, so setContentView must come before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGoodsAttrDialog_ViewBinding(final SelectGoodsAttrDialog target, View source) {
        this.target = target;
        // A missing id or wrong view type makes the lookup throw, with the quoted text naming the
        // field.
        target.calculateView = Utils.findRequiredViewAsType(source, R.id.dialog_attr_calculateView, "field 'calculateView'", CalculateView.class);
        target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
        target.attr_goods_img = Utils.findRequiredViewAsType(source, R.id.dialog_attr_goods_img, "field 'attr_goods_img'", RoundedImageView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.dialog_attr_price_tv, "field 'price_tv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.attr_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Found once and used twice: cast into the field and also given a listener, then
        // remembered for unbind.
        View view = Utils.findRequiredView(source, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv' and method 'onViewClicked'");
        target.dialog_attr_buy_tv = Utils.castView(view, R.id.dialog_attr_buy_tv, "field 'dialog_attr_buy_tv'", TextView.class);
        this.view7f0901c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No dialog field holds the close image; only this binding keeps it, for unbind.
        View view2 = Utils.findRequiredView(source, R.id.dialog_attr_close_img, "method 'onViewClicked'");
        this.view7f0901c5 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectGoodsAttrDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of nulling fields again.
        this.target = null;
        target.calculateView = null;
        target.goods_name_tv = null;
        target.attr_goods_img = null;
        target.price_tv = null;
        target.recyclerView = null;
        target.dialog_attr_buy_tv = null;
        // Detaching the listeners stops them from keeping the dialog reachable.
        this.view7f0901c3.setOnClickListener(null);
        this.view7f0901c3 = null;
        this.view7f0901c5.setOnClickListener(null);
        this.view7f0901c5 = null;
    }
}
