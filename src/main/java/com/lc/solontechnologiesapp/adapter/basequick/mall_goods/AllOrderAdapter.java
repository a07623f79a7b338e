/*
 * An order list adapter where each order row holds a nested list of its goods, a status label and
 * action buttons driven by per-order flags. Rows with many goods start collapsed to a limited set
 * chosen by getRealDataByCount. The view_more toggle expands or collapses the row in place and
 * stores the choice on the order item, so a rebind restores it.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;
import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.configs.MyTextUtil;
import com.lc.solontechnologiesapp.configs.OrderStatus;
import com.lc.solontechnologiesapp.utils.ArrayUtil;
import com.lc.solontechnologiesapp.utils.ImageUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.view.my_views.ViewMoreTextView2;
import com.zcx.helper.glide.GlideLoader;

import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter<OrderItemData, BaseViewHolder> {

    private Context context;

    public AllOrderAdapter(Context context, List<OrderItemData> data) {
        super(R.layout.item_all_order_list_view, data);
        this.context = context;
    }

    /**
     * This count is passed to getRealDataByCount for the collapsed view and to ArrayUtil.isMax to
     * decide whether the toggle appears.
     */
    private int DEFAULT_VISIBLE_COUNT = 4;

    @Override
    protected void convert(BaseViewHolder holder, OrderItemData item) {
        //商品图片
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.goods_picurl), (ImageView) holder.getView(R.id.item_img));

        holder.setText(R.id.title_tv, TextUtil.replaceEmpty(item.goods_title));

        String number = TextUtil.replaceEmptyNumValue(item.number);
        String kindNum = TextUtil.replaceEmptyNumValue(item.kind_num);

        holder.setText(R.id.total_tv, MyTextUtil.getTotalGoodsCountText(kindNum, number));

        RecyclerView goodsRecyclerView = holder.getView(R.id.item_order_goods_recyclerView);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fresh nested adapter is created on every bind. The click listener captures this
        // instance, so it always updates this row's own goods list.
        AllOrderChildAdapter goodItemAdapter = new AllOrderChildAdapter(item.order_goods_list);
        goodsRecyclerView.setAdapter(goodItemAdapter);
        // The list passed in the constructor is replaced at once by the full list or the trimmed
        // list, depending on isOpened.
        goodItemAdapter.setNewInstance(item.isOpened ? item.order_goods_list : OrderGoodsItemData.getRealDataByCount(DEFAULT_VISIBLE_COUNT, item.order_goods_list));
        // suppressLayout(true) freezes the nested list's layout after its data is set.
        goodsRecyclerView.suppressLayout(true);

        ViewMoreTextView2 view_more = holder.getView(R.id.view_more);
        boolean bMore = ArrayUtil.isMax(item.order_goods_list, DEFAULT_VISIBLE_COUNT);
        view_more.setVisibility(bMore ? View.VISIBLE : View.GONE);
        view_more.setOpen(item.isOpened);
        view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOpened lives on the order item, not the view, so a row that is scrolled away
                // and rebound comes back in the same state.
                item.isOpened = (!item.isOpened);
                view_more.setOpen(item.isOpened);
                // The nested list is unfrozen before its data is swapped, so it can lay out the
                // new number of goods. It is then frozen again.
                goodsRecyclerView.suppressLayout(false);
                goodItemAdapter.setNewInstance(item.isOpened ? item.order_goods_list : OrderGoodsItemData.getRealDataByCount(DEFAULT_VISIBLE_COUNT, item.order_goods_list));
                goodsRecyclerView.suppressLayout(true);
            }
        });
        TextView orderStatusTv = holder.getView(R.id.item_order_status_tv);
        orderStatusTv.setText(OrderStatus.statusString(item.status, false, item.status_des));
        // Each action flag is an int, and only the value 1 enables its button. Any other value
        // hides that button.
        boolean cancel = (item.can_cancel == 1);
        boolean pay = (item.can_pay == 1);
        boolean delivery = (item.can_delivery == 1);
        boolean wuliu = (item.can_wuliu == 1);
        boolean evaluate = (item.can_evaluate == 1);
        boolean refund = (item.can_refund == 1);
        // The whole button bar is removed when no action is enabled. For example, all six flags at
        // 0 leave no empty bar.
        holder.setGone(R.id.status_btn_ll, !(cancel || pay || delivery || wuliu || evaluate || refund));
        holder.setGone(R.id.item_order_cancel_tv, !cancel);
        holder.setGone(R.id.item_order_pay_tv, !pay);
        holder.setGone(R.id.item_order_take_tv, !delivery);
        holder.setGone(R.id.item_order_logistics_tv, !wuliu);
        holder.setGone(R.id.item_order_evaluate_tv, !evaluate);
        holder.setGone(R.id.item_order_after_sale_tv, !refund);
    }
}
