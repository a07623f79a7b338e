/*
 * Nests a Logistics object, with its int state, message and item list, inside DataResult beside
 * several string fields; GoodsView is a separate inner class holding price and name strings.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.LogisticsDataItem;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsResult extends BaseDataResult {

    public DataResult data;

    public class DataResult {

        public Logistics logistics;
        public String name;//商品名称
        public String couriernumber;//快递单号
        public String receivingaddress;//收货地址
        public String customer;//渠道来源
        public String param;//v3
        public String sign;//redirect

    }

    public class Logistics {

        public int state;//状态
        public String message;//返回信息
        /**
         * Starts as an empty list on construction, so a new Logistics that is read before
         * assignment yields size zero rather than null.
         */
        public List<LogisticsDataItem> data = new ArrayList<>();

    }

    public class GoodsView {

        public String price;//价格
        public String goods_name;//商品名称
        public String file;//商品图片
        public String single_price;//单价

    }


}
