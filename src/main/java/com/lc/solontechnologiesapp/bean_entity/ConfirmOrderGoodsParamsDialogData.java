/*
 * Serializable goods summary with id, title, picture, a list of ordered goods rows and a total
 * count string.
 */
package com.lc.solontechnologiesapp.bean_entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderGoodsParamsDialogData implements Serializable {


    public String goods_id;

    public String title;

    public String picurl;

    public List<OrderGoodsItemData> list;

    public String total_num;
}
