/*
 * Shows the goods of an order detail, with a store header (logo and name) visible only on the
 * first row and an optional refund status label on each item. The store values and the
 * return-label switch live on the adapter. Each setter calls notifyDataSetChanged so rows already
 * bound pick up the change. convert reads these fields again for every row.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.new_entity.OrderDetailGoodsItem;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class OrderDetailGoodsAdapter extends BaseQuickAdapter<OrderDetailGoodsItem, BaseViewHolder> {
    /**
     * Empty defaults give convert values to bind before setStore_name is first called.
     */
    private String store_name = "";
    private String store_logo = "";
    private boolean isVisibleReturn = false;

    public OrderDetailGoodsAdapter(List<OrderDetailGoodsItem> list) {
        super(R.layout.item_confirm_order_goods_view, list);
    }

    /**
     * Both values are bound on every row, but only row 0 makes the store header visible.
     */
    public void setStore_name(String store_name, String store_logo) {
        this.store_name = store_name;
        this.store_logo = store_logo;
        notifyDataSetChanged();
    }

    public void setVisibleReturn(boolean isVisibleReturn) {
        this.isVisibleReturn = isVisibleReturn;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailGoodsItem item) {
        // Only position 0 shows the store header; the top_line divider is hidden there and shown
        // on every later row.
        boolean isStoreInfo = getItemPosition(item) == 0;
        helper.setGone(R.id.item_store_view, !isStoreInfo);
        helper.setGone(R.id.top_line, isStoreInfo);
        // When isVisibleReturn is false the status label is gone on every row; its text is still
        // set on the next line.
        helper.setGone(R.id.item_order_cancel_tv, !isVisibleReturn);
        helper.setText(R.id.item_order_cancel_tv, getReturnStatus(item.status));
        GlideLoader.getInstance().load(getContext()
                , ImageUtils.getImageUrl(store_logo)
                , (ImageView) helper.getView(R.id.store_logo_img));
        helper.setText(R.id.store_name_tv, TextUtil.replaceEmpty(store_name));
        ImageView view = helper.getView(R.id.head_img);
        GlideLoader.getInstance().load(getContext(), ImageUtils.getImageUrl(item.cover_url), view);
        // unit_price is converted to a String before MoneyUtils.getYMoney2 formats it.
        helper.setText(R.id.item_order_goods_price_tv, MoneyUtils.getYMoney2(String.valueOf(item.unit_price)));
        helper.setText(R.id.item_order_goods_title_tv, item.title);
    }

    /**
     * Codes 0, 1, 2 and -1 each map to a label; any other code gives an empty string, so status 5
     * binds empty text.
     */
    private String getReturnStatus(int status) {
        String content;
        switch (status) {
            case 0:
                //退款
                content = "退款";
                break;
            case 1:
                //申请退款中
                content = "申请退款中";
                break;
            case 2:
                //已退款
                content = "已退款";
                break;
            case -1:
                //拒绝
                content = "已拒绝";
                break;
            default:
                content = "";
                break;
        }
        return content;
    }
}
