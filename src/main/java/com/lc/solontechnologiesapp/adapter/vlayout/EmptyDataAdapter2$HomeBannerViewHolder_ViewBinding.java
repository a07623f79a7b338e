/*
 * Fills EmptyDataAdapter2.HomeBannerViewHolder's image and text fields with views found by the
 * second empty layout's ids, and clears them in unbind.
 */
package com.lc.solontechnologiesapp.adapter.vlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lc.solontechnologiesapp.R;

public class EmptyDataAdapter2$HomeBannerViewHolder_ViewBinding implements Unbinder {
    private EmptyDataAdapter2.HomeBannerViewHolder target;

    public EmptyDataAdapter2$HomeBannerViewHolder_ViewBinding(EmptyDataAdapter2.HomeBannerViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws if either id is missing from the row or has a different view type.
        target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_data_message_img2, "field 'emptyImg'", ImageView.class);
        target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_data_message_tv2, "field 'emptyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyDataAdapter2.HomeBannerViewHolder target = this.target;
        // unbind works only once, because target is nulled and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyImg = null;
        target.emptyTv = null;
    }
}
