/*
 * Fetches order-confirmation data for either an immediate purchase or a cart purchase, and maps
 * the reply into OrderCarInfoResult. The annotation does not fix the path: inlet() returns
 * whatever setUrl stored. setUrl must therefore be called before sending, or the path is null.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.OrderCarInfoResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("")
public class ConfirmOrderIndexPost extends BaseAsyPost<OrderCarInfoResult> {
    // With 0, the goods come from goods_param; with 1, they come from cart_ids, as the comments on
    // those fields indicate.
    public String order_type; //0立即购买1购物车购买
    public String goods_param;//商品信息json数据
    public String cart_ids;//购物车id组，以 , 拼接，订单来源为购物车
    public String address_id;//地址id
    public String user_coupon_id;//优惠卷id
    public String integral;//积分数量

    private String url;

    // Despite its name, this returns the stored url, which inlet() uses as the request path.
    public String getId() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected String inlet() {
        return getId();
    }

    public ConfirmOrderIndexPost(AsyCallBack<OrderCarInfoResult> back) {
        super(back);
    }

    // Puts the msg text into TOAST before mapping; a mapping exception is printed and null is
    // returned.
    @Override
    protected OrderCarInfoResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST= object.optString(HttpCodes.MSG);
        object.optInt(HttpCodes.CODE);
        try {
            return JsonUtil.parseJsonToBean(object.toString(),OrderCarInfoResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
