/*
 * Adds goods to the shopping cart through the form POST base, using the goods, attribute, number
 * and price fields, and maps the reply into a BaseDataResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPostForm;
import com.lc.solontechnologiesapp.base.BaseDataResult;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shopping_cart/add_cart")
public class CartAddPost extends BaseAsyPostForm<BaseDataResult> {

    /**
     * Defaults to 1 when nothing else is set.
     */
    public int from = 1;
    public String goods_id;
    public String attr_id;
    /**
     * number and price are Strings, so the class does no numeric check or conversion on them.
     */
    public String number;
    public String attr_detail;
    public String price;
    public String attr;

    public CartAddPost(AsyCallBack<BaseDataResult> back) {
        super(back);
    }

    @Override
    protected BaseDataResult parser(JSONObject o) throws Exception {
        super.parser(o);
        TOAST = o.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(o.toString(), BaseDataResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
