/*
 * Data for the after-sale application screen: a summary of the goods, the selectable reasons and
 * return types, the goods rows, the refund amount and the shop id. GoodsInfo is declared beside
 * ResultData and is reached through ResultData.info.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.ApplyAfterSalesDataItem;
import com.lc.solontechnologiesapp.bean_entity.mall_goods.AfterSalesGoodsItemData;

import java.util.List;

public class ApplyAfterSalesDataListResult extends BaseDataResult {

    /**
     * data : {"info":{"kind_num":"申请售后商品数","goods_title":"商品标题","goods_picurl":"商品图片","goods_num":"申请售后商品数量"},"reason":["不想要了","尺寸拍错了","其他原因"],"return_type":[{"type_id":"售后类型","type_title":"售后类型标题"}],"list":[{"picurl":"商品图片","title":"商品标题","type_id":"售后类型标题","created_at":"商品创建时间"},{"picurl":"商品图片","title":"商品标题","type_id":"售后类型标题","created_at":"商品创建时间"}],"refund_price":"退款金额","business_list_id":"商品所属商家id"}
     */

    public ResultData data;

    public class ResultData {


        /**
         * kind_num : 申请售后商品数
         * goods_title : 商品标题
         * goods_picurl : 商品图片
         * goods_num : 申请售后商品数量
         */

        public GoodsInfo info;
        /**
         * Reason choices arrive as plain strings, as in the sample list.
         */
        public List<String> reason;

        /**
         * type_id : 售后类型
         * type_title : 售后类型标题
         */

        public List<ApplyAfterSalesDataItem> return_type;

        /**
         * picurl : 商品图片
         * title : 商品标题
         * type_id : 售后类型标题
         * created_at : 商品创建时间
         */

        public List<AfterSalesGoodsItemData> list;
        /**
         * refund_price is text, not a number, so any arithmetic must parse it first.
         */
        public String refund_price;
        public String business_list_id;
    }

    /**
     * The summary counts are held as strings, matching the quoted values in the sample.
     */
    public class GoodsInfo {
        public String kind_num;
        public String goods_title;
        public String goods_picurl;
        public String goods_num;
    }
}
