/*
 * Fills EmptyDataAdapter.HomeBannerViewHolder's image and text fields with views found by id in
 * the row, and clears them again in unbind.
 */
package com.lc.solontechnologiesapp.adapter.vlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class EmptyDataAdapter$HomeBannerViewHolder_ViewBinding implements Unbinder {
    private EmptyDataAdapter.HomeBannerViewHolder target;

    public EmptyDataAdapter$HomeBannerViewHolder_ViewBinding(EmptyDataAdapter.HomeBannerViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws if either id is missing from the inflated layout or has a different
        // view type.
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_data_message_img, "field 'emptyImg'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_data_message_tv, "field 'emptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyDataAdapter.HomeBannerViewHolder target = this.target;
        // unbind works only once, because target is nulled and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyImg = null;
        target.emptyTv = null;
    }
}
