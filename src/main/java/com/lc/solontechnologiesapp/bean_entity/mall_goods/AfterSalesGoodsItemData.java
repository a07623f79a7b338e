/*
 * Model for one goods line on the after-sales refund screens, serializable so it can be passed
 * between screens. Three static builders produce lists of it: one trims an existing list to a
 * chosen count, one turns a single OrderItemData from order details into a one-item list, and one
 * builds numbered sample rows with a shared test image.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import com.lc.solontechnologiesapp.bean_entity.OrderItemData;
import com.lc.solontechnologiesapp.configs.TestData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AfterSalesGoodsItemData implements Serializable {

    public String goods_money;
    public String cover_url;
    public String title;

    /**
     * Highest quantity allowed for refund; stays 0 unless a caller or deserialized data assigns
     * it.
     */
    public int max_refund_num;
    public String goods_order_goods_id;//订单商品编号

    public String attr_detail;

    //申请退款价格
    public String refund_price;

    public String goods_num;

    /**
     * Returns the first min(count, realData.size()) items, the same objects placed in a new list.
     * For example, count 3 with a two-item list gives both items, and a null list or a count of 0
     * or less gives an empty list.
     */
    public static List<AfterSalesGoodsItemData> getRealDataByCount(int count, List<AfterSalesGoodsItemData> realData) {
        List<AfterSalesGoodsItemData> dataList = new ArrayList<>();
        //1获取选择的数量、'购物车list'
        for (int i = 0; i < count; i++) {
            if (null != realData && realData.size() > i) {
                dataList.add(realData.get(i));
            }
        }
        return dataList;
    }

    /**
     * 订单详情跳转申请售后的数据
     *
     * @param orderItemData
     * @return
     */
    public static List<AfterSalesGoodsItemData> getRealData(OrderItemData orderItemData) {
        List<AfterSalesGoodsItemData> dataList = new ArrayList<>();
        AfterSalesGoodsItemData afterSalesGoodsItemData = new AfterSalesGoodsItemData();
        afterSalesGoodsItemData.title = orderItemData.title;
        // Only these four fields are filled: drug_num becomes the quantity and goods_amount the
        // money. Every other field stays null, or 0 for max_refund_num.
        afterSalesGoodsItemData.goods_num = orderItemData.drug_num;
        afterSalesGoodsItemData.goods_money = orderItemData.goods_amount;
        afterSalesGoodsItemData.cover_url = orderItemData.cover_url;
        dataList.add(afterSalesGoodsItemData);
        return dataList;
    }

    public static List<AfterSalesGoodsItemData> getTestData(int size) {
        List<AfterSalesGoodsItemData> dataList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            AfterSalesGoodsItemData afterSalesGoodsItemData = new AfterSalesGoodsItemData();
            afterSalesGoodsItemData.title = "goods_title" + i;
            afterSalesGoodsItemData.attr_detail = "attr_detail" + i;
            afterSalesGoodsItemData.goods_num = i + "";
            // String concatenation, not arithmetic: i = 2 gives "102" and i = 12 gives "1012".
            afterSalesGoodsItemData.goods_money = "10" + i;
            afterSalesGoodsItemData.cover_url = TestData.img_url;
            dataList.add(afterSalesGoodsItemData);
        }
        return dataList;
    }
}
