/*
 * A confirm-order adapter that shows one store header, taken from adapter-wide fields, on every
 * goods row, then the row's picture, title and total quantity. setStore_name supplies the header
 * and rebinds all rows.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.new_entity.ConfirmOrderItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class CartConfirmOrderGoodsAdapter extends BaseQuickAdapter<ConfirmOrderItem, BaseViewHolder> {

    /**
     * These fields stay empty strings until setStore_name is called, so the header starts with an
     * empty name and logo URL.
     */
    private String store_name = "";
    private String store_logo = "";

    public CartConfirmOrderGoodsAdapter(List<ConfirmOrderItem> data) {
        super(R.layout.item_confirm_order_goods_view, data);
    }

    public void setStore_name(String store_name, String store_logo) {
        this.store_name = store_name;
        this.store_logo = store_logo;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, ConfirmOrderItem item) {
        // The top divider is hidden on every row except the first, so only the row at index 0
        // shows it.
        holder.setGone(R.id.top_line, (!(this.getItemPosition(item) == 0)));
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(store_logo), (ImageView) holder.getView(R.id.store_logo_img));
        holder.setText(R.id.store_name_tv, TextUtil.replaceEmpty(store_name));
        RoundedImageView child_logo_img = holder.getView(R.id.item_img);
        //图片
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.picurl), child_logo_img);
        //标题
        holder.setText(R.id.item_order_goods_title_tv, item.title);
        //数量
        holder.setText(R.id.item_quantity_tv, "共计" + item.total_num + "件");
        //查看全部
        holder.setVisible(R.id.view_more, true);
    }
}
