/*
 * Serializable line of a confirm-order screen, holding the chosen attribute's id, image, label,
 * price and quantity, plus a builder of sample rows.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import com.lc.solontechnologiesapp.configs.TestData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderWithGoodsItem implements Serializable {
    /*选中商品id*/
    public String goods_attr_id;
    /*图片*/
    public String picurl;
    /*属性*/
    public String attr;
    /*选中商品价格*/
    public String saleprice;
    /*商品数量*/
    public String num;

    public String attr_detail;

    public static List<ConfirmOrderWithGoodsItem> getTestData(int num) {
        List<ConfirmOrderWithGoodsItem> dataList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            ConfirmOrderWithGoodsItem mbean = new ConfirmOrderWithGoodsItem();
            mbean.picurl = TestData.img_url;
            // Concatenated text, so i = 3 gives saleprice "1003". The id, quantity and attr_detail
            // fields stay null.
            mbean.saleprice = "100" + i;
            mbean.attr = "属性了呢" + i;
            dataList.add(mbean);
        }
        return dataList;
    }
}
