/*
 * Requests a page of goods filtered by category, brand, label, keyword, price range,
 * recommendation, merchant and sort fields, and maps the reply into GoodListResult. The path comes
 * from inlet(), which returns the url given to setUrl or falls back to Goods/goods_list. This lets
 * the same filters be sent to another list endpoint.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.GoodListResult;
import com.lc.solontechnologiesapp.utils.JsonUtil;
import com.lc.solontechnologiesapp.utils.TextUtil;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("")
public class GoodListPost extends BaseAsyPost<GoodListResult> {
    public String typeid;
    public String brand_id;
    public String label; //热销标识
    public String search_title;
    public int page;
    /**
     * The price bounds are Strings, so a 10 to 50 range is sent as "10" and "50".
     */
    public String minprice;
    public String maxprice;
    public String recommend;
    public String business_list_id;//商家id
    public int sales_type;
    public String is_subsidy;
    private String url;

    /**
     * When TextUtil.isNull(url) holds, as it does for a fresh instance, this returns
     * Goods/goods_list; after setUrl with another path, it returns that path.
     */
    public String getId() {
        return TextUtil.isNull(url) ? "Goods/goods_list" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected String inlet() {
        return getId();
    }

    public GoodListPost(AsyCallBack<GoodListResult> back) {
        super(back);
    }

    /**
     * Mapping exceptions are printed and null is returned; no TOAST is set.
     */
    @Override
    protected GoodListResult parser(JSONObject object) throws Exception {
        super.parser(object);
        try {
            return JsonUtil.parseJsonToBean(object.toString(), GoodListResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
