/*
 * One page of goods comments, with good and bad review counts beside the usual paging counters.
 */
package com.lc.solontechnologiesapp.httpresult;

import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.bean_entity.CommentItem;

import java.util.List;

public class CommentListResult extends BaseDataResult {
    /**
     * data : {"current_page":"当前页码","list":[{"picurl":"会员头像","title":"会员名称","goods_id":"商品id","own_goods_id":"用户商品订单id","content":"会员评论","image":["图片"],"sku":"商品规格","created_at":"创建时间","score":"评分"}],"last_page":"共几页","per_page":"每页显示记录数","total":"总记录数","bad":"差评数量","good":"好评数量"}
     */

    public ResultData data;

    public class ResultData {
        /**
         * current_page : 当前页码
         * list : [{"picurl":"会员头像","title":"会员名称","goods_id":"商品id","own_goods_id":"用户商品订单id","content":"会员评论","image":["图片"],"sku":"商品规格","created_at":"创建时间","score":"评分"}]
         * last_page : 共几页
         * per_page : 每页显示记录数
         * total : 总记录数
         * bad : 差评数量
         * good : 好评数量
         */

        public String bad;
        /**
         * The good and bad counts are strings, so parse them before any arithmetic or comparison.
         */
        public String good;
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Each CommentItem mirrors a sample entry: avatar, member name, goods and order ids, text,
         * images, spec, creation time and score.
         */
        public List<CommentItem> data;
    }
}
