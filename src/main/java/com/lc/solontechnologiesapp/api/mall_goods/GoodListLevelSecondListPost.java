/*
 * Requests a page of goods filtered by brand, country, expiry, store and sort order, and maps the
 * reply with Gson into GoodListLevelSecondIndexResult.
 */
package com.lc.solontechnologiesapp.api.mall_goods;

import com.google.gson.Gson;
import com.lc.solontechnologiesapp.base.BaseAsyPost;
import com.lc.solontechnologiesapp.httpresult.GoodListLevelSecondIndexResult;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("goods/index")
public class GoodListLevelSecondListPost extends BaseAsyPost<GoodListLevelSecondIndexResult> {

    public String drug_id; //--@params品牌 id
    public String area_id; //--@params国家 id
    public String expire_month;//--@params有效期 tm 是天， m 是月 （返回）
    public String store_id; //--@params门店 id
    /**
     * Stays 0 unless assigned; the comment defines values 1 to 4, where 2 means price descending.
     */
    public int sort; //--@params1.价格升序2.价格降序 3.上月销量升序 4.上月销量降序（不传默认按商品权重排序）
    public int page;


    public GoodListLevelSecondListPost(AsyCallBack<GoodListLevelSecondIndexResult> back) {
        super(back);
    }

    /**
     * Does not call super.parser, so a Gson parse error is thrown out of parser instead of
     * yielding null.
     */
    @Override
    protected GoodListLevelSecondIndexResult parser(JSONObject object) throws Exception {
        return new Gson().fromJson(object.toString(), GoodListLevelSecondIndexResult.class);
    }
}
