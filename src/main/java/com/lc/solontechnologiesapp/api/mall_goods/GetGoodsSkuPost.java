/*
 * Asks for the goods variant that matches a chosen set of attribute values, and maps the reply
 * into GetGoodsSkuResult, storing the message in TOAST.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GetGoodsSkuResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Goods/get_attr_goods")
public class GetGoodsSkuPost extends BaseAsyPost<GetGoodsSkuResult> {

    public String goods_id;//商品id
    /**
     * Picking the values red and large gives "red,large"; the string holds attribute values, not
     * attribute ids.
     */
    public String attr_detail;//属性数据值以”,“号拼接（如红色,大码包含红色和大码的属性）

    public GetGoodsSkuPost(AsyCallBack<GetGoodsSkuResult> back) {
        super(back);
    }

    /**
     * TOAST is set before mapping; a mapping exception is printed and null is returned.
     */
    @Override
    protected GetGoodsSkuResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), GetGoodsSkuResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
