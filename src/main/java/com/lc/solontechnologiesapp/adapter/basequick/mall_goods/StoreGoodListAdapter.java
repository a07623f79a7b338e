/*
 * Binds store goods rows: a picture loaded from picurl through GlideLoader, the title, and the
 * sale price followed by a per-kilogram unit.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.GoodItem;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class StoreGoodListAdapter extends BaseQuickAdapter<GoodItem, BaseViewHolder> {

    public StoreGoodListAdapter(List<GoodItem> list) {
        super(R.layout.item_store_goods_view, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodItem item) {
        String url = TextUtil.replaceEmpty(item.picurl);
        GlideLoader.getInstance().load(getContext(), url, (ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.nick_tv, item.title);
        TextView textView = helper.getView(R.id.price_tv);
        textView.setText(MoneyUtils.getYMoney2(item.saleprice));
        // The unit is appended after the formatted price set just above, so a price shown as P
        // becomes P/kg; calling setText after this would replace the unit.
        textView.append("/kg");
    }
}
