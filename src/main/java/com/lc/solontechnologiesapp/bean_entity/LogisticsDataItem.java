/*
 * Holds one step of a parcel's tracking history, with flags that mark the first and last entries
 * of a list.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogisticsDataItem implements Serializable {

    /*
     "time": "时间（年月日时分秒）", "ftime": "格式化时间（年月日时分秒）",
          "context": "上面时间段中快递的进度", "location": "当前城市区域编码", "status": "状态"}
    *  status 0在途1揽件2疑难3签收4退签5派件6退回7转投8待清关11待清关12清关中13已清关14拒签
    * */
    public String time;
    public String ftime;
    public String context;
    public String address;//例："address": "四川省 阿坝藏族羌族自治州 汶川县",
    public String status;

    public boolean isFirst;
    public boolean isEnd;


    /**
     * Text fields start as empty strings rather than null; status is left null.
     */
    public LogisticsDataItem() {
        time = "";
        ftime = "";
        context = "";
        address = "";
    }

    /**
     * Builds count blank items, flagging index 0 as first and index count-1 as last. With count 1
     * the single item is both, and a count of 0 or less gives an empty list.
     */
    public static List<LogisticsDataItem> getTestData(int count) {
        List<LogisticsDataItem> dataList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            LogisticsDataItem dataItem = new LogisticsDataItem();
            dataItem.isFirst = i == 0;
            dataItem.isEnd = i == count - 1;
            dataList.add(dataItem);
        }
        return dataList;
    }
}
