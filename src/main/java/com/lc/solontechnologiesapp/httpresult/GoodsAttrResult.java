/*
 * Attribute data for choosing a goods spec. attr lists each attribute with its possible values,
 * and goods_attr lists the sellable combinations, each naming the attr_value_id values it combines
 * along with its own id, image, title and price limit.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrItemParentData;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.GoodsAttrSelectItemData;

import java.util.List;

public class GoodsAttrResult extends BaseDataResult {

    /**
     * data : {"attr":[{"attr_id":"属性id","name":"属性名称","title":"属性标题","dz":"属性单位","type":"属性类型","attr_value":[{"title":"属性字段标题","attr_value_id":"属性字段id"}]}],"goods_attr":[{"goods_attr_id":"商品属性方法id","img":"商品商品方法图片","title":"商品属性方法标题","limit_price":"限购","goods_id":"商品id","attr_value_id":"属性字段组合"}]}
     */

    public ResultData data;

    public class ResultData {
        public List<GoodsAttrItemParentData> attr;
        public List<GoodsAttrSelectItemData> goods_attr;
    }
}
