/*
 * Serializable goods id, quantity and attribute id for one goods entry in order confirmation.
 */
package com.lc.solontechnologiesapp.postJson;

import java.io.Serializable;

public class ConfirmOrderGoodsParamItem implements Serializable {
    public String goods_id;
    public String number;
    public String goods_attr_id;
}
