// Stands in for the com.zcx.helper framework (not the maker's code), written from the app's callers.
package com.zcx.helper.adapter;

import java.io.Serializable;

/** A goods row belonging to a ShopItem. Field-free for Gson; the shop is kept transient. */
public class GoodItem implements Serializable {

    private transient ShopItem shopItem;

    public GoodItem(ShopItem shopItem) {
        this.shopItem = shopItem;
    }
}
