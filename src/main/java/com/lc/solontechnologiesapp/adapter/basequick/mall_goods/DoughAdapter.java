/*
 * Binds each DoughItem to one item_dough_view cell. It loads the picture URL built by ImageUtils
 * into the cover image, then sets the title, the formatted price and the count text. Finally it
 * hides one of two margin spacers depending on where the item sits in the list.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.DoughItem;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class DoughAdapter  extends BaseQuickAdapter<DoughItem, BaseViewHolder> {


    public DoughAdapter(List<DoughItem> list) {
        super(R.layout.item_dough_view, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, DoughItem item) {
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.picurl), helper.getView(R.id.item_grid_goods_img));
        helper.setText(R.id.item_grid_goods_name_tv, item.title);
        helper.setText(R.id.item_grid_goods_price_tv, MoneyUtils.getYMoney2(item.time_pink_price));
        helper.setText(R.id.grid_sales_num_tv, MyTextUtil.getDoughText(item.done_pink_count));
        // The position comes from finding the item in the adapter's data, not from the holder.
        // Position 0 is even, so left_margin stays and right_margin is hidden; position 1 hides
        // left_margin instead. A lookup miss of -1 gives -1 % 2 == -1, so it is treated as odd.
        boolean isSingly=getItemPosition(item)%2==0;//是否为偶数位置（正常为2的整数倍）
        //按奇偶位置切换左右边距
        helper.setGone(R.id.left_margin,!isSingly);
        helper.setGone(R.id.right_margin,isSingly);
    }
}
