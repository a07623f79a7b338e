/*
 * A team detail list adapter that shows each entry's picture, title, amount lines and time. The
 * first row hides its divider.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.DistributionTeamItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class DistributionTeamDetailAdapter extends BaseQuickAdapter<DistributionTeamItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public DistributionTeamDetailAdapter(List<DistributionTeamItem> data) {
        super(R.layout.item_distribution_team_detail_view, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DistributionTeamItem item) {

        // Only the item found at index 0 hides the divider line above it.
        holder.setGone(R.id.view_line, getItemPosition(item) == 0);
        String url = TextUtil.replaceEmpty(item.picurl);
        GlideLoader.getInstance().load(getContext(), url, (ImageView) holder.getView(R.id.item_img));
        holder.setText(R.id.title_tv, item.title);
        // This shows two lines split by "\n": the paid amount, then the commission amount. Both
        // are formatted by MoneyUtils.getYMoney from a literal, not from item, so every row shows
        // the same amounts.
        holder.setText(R.id.num_tv, "实付金额：" + MoneyUtils.getYMoney("100") + "" + "\n" + "返佣金额：" + MoneyUtils.getYMoney("100"));
        holder.setText(R.id.time_tv, TextUtil.replaceEmpty(item.create_time));
    }
}
