package com.lc.solontechnologiesapp.utils;

import android.content.Context;

import com.lc.solontechnologiesapp.R;
import com.lc.solontechnologiesapp.bean_entity.HomeKingKongItem;
import com.lc.solontechnologiesapp.bean_entity.TabPopupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据列表
 */
public class DataList {

    /** Earliest date of the date pickers, "yyyy-MM-dd". */
    public static final String START_DATE = "2020-01-01";

    /**
     * Expiry filter of the goods screen dialog; topicId is the month count, 0 = no filter.
     */
    public static List<TabPopupModel> getTimeScreenList() {
        List<TabPopupModel> list = new ArrayList<>();
        list.add(new TabPopupModel(0, "不限", true));
        list.add(new TabPopupModel(3, "3个月"));
        list.add(new TabPopupModel(6, "6个月"));
        list.add(new TabPopupModel(12, "12个月"));
        list.add(new TabPopupModel(24, "24个月"));
        return list;
    }

    /**
     * The 8 home grid cells, in the order HomeFragment's click handler expects: goods labels
     * 3, 1, 2, 4, then 榜单, 行业资讯, 洗衣知识, 金服.
     */
    public static List<HomeKingKongItem> getHomeHelpList(Context context) {
        String[] names = {"热销商品", "新品上市", "精选推荐", "特惠专区", "榜单", "行业资讯", "洗衣知识", "金服"};
        int[] icons = {R.mipmap.icon_home_help1, R.mipmap.icon_home_help2, R.mipmap.icon_home_help3,
                R.mipmap.icon_home_help4, R.mipmap.icon_home_help5, R.mipmap.icon_home_help6,
                R.mipmap.icon_home_help7, R.mipmap.icon_home_help8};
        List<HomeKingKongItem> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HomeKingKongItem item = new HomeKingKongItem();
            item.name = names[i];
            item.resource = icons[i];
            item.icon = "";
            list.add(item);
        }
        return list;
    }
}
