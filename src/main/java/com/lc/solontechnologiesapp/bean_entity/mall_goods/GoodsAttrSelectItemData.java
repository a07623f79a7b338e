/*
 * Priced attribute variant of a goods item, with normal and group-buy prices and counts, found by
 * its title.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import java.util.List;

public class GoodsAttrSelectItemData {
    public String goods_attr_id;
    public String title;
    public String attr_detail;
    public String price;
    public String pink_price;
    public String goods_attr_number;
    public String picurl_attr;
    public String goods_id;
    public String homenum;
    public String pink_homenum;

    /**
     * 商品详情列表选中属性的获取
     *
     * @param attr_detail_title
     * @return
     */
    public static GoodsAttrSelectItemData getSelectAttr(List<GoodsAttrSelectItemData> allListData, String attr_detail_title) {
        GoodsAttrSelectItemData itemData = new GoodsAttrSelectItemData();
        //1寻找 选中属性的item
        for (int i = 0; i < allListData.size(); i++) {
            if (attr_detail_title.equals(allListData.get(i).title)) {
                itemData = allListData.get(i);
            }
        }
        return itemData;
    }
}
