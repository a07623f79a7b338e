/*
 * Shows each store coupon as one text line built from its threshold and discount; min_price 100
 * and price 10 give the label 满100减10.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.CouponItem;

import java.util.List;

public class StoreCouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public StoreCouponAdapter(List<CouponItem> list) {
        super(R.layout.item_coupon_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.item_title_tv, "满" + item.min_price + "减" + item.price);
    }
}
