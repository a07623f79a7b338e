/*
 * Plain goods entry for order confirmation, holding goods fields, a nested list of order goods
 * items, and a builder of placeholder entries.
 */
package com.lc.solontechnologiesapp.new_entity;

import com.lc.solontechnologiesapp.bean_entity.OrderGoodsItemData;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderItem {
    public String goods_id;
    public String title;
    public String typeid;
    public String picurl;
    public String kind_num;
    public String total_num;
    public String freight_express_id;

    public List<OrderGoodsItemData> goods_arr;

    /**
     * Builds size entries with a fixed placeholder title and goods_id set to the index as text, so
     * size 3 gives ids "0", "1" and "2". All other fields, goods_arr included, stay null, and size
     * 0 or less gives an empty list.
     */
    public static List<ConfirmOrderItem> getTestGoodsData(int size){
        List<ConfirmOrderItem> beans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ConfirmOrderItem bean = new ConfirmOrderItem();
            bean.title = "商品名称";
            bean.goods_id = ""+i;
            beans.add(bean);
        }
        return beans;
    }
}
