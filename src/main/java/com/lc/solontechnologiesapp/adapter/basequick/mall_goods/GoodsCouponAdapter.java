/*
 * Renders one coupon per GoodCouponItem in item_goods_coupon_view. It shows the discount amount, a
 * threshold text chosen from agree_price, and a validity range built from the start and end dates.
 * It also derives a claimed flag from get_type.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.GoodCouponItem;
import com.lc.solontechnologiesapp.utils.MoneyUtils;

import java.util.List;

public class GoodsCouponAdapter extends BaseQuickAdapter<GoodCouponItem, BaseViewHolder> {

    private Context context;

    public GoodsCouponAdapter(Context context, List<GoodCouponItem> list) {
        super(R.layout.item_goods_coupon_view, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodCouponItem item) {
        TextView textView = helper.getView(R.id.item_goods_coupon_take_tv);
        helper.setText(R.id.item_goods_coupon_price_tv, MoneyUtils.getYMoney2(item.minus_price));
        // agree_price is a string parsed here. A null value throws NullPointerException and
        // non-numeric text throws NumberFormatException. Example: "100" gives "满100元可用" with
        // "有门槛", while "0" puts "无门槛" in both views.
        if (Double.valueOf(item.agree_price) > 0) {
            helper.setText(R.id.item_goods_coupon_full_price_tv, "满" + item.agree_price + "元可用");
            helper.setText(R.id.item_goods_coupon_type_tv, "有门槛");
        } else {
            helper.setText(R.id.item_goods_coupon_full_price_tv,"无门槛");
            helper.setText(R.id.item_goods_coupon_type_tv,"无门槛");
        }
        // Each date goes through MoneyUtils.ChangeLineToPoint with "-" and ".", and the two
        // results are joined by "-" after "有效期".
        helper.setText(R.id.item_goods_coupon_time_tv, "有效期" +
                MoneyUtils.ChangeLineToPoint(item.star_coupon_date, "-", ".") + "-" +
                MoneyUtils.ChangeLineToPoint(item.end_coupon_date, "-", "."));
        boolean isGet;
        // isGet is false only for get_type "1" and true for anything else; a null get_type throws
        // here.
        if (item.get_type.equals("1")) {
            isGet = false;
        } else {
            isGet = true;
        }

    }
}
