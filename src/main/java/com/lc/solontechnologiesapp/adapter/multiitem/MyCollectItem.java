/*
 * One favorited entry parsed from JSON, holding both goods fields and store fields;
 * MyCollectMultiListAdapter reads itemType to pick the row layout and toggles isSelected while
 * editing.
 */
package com.lc.solontechnologiesapp.adapter.multiitem;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyCollectItem implements Serializable, MultiItemEntity {

    public String logo;
    public String full_address;
    public String store_name;
    public String store_id;

    /**
     * Gson fills this from the JSON key picurl; the goods row loads it as the image.
     */
    @SerializedName("picurl")
    public String cover_url;
    public String title;
    public String attr;
    public String saleprice;
    public String marketprice;
    public String goods_attention_id;
    public String record_goods_id;
    public String goods_id;

    /**
     * Defaults to 1 (goods row); 2 selects the store row layout.
     */
    public int itemType = 1;

    public boolean isSelected = false;


    @Override
    public int getItemType() {
        return itemType;
    }
}
