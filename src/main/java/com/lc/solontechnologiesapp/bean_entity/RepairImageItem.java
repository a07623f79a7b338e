/*
 * Holds one media attachment, either a picture through picurl or a video through a cover and a
 * link, and extracts picture addresses from a list of them.
 */
package com.lc.solontechnologiesapp.bean_entity;

import android.text.TextUtils;

import com.lc.solontechnologiesapp.configs.TestData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairImageItem implements Serializable {
    public String picurl;

    //返回视频
    public String cover_view;//视频封面
    public String video_url;//视频链接

    /**
     * Alternates sample items: even indexes become pictures and odd ones videos, so count 4 yields
     * two of each.
     */
    public static ArrayList<RepairImageItem> getTestData(int count) {
        ArrayList<RepairImageItem> dataArrayList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RepairImageItem dataItem = new RepairImageItem();
            if (i % 2 == 0) {
                //图片
                dataItem.picurl = TestData.img_url;
            } else {
                //视频
                dataItem.cover_view = TestData.cover_url;
                dataItem.video_url = TestData.video_url;
            }

            dataArrayList.add(dataItem);
        }

        return dataArrayList;
    }

    /**
     * Collects only entries whose picurl is neither null nor empty, so video entries are dropped;
     * a list of two pictures and two videos gives 2 addresses. A null list throws.
     */
    public static ArrayList<String> getRealData(List<RepairImageItem> list) {
        ArrayList<String> dataArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RepairImageItem dataItem = list.get(i);
            if (!TextUtils.isEmpty(dataItem.picurl)) {
                dataArrayList.add(dataItem.picurl);
            }
        }
        return dataArrayList;
    }
}
