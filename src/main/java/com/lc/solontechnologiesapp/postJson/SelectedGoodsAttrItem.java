/*
 * Serializable goods id with its chosen attribute id, attribute text and detail, quantity and
 * price.
 */
package com.lc.solontechnologiesapp.postJson;

import java.io.Serializable;

public class SelectedGoodsAttrItem implements Serializable {
    public String goods_id;
    public String attr_id;
    public String attr;
    public String attr_detail;
    public String number;
    public String price;

}
