/*
 * Serializable collected goods entry built on the helper library's GoodItem, not on this package's
 * class of the same name.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.zcx.helper.adapter.ShopItem;

import java.io.Serializable;

public class CollectGoodItem extends com.zcx.helper.adapter.GoodItem implements Serializable {
    /**
     * A ShopItem is required and is passed to the superclass.
     */
    public CollectGoodItem(ShopItem item) {
        super(item);
    }

    public String title;

    public String gid;

    public String picurl;

    public String saleprice;
}
