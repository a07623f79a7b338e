/*
 * Fills one item_earnings_record_view row per EarningsRecordItem. It shows the avatar, nickname,
 * order number, creation time and profit. Every text field, and the avatar URL, goes through
 * TextUtil.replaceEmpty before it reaches a view. A header view is toggled by the item's position
 * in the data list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.EarningsRecordItem;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class EarningsRecordAdapter extends BaseQuickAdapter<EarningsRecordItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public EarningsRecordAdapter(List<EarningsRecordItem> list) {
        super(R.layout.item_earnings_record_view, list);
    }



    @Override
    protected void convert(BaseViewHolder helper, EarningsRecordItem item) {
        // setGone hides the view when its flag is true, so the header is hidden on the first row
        // and shown on every later row.
        helper.setGone(R.id.item_header_view,getItemPosition(item)==0);
        String avatar=TextUtil.replaceEmpty(item.avatar);
        GlideLoader.getInstance().load(getContext(),avatar,helper.getView(R.id.item_cover_img));
        helper.setText(R.id.item_title_tv,TextUtil.replaceEmpty(item.nickname));
        helper.setText(R.id.item_content_tv,TextUtil.replaceEmpty(item.order_sn));
        helper.setText(R.id.item_time_tv,TextUtil.replaceEmpty(item.create_time));
        // The plus sign is prepended whatever the value, so a formatted profit of "5.00" shows as
        // "+5.00".
        helper.setText(R.id.profit_tv,"+"+ MoneyUtils.getYMoney(item.profit));
    }


}
