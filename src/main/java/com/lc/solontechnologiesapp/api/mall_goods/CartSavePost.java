/*
 * Sends a shopping-cart update built from the cart, goods, quantity and attribute fields, and maps
 * the JSON reply into a BaseDataResult. The reply's message goes into TOAST before mapping, so it
 * is kept even when mapping fails.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * {"code":0,"msg":"更新成功","data":[],"log_id":8174347}
 */

@HttpInlet("shopping_cart/update_cart")
public class CartSavePost extends BaseAsyPostForm<BaseDataResult> {


    public String cart_id;//购物车id
    public String goods_id;//商品id
    public String number;//商品数量
    public String attr_id;//商品属性id

    public CartSavePost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    /**
     * Calls super.parser first and then maps the whole reply. Any mapping exception is printed and
     * swallowed, so the method returns null instead of throwing.
     */
    @Override
    protected BaseDataResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
