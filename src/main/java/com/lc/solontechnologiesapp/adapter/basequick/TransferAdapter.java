/*
 * Binds each TransferItem to item_transfer_view, filling in a top divider, an image loaded through
 * GlideLoader and a title.
 */
package com.lc.solontechnologiesapp.adapter.basequick;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.TransferItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class TransferAdapter extends BaseQuickAdapter<TransferItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public TransferAdapter(List<TransferItem> list) {
        super(R.layout.item_transfer_view, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TransferItem item) {
        // Only the first row hides the divider, so lines appear between rows but not above the
        // list.
        helper.setGone(R.id.top_line, (getItemPosition(item) == 0));
        // picurl is passed through TextUtil.replaceEmpty before the load call.
        String img = TextUtil.replaceEmpty(item.picurl);
        GlideLoader.getInstance().load(getContext(), img, (ImageView) helper.getView(R.id.item_img));
        helper.setText(R.id.item_title_tv, item.title);
    }
}
