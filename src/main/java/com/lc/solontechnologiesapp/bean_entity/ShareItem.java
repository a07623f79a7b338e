/*
 * Lists the two share targets, each with a display name and a mipmap icon resource.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.lc.solontechnologiesapp.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareItem {
    WXHY("微信好友", R.mipmap.share_wx_friend),
    WXPYQ("微信朋友圈", R.mipmap.share_wx_circle);

    public String share_name;
    public int imageId;

    ShareItem(String share_name, int imageId) {
        this.share_name = share_name;
        this.imageId = imageId;
    }

    /**
     * Returns a new mutable list with both targets in declaration order, friend first and then
     * circle.
     */
    public static List<ShareItem> getShareList() {
        List<ShareItem> dataList = new ArrayList<>();
        dataList.add(WXHY);
        dataList.add(WXPYQ);
        return dataList;
    }
}
