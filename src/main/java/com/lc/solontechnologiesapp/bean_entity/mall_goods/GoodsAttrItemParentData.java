/*
 * Named group of attribute options with a selection-mode code.
 */
package com.lc.solontechnologiesapp.bean_entity.mall_goods;

import java.util.List;

public class GoodsAttrItemParentData {
    public String title;
    public int type;//1.多选 2.单选
    public List<GoodsAttrItemData> attrs;
}
