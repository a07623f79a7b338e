/*
 * Describes a single store: text and image fields, coordinates, opening times and distance, plus
 * its goods categories and coupons as lists.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ClassifyItem;
import com.lc.solontechnologiesapp.bean_entity.CouponItem;

import java.util.List;

public class StoreDetailResult extends BaseDataResult {
    public ResultData data;

    public class ResultData {
        public String picurl;
        public String business_list_id;

        public String title;
        public String intro;
        /**
         * lng and lat are strings, so any numeric use, such as map placement or distance math,
         * must parse them first.
         */
        public String lng;
        public String lat;
        public String address;
        public String active_picurl;

        public String orderid;
        public String agent_list_id;
        /**
         * hours, morning and evening are kept as raw strings rather than a time type, so any
         * comparison of times needs parsing first.
         */
        public String hours;
        public String morning;
        public String evening;

        public String create_time;
        public String area;
        public String distance;
        public List<ClassifyItem> goods_type;
        public List<CouponItem> coupon;

    }
}
