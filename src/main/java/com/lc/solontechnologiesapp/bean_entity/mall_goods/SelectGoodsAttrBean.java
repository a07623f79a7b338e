/*
 * Serializable arguments for the attribute-selection dialog: goods identity, price, entry flags
 * and the attribute groups to show.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGoodsAttrBean implements Serializable {
    /*标题*/
    public String dialog_title;
    /*商品图片*/
    public String cover_url;
    /*商品名称*/
    public String goods_name;
    /*商品id*/
    public String id;
    public String k_id;
    /*商品价格*/
    public String price;
    /*是否购物车进入*/
    public boolean isBuy;
    /*标记商品类型*/
    public String goodType;
    /**
     * Starts empty rather than null, so groups can be added directly.
     */
    public List<GoodsAttrItemParentData> list = new ArrayList<>();
}
