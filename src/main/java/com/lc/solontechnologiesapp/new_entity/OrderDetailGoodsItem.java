/*
 * Goods line of an order detail, with a builder of sample lines.
 */
package com.lc.solontechnologiesapp.new_entity;

import com.lc.solontechnologiesapp.configs.TestData;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoodsItem {
    public String id;
    public String goods_id;
    public String cover_url;
    public String title;
    public String total_price;
    public String unit_price;
    public String num;
    public int status;//1是普通退款申请，2是退货退款申请

    /**
     * goods_id is the index, and unit_price is "10" followed by the index, so index 2 gives "102",
     * not 12. Every sample shares TestData.img_url as its cover, while id, total_price and num
     * stay null and status stays 0.
     */
    public static List<OrderDetailGoodsItem> getTestGoodsData(int size){
        List<OrderDetailGoodsItem> beans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            OrderDetailGoodsItem bean = new OrderDetailGoodsItem();
            bean.title = "商品名称";
            bean.goods_id = ""+i;
            bean.unit_price = "10"+i;
            bean.cover_url = TestData.img_url;
            beans.add(bean);
        }
        return beans;
    }
}
