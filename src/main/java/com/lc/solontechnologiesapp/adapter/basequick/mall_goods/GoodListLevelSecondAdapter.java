/*
 * Binds GoodListLevelSecondItem rows into item_goods_view_level2. Besides the cover, the title and
 * the price, it builds a two-line description from the expiry date and the freight flag. It
 * appends an hour suffix to the shipping delay and shows stock through
 * MyTextUtil.getInventoryText. Like the first-level list, it toggles the cover overlay by type.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.GoodListLevelSecondItem;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.interfaces.OnItemSelectListener;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class GoodListLevelSecondAdapter extends BaseQuickAdapter<GoodListLevelSecondItem, BaseViewHolder> {

    public OnItemSelectListener onItemSelectListener;

    public GoodListLevelSecondAdapter(List<GoodListLevelSecondItem> list) {
        super(R.layout.item_goods_view_level2, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodListLevelSecondItem item) {
        GlideLoader.getInstance().load(getContext(), TextUtil.replaceEmpty(item.cover_url), helper.getView(R.id.item_cover_img));
        helper.setText(R.id.item_title_tv, TextUtil.replaceEmpty(item.title));
        StringBuilder valueBuild =new StringBuilder();
        // The first line is the expiry label plus the date, ending in a newline so the freight
        // text lands on a second line of item_content_tv.
        valueBuild.append("有效期：").append(TextUtil.replaceEmpty(item.expire_date)).append("\n");
        boolean isNotFreight =item.is_freight==0;//是否不包邮
        // Only is_freight == 0 yields "不包邮"; 1 or any other value yields "包邮".
        valueBuild.append(isNotFreight?"不包邮":"包邮");
        helper.setText(R.id.item_content_tv, valueBuild.toString());
        helper.setText(R.id.item_price_tv, MoneyUtils.getYMoney(item.price));
        // The suffix is appended to the raw value, so "24" becomes "24小时内发货".
        helper.setText(R.id.item_time_tv, TextUtil.replaceEmpty(item.send_after_order)+"小时内发货");
        helper.setText(R.id.item_inventory_tv, MyTextUtil.getInventoryText(item.stock));
        // Same rule as the first-level list: the overlay is gone for type 0 and shown otherwise.
        helper.setGone(R.id.item_cover_view, item.type == 0);
    }


}
