/*
 * Serializable goods evaluation draft that holds goods details along with the user's star rating,
 * text, uploaded pictures and chosen media.
 */
package com.lc.solontechnologiesapp.bean_entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateGoodsItem implements Serializable {


    public String id;

    public String goods_id;

    public String cover_url;

    public String title;

    public String total_price;

    public String num;

    public String unit_price;

    public int status;

    /**
     * Copied from STATUS_01 when the object is made, so it starts as 3; changing STATUS_01 later
     * does not change existing items.
     */
    public int current_status = STATUS_01;

    public String multiple_file = "";//多媒体文件

    public String evaluation_message = "";//评价内容

    public int star_num = 1;//评星

    public List<ChoosePictureTypeItem> listData;//评价上传图片

    public List<LocalMedia> media_list;//视频选图使用

    public static int STATUS_01 = 3;

    public static int STATUS_02 = 2;

    public static int STATUS_03 = 1;

    /**
     * Both lists start empty so pictures and media can be added right away.
     */
    public EvaluateGoodsItem(){
        listData = new ArrayList<>();
        media_list = new ArrayList<>();
    }

    /**
     * Prints goods_id under the label order_goods_id and title under goods_name.
     */
    @Override
    public String toString() {
        return "EvaluateGoodsItem{" +
                "order_goods_id='" + goods_id + '\'' +
                ", goods_name='" + title + '\'' +
                ", evaluation_message='" + evaluation_message + '\'' +
                ", star_num=" + star_num +
                '}';
    }
}
