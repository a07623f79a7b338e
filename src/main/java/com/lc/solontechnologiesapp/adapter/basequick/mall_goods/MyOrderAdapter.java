/*
 * Lists orders, each with a store name, number, time, a nested list of its goods, a goods count
 * and total, a status label, and a row of action buttons. convert binds one order, stores that
 * row's button views in adapter fields, and immediately calls setBottomShow, which maps the
 * order's status string to a set of visible actions. Each action, and a tap on the store name, is
 * passed to the OnItemViewClickCallBack as a command string together with the order. A tap on any
 * goods line opens the order detail screen.
 */
package com.lc.solontechnologiesapp.adapter.basequick.mall_goods;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.activity.mall_order.OrderDetailActivity;
import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;
import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.configs.OrderStatus;
import com.lc.solontechnologiesapp.interfaces.OnItemViewClickCallBack;
import com.lc.solontechnologiesapp.utils.MoneyUtils;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.lc.solontechnologiesapp.utils.Utils;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<OrderItemData, BaseViewHolder> {
    /**
     * These view fields are overwritten on every bind and refer only to the row being bound.
     * setBottomShow reads them, so it must run right after convert assigns them for the same row.
     */
    private LinearLayout bottomLayout;
    private TextView logisticsTv;
    private TextView cancleTv;
    private TextView payTv;
    private TextView delTv;

    private TextView afterSaleTv;

    private Context context;
    private TextView statusTv;
    private OnItemViewClickCallBack clickCallBack;

    public MyOrderAdapter(Context context, List<OrderItemData> data, OnItemViewClickCallBack clickCallBack) {
        super(R.layout.item_order_list_view, data);
        this.context = context;
        this.clickCallBack = clickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItemData item) {
        // Hides the divider above the first row.
        helper.setGone(R.id.top_line, getItemPosition(item) == 0);
        helper.setText(R.id.item_store_name_tv, TextUtil.replaceEmpty(item.store_name));
        helper.getView(R.id.item_store_name_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument passed to the callback is always 0 in this adapter; the
                // command string and the order identify the action.
                clickCallBack.onItemViewClickCallBack(0, "CALL_PHONE", item);
            }
        });
        helper.setText(R.id.item_order_id_tv, "编号：" + TextUtil.replaceEmpty(item.order_sn));
        helper.setText(R.id.item_order_time_tv, TextUtil.replaceEmpty(item.create_time));

        // express_type 1 is passed to setBottomShow as isMention. This hides the logistics button
        // and switches the receive action to ORDER_VIEW_CODE.
        boolean isExpress = item.express_type == 1;

        // A new layout manager and goods adapter are created on each bind, so the nested list
        // shows this order's goods from OrderGoodsItemData.getRealData.
        RecyclerView recyclerView = helper.getView(R.id.item_order_goods_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyOrderGoodItemAdapter itemGoodsAdapter = new MyOrderGoodItemAdapter(context, OrderGoodsItemData.getRealData(item));
        // Registering the goods layout as a child-click view is what lets the listener set below
        // fire.
        itemGoodsAdapter.addChildClickViewIds(R.id.item_orderGoods_layout);
        recyclerView.setAdapter(itemGoodsAdapter);
        helper.setText(R.id.goods_num_tv, "共" + item.goods_num + "件商品" + "\t合计: ");
        helper.setText(R.id.item_order_total_price_tv, MoneyUtils.getYMoney(item.goods_amount));
        helper.setText(R.id.delivery_price_tv, "(不含运费)");

        // Assigned before setBottomShow, which uses these fields.
        statusTv = helper.getView(R.id.item_order_status_tv);
        bottomLayout = helper.getView(R.id.item_order_bottom_layout);
        logisticsTv = helper.getView(R.id.item_order_logistics_tv);
        cancleTv = helper.getView(R.id.item_order_cancel_tv);
        payTv = helper.getView(R.id.item_order_pay_tv);
        afterSaleTv = helper.getView(R.id.item_order_after_sale_tv);
        delTv = helper.getView(R.id.item_order_del_tv);

        statusTv.setText(OrderStatus.statusString(item.status, isExpress, item.status_des));
        setBottomShow(item.status, isExpress, item);

        // A tap on any goods line opens this order's detail by goods_order_id. notFastClick drops rapid
        // repeat taps.
        itemGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.notFastClick()) {
                    context.startActivity(new Intent(context,
                            OrderDetailActivity.class).putExtra("normal_params", item.goods_order_id));
                }
            }
        });
    }

    /**
     * Every action view is hidden first because row views are recycled; each case then shows only
     * its own buttons. The second parameter receives isExpress from convert.
     */
    public void setBottomShow(String status, boolean isMention, OrderItemData item) {
        logisticsTv.setVisibility(View.GONE);
        cancleTv.setVisibility(View.GONE);
        payTv.setVisibility(View.GONE);
        afterSaleTv.setVisibility(View.GONE);
        delTv.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        // Maps the server status to a local code: "0" to 0, "1" to 1, "2" to 2, "8" to 3, "7" to
        // 4, "6" to 5, "5" to 6, and anything else to -1. A null status makes the string switch
        // throw NullPointerException.
        int payStatus = -1;
        switch (status) {
            case "0":
                payStatus = 0;
                break;
            case "1":
                payStatus = 1;
                break;
            case "2":
                payStatus = 2;
                break;
            case "8":
                payStatus = 3;
                break;
            case "7":
                payStatus = 4;
                break;
            case "6":
                payStatus = 5;
                break;
            case "5":
                payStatus = 6;
                break;
        }
        // Codes 1, 3 and -1 have no case, so only the empty bottom layout stays visible. Example:
        // status "7" gives 4, which shows only the delete button.
        switch (payStatus) {
            //待付款
            case 0:
                bottomLayout.setVisibility(View.VISIBLE);
                // The label is set each time because case 6 reuses this view for the evaluate
                // action.
                cancleTv.setText(R.string.order_cancel);
                payTv.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.VISIBLE);
                payTv.setText(R.string.order_pay_now);
                payTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCallBack.onItemViewClickCallBack(0, "PAY_NOW", item);
                    }
                });
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCallBack.onItemViewClickCallBack(0, "CANCEL_ORDER", item);
                    }
                });
                break;
            //待收货
            case 2:
                bottomLayout.setVisibility(View.VISIBLE);
                // Logistics appears only for non-mention orders. The pay view is relabeled as the
                // receive action, and its tap sends ORDER_VIEW_CODE for mention orders or
                // CONFIRM_RECEIPT otherwise.
                logisticsTv.setVisibility(isMention ? View.GONE : View.VISIBLE);
                payTv.setVisibility(View.VISIBLE);
                payTv.setText(R.string.order_take);
                payTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCallBack.onItemViewClickCallBack(0, isMention ? "ORDER_VIEW_CODE" : "CONFIRM_RECEIPT", item);
                    }
                });
                break;
            case 4:
            case 5:
                delTv.setVisibility(View.VISIBLE);
                delTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCallBack.onItemViewClickCallBack(0, "DELETE_ORDER", item);
                    }
                });
                break;
            //待评价
            case 6:
                bottomLayout.setVisibility(View.VISIBLE);
                cancleTv.setVisibility(View.VISIBLE);
                // cancleTv is relabeled as the evaluate button, and its tap sends ORDER_EVALUATE.
                cancleTv.setText(R.string.order_evaluate);
                cancleTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickCallBack.onItemViewClickCallBack(0, "ORDER_EVALUATE", item);
                    }
                });
                break;
        }
        // Attached for every status, but the view is visible only in case 2 for non-mention
        // orders.
        logisticsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallBack.onItemViewClickCallBack(0, "order_logistics", item);
            }
        });
    }
}
