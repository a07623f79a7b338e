/*
 * String codes for goods kinds, label groups, recommendation kinds and subsidy. Values repeat
 * across groups, for example "2" is both LIMITED_GOODS and INTEGRAL_GOODS, so a code only has
 * meaning next to the field it is compared with.
 */
package com.lc.solontechnologiesapp.configs;

public class GoodsType {
    public static final String NORMAL_GOODS = "1";
    public static final String LIMITED_GOODS = "2";
    public static final String GROUP_GOODS = "3";
    public static final String SPECIAL_GOODS = "4";

    //标签多选类型  1病症原因-哪个对应病症 2服用人群-如何服用人群  3使用方法-如何使用 4推荐理由-卖点
    public static final String LABEL_GOODS01 = "1";
    public static final String LABEL_GOODS02 = "2";
    public static final String LABEL_GOODS03 = "3";
    public static final String LABEL_GOODS04 = "4";

    //推荐商品类型  1首页推荐 2秒杀推荐
    public static final String RECOMMEND_GOODS01 = "1";
    public static final String RECOMMEND_GOODS02 = "2";

    //是否补贴 1补贴 2不补贴
    public static final String IS_SUBSIDY = "1";

    /**
     * Not final, unlike the others here, so it can be reassigned at runtime.
     */
    public static String INTEGRAL_GOODS = "2";//积分商品 type=2

}
