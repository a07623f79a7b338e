/*
 * Binds GoodListLevelFirstItem rows into item_goods_view. Each row shows the cover, the title, the
 * gyzz text, the formatted minimum price and the sales count text. The price string is first
 * passed through TextUtil.replaceEmptyNumValue and only then handed to MoneyUtils.getYMoney. A
 * cover overlay view is shown or hidden from the item's type.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelFirstItem;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class GoodListLevelFirstAdapter extends BaseQuickAdapter<GoodListLevelFirstItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public GoodListLevelFirstAdapter(List<GoodListLevelFirstItem> list) {
        super(R.layout.item_goods_view, list);
    }



    @Override
    protected void convert(BaseViewHolder helper, GoodListLevelFirstItem item) {
        GlideLoader.getInstance().load(getContext(), TextUtil.replaceEmpty(item.cover_url), helper.getView(R.id.item_cover_img));
        helper.setText(R.id.item_title_tv,TextUtil.replaceEmpty(item.title));
        helper.setText(R.id.item_content_tv,TextUtil.replaceEmpty(item.gyzz));
        helper.setText(R.id.item_time_tv, MoneyUtils.getYMoney(TextUtil.replaceEmptyNumValue(item.min_price)));
        helper.setText(R.id.store_count_tv, MyTextUtil.getStoreCountText(item.sale_num));
        // The overlay is hidden only when type is 0; any other type value, such as 1 or 2, leaves
        // it visible.
        helper.setGone(R.id.item_cover_view,item.type==0);
    }


}
