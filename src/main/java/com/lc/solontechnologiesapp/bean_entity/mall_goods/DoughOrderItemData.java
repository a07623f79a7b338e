/*
 * Serializable bean for one group-buy order row, with every field held as a string. getTestData
 * returns j blank instances whose fields are all null, and a j of 0 or less gives an empty list.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拼团订单bean
 */
public class DoughOrderItemData implements Serializable {
    public String goods_order_id;
    public String goods_title;
    public String goods_marketprice;
    public String goods_money;
    public String other_num;
    public String toInviteWeb;
    public String status;
    public String order_sn;
    public String pink_id;
    public String pink_num;
    public String goods_picurl;

    public static List<DoughOrderItemData> getTestData(int j) {
        List<DoughOrderItemData> dataList = new ArrayList<>();
        for (int i = 0; i < j; i++) {
            DoughOrderItemData mbean = new DoughOrderItemData();
            dataList.add(mbean);
        }
        return dataList;
    }
}
