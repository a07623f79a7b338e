/*
 * Holds one goods line inside an order and builds lists of lines from a server list, from a single
 * order or from sample data. Gson annotations let the same fields read two JSON spellings.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.google.gson.annotations.SerializedName;
import com.lc.solontechnologiesapp.configs.TestData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsItemData implements Serializable {
    public String goods_id;
    public String goods_order_id;
    public String cover_url;

    /**
     * Gson writes this as "number" and reads either "number" or "goods_num"; the annotations below
     * follow the same pattern for title, sub_total and price.
     */
    @SerializedName(alternate = "goods_num", value = "number")
    public String goods_num;
    public String status;
    @SerializedName(alternate = "attr_detail", value = "title")
    public String attr_detail;
    @SerializedName(alternate = "money", value = "sub_total")
    public String money;
    @SerializedName(alternate = "goods_money", value = "price")
    public String goods_money;


    /**
     * Keeps at most count items from the front of list; a null list gives an empty result.
     */
    public static List<OrderGoodsItemData> getRealDataByCount(int count, List<OrderGoodsItemData> list) {
        List<OrderGoodsItemData> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (list != null && list.size() > i) {
                dataList.add(list.get(i));
            }
        }

        return dataList;
    }


    /**
     * Wraps one order into a single-line list, copying title, drug_num, goods_amount and
     * cover_url. Other fields stay null, and a null itemData throws.
     */
    public static List<OrderGoodsItemData> getRealData(OrderItemData itemData) {
        List<OrderGoodsItemData> dataList = new ArrayList<>();

        OrderGoodsItemData dataItem = new OrderGoodsItemData();
        dataItem.attr_detail = itemData.title;
        dataItem.goods_num = itemData.drug_num;
        dataItem.goods_money = itemData.goods_amount;
        dataItem.cover_url = itemData.cover_url;
        dataList.add(dataItem);


        return dataList;
    }

    /**
     * Builds count sample lines. For i = 3 the quantity is "3" and the amount is "103", since 10
     * is joined with i as text.
     */
    public static List<OrderGoodsItemData> getTestData(int count) {
        List<OrderGoodsItemData> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            OrderGoodsItemData dataItem = new OrderGoodsItemData();
            dataItem.attr_detail = "goods_title" + i;
            dataItem.goods_num = "" + i;
            dataItem.goods_money = 10 + "" + i;
            dataItem.cover_url = TestData.img_url;
            dataList.add(dataItem);
        }
        return dataList;
    }
}
