/*
 * A distribution team list adapter that shows each member's picture, title, a masked number and a
 * join time. The first row hides its divider.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.DistributionTeamItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.PhoneUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class DistributionTeamAdapter extends BaseQuickAdapter<DistributionTeamItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public DistributionTeamAdapter(List<DistributionTeamItem> data) {
        super(R.layout.item_distribution_team_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionTeamItem item) {

        // Only the item found at index 0 hides the divider line above it.
        holder.setGone(R.id.view_line, getItemPosition(item) == 0);
        // replaceEmpty guards a missing picture field. The URL goes to Glide as is, without
        // ImageUtils.getImageUrl.
        String url = TextUtil.replaceEmpty(item.picurl);
        GlideLoader.getInstance().load(getContext(), url, (ImageView) holder.getView(R.id.item_img));
        holder.setText(R.id.title_tv, item.title);
        // The masked number is built from a literal rather than from item, so every row shows the
        // same text.
        holder.setText(R.id.num_tv, PhoneUtils.getAsteriskPhone("13000000000"));
        holder.setText(R.id.time_tv, TextUtil.replaceEmpty(item.create_time));
    }
}
