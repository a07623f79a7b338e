/*
 * Binds each OrderGoodsItemData to one row of an order's goods list: the cover image through
 * GlideLoader, the attribute text, a quantity label and a formatted money value. The adapter keeps
 * the Context passed to its constructor for image loading; every other shown value comes from the
 * item being bound.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class MyOrderGoodItemAdapter extends BaseQuickAdapter<OrderGoodsItemData, BaseViewHolder> {
    /**
     * Held from the constructor and passed to GlideLoader in convert.
     */
    private Context context;

    public MyOrderGoodItemAdapter(Context context, List<OrderGoodsItemData> list) {
        super(R.layout.item_order_goods_item_view, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsItemData data) {
        // An empty cover_url skips the image load and clears the image view, so a recycled row
        // shows no earlier picture.
        if (!TextUtil.isNull(data.cover_url)) {
            GlideLoader.getInstance().load(context
                    , ImageUtils.getImageUrl(data.cover_url)
                    , (ImageView) helper.getView(R.id.item_orderGoods_img));
        } else {
            ((ImageView) helper.getView(R.id.item_orderGoods_img)).setImageDrawable(null);
        }
        // The name view shows attr_detail, run through TextUtil.replaceEmpty first, not a goods
        // title.
        helper.setText(R.id.item_orderGoods_name_tv, TextUtil.replaceEmpty(data.attr_detail));
        // The quantity label is the fixed prefix joined to goods_num, so goods_num 3 shows the
        // prefix followed by 3.
        helper.setText(R.id.item_orderGoods_number_tv, "数量" + data.goods_num);
        // goods_money is formatted by MoneyUtils.getYMoney2 and placed in the view whose id is
        // item_orderGoods_attr_tv.
        helper.setText(R.id.item_orderGoods_attr_tv, MoneyUtils.getYMoney2(data.goods_money));
        TextView status_tv = helper.getView(R.id.item_refund_status_tv);
    }
}
