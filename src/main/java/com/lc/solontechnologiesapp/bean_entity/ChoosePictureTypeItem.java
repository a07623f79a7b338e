/*
 * Serializable picture entry for a multi-type list: the adapter asks getItemType which layout to
 * use, and view_url keeps the uploaded image address.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoosePictureTypeItem implements Serializable, MultiItemEntity {
    public int position;
    public String path;
    public int itemType;

    public String view_url;//上传图片返回的地址


    public ChoosePictureTypeItem(){

    }

    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Wraps each URL string as an item of type 4 with only view_url set; position stays 0 and path
     * stays null.
     */
    public static List<ChoosePictureTypeItem> getTestData(List<String> list){
        List<ChoosePictureTypeItem> list_one = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            ChoosePictureTypeItem item = new ChoosePictureTypeItem();
            item.view_url = list.get(i);
            item.itemType = 4;
            list_one.add(item);
        }
        return list_one;
    }
}
