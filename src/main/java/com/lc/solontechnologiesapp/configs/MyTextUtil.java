/*
 * Static helpers that put a fixed label or unit around a server value. Free-text arguments pass
 * through value, and counts pass through num, so callers may hand in raw nullable fields without
 * checking them first.
 */
package com.lc.solontechnologiesapp.configs;

/**
 * Label + value texts for list rows and detail pages.
 */
public class MyTextUtil {

    /**
     * Null becomes "", so a missing field shows only the label; getAuthorText(null) gives "作者：".
     */
    private static String value(String s) {
        return s == null ? "" : s;
    }

    /**
     * A null or empty value shows as "0"; getDistanceText(null) gives "距您0km". Other strings pass
     * through unchanged, even ones that are not numbers.
     */
    private static String num(String s) {
        return s == null || s.isEmpty() ? "0" : s;
    }

    // sex: 1 male, 0 female
    public static String getSexText(int sex) {
        // Any code other than 1 or 0 gives an empty string.
        switch (sex) {
            case 1:
                return "男";
            case 0:
                return "女";
        }
        return "";
    }

    public static String getTotalGoodsCountText(String kindNum, String number) {
        return "共" + num(kindNum) + "种" + num(number) + "件商品";
    }

    // group buys in progress
    public static String getNowPinkCountText(String count) {
        return num(count) + "人正在拼单";
    }

    // group buys done; some callers append the unit themselves
    public static String getDonePinkCountText(String count) {
        return "已拼" + num(count);
    }

    public static String getAddressText(String address) {
        return "地址：" + value(address);
    }

    // opening hours
    public static String getTimeText(String morning, String evening) {
        // A missing bound leaves one side of the dash empty; (null, "18:00") gives "营业时间：-18:00".
        return "营业时间：" + value(morning) + "-" + value(evening);
    }

    public static String getDistanceText(String distance) {
        return "距您" + num(distance) + "km";
    }

    public static String getStoreContentText(String intro) {
        return "店铺简介：" + value(intro);
    }

    public static String getAuthorText(String author) {
        return "作者：" + value(author);
    }

    // publish time
    public static String getTimeText(String createTime) {
        return "发布时间：" + value(createTime);
    }

    // purchase limit
    public static String getNumText2(String limitNum) {
        return "限购" + num(limitNum) + "件";
    }

    public static String getReadText(String viewNum) {
        return "阅读 " + num(viewNum);
    }

    public static String getDoughText(String count) {
        return "已拼" + num(count) + "件";
    }

    // sales
    public static String getStoreCountText(String saleNum) {
        return "已售" + num(saleNum) + "件";
    }

    public static String getInventoryText(String stock) {
        return "库存：" + num(stock);
    }

    // date without the time of day
    public static String getDateText(String time) {
        // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyy-MM-dd".
        // Shorter input is returned whole, and null gives "".
        String t = value(time);
        return t.length() > 10 ? t.substring(0, 10) : t;
    }
}
