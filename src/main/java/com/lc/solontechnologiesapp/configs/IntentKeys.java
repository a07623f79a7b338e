/*
 * Key names for Intent extras passed between screens: page titles and web addresses, store, drug
 * and goods ids, list and search parameters, order data and flags that tell a details screen where
 * it was opened from. A value only arrives when sender and receiver use the same key text.
 */
package com.lc.solontechnologiesapp.configs;

public class IntentKeys {
    public static final String TITLE = "title";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_TYPE = "web_title";
    public static final String WEB_URL = "web_url";

    public static final String LABEL = "label";
    /**
     * Some values repeat their constant name in capitals while others are lower-case words, so the
     * stored text, not the constant name, is what matches.
     */
    public static final String STORE_ID = "STORE_ID";
    public static final String DRUG_ID = "DRUG_ID";
    public static final String NORMAL_LIST = "NORMAL_LIST";
    public static final String NORMAL_PARAMS = "normal_params";//通用页面参数
    public static final String IS_CLASSIFY = "IS_CLASSIFY";//是否是分类跳转的列表
    public static final String CLASSIFY_ID = "CLASSIFY_ID";//分类id
    public static final String STORE_NAME = "STORE_NAME";
    public static final String GOODS_NUM = "GOODS_NUM";//数量
    public static final String GOODS_ID = "GOODS_ID";//商品id
    public static final String K_ID = "K_ID";//二级分类id
    public static final String GOODS_TYPE = "GOODS_TYPE";//商品类型
    public static final String STORE_TYPE = "STORE_TYPE";//商品类型
    public static final String STORE_TYPE_ID = "STORE_TYPE_ID";//商品类型
    public static final String BUY_RECORD_ID = "BUY_RECORD_ID";//购买记录id

    public static final String ORDER_ID = "ORDER_ID";//订单id

    public static final String SEARCH_TYPE = "SEARCH_TYPE";
    public static final String KEYWORDS = "KEYWORDS";

    /*跳转不同的界面获取数据*/
    public static final String NEWS_DETAILS_TYPE = "NEWS_DETAILS_TYPE";


    /*多数跳转 商品详情进入判断*/
    public static final String IS_CAR = "isCar";
    public static final String IS_ORDER = "isOrder";

    //是否为限时抢购列表
    public static final String IS_SPECIAL = "is_special";
    /*秒杀参数*/
    public static final String LIMIT_INTERVAL_ID = "limit_interval_id";

    //确认订单数据
    public static final String CONFIRM_ORDER_DATA = "ConfirmOrderData";

    /**
     * 品牌跳转id
     */
    public static final String BRAND_ID = "BRAND_ID";
    /**
     * 评论id
     */
    public static final String EVALUATE_ID = "EVALUATE_ID";

    public static final String VIDEO_ID = "video_id";
}
