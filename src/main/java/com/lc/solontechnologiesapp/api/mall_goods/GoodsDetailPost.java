/*
 * Loads a product's details, optionally tied to a time-limited discount, group buy or flash-sale
 * event, and maps the reply into GoodsDetailResult with the message in TOAST. inlet() returns the
 * url given to setUrl, so the caller chooses the endpoint and must set it before sending; a fresh
 * instance returns null.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.configs.HttpCodes;
import com.lc.solontechnologiesapp.httpresult.GoodsDetailResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class GoodsDetailPost extends BaseAsyPost<GoodsDetailResult> {

    public String goods_id;
    public String limit_id; //限时折扣id
    /**
     * Its comment marks it as required.
     */
    public String limit_interval_id;//每日限时折扣时间段ID（必传）
    public String pink_id;//拼团id
    public String special_id;//秒杀商品专场id
    private String url;

    public String getUrl() {
        return  url;
    }

    public void setUrl(String url){
        this.url=url;
    }

    @Override
    protected String inlet() {
        return getUrl();
    }

    public GoodsDetailPost(AsyCallBack<GoodsDetailResult> back) {
        super(back);
    }

    /**
     * TOAST is set before mapping; a mapping failure is printed and null is returned.
     */
    @Override
    protected GoodsDetailResult parser(JSONObject object) throws Exception {
        super.parser(object);
        TOAST=object.optString(HttpCodes.MSG);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), GoodsDetailResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
