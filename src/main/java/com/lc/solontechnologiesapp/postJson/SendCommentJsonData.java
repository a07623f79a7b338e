/*
 * Comment payload for an order: order number, store rating and a list of per-goods comments, plus
 * a builder of a one-item sample list.
 */
package com.lc.solontechnologiesapp.postJson;

import com.lc.solontechnologiesapp.configs.TestData;

import java.util.ArrayList;
import java.util.List;

public class SendCommentJsonData {
    public String order_sn;
    public String store_star;
    public List<CommentItem> comment;

    /**
     * comment starts as an empty list, so items can be added to it at once.
     */
    public SendCommentJsonData() {
        comment = new ArrayList<>();
    }

    /**
     * An inner non-static class, so each CommentItem needs an enclosing SendCommentJsonData
     * instance.
     */
    public class CommentItem{
        public String pic_arr;
        public String goods_id;//商品ID
        public String star;//商品星级
        public String content;//内容

    }

    public static List<CommentItem> getTestData(){
        List<CommentItem> beans = new ArrayList<>();
        // A new outer instance exists only to create the inner item; the returned list holds
        // exactly one item.
        CommentItem bean = new SendCommentJsonData().new CommentItem();
        bean.goods_id = "4";
        bean.content = "content";
        bean.star = "3";
        bean.pic_arr = TestData.img_url;
        beans.add(bean);
        return beans;
    }
}
