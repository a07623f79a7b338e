/*
 * Static generators for fake list rows. Each get…Data(count) returns count new items with the
 * index worked into their text, so rows can be told apart; a count of 0 or less gives an empty
 * list. The string fields are public and not final, so any code can reassign them.
 */
package com.lc.solontechnologiesapp.configs;

import com.lc.solontechnologiesapp.bean_entity.CardPackageItem;
import com.lc.solontechnologiesapp.bean_entity.DistributionTeamItem;
import com.lc.solontechnologiesapp.bean_entity.StatisticsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder data for screens whose API is not ready yet.
 */
public class TestData {
    public static String test_token = "test_token";
    public static String img_url = "https://shop.example/static/test/img.png";
    public static String cover_url = "https://shop.example/static/test/cover.png";
    public static String video_url = "https://shop.example/static/test/video.mp4";

    public static List<CardPackageItem> getCardData(int count) {
        List<CardPackageItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CardPackageItem item = new CardPackageItem();
            item.bank_name = "中国银行";
            item.bank = "储蓄卡";
            // The card suffix is 1000 + i, so i = 5 gives "6217 **** **** 1005". Indexes from 9000
            // up produce five digits.
            item.num = "6217 **** **** " + (1000 + i);
            item.name = "持卡人" + i;
            list.add(item);
        }
        return list;
    }

    public static List<DistributionTeamItem> getTeamData(int count) {
        List<DistributionTeamItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            DistributionTeamItem item = new DistributionTeamItem();
            item.title = "团队成员" + i;
            // img_url is read at call time, so reassigning it changes the picture in later lists.
            item.picurl = img_url;
            item.create_time = "2022-07-21 20:10:10";
            item.address = "地址" + i;
            list.add(item);
        }
        return list;
    }

    public static List<StatisticsItem> getStatisticsData(int count) {
        List<StatisticsItem> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StatisticsItem item = new StatisticsItem();
            // These have the same fields and values as the team items, but only the title prefix
            // differs.
            item.title = "标题" + i;
            item.picurl = img_url;
            item.create_time = "2022-07-21 20:10:10";
            item.address = "地址" + i;
            list.add(item);
        }
        return list;
    }
}
