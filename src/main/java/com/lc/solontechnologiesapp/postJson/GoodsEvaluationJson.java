/*
 * Serializable goods review payload holding the order goods id, attribute, text, files, video,
 * anonymity flag and star count.
 */
package com.lc.solontechnologiesapp.postJson;

import java.io.Serializable;

public class GoodsEvaluationJson implements Serializable {
    public String order_goods_id;
    public String attr ;
    public String content;
    public String multiple_file;
    public int is_anonymous;
    public int star_num;
    public String video ;

    /**
     * Every String starts empty and star_num starts at 1, so a review left untouched is
     * non-anonymous with one star.
     */
    public GoodsEvaluationJson() {
        this.order_goods_id = "";
        this.attr = "";
        this.content = "";
        this.multiple_file = "";
        this.is_anonymous = 0;
        this.star_num = 1;
        this.video = "";
    }

    /**
     * video is not printed, so log output built from this does not show it.
     */
    @Override
    public String toString() {
        return "GoodsEvaluationJson{" +
                "order_goods_id='" + order_goods_id + '\'' +
                ", attr='" + attr + '\'' +
                ", content='" + content + '\'' +
                ", multiple_file='" + multiple_file + '\'' +
                ", is_anonymous=" + is_anonymous +
                ", star_num=" + star_num +
                '}';
    }
}
